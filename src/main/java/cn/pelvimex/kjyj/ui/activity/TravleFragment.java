/*
 * Travel screen that holds a tab strip above a ViewPager. initView fills the pager with a
 * TravlePagerAdapter built on the child fragment manager and links the tabs to it. initListView
 * can build a standalone XRecyclerView backed by a TravleListAdapter for a given type.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.TravlePagerAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.ui.activity.adapter.TravleListAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 旅行-主界面（包括活动列表和游记列表）
 */
public class TravleFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.travle_view_pager)
    ViewPager viewPager;
    private XRecyclerView recyclerView;
    private TravleListAdapter travleListAdapter;

    /**
     * 新建一个实例对象
     *
     * @return TravleFragment
     */
    public static TravleFragment newInstance() {
        // Arguments are set even though empty, so getArguments returns a Bundle rather than null.
        TravleFragment fragment = new TravleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_travle;
    }

    @Override
    protected void initView() {
        TravlePagerAdapter pagerAdapter = new TravlePagerAdapter(
                getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's pages and keeps the selected tab and the current page
        // in step.
        tabLayout.setupWithViewPager(viewPager);
        // Color value 0 is fully transparent, so the selection indicator under the tabs is not
        // drawn.
        tabLayout.setSelectedTabIndicatorColor(0);

    }


    /**
     * Builds a list with a 5dp divider and a TravleListAdapter for the given type; each call
     * overwrites recyclerView and travleListAdapter with the new instances.
     */
    private View initListView(int type) {
        recyclerView = new XRecyclerView(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(getActivity(), 5),
                getResources().getColor(R.color.color_bg)));
        travleListAdapter = new TravleListAdapter(getActivity(), type);
        recyclerView.setAdapter(travleListAdapter);
        return recyclerView;
    }

}
