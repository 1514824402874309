/*
 * Shows a two-column paged grid of goods on which a coupon can be used, and opens a goods detail
 * page when an item is tapped. initView reads the filter from the launching intent, requests the
 * first page and sets up the grid. The first successful response builds the adapter and gives its
 * load-more listener the total page and row counts. That listener then fetches later pages by
 * advancing index, and it rolls index back when a fetch fails. An empty first page shows an
 * empty-state message instead of the list.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.CanUseCouponAdapter;
import cn.pelvimex.kjyj.kjbeans.CanUseCouponGoods;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CanUseCouponListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    private ImmersionBar mImmersionBar;
    //分页
    private int index = 1;
    /**
     * Page size sent with every request. A first page holding fewer items than this means every
     * row is already shown.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Total page count taken from the first response; load-more stops once index reaches it.
     */
    private int page_count;
    @BindView(R.id.rec_gooods_coupon_list)
    RecyclerView recGooodsCouponList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of items the adapter currently holds, compared against the first response's total row
     * count to decide when loading is finished.
     */
    private int mCurrentCounter = 0;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    /**
     * Filters for the goods request. initView fills one from the intent and sets the other to an
     * empty string.
     */
    private String id = "";
    private String tagId = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_can_use_coupon_list;
    }

    @OnClick({
            R.id.back,
    })
    protected void onCanUseCouponListClicked(View view) {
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
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // With a null intent nothing is requested and the grid is never configured.
        Intent intent = getIntent();
        if (intent != null) {
            // Both branches set the same title and differ only in the filter: when isActSkip is
            // true the list is filtered by tagId, otherwise by id.
            boolean actSkip = intent.getBooleanExtra("isActSkip", false);
            if (actSkip) {
                title.setText("商品列表");
                tagId = intent.getStringExtra("tagId");
                id = "";
            } else {
                title.setText("商品列表");
                tagId = "";
                id = intent.getStringExtra("id");
            }
            initData();
            initParams();
        }
    }

    private void initParams() {
        // Two columns, scrolling vertically and not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recGooodsCouponList.setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // relayout of the list itself.
        recGooodsCouponList.setHasFixedSize(true);
        recGooodsCouponList.setNestedScrollingEnabled(false);
        recGooodsCouponList.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true));
    }

    private void initData() {
        RetrofitService.getGoodsItemList(id, "", "", tagId, index, item_size).subscribe(new RxSubscribe<CanUseCouponGoods>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(CanUseCouponGoods canUseCouponGoods) {
                // Only api_code "0" is handled. Any other code leaves the refresh indicator
                // running and the screen unchanged.
                if (TextUtils.equals(canUseCouponGoods.getApi_code(), "0")) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    CanUseCouponGoods.ApiPageBean apiPage = canUseCouponGoods.getApi_page();
                    // The page and row totals come from the first response only and are not
                    // refreshed by later pages.
                    page_count = apiPage.getTotalPages();
                    final int totalRows = apiPage.getTotalRows();

                    final List<CanUseCouponGoods.ApiDataBean> api_data = canUseCouponGoods.getApi_data();
                    if (api_data != null && api_data.size() != 0) {
                        emptylayout.setVisibility(View.GONE);
                        recGooodsCouponList.setVisibility(View.VISIBLE);
                        // A new adapter is created for each successful first-page response and
                        // replaces any previous one.
                        final CanUseCouponAdapter canUseCouponAdapter = new CanUseCouponAdapter(R.layout.item_kjshop_member, api_data, "");
                        recGooodsCouponList.setAdapter(canUseCouponAdapter);
                        canUseCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                CanUseCouponGoods.ApiDataBean integralProductListBean = api_data.get(position);
                                String productId = integralProductListBean.getId();
                                Intent intent = new Intent(CanUseCouponListActivity.this, GoodsWebDetailActivity.class);
                                intent.putExtra("productId", productId);
                                intent.putExtra("detailUrl", integralProductListBean.getDetailUrl());
                                startActivity(intent);
                            }
                        });
                        // Starts the counter at the size of the first page.
                        mCurrentCounter = canUseCouponAdapter.getData().size();
                        canUseCouponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // Example with a page size of 20: a first page of 12 items gives
                                // 12 < 20, so loading ends at once with true passed to
                                // loadMoreEnd. A full first page of 20 falls through to the
                                // row-count check.
                                if (canUseCouponAdapter.getData().size() < item_size) {
                                    canUseCouponAdapter.loadMoreEnd(true);
                                } else {
                                    // When the items shown already cover totalRows, there is
                                    // nothing left to fetch.
                                    if (mCurrentCounter >= totalRows) {
                                        canUseCouponAdapter.loadMoreEnd(false);
                                    } else {
                                        // If index has reached page_count, loading is ended.
                                        if (index < page_count) {
                                            // Example with page_count 3: index moves 1 to 2, then
                                            // 2 to 3. On the next request 3 < 3 is false, so
                                            // loading ends.
                                            index = index + 1;
                                            RetrofitService.getGoodsItemList(id, "", "", tagId, index, item_size).subscribe(new RxSubscribe<CanUseCouponGoods>(CanUseCouponListActivity.this) {
                                                @Override
                                                protected void _onNext(CanUseCouponGoods canUseCouponGoods) {
                                                    List<CanUseCouponGoods.ApiDataBean> ApiData = canUseCouponGoods.getApi_data();
                                                    // A non-zero code or a missing list counts as a
                                                    // failure. Stepping index back makes the next
                                                    // load-more retry the same page instead of skipping
                                                    // it.
                                                    if (!TextUtils.equals(canUseCouponGoods.getApi_code(), "0") || ApiData == null) {
                                                        index = index - 1;
                                                        canUseCouponAdapter.loadMoreFail();
                                                        return;
                                                    }
                                                    canUseCouponAdapter.addData(ApiData);
                                                    // Refreshing the counter after appending lets the
                                                    // next request compare the new total against
                                                    // totalRows.
                                                    mCurrentCounter = canUseCouponAdapter.getData().size();
                                                    canUseCouponAdapter.loadMoreComplete();
                                                }

                                                @Override
                                                protected void _onError(String message) {
                                                    // A request error is handled like a bad response:
                                                    // the page number is restored and the adapter shows
                                                    // its load-fail state.
                                                    index = index - 1;
                                                    canUseCouponAdapter.loadMoreFail();
                                                }
                                            });
                                        } else {
                                            canUseCouponAdapter.loadMoreEnd(false);
                                        }
                                    }
                                }
                            }
                        }, recGooodsCouponList);
                    } else {
                        recGooodsCouponList.setVisibility(View.GONE);
                        emptylayout.setVisibility(View.VISIBLE);
                        emptytext.setText("暂无可使用优惠券的商品");
                        emptyimt.setBackgroundResource(R.mipmap.goods_list_empty);
                    }
                }
            }

            // First-page errors are ignored: the refresh indicator is not finished and no empty
            // state is shown.
            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar settings applied in initView.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the BindView fields and wires the back click handler. This must happen before
        // those fields are used.
        ButterKnife.bind(this);
    }
}
