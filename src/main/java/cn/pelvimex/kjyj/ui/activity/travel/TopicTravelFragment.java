/*
 * initView builds two child pages and binds them to the ViewPager and the TabLayout. Index 0 holds
 * 随拍 and index 1 holds 精选, and the titles are listed in the same order as the pages. The fragment
 * itself keeps no state beyond the two bound views.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.FragmentAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题游 tab of the home screen: "随拍" (the travel-post feed, PhotographFragmentNew) and "精选"
 * (featured travel guides, TravelSelectedFragment) as two pages under tabs.
 */
public class TopicTravelFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static TopicTravelFragment newInstance() {
        TopicTravelFragment fragment = new TopicTravelFragment();
        // Empty arguments bundle; nothing in the fragment reads from it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_topic_travel;
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PhotographFragmentNew.newInstance());
        fragments.add(TravelSelectedFragment.newInstance());

        List<String> titles = new ArrayList<>();
        titles.add("随拍");
        titles.add("精选");

        // Pages live in the child fragment manager, so they follow this tab's lifecycle.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, takes tab texts from the adapter's
        // page titles, and keeps tab taps and swipes in sync.
        tabLayout.setupWithViewPager(viewPager);
    }
}
