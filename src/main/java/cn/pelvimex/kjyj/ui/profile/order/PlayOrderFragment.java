/*
 * Shows one type of order in a list with pull-to-refresh and load-more. The type comes from the
 * fragment arguments set in newInstance and is passed to PlayOrderAdapter, which fetches the data.
 * Both list gestures are passed to the adapter along with the list view. The adapter reports
 * through a callback whether the list is empty, and the fragment switches between the empty view
 * and the list.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.PlayOrderAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * A simple {@link Fragment} subclass.
 */
public class PlayOrderFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    PlayOrderAdapter orderAdapter;
    /**
     * Order type passed to the adapter; it stays 0 when the fragment has no arguments.
     */
    int type;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;

    Unbinder unbinder;

    public static PlayOrderFragment newInstance(int type) {
        PlayOrderFragment fragment = new PlayOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.list_layout;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        orderAdapter = new PlayOrderAdapter(getActivity(), type);
        // When shown, the empty state gets its message and image. When hidden, the list is made
        // visible again.
        orderAdapter.setShowEmpty(new PlayOrderAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean show) {
                if (show) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("没有找到订单");
                    emptyimt.setBackgroundResource(R.mipmap.empty_order);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(orderAdapter);

    }

    @Override
    public void onRefresh() {
        // The null check covers gestures that arrive before initView has created the adapter.
        if (orderAdapter != null)
            orderAdapter.refresh(recyclerView);
    }

    @Override
    public void onLoadMore() {
        if (orderAdapter != null)
            orderAdapter.loadMore(recyclerView);
    }
}
