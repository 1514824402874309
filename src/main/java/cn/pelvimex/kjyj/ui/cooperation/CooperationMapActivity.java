/*
 * Shows cooperation projects on an AMap map at two levels, chosen by zoom. At zoom 7.8 or below
 * there is one marker per area, labelled with its count; above it there is one marker per project
 * of a single area. Each level's list is fetched over Retrofit and kept in a field. When the
 * camera settles, onCameraChangeFinish clears the map and redraws from the kept list, or requests
 * the list if it is null or empty. Every marker carries an area or project id in its snippet,
 * which the click listener reads either to zoom into an area or to open a project's detail screen.
 */
package cn.pelvimex.kjyj.ui.cooperation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.CooperationFirstLevelMapBean;
import cn.pelvimex.kjyj.beans.CooperationSecondLevelMapBean;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.common.BaseMapActivity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CooperationMapActivity extends BaseMapActivity {

    @BindView(R.id.cooperation_map)
    MapView mMapView;
    /**
     * Taken from the bound MapView once in initView and used by every draw and listener
     * afterwards.
     */
    protected AMap aMap;
    private UiSettings mUiSettings;
    /**
     * These fields are scratch copies of the item being drawn. Each draw loop overwrites them per
     * item, so after a draw they hold the last item's values.
     */
    private double mFirstLat;
    private double mFirstLng;
    private String mFirstName;
    private String mFirstId;
    private CameraUpdate mCameraUpdate;
    private Marker mFirstMarker;
    private MarkerOptions mMarkerOptions = new MarkerOptions();
    private ImmersionBar mImmersionBar;
    private int count;
    /**
     * Areas from the first-level request. The list is kept for the life of the screen and read
     * both by the first-level cache redraw and by the nearest-area search on zoom-in.
     */
    private List<CooperationFirstLevelMapBean.CooperationFirstLevelMap> mCooperationFirstLevelMapList;
    /**
     * Filled only by the second-level request, with the projects of area mSecondLevelAreaId; the
     * cache path redraws it only while the camera shows that area.
     */
    private List<CooperationSecondLevelMapBean.CooperationSecondLevelMap> mCooperationSecondeLevelMapList;
    /**
     * Set in the same reply that sets the second-level list, to the id that request was made with.
     * The camera listener compares it with id to decide whether the kept list still fits the area
     * on screen.
     */
    private String mSecondLevelAreaId;
    private double mSecondLat;
    private double mSecondLng;
    private String mSecondId;
    private String mSecondName;
    /**
     * Area id of the last tapped first-level marker, or of the area nearest the camera's centre
     * on a zoom-in; null until either, and then sent as the id of a second-level refetch.
     */
    private String id;
    /**
     * The last marker added by a second-level draw.
     */
    private Marker mSecondMarker;
    private int mFirsDevProgress;
    private int mSecondDevProgress;
    /**
     * Only the network draws append to these lists.
     */
    private List<Marker> mFirstMarkerList = new ArrayList<>();
    private List<Marker> mSecondMarkerList = new ArrayList<>();
    /**
     * The last drawn project's detail URL. The click listener takes each project's URL from the
     * list instead.
     */
    private String detailUrl;

    @Override
    protected MapView getMapView() {
        return mMapView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cooperation_map;
    }

    /**
     * 按钮监听事件
     */
    @OnClick({R.id.back, R.id.list_tv, R.id.list_img})
    protected void CooperationMapClicked(View view) {
        // All three buttons finish the activity.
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
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }

        // The map is read only when aMap has not been set yet, so it is looked up once per
        // activity instance.
        if (aMap == null) {
            aMap = mMapView.getMap();

        }

        /**
         * 设置地图默认中心点位
         */
        mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(29.35, 110.33), 18, 0, 0));
        // The first move centres on the fixed point at zoom 18. The next one keeps that centre and
        // zooms out to 4.5. Because 4.5 is below 7.8, the opening view is the first-level one.
        aMap.moveCamera(mCameraUpdate);

        /**
         * 设置默认地图缩放级别
         */
        aMap.moveCamera(CameraUpdateFactory.zoomTo(4.5f));

        /**
         * 设置地图UI控制
         */
        mUiSettings = aMap.getUiSettings();
        //改变地图比例尺是否可见
        mUiSettings.setScaleControlsEnabled(true);
        //禁止地图手势倾斜
        mUiSettings.setTiltGesturesEnabled(false);
        //禁止地图手势旋转
        mUiSettings.setRotateGesturesEnabled(false);

        // Starts the first-level request. Its markers appear only when the reply arrives.
        getSearchCooperationFirstLevelMap();

        /**
         * 地图marker点击监听事件
         */
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                /**
                 * 当地图缩放级别小于7.8时，一级地图覆盖物，点击marker移动当前地图定位中心点;
                 * 否则跳转二级地图详情页;
                 */
                if (aMap.getCameraPosition().zoom < 7.8) {
                    // Tapping a first-level marker centres the camera on that marker.
                    mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            marker.getPosition(), 7.8f, 0, 0));
                    // Centering on the marker at 7.8f leaves the zoom just above the double 7.8
                    // the camera listener compares with, so it draws second-level markers only.
                    aMap.moveCamera(mCameraUpdate);
                    // The area id is also stored in the field. When the camera listener runs for
                    // this position, its nearest-area search lands on this same area, because the
                    // centre is the area's own point.
                    id = marker.getSnippet();
                    getSearchCooperationSecondLevelMap(id);
                } else {
                    // This local id shadows the field, so tapping a project leaves the stored area
                    // id unchanged.
                    String id = marker.getSnippet();
                    // Does nothing if no second-level list has been loaded yet. The match is by id
                    // from the snippet; a duplicate id opens one screen per match.
                    for (int i = 0; mCooperationSecondeLevelMapList != null && i < mCooperationSecondeLevelMapList.size(); i++) {
                        String forId = mCooperationSecondeLevelMapList.get(i).getId();
                        int devProgress = mCooperationSecondeLevelMapList.get(i).getDevProgress();
                        if (forId.equals(id)) {
                            // devProgress 2 opens HotelDetailActivity with only the id. Any other
                            // value opens CooperationMapHotelDetailActivity with the project's
                            // name, detail URL, id and contact.
                            if (devProgress == 2) {
                                startActivity(new Intent(CooperationMapActivity.this, HotelDetailActivity.class).putExtra("id", forId));
                            } else {
                                String contact = mCooperationSecondeLevelMapList.get(i).getContact();
                                CooperationMapHotelDetailActivity.startActivity(CooperationMapActivity.this, mCooperationSecondeLevelMapList.get(i).getName(), mCooperationSecondeLevelMapList.get(i).getDetailUrl(),id, contact);
                            }
                        }
                    }
                }
                // Returning true consumes the click at both zoom levels.
                return true;
            }
        };
        aMap.setOnMarkerClickListener(markerClickListener);

        /**
         * 地图监听回调
         */
        AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                /**
                 * 当前地图缩放级别小于等于7.8级时，加载一级地图覆盖物;
                 * 否则，地图缩放级别大于7.8级时，加载二级地图覆盖物;
                 * 每次地图缩放，先清除地图覆盖物，并判断缓存中是否有地图覆盖物信息:
                 * 有，读取缓存中的地图覆盖物信息；
                 * 无，重新请求网络获取地图覆盖物信息；
                 * 每次地图缩放，重新选择展示一级还是二级地图覆盖物逻辑，而不是一直只选择其中一种。
                 */
                if (cameraPosition.zoom <= 7.8) {
                    // Both branches remove every overlay first, so after each settle only one
                    // level's markers are redrawn.
                    aMap.clear();
                    // The kept list is reused whenever it is non-empty. A null or empty list
                    // triggers another request, for example after the opening request failed.
                    if (mCooperationFirstLevelMapList != null && mCooperationFirstLevelMapList.size() > 0) {
                        getSearchCooperationFirstLevelMapCache();
                    } else {
                        getSearchCooperationFirstLevelMap();
                    }
                } else {
                    aMap.clear();
                    // The shown area is the first-level area nearest the camera's centre.
                    double nearest = Double.MAX_VALUE;
                    // With no first-level list this loop does not run, and id keeps its last
                    // value, which is null if no area has been tapped yet.
                    for (int i = 0; mCooperationFirstLevelMapList != null && i < mCooperationFirstLevelMapList.size(); i++) {
                        CooperationFirstLevelMapBean.CooperationFirstLevelMap area = mCooperationFirstLevelMapList.get(i);
                        // This is the squared difference in degrees; no square root is taken
                        // because only the order matters. For example, a centre 0.3 north and 0.4
                        // east of an area gives 0.09 + 0.16 = 0.25. The strict < keeps the first
                        // of equally near areas.
                        double distance = Math.pow(area.getLat() - cameraPosition.target.latitude, 2) + Math.pow(area.getLng() - cameraPosition.target.longitude, 2);
                        if (distance < nearest) {
                            nearest = distance;
                            id = area.getId();
                        }
                    }
                    // For example, if the list was loaded for area A and the camera now settles
                    // nearest B, B is requested. On reply it replaces both the list and
                    // mSecondLevelAreaId.
                    if (mCooperationSecondeLevelMapList != null && mCooperationSecondeLevelMapList.size() > 0 && TextUtils.equals(mSecondLevelAreaId, id)) {
                        getSearchCooperationSecondLevelMapCache();
                    } else {
                        getSearchCooperationSecondLevelMap(id);
                    }
                }
            }
        };
        aMap.setOnCameraChangeListener(onCameraChangeListener);
    }

    /**
     * 一级地图覆盖物数据网络请求
     */
    private void getSearchCooperationFirstLevelMap() {
        NetworkRequest.getInstance().searchCooperationFirstLevelMap()
                .enqueue(new Callback<CooperationFirstLevelMapBean>() {
                    @Override
                    public void onResponse(Call<CooperationFirstLevelMapBean> call,
                                           Response<CooperationFirstLevelMapBean> response) {
                        // Only a successful HTTP status is read. A failed call reaches the empty
                        // onFailure, leaving the kept list and the cleared map as they were.
                        if (response.isSuccessful()) {
                            // The list is stored before drawing, so a later zoom-out redraws from
                            // this same reply through the cache path.
                            mCooperationFirstLevelMapList = response.body().getCooperationFirstLevelMap();
                            if (mCooperationFirstLevelMapList != null && mCooperationFirstLevelMapList.size() > 0) {
                                for (CooperationFirstLevelMapBean.CooperationFirstLevelMap item : mCooperationFirstLevelMapList) {
                                    mFirstLat = item.getLat();
                                    mFirstLng = item.getLng();
                                    mFirstName = item.getName();
                                    mFirstId = item.getId();
                                    count = item.getCount();
                                    mFirsDevProgress = item.getDevProgress();
                                    View view = View.inflate(CooperationMapActivity.this,
                                            R.layout.cooperation_map_firstlevel_marker_view,
                                            null);
                                    TextView mArea = view.findViewById(R.id.cooperation_firstMap_marker);
                                    // The label is the area's count as text, so 12 shows as "12".
                                    mArea.setText("" + count);
                                    mArea.setTextColor(Color.BLACK);
                                    mArea.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                                    ImageView mArea_image = view.findViewById(R.id.cooperation_firstMap_marker_bg);
                                    // devProgress picks the icon. 0, 1 and 2 each have their own
                                    // image; any other value leaves the image view as inflated.
                                    switch (mFirsDevProgress) {
                                        case 0:
                                            mArea_image.setImageResource(R.mipmap.ic_cooperation_plan1);
                                            break;
                                        case 1:
                                            mArea_image.setImageResource(R.mipmap.ic_cooperation_sign1);
                                            break;
                                        case 2:
                                            mArea_image.setImageResource(R.mipmap.ic_cooperation_operation1);
                                            break;
                                        default:
                                            break;
                                    }
                                    // The inflated marker layout is turned into a bitmap to serve
                                    // as the marker's icon.
                                    Bitmap bitmap = convertViewToBitmap(view);
                                    drawMarkerOnMap(new LatLng(mFirstLat, mFirstLng), bitmap, mFirstId);
                                    mFirstMarker = drawMarkerOnMap(new LatLng(mFirstLat, mFirstLng), bitmap, mFirstId);
                                    mFirstMarkerList.add(mFirstMarker);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CooperationFirstLevelMapBean> call, Throwable t) {

                    }
                });
    }

    private void getSearchCooperationFirstLevelMapCache() {
        // Redraws the first-level markers from the kept list with the same layout, text and icon
        // rules as the network reply. Its only caller checks first that the list is non-empty.
        for (CooperationFirstLevelMapBean.CooperationFirstLevelMap item : mCooperationFirstLevelMapList) {
            mFirstLat = item.getLat();
            mFirstLng = item.getLng();
            mFirstName = item.getName();
            mFirstId = item.getId();
            count = item.getCount();
            mFirsDevProgress = item.getDevProgress();
            View view = View.inflate(CooperationMapActivity.this,
                    R.layout.cooperation_map_firstlevel_marker_view, null);
            TextView mArea = view.findViewById(R.id.cooperation_firstMap_marker);
            mArea.setTextColor(Color.BLACK);
            mArea.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            mArea.setText("" + count);
            ImageView mArea_image = view.findViewById(R.id.cooperation_firstMap_marker_bg);
            switch (mFirsDevProgress) {
                case 0:
                    mArea_image.setImageResource(R.mipmap.ic_cooperation_plan1);
                    break;
                case 1:
                    mArea_image.setImageResource(R.mipmap.ic_cooperation_sign1);
                    break;
                case 2:
                    mArea_image.setImageResource(R.mipmap.ic_cooperation_operation1);
                    break;
                default:
                    break;
            }
            Bitmap bitmap = convertViewToBitmap(view);
            drawMarkerOnMap(new LatLng(mFirstLat, mFirstLng), bitmap, mFirstId);
            mFirstMarker = drawMarkerOnMap(new LatLng(mFirstLat, mFirstLng), bitmap, mFirstId);
        }
    }

    /**
     * 二级地图覆盖物数据网络请求
     */
    private void getSearchCooperationSecondLevelMap(String id) {
        // The callback uses this parameter rather than the field. mSecondLevelAreaId therefore
        // records the area this reply answers, even if the field id has changed while the request
        // was in flight.
        NetworkRequest.getInstance().searchCooperationSecondLevelMap(id)
                .enqueue(new Callback<CooperationSecondLevelMapBean>() {
                    @Override
                    public void onResponse(Call<CooperationSecondLevelMapBean> call, Response<CooperationSecondLevelMapBean> response) {
                        if (response.isSuccessful()) {
                            // The reply that arrives last overwrites the list, whichever request
                            // it answers. The list and its area id are set together, so the cache
                            // check in the camera listener compares matching values.
                            mCooperationSecondeLevelMapList = response.body().getCooperationSecondLevelMap();
                            mSecondLevelAreaId = id;
                            // A null or empty list draws nothing but is still stored. The camera
                            // listener treats it as uncached and requests it again on the next
                            // settle.
                            if (mCooperationSecondeLevelMapList != null && mCooperationSecondeLevelMapList.size() > 0) {
                                for (CooperationSecondLevelMapBean.CooperationSecondLevelMap item : mCooperationSecondeLevelMapList) {
                                    mSecondLat = item.getLat();
                                    mSecondLng = item.getLng();
                                    mSecondId = item.getId();
                                    mSecondName = item.getName();
                                    mSecondDevProgress = item.getDevProgress();
                                    detailUrl = item.getDetailUrl();
                                    View view = View.inflate(CooperationMapActivity.this,
                                            R.layout.cooperation_map_secondlevel_marker_view,
                                            null);
                                    TextView mArea = view.findViewById(R.id.cooperation_secondMap_marker);
                                    mArea.setTextColor(Color.WHITE);
                                    mArea.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                                    // Second-level markers are labelled with the project name in
                                    // white, where first-level markers show the count in black.
                                    mArea.setText(mSecondName);
                                    ImageView mArea_image = view.findViewById(R.id.cooperation_secondMap_marker_bg);
                                    // devProgress picks the detail icon. 0, 1 and 2 each have
                                    // their own image; any other value leaves the image view as
                                    // inflated.
                                    switch (mSecondDevProgress) {
                                        case 0:
                                            mArea_image.setImageResource(R.mipmap.ic_cooperation_map__plan_detail1);
                                            break;
                                        case 1:
                                            mArea_image.setImageResource(R.mipmap.ic_cooperation_map__sign_detail1);
                                            break;
                                        case 2:
                                            mArea_image.setImageResource(R.mipmap.ic_cooperation_map__operation_detail1);
                                            break;
                                        default:
                                            break;
                                    }
                                    Bitmap bitmap = convertViewToBitmap(view);
                                    drawMarkerOnMap(new LatLng(mSecondLat, mSecondLng), bitmap, mSecondId);
                                    mSecondMarker = drawMarkerOnMap(new LatLng(mSecondLat, mSecondLng), bitmap, mSecondId);
                                    mSecondMarkerList.add(mSecondMarker);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CooperationSecondLevelMapBean> call, Throwable t) {
                    }
                });
    }

    private void getSearchCooperationSecondLevelMapCache() {
        // Only reached when the list is non-empty and was fetched for the area the camera now
        // shows. It redraws with the same label and icon rules as the network reply.
        for (CooperationSecondLevelMapBean.CooperationSecondLevelMap itemCache : mCooperationSecondeLevelMapList) {
            mSecondLat = itemCache.getLat();
            mSecondLng = itemCache.getLng();
            mSecondId = itemCache.getId();
            mSecondName = itemCache.getName();
            mSecondDevProgress = itemCache.getDevProgress();
            View view = View.inflate(CooperationMapActivity.this,
                    R.layout.cooperation_map_secondlevel_marker_view,
                    null);
            TextView mArea = view.findViewById(R.id.cooperation_secondMap_marker);
            mArea.setText(mSecondName);
            mArea.setTextColor(Color.WHITE);
            mArea.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            ImageView mArea_image = view.findViewById(R.id.cooperation_secondMap_marker_bg);
            switch (mSecondDevProgress) {
                case 0:
                    mArea_image.setImageResource(R.mipmap.ic_cooperation_map__plan_detail1);
                    break;
                case 1:
                    mArea_image.setImageResource(R.mipmap.ic_cooperation_map__sign_detail1);
                    break;
                case 2:
                    mArea_image.setImageResource(R.mipmap.ic_cooperation_map__operation_detail1);
                    break;
                default:
                    break;
            }
            Bitmap bitmap = convertViewToBitmap(view);
            drawMarkerOnMap(new LatLng(mSecondLat, mSecondLng), bitmap, mSecondId);
            mSecondMarker = drawMarkerOnMap(new LatLng(mSecondLat, mSecondLng), bitmap, mSecondId);
        }
    }

    /**
     * 自定义地图覆盖物视图转换成bitmap
     *
     * @return bitmap（地图覆盖物图片）
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view measure to the size of its content. The layout call then
        // places it at that measured size, so the drawing cache is built at those dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap returned is the view's own drawing cache. Every caller inflates a fresh view
        // per marker, so no two markers share one cache.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 地图添加地图覆盖物
     */
    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon, String areaId) {
        // 在指定位置添加一个点标记
        MarkerOptions markerOption = new MarkerOptions()
                .anchor(0.5f, 1f) // 设置锚点
                .position(point) // 经纬度
                .snippet(areaId)
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
        // The anchor (0.5, 1) puts the icon's bottom centre on the point. The id goes into the
        // snippet, and the click listener reads it back to tell areas and projects apart.
        Marker addMarker = aMap.addMarker(markerOption);
        return addMarker;
    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar that initView set up.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
