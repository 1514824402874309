/*
 * Shows a city picker: a network request supplies the list of cities, and a separate label shows
 * the current city, found from device location or taken from the launching Intent. On start-up,
 * initView styles the status bar and calls initData, which reads the "currentCityName" extra and
 * checks GPS. It then either starts location at once or asks the user through a dialog, and coming
 * back from location settings also starts location. Picking a city from the list or tapping the
 * current-city row posts an RxCity event with that name on RxBusNew and closes the screen. Two
 * inner header adapters render a current-city row and a row of hot cities.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.kjbeans.CitiesBean;
import cn.pelvimex.kjyj.kjbeans.RxCity;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 *   选择城市列表
 *
 */

public class KjCityPkActivity extends BaseActivity {


    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    /**
     * Its text at the moment of the click is what the current_city_ln handler posts.
     */
    @BindView(R.id.current_city_name)
    TextView currentCityName;    @BindView(R.id.current_city_ln)
    LinearLayout currentCityLn;
    private List<CityEntity> mDatas;
    private List<CurrentBean> currentBeen;
    /**
     * Last located city, taken from the location result, which may be null or empty.
     */
    private String CurrentCity = "成都市";
    private CurrentHeadAdapter currentHeadAdapter;
    /**
     * Shown when the user declines to open location settings; initData replaces it with the
     * "currentCityName" extra, which is null if the Intent lacks it.
     */
    private String DefaultCurrentCity = "成都市";
    /**
     * Request code for the location settings screen; onActivityResult matches on it to start
     * location again.
     */
    private int CURRENT_GPS_REQUEST_CODE = 1;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_city_pk;
    }

    /**
     * Shared handler for the back button and the current-city row; the row posts the label's
     * current text as a sticky RxCity event and then finishes, while back only finishes.
     */
    @OnClick({R.id.back, R.id.current_city_ln})
    protected void onOwnerAuthenticationClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.current_city_ln:
                RxBusNew.getDefault().postSticky(new RxCity(currentCityName.getText().toString()));
                finish();
                break;
        }


    }

    @Override
    protected void initView() {
        //状态栏
        mImmersionBar = ImmersionBar.with(this);
        // Uses a white status bar with dark icons; onDestroy releases this instance.
        if (null != mImmersionBar) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }


        initData();
    }

    /**
     * Sets up the indexed list, starts the location check and requests the cities; the adapter
     * starts empty and is filled only when _onNext runs.
     */
    private void initData() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(KjCityPkActivity.this));
        indexableLayout.setIndexBarVisibility(false);
        // Must come before openGPSSEtting, whose cancel button shows this value.
        DefaultCurrentCity = getIntent().getStringExtra("currentCityName");

        // Either starts location now or shows a blocking dialog; the city request below is issued
        // in both cases.
        openGPSSEtting();

        final CityAdapter adapter = new CityAdapter(this);
        indexableLayout.setAdapter(adapter);
        RetrofitService.getCities()
                .subscribe(new RxSubscribe<CitiesBean>(this) {
                    @Override
                    protected void _onNext(CitiesBean citiesBean) {
                        // Only an api_code of "0" fills the list; any other code leaves it empty.
                        if (TextUtils.equals(citiesBean.getApi_code(), "0")) {
                            List<CityEntity> list = new ArrayList<>();
                            List<String> cityStrings = citiesBean.getApi_data();
                            // Each returned name becomes one CityEntity in response order, e.g. a
                            // response with three names gives three list entries.
                            for (String item : cityStrings) {

                                CityEntity cityEntity = new CityEntity();
                                cityEntity.setName(item);
                                list.add(cityEntity);

                            }
                            // The finish callback does nothing, so no step here waits for the load
                            // to complete.
                            adapter.setDatas(list, new IndexableAdapter.IndexCallback<CityEntity>() {
                                @Override
                                public void onFinished(List<EntityWrapper<CityEntity>> datas) {
                                    //完成数据加载
                                }
                            });
                            // The click listener is attached only after data arrives, so there is
                            // nothing to click before then.
                            adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
                                @Override
                                public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                                    // Only entries with a non-negative original position post a
                                    // city; the chosen name is sent as a sticky RxCity and the
                                    // picker closes.
                                    if (originalPosition >= 0) {
                                        RxBusNew.getDefault().postSticky(new RxCity(entity.getName()));
                                        finish();

                                    }
                                }
                            });
                        }
                    }

                    // On a failed request nothing is shown and the list stays empty.
                    @Override
                    protected void _onError(String message) {

                    }
                });


        // These layout settings are applied whatever the outcome of the request above.
        indexableLayout.setCompareMode(0);

        //set Center OverlayView
        indexableLayout.setOverlayStyle_Center();
    }

    /**
     * 模拟数据
     * @return
     */
    private List<CityEntity> initDatas() {
        // Builds one CityEntity for each entry of the city_array resource, keeping the resource
        // order.
        List<CityEntity> list = new ArrayList<>();
        List<String> cityStrings = Arrays.asList(getResources().getStringArray(R.array.city_array));
        for (String item : cityStrings) {
            CityEntity cityEntity = new CityEntity();
            cityEntity.setName(item);
            list.add(cityEntity);
        }
        return list;
    }

    /**
     * 当前定位
     * @return
     */
    private List<CityEntity> iniyGPSCityDatas() {

        // Single placeholder entry whose name tells the user that location is still in progress.
        List<CityEntity> list = new ArrayList<>();
        list.add(new CityEntity("定位中..."));
        return list;
    }

    /**
     * gps设置返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the settings screen starts location again whatever resultCode is, so GPS
        // may still be off at this point.
        if (requestCode == CURRENT_GPS_REQUEST_CODE) {
            initLocaiton();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private boolean checkGpsIsOpen() {
        //判断gps是否打开
        boolean isOpen;
        // Checks only the GPS provider, so network-based location being on still counts as off
        // here.
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;

    }

    /**
     * gps设置提示
     */
    private void openGPSSEtting() {
        // With GPS on, location starts at once; otherwise a dialog that cannot be dismissed makes
        // the user choose between the fallback city and opening settings.
        if (checkGpsIsOpen()) {
            initLocaiton();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("定位权限设置")
                    .setMessage("当前未开启定位")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Shows the city passed in the Intent extra read by initData.
                                    currentCityName.setText(DefaultCurrentCity);
                                    dialog.dismiss();
                                }
                            })

                    .setPositiveButton("去设置",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent intent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // The result comes back to onActivityResult under
                                    // CURRENT_GPS_REQUEST_CODE.
                                    startActivityForResult(intent, CURRENT_GPS_REQUEST_CODE);
                                }
                            })
                    .setCancelable(false)
                    .show();
        }

    }

    /**
     * Creates a new LocationUtils on each call and initialises its client before starting
     * location; the listener updates the current-city label.
     */
    private void initLocaiton() {

        LocationUtils locationUtils = new LocationUtils(this);
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {

                // Stores the address app-wide first, then reads the city from what MApplication
                // now holds.
                MApplication.getInstance().setLocationAddress(locationAddress);
                LocationAddress locationAddress1 = MApplication.getInstance().getLocationAddress();
                CurrentCity = locationAddress1.city;
                // TextUtils.isEmpty already covers null, so a null or empty city falls back to
                // "成都市".
                if (!TextUtils.isEmpty(CurrentCity) && CurrentCity != null) {

                    currentCityName.setText(CurrentCity);
                } else {

                    currentCityName.setText("成都市");
                }

            }

            @Override
            public void onLocationFailure() {
            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

    /**
     * 热门城市
     * @return
     */
    private List<HotBean> initHotDatas() {
        // A single HotBean with a fixed title and three fixed city names.
        List<HotBean> list = new ArrayList<>();
        List<String> strings = Arrays.asList("成都", "绵阳", "乐山");
        list.add(new HotBean("热门目的地", strings));
        return list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar styling set up in initView.
        if (mImmersionBar != null) {

            mImmersionBar.destroy();
        }

    }

    /**
     * 当前城市适配器
     */
    public class CurrentHeadAdapter extends IndexableHeaderAdapter<CurrentBean> {
        /**
         * View type 1 differs from the hot-city header's 2, so the two header rows never share
         * view holders.
         */
        private static final int TYPE = 1;

        public CurrentHeadAdapter(String index, String indexTitle, List<CurrentBean> datas) {

            super(index, indexTitle, datas);
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(KjCityPkActivity.this);
            final View view = inflater.inflate(R.layout.item_current_city, parent, false);
            VH holder = new VH(view);
            //点击当前城市时返回该城市
            holder.current_city_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the label when the click happens, so it posts the name last bound by
                    // onBindContentViewHolder, not the name shown when the holder was created.
                    TextView viewById = (TextView) view.findViewById(R.id.current_city_name);
                    RxBusNew.getDefault().postSticky(new RxCity(viewById.getText().toString()));
                    finish();

                }
            });

            return holder;
        }


        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CurrentBean entity) {
            // The cast holds because onCreateContentViewHolder always returns this adapter's VH.
            VH vh = (VH) holder;
            vh.current_city_title.setText(entity.getTitle());
            vh.current_city_name.setText(entity.getCurCityName());
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView current_city_title, current_city_name;

            public VH(View itemView) {
                super(itemView);
                current_city_title = (TextView) itemView.findViewById(R.id.current_city_title);
                current_city_name = (TextView) itemView.findViewById(R.id.current_city_name);
            }

        }
    }

    /**
     * 热门城市内部适配器
     */
    public class HotCurrentHeadAdapter extends IndexableHeaderAdapter<HotBean> {
        private static final int TYPE = 2;

        public HotCurrentHeadAdapter(String index, String indexTitle, List<HotBean> datas) {

            super(index, indexTitle, datas);
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(KjCityPkActivity.this);
            View view = inflater.inflate(R.layout.item_hot_city, parent, false);
            VH holder = new VH(view);
            return holder;
        }


        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, HotBean entity) {
            VH vh = (VH) holder;
            vh.hot_city_title.setText(entity.getHotCityTitle());
            // Declared final so the click listener below can look names up by position.
            final List<String> hotCityNames = entity.getHotCityName();
            RecyclerView rec_hot_city = vh.rec_hot_city;
            // A new layout manager and inner adapter are set on every bind, so a reused row shows
            // the names of the HotBean now bound to it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(KjCityPkActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平列表
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            rec_hot_city.setHasFixedSize(true);
            rec_hot_city.setNestedScrollingEnabled(true);
            rec_hot_city.setLayoutManager(layoutManager); //设置布局管理器
            //设置条目分隔线
            rec_hot_city.addItemDecoration(new MyDividerItemDecoration(KjCityPkActivity.this, LinearLayoutManager.VERTICAL, R.drawable.recycle_divider));
            HotCityHorAdapter hotCityHorAdapter = new HotCityHorAdapter(R.layout.item_hotcity_child, hotCityNames);
            rec_hot_city.setAdapter(hotCityHorAdapter);
            hotCityHorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A hot-city click only shows a toast with the name; it posts no RxCity and
                    // leaves the screen open.
                    Toast.makeText(KjCityPkActivity.this, hotCityNames.get(position), Toast.LENGTH_SHORT).show();
                }
            });
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView hot_city_title;
            RecyclerView rec_hot_city;

            public VH(View itemView) {
                super(itemView);
                hot_city_title = (TextView) itemView.findViewById(R.id.hot_city_title);
                rec_hot_city = (RecyclerView) itemView.findViewById(R.id.rec_hot_city);
            }

        }
    }


}
