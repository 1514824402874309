/*
 * Shows the user's hotel favourites in a pull-to-refresh, load-more list whose data and selection
 * state live in HotelCollectionListAdapter. initView builds the list and adapter, and it forwards
 * the adapter's "empty" and "all selected" events to listeners set by the host through
 * setShowEmpty and setAllSelectCallBack. It also subscribes to string events on RxBus and reloads
 * on "refresh_hotellist", and it cancels that subscription in onDestroy. toggleCheck, delete and
 * getDataSize call the adapter directly, so they work only after initView has run.
 */
package cn.pelvimex.kjyj.ui.profile.collection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.HotelCollectionListAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 酒店收藏
 */
public class CollectionHotelFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    HotelCollectionListAdapter hotelAdapter;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    Unbinder unbinder;

    /**
     * Kept so onDestroy can stop the RxBus subscription; without that the listener would keep
     * calling into this fragment after it is gone.
     */
    private Subscription mSubscribe;

    /**
     * The arguments bundle is empty; it is attached only so getArguments() returns a bundle rather
     * than null.
     */
    public static CollectionHotelFragment newInstance() {
        CollectionHotelFragment fragment = new CollectionHotelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.list_layout;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(getActivity(), 5), getResources().getColor(R.color.color_bg)));
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        hotelAdapter = new HotelCollectionListAdapter(getActivity());
        // When isShow is true the empty placeholder is shown; when false it is hidden and the list
        // is made visible. In both cases the flag is then passed on to the host.
        hotelAdapter.setShowEmpty(new HotelCollectionListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("暂无收藏");
                    emptyimt.setBackgroundResource(R.mipmap.me_collect_empty);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // The host listeners are optional; while they are null the adapter events are
                // handled here only.
                if (showEmptyCallBack != null)
                    showEmptyCallBack.onShow(isShow);

            }
        });
        hotelAdapter.setAllSelectCallBack(new HotelCollectionListAdapter.OnAllSelectCallBack() {
            @Override
            public void onAllSelect(boolean isShow) {
                if (allSelectCallBack != null)
                    allSelectCallBack.onAllSelect(isShow);
            }
        });
        recyclerView.setAdapter(hotelAdapter);

        // Every String posted on RxBus reaches this subscriber, and it reacts only to
        // "refresh_hotellist". Errors are logged so that a failure does not crash the app.
        mSubscribe = RxBus.getInstance().
                toObservable(String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String o) {
                        //RxBus 接收回调
                        if (TextUtils.equals(o, "refresh_hotellist")) {
                            if (hotelAdapter != null)
                                hotelAdapter.refresh(recyclerView);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("ceshi", "Throwable:" + throwable.getMessage());
                    }
                });
    }

    @Override
    protected void refreshLogin() {
        // This reloads from the first page, like a pull-to-refresh, and checks the adapter because
        // it may not be built yet.
        if (hotelAdapter != null)
            hotelAdapter.refresh(recyclerView);
    }

    @Override
    public void onRefresh() {
        if (hotelAdapter != null) {
            hotelAdapter.refresh(recyclerView);
            // This tells listeners such as the host activity that the list reloaded, so the
            // "select all" label can be reset to match.
            RxBus.getInstance().post("refresh_collection");
        }
    }

    @Override
    public void onLoadMore() {
        if (hotelAdapter != null)
            hotelAdapter.loadMore(recyclerView);
    }

    /**
     * Selection logic lives in the adapter; the host calls this when its "select all" label is
     * tapped.
     */
    public void toggleCheck() {
        hotelAdapter.toggleCheck();
    }

    public void delete() {
        hotelAdapter.delete();
    }

    /**
     * The host uses this as a guard: with 0 the toggle click is ignored.
     */
    public int getDataSize() {
        return hotelAdapter.getItemCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The subscription is cancelled only if it exists and is still active, so a fragment whose
        // initView never ran is also handled.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }

    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isShow);

    }

    public interface OnAllSelectCallBack {
        void onAllSelect(boolean isShow);

    }

    /**
     * Set by the host, usually before the view is built; it is read only when the adapter fires
     * its callback.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    OnAllSelectCallBack allSelectCallBack = null;

    public void setAllSelectCallBack(OnAllSelectCallBack allSelectCallBack) {
        this.allSelectCallBack = allSelectCallBack;
    }
}
