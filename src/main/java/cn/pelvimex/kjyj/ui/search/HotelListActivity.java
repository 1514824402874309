/*
 * Hosts HotelFragment in its container and builds it from the intent extras for city, keyword,
 * resource type and date range. While showindex is 1 to 3, back and the left icon post a saveType
 * 4 event so the fragment closes its open filter panel; otherwise they finish the screen. The
 * right button opens the map with the hotels loaded so far. A city chosen for request 1006 updates
 * the title and is posted to the fragment as a saveType 5 event.
 */
package cn.pelvimex.kjyj.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.HotelFilterBean;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.constant.Constants;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import java.io.Serializable;

public class HotelListActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    HotelFragment hotelFragment;
    private String cityTitle;
    private String keyword;
    private String hresourceType;
    private SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private String name;
    private int listtype;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_layout;
    }

    @Override
    protected void initView() {
        listtype = getIntent().getIntExtra("listtype", 0);
        selectedDays = (SelectedDays<CalendarDay>) getIntent().getSerializableExtra("date");
        cityTitle = getIntent().getStringExtra("city");
        keyword = getIntent().getStringExtra("keyword");
        hresourceType = getIntent().getStringExtra("hresourceType");
        name = getIntent().getStringExtra("name");
        // The title falls back to a fixed city name when no name extra is given.
        if (!TextUtils.isEmpty(name)) {
            titleTv.setText(name);
        } else {
            titleTv.setText("成都市");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // A fragment restored by the fragment manager is reused; otherwise a new fragment is
        // added here.
        hotelFragment = (HotelFragment) fragmentManager.findFragmentById(R.id.container_fragment);
        if (hotelFragment == null) {
            hotelFragment = HotelFragment.newInstance(cityTitle, keyword, hresourceType, selectedDays);
            beginTransaction.add(R.id.container_fragment, hotelFragment);
        } else {
            // On re-creation the restored fragment keeps its own saved arguments, so extras from
            // the new intent are not applied to it.
            beginTransaction.show(hotelFragment);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.left_iv, R.id.right_tv})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                if (Constants.showindex == 1 || Constants.showindex == 2 || Constants.showindex == 3) {
                    // saveType 4 makes the fragment show its empty panel without reloading the
                    // list.
                    HotelFilterBean hotelFilterBean = new HotelFilterBean(4);
                    RxBus.getInstance().post(hotelFilterBean);
                } else {
                    finish();
                }
                break;
            case R.id.right_tv:

                Log.e("startActivity Map==>", "onViewClicked: "+this.hotelFragment.getDatas()+",city:"+cityTitle);
                // The cast requires the adapter's list to be Serializable at runtime, or it throws
                // ClassCastException.
                startActivity(new Intent(this, MapActivity.class)
                        .putExtra("hotelInfos", (Serializable) hotelFragment.getDatas())
                        .putExtra("city", cityTitle));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            // cityTitle is overwritten before the check, so an empty result also replaces the city
            // that the map button sends later.
            cityTitle = data.getStringExtra("city");
            if (!TextUtils.isEmpty(cityTitle)) {
                titleTv.setText(cityTitle);
                HotelFilterBean hotelFilterBean = new HotelFilterBean(5);
                hotelFilterBean.setCityArea(cityTitle);
                RxBus.getInstance().post(hotelFilterBean);
            } else {
                ToastUtils.init(this).show("获取城市失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the left icon: an open filter panel is closed before the screen can be
        // left.
        if (Constants.showindex == 1 || Constants.showindex == 2 || Constants.showindex == 3) {
            HotelFilterBean hotelFilterBean = new HotelFilterBean(4);
            RxBus.getInstance().post(hotelFilterBean);
        } else {
            finish();
        }
    }
}
