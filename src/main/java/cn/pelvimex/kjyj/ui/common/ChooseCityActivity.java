/*
 * Lets the user pick a city and returns it to the caller as the "city" extra with RESULT_OK.
 * initView requests the hot-city list from the server, then shows the current city. That city
 * comes from the application-wide LocationAddress when one is cached, or otherwise from a fresh
 * location lookup that also caches its result. Tapping the shown city or any hot city finishes the
 * screen with that name. The hot-city grid is filled only after a successful response.
 */
package cn.pelvimex.kjyj.ui.common;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.HotCityBean;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.view.HeaderView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 */
public class ChooseCityActivity extends BaseHeaderActivity {
    @BindView(R.id.location_city_tv)
    TextView locationCityTv;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("城市选择");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initView() {
        getHotCity();
        // A cached address skips the location lookup entirely, so the lookup runs at most until
        // one succeeds.
        if(MApplication.getInstance().getLocationAddress()!=null){
            locationCityTv.setText(MApplication.getInstance().getLocationAddress().city);
        }else{
            initLocaiton();
        }

    }

    @OnClick(R.id.location_city_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_city_tv:
                // The launching intent is reused as the result data, so any extras it already
                // carried go back to the caller with "city".
                Intent intent = getIntent();
                intent.putExtra("city", locationCityTv.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * 获取热门城市
     */
    private void getHotCity() {
        NetUtils<BaseListModel<HotCityBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().hotCity(), new ResponseCallBack<BaseListModel<HotCityBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<HotCityBean> objectModel) {
                // An api_code of "0" means success. Any other code shows the server's api_message
                // as a toast and leaves the grid without an adapter.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    // The grid shows four hot cities per row.
                    GridLayoutManager layoutManager = new GridLayoutManager(ChooseCityActivity.this, 4);
                    recyclerView.setLayoutManager(layoutManager);
                    // Names are copied into a final list in response order so the click listener
                    // can map a position back to its city; for example, position 2 returns the
                    // third city received.
                    final List<String> addresses = new ArrayList<String>();
                    for (HotCityBean hotCitys : objectModel.api_data) {
                        addresses.add(hotCitys.getName());
                    }
                    CommonAdapter<String> commonAdapter = new CommonAdapter<String>(ChooseCityActivity.this, R.layout.hotel_city_item_layout, addresses) {
                        @Override
                        protected void convert(ViewHolder holder, String data, int position) {
                            TextView cityView = holder.getView(R.id.city_tv);
                            cityView.setText(data);

                        }
                    };
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = getIntent();
                            intent.putExtra("city", addresses.get(position));
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    recyclerView.setAdapter(commonAdapter);
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }
    private void initLocaiton() {
        //开始定位
        LocationUtils locationUtils = new LocationUtils(this);
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                // Storing the address in the application lets later openings of this screen read
                // the city directly, without another lookup.
                MApplication.getInstance().setLocationAddress(locationAddress);
                locationCityTv.setText(locationAddress.city);
            }

            @Override
            public void onLocationFailure() {
            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

}
