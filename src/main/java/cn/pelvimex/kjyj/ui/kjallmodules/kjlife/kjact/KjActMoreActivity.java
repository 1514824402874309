/*
 * Shows a two-column grid of activities for the id passed in the intent, with pull-to-refresh and
 * paged loading. initView sets up the grid, reads "id" and loads page 1; a refresh resets index to
 * 1 and loads again. Each page-1 response either shows the empty view or builds a new adapter
 * whose load-more listener requests later pages and appends them. index, page_count,
 * mCurrentCounter and travelSearchItemAdapter are shared between the page-1 callback and the
 * load-more callbacks.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjact;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.TravelSearchItemAdapter;
import cn.pelvimex.kjyj.kjbeans.TravelWithVipListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.bannernetview.CrashGridLayoutManager;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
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

public class KjActMoreActivity extends BaseActivity {

    /**
     * This is the 1-based number of the last page requested. Load-more raises it and refresh sets
     * it back to 1.
     */
    private int index = 1;

    /**
     * This is the page size sent with every request. It is also the limit below which a first load
     * counts as the whole list.
     */
    private int item_size = AutoItemPageSize.pageSize;

    /**
     * This is the total page count from the latest page-1 response. Load-more stops once index
     * reaches it.
     */
    private int page_count;

    @BindView(R.id.rec_act_more_list)
    RecyclerView recActMoreList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.search_et)
    EditText searchEt;

    @BindView(R.id.search_img)
    ImageView searchImg;

    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    private MaterialHeader mMaterialHeader;

    /**
     * This holds how many items the adapter has now. It is compared with the server's total row
     * count to decide whether more pages exist.
     */
    private int mCurrentCounter = 0;

    private TravelSearchItemAdapter travelSearchItemAdapter;

    private ImmersionBar mImmersionBar;

    /**
     * This id is read once from the intent and reused for refresh and load-more. If the intent has
     * no "id" extra, getStringExtra returns null and that replaces the empty default.
     */
    private String id = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_act_more;
    }

    @Override
    protected void initView() {

        mImmersionBar = ImmersionBar.with(this);

        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        initParms();

        id = getIntent().getStringExtra("id");

        initData("", id);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                initData("", id);
            }
        });

    }

    private void initData(final String keyword, final String id) {

        // Page 1 and later pages use this same call; only index differs between them.
        RetrofitService.getKjAllActivies("", "", "", "", id, index, item_size)
                .subscribe(new RxSubscribe<TravelWithVipListBean>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(TravelWithVipListBean actListBean) {
                        // The refresh spinner stops on any api_code and on an error.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (TextUtils.equals(actListBean.getApi_code(), "0")) {

                            TravelWithVipListBean.ApiPageBean page = actListBean.getApi_page();

                            // page_count and totalRows come from the page-1 response, and the
                            // load-more listener checks against them until the next refresh.
                            page_count = page.getTotalPages();

                            // This is captured by the listener below, so each new adapter compares
                            // against the total from its own page-1 response.
                            final int totalRows = page.getTotalRows();

                            final List<TravelWithVipListBean.ApiDataBean> api_data = actListBean.getApi_data();

                            // A null or empty list shows the empty view. Any earlier adapter stays
                            // attached to the hidden list.
                            if (api_data == null || api_data.size() == 0) {

                                recActMoreList.setVisibility(View.GONE);

                                emptylayout.setVisibility(View.VISIBLE);
                                emptytext.setText("暂无旅游活动");
                                emptyimt.setBackgroundResource(R.mipmap.kj_travel_empty);

                            } else {

                                emptylayout.setVisibility(View.GONE);
                                recActMoreList.setVisibility(View.VISIBLE);

                                // Every page-1 load builds a new adapter, so a refresh drops all
                                // pages that were appended before.
                                travelSearchItemAdapter = new TravelSearchItemAdapter(R.layout.item_travel_rank_vip_search, api_data);

                                travelSearchItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

                                travelSearchItemAdapter.setLoadMoreView(new CustomLoadMoreView());

                                recActMoreList.setAdapter(travelSearchItemAdapter);

                                travelSearchItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        // The position is looked up in api_data, the list captured
                                        // from this page-1 response, not in adapter.getData().
                                        String detailUrl = api_data.get(position).getDetailUrl();

                                        // This opens ActWebActivity and passes the item's detail
                                        // URL as the "actUrl" extra.
                                        startActivity(new Intent(KjActMoreActivity.this, ActWebActivity.class).putExtra("actUrl", detailUrl));

                                    }
                                });

                                mCurrentCounter = travelSearchItemAdapter.getData().size();

                                // The listener is registered with recActMoreList, and the adapter
                                // calls it when more rows are wanted.
                                travelSearchItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {

                                        // If the list holds fewer than one full page, there is
                                        // nothing more. For example, with item_size 10 and 7 rows,
                                        // 7 < 10, so loading ends and the true flag hides the end
                                        // view.
                                        if (travelSearchItemAdapter.getData().size() < item_size) {
                                            travelSearchItemAdapter.loadMoreEnd(true);
                                        } else {
                                            // With a full first page, the total decides. For
                                            // example, 10 rows against totalRows 10 ends loading;
                                            // against totalRows 25 (page_count 3) it goes on to
                                            // request page 2.
                                            if (mCurrentCounter >= totalRows) {
                                                travelSearchItemAdapter.loadMoreEnd(false);
                                            } else {
                                                // With index already at page_count, nothing is
                                                // requested and loading is ended.
                                                if (index < page_count) {

                                                    // The page number goes up before the request. A
                                                    // failed request rolls it back, so that page is
                                                    // asked for again on the next try.
                                                    index++;

                                                    RetrofitService.getKjAllActivies("", "", "", "", id, index, item_size)
                                                            .subscribe(new RxSubscribe<TravelWithVipListBean>(KjActMoreActivity.this) {
                                                                @Override
                                                                protected boolean showDialog() {
                                                                    return false;
                                                                }

                                                                @Override
                                                                protected void _onNext(TravelWithVipListBean actListBean) {

                                                                    List<TravelWithVipListBean.ApiDataBean> api_data = actListBean.getApi_data();

                                                                    // A non-"0" code or a null list counts as a failure.
                                                                    // An empty but non-null list is added and counts as
                                                                    // success.
                                                                    if (!TextUtils.equals(actListBean.getApi_code(), "0") || api_data == null) {
                                                                        index--;
                                                                        travelSearchItemAdapter.loadMoreFail();
                                                                        return;
                                                                    }

                                                                    travelSearchItemAdapter.addData(api_data);

                                                                    // The count is updated after the append. For
                                                                    // example, 10 + 10 = 20 against totalRows 25 keeps
                                                                    // load-more active for page 3.
                                                                    mCurrentCounter = travelSearchItemAdapter.getData().size();

                                                                    //完成本次加载
                                                                    travelSearchItemAdapter.loadMoreComplete();

                                                                }

                                                                // On error, the page is rolled back and the load is marked failed.
                                                                @Override
                                                                protected void _onError(String message) {
                                                                    index--;
                                                                    travelSearchItemAdapter.loadMoreFail();
                                                                }
                                                            });
                                                } else {
                                                    travelSearchItemAdapter.loadMoreEnd(false);
                                                }
                                            }
                                        }
                                    }
                                }, recActMoreList);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On a failed page-1 request, only the spinner stops; the list and empty
                        // view stay as they were.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void initParms() {

        // The cast needs the layout's refresh header to be a MaterialHeader; any other header type
        // throws ClassCastException here.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();

        // This is a two-column grid that scrolls vertically.
        CrashGridLayoutManager layoutManager = new CrashGridLayoutManager(KjActMoreActivity.this, 2, GridLayoutManager.VERTICAL, false);

        recActMoreList.setLayoutManager(layoutManager);

        recActMoreList.setHasFixedSize(true);

        recActMoreList.setNestedScrollingEnabled(false);

        // The decoration's column count of 2 matches the grid's span count, so spacing stays even
        // across both columns.
        recActMoreList.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the ImmersionBar that initView set up.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @OnClick({
            R.id.back,
            R.id.search_img
    })
    protected void onKjActMoreClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.search_img://查询
                break;
        }
    }
}
