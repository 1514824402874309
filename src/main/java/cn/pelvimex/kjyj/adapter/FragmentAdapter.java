/*
 * FragmentPagerAdapter over a caller-supplied list of fragments, with an optional parallel list of
 * titles, where position n maps to fragments.get(n) and, when titles exist, to titles.get(n).
 */
package cn.pelvimex.kjyj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, optionally with a title per page (for a TabLayout); fragments
 * and titles are paired by position.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager then never calls getItem.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every tab label is null; with titles the list needs at least as many
        // entries as there are fragments, since get(position) is called for each page.
        return titles == null ? null : titles.get(position);
    }
}
