/*
 * Shows a refreshable vertical list of travel notes from RetrofitService.getTravelSelect and opens
 * TravelWebActivity with the tapped note's travelId. initView sets up the status bar and
 * SmartRefreshLayout, registers a connectivity receiver, then calls initData. Pull-to-refresh and
 * any broadcast that finds a connected network call initData again. Each successful response
 * rebuilds the adapter with a header and footer, and initData also attaches a scroll listener that
 * posts sticky MainTabShowOrHide events through RxBusNew based on the last scroll delta. The
 * receiver registered in initView is released in onDestroyView.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.TravelSpecialNotes;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TravelSelectNotesFragment extends BaseFragment {


    private ImmersionBar mImmersionBar;
    @BindView(R.id.travel_select_rec)
    RecyclerView travelSelectRec;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TravelSelectAdapter travelSelectAdapter;
    private MaterialHeader mMaterialHeader;

    /**
     * Builds the fragment with an empty arguments Bundle; nothing in this class reads values back
     * from it.
     */
    public static TravelSelectNotesFragment newInstance() {
        TravelSelectNotesFragment fragment = new TravelSelectNotesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_travel_select_notes;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        // The cast assumes the layout's refresh header is a MaterialHeader; initViewParams
        // dereferences mMaterialHeader, so this must run before it.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        initViewParams();

        // The receiver is registered before the first load, and onDestroyView unregisters it, so
        // each initView is paired with one unregister.
        initReceiver();
        initData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads through the same path as the first load; _onNext or _onError ends
                // the refresh animation.
                initData();
            }
        });
    }

    private void initViewParams() {
        refreshLayout.setEnableHeaderTranslationContent(false);   //Header是否遮挡内容
        mMaterialHeader.setShowBezierWave(false);    //是否显示贝塞尔曲线水球效果
        refreshLayout.setDisableContentWhenRefresh(false);   //是否在刷新的时候禁止内容的一切手势操作
        refreshLayout.setDisableContentWhenLoading(false);   //是否在加载的时候禁止内容的一切手势操作
        refreshLayout.setHeaderTriggerRate(1.5f);   //触发刷新距离的（Header高度）的比率 1.5表示超过HeaderHeight*1.5的距离可以触发刷新
        refreshLayout.setEnableOverScrollBounce(false);      //是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(false);
        // Vertical linear list; setHasFixedSize tells RecyclerView that changes to its items do
        // not change its own size.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        travelSelectRec.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        travelSelectRec.setLayoutManager(layoutManager);
    }

    private void initData() {
        RetrofitService.getTravelSelect()
                .subscribe(new RxSubscribe<TravelSpecialNotes>(getActivity()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(TravelSpecialNotes travelSpecialNotes) {
                        // Every response finishes the refresh. Only api_code "0" fills the list.
                        if (refreshLayout != null) (refreshLayout).finishRefresh();
                        // The response can arrive after the fragment has detached or its views
                        // were unbound; in that case no view is touched.
                        if (getActivity() == null || travelSelectRec == null) return;
                        if (TextUtils.equals(travelSpecialNotes.getApi_code(), "0")) {
                            final List<TravelSpecialNotes.ApiDataBean> api_data = travelSpecialNotes.getApi_data();
                            // A new adapter is built for each successful response, so the header
                            // and footer are added once per adapter instead of piling up across
                            // refreshes.
                            travelSelectAdapter = new TravelSelectAdapter(R.layout.item_travelnotes_constrain_selecr, api_data);
                            // Inflated against the RecyclerView's parent with attachToRoot false,
                            // so layout params resolve without adding the view to that parent.
                            View headView = getActivity().getLayoutInflater().inflate(R.layout.select_head_layout, (ViewGroup) travelSelectRec.getParent(), false);
                            travelSelectAdapter.addHeaderView(headView);
                            View footView = getActivity().getLayoutInflater().inflate(R.layout.foot_travelnotes_select, (ViewGroup) travelSelectRec.getParent(), false);
                            travelSelectAdapter.addFooterView(footView);
                            travelSelectAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                            // isFirstOnly(false) replays the scale-in animation every time an item
                            // scrolls into view, not only the first time.
                            travelSelectAdapter.isFirstOnly(false);
                            travelSelectRec.setAdapter(travelSelectAdapter);

                            travelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Reads from the api_data list captured from this response, so
                                    // the ids match the list this adapter shows.
                                    String travelId = api_data.get(position).getTravelId();
                                    Intent intent = new Intent(getActivity(), TravelWebActivity.class)
                                            .putExtra("travelId", travelId);
                                    getActivity().startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error leaves the current list in place and only ends the refresh.
                        if (refreshLayout != null) (refreshLayout).finishRefresh();
                    }


                });

        // scrollY holds the dy of the latest onScrolled call; a negative value means the content
        // last moved toward its top. Example: dy -12 and then a drag posts true; dy 8 and then a
        // drag posts false.
        travelSelectRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // RecyclerView滚动状态为停止状态
                    if (scrollY < 0) {
                        // When scrolling stops, only a last upward move posts true; a last
                        // downward move posts nothing, so the previous sticky value stays.
                        RxBusNew.getDefault().postSticky(new MainTabShowOrHide(true));
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // RecyclerView滚动状态为拖动状态
                    if (scrollY < 0) {
                        RxBusNew.getDefault().postSticky(new MainTabShowOrHide(true));
                    } else {
                        RxBusNew.getDefault().postSticky(new MainTabShowOrHide(false));
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // RecyclerView滚动状态为惯性滚动状态
                    if (scrollY < 0) {
                        RxBusNew.getDefault().postSticky(new MainTabShowOrHide(true));
                    } else {
                        RxBusNew.getDefault().postSticky(new MainTabShowOrHide(false));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The top check comes first, so a list too short to scroll either way reports
                // onScrolledToTop; dy 0 away from both ends calls no hook.
                scrollY = dy;
                if (!recyclerView.canScrollVertically(-1)) {
                    onScrolledToTop();
                } else if (!recyclerView.canScrollVertically(1)) {
                    onScrolledToBottom();
                } else if (dy < 0) {
                    onScrolledUp();
                } else if (dy > 0) {
                    onScrolledDown();
                }
            }
        });

    }

    /**
     * Starts at 0, which the state checks treat as non-negative, so a drag before any onScrolled
     * posts false.
     */
    private int scrollY;

    /**
     * Empty hooks; onScrolled calls at most one of the four per scroll event.
     */
    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }


    @Override
    public void onHiddenChanged(boolean hidden) {//是否隐藏此片段
        super.onHiddenChanged(hidden);
        // Re-applies the same status bar settings as initView when the fragment is shown again;
        // this is skipped if initView has not run yet.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
    }

    NetWorkChangeBroadcastReceiver netWorkChangeBroadcastReceiver;

    @Override
    public void onDestroyView() {
        // Nulling the field after unregistering keeps a repeated onDestroyView from unregistering
        // twice; the unregister happens before super.
        if (netWorkChangeBroadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(netWorkChangeBroadcastReceiver);
            netWorkChangeBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * 注册网络变化广播
     */

    private void initReceiver() {
        netWorkChangeBroadcastReceiver = new NetWorkChangeBroadcastReceiver();
        getActivity().registerReceiver(netWorkChangeBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
        //重写onReceive方法
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads on the first network found CONNECTED and returns, so one broadcast causes at
            // most one initData; a null manager or no connected network does nothing.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo[] infos = manager.getAllNetworkInfo();
                for (int i = 0; i < infos.length; i++) {
                    NetworkInfo.State state = infos[i].getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        initData();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Binds each ApiDataBean into item_travelnotes_constrain_selecr; the header and footer are
     * added by _onNext, not here.
     */
    private class TravelSelectAdapter extends BaseQuickAdapter<TravelSpecialNotes.ApiDataBean, BaseViewHolder> {

        public TravelSelectAdapter(@LayoutRes int layoutResId, @Nullable List<TravelSpecialNotes.ApiDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TravelSpecialNotes.ApiDataBean item) {
            ImageView imageView = helper.getView(R.id.travelnotes_select_img);
            // Passes travel_select_default to GlideUtils as the default image for this item's
            // picture.
            GlideUtils.getInstance().loadImage(mContext, item.getPicture(), imageView, R.mipmap.travel_select_default);
            helper.setText(R.id.travelnotes_select_title, item.getName());
            helper.setText(R.id.travelnotes_select_describe, item.getContent());
        }
    }
}
