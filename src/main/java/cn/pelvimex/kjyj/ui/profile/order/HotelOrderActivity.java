/*
 * Shows hotel orders as six swipeable tabs. Each tab is a HotelOrderFragment built with a status
 * index from 0 to 5 and is paired with a title at the same list position. A boolean "goHome"
 * extra, read in initView, decides two things. The pager opens on index 1 instead of index 0.
 * Leaving the screen, by back press or by the header's left image, also launches KjyjMainActivity
 * before this activity finishes.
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

public class HotelOrderActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Set once from the launching intent in initView. It is false when the extra is absent, which
     * keeps the first tab and a plain finish.
     */
    boolean goHome;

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
        headerView.setTitleLabelText("酒店住宿");
        headerView.setBottomLineVisible(false);

        // Fragment i and title i are added in the same order, so for example index 3 sits at the
        // fourth position in both lists. Adding a tab means adding to both lists at the same
        // position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HotelOrderFragment.newInstance(0));
        fragments.add(HotelOrderFragment.newInstance(1));
        fragments.add(HotelOrderFragment.newInstance(2));
        fragments.add(HotelOrderFragment.newInstance(3));
        fragments.add(HotelOrderFragment.newInstance(4));
        fragments.add(HotelOrderFragment.newInstance(5));

        List<String> titles = new ArrayList<>();
        titles.add("待支付");
        titles.add("待入住");
        titles.add("已入住");
        titles.add("待评价");
        titles.add("已完成");
        titles.add("退款");

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if(goHome){
            // Position 1 is the second tab, the fragment made with newInstance(1).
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

    /**
     * Both the back press and the header's left image end up here, so the goHome rule applies to
     * each of them.
     */
    private void finishPage(){
        if(goHome){
            startActivity(KjyjMainActivity.class);
            finish();
        }else{
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
