/*
 * Builds one ActOrderFragment tab per entry of TYPES, each titled by TITLES at the same index, and
 * links the TabLayout to the pager through a FragmentAdapter.
 */
package cn.pelvimex.kjyj.ui.profile.order.actorder;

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
 * 活动订单: one ActOrderFragment per order state, with the types ActOrderFragment documents:
 * 0 待支付, 1 待出行, 2 已出行, 3 已完成, 5 退款.
 */
public class ActAllOrderActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * TYPES is parallel to TITLES by index. Type 4 is left out, so the fifth tab (position 4)
     * loads type 5; both arrays must change together.
     */
    private static final int[] TYPES = {0, 1, 2, 3, 5};
    private static final String[] TITLES = {"待支付", "待出行", "已出行", "已完成", "退款"};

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
        headerView.setTitleLabelText("活动订单");
        headerView.setBottomLineVisible(false);

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The loop runs over TYPES.length, so a TITLES shorter than TYPES throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < TYPES.length; i++) {
            fragments.add(ActOrderFragment.newInstance(TYPES[i]));
            titles.add(TITLES[i]);
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }
}
