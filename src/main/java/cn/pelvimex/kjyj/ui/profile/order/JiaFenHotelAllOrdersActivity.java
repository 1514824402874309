/*
 * Builds one tab per entry of TYPES and pairs each type with the title at the same index. The
 * fragments and titles go to a FragmentAdapter, and the TabLayout then follows the pager.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.FragmentAdapter;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单 (加分酒店): one JiaFenOrderMsgFragment per order state. The tab types are the ones
 * HotelAllOrderAdapter knows: 0 待支付, 1 待入住, 3 待评价, 4 已完成, 5 退款.
 */
public class JiaFenHotelAllOrdersActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * TYPES and TITLES are parallel arrays and must keep the same length and order. Type 2 is left
     * out, so from the third tab on, position and type differ (tab 2 loads type 3).
     */
    private static final int[] TYPES = {0, 1, 3, 4, 5};
    private static final String[] TITLES = {"待支付", "待入住", "待评价", "已完成", "退款"};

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
        headerView.setTitleLabelText("酒店订单");
        headerView.setBottomLineVisible(false);

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The loop runs over TYPES.length, so extra titles are ignored and a shorter TITLES throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < TYPES.length; i++) {
            fragments.add(JiaFenOrderMsgFragment.newInstance(TYPES[i]));
            titles.add(TITLES[i]);
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }
}
