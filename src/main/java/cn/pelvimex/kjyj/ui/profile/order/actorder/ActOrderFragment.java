/*
 * Hosts one status-filtered activity order list in an XRecyclerView with pull-to-refresh and
 * load-more, and shows a placeholder when the adapter reports no orders. newInstance stores the
 * status in the arguments. initView reads it before building ActAdapter, so the adapter's first
 * request uses that status. Pulling down and scrolling to the end are forwarded to the adapter's
 * refresh and loadMore. A RefreshActOrderListBean posted on RxBusNew with isRefreshSuccess() true
 * also triggers a refresh. The bus subscription is kept until onDestroy releases it.
 */
package cn.pelvimex.kjyj.ui.profile.order.actorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.RefreshActOrderListBean;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;

public class ActOrderFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    ActAdapter actAdapter;
    //订单的类型 0：待支付 1：待出行 2：已出行 3：已完成 5：退款
    int type;

    public static ActOrderFragment newInstance(int type) {
        ActOrderFragment fragment = new ActOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_act_order;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, type stays 0, so the list shows pending-payment orders.
            type = arguments.getInt("type");


        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        actAdapter = new ActAdapter(getActivity(), type);
        // When the list has items, the placeholder is hidden and the list is made visible; when it
        // is empty, the placeholder is shown but the list's own visibility is left unchanged.
        actAdapter.setShowEmpty(new ActAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("没有找到订单");
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(actAdapter);
        // Any RefreshActOrderListBean posted to the bus with isRefreshSuccess() true reloads this
        // list; events with a false flag are ignored.
        subscribe = RxBusNew.getDefault().
                toObservable(RefreshActOrderListBean.class).
                subscribe(new Subscriber<RefreshActOrderListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(RefreshActOrderListBean rid) {
                        if (rid.isRefreshSuccess()) {
                            if (actAdapter != null) {
                                actAdapter.refresh(recyclerView);
                            }
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        if (actAdapter != null) {
            actAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {

        if (actAdapter != null) {
            actAdapter.loadMore(recyclerView);
        }
    }

    private Subscription subscribe;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops later bus events from refreshing the list of a destroyed fragment.
        if (null != subscribe && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
