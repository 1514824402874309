/*
 * Works like the city grid screen but reports the tapped city as a GetChooseNearlyCity event on
 * RxBusNew. initView sets a four-column grid and requests the full city list. The location label
 * is filled from the address cached in MApplication, or from a fresh LocationUtils lookup whose
 * result is cached for later. The list request and the location path are independent, so either
 * can finish first or fail alone.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.AllCitysBean;
import cn.pelvimex.kjyj.beans.GetChooseNearlyCity;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.CityAdapter;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SearchNearbyFragCityment extends BaseFragment {

    @BindView(R.id.location_city_tv)
    TextView locationCityTv;
    @BindView(R.id.recycler_city)
    RecyclerView recyclerCity;

    /**
     * Returns an instance with an empty arguments Bundle; no argument is read later.
     */
    public static SearchNearbyFragCityment newInstance() {
        SearchNearbyFragCityment fragment = new SearchNearbyFragCityment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_search2;
    }

    @Override
    protected void initView() {
        // Four columns: a list of seven cities fills one full row and a second row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerCity.setLayoutManager(layoutManager);
        getHotCity();
        // The lookup runs only when no address is cached, so after one success every later
        // instance reuses that city.
        if (MApplication.getInstance().getLocationAddress() != null) {
            locationCityTv.setText(MApplication.getInstance().getLocationAddress().city);
        } else {
            initLocaiton();
        }
    }

    /**
     * initLocationClient comes before startLocation, in that order. A failed lookup is ignored and
     * leaves the label text unchanged.
     */
    private void initLocaiton() {
        final LocationUtils locationUtils = new LocationUtils(getActivity());
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress address) {
                MApplication.getInstance().setLocationAddress(address);
                locationCityTv.setText(address.city);
            }

            @Override
            public void onLocationFailure() {

            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

    /**
     * Requests every city via getAllCities, whatever the method name suggests. Each reply builds
     * and installs a new CityAdapter, and on failure no adapter is set, so the grid shows nothing.
     */
    public void getHotCity() {
        NetUtils<BaseListModel<AllCitysBean>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getAllCities(), new ResponseCallBack<BaseListModel<AllCitysBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<AllCitysBean> allCitysBeanBaseObjectModel) {
                final List<AllCitysBean> api_data = allCitysBeanBaseObjectModel.api_data;
                final CityAdapter cityAdapter = new CityAdapter(R.layout.act_choose_item, api_data);
                recyclerCity.setAdapter(cityAdapter);

                cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Indexes the same list the adapter was built from, so a position always
                        // maps to the tapped row.
                        String departPlaceName = api_data.get(position).getDepartPlaceName();
                        String departPlaceId = api_data.get(position).getDepartPlaceId();
                        // Posts GetChooseNearlyCity rather than GetChooseCity, so only listeners
                        // of that type receive this choice.
                        RxBusNew.getDefault().post(new GetChooseNearlyCity(departPlaceName, departPlaceId));

                    }
                });
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }
}
