/*
 * Shows a list of travel membership cards in an XRecyclerView with pull-to-refresh turned on and
 * load-more turned off. The activity makes no request itself. Both loading callbacks hand the
 * recycler view to TravelMembershipCardAdapter's refresh and loadMore.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.ui.search.adapter.TravelMembershipCardAdapter;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Desc: 旅居会员卡列表
 */
public class TravelMembershipCardListActivity extends BaseHeaderActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    private TravelMembershipCardAdapter travelMembershipCardAdapter;

    @Override
    protected HeaderView getHeaderView() {
        // Sets the header title before the header is returned to the base class.
        headerView.setTitleLabelText("旅居特权卡");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_membership_card_list;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        // With load-more disabled, onLoadMore stays only to satisfy the LoadingListener interface.
        recyclerView.setLoadingMoreEnabled(false);

        travelMembershipCardAdapter = new TravelMembershipCardAdapter(this);
        recyclerView.setAdapter(travelMembershipCardAdapter);
    }

    @Override
    public void onRefresh() {
        // The null check covers a callback that arrives before initView has assigned the adapter.
        if(travelMembershipCardAdapter != null) {
            travelMembershipCardAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if(travelMembershipCardAdapter != null) {
            travelMembershipCardAdapter.loadMore(recyclerView);
        }
    }
}
