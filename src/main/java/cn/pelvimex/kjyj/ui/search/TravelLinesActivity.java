/*
 * Shows a paged list of travel lines fetched with RetrofitService.getLines(index, item_size),
 * where pull-to-refresh reloads from page one and scrolling to the end appends the next page.
 * initView styles the status bar, sets up the list, issues the first request and installs the
 * refresh listener and the nested ClassicsHeader. Each successful response in initData builds a
 * fresh adapter. That adapter's load-more listener reads and writes the activity fields index,
 * page_count and mCurrentCounter. Tapping a row opens TravleLineDetailActivity with that line's
 * travelLineId extra.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.LineBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.search.adapter.TravelLineListAdapter;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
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

/**
 * Desc: 旅行线路列表
 */
public class TravelLinesActivity extends BaseActivity {


    @BindView(R.id.lines_rec)
    RecyclerView linesRec;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    private ImmersionBar mImmersionBar;
    /**
     * One-based number of the page last requested. Refresh resets it to 1, load-more raises it
     * before requesting, and a failed load-more lowers it again so the same page is retried.
     */
    private int index = 1;
    /**
     * Total page count from the latest first-page response, used to stop load-more at the last
     * page.
     */
    private int page_count;
    /**
     * Serves both as the page size sent to the server and as the threshold that tells a short
     * first page from a full one.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Number of rows the adapter holds right now, compared with the server's totalRows to decide
     * when every row is loaded.
     */
    private int mCurrentCounter = 0;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_lines;
    }

    @OnClick(R.id.back)
    protected void onTravelLinesClicked(View view) {
        // Only the back button is bound here, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        // The null check only guards the status-bar styling, so the rest of setup runs either way.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        // The layout manager must be set before initData, because the response handler attaches an
        // adapter to linesRec.
        initViewParams();
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts 1000 ms after the pull. It resets index to 1 so the new
                // adapter starts again from page one. finishRefresh runs right after initData is
                // called, not from the response callback.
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
        // Replaces the library's default header with the ClassicsHeader defined below.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Height 60 is the same figure as the 60 dp minimum height that ClassicsHeader sets for
        // itself.
        refreshLayout.setHeaderHeight(60);
    }

    private void initViewParams() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linesRec.setLayoutManager(layoutManager);
        // Each row is separated by the recycle_divider_line drawable.
        linesRec.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, R.drawable.recycle_divider_line));
    }

    /**
     * Requests page index and handles only responses whose api_code is "0". An empty page swaps
     * the list for the empty-state layout. Otherwise a new adapter replaces any earlier one, which
     * discards rows appended by previous load-mores. Other codes and errors leave the screen as it
     * was.
     */
    private void initData() {
        RetrofitService.getLines(index, item_size).subscribe(new RxSubscribe<LineBean>(this) {

            @Override
            protected void _onNext(LineBean lineBean) {
                if (TextUtils.equals(lineBean.getApi_code(), "0")) {
                    LineBean.ApiPageBean page = lineBean.getApi_page();
                    // page_count and totalRows come from the same response that fills the first
                    // adapter, and the load-more checks rely on both.
                    page_count = page.getTotalPages();
                    final int totalRows = page.getTotalRows();
                    final List<LineBean.ApiDataBean> api_data = lineBean.getApi_data();
                    if (api_data.size() == 0) {
                        emptylayout.setVisibility(View.VISIBLE);
                        linesRec.setVisibility(View.GONE);
                        emptytext.setText("什么都没找到");
                        emptyimt.setBackgroundResource(R.mipmap.search_empt);
                    } else {
                        emptylayout.setVisibility(View.GONE);
                        linesRec.setVisibility(View.VISIBLE);
                        // A new adapter is made on every call, so a refresh always starts from
                        // this page's rows only.
                        final TravelLineListAdapter travelLineListAdapter = new TravelLineListAdapter(R.layout.item_travel_line_layout, api_data);
                        travelLineListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                        travelLineListAdapter.setLoadMoreView(new CustomLoadMoreView());
                        linesRec.setAdapter(travelLineListAdapter);

                        travelLineListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The id is read from the api_data list at the tapped position.
                                String travelLineId = api_data.get(position).getTravelLineId();
                                Intent intent = new Intent(TravelLinesActivity.this, TravleLineDetailActivity.class);
                                intent.putExtra("travelLineId", travelLineId);
                                startActivity(intent);
                            }
                        });

                        // Seeds the counter with the first page's size. For example, 10 rows
                        // returned makes mCurrentCounter 10.
                        mCurrentCounter = travelLineListAdapter.getData().size();
                        travelLineListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // If the adapter holds fewer rows than one page, the first page
                                // was already the last. For example, 7 rows with item_size 10 ends
                                // loading, and true asks the adapter to hide its end-of-list view.
                                if (travelLineListAdapter.getData().size() < item_size) {
                                    travelLineListAdapter.loadMoreEnd(true);
                                } else {
                                    // Stops once every row the server reported is shown. For
                                    // example, with totalRows 25 and page size 10, after the third
                                    // page the counter is 25, so 25 >= 25 ends loading.
                                    if (mCurrentCounter >= totalRows) {
                                        travelLineListAdapter.loadMoreEnd(false);
                                    } else {
                                        // Guard against requesting past the last page; when index
                                        // equals page_count nothing is requested and
                                        // loading is ended instead.
                                        if (index < page_count) {
                                            // index is raised before the request is sent, so the
                                            // onError and onNext handlers must undo it when the
                                            // page is not added.
                                            index = index + 1;
                                            // This plain Subscriber ignores completion; a failed page
                                            // steps index back and marks the load-more as failed.
                                            RetrofitService.getLines(index, item_size).subscribe(new Subscriber<LineBean>() {
                                                @Override
                                                public void onCompleted() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // Steps the page number back so the next load-more
                                                    // asks for the same page again.
                                                    index = index - 1;
                                                    travelLineListAdapter.loadMoreFail();
                                                }

                                                @Override
                                                public void onNext(LineBean lineBean) {
                                                    List<LineBean.ApiDataBean> content = lineBean.getApi_data();
                                                    // A non-"0" code or a missing list counts as a
                                                    // failure, handled the same way as a network error.
                                                    if (!TextUtils.equals(lineBean.getApi_code(), "0") || content == null) {
                                                        index = index - 1;
                                                        travelLineListAdapter.loadMoreFail();
                                                        return;
                                                    }
                                                    // New rows are appended. The counter is refreshed
                                                    // from the adapter so the totalRows check sees the
                                                    // new total, and loadMoreComplete re-arms the next
                                                    // load-more.
                                                    travelLineListAdapter.addData(content);
                                                    mCurrentCounter = travelLineListAdapter.getData().size();
                                                    travelLineListAdapter.loadMoreComplete();
                                                }
                                            });
                                        } else {
                                            travelLineListAdapter.loadMoreEnd(false);
                                        }
                                    }
                                }
                            }
                        }, linesRec);
                    }
                }
            }

            // Errors from the first-page request are ignored, so the previous list or empty state
            // stays on screen.
            @Override
            protected void _onError(String message) {

            }
        });
    }


    /**
     * A pull-to-refresh header built entirely in code. A horizontal, centered LinearLayout holds a
     * spinner, an arrow drawn from path data, a 20 dp spacer and a status label. The refresh
     * layout drives it through the RefreshHeader callbacks, which switch the label, the arrow
     * rotation and which icon is visible.
     */
    public static class ClassicsHeader extends LinearLayout implements RefreshHeader {

        private TextView mHeaderText;

        private PathsView mArrowView;

        private ImageView mProgressView;
        private ProgressDrawable mProgressDrawable;

        /**
         * Every constructor ends in initView, so the child views exist whichever constructor
         * inflates or creates the header.
         */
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

        private void initView(Context context) {

            mHeaderText = new TextView(context);
            setGravity(Gravity.CENTER);

            mProgressDrawable = new ProgressDrawable();
            mArrowView = new PathsView(context);
            mProgressView = new ImageView(context);
            mProgressView.setImageDrawable(mProgressDrawable);
            mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
            // The order of the addView calls sets the left-to-right order: spinner, arrow, blank
            // gap, label. The three icons are 20 dp square each.
            addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            // An empty 20 dp view acts only as a gap between the icons and the text.
            addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // The 60 dp minimum keeps the header tall enough when the label is short.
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
            // Translate makes the header move together with the pulled content instead of staying
            // fixed behind it.
            return SpinnerStyle.Translate;
        }

        /**
         * 开始动画（开始刷新或者开始加载动画）
         */
        @Override
        public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
            // The spinner animates only between onStartAnimator and onFinish.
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
            return 200;
        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

        }

        /**
         * 下拉状态改变
         */
        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // None and PullDownToRefresh show the arrow at 0 degrees. ReleaseToRefresh animates it
            // to 180 degrees to signal that letting go will refresh. Refreshing swaps the arrow
            // for the spinner. Any other state leaves the views unchanged.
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
        public boolean isSupportHorizontalDrag() {
            // Returning false means horizontal drags are not forwarded, so onHorizontalDrag is
            // left empty.
            return false;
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
