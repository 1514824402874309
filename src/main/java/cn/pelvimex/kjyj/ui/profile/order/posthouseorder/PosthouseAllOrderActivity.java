/*
 * Builds one PosthouseOrderFragment tab per entry of TYPES, each titled by TITLES at the same
 * index, and links the TabLayout to the pager through a FragmentAdapter.
 */
package cn.pelvimex.kjyj.ui.profile.order.posthouseorder;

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
 * 驿站订单: one PosthouseOrderFragment per order state. The tab types are the ones
 * PosthouseAllOrderAdapter knows: 1 待支付, 2 待使用, 3 已使用, 4 退款.
 */
public class PosthouseAllOrderActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The types start at 1, so each tab loads its position plus one (tab 0 loads type 1, tab 3
     * loads type 4). TITLES must stay parallel to this array.
     */
    private static final int[] TYPES = {1, 2, 3, 4};
    private static final String[] TITLES = {"待支付", "待使用", "已使用", "退款"};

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
        headerView.setTitleLabelText("驿站订单");
        headerView.setBottomLineVisible(false);

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The loop runs over TYPES.length, so a shorter TITLES throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < TYPES.length; i++) {
            fragments.add(PosthouseOrderFragment.newInstance(TYPES[i]));
            titles.add(TITLES[i]);
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }
}
