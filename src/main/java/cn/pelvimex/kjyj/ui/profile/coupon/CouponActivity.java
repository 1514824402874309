/*
 * Hosts three coupon tabs in a ViewPager, one CounponFragment each for status 0, 1 and 2. A
 * RadioGroup is kept in step with the pager in both directions: checking a button moves the pager,
 * and selecting a page checks the matching button. The loop ends on its own for two reasons.
 * onCheckedChanged moves the pager only when it is on a different page, and RadioGroup.check
 * ignores an id that is already checked. ImmersionBar styles the status bar and is released in
 * onDestroy.
 */
package cn.pelvimex.kjyj.ui.profile.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.FragmentAdapter;
import cn.pelvimex.kjyj.base.BaseActivity;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener {

    @BindView(R.id.coupon_rg)
    RadioGroup couponRg;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coupon_layout;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar!=null){
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // The first button is checked before the listener is attached, so this initial check does
        // not touch the pager.
        couponRg.check(R.id.coupon_rb0);
        couponRg.setOnCheckedChangeListener(this);

        viewPager.addOnPageChangeListener(this);

        // The list order must match the button mapping in onCheckedChanged and onPageSelected:
        // index 0, 1 and 2 go to coupon_rb0, coupon_rb1 and coupon_rb2.
        List<Fragment> fragment = new ArrayList<>();
        fragment.add(CounponFragment.newInstance(0));
        fragment.add(CounponFragment.newInstance(1));
        fragment.add(CounponFragment.newInstance(2));

        FragmentAdapter adapter =  new FragmentAdapter(getSupportFragmentManager(),fragment);

        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive. Switching tabs therefore does
        // not rebuild a list or lose its loaded pages.
        viewPager.setOffscreenPageLimit(3);

    }



    /**
     * Each branch calls setCurrentItem only when the pager is elsewhere. A check triggered by
     * onPageSelected therefore does not re-select the page.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId==R.id.coupon_rb0) {
            if (viewPager.getCurrentItem() !=0) {
                viewPager.setCurrentItem(0);
            }
        } else if (checkedId == R.id.coupon_rb1) {
            if (viewPager.getCurrentItem() !=1) {
                viewPager.setCurrentItem(1);
            }
        } else if (checkedId==R.id.coupon_rb2){
            if (viewPager.getCurrentItem() !=2) {
                viewPager.setCurrentItem(2);
            }
        }
    }

    @OnClick({R.id.back})
    protected void onCouponClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions outside 0 to 2 leave the radio group unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        if (position==0){
            couponRg.check(R.id.coupon_rb0);
        }else if (position==1){
            couponRg.check(R.id.coupon_rb1);
        }else if (position==2){
            couponRg.check(R.id.coupon_rb2);
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar!=null){
            mImmersionBar.destroy();
        }
    }
}
