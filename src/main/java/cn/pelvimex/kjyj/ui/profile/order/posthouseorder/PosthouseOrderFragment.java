/*
 * Hosts one order list for a given status type in an XRecyclerView. It creates a
 * PosthouseAllOrderAdapter with that type and toggles an empty-state layout through the adapter's
 * callback. Pull-to-refresh, load-more and login refresh all route to the adapter's refresh or
 * loadMore, passing this view. It also subscribes to sticky RefreshPosthouseOrderList events,
 * reloads when an event reports success, and ends that subscription in onDestroy.
 */
package cn.pelvimex.kjyj.ui.profile.order.posthouseorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.RefreshPosthouseOrderList;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;

public class PosthouseOrderFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptytext)
    TextView emptytext;
    int type;
    private Subscription subscription;

    private PosthouseAllOrderAdapter posthouseAllOrderAdapter;
    /**
     * Keeps type in the arguments bundle so it comes back when the fragment is recreated, and
     * initView reads it from there.
     */
    public static PosthouseOrderFragment newInstance(int type){
        PosthouseOrderFragment fragment = new PosthouseOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_posthouse_order;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, type stays 0, which matches none of the adapter's status cases.
            type = args.getInt("type");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        posthouseAllOrderAdapter = new PosthouseAllOrderAdapter(getActivity(), type);
        posthouseAllOrderAdapter.setShowEmpty(new PosthouseAllOrderAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                // The empty branch shows the empty layout but does not hide the list. The
                // non-empty branch hides the empty layout and makes the list visible.
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("您还没有此类订单");
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(posthouseAllOrderAdapter);
        // The subscription is stored so onDestroy can end it. Otherwise the bus would keep calling
        // into this fragment and its views after destruction.
        subscription = RxBusNew.getDefault().toObservableSticky(RefreshPosthouseOrderList.class).subscribe(new Subscriber<RefreshPosthouseOrderList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RefreshPosthouseOrderList refreshPosthouseOrderList) {
                // Events carrying false are ignored. The null check guards against an event
                // arriving while the adapter is absent.
                if (refreshPosthouseOrderList.isRefreshSuccess()) {
                    if (posthouseAllOrderAdapter != null) {
                        posthouseAllOrderAdapter.refresh(recyclerView);
                    }
                }
            }
        });
    }
    @Override
    protected void refreshLogin() {
        // The adapter only exists after initView, so each of these callbacks checks for null
        // before using it.
        if (posthouseAllOrderAdapter != null) {
            posthouseAllOrderAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onRefresh() {
        if (posthouseAllOrderAdapter != null) {
            posthouseAllOrderAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (posthouseAllOrderAdapter != null) {
            posthouseAllOrderAdapter.loadMore(recyclerView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only once, skipping the call if the subscription never started or has
        // already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
