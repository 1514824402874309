/*
 * Builds a six-tab order list in which each tab's fragment gets its tab index as its type, so tab
 * position and order type are the same number. The goHome flag is read once in initView and
 * decides two things: which tab opens first, and where leaving the screen leads. The back key and
 * the header's left image both go through finishPage, so the two exits always behave alike.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.FragmentAdapter;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的酒店订单: the hotel orders in six tabs (HotelOrderFragment, type = tab index). Started
 * with the "goHome" extra (after a payment) it opens on "待入住", and back goes to the main
 * screen instead of the payment screens.
 */
public class HotelOrderPersonCenterActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Read from the intent in initView, and false when the extra is absent, so a plain launch
     * opens on tab 0 and just finishes on back.
     */
    private boolean goHome;

    @Override
    protected HeaderView getHeaderView() {
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_layout;
    }

    @Override
    protected void initView() {
        goHome = getIntent().getBooleanExtra("goHome", false);
        headerView.setTitleLabelText("酒店订单");
        headerView.setBottomLineVisible(false);

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        String[] names = {"待支付", "待入住", "已入住", "待评价", "已完成", "退款"};
        // The loop index is both the fragment type and the title position, so reordering names
        // also changes which type each tab loads.
        for (int type = 0; type < names.length; type++) {
            fragments.add(HotelOrderFragment.newInstance(type));
            titles.add(names[type]);
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        if (goHome) {
            // Index 1 is "待入住" in names. It is only selected after setAdapter and
            // setupWithViewPager have run.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    @Override
    protected void onLeftImageClicked() {
        finishPage();
    }

    private void finishPage() {
        if (goHome) {
            // Opens the main screen before finishing, so leaving this screen does not return to
            // the activity that started it.
            startActivity(KjyjMainActivity.class);
        }
        finish();
    }
}
