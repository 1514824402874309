package cn.pelvimex.kjyj.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.pelvimex.kjyj.kjbeans.TravelTypesBean;

import java.util.List;

/**
 * Pager with one fragment per entry of the travel types list; page i is titled with the name of
 * entry i, so both lists must be in the same order.
 */
public class BaseTravelTypeFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<TravelTypesBean.ApiDataBean> types;

    public BaseTravelTypeFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<TravelTypesBean.ApiDataBean> types) {
        super(fm);
        this.fragments = fragments;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getName();
    }
}
