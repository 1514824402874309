/*
 * Shows two pages of merchant listings, query type 0 and type 1, in a ViewPager kept in step with
 * a two-button RadioGroup and searched by the stored location or a chosen city. initView reads the
 * app-wide LocationAddress; if there is none, it starts a location request whose success stores
 * the address and calls initView again. initData builds both MerchantFragment pages from clones of
 * one query that differ only in type. A city picked through request code 100 either builds the
 * pages, if they were never built, or asks both existing pages to search again.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.FragmentAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.MerchantQueryBean;
import cn.pelvimex.kjyj.ui.common.ChooseCityActivity;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.utils.common.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class ExploreFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.explore_rg)
    RadioGroup exploreRg;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.location_tv)
    TextView locationTv;

    public static ExploreFragment newInstance() {
        ExploreFragment fragment = new ExploreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_explore;
    }

    @Override
    protected void initView() {
        // A null address means no fix has been stored yet; the pager stays empty until a location
        // succeeds or a city is chosen.
        LocationAddress locationAddress = MApplication.getInstance().locationAddress;
        if (locationAddress == null) {
            initLocaiton();
        } else {
            locationTv.setText(locationAddress.address);
            MerchantQueryBean queryBean = new MerchantQueryBean();
            queryBean.area = locationAddress.city;
            queryBean.lng = locationAddress.longitude;
            queryBean.lat = locationAddress.latitude;
            initData(queryBean);
        }
    }

    /**
     * The success callback stores the address before calling initView, so the second pass takes
     * the non-null branch instead of asking for a location again; failure leaves the pager without
     * pages.
     */
    private void initLocaiton() {
        LocationUtils locationUtils = new LocationUtils(getActivity());
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {

            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                MApplication.getInstance().setLocationAddress(locationAddress);
                initView();
            }

            @Override
            public void onLocationFailure() {

            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

    private void initData(MerchantQueryBean queryBean) {
        // The first button is checked before the listener is attached, so this first check does
        // not reach onCheckedChanged before the adapter exists.
        exploreRg.check(R.id.drink_rb);
        exploreRg.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        List<Fragment> fragments = new ArrayList<>();
        // Each page gets its own clone, so setting type on one query does not change the other
        // page's query.
        MerchantQueryBean foodQueryBean = queryBean.clone();
        foodQueryBean.type = 0;
        foodFragment = MerchantFragment.newInstance(foodQueryBean);
        fragments.add(foodFragment);
        MerchantQueryBean playQueryBean = queryBean.clone();
        playQueryBean.type = 1;
        playFragment = MerchantFragment.newInstance(playQueryBean);
        fragments.add(playFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
    }

    /**
     * These stay null until initData runs; onActivityResult uses that null to decide between
     * building the pages and refreshing them.
     */
    MerchantFragment foodFragment;
    MerchantFragment playFragment;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.drink_rb && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else if (i == R.id.play_rb && viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            exploreRg.check(R.id.drink_rb);
        } else if (position == 1) {
            exploreRg.check(R.id.play_rb);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.city_tv, R.id.search_tv, R.id.location_tv})
    protected void onBtnClicked(View view) {
        switch (view.getId()) {
            case R.id.city_tv:
                Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
                // Request code 100 is the one onActivityResult handles as a city choice.
                startActivityForResult(intent, 100);
                break;
            case R.id.search_tv:
                intent = new Intent(getActivity(), MerchantListActivity.class);
                // Passes 0 or 1, the same type values used for the food and play pages, so the
                // search matches the visible tab.
                intent.putExtra("type", exploreRg.getCheckedRadioButtonId() == R.id.drink_rb ? 0 : 1);
                startActivity(intent);
                break;
            case R.id.location_tv:
                startActivity(MapActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled; a cancelled city choice changes
        // nothing.
        if (resultCode == getActivity().RESULT_OK && null != data) {
            switch (requestCode) {
                case 100:
                    String city = data.getStringExtra("city");
                    locationTv.setText(city);
                    LocationAddress locationAddress = MApplication.getInstance().locationAddress;
                    MerchantQueryBean queryBean = new MerchantQueryBean();
                    if (locationAddress != null) {
                        // The stored coordinates are reused only when the chosen city is the
                        // located city. Example: located in city A, choosing A sends area, lng and
                        // lat; choosing B sends only area B.
                        if (TextUtils.equals(city, locationAddress.city)) {
                            queryBean.area = locationAddress.city;
                            queryBean.lng = locationAddress.longitude;
                            queryBean.lat = locationAddress.latitude;
                        } else {
                            queryBean.area = city;
                        }
                    } else {
                        queryBean.area = city;
                    }

                    // Both pages are null when no location ever arrived, so the first city choice
                    // builds them instead of refreshing them.
                    if (foodFragment == null || playFragment == null) {
                        initData(queryBean);
                        break;
                    }
                    MerchantQueryBean foodQueryBean = queryBean.clone();
                    foodQueryBean.type = 0;
                    foodFragment.searchDatas(foodQueryBean);
                    MerchantQueryBean playQueryBean = queryBean.clone();
                    playQueryBean.type = 1;
                    playFragment.searchDatas(playQueryBean);
                    break;

            }
        }
    }

}
