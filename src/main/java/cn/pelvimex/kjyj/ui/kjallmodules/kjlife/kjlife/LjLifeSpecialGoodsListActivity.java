/*
 * Shows a two-column grid of goods, filtered by the product type and hotel ids taken from the
 * launching intent, with pull-to-refresh and paged load-more. initView styles the status bar, sets
 * up the refresh layout and the grid, then fetches page 1. A pull resets index to 1 and fetches
 * again. Each successful first-page response with data builds a new adapter and installs a
 * load-more listener, which requests later pages with the same ids and appends them. index,
 * page_count and mCurrentCounter are shared between the first fetch and the load-more callbacks,
 * and tapping an item opens a web detail screen for it.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.GoodsItemListBean;
import cn.pelvimex.kjyj.kjadapter.SpecialGoodsListMoreAdapter;
import cn.pelvimex.kjyj.kjbeans.LjLifeSpecialGoodsListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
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

public class LjLifeSpecialGoodsListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.rec_life_specialgoods_list)
    RecyclerView recLifeSpecialgoodsList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    /**
     * Taken from the refresh layout in initViewParams by a cast, so the layout must declare a
     * MaterialHeader or that cast throws.
     */
    private MaterialHeader mMaterialHeader;
    private ImmersionBar mImmersionBar;
    /**
     * 1-based number of the page last requested. A refresh resets it to 1, each load-more raises
     * it by one before sending, and a failed load-more lowers it again.
     */
    private int index = 1;
    /**
     * Total pages reported by the last successful first-page response; load-more stops asking once
     * index reaches it.
     */
    private int page_count;
    /**
     * Page size sent with every request. It is also the threshold for "first page was short, so
     * nothing more to load".
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Number of items the adapter currently holds; the load-more listener compares it with the
     * total row count.
     */
    private int mCurrentCounter = 0;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_lj_life_special_goods_list;
    }

    @OnClick({R.id.back})
    protected void onLjLifeSpecialGoodsListActClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {

        // The bar set up here is released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }

        // Lays out the grid and the refresh header before the first request, so the adapter set in
        // the response already has a layout manager.
        initViewParams();
        // Both extras are read once and captured by the refresh listener and by initData's
        // callbacks, so every refresh and every extra page uses the same filters.
        String productTypeId = getIntent().getStringExtra("productTypeId");
        String hotelId = getIntent().getStringExtra("hotelId");
        initData(productTypeId, hotelId);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes initData build a fresh adapter, which replaces the
                // old one together with any pages appended to it.
                index = 1;
                initData(productTypeId, hotelId);
            }
        });
    }

    /**
     * Requests page index of the list, passing an empty first argument. A successful non-empty
     * result installs a new adapter with its own load-more listener, and any earlier adapter is
     * dropped.
     */
    private void initData(String productTypeId, String hotelId) {
        RetrofitService.getItemLjLifeGoodsList("", productTypeId, hotelId, index, item_size).subscribe(new RxSubscribe<LjLifeSpecialGoodsListBean>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(LjLifeSpecialGoodsListBean ljLifeSpecialGoodsListBean) {
                // Only api_code "0" counts as success. On any other code, or on error, the refresh
                // spinner is stopped and the list stays as it was.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (TextUtils.equals(ljLifeSpecialGoodsListBean.getApi_code(), "0")) {

                    LjLifeSpecialGoodsListBean.ApiPageBean page = ljLifeSpecialGoodsListBean.getApi_page();

                    // totalPages is stored in the shared field, while totalRows stays local and is
                    // captured by this adapter's listener, so each listener checks against the
                    // total from its own first page.
                    page_count = page.getTotalPages();
                    int totalRows = page.getTotalRows();
                    List<LjLifeSpecialGoodsListBean.ApiDataBean> api_data = ljLifeSpecialGoodsListBean.getApi_data();
                    // An empty first page hides the grid and shows the placeholder image and text
                    // in its place.
                    if (api_data.size() == 0) {
                        recLifeSpecialgoodsList.setVisibility(View.GONE);
                        emptylayout.setVisibility(View.VISIBLE);
                        emptytext.setText("暂无");
                        emptyimt.setBackgroundResource(R.mipmap.goods_list_empty);

                    } else {
                        emptylayout.setVisibility(View.GONE);
                        recLifeSpecialgoodsList.setVisibility(View.VISIBLE);

                        // A new adapter is made on every successful load, so the adapter never
                        // carries items over from an earlier load.
                        SpecialGoodsListMoreAdapter specialGoodsListMoreAdapter = new SpecialGoodsListMoreAdapter(R.layout.item_kjshop_member, api_data);
                        specialGoodsListMoreAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                        specialGoodsListMoreAdapter.setLoadMoreView(new CustomLoadMoreView());
                        recLifeSpecialgoodsList.setAdapter(specialGoodsListMoreAdapter);

                        specialGoodsListMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                GoodsItemListBean goodsItemListBean = new GoodsItemListBean();
                                // Copies the tapped item's fields into a GoodsItemListBean and
                                // passes it, the product id and the detail URL to
                                // GoodsWebDetailActivity.
                                LjLifeSpecialGoodsListBean.ApiDataBean integralProductListBean = api_data.get(position);
                                String productId = integralProductListBean.getId();
                                goodsItemListBean.setId(productId);
                                goodsItemListBean.setName(integralProductListBean.getName());
                                goodsItemListBean.setPrice(integralProductListBean.getPrice());
                                goodsItemListBean.setStock(integralProductListBean.getStock());
                                goodsItemListBean.setSales(integralProductListBean.getSales());
                                goodsItemListBean.setPicture(integralProductListBean.getPicture());
                                Intent intent = new Intent(LjLifeSpecialGoodsListActivity.this, GoodsWebDetailActivity.class);
                                intent.putExtra("productId", productId);
                                intent.putExtra("goodsItemBean", goodsItemListBean);
                                intent.putExtra("detailUrl", integralProductListBean.getDetailUrl());
                                startActivity(intent);
                            }
                        });


                        //当前数据总量
                        mCurrentCounter = specialGoodsListMoreAdapter.getData().size();

                        //上啦加载更多监听
                        specialGoodsListMoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // If the first page held fewer than item_size items, there is no
                                // further page, and loading ends with true; the other end paths
                                // pass false. Example: item_size 10 and a first page of 7 items
                                // gives 7 < 10, so it ends here. With 10 items, 25 total rows and
                                // 3 pages, each request adds a page: 10 → 20 → 25, and index goes
                                // 2 → 3. At 25 ≥ 25 the next request ends loading.
                                if (specialGoodsListMoreAdapter.getData().size() < item_size) {
                                    specialGoodsListMoreAdapter.loadMoreEnd(true);

                                } else {
                                    //判断是否当前显示条目 等于或者大于总数据条目 条目也是关闭上啦加载更多效果
                                    if (mCurrentCounter >= totalRows) {
                                        //数据全部加载完毕
                                        specialGoodsListMoreAdapter.loadMoreEnd(false);
                                    } else {
                                        // A second guard, based on the page count. When index has
                                        // already reached page_count, nothing is requested and
                                        // loading is ended.
                                        if (index < page_count) {
                                            // The page number advances before the request is sent.
                                            // If the request fails, it is stepped back so the
                                            // next attempt asks for the same page.
                                            index = index + 1;

                                            // Uses the same ids and page size as the first load,
                                            // with only the raised page number changed.
                                            RetrofitService.getItemLjLifeGoodsList("", productTypeId, hotelId, index, item_size).subscribe(new RxSubscribe<LjLifeSpecialGoodsListBean>(LjLifeSpecialGoodsListActivity.this) {
                                                @Override
                                                protected void _onNext(LjLifeSpecialGoodsListBean ljLifeSpecialGoodsListBean) {
                                                    List<LjLifeSpecialGoodsListBean.ApiDataBean> api_data = ljLifeSpecialGoodsListBean.getApi_data();
                                                    // A code other than "0", or a null list, counts as a
                                                    // failure. An empty list with code "0" is appended
                                                    // as nothing and completes normally.
                                                    if (!TextUtils.equals(ljLifeSpecialGoodsListBean.getApi_code(), "0") || api_data == null) {
                                                        index = index - 1;
                                                        specialGoodsListMoreAdapter.loadMoreFail();
                                                        return;
                                                    }
                                                    specialGoodsListMoreAdapter.addData(api_data);

                                                    // Updating the count here is what lets the totalRows
                                                    // check end loading later.
                                                    mCurrentCounter = specialGoodsListMoreAdapter.getData().size();
                                                    specialGoodsListMoreAdapter.loadMoreComplete();


                                                }

                                                @Override
                                                protected void _onError(String message) {
                                                    // A transport error rolls index back the same way,
                                                    // so the next try asks for the same page.
                                                    index = index - 1;
                                                    specialGoodsListMoreAdapter.loadMoreFail();
                                                }
                                            });


                                        } else {
                                            // index has reached page_count even though fewer than
                                            // totalRows items are shown, so loading is ended
                                            // anyway.
                                            specialGoodsListMoreAdapter.loadMoreEnd(false);
                                        }
                                    }

                                }

                            }
                        }, recLifeSpecialgoodsList);
                    }


                }
            }

            @Override
            protected void _onError(String message) {
                // On a failed first load only the spinner stops. The grid or placeholder from the
                // last successful load stays on screen.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void initViewParams() {
        //下拉刷新
        mMaterialHeader = ((MaterialHeader) refreshLayout.getRefreshHeader());
        refreshLayout.setEnableHeaderTranslationContent(false);//下拉Header是否跟随手指
        mMaterialHeader.setShowBezierWave(false);

        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作
        refreshLayout.setHeaderTriggerRate(1.5f);//Header触发刷新的位置 默认1.0（刷新高度与Header高度的比率）


        refreshLayout.setEnableNestedScroll(true);//如果Content是AbsListView、ScrollView、WebView、RecyclerView 以外的View，可以尝试使用嵌套滚动
        refreshLayout.setEnableOverScrollBounce(false);//是否开启越界回弹
        refreshLayout.setEnableOverScrollDrag(false);

        // Two vertical columns. The decoration below is also given span count 2, and both must
        // match for the spacing to line up.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recLifeSpecialgoodsList.setLayoutManager(layoutManager);
        recLifeSpecialgoodsList.setHasFixedSize(true);
        recLifeSpecialgoodsList.setNestedScrollingEnabled(false);
        recLifeSpecialgoodsList.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The status bar helper is released after the activity's own teardown.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
