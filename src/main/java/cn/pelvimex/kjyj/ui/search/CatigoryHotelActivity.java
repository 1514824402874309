/*
 * Hosts a HotelFragment for the city and hresourceType intent extras in container_fragment, with a
 * title chosen by the resource type. The left icon and the back key share the same rule: for some
 * Constants.showindex values they post a HotelFilterBean on RxBus instead of closing the screen.
 * The right text opens the map.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.HotelFilterBean;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.constant.Constants;

public class CatigoryHotelActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    private String city;
    private String hresourceType;
    HotelFragment hotelFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_catigory_hotel_layout;

    }

    @Override
    protected void initView() {
        city = getIntent().getStringExtra("city");
        hresourceType = getIntent().getStringExtra("hresourceType");
        // "0", "1" and "2" select the 酒店, 公寓 and 民宿 titles. Other values keep the layout's title,
        // and an empty or missing extra falls back to 酒店.
        if (!TextUtils.isEmpty(hresourceType)) {
            switch (hresourceType) {
                case "0":
                    titleTv.setText("酒店");
                    break;
                case "1":
                    titleTv.setText("公寓");
                    break;
                case "2":
                    titleTv.setText("民宿");
                    break;
                default:
                    break;
            }
        } else {
            titleTv.setText("酒店");

        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A HotelFragment already in the container, such as one restored by the manager, is reused
        // instead of being created again.
        if (hotelFragment == null && fragmentManager.findFragmentById(R.id.container_fragment) instanceof HotelFragment) {
            hotelFragment = (HotelFragment) fragmentManager.findFragmentById(R.id.container_fragment);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment restored by the manager is reused; otherwise a new one is added here.
        if (hotelFragment == null) {
            // The second and fourth arguments are passed as "" and null.
            hotelFragment = HotelFragment.newInstance(city, "", hresourceType,null);
            transaction.add(R.id.container_fragment, hotelFragment);
        } else {
            transaction.show(hotelFragment);
        }
        // Unlike commit, this does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();

    }

    @OnClick({R.id.left_iv, R.id.right_tv})
    protected void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                // When showindex is 1, 2 or 3, a HotelFilterBean(4) is posted on RxBus and the
                // activity stays open; any other value finishes it.
                if (Constants.showindex==1||Constants.showindex==2||Constants.showindex==3){
                    HotelFilterBean hotelFilterBean = new HotelFilterBean(4);
                    RxBus.getInstance().post(hotelFilterBean);
                }else {
                    finish();
                }

                break;
            case R.id.right_tv:
                startActivity(MapActivity.class);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        if (Constants.showindex==1||Constants.showindex==2||Constants.showindex==3){
            HotelFilterBean hotelFilterBean = new HotelFilterBean(4);
            RxBus.getInstance().post(hotelFilterBean);
        }else {
            finish();
        }


    }
}
