/*
 * Another order list page built like the hotel fragment. A status index travels through the
 * arguments into a HotelAllOrderAdapter, and refresh, load-more and login refresh are passed to
 * that adapter with the recycler view. Instead of a String message, it subscribes on RxBusNew to
 * RefreshOrderListBean events and refreshes only when an event reports success. The subscription
 * is taken in initView and released in onDestroy.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.RefreshOrderListBean;
import cn.pelvimex.kjyj.ui.profile.adapter.HotelAllOrderAdapter;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;

public class JiaFenOrderMsgFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    /**
     * Status index from the arguments; it stays 0 when none were set.
     */
    int type;
    private HotelAllOrderAdapter hotelAllOrderAdapter;
    private Subscription subscribe;

    public static JiaFenOrderMsgFragment newInstance(int type) {
        JiaFenOrderMsgFragment fragment = new JiaFenOrderMsgFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_jia_fen_order_msg;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // This fragment receives the pull and load-more callbacks itself.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        hotelAllOrderAdapter = new HotelAllOrderAdapter(getActivity(),type);
        // Same show and hide toggle as the hotel page, with its own text and image for the empty
        // state.
        hotelAllOrderAdapter.setShowEmpty(new HotelAllOrderAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("你还没有此类订单");
                    emptyimt.setBackgroundResource(R.mipmap.order_list_empty);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(hotelAllOrderAdapter);

        // onNext receives RefreshOrderListBean events. A bean whose isRefreshSuccess is false
        // leaves the list untouched, and completion and error are ignored.
        subscribe = RxBusNew.getDefault().toObservable(RefreshOrderListBean.class).subscribe(new Subscriber<RefreshOrderListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RefreshOrderListBean bean) {
                if(bean.isRefreshSuccess()){
                    if(hotelAllOrderAdapter!=null){
                        hotelAllOrderAdapter.refresh(recyclerView);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The adapter is assigned in initView; the null check covers a callback that arrives
        // before it exists.
        if(hotelAllOrderAdapter!=null){
            hotelAllOrderAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if(hotelAllOrderAdapter!=null){
            hotelAllOrderAdapter.loadMore(recyclerView);
        }
    }

    @Override
    protected void refreshLogin() {
        if (hotelAllOrderAdapter != null) {
            hotelAllOrderAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here stops bus events from refreshing the list after the fragment is
        // destroyed.
        if(subscribe!=null&&!subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
        }
    }
}
