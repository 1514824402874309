/*
 * Hosts the play order screen: a ViewPager of five PlayOrderFragment pages with a TabLayout driven
 * by it, under a white status bar with dark icons. A back button closes the screen, and an
 * "order_update" message refreshes every page.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.FragmentAdapter;
import cn.pelvimex.kjyj.base.BaseActivity;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PlayOrderActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Every entry must be a PlayOrderFragment, because handleMessage casts each one when
     * refreshing.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ImmersionBar mImmersionBar;
    boolean goHome;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_play_order_layout;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        goHome = getIntent().getBooleanExtra("goHome",false);
        // Page arguments 0 to 4 are paired by position with the five titles below (pending
        // payment, pending travel, traveled, completed, refund). Reordering either list without
        // the other mislabels the tabs.
        fragments.add(PlayOrderFragment.newInstance(0));
        fragments.add(PlayOrderFragment.newInstance(1));
        fragments.add(PlayOrderFragment.newInstance(2));
        fragments.add(PlayOrderFragment.newInstance(3));
        fragments.add(PlayOrderFragment.newInstance(4));
        List<String> titles = new ArrayList<>();
        titles.add("待支付");
        titles.add("待出行");
        titles.add("已出行");
        titles.add("已完成");
        titles.add("退款");
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.back})
    protected void onPlayOrderClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        // Any other message is only passed to the base handler. On "order_update", each page's
        // onRefresh runs in tab order.
        if (TextUtils.equals(message, "order_update")) {
            for (Fragment fragment:fragments) {
                ((PlayOrderFragment) fragment).onRefresh();
            }
        }
    }
}
