/*
 * One page of the hotel order list, showing orders of the status index it was created with.
 * newInstance stores the index in the arguments, and initView reads it back and hands it to a
 * HotelOrderNewAdapter. Pull-to-refresh, load-more, a login refresh and a "refresh_order" string
 * on RxBus all call that adapter's refresh or loadMore with the recycler view. The adapter reports
 * emptiness through a callback that swaps the empty-state layout in and out. The RxBus
 * subscription opened in initView is released in onDestroy.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.HotelOrderNewAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.ui.common.NewLoadingActivity;
import cn.pelvimex.kjyj.utils.common.RxBus;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscription;
import rx.functions.Action1;

public class HotelOrderFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    /**
     * Status index from the fragment arguments. It stays 0 if no arguments were set, so a fragment
     * made without newInstance lists index 0.
     */
    int type;
    private HotelOrderNewAdapter hotelOrderAdapter;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;

    private Subscription mSubscribe;
    /**
     * The index travels through setArguments rather than a field, which keeps it in the Bundle
     * that Android restores when it recreates the fragment.
     */
    public static HotelOrderFragment newInstance(int type) {
        HotelOrderFragment fragment = new HotelOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.list_layout;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // This fragment is the loading listener, so the recycler view calls onRefresh and
        // onLoadMore below.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        hotelOrderAdapter = new HotelOrderNewAdapter(getActivity(), type);
        // When the list is empty, the layout is shown with a fixed text and image. When it is not
        // empty, the layout is hidden and the list itself is made visible again.
        hotelOrderAdapter.setShowEmpty(new HotelOrderNewAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("没有找到订单");
                    emptyimt.setBackgroundResource(R.mipmap.empty_order);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(hotelOrderAdapter);
         // Receives every String posted on RxBus and acts only on "refresh_order", which
         // OrderCommentActivity posts after a comment is accepted. Errors from the stream are only
         // logged.
         mSubscribe = RxBus.getInstance().toObservable(String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String o) {
                        // TextUtils.equals also accepts a null message without throwing.
                        if (TextUtils.equals(o, "refresh_order")) {
                            if(hotelOrderAdapter!=null){
                                hotelOrderAdapter.refresh(recyclerView);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("ceshi","Throwable:"+throwable.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh() {
        if(hotelOrderAdapter!=null){
            hotelOrderAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i("ceshi","hidden:"+hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onLoadMore() {
        if(hotelOrderAdapter!=null){
            hotelOrderAdapter.loadMore(recyclerView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscription would otherwise outlive the fragment and keep calling refresh on
        // its views after destroy.
        if(mSubscribe!=null&&!mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
        }
    }
    @Override
    protected void refreshLogin() {
        if (hotelOrderAdapter != null) {
            hotelOrderAdapter.refresh(recyclerView);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The key joins the class name and the status index, for example "HotelOrderFragment2" for
        // index 2.
        String key = this.getClass().getSimpleName() + type;
        String currenValue = NewLoadingActivity.allActies.get(key);
    }

    @Override
    public void onPause() {
        super.onPause();
        String key = this.getClass().getSimpleName() + type;
        String currenValue = NewLoadingActivity.allActies.get(key);
    }
}
