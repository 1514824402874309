package cn.pelvimex.kjyj.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsTpyesBean;

import java.util.List;

/**
 * Pager with one fragment per entry of the goods sub-types list; page i is titled with the name of
 * entry i, so both lists must be in the same order.
 */
public class BaseChildrenFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<GoodsTpyesBean.ApiDataBean.ChildrensBean> childrens;

    public BaseChildrenFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<GoodsTpyesBean.ApiDataBean.ChildrensBean> childrens) {
        super(fm);
        this.fragments = fragments;
        this.childrens = childrens;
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
        return childrens.get(position).getName();
    }
}
