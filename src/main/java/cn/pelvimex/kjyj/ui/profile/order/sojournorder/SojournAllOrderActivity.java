/*
 * Sets the status bar to white with dark icons, then builds six tabs in which the tab index equals
 * the order status code. Unlike the header-based order screens, it extends BaseActivity and
 * handles its own back button in the click handler. The ImmersionBar created in initView is kept
 * in a field so onDestroy can release it, and the two must stay paired.
 */
package cn.pelvimex.kjyj.ui.profile.order.sojournorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.FragmentAdapter;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.CustomerServiceUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅居订单: one SojournOrderListFragment per order status (the codes SojournAllOrderAdapter
 * labels: 0 待支付, 1 待出行, 2 已完成, 3 已关闭, 4 待退款, 5 已退款), with a back button and a
 * customer-service button in the title bar.
 */
public class SojournAllOrderActivity extends BaseActivity {

    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.call_phone)
    ImageView callPhone;
    @BindView(R.id.btn_customer)
    TextView btnCustomer;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * TYPES runs 0 to 5 in order, so position i shows status i. TITLES must keep the same order.
     */
    private static final int[] TYPES = {0, 1, 2, 3, 4, 5};
    private static final String[] TITLES = {"待支付", "待出行", "已完成", "已关闭", "待退款", "已退款"};

    /**
     * Null until initView runs. onDestroy checks it for null, so destroying the screen before
     * initView runs does not throw.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_all_order;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        // statusBarDarkFont(true) keeps the icons readable on the white bar, and init() applies
        // the chained settings.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            fragments.add(SojournOrderListFragment.newInstance(TYPES[i]));
            titles.add(TITLES[i]);
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Handles both ids in one method; any other id falls to default and does nothing.
     */
    @OnClick({R.id.back, R.id.btn_customer})
    protected void onSojournAllOrderClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_customer:
                // No goods to show the service, so the chat opens with an empty track bundle;
                // index 7 is the one the life and sojourn screens pass.
                CustomerServiceUtils.showCustomerDialog(this, getSupportFragmentManager(),
                        CustomerServiceUtils.Customer_Service_Telephone, 7, new Bundle());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy() runs first, then the bar is released, with the same null check as in
        // initView.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
