/*
 * Shows a paged list of activities fetched through RetrofitService.getActies, with pull-to-refresh
 * and load-more. initView sets up the RecyclerView, requests page 1 through initData, then
 * installs the refresh listener and the custom ClassicsHeader. Each successful first-page response
 * builds a fresh TravelSpecialListAdapter, so a refresh replaces the list rather than appending to
 * it. Later pages are appended by the adapter's load-more callback, which shares index, page_count
 * and mCurrentCounter with initData. An empty page or an error swaps the list for the empty
 * layout, and tapping a row opens NewWebActivity with that row's detail URL, contact and activity
 * id.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.NearByActBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.ui.search.adapter.TravelSpecialListAdapter;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import rx.Subscriber;

public class ActiesListActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * Page number sent with the next request. It starts at 1, goes back to 1 on pull-to-refresh,
     * is raised before each load-more request and is lowered again when that request fails.
     */
    private int index = 1;
    /**
     * Rows asked for per page. Load-more also compares against it, because a first page shorter
     * than this means there is nothing more to load.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Total page count from the page-1 response's api_page. Load-more stops requesting once index
     * reaches it.
     */
    private int page_count;
    /**
     * Rows the adapter currently holds. It is set from the first page and updated after each
     * appended page, then compared with the server's totalRows to detect the end.
     */
    private int mCurrentCounter = 0;//已加载的数据条数

    @BindView(R.id.acties_rec)
    RecyclerView actiesRec;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("旅居生活");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_acties_list;
    }

    @Override
    protected void initView() {
        initViewParams();
        initData();
        refreshData();
    }

    private void initViewParams() {
       LinearLayoutManager layoutManager1=new LinearLayoutManager(this);
       layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        actiesRec.setLayoutManager(layoutManager1);
        actiesRec.addItemDecoration(new MyDividerItemDecoration(this, 0, R.drawable.recycle_divider_line));
    }

    private void refreshData() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload waits 1000 ms after the pull, then resets to page 1 and calls
                // initData. finishRefresh runs right after the request is sent, so the header
                // retracts without waiting for the response.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        index = 1;
                        initData();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 60 matches the 60 dp minimum height that ClassicsHeader sets on itself.
        refreshLayout.setHeaderHeight(60);
    }

    private void initData() {
        // The four empty strings are passed unchanged; only index and item_size differ between
        // calls. RxSubscribe gets this activity and routes failures to _onError as a message
        // string.
        RetrofitService.getActies("", "", "", "", index, item_size).subscribe(
                new RxSubscribe<NearByActBean>(ActiesListActivity.this) {
                    @Override
                    protected void _onNext(NearByActBean nearByActBean) {
                        NearByActBean.ApiPageBean apiPageBean = nearByActBean.getApi_page();
                        // page_count and the captured totalRows come only from this first-page
                        // response; load-more responses never update them, so every end check uses
                        // the counts seen at page 1.
                        page_count = apiPageBean.getTotalPages();
                        final int totalRows = apiPageBean.getTotalRows();
                        final List<NearByActBean.ApiDataBean> activityList = nearByActBean.getApi_data();

                        if (activityList.size() == 0) {//空数据
                            emptylayout.setVisibility(View.VISIBLE);
                            actiesRec.setVisibility(View.GONE);
                            emptytext.setText("什么都没找到");
                            emptyimt.setBackgroundResource(R.mipmap.search_empt);
                        } else {
                            emptylayout.setVisibility(View.GONE);
                            actiesRec.setVisibility(View.VISIBLE);
                            // A new adapter is attached on every successful initData, so after a
                            // pull-to-refresh any appended pages are dropped and the list starts
                            // again from page 1.
                            final TravelSpecialListAdapter travelSpecialListAdapter = new TravelSpecialListAdapter(R.layout.item_travel_speciallist_layout, activityList);
                            travelSpecialListAdapter.openLoadAnimation(1);
                            travelSpecialListAdapter.setLoadMoreView(new CustomLoadMoreView());
                            actiesRec.setAdapter(travelSpecialListAdapter);

                            //adapter的点击事件
                            travelSpecialListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The tapped row is looked up by position in activityList, the
                                    // list the adapter was built with.
                                    NearByActBean.ApiDataBean actiesDataBean = activityList.get(position);
                                    Intent intent = new Intent(ActiesListActivity.this, NewWebActivity.class);
                                    intent.putExtra("detailUrl", actiesDataBean.getDetailUrl());
                                    intent.putExtra("contactPhone", actiesDataBean.getContact());
                                    intent.putExtra("actId", actiesDataBean.getActivityId());
                                    startActivity(intent);
                                }
                            });

                            mCurrentCounter = travelSpecialListAdapter.getData().size();
                            // Load-more picks one of three outcomes. If the adapter holds fewer
                            // rows than item_size, the first page was short, and the list ends
                            // with the footer hidden. If mCurrentCounter has reached totalRows,
                            // the list ends with the end footer shown. Otherwise the next page is
                            // fetched. Example: with item_size 10 and totalRows 25, pages 2 and 3
                            // bring the count to 20 and then 25, and the next trigger ends the
                            // list because 25 >= 25.
                            travelSpecialListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    //没有达到更新数量
                                    if (travelSpecialListAdapter.getData().size() < item_size) {
                                        travelSpecialListAdapter.loadMoreEnd(true);
                                    } else if (mCurrentCounter >= totalRows) {
                                        travelSpecialListAdapter.loadMoreEnd(false);
                                    } else {
                                        // If index has already reached page_count, nothing is
                                        // requested and loading is ended.
                                        if (index < page_count) {
                                            // index is advanced before the request goes out, so
                                            // the request carries the page being asked for.
                                            index++;
                                            // This request uses a plain Subscriber rather than
                                            // RxSubscribe. A failure steps index back and marks the
                                            // load-more as failed, so the page can be retried.
                                            RetrofitService.getActies("", "", "", "", index, item_size).subscribe(
                                                    new Subscriber<NearByActBean>() {
                                                        @Override
                                                        public void onCompleted() {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            index--;
                                                            travelSpecialListAdapter.loadMoreFail();
                                                        }

                                                        @Override
                                                        public void onNext(NearByActBean nearByActBean) {
                                                            List<NearByActBean.ApiDataBean> activityList2 = nearByActBean.getApi_data();
                                                            // A missing data list is treated like a transport
                                                            // error, not as the end of the data.
                                                            if (activityList2 == null) {
                                                                index--;
                                                                travelSpecialListAdapter.loadMoreFail();
                                                                return;
                                                            }
                                                            // The count is taken again from the adapter after
                                                            // appending, so it reflects the rows actually held.
                                                            // loadMoreComplete lets the next scroll to the
                                                            // bottom trigger another request.
                                                            travelSpecialListAdapter.addData(activityList2);
                                                            mCurrentCounter = travelSpecialListAdapter.getData().size();
                                                            travelSpecialListAdapter.loadMoreComplete();
                                                        }
                                                    }

                                            );

                                        } else {
                                            travelSpecialListAdapter.loadMoreEnd(false);
                                        }
                                    }

                                }
                            }, actiesRec);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reuse the empty layout and show RxSubscribe's message where the
                        // list would be.
                        emptylayout.setVisibility(View.VISIBLE);
                        actiesRec.setVisibility(View.GONE);
                        emptytext.setText(message);
                        emptyimt.setBackgroundResource(R.mipmap.search_empt);

                    }
                }

        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Refresh header built in code: a progress spinner, an arrow, a 20 dp spacer and a status
     * label in a centered row. SmartRefreshLayout drives it through the RefreshHeader callbacks.
     * Only onStartAnimator, onFinish and onStateChanged do any work; between them they switch
     * which of the arrow and spinner is visible and what the label says.
     */
    public static class ClassicsHeader extends LinearLayout implements RefreshHeader {

        private ProgressDrawable mProgressDrawable;
        private TextView mHeaderText;
        private PathsView mArrowView;
        private ImageView mProgressView;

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
         * All three constructors end here, so the header looks the same whether it is built in
         * code or inflated. Both the spinner and the arrow start visible until the first
         * onStateChanged hides one of them.
         */
        private void initView(Context context) {
            setGravity(Gravity.CENTER);

            mHeaderText = new TextView(context);
            mProgressDrawable = new ProgressDrawable();
            mArrowView = new PathsView(context);
            mProgressView = new ImageView(context);
            mProgressView.setImageDrawable(mProgressDrawable);

            mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");

            addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            setMinimumHeight(DensityUtil.dp2px(60));
        }

        @NonNull
        @Override
        public View getView() {
            return this;//真实的视图就是自己，不能返回null
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            // Translate makes the header slide down with the pulled content.
            return SpinnerStyle.Translate;//指定为平移，不能null
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
            // The spinner animates from the start of the refresh until onFinish stops it.
            mProgressDrawable.start();
        }

        @Override
        public int onFinish(@NonNull RefreshLayout layout, boolean success) {
            mProgressDrawable.stop();
            if (success) {
                mHeaderText.setText("刷新完成");
            } else {
                mHeaderText.setText("刷新失败");
            }
            // 500 is the delay in milliseconds before the header retracts, which leaves the
            // success or failure text on screen briefly.
            return 500;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // None and PullDownToRefresh show the arrow at its resting rotation. ReleaseToRefresh
            // turns it 180 degrees to signal that letting go will refresh. Refreshing swaps the
            // arrow for the spinner, and any other state leaves the views as they are.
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
                default:
                    break;
            }
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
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
        public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        }

        @Override
        public void setPrimaryColors(@ColorInt int... colors) {
        }
    }
}
