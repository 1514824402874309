/*
 * Shows a paged list from getExperList with pull-to-refresh and load-more. initData fetches page
 * index with page size item_size; each first-page response builds a fresh adapter, records the
 * total pages and rows, and shows either the list or the empty view. The adapter's load-more
 * callback then moves index forward one page at a time, appending rows and tracking the loaded
 * count in mCurrentCounter until it reaches the total rows or the last page. A refresh resets
 * index to 1 and starts over.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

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
import cn.pelvimex.kjyj.kjadapter.ExperRegistListAdapter;
import cn.pelvimex.kjyj.kjbeans.ExperRegistListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ExperRegistListActivity extends BaseActivity {

    @BindView(R.id.rec_exper_list)
    RecyclerView recExper;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based number of the last page requested; it is raised before a next-page request and
     * lowered again if that request fails.
     */
    private int index = 1;
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Number of rows held by the current adapter, compared with the total rows to decide whether
     * more pages remain.
     */
    private int mCurrentCounter = 0;
    /**
     * Total pages from the latest first-page response; next-page responses do not update it.
     */
    private int page_count;
    private ImmersionBar mImmersionBar;
    private MaterialHeader mMaterialHeader;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exper_regist_list;
    }


    @OnClick({R.id.back
    })
    protected void onkJHotelListClicked(View view) {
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
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // The header must be fetched before initViewParams, which uses it.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        initViewParams();
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes initData rebuild the adapter, so a refresh replaces
                // the rows instead of appending to them.
                index = 1;
                initData();
            }
        });
    }

    private void initData() {
        RetrofitService.getExperList(index, item_size)
                .subscribe(new RxSubscribe<ExperRegistListBean>(ExperRegistListActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(ExperRegistListBean experRegistListBean) {
                        // The refresh spinner is stopped first, whatever the api_code, so a
                        // non-zero response still ends a pull-to-refresh.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (TextUtils.equals(experRegistListBean.getApi_code(), "0")) {
                            ExperRegistListBean.ApiPageBean page = experRegistListBean.getApi_page();
                            page_count = page.getTotalPages();
                            // totalRows is captured once from the first page and used by every
                            // later load-more check on this adapter.
                            final int totalRows = page.getTotalRows();
                            final List<ExperRegistListBean.ApiDataBean> api_data = experRegistListBean.getApi_data();
                            // An empty first page hides the list and shows the empty layout with
                            // its image.
                            if (api_data.size() == 0) {
                                emptylayout.setVisibility(View.VISIBLE);
                                emptyimt.setImageResource(R.mipmap.empty_address);
                                recExper.setVisibility(View.GONE);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                recExper.setVisibility(View.VISIBLE);
                                // A new adapter is built for each first-page response, so it drops
                                // any rows that were appended from earlier pages.
                                final ExperRegistListAdapter experRegistListAdapter = new ExperRegistListAdapter(R.layout.item_exper_regist_list, api_data);
                                experRegistListAdapter.isFirstOnly(false);
                                experRegistListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                experRegistListAdapter.setLoadMoreView(new CustomLoadMoreView());
                                recExper.setAdapter(experRegistListAdapter);
                                experRegistListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    }
                                });
                                // Reset to the first page's size for the new adapter.
                                mCurrentCounter = experRegistListAdapter.getData().size();
                                // Passing recExper ties the load-more trigger to this list.
                                experRegistListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // A first page shorter than item_size means there is
                                        // nothing more to fetch; this is the only end call that
                                        // passes true.
                                        if (experRegistListAdapter.getData().size() < item_size) {
                                            experRegistListAdapter.loadMoreEnd(true);
                                        } else {
                                            // Worked case: item_size 10, totalRows 25, page_count
                                            // 3. After page 1, 10 < 25 and index 1 < 3, so page 2
                                            // is requested and the count becomes 20; the next call
                                            // fetches page 3 and reaches 25; the call after that
                                            // sees 25 >= 25 and ends loading.
                                            if (mCurrentCounter >= totalRows) {
                                                experRegistListAdapter.loadMoreEnd(false);
                                            } else {
                                                // Requests stop at the last page; if index already
                                                // equals page_count nothing is sent and
                                                // loading is ended.
                                                if (index < page_count) {
                                                    // index is raised before the request so that the
                                                    // request names the next page; both failure paths
                                                    // below lower it again, so a retry asks for the same
                                                    // page.
                                                    index = index + 1;
                                                    //请求下一页数据
                                                    RetrofitService.getExperList(index, item_size)
                                                            .subscribe(new RxSubscribe<ExperRegistListBean>(ExperRegistListActivity.this) {
                                                                @Override
                                                                protected void _onNext(ExperRegistListBean experRegistListBean) {
                                                                    List<ExperRegistListBean.ApiDataBean> api_data = experRegistListBean.getApi_data();
                                                                    if (!TextUtils.equals(experRegistListBean.getApi_code(), "0") || api_data == null) {
                                                                        index = index - 1;
                                                                        experRegistListAdapter.loadMoreFail();
                                                                        return;
                                                                    }
                                                                    // Next-page rows are appended only on api_code
                                                                    // "0".
                                                                    experRegistListAdapter.addData(api_data);
                                                                    // The count follows the adapter's full data, so it
                                                                    // includes every page appended so far.
                                                                    mCurrentCounter = experRegistListAdapter.getData().size();
                                                                    experRegistListAdapter.loadMoreComplete();

                                                                }

                                                                @Override
                                                                protected void _onError(String message) {
                                                                    index = index - 1;
                                                                    experRegistListAdapter.loadMoreFail();
                                                                }

                                                            });
                                                } else {
                                                    experRegistListAdapter.loadMoreEnd(false);
                                                }

                                            }

                                        }

                                    }
                                }, recExper);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed first-page request only stops the spinner; any list already on
                        // screen is left as it was.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                });
    }

    private void initViewParams() {
        mMaterialHeader.setShowBezierWave(false);
        // Content stays touchable during refresh and loading, and over-scroll bounce and drag are
        // turned off.
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recExper.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recExper.setLayoutManager(layoutManager);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar setup made in initView.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

    }


}
