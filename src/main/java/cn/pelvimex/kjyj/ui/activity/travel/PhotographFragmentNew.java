/*
 * Shows a network-paged list of travel posts with pull-to-refresh, load-more and single-row
 * updates driven by RxBusNew events. initView registers the bus subscribers and the refresh and
 * scroll listeners, and each of these resets the static curPage to 1 and calls initData. On
 * success, initData builds a fresh adapter and attaches its item-click, load-more and per-row
 * update handlers, so that later pages and row updates build on the state it sets. The shared
 * counters (curPage, mCurrentCounter, totalRows, flag) and three subscriptions tie these paths
 * together, and onDestroy releases the subscriptions. A header builder, an ad loader and a custom
 * pull-down header view complete the screen.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.AutoRefresh;
import cn.pelvimex.kjyj.beans.RefreshTab;
import cn.pelvimex.kjyj.beans.ThreeTopicTravelBean;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.beans.TravelSelectAdBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.AddTravelToRefresh;
import cn.pelvimex.kjyj.ui.activity.adapter.NotAllupDate;
import cn.pelvimex.kjyj.ui.activity.adapter.ThreeTopicTravelAdapter;
import cn.pelvimex.kjyj.ui.activity.adapter.TopicTravelListAdapterNew;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;

public class PhotographFragmentNew extends BaseFragment {
    /**
     * Last vertical delta passed to onScrolled, where a positive value means the list moved
     * towards its end; the drag and fling cases read it to tell scrolling down from scrolling up.
     */
    private int scrollY;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.travel_list)
    RecyclerView travelList;
    @BindView(R.id.add_travel)
    FrameLayout addTravel;
    Unbinder unbinder;
    /**
     * The field shares its name with its type, so in expressions the name means this field and
     * only after new does it mean the class.
     */
    private TopicTravelListAdapterNew TopicTravelListAdapterNew;
    private List<TopicTravelListAllBean.ApiDataBean> TravelListData;
    private List<TopicTravelListAllBean.ApiDataBean> TravelListDataUpdate;
    private List<ThreeTopicTravelBean> TopicThreelistData;
    /**
     * Page size for every list request, also used to turn a page and an in-page index into an
     * absolute adapter position.
     */
    private int item_size = AutoItemPageSize.pageSize;
    private ImageView TravelAd;
    private Subscription subscribe;
    /**
     * Static, so every instance of this fragment shares one page cursor; each full reload sets it
     * back to 1 before calling initData.
     */
    public static int curPage = 1;
    private Subscription subscription;
    private Subscription subscription1;
    /**
     * Total rows reported by the server on the last full load; load-more stops once
     * mCurrentCounter reaches it.
     */
    private int totalRows;
    /**
     * Number of rows the adapter holds, refreshed after the first page and after each appended
     * page.
     */
    private int mCurrentCounter = 0;
    private int page_count;
    @BindView(R.id.update_hint)
    TextView updateHint;

    /**
     * Set to 0 by the AutoRefresh handler, which issues its own request. The refresh it starts
     * through autoRefresh() then finds 0 and skips a second initData, and the refresh listener
     * sets it back to 1.
     */
    private int flag = 1;

    public PhotographFragmentNew() {

    }

    /**
     * Attaches an empty arguments Bundle, so getArguments() is non-null for a fragment made here.
     */
    public static PhotographFragmentNew newInstance() {

        Bundle args = new Bundle();
        PhotographFragmentNew fragment = new PhotographFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_travel_photograph_new;
    }

    @Override
    protected void initView() {
        TopicTravelOtherActivity.accountPhotoIsClick = true;
        // Raises the update hint above its siblings so the list cannot cover it when it is shown
        // after a load.
        updateHint.bringToFront();
        // When an AddTravelToRefresh event arrives, the list reloads from page 1. The layout is
        // passed in so that a successful response can end its refresh animation.
        subscribe = RxBusNew.getDefault().toObservable(AddTravelToRefresh.class).subscribe(new Subscriber<AddTravelToRefresh>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AddTravelToRefresh addTravelToRefresh) {
                curPage = 1;
                Log.i("刷新", "" + curPage);
                initData(swipeRefreshLayout);
            }
        });
        //初始化SwipRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh caused by the AutoRefresh handler (flag 0) is left to that handler's
                // own request, which keeps the first page from being fetched twice.
                if (flag != 0) {
                    curPage = 1;
                    initData(refreshlayout);
                }
                // The spinner is closed here straight away, without waiting for the response;
                // initData closes it again on success.
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                    flag = 1;
                }
            }
        });


        travelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // While the user drags or flings downward (scrollY > 0) past page 1, a sticky
                // RefreshTab(true) is posted; reaching the top posts RefreshTab(false) through
                // onScrolledToTop.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滚动停止
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖拽
                        if (scrollY > 0 && curPage > 1) {
                            RxBusNew.getDefault().postSticky(new RefreshTab(true));
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://抛动
                        if (scrollY > 0 && curPage > 1) {
                            RxBusNew.getDefault().postSticky(new RefreshTab(true));
                        }
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY = dy;
                // The top check runs first, so a list too short to scroll in either direction
                // reports the top, not the bottom; the up and down hooks run only away from both
                // edges.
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
        // Each AutoRefresh event shows the header animation through autoRefresh(), resets to page
        // 1 and fetches the list directly; flag = 0 has to be set before autoRefresh() so the
        // listener skips its own fetch.
        subscription1 = RxBusNew.getDefault().toObservableSticky(AutoRefresh.class).subscribe(new Subscriber<AutoRefresh>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AutoRefresh autoRefresh) {
                flag = 0;
                swipeRefreshLayout.autoRefresh();
                curPage = 1;
                initData(swipeRefreshLayout);
            }
        });
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    /**
     * Posts a sticky RefreshTab(false) each time onScrolled finds the list at its top.
     */
    public void onScrolledToTop() {
        RxBusNew.getDefault().postSticky(new RefreshTab(false));
    }

    public void onScrolledToBottom() {
    }

    /**
     * Fetches page curPage (the callers set it to 1 first) and, on a successful response, replaces
     * the whole list with a new adapter. If the call fails, nothing changes and the refresh
     * animation is not ended here.
     */
    private void initData(RefreshLayout refreshlayout) {
        NetworkRequest.getInstance().getTopicTravelListAll(curPage, item_size).enqueue(new Callback<TopicTravelListAllBean>() {
            @Override
            public void onResponse(Call<TopicTravelListAllBean> call, Response<TopicTravelListAllBean> response) {
                if (response.isSuccessful()) {
                    // The body is read without a null check on a successful response; page_count
                    // and totalRows come from its paging block.
                    TravelListData = response.body().getApi_data();
                    page_count = response.body().getApi_page().getTotalPages();
                    totalRows = response.body().getApi_page().getTotalRows();
                    // A new LinearLayoutManager is set on each successful load, together with the
                    // new adapter below.
                    travelList.setLayoutManager(new LinearLayoutManager(getContext()));
                    if (refreshlayout != null) {
                        refreshlayout.finishRefresh();
                    }
                    // After each successful load the hint is shown for 2500 ms and then made
                    // INVISIBLE, which keeps its space in the layout.
                    updateHint.setVisibility(View.VISIBLE);
                    updateHint.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateHint.setVisibility(View.INVISIBLE);
                        }
                    }, 2500);
                    // A new adapter on each load discards the previous rows and load-more state,
                    // so a reload starts cleanly at page 1.
                    TopicTravelListAdapterNew = new TopicTravelListAdapterNew(R.layout.topic_travel_list_item_new, TravelListData);
                    // Sets the image loader shared by all NineGridView instances; the loader given
                    // here draws nothing and returns no cached bitmap.
                    NineGridView.setImageLoader(new GlideImageLoader());
                    TopicTravelListAdapterNew.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    TopicTravelListAdapterNew.setLoadMoreView(new CustomLoadMoreView());//自定义加载布局
                    TopicTravelListAdapterNew.removeAllHeaderView();
                    travelList.setAdapter(TopicTravelListAdapterNew);
                    // Holds the size of the first page, such as 10 when item_size is 10 and the
                    // page is full; the load-more check compares it with totalRows.
                    mCurrentCounter = TopicTravelListAdapterNew.getData().size();


                    TopicTravelListAdapterNew.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The clicked row's travelId is read from TravelListData by adapter
                            // position, and that position goes with the request together with
                            // detailType "0".
                            Intent intent = new Intent(getActivity(), TopicTravelDetailActivity.class).putExtra("travelId", TravelListData.get(position).getTravelId()).putExtra("detailType", "0").putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                    TopicTravelListAdapterNew.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // If the adapter holds fewer rows than one page (for example 7 with
                            // item_size 10), no further page exists and load-more ends with true;
                            // when the rows loaded reach totalRows (20 of 20), it ends with false
                            // instead.
                            if (TopicTravelListAdapterNew.getData().size() < item_size) {
                                TopicTravelListAdapterNew.loadMoreEnd(true);
                            } else {
                                if (mCurrentCounter >= totalRows) {
                                    TopicTravelListAdapterNew.loadMoreEnd(false);
                                } else {
                                    // The page is advanced before the request is sent. A failed
                                    // request steps it back and marks the load-more as failed.
                                    curPage++;
                                    Log.i("curPage", "" + curPage);
                                    NetworkRequest.getInstance().getTopicTravelListAll(curPage, item_size).enqueue(new Callback<TopicTravelListAllBean>() {
                                        @Override
                                        public void onResponse(Call<TopicTravelListAllBean> call, Response<TopicTravelListAllBean> response) {
                                            if (response.isSuccessful()) {
                                                TravelListDataUpdate = response.body().getApi_data();
                                                // Later pages are appended to the same adapter, and
                                                // mCurrentCounter is set to the new total (for
                                                // example 10 + 10 = 20) for the next end check.
                                                TopicTravelListAdapterNew.addData(TravelListDataUpdate);
                                                mCurrentCounter = TopicTravelListAdapterNew.getData().size();
                                                TopicTravelListAdapterNew.loadMoreComplete();
                                            } else {
                                                curPage--;
                                                TopicTravelListAdapterNew.loadMoreFail();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<TopicTravelListAllBean> call, Throwable t) {
                                            curPage--;
                                            TopicTravelListAdapterNew.loadMoreFail();
                                        }
                                    });
                                }

                            }


                        }
                    }, travelList);

                    // drop the subscription from an earlier load so updates are not handled twice
                    if (subscription != null && !subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                    // A NotAllupDate event names a page and an index within it. That page is
                    // fetched again and only the one row is replaced, so the rest of the list and
                    // the scroll position stay as they are.
                    subscription = RxBusNew.getDefault().toObservable(NotAllupDate.class).subscribe(new Subscriber<NotAllupDate>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(NotAllupDate notAllupDate) {
                            NetworkRequest.getInstance().getTopicTravelListAll(notAllupDate.getPage(), item_size).enqueue(new Callback<TopicTravelListAllBean>() {
                                @Override
                                public void onResponse(Call<TopicTravelListAllBean> call, Response<TopicTravelListAllBean> response) {
                                    // An unsuccessful response or an empty body leaves the row as
                                    // it is.
                                    if (!response.isSuccessful() || response.body() == null) {
                                        return;
                                    }

                                    int positoin = notAllupDate.getUpdate();
                                    Log.i("testuser", "" + notAllupDate.getPage() + "|" + positoin);
                                    // The index must lie within the page that came back; get
                                    // throws if the page now holds fewer rows.
                                    TopicTravelListAllBean.ApiDataBean topicTravelListAllBean = response.body().getApi_data().get(positoin);
                                    ((SimpleItemAnimator) travelList.getItemAnimator()).setSupportsChangeAnimations(false);
                                    travelList.getItemAnimator().setChangeDuration(0);
                                    // The absolute position is (page - 1) * item_size + index; for
                                    // page 3, index 4 and item_size 10 that is 2 * 10 + 4 = 24.
                                    TopicTravelListAdapterNew.setData((notAllupDate.getPage() - 1) * item_size + positoin, topicTravelListAllBean);


                                }

                                @Override
                                public void onFailure(Call<TopicTravelListAllBean> call, Throwable t) {

                                }
                            });
                        }
                    });


                }
            }

            @Override
            public void onFailure(Call<TopicTravelListAllBean> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the ad list with the argument "4" and, when api_code is "0" and data is non-empty,
     * shows the first entry in TravelAd. TravelAd must already have been assigned by initHeadView,
     * or the calls on it fail.
     */
    private void getTravelAd() {
        NetUtils<BaseListModel<TravelSelectAdBean>> netUtils = new NetUtils<>(getContext());
        netUtils.enqueue(NetworkRequest.getInstance().getTravelSelectAd("4"), new ResponseCallBack<BaseListModel<TravelSelectAdBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<TravelSelectAdBean> ObjectModel) {
                if (TextUtils.equals(ObjectModel.api_code, "0")) {
                    if (ObjectModel.getData() != null && ObjectModel.getData().size() > 0) {
                        TravelAd.setVisibility(View.VISIBLE);
                        if (ObjectModel.getData().size() > 0) {
                            ViewGroup.LayoutParams lp = TravelAd.getLayoutParams();

                            // The banner is as wide as the screen and a quarter as tall, so a
                            // 1080-pixel-wide screen gives 1080 x 270.
                            lp.width = getScreenSize(getContext());

                            lp.height = getScreenSize(getContext()) / 4;
                            TravelAd.setLayoutParams(lp);
                            TravelAd.setMaxWidth(getScreenSize(getContext()));
                            TravelAd.setMaxHeight(getScreenSize(getContext()) / 4);

                            GlideUtils.getInstance().loadImage(getContext(), ObjectModel.getData().get(0).getPicture(), TravelAd, R.mipmap.ic_defaul_4_1);
                        }
                        // A click opens TravelAdActivity with the id of the same first entry whose
                        // picture is shown.
                        TravelAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), TravelAdActivity.class).putExtra("bannerId", ObjectModel.getData().get(0).getId());
                                startActivity(intent);
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Inflates the header without a parent, loads the topic grid into it and assigns TravelAd
     * before getTravelAd runs, because that method writes into TravelAd.
     */
    private View initHeadView() {
        View heardView = LayoutInflater.from(getContext()).inflate(R.layout.activity_topic_travel_header, null);
        RecyclerView threeTopicList = heardView.findViewById(R.id.select_topic);
        TravelAd = heardView.findViewById(R.id.travel_select_ad);
        NetUtils<BaseListModel<ThreeTopicTravelBean>> netUtils = new NetUtils<>(getContext());
        netUtils.enqueue(NetworkRequest.getInstance().getThreeTopicTravel(), new ResponseCallBack<BaseListModel<ThreeTopicTravelBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<ThreeTopicTravelBean> ObjectModel) {
                if (TextUtils.equals(ObjectModel.api_code, "0")) {
                    // The list is kept in a field so the grid's click handler can look up cover,
                    // name and activityId by position.
                    TopicThreelistData = ObjectModel.getData();

                    // Three columns with nested scrolling turned off, so the grid moves with the
                    // outer list and does not scroll on its own.
                    threeTopicList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    threeTopicList.setNestedScrollingEnabled(false);
                    ThreeTopicTravelAdapter adapter = new ThreeTopicTravelAdapter(R.layout.three_topic_travel_item, TopicThreelistData);
                    threeTopicList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            startActivity(new Intent(getContext(), TopicTravelContentActivity.class).putExtra("topicIm", TopicThreelistData.get(position).getCover()).putExtra("topicTv", TopicThreelistData.get(position).getName()).putExtra("activityId", TopicThreelistData.get(position).getActivityId()));
                        }
                    });
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
        getTravelAd();
        return heardView;
    }

    /**
     * Image loader handed to NineGridView; it displays nothing and always reports no cached
     * bitmap.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            //用你熟悉的图片加载框架加载imageView

        }

        @Override
        public Bitmap getCacheImage(String url) {

            return null;
        }
    }

    @OnClick(R.id.add_travel)
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.add_travel:
                // A logged-in user goes to the add screen; anyone else is sent to LoginActivity
                // with openType 1.
                if (LoginUtils.isLogined()) {
                    startActivity(new Intent(getContext(), TopicTravelAddActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
        }
    }

    /**
     * Returns only the default display's width in pixels; the ad sizing uses it for both width and
     * height.
     */
    public static int getScreenSize(Context context) {
        // 创建了一张白纸
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 窗口的管理器
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 默认显示器
        windowManager.getDefaultDisplay().getMetrics(outMetrics);


        // 返回屏幕的宽度
        return outMetrics.widthPixels;

    }

    /**
     * Releases all three bus subscriptions. Each one is checked for null, since subscription is
     * created only after a successful load and the others only once initView has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (subscription1 != null && !subscription1.isUnsubscribed()) {
            subscription1.unsubscribe();
        }
    }

    /**
     * Pull-down header for SmartRefreshLayout laid out as one centred row: progress spinner,
     * arrow, a fixed spacer and status text. State changes swap the arrow for the spinner and
     * update the text.
     */
    public static class ClassicsHeader extends LinearLayout implements RefreshHeader {


        private PathsView mArrowView;
        private ImageView mProgressView;
        private ProgressDrawable mProgressDrawable;
        private TextView mHeaderText;

        public ClassicsHeader(Context context) {
            this(context, null);
        }

        public ClassicsHeader(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            setGravity(Gravity.CENTER);
            mHeaderText = new TextView(context);
            mProgressDrawable = new ProgressDrawable();
            mArrowView = new PathsView(context);
            mProgressView = new ImageView(context);
            mProgressView.setImageDrawable(mProgressDrawable);
            // Vector path data drawn by the arrow view; the arrow is turned 180 degrees when
            // releasing would start a refresh.
            String pathDef = "M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z";
            mArrowView.parserPaths(pathDef);

            // Spinner, arrow and the blank spacer each take 20 dp square; the text takes its own
            // size, and the header is at least 60 dp tall.
            addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setMinimumHeight(DensityUtil.dp2px(60));
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            // Translate makes the header move down together with the content instead of staying
            // fixed behind it.
            return SpinnerStyle.Translate;
        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        @Override
        public void onPulling(float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void onReleasing(float percent, int offset, int height, int extendHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {

            // The spinner runs from the start of the refresh animation until onFinish stops it.
            mProgressDrawable.start();

        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

        }

        /**
         * Shows the completion or failure text and returns 200, the time in milliseconds the
         * layout waits before closing the header so that text can be read.
         */
        @Override
        public int onFinish(@NonNull RefreshLayout layout, boolean success) {

            mProgressDrawable.stop();
            if (success) {
                mHeaderText.setText("刷新完成");
            } else {
                mHeaderText.setText("刷新失败");
            }
            return 200;
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // None and PullDownToRefresh share one branch, which sets the arrow's rotation back to
            // 0 after a release. Refreshing swaps the arrow for the spinner, and states not listed
            // leave the views unchanged.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mHeaderText.setText("下拉开始刷新");
                    mArrowView.setVisibility(VISIBLE);
                    mProgressView.setVisibility(GONE);
                    mArrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mHeaderText.setText("正在刷新");
                    mProgressView.setVisibility(VISIBLE);
                    mArrowView.setVisibility(GONE);
                    break;
                case ReleaseToRefresh:
                    mHeaderText.setText("释放立即刷新");
                    mArrowView.animate().rotation(180);
                    break;
            }
        }

        @Override
        public void setPrimaryColors(@ColorInt int... colors) {

        }
    }


}
