/*
 * Shows a map with one marker for each entry of a second-level map list fetched from the server.
 * `initView` configures the status bar, the list buttons and the camera, then starts the
 * asynchronous fetch. The response fills `secondLevelMapList`, which stays null until a successful
 * reply, and draws icon-only markers. Each time the camera finishes moving, the map is cleared and
 * redrawn: named labels at zoom 6 or more, icons below that. Tapping a marker finds the entry
 * whose id equals the marker snippet and opens an activity page, a hotel detail or a cooperation
 * detail screen.
 */
package cn.pelvimex.kjyj.ui.activity.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.MapSecondBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.BaseMapActivity;
import cn.pelvimex.kjyj.ui.cooperation.CooperationMapActivity;
import cn.pelvimex.kjyj.ui.cooperation.CooperationMapHotelDetailActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GlobalActivity extends BaseMapActivity {
    @BindView(R.id.cooperation_map_ll)
    LinearLayout cooperationMapLl;
    @BindView(R.id.cooperation_map)
    MapView mMapView;
    @BindView(R.id.list_tv)
    TextView listTv;
    @BindView(R.id.list_img)
    ImageView listImg;
    /**
     * Taken from `mMapView` in `initView`; it must be set before any listener or marker drawing
     * runs.
     */
    protected AMap aMap;
    private ImmersionBar mImmersionBar;
    private Marker mSecondMarker;
    private List<Marker> mSecondMarkerList = new ArrayList<>();
    private View view;
    private UiSettings mUiSettings;
    /**
     * This field and the next four are overwritten for each entry inside `getSecondLevelMapCache`,
     * so after a draw they hold the last entry's values.
     */
    private double mSecondLat;
    private double mSecondLng;
    private String mSecondId;
    private String mSecondName;
    private int type;
    /**
     * Stays null until `initData` gets api_code "0"; both the camera listener and the marker click
     * listener read it.
     */
    private List<MapSecondBean.ApiDataBean> secondLevelMapList;
    private String detailUrl;
    private CameraUpdate mCameraUpdate;

    @Override
    protected MapView getMapView() {
        return mMapView;
    }

    /**
     * All three buttons simply close the activity.
     */
    @OnClick({R.id.back, R.id.list_tv, R.id.list_img})
    protected void GlobalMapClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.list_tv:
                finish();
                break;
            case R.id.list_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_global;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to false and hides both list buttons. With a null intent,
            // the layout's own visibility is kept.
            boolean showListBtn = intent.getBooleanExtra("showListBtn", false);
            if (showListBtn) {
                listTv.setVisibility(View.VISIBLE);
                listImg.setVisibility(View.VISIBLE);
            } else {
                listTv.setVisibility(View.GONE);
                listImg.setVisibility(View.GONE);
            }
        }
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // 设置初始镜头位置
        mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(29.350000, 110.33), 18, 0, 0));
        aMap.moveCamera(mCameraUpdate);
        // 设置缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(4.5f));
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(true);       //显示比例尺
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);

        // The fetch is asynchronous, so markers appear only after the response arrives, not when
        // `initView` returns.
        initData();

        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                // This local `type` shadows the field of the same name; it only steers the branch
                // chosen below.
                int type = 0;
                String secondId = marker.getSnippet();
                // The loop does not stop at a match, so every entry whose id equals the snippet
                // starts its own screen.
                for (int i = 0; i < secondLevelMapList.size(); i++) {
                    MapSecondBean.ApiDataBean apiDataBean = secondLevelMapList.get(i);
                    String id = apiDataBean.getId();
                    type = apiDataBean.getType();
                    String activityId = apiDataBean.getActivityId();
                    String detailUrl = apiDataBean.getDetailUrl();
                    if (id.equals(secondId)) {
                        // Type 3 with a non-empty activityId opens the activity web page with its
                        // detail URL. Otherwise a non-empty hotelId opens hotel detail, and if
                        // there is none the cooperation detail gets the name, URL, id and contact.
                        if (type == 3 && !TextUtils.isEmpty(activityId)) {
                            startActivity(new Intent(GlobalActivity.this, ActWebActivity.class)
                                    .putExtra("actUrl", detailUrl)
                            );
                        } else {
                            String hotelId = apiDataBean.getHotelId();
                            if (hotelId != null && !TextUtils.isEmpty(hotelId)) {
                                startActivity(new Intent(GlobalActivity.this, HotelDetailActivity.class).
                                        putExtra("id", hotelId));
                            } else {
                                String contact = apiDataBean.getContact();
                                CooperationMapHotelDetailActivity.startActivity(GlobalActivity.this, apiDataBean.getName(), apiDataBean.getDetailUrl(), secondId, contact);
                            }
                        }
                    }

                }
                // Returns true even when no entry matched the snippet.
                return true;
            }
        };
        // 绑定 Marker 被点击事件
        aMap.setOnMarkerClickListener(markerClickListener);

        AMap.OnCameraChangeListener listener = new AMap.OnCameraChangeListener() {
            //镜头移动中回调的接口
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            //镜头移动完成回调的接口
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Clearing first removes every existing marker, so repeated camera moves do not
                // stack copies. For example, a stop at zoom 7 draws named labels and a stop at 5.5
                // draws icons.
                aMap.clear();
                //根据地图的缩放级别加载图片地标
                if (cameraPosition.zoom >= 6) {
                    //加载带名称的地标
                    getSecondLevelMapCache(secondLevelMapList, true);
                } else {
                    //加载图标地标
                    getSecondLevelMapCache(secondLevelMapList, false);
                }
            }
        };
        aMap.setOnCameraChangeListener(listener);


    }


    /**
     * @function 加载二级地图数据
     */
    private void initData() {
        RetrofitService.getSecondLevelMap("-1").
                subscribe(new RxSubscribe<MapSecondBean>(GlobalActivity.this) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(MapSecondBean mapSecondBean) {
                        // Any code other than "0", and any error, leaves the list null; later
                        // camera moves then draw nothing.
                        if (TextUtils.equals(mapSecondBean.getApi_code(), "0")) {
                            secondLevelMapList = mapSecondBean.getApi_data();
                            if (secondLevelMapList != null && secondLevelMapList.size() > 0) {
                                // The first draw uses icons, which fits the opening zoom of 4.5.
                                getSecondLevelMapCache(secondLevelMapList, false);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * For each entry, a fresh marker view is inflated, styled by `type` and converted to a bitmap.
     * `isBig` shows the name on a coloured background, while otherwise only an image shows. A type
     * outside 0–3 keeps the layout's default look. A null list returns without drawing.
     */
    private void getSecondLevelMapCache(List<MapSecondBean.ApiDataBean> secondLevelMapList, boolean isBig) {
        // 数据尚未加载完成时镜头可能已经移动
        if (secondLevelMapList == null) {
            return;
        }
        for (MapSecondBean.ApiDataBean data : secondLevelMapList) {
            mSecondLat = data.getLat();
            mSecondLng = data.getLng();
            mSecondId = data.getId();
            mSecondName = data.getName();
            type = data.getType();
            this.view = View.inflate(this, R.layout.cooperation_map_secondlevel_marker_view, null);
            TextView tv = (TextView) view.findViewById(R.id.cooperation_secondMap_marker);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ImageView im = (ImageView) view.findViewById(R.id.cooperation_secondMap_marker_bg);
            if (isBig) {
                tv.setVisibility(View.VISIBLE);
                im.setVisibility(View.INVISIBLE);
                tv.setText(mSecondName);
                switch (type) {
                    case 0:
                        tv.setBackgroundResource(R.mipmap.ic_cooperation_map__operation_red);
                        break;
                    case 1:
                        tv.setBackgroundResource(R.mipmap.ic_cooperation_map__operation_yellow);
                        break;
                    case 2:
                        tv.setBackgroundResource(R.mipmap.ic_cooperation_map__operation_blue);
                        break;
                    case 3:
                        tv.setBackgroundResource(R.mipmap.ic_cooperation_map__operation_green);
                        break;
                }
                Bitmap bitmap = CooperationMapActivity.convertViewToBitmap(view);
                // `drawMarkerOnMap` is called twice here, so two markers with the same icon and
                // snippet are added at each point; `mSecondMarker` keeps only the later one.
                drawMarkerOnMap(new LatLng(mSecondLat, mSecondLng), bitmap, mSecondId);
                mSecondMarker = drawMarkerOnMap(new LatLng(mSecondLat, mSecondLng), bitmap, mSecondId);

            } else {
                tv.setVisibility(View.INVISIBLE);
                im.setVisibility(View.VISIBLE);
                switch (type) {
                    case 0:
                        im.setImageResource(R.mipmap.ic_cooperation_map__operation_detail1);
                        break;
                    case 1:
                        im.setImageResource(R.mipmap.ic_cooperation_map__plan_detail1);
                        break;
                    case 2:
                        im.setImageResource(R.mipmap.ic_cooperation_map__sign_detail1);
                        break;
                    case 3:
                        im.setBackgroundResource(R.mipmap.ic_cooperation_map__green_detail);
                        break;
                }
                Bitmap bitmap = CooperationMapActivity.convertViewToBitmap(view);
                drawMarkerOnMap(new LatLng(mSecondLat, mSecondLng), bitmap, mSecondId);
                mSecondMarker = drawMarkerOnMap(new LatLng(mSecondLat, mSecondLng), bitmap, mSecondId);
            }
        }
    }

    /**
     * Anchor (0.5, 1) places the bottom centre of the bitmap on the point. The snippet carries the
     * entry id that the click listener matches against.
     */
    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon, String id) {
        Marker marker =
                aMap.addMarker(new MarkerOptions().
                        anchor(0.5f, 1)
                        .position(point)
                        .snippet(id)
                        .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
        return marker;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the base class's own teardown.
        mMapView.onDestroy();
    }
}
