/*
 * Shows a pull-to-refresh, paged list of topic travel posts under a header that holds a
 * three-column topic grid and an ad banner, plus a button that opens post creation or login.
 * initView installs the custom ClassicsHeader on the SmartRefreshLayout and calls initData. Each
 * successful first-page load builds a new adapter, and building its header fires separate requests
 * for the topics and the ad. Load-more appends later pages through the shared index, page_count
 * and mCurrentCounter fields, and a pull-to-refresh resets index to 1. ClassicsHeader switches its
 * arrow, spinner and text as the layout reports each refresh state.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.ThreeTopicTravelBean;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.beans.TravelSelectAdBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.ThreeTopicTravelAdapter;
import cn.pelvimex.kjyj.ui.activity.adapter.TopicTravelListAdapterDJ;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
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

public class PhotographFragmentDJ extends BaseFragment {

    /**
     * One-based number of the page last requested. Load-more raises it before sending a request
     * and lowers it again on a network failure. A refresh sets it back to 1.
     */
    private int index = 1;
    /**
     * Page size sent with every list request. It is also the threshold below which the loaded rows
     * count as a single short page.
     */
    private int item_size = AutoItemPageSize.pageSize;
    private TopicTravelListAdapterDJ travelListAdapterDJ;
    private List<ThreeTopicTravelBean> TopicThreelistData;
    private List<TopicTravelListAllBean.ApiDataBean> TravelListData;
    /**
     * Total pages reported by the latest first-page response. Load-more stops asking once index
     * reaches it.
     */
    private int page_count;
    private ImageView TravelAd;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.add_travel)
    FrameLayout addTravel;
    @BindView(R.id.travel_list)
    RecyclerView travelList;

    /**
     * Rows currently held by the adapter. It is set after the first page and after each appended
     * page, and compared with totalRows to decide when the list has ended.
     */
    private int mCurrentCounter = 0;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null for this fragment.
     */
    public static PhotographFragmentDJ newInstance() {

        PhotographFragmentDJ fragment = new PhotographFragmentDJ();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_travel_photograph_dj;
    }

    @Override
    protected void initView() {
        // Sets a static flag owned by TopicTravelOtherActivity before any data loads.
        TopicTravelOtherActivity.accountPhotoIsClick = true;

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1. initData then rebuilds the adapter, so rows
                // appended by earlier load-more calls are dropped.
                index = 1;
                initData(refreshLayout);
            }
        });
        // ClassicsHeader sets its own minimum height to 60 dp, which matches the header height
        // given here.
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        swipeRefreshLayout.setHeaderHeight(60f);


        // The first load passes null, so neither the success nor the failure path tries to finish
        // a refresh indicator.
        initData(null);
    }

    /**
     * Loads page `index` with item_size rows. A successful response replaces the layout manager,
     * adapter and header view, so earlier pages are dropped. A new header also re-requests the
     * three topics and the ad. On failure or a non-2xx response only the refresh is finished.
     */
    private void initData(final RefreshLayout refreshLayout) {
        Call<TopicTravelListAllBean> travelListAll = NetworkRequest.getInstance().getTopicTravelListAll(index, item_size);
        travelListAll.enqueue(new Callback<TopicTravelListAllBean>() {
            @Override
            public void onResponse(Call<TopicTravelListAllBean> call, Response<TopicTravelListAllBean> response) {
                if (response.isSuccessful()) {

                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }

                    /**
                     * 话题游记
                     */
                    TravelListData = response.body().getApi_data();
                    // totalRows is final so the load-more listener below can capture it. Every
                    // later load-more check compares against this first-page value, not against
                    // values in appended responses.
                    page_count = response.body().getApi_page().getTotalPages();
                    final int totalRows = response.body().getApi_page().getTotalRows();
                    // A fresh layout manager and adapter are created on every successful
                    // first-page load, which is what drops previously loaded pages.
                    travelList.setLayoutManager(new LinearLayoutManager(getContext()));

                    travelListAdapterDJ = new TopicTravelListAdapterDJ(R.layout.topic_travel_list_item_new, TravelListData);
                    NineGridView.setImageLoader(new GlideImageLoader());
                    travelListAdapterDJ.openLoadAnimation(1);
                    travelListAdapterDJ.setLoadMoreView(new CustomLoadMoreView());
                    travelListAdapterDJ.removeAllHeaderView();
                    travelListAdapterDJ.addHeaderView(initHeadView());
                    travelList.setAdapter(travelListAdapterDJ);

                    // Seeds the counter with the first page's row count, for example 10 when a
                    // full page of 10 arrives.
                    mCurrentCounter = travelListAdapterDJ.getData().size();
                    //列表项点击时间监听
                    travelListAdapterDJ.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            Toast.makeText(getActivity(), "position:" + position, Toast.LENGTH_SHORT).show();
                            switch (view.getId()) {
                                case R.id.travel_thumb_im:
                                    // Flips the like flag on the bean at the clicked position,
                                    // then setData writes it back so that row is redrawn.
                                    TopicTravelListAllBean.ApiDataBean apiDataBean = TravelListData.get(position);
                                    boolean myTravelLike = apiDataBean.isMyTravelLike();
                                    apiDataBean.setMyTravelLike(!myTravelLike);
                                    travelListAdapterDJ.setData(position, apiDataBean);
                                    break;
                            }
                        }
                    });

                    travelListAdapterDJ.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {

                            // Three cases are chosen in order. Example with item_size 10 and
                            // totalRows 30: if the first page returned 7 rows, 7 < 10 ends loading
                            // with loadMoreEnd(true). After three full pages, mCurrentCounter 30
                            // >= 30 ends with loadMoreEnd(false). Otherwise the next page is
                            // fetched while index < page_count.
                            if (travelListAdapterDJ.getData().size() < item_size) {
                                // 最后一页
                                travelListAdapterDJ.loadMoreEnd(true);
                            } else if (mCurrentCounter >= totalRows) {
                                // 当前 >= 总条数End
                                travelListAdapterDJ.loadMoreEnd(false);
                            } else {
                                // 有下一页
                                if (index < page_count) {
                                    // index advances before the request. onFailure subtracts 1
                                    // again, so a retry asks for the same page.
                                    index += 1;
                                    Call<TopicTravelListAllBean> getTopicList = NetworkRequest.getInstance().getTopicTravelListAll(index, item_size);
                                    getTopicList.enqueue(new Callback<TopicTravelListAllBean>() {
                                        @Override
                                        public void onResponse(Call<TopicTravelListAllBean> call, Response<TopicTravelListAllBean> response) {
                                            if (response.isSuccessful()) {
                                                List<TopicTravelListAllBean.ApiDataBean> api_data = response.body().getApi_data();
                                                // Appends the page, refreshes the counter, and calls
                                                // loadMoreComplete so the adapter can request the
                                                // next page on a later scroll.
                                                travelListAdapterDJ.addData(api_data);
                                                mCurrentCounter = travelListAdapterDJ.getData().size();
                                                travelListAdapterDJ.loadMoreComplete();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<TopicTravelListAllBean> call, Throwable t) {
                                            index -= 1;
                                            travelListAdapterDJ.loadMoreFail();
                                        }
                                    });
                                } else {
                                    // index has already reached page_count, so no further page
                                    // exists even though the row count is still short of
                                    // totalRows.
                                    travelListAdapterDJ.loadMoreEnd(false);
                                }
                            }
                        }
                    }, travelList);

                } else if (refreshLayout != null) {
                    // A non-2xx response ends the refresh as failed, which makes
                    // ClassicsHeader.onFinish show its failure text.
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onFailure(Call<TopicTravelListAllBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Requests ads with the argument "4". On api_code "0" with at least one item, it shows
     * TravelAd sized to the screen width and a quarter of that height, for example 1080×270 px on
     * a 1080 px wide screen. It loads the first item's picture with a placeholder and makes a tap
     * open TravelAdActivity with that item's link, picture and content. TravelAd must already
     * point at the current header, which initHeadView sets before calling this.
     */
    private void getTravelAd() {
        NetUtils<BaseListModel<TravelSelectAdBean>> netUtils = new NetUtils<>(getContext());
        netUtils.enqueue(NetworkRequest.getInstance().getTravelSelectAd("4"), new ResponseCallBack<BaseListModel<TravelSelectAdBean>>() {
            @Override
            public void onResponseCallback(final BaseListModel<TravelSelectAdBean> ObjectModel) {
                if (TextUtils.equals("0", ObjectModel.api_code)) {
                    if (ObjectModel.getData() != null && ObjectModel.getData().size() > 0) {
                        TravelAd.setVisibility(View.VISIBLE);
                    } else {
                        // A null or empty list returns early and leaves the banner's visibility as
                        // the layout defines it.
                        return;
                    }

                    if (ObjectModel.getData().size() > 0) {
                        ViewGroup.LayoutParams lp = TravelAd.getLayoutParams();
                        lp.width = getScreenSize(getContext());
                        lp.height = getScreenSize(getContext()) / 4;
                        TravelAd.setLayoutParams(lp);
                        TravelAd.setMaxWidth(getScreenSize(getContext()));
                        TravelAd.setMaxHeight(getScreenSize(getContext()) / 4);
                        GlideUtils.getInstance().loadImage(getContext(), ObjectModel.getData().get(0).getPicture(), TravelAd, R.mipmap.ic_defaul_4_1);
                    }
                    TravelAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), TravelAdActivity.class)
                                    .putExtra("hrefUrl", ObjectModel.getData().get(0).getHrefUrl())
                                    .putExtra("PicUrl", ObjectModel.getData().get(0).getPicture())
                                    .putExtra("content", ObjectModel.getData().get(0).getContent());
                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    /**
     * Inflates a new header without a parent and returns it at once. The topic and ad requests
     * fill it in asynchronously after it has been added to the adapter. Tapping a topic opens
     * TopicTravelContentActivity with that topic's cover, name and activity id. Because initData
     * calls this on every successful first-page load, each refresh re-requests both sections.
     */
    private View initHeadView() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.activity_topic_travel_header, null);
        final RecyclerView threeTopicList = header.findViewById(R.id.select_topic);
        // Stored in a field because getTravelAd's callback reads it. The field is reassigned each
        // time a new header is built.
        TravelAd = header.findViewById(R.id.travel_select_ad);
        NetUtils<BaseListModel<ThreeTopicTravelBean>> netUtils = new NetUtils<>(getContext());
        netUtils.enqueue(NetworkRequest.getInstance().getThreeTopicTravel(), new ResponseCallBack<BaseListModel<ThreeTopicTravelBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<ThreeTopicTravelBean> ObjectModel) {
                if (TextUtils.equals("0", ObjectModel.api_code)) {
                    /**
                     * 三个话题游记
                     */
                    TopicThreelistData = ObjectModel.getData();
                    // Three columns of topics, with nested scrolling turned off so the grid moves
                    // with the outer list.
                    threeTopicList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    threeTopicList.setNestedScrollingEnabled(false);
                    ThreeTopicTravelAdapter threeTopic = new ThreeTopicTravelAdapter(R.layout.three_topic_travel_item, TopicThreelistData);
                    threeTopicList.setAdapter(threeTopic);
                    threeTopic.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            startActivity(new Intent(getContext(), TopicTravelContentActivity.class)
                                    .putExtra("topicIm", TopicThreelistData.get(position).getCover())
                                    .putExtra("topicTv", TopicThreelistData.get(position).getName())
                                    .putExtra("activityId", TopicThreelistData.get(position).getActivityId())
                            );
                        }
                    });
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });

        // Must run after TravelAd is assigned above, since the ad callback writes to that field.
        getTravelAd();

        return header;
    }

    /**
     * Bound through PhotographFragmentDJ_ViewBinding. A logged-in user goes to
     * TopicTravelAddActivity; otherwise LoginActivity opens with openType 1.
     */
    @OnClick({R.id.add_travel})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.add_travel:
                if (LoginUtils.isLogined()) {
                    startActivity(new Intent(getContext(), TopicTravelAddActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
        }
    }

    /**
     * Returns the default display's width in pixels, not its height. getTravelAd uses it for both
     * banner dimensions.
     */
    public static int getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {

        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    /**
     * Refresh header for SmartRefreshLayout, built as a centered LinearLayout. It holds a spinner,
     * an arrow, a 20 dp spacer and a status text. The layout drives it through the callbacks
     * below. Its visible state comes from onStateChanged, onStartAnimator and onFinish; the other
     * callbacks do nothing.
     */
    public static class ClassicsHeader extends LinearLayout implements RefreshHeader {

        private PathsView mArrowView;
        private ImageView mProgressView;
        private TextView mHeaderText;
        private ProgressDrawable mProgressDrawable;


        public ClassicsHeader(Context context) {
            super(context);
            initView(context);
        }

        public ClassicsHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        /**
         * All three constructors route here, so a header created in code or inflated from XML gets
         * the same child views.
         */
        private void initView(Context context) {
            setGravity(Gravity.CENTER);
            mHeaderText = new TextView(context);
            mProgressDrawable = new ProgressDrawable();
            mArrowView = new PathsView(context);
            mProgressView = new ImageView(context);
            mProgressView.setImageDrawable(mProgressDrawable);
            // Parses the path data that mArrowView draws.
            mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
            // Spinner and arrow each take 20×20 dp. onStateChanged keeps only one of them visible
            // at a time.
            addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mHeaderText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 60 dp minimum height matches the height set through setHeaderHeight in the
            // fragment.
            setMinimumHeight(DensityUtil.dp2px(60));
        }

        @NonNull
        @Override
        public View getView() {
            return ClassicsHeader.this;//真实的视图就是自己，不能返回null
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;//指定为平移，不能null
        }

        @Override
        public void setPrimaryColors(@ColorInt int... colors) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
            // The spinner animation runs from the start of refreshing until onFinish stops it.
            mProgressDrawable.start();
        }

        @Override
        public int onFinish(@NonNull RefreshLayout layout, boolean success) {
            mProgressDrawable.stop();
            if (success) {
                // success mirrors the argument given to finishRefresh in the fragment: true on a
                // good response, false on a failure or non-2xx response.
                mHeaderText.setText("刷新完成");
            } else {
                mHeaderText.setText("刷新失败");
            }
            return 200;//延迟200毫秒之后再弹回
        }


        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }


        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // None and PullDownToRefresh show the arrow at 0° and hide the spinner.
            // ReleaseToRefresh turns the arrow to 180°. Refreshing swaps the arrow for the
            // spinner. Any other state leaves the views unchanged.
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
        public void onPulling(float percent, int offset, int height, int extendHeight) {
        }

        @Override
        public void onReleasing(float percent, int offset, int height, int extendHeight) {
        }

        @Override
        public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        }

    }

}
