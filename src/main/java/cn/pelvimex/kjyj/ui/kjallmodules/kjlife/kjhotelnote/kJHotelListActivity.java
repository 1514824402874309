/*
 * Shows a two-column, pull-to-refresh grid of hotels, fetched page by page for the id passed in
 * the launching Intent. initView sets up the status bar, refresh header and grid, reads the id and
 * starts the first request with a loading dialog. Pulling to refresh resets index to 1 and
 * requests again without a dialog. Each successful first-page response installs a new adapter,
 * whose load-more listener fetches further pages and appends them, keeping index and
 * mCurrentCounter up to date. Tapping a hotel opens HotelDetailActivity with that hotel's id.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import cn.pelvimex.kjyj.kjadapter.KjHotelListWithRankVipAdapter;
import cn.pelvimex.kjyj.kjbeans.KjHotelListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class kJHotelListActivity extends BaseActivity {
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    @BindView(R.id.rec)
    RecyclerView hotelRec;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MaterialHeader mMaterialHeader;
    private double longitude;
    private double latitude;
    /***********************
     * 分页
     ********************/
    private int index = 1; //分页索引
    /**
     * Also the load-more threshold: a first page with fewer items than this ends paging at once.
     */
    private int item_size = AutoItemPageSize.pageSize; //每次请求数量
    /**
     * Set from the adapter's size after the first page and after each appended page. It is
     * compared against totalRows to decide when paging stops.
     */
    private int mCurrentCounter = 0; //记录当前的条目数
    /**
     * Taken from totalPages in each first-page response; index is not advanced past it.
     */
    private int page_count; //总页数
    /**
     * Replaced in initView by the Intent's "id" extra, which is null if the extra is absent. The
     * same value is reused for refreshes and for later pages.
     */
    private String id = "";

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_k_jhotel_list;
    }

    /**
     * Only the back view is bound here, and it closes the activity.
     */
    @OnClick({R.id.back})
    protected void onkJHotelListClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .init();
        }
        // Runs before the first request so the grid layout and refresh header are configured
        // before any response arrives.
        initViewParams();
        id = getIntent().getStringExtra("id");
        initData(true, id);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1. The response builds a fresh adapter, so previously appended
                // pages are discarded.
                index = 1;
                initData(false, id);
            }
        });
    }

    /**
     * Requests page index for the given id, passing four empty strings and the coordinates as
     * fixed arguments. isShowDiaLog is returned from showDialog, so RxSubscribe's loading dialog
     * appears only for the initial load and never for refreshes.
     */
    private void initData(final boolean isShowDiaLog, final String id) {
        RetrofitService.getKjHotelListType(index, item_size, id, "", "", "", "", longitude, latitude)
                .subscribe(new RxSubscribe<KjHotelListBean>(this) {
                    @Override
                    protected boolean showDialog() {
                        return isShowDiaLog;
                    }

                    @Override
                    protected void _onNext(KjHotelListBean hotelListBean) {
                        // Ends the pull-to-refresh animation whether or not the page has items.
                        // The null check guards against the field being cleared.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Only api_code "0" is handled; any other code leaves the list as it is.
                        if (TextUtils.equals(hotelListBean.getApi_code(), "0")) {

                            KjHotelListBean.ApiPageBean api_page = hotelListBean.getApi_page();
                            // page_count and totalRows both come from this first-page response.
                            // totalRows is captured as a final local for the load-more closure, so
                            // later pages are compared against this total.
                            page_count = api_page.getTotalPages();
                            final int totalRows = api_page.getTotalRows();
                            final List<KjHotelListBean.ApiDataBean> api_data = hotelListBean.getApi_data();
                            if (api_data.size() == 0) {
                                emptylayout.setVisibility(View.VISIBLE);
                                emptyimt.setImageResource(R.mipmap.jd_empty);
                                hotelRec.setVisibility(View.GONE);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                hotelRec.setVisibility(View.VISIBLE);
                                // A new adapter is built per first-page load, so a refresh
                                // replaces both the loaded items and the old load-more listener.
                                final KjHotelListWithRankVipAdapter kjHotelListAdapter = new KjHotelListWithRankVipAdapter(R.layout.item_kjhotel_grid, api_data);
                                // The scale-in animation plays each time an item comes into view,
                                // not only the first time.
                                kjHotelListAdapter.isFirstOnly(false);
                                kjHotelListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                kjHotelListAdapter.setLoadMoreView(new CustomLoadMoreView());
                                hotelRec.setAdapter(kjHotelListAdapter);
                                kjHotelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Passes the tapped hotel's id to HotelDetailActivity as
                                        // the "id" extra.
                                        startActivity(new Intent(kJHotelListActivity.this, HotelDetailActivity.class).putExtra("id", api_data.get(position).getId()));
                                    }
                                });

                                // Starts the item count at the size of the first page.
                                mCurrentCounter = kjHotelListAdapter.getData().size();

                                kjHotelListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // Example: if item_size were 10 and the first page held 7
                                        // items, no further page can exist. Paging ends with
                                        // loadMoreEnd(true), which hides the end-of-list footer.
                                        if (kjHotelListAdapter.getData().size() < item_size) {
                                            kjHotelListAdapter.loadMoreEnd(true);
                                        } else {
                                            // Example: with totalRows 20 and two pages of 10
                                            // loaded, mCurrentCounter is 20, so the footer
                                            // switches to its end state instead of requesting
                                            // again.
                                            if (mCurrentCounter >= totalRows) {
                                                //数据全部加载完毕
                                                kjHotelListAdapter.loadMoreEnd(false);
                                            } else {
                                                //请求下一页数据
                                                if (index < page_count) {
                                                    // The index is raised before the request; if that
                                                    // request fails it is reset and the footer shows
                                                    // the failed state.
                                                    index++;
                                                    // Fetches the next page with the same id and
                                                    // coordinates, without a dialog.
                                                    RetrofitService.getKjHotelListType(index, item_size, id, "", "", "", "", longitude, latitude)
                                                            .subscribe(new RxSubscribe<KjHotelListBean>(kJHotelListActivity.this) {
                                                                @Override
                                                                protected boolean showDialog() {
                                                                    return false;
                                                                }

                                                                @Override
                                                                protected void _onNext(KjHotelListBean kjHotelListBean) {
                                                                    List<KjHotelListBean.ApiDataBean> api_data = kjHotelListBean.getApi_data();
                                                                    // A code other than "0" or a null list counts as a
                                                                    // failure, so index is rolled back and the next
                                                                    // load-more retries the same page.
                                                                    if (!TextUtils.equals(kjHotelListBean.getApi_code(), "0") || api_data == null) {
                                                                        index--;
                                                                        kjHotelListAdapter.loadMoreFail();
                                                                        return;
                                                                    }
                                                                    // Appends the page and then recounts, so the
                                                                    // totalRows check sees every loaded item.
                                                                    kjHotelListAdapter.addData(api_data);
                                                                    mCurrentCounter = kjHotelListAdapter.getData().size();
                                                                    kjHotelListAdapter.loadMoreComplete();
                                                                }

                                                                @Override
                                                                protected void _onError(String message) {
                                                                    index--;
                                                                    kjHotelListAdapter.loadMoreFail();
                                                                }
                                                            });
                                                } else {
                                                    // index has reached page_count, so paging ends even
                                                    // if the loaded count is still below totalRows.
                                                    kjHotelListAdapter.loadMoreEnd(false);
                                                }
                                            }
                                        }
                                    }
                                }, hotelRec);
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only the refresh animation is stopped; the current list and
                        // adapter stay as they were.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /***************************初始化******************/
    private void initViewParams() {
        refreshLayout.setEnableHeaderTranslationContent(false);
        // The refresh layout's header is used as a MaterialHeader, and this cast throws if the
        // layout supplies another header type.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);
        // A pull must travel 1.5 times the header height before a refresh is triggered.
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        // Two vertical columns. The spacing decoration is given the same span count, with edge
        // spacing on, so the gaps line up with the grid.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        hotelRec.setLayoutManager(layoutManager1);
        hotelRec.setHasFixedSize(true);
        hotelRec.setNestedScrollingEnabled(false);
        hotelRec.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_life), true));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar that initView configured.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
