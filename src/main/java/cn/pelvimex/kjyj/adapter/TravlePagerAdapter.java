/*
 * Supplies pages to a ViewPager. The page count and titles come from TITLES, and every position
 * gets a TravleItemFragment created with argument 0.
 */
package cn.pelvimex.kjyj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.pelvimex.kjyj.ui.activity.TravleItemFragment;

public class TravlePagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets getCount, so each title added here adds a page. getPageTitle indexes the
     * array directly.
     */
    private final String[] TITLES = {"活动"};

    public TravlePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        TravleItemFragment travleItemFragment;
        // FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, so
        // each call builds a new instance; both branches build it with argument 0.
        switch (position) {
            case 0:
                travleItemFragment = TravleItemFragment.newInstance(0);
                break;
            default:
                travleItemFragment = TravleItemFragment.newInstance(0);
                break;
        }
        return travleItemFragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
