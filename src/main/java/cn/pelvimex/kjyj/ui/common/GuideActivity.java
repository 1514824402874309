/*
 * Entry guide screen: it pages through three GuideitemFragment images and opens HomeActivity when
 * the user tries to swipe past the last one. The "isFirstOpen" preference, which defaults to true,
 * decides whether to go straight to home. It is set to false here, so the guide shows only on the
 * first launch.
 */
package cn.pelvimex.kjyj.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.GuidePagerAdapter;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity {
    private boolean misScrolled;
    private PagerAdapter mPgAdapter;
    private List<Fragment> mListFragment = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();

    }

    private void initView() {
        boolean isFirstOpen = SharePreHelper.getIns().getBooleanData("isFirstOpen", true);
        // finish only schedules closing, so the pager below is still built even on this path.
        if (!isFirstOpen) {
            startActivity(new Intent(GuideActivity.this, HomeActivity.class));
            finish();
        }
        SharePreHelper.getIns().setBooleanData("isFirstOpen", false);


        viewPager = (ViewPager) findViewById(R.id.vp_activity);
        mListFragment.add(GuideitemFragment.newInstance(0));
        mListFragment.add(GuideitemFragment.newInstance(1));
        mListFragment.add(GuideitemFragment.newInstance(2));
        mPgAdapter = new GuidePagerAdapter(getSupportFragmentManager(), mListFragment);
        viewPager.setAdapter(mPgAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // States 0, 1 and 2 are ViewPager's idle, dragging and settling scroll states.
                switch (state) {
                    case 0:
                        // A drag sets misScrolled to false and settling sets it to true. Reaching
                        // idle on the last page while it is still false means a drag that could
                        // not move. For example, swiping forward on page 3 of 3 never settles, so
                        // home opens.
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !misScrolled) {
                            startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                            finish();
                        }
                        // Set to true after each idle so the next idle on the last page opens home
                        // only after a fresh, unmoving drag.
                        misScrolled = true;
                        break;
                    case 1:
                        misScrolled = false;
                        break;
                    case 2:
                        misScrolled = true;
                        break;
                }
            }
        });
    }


}
