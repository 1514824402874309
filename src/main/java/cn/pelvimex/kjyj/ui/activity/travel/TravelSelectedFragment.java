/*
 * Shows a pull-to-refresh travel list in an XRecyclerView backed by a TravelSelectAdapter. Loading
 * more is switched off. newInstance creates the fragment with an empty argument bundle, and
 * getLayoutID names its layout. A refresh rebuilds the list setup and ends the refresh indicator
 * at once.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.ui.activity.adapter.TravelSelectAdapter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/****
 * 精选旅行指南frgment
 */
public class TravelSelectedFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    private TravelSelectAdapter travelSelectAdapter1;

    public static TravelSelectedFragment newInstance() {
        TravelSelectedFragment fragment = new TravelSelectedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_travel_select_list;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        // Load-more stays off, which matches the empty onLoadMore below.
        recyclerView.setLoadingMoreEnabled(false);
        travelSelectAdapter1 = new TravelSelectAdapter(getContext());
        recyclerView.setAdapter(travelSelectAdapter1);
    }

    private void initData() {
    }

    @Override
    public void onRefresh() {
        // Each refresh replaces the layout manager and adapter with new instances, dropping any
        // earlier adapter state. refreshComplete follows right away because there is no
        // asynchronous load to wait for.
        initView();
        recyclerView.refreshComplete();
    }

    @Override
    public void onLoadMore() {

    }

}
