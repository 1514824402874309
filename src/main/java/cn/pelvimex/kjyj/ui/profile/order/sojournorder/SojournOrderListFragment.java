/*
 * Shows the sojourn orders of one type in an XRecyclerView with pull-to-refresh and load-more,
 * both handed to a SojournAllOrderAdapter built with that type. The type comes from the arguments
 * that newInstance sets. The adapter's empty callback switches between the list and an empty-state
 * layout. A subscription to RefreshSojournOrderList events reloads the list when a successful
 * refresh is reported, and it is released in onDestroy.
 */
package cn.pelvimex.kjyj.ui.profile.order.sojournorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.RefreshSojournOrderList;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;

public class SojournOrderListFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    private SojournAllOrderAdapter sojournAllOrderAdapter;

    /**
     * Stays null if the fragment has no arguments, and the adapter is then built with a null type.
     */
    Integer type;
    private Subscription subscription;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_posthouse_order;
    }

    /**
     * Putting the type in the arguments bundle lets it survive when Android re-creates the
     * fragment.
     */
    public static SojournOrderListFragment newInstance(Integer param1) {
        SojournOrderListFragment fragment = new SojournOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        if (getArguments() != null) {
            // If arguments exist but lack "type", getInt returns 0.
            type = getArguments().getInt("type");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        // Must come after type is read, because the adapter keeps the type it is given here and
        // uses it for every page.
        sojournAllOrderAdapter = new SojournAllOrderAdapter(getActivity(), type);
        sojournAllOrderAdapter.setShowEmpty(new SojournAllOrderAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                // Showing the empty layout leaves the list's visibility as it is, while hiding the
                // empty layout also makes the list visible again.
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("您还没有此类订单");
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(sojournAllOrderAdapter);

        // Events with isRefreshSuccess false are ignored, and a true one reloads the adapter from
        // the start.
        subscription = RxBusNew.getDefault().toObservableSticky(RefreshSojournOrderList.class)
                .subscribe(new Subscriber<RefreshSojournOrderList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RefreshSojournOrderList refreshSojournOrderList) {
                        if (refreshSojournOrderList.isRefreshSuccess()) {
                            if (sojournAllOrderAdapter != null) {
                                sojournAllOrderAdapter.refresh(recyclerView);
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and load-more are both handed to the adapter together with the list
        // view.
        if (sojournAllOrderAdapter != null) {
            sojournAllOrderAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (sojournAllOrderAdapter != null) {
            sojournAllOrderAdapter.loadMore(recyclerView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops refresh events from reaching this fragment once it is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
