/*
 * Shows a paged list of sojourn entries for the id passed in the intent, with pull-to-refresh and
 * load-more. initView sets up the status bar, the refresh layout and the list, reads the id, then
 * loads page 1; each pull-to-refresh resets to page 1 and loads again. A successful first-page
 * response replaces the adapter. The new adapter's load-more listener then fetches later pages and
 * appends them. It shares index, page_count and mCurrentCounter with that listener to decide when
 * to stop. An empty first page swaps the list for an empty-state layout.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.SojournListAdapter;
import cn.pelvimex.kjyj.kjbeans.SojournList;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 *  旅居列表
 **/

public class SojournListActivity extends BaseActivity {

    @BindView(R.id.rec_sojourn_list)
    RecyclerView recSojournList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    private ImmersionBar mImmersionBar;
    private MaterialHeader mMaterialHeader;
    /**
     * One-based page number of the last page requested; load-more raises it before a request and
     * lowers it again when that request fails.
     */
    private int index = 1;
    /**
     * Number of items the current adapter holds, compared with the server's totalRows to decide
     * whether more pages exist.
     */
    private int mCurrentCounter = 0;
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Total page count from the most recent first-page response; load-more sends no further
     * request once index reaches it.
     */
    private int page_count;
    /**
     * Sent with every page request; replaced in initView by the "id" intent extra, which may be
     * null if the extra is absent.
     */
    private String couponId = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_list;
    }


    @OnClick({R.id.back})
    protected void onSojournListClicked(View view) {

        // Only the back view is bound here, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        // Runs before the first load so the list has its layout manager and the refresh header is
        // styled before data arrives.
        initViewParams();
        // Read before initData because every request sends couponId.
        couponId = getIntent().getStringExtra("id");
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page 1; the resulting response builds a fresh
                // adapter, dropping pages appended earlier.
                index = 1;
                initData();

            }
        });
    }

    /**
     * Loads the page at index and, on success, rebuilds the list and its load-more logic from that
     * response.
     */
    private void initData() {

        RetrofitService.getSojournList(index, item_size, couponId)
                .subscribe(new RxSubscribe<SojournList>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(SojournList sojournList) {
                        // The refresh is finished on every response, including non-"0" codes, so
                        // the header stops spinning whatever the result.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Only api_code "0" changes the list. Any
                        // other code leaves the list as it was.
                        if (TextUtils.equals(sojournList.getApi_code(), "0")) {
                            SojournList.ApiPageBean page = sojournList.getApi_page();
                            page_count = page.getTotalPages();
                            // Captured as final so the load-more listener compares against the
                            // total from this first-page response, not a later one.
                            final int totalRows = page.getTotalRows();
                            final List<SojournList.ApiDataBean> api_data = sojournList.getApi_data();
                            if (api_data.size() == 0) {
                                recSojournList.setVisibility(View.GONE);
                                emptylayout.setVisibility(View.VISIBLE);
                                emptytext.setText("暂无旅居");
                                emptyimt.setBackgroundResource(R.mipmap.travel_act_list_empty);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                recSojournList.setVisibility(View.VISIBLE);
                                // A new adapter each time means each refresh gets its own
                                // load-more listener, bound to this response's list and totals.
                                final SojournListAdapter sojournListAdapter = new SojournListAdapter(R.layout.item_sojourn_list, api_data);
                                recSojournList.setAdapter(sojournListAdapter);

                                sojournListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        SojournList.ApiDataBean apiDataBean = api_data.get(position);
                                        startActivity(new Intent(SojournListActivity.this, SojournWebActivity.class).putExtra("detailUrl", apiDataBean.getDetailUrl()));
                                    }
                                });

                                // Resets the counter to the first page's size so load-more counts
                                // from the newly shown data.
                                mCurrentCounter = sojournListAdapter.getData().size();
                                sojournListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // A first page shorter than item_size means there is no
                                        // next page, so loading ends with the end footer hidden
                                        // (true).
                                        if (sojournListAdapter.getData().size() < item_size) {
                                            sojournListAdapter.loadMoreEnd(true);
                                        } else {
                                            // Example with item_size 10 and totalRows 25: after
                                            // pages 1, 2 and 3 the counter is 10, 20, then 25. The
                                            // 25 >= 25 check ends loading with the "no more"
                                            // footer shown (false).
                                            if (mCurrentCounter >= totalRows) {
                                                sojournListAdapter.loadMoreEnd(false);
                                            } else {
                                                // A further page is requested only while index is
                                                // below the server's totalPages. When this check
                                                // fails, no request is sent and loading is ended.
                                                if (index < page_count) {
                                                    index++;
                                                    // Sends the same couponId and page size as the first
                                                    // load, only with the raised index.
                                                    RetrofitService.getSojournList(index, item_size, couponId)
                                                            .subscribe(new RxSubscribe<SojournList>(SojournListActivity.this) {
                                                                @Override
                                                                protected boolean showDialog() {
                                                                    return false;
                                                                }

                                                                @Override
                                                                protected void _onNext(SojournList sojournList) {
                                                                    List<SojournList.ApiDataBean> api_data = sojournList.getApi_data();
                                                                    // A non-"0" code or a null list is treated as a
                                                                    // failure, just like a network error.
                                                                    if (!TextUtils.equals(sojournList.getApi_code(), "0") || api_data == null) {
                                                                        // Undoes the increment so the next load-more request
                                                                        // asks for the same page again.
                                                                        index--;
                                                                        sojournListAdapter.loadMoreFail();
                                                                        return;
                                                                    }
                                                                    sojournListAdapter.addData(api_data);
                                                                    // Updated after appending so the next load-more
                                                                    // request compares the full count against totalRows.
                                                                    mCurrentCounter = sojournListAdapter.getData().size();
                                                                    sojournListAdapter.loadMoreComplete();
                                                                }

                                                                @Override
                                                                protected void _onError(String message) {
                                                                    index--;
                                                                    sojournListAdapter.loadMoreFail();
                                                                }
                                                            });
                                                } else {
                                                    sojournListAdapter.loadMoreEnd(false);
                                                }
                                            }
                                        }
                                    }

                                }, recSojournList);
                            }


                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On error the list is left as it was; only the refresh animation is
                        // stopped.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Styles the pull-down header and sets up a vertical list; the header in the layout must be a
     * MaterialHeader or the cast below throws.
     */
    private void initViewParams() {
        //设置滑动下拉框不遮挡内容
        refreshLayout.setEnableHeaderTranslationContent(false);
        //设置下拉框样式
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setHeaderTriggerRate(1.5f);
        //设置滑动越边界是否回弹属性
        refreshLayout.setEnableOverScrollBounce(false);
        // 禁止越界拖动
        refreshLayout.setEnableOverScrollDrag(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recSojournList.setHasFixedSize(true);
        recSojournList.setLayoutManager(linearLayoutManager);
        recSojournList.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The bar set up in initView is released so it does not outlive the activity.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

    }
}
