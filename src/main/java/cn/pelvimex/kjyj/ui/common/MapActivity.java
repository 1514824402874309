/*
 * Shows a map for one of three cases, chosen in initView from the intent extras hotelInfos and
 * searchType: a marker per hotel, a nearby keyword search around a single hotel, or the device's
 * own location. Each marker carries a HotelInfoBean, a PoiItem or nothing as its object.
 * getInfoWindow reads that object to fill the popup and to pick the destination it hands to an
 * external navigation app. Apps are tried in a fixed order of installed packages, with a web URL
 * as the last resort. The static coordinate and ADR_NAME fields are shared by initView, the info
 * window and the setUp* helpers; initView overwrites destination B and ADR_NAME with the first
 * hotel when it draws hotel markers.
 */
package cn.pelvimex.kjyj.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gyf.barlibrary.ImmersionBar;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself on the map from mMapView as the marker click listener, the info window adapter
 * and the map-loaded listener; BaseMapActivity gets the view through getMapView and the layout
 * through getLayoutID.
 */
public class MapActivity extends BaseMapActivity implements
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener {
    private static final String TAG = "MapActivity";
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.titleName)
    TextView titleName;
    /**
     * Fixed start point A, read only by setUpGaodeAppByLoca; unlike the coordinates below it is
     * final.
     */
    private static final double LONGTITUDE_A = 113.031738;
    private static final double LATITUDE_A = 28.190300;
    /**
     * Destination B; initView overwrites it with the first hotel when searchType is 0, and since
     * it is static the value stays for later instances in the same process.
     */
    private static double LONGTITUDE_B = 113.029713;
    private static double LATITUDE_B = 28.187519;
    /**
     * Start and end points read only by setUpBaiduAPPByLoca.
     */
    private static double LONGTITUDE_QIDIAN = 113.037904;
    private static double LATITUDE_QIDIAN = 28.196744;
    private static double LONGTITUDE_ZHONGDIAN = 113.036427;
    private static double LATITUDE_ZHONGDIAN = 28.193159;
    /**
     * Fallback destination name in getInfoWindow for markers with neither a HotelInfoBean nor a
     * PoiItem attached, such as the location marker.
     */
    private static String  ADR_NAME = "";
    private String city;

    protected AMap aMap;
    /**
     * 0 selects hotel markers; 1, 2 and 3 select a keyword in search; any other nonzero value
     * searches with an empty keyword.
     */
    private int searchType;
    /**
     * Replaced by the intent extra in initView, so it can become null; setMapMarker indexes into
     * it by position.
     */
    private List<HotelInfoBean> hotelInfos=new ArrayList<>();


    @Override
    protected MapView getMapView() {
        return mMapView;
    }
    private ImmersionBar mImmersionBar;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_map;
    }


    @OnClick({R.id.back})
    protected void onMapClicked(View view) {
        // Only the back view is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    /**********POI检索...********/
    @Override
    protected void initView() {
        //初始化沉浸状态栏
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            // Dark status bar font keeps the icons readable against the white status bar colour.
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        // Missing extras give null for the list, 0 for searchType and null for city; the list cast
        // is unchecked.
        hotelInfos = (List<HotelInfoBean>) getIntent().getSerializableExtra("hotelInfos");
        searchType = getIntent().getIntExtra("searchType", 0);
        city = getIntent().getStringExtra("city");
        //获取地图对象
        aMap = mMapView.getMap();
        //设置marker点击监听
        aMap.setOnMarkerClickListener(this);
        //设置infoWindow适配器
        aMap.setInfoWindowAdapter(this);
        //地图加载成功监听
        aMap.setOnMapLoadedListener(this);
        //POI检索
        if (hotelInfos != null && hotelInfos.size() > 0 && searchType == 0) {
            //以第一个酒店作为导航终点
            LATITUDE_B = hotelInfos.get(0).getLat();
            LONGTITUDE_B = hotelInfos.get(0).getLng();
            ADR_NAME = hotelInfos.get(0).getAddress();
            //添加酒店marker
            for (int i = 0; i < hotelInfos.size(); i++) {
                // Only index 0 moves the camera and opens its info window; with three hotels,
                // markers 1 and 2 are added without either. Note the argument order is longitude
                // first.
                setMapMarker(hotelInfos.get(i).getLng(), hotelInfos.get(i).getLat(), i == 0, i);
            }
        } else if (searchType != 0 && hotelInfos != null) {
            // The nearby search runs only for exactly one hotel; with zero or several hotels and a
            // nonzero searchType nothing is drawn.
            if (hotelInfos.size() == 1) {
                search(hotelInfos.get(0).getLat(), hotelInfos.get(0).getLng());
            }
        } else {
            //定位
            if (MApplication.getInstance().getLocationAddress() != null) {
                // A cached location is drawn right away. Otherwise locating is started, and the
                // marker is placed once it finishes.
                setlocationmarker(MApplication.getInstance().getLocationAddress().latitude, MApplication.getInstance().getLocationAddress().longitude);
            } else {
                initLocaiton();
            }
        }
    }

    /**
     * 检查网络和GPS状态
     */
    private void checkWifiAndGpsStatus() {
        // Sends the user to the system location settings when Wi-Fi is off and not enabling, or
        // when either location provider is off.
        boolean result = true;
        WifiManager wManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        LocationManager lManager = (LocationManager) getSystemService(Context
                .LOCATION_SERVICE);
        //如果WIFI服务关闭，且不处于开启过程中
        if (!wManager.isWifiEnabled() && wManager.getWifiState() != WifiManager.WIFI_STATE_ENABLING) {
            result = false;
        }
        //GPS或网络定位未开启
        if (!lManager.isProviderEnabled(LocationManager.GPS_PROVIDER)||!lManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            result = false;
        }
        if (!result) {
            Intent intent = new Intent();
            //直接跳到系统设置
            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
        }
    }

    private void initLocaiton() {
        //定位获取当前位置
        LocationUtils locationUtils = new LocationUtils(this);
        // The listener is set before initLocationClient and startLocation, so a result that
        // arrives right after starting is delivered.
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                //成功
                MApplication.getInstance().setLocationAddress(locationAddress);
                // Caching the address in MApplication lets a later initView draw the marker at
                // once without locating again.
                setlocationmarker(locationAddress.latitude, locationAddress.longitude);
            }

            @Override
            public void onLocationFailure() {
                // Failure only logs; no marker is added and the camera stays where it was.
                Log.e("onLocationFailure--", "onLocationFailure: ");
            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
        MApplication.getInstance().getLocationAddress();
    }


    /********酒店redmarker*********/
    private void setlocationmarker(double latitude, double longitude) {
        // This only draws the marker; it never changes the navigation target.
        LatLng Northeast = new LatLng(latitude, longitude);
        // Zoom level 15 is used for every camera move in this class.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Northeast, 15));//设置以当前位置为中心
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(Northeast);
        markerOption.title("title").snippet("snippet");
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.location_tag1)));
        aMap.addMarker(markerOption);
    }

    /**
     * Adds a hotel marker and attaches hotelInfos.get(position) as its object, which getInfoWindow
     * reads later; position must be a valid index into hotelInfos.
     */
    protected void setMapMarker(double longitude, double latitude, boolean ismove, int position) {
        LatLng Northeast = new LatLng(latitude, longitude);
        if (ismove) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Northeast, 15));//设置以当前位置为中心
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(Northeast);
        markerOption.title("title").snippet("snippet");
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.location_tag1)));
        Marker marker = aMap.addMarker(markerOption);
        marker.setObject(hotelInfos.get(position));
        // Only the first hotel's window opens on load; the others open when tapped through
        // onMarkerClick.
        if (ismove)
            marker.showInfoWindow();
    }


    /**
     * 搜索
     */
    private void search(double latitude, double longitude) {
        // The camera is centred on the search point before the asynchronous search, so the map
        // shows the area while results load.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        String searchKey = "";
        // Each case sets both the keyword and the title text; for any other type the keyword stays
        // empty and the title is left unchanged.
        switch (searchType) {
            case 1:
                searchKey = "\u666f\u70b9";
                titleName.setText("\u9644\u8fd1\u666f\u70b9");
                break;
            case 2:
                searchKey = "\u7f8e\u98df";
                titleName.setText("\u9644\u8fd1\u7f8e\u98df");
                break;
            case 3:
                searchKey = "\u8f66\u7ad9";
                titleName.setText("\u9644\u8fd1\u4ea4\u901a");

                break;
        }
        /**
         * 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
         */
        PoiSearch.Query query = new PoiSearch.Query(searchKey, "", "");
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The circular bound of radius 5000 around the point limits the search, even though the
        // query's empty area string would otherwise mean the whole country.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 5000)); //设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();//开始搜索

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                // Only result code 1000 is treated as success; any other code shows the failure
                // toast.
                if (resultCode == 1000) {
                    List<PoiItem> pois = poiResult.getPois();
                    // Each returned POI becomes a marker; with page size 10 and page 0, at most
                    // ten are drawn.
                    if (pois.size() > 0) {
                        for (PoiItem p : pois) {
                            setMerchantMarker(p);
                        }
                    } else {
                        // An empty result list shows a separate toast from the failure case.
                        ToastUtils.init(MapActivity.this).show("\u5468\u8fb9\u65e0\u76f8\u5173\u8bbe\u65bd");
                    }
                } else {
                    ToastUtils.init(MapActivity.this).show("\u67e5\u8be2\u5468\u8fb9\u5931\u8d25");
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }

        });
    }

    /**
     * Looks the name up with no area limit and moves the camera to the first hit; no result or a
     * failure code leaves the map unchanged.
     */
    private void searchCity(String city) {
        PoiSearch.Query query = new PoiSearch.Query(city, "", "");
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.searchPOIAsyn();//开始搜索
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                if (resultCode == 1000) {
                    List<PoiItem> pois = poiResult.getPois();
                    if (pois.size() > 0) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(pois.get(0).getLatLonPoint().getLatitude(), pois.get(0).getLatLonPoint().getLongitude()), 15));
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }

        });
    }

    /**
     * POI markers use the location_tag icon, while hotel and location markers use location_tag1;
     * the PoiItem is attached so getInfoWindow can use its title as the destination name.
     */
    private void setMerchantMarker(PoiItem p) {
        LatLng Northeast = new LatLng(p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude());
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(Northeast);
        markerOption.title("title").snippet("snippet");
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.location_tag)));
        Marker marker = aMap.addMarker(markerOption);
        marker.setObject(p);
    }


    /**********地图覆盖物相关*************/
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The window is opened by hand here because the click is reported as handled below.
        if (marker != null) {
            marker.showInfoWindow();
        }
        // Returning true consumes the click, so only this listener's handling applies.
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A new view is inflated on every call, so the click listener and texts are always set for
        // the marker being shown.
        View view = LayoutInflater.from(MapActivity.this).inflate(R.layout.marker_layout, null);
        final LatLng dest = marker.getPosition();
        // Picks the destination name by object type: hotel address, then POI title, else ADR_NAME,
        // which may be empty when no hotel list was shown.
        final String destName = marker.getObject() instanceof HotelInfoBean
                ? ((HotelInfoBean) marker.getObject()).getAddress()
                : marker.getObject() instanceof PoiItem ? ((PoiItem) marker.getObject()).getTitle() : ADR_NAME;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开导航
                if (isInstallByread("com.autonavi.minimap")) {
                    try {
                        // The destination uses the tapped marker's position and name.
                        Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=\u6211\u7684\u4f4d\u7f6e&dlat="+dest.latitude+"&dlon="+dest.longitude+"&dname="+destName+"&dev=0&m=0&t=1");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (isInstallByread("com.tencent.map")) {
                    try {
                        // 使用地址坐标规划驾车方案
                        String pathUrl = "qqmap://map/routeplan?type=drive&to="+ destName+"&tocoord="+ dest.latitude +","+dest.longitude+"&policy=2&referer=myapp";
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(pathUrl));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isInstallByread("com.baidu.BaiduMap")) {
                    try {
                        // This route carries only destName, not coordinates, so the receiving app
                        // has to resolve the place from the name.
                        Intent intent = Intent.getIntent("intent://map/direction?origin=\u6211\u7684\u4f4d\u7f6e&destination="+ destName+"&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The web fallback puts longitude first: latitude 28.19 and longitude 113.03
                    // give to=113.03,28.19; the name is not passed.
                    Uri content_url = Uri.parse("http://uri.amap.com/navigation?from=,&to="+ dest.longitude +","+ dest.latitude +"&mode=car&src=nyx_super");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        TextView tv_hotelName = view.findViewById(R.id.hotel_name);
        TextView tv_hotelGrade = view.findViewById(R.id.hotel_grade);
        TextView tv_hotelAdr = view.findViewById(R.id.hotel_adr);
        // Texts are filled only for hotel markers; POI and location markers show the layout's own
        // text.
        if (marker.getObject() instanceof HotelInfoBean) {
            HotelInfoBean hotelInfo = (HotelInfoBean) marker.getObject();
            if (hotelInfo != null) {
                tv_hotelName.setText(hotelInfo.getName());
            }
            // Scores round half up to one decimal: 4.65 shows as 4.7, 4.25 as 4.3; zero or
            // negative shows the fallback text.
            if (hotelInfo.getComprehensive() > 0) {
                BigDecimal bd = new BigDecimal(String.valueOf(hotelInfo.getComprehensive())).setScale(1,BigDecimal.ROUND_HALF_UP);
                tv_hotelGrade.setText(bd + "" );
            } else
                tv_hotelGrade.setText("\u6682\u65e0");
            if (!TextUtils.isEmpty(hotelInfo.getAddress())) {
                String address = hotelInfo.getAddress();
                // Addresses longer than 17 characters are split onto two lines: a 20-character
                // address shows 17 characters, a line break, then the last 3.
                if (address.length() > 17) {
                    String substring = address.substring(0, 17);

                    String substring2 = address.substring(17, address.length());
                    tv_hotelAdr.setText(substring + "\n" + substring2);
                } else {
                    tv_hotelAdr.setText(hotelInfo.getAddress());

                }
            } else
                tv_hotelAdr.setText("\u6682\u65e0");
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here means the window comes wholly from getInfoWindow.
        return null;
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * 跳转高德APP定位方法
     */
    void setUpGaodeAppByLoca() {
        // Each setUp* helper builds its route URL first and launches it only when the target
        // package is installed; otherwise it only logs.
        try{
        // Uses fixed point A as start and B as destination, so B holds the first hotel if initView
        // set it.
        Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&slat="+LATITUDE_A+"&slon="+LONGTITUDE_A+"&sname=\u4e07\u5bb6\u4e3d\u56fd\u9645Mall&dlat="+LATITUDE_B+"&dlon="+LONGTITUDE_B+"&dname=\u4e1c\u90e1\u534e\u57ce\u5e7f\u573a|A\u5ea7&dev=0&m=0&t=1");
        if(isInstallByread("com.autonavi.minimap"))
        {
            this.startActivity(intent);
            Log.e(TAG,"\u9ad8\u5fb7\u5730\u56fe\u5ba2\u6237\u7aef\u5df2\u7ecf\u5b89\u88c5");
        }else{
            Log.e(TAG, "\u6ca1\u6709\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe\u5ba2\u6237\u7aef");
        }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
    /**
     * 跳转高德APP名称方法，采用高德地图自动匹配两个地址
     */
    void setUpGaodeAppByName() {
        try{
        // Passes only start and destination names, leaving the app to match both places.
        Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=\u4e07\u5bb6\u4e3d\u56fd\u9645Mall&dname=\u4e1c\u90e1\u534e\u57ce\u5e7f\u573a|A\u5ea7&dev=0&m=0&t=1");
        if(isInstallByread("com.autonavi.minimap"))
        {
            this.startActivity(intent);
            Log.e(TAG,"\u9ad8\u5fb7\u5730\u56fe\u5ba2\u6237\u7aef\u5df2\u7ecf\u5b89\u88c5");
        }else{
            Log.e(TAG, "\u6ca1\u6709\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe\u5ba2\u6237\u7aef");
        }
        } catch (URISyntaxException e) {
        e.printStackTrace();
        }
    }
    /**
     * 跳转高德APP根据自身定位来定位方法
     */
    void setUpGaodeAppByMine() {
        try{
        // Gives no start coordinates, only destination B.
        Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=\u6211\u7684\u4f4d\u7f6e&dlat="+LATITUDE_B+"&dlon="+LONGTITUDE_B+"&dname=\u4e1c\u90e1\u534e\u57ce\u5e7f\u573a|A\u5ea7&dev=0&m=0&t=1");
        if(isInstallByread("com.autonavi.minimap"))
        {
            this.startActivity(intent);
            Log.e(TAG,"\u9ad8\u5fb7\u5730\u56fe\u5ba2\u6237\u7aef\u5df2\u7ecf\u5b89\u88c5");
        }else{
            Log.e(TAG, "\u6ca1\u6709\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe\u5ba2\u6237\u7aef");
        }
        } catch (URISyntaxException e) {
        e.printStackTrace();
        }
    }
    /**
     * 跳转百度APP根据定位来定位地址方法
     */
    void setUpBaiduAPPByLoca() {
        try{
        // Sends both ends as latlng values from the QIDIAN and ZHONGDIAN fields together with
        // fixed names.
        Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:"+LATITUDE_QIDIAN+","+LONGTITUDE_QIDIAN+"|name:\u4e07\u5bb6\u4e3d\u56fd\u9645Mall&destination=latlng:"+LATITUDE_ZHONGDIAN+","+LONGTITUDE_ZHONGDIAN+"|name:\u4e1c\u90e1\u534e\u57ce\u5e7f\u573a|A\u5ea7&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        if(isInstallByread("com.baidu.BaiduMap"))
        {
            this.startActivity(intent);
            Log.e(TAG,"\u767e\u5ea6\u5730\u56fe\u5ba2\u6237\u7aef\u5df2\u7ecf\u5b89\u88c5");
        }else{
            Log.e(TAG, "\u6ca1\u6709\u5b89\u88c5\u767e\u5ea6\u5730\u56fe\u5ba2\u6237\u7aef");
        }
        } catch (URISyntaxException e) {
        e.printStackTrace();
        }
    }
    /**
     * 跳转百度APP根据地址名称定位地址方法
     */
    void setUpBaiduAPPByName() {
        try{
            // Names only for both ends, with no coordinates.
            Intent intent = Intent.getIntent("intent://map/direction?origin=\u4e07\u5bb6\u4e3d\u56fd\u9645Mall&destination=\u4e1c\u90e1\u534e\u57ce\u5e7f\u573a|A\u5ea7&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        if(isInstallByread("com.baidu.BaiduMap"))
        {
            this.startActivity(intent);
            Log.e(TAG,"\u767e\u5ea6\u5730\u56fe\u5ba2\u6237\u7aef\u5df2\u7ecf\u5b89\u88c5");
        }else{
            Log.e(TAG, "\u6ca1\u6709\u5b89\u88c5\u767e\u5ea6\u5730\u56fe\u5ba2\u6237\u7aef");
        }
        } catch (URISyntaxException e) {
        e.printStackTrace();
        }
    }
    /**
     * 跳转百度APP根据自身方法定位
     */
    void setUpBaiduAPPByMine() {
        try{
            // Fixed origin name and destination name, with no coordinates.
            Intent intent = Intent.getIntent("intent://map/direction?origin=\u6211\u7684\u4f4d\u7f6e&destination=\u4e1c\u90e1\u534e\u57ce\u5e7f\u573a|A\u5ea7&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        if(isInstallByread("com.baidu.BaiduMap"))
        {
            this.startActivity(intent);
            Log.e(TAG,"\u767e\u5ea6\u5730\u56fe\u5ba2\u6237\u7aef\u5df2\u7ecf\u5b89\u88c5");
        }else{
            Log.e(TAG, "\u6ca1\u6709\u5b89\u88c5\u767e\u5ea6\u5730\u56fe\u5ba2\u6237\u7aef");
        }
        } catch (URISyntaxException e) {
        e.printStackTrace();
        }
    }
    // 通过包管理器判断应用是否已安装
    private boolean isInstallByread(String packageName) {
        // The app is judged installed if the package manager knows the package.
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws matters.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
