/*
 * Shows merchants near the user's location with a keyword search box. initView needs the location
 * cached in MApplication: without one it only starts a location request, whose success stores the
 * result and runs initView again. With a location it fills a query bean with the type from the
 * intent plus the city and coordinates, places a MerchantFragment in the container and wires the
 * keyboard search action. Searches copy the box text into the same query bean and pass it to the
 * fragment; the header buttons open the city picker or the map, or close the screen.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.MerchantQueryBean;
import cn.pelvimex.kjyj.ui.common.ChooseCityActivity;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.utils.common.LocationUtils;

public class MerchantListActivity extends BaseActivity {
    @BindView(R.id.search_et)
    EditText searchEt;

    @BindView(R.id.location_tv)
    TextView locationTv;

    /**
     * Built only once a location is known and null until then, which search checks.
     */
    MerchantQueryBean queryBean;

    MerchantFragment merchantFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_merchant_layout;
    }

    @Override
    protected void initView() {
        // An absent type defaults to 0.
        int type = getIntent().getIntExtra("type", 0);
        LocationAddress locationAddress = MApplication.getInstance().locationAddress;
        if (locationAddress == null) {
            // Nothing else is set up until the location arrives; if it fails, the list and search
            // stay inactive.
            initLocaiton();
        } else {
            locationTv.setText(locationAddress.address);

            queryBean = new MerchantQueryBean();
            queryBean.type = type;
            if (locationAddress != null) {
                queryBean.area = locationAddress.city;
                queryBean.lng = locationAddress.longitude;
                queryBean.lat = locationAddress.latitude;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Reuse guard: when initView reruns, or the manager restored the fragment after
            // recreation, the existing fragment is shown instead of a second one being added.
            if (merchantFragment == null) {
                merchantFragment = (MerchantFragment) fragmentManager.findFragmentById(R.id.container_fragment);
            }
            if (merchantFragment == null) {
                merchantFragment = MerchantFragment.newInstance(queryBean);
                fragmentTransaction.add(R.id.container_fragment, merchantFragment);
            } else {
                fragmentTransaction.show(merchantFragment);
            }

            // commitAllowingStateLoss does not throw if the activity's state was already saved,
            // which can happen because initView may rerun from the location callback.
            fragmentTransaction.commitAllowingStateLoss();

            // The keyboard's search action runs the same search as the search icon; other actions
            // fall through to default handling.
            searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search();
                        return true;
                    }
                    return false;
                }
            });

        }
    }


    /**
     * Each call creates a new LocationUtils whose client is initialized before location starts;
     * success caches the address in MApplication so the rerun of initView finds it.
     */
    private void initLocaiton() {
        final LocationUtils instance = new LocationUtils(this);
        instance.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                MApplication.getInstance().setLocationAddress(locationAddress);
                initView();
            }

            @Override
            public void onLocationFailure() {

            }
        });
        instance.initLocationClient();
        instance.startLocation();
    }


    @OnClick({R.id.city_tv, R.id.back_iv, R.id.search_iv, R.id.location_tv})
    protected void onBtnClicked(View view) {
        switch (view.getId()) {
            case R.id.city_tv:
                // The city picker and the map are opened without any result being read back here.
                startActivity(ChooseCityActivity.class);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                search();
                break;
            case R.id.location_tv:
                startActivity(MapActivity.class);
                break;
        }
    }


    private void search() {
        // Location not yet resolved, nothing to search in
        if (queryBean == null || merchantFragment == null) return;
        // The keyword overwrites the previous one on the shared query bean, so an empty box sends
        // an empty keyword.
        queryBean.keyword = searchEt.getText().toString();
        merchantFragment.searchDatas(queryBean);
    }
}
