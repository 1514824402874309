/*
 * Shows one tab of goods orders in a list that supports pull-to-refresh and load-more. newInstance
 * stores the tab code in the arguments. initView reads it back, builds a GoodsAllOrderAdapter for
 * that tab, wires the empty-state callback, and subscribes to RefreshGoodsOrderList events on
 * RxBusNew so that actions taken in the adapter reload this list. Pull-down, load-more and
 * refreshLogin all hand off to the adapter, and onDestroy drops the bus subscription.
 */
package cn.pelvimex.kjyj.ui.profile.order.goodsorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.RefreshGoodsOrderList;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;

public class JiaFenAllGoodsOrderFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptytext)
    TextView emptytext;
    private GoodsAllOrderAdapter goodsAllOrderAdapter;
    private Subscription subscription;
    /**
     * Tab code; it stays 0 when the fragment has no arguments, because initView sets it only when
     * a bundle exists.
     */
    int type;

    /**
     * Stores the tab under "type" in the arguments bundle, which initView reads back.
     */
    public static JiaFenAllGoodsOrderFragment newInstance(int type) {
        JiaFenAllGoodsOrderFragment fragment = new JiaFenAllGoodsOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_jia_fen_all_goods_order;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        // The adapter is built only after type is read, since its constructor starts loading with
        // that tab code.
        goodsAllOrderAdapter = new GoodsAllOrderAdapter(getActivity(), type);
        goodsAllOrderAdapter.setShowEmpty(new GoodsAllOrderAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                // The empty branch shows the layout with a fixed message and leaves the list's
                // visibility unchanged, while the non-empty branch hides the layout and makes the
                // list visible.
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("您还没有此类订单");
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(goodsAllOrderAdapter);

        // Each instance holds its own subscription; an event whose isRefreshSuccess is true
        // reloads this list through the adapter's refresh.
        subscription = RxBusNew.getDefault().toObservable(RefreshGoodsOrderList.class).subscribe(new Subscriber<RefreshGoodsOrderList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RefreshGoodsOrderList refreshGoodsOrderList) {
                if (refreshGoodsOrderList.isRefreshSuccess()) {
                    if (goodsAllOrderAdapter != null) {
                        goodsAllOrderAdapter.refresh(recyclerView);
                    }
                }
            }
        });
    }

    @Override
    protected void refreshLogin() {
        if (goodsAllOrderAdapter != null) {
            goodsAllOrderAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onRefresh() {
        if (goodsAllOrderAdapter != null) {
            goodsAllOrderAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more asks the adapter for the next page; the adapter builds the request through
        // getCall with the tab code.
        if (goodsAllOrderAdapter != null) {
            goodsAllOrderAdapter.loadMore(recyclerView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from reaching this fragment's adapter after it is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
