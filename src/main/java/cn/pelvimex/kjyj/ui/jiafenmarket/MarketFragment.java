/*
 * Builds the points market screen: a banner image, a paged grid of goods categories with dot
 * indicators, a horizontal row of recommended goods, and a three-column grid of goods grouped
 * under section headers. initView styles the status bar, sizes and configures the views, then
 * calls initData, which sends three independent requests whose responses fill those areas in any
 * order. Pull-to-refresh clears the dots and calls initData again. pageCount, curIndex, mPagerList
 * and inflater are shared by the category response, setOvalLayout and the pager listener. Tapping
 * a category opens SecondMarketActivity with its absolute index; tapping a goods item opens
 * GoodsWebDetailActivity with a GoodsItemListBean built from it.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.CommandImg;
import cn.pelvimex.kjyj.beans.GoodsItemListBean;
import cn.pelvimex.kjyj.beans.MarketBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenmarket.choosetypes.GridViewAdapter;
import cn.pelvimex.kjyj.ui.jiafenmarket.choosetypes.ViewPagerAdapter;
import cn.pelvimex.kjyj.ui.jiafentravelact.ChildGoods;
import cn.pelvimex.kjyj.ui.jiafentravelact.GoodsSection;
import cn.pelvimex.kjyj.ui.jiafentravelact.MarketSectionAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MarketFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.type_rt)
    RelativeLayout typeRt;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    /**
     * One inflated GridView per category page, replaced with a new list each time the category
     * response arrives and handed to the ViewPagerAdapter.
     */
    private List<View> mPagerList;
    private LayoutInflater inflater;
    /**
     * Number of category pages from the last category response; setOvalLayout adds exactly this
     * many dots.
     */
    private int pageCount;
    /**
     * Categories per page; used both to build each page's GridViewAdapter and to turn a position
     * inside a page back into an index in the full category list.
     */
    private int pageSize = 8;
    @BindView(R.id.allgoods_type_rec)
    RecyclerView rec;
    @BindView(R.id.market_top_img)
    ImageView marketTopImg;
    @BindView(R.id.recommend_rec)
    RecyclerView recommendRec;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search)
    ImageView search;
    private MaterialHeader mMaterialHeader;

    /**
     * Index of the category page currently shown; the page listener updates it, and it is reset to
     * 0 whenever the pages are rebuilt. It decides which dot to switch off and offsets category
     * clicks.
     */
    private int curIndex = 0;
    private ImmersionBar mImmersionBar;

    /**
     * The arguments bundle is empty, and nothing shown here reads it.
     */
    public static MarketFragment newInstance() {
        Bundle args = new Bundle();
        MarketFragment fragment = new MarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The search icon opens the goods search screen; the banner opens SecondMarketActivity without
     * a "pos" extra, unlike a category tap.
     */
    @OnClick({R.id.search, R.id.market_top_img})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(SearchGoodsActivity.class);
                break;
            case R.id.market_top_img:
                startActivity(SecondMarketActivity.class);
                break;
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_market;
    }

    /**
     * Hiding and showing the fragment does not run initView again, so the status bar colour and
     * dark icons are reapplied here each time it becomes visible; before initView has run,
     * mImmersionBar is null and nothing happens.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * initViewParams must run before initData because the category callback inflates pages with
     * the inflater set there.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true)
                .init();
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();

        initViewParams();

        initData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page count and old dots are cleared before reloading, because setOvalLayout
                // only appends dots and would otherwise stack a second set after the old ones.
                if (pageCount > 0) {
                    pageCount = 0;
                }
                if (mLlDot != null) {
                    mLlDot.removeAllViews();
                }
                initData();
            }
        });

    }


    /**
     * Sizes the banner to the full screen width at a 12:5 ratio, dividing before multiplying: a
     * 1080 px width gives 90 * 5 = 450 px height, and a 1000 px width gives 83 * 5 = 415 px.
     */
    private void initViewParams() {
        ViewGroup.LayoutParams layoutParams = marketTopImg.getLayoutParams();
        int screenWidth = CommonUtils.getScreenWidth(getActivity());
        int sereenHeight = (screenWidth / 12) * 5;
        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;
        marketTopImg.setLayoutParams(layoutParams);

        // The recommended goods scroll sideways in one row.
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(getActivity());
        recommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendLayoutManager.setSmoothScrollbarEnabled(true);
        recommendLayoutManager.setAutoMeasureEnabled(true);
        recommendRec.setHasFixedSize(true);
        recommendRec.setNestedScrollingEnabled(true);
        recommendRec.setLayoutManager(recommendLayoutManager);

        // Three columns, vertical; nested scrolling is off so this grid does not scroll by itself
        // inside the enclosing layout.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        rec.setLayoutManager(layoutManager);
        rec.setHasFixedSize(true);
        rec.setNestedScrollingEnabled(false);
        inflater = LayoutInflater.from(getActivity());

        refreshLayout.setDisableContentWhenRefresh(false);//Refresh whether to show the delay in contentView did not contentView
        refreshLayout.setDisableContentWhenLoading(false);//Loadmore whether to display in contentView delay
        refreshLayout.setHeaderTriggerRate(1.5f);//Trigger refreshing Header and the percentage of the corresponding Header ratio  设置header 触发下拉刷新 ，RefreshHeader的比例
        refreshLayout.setEnableNestedScroll(true);//Whether it is enabled for nested scrolling
        refreshLayout.setEnableOverScrollBounce(false);//Whether open page bottom over drag tensile
        refreshLayout.setEnableOverScrollDrag(false);//Whether to open (development exception) beyond the drag move

    }

    /**
     * None of the three requests shows a dialog. Errors from the banner and category requests are
     * ignored and leave the current content in place.
     */
    private void initData() {
        //上方的广告banner
        RetrofitService.getCommandImg("shopTop").subscribe(new RxSubscribe<CommandImg>(getActivity()) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(CommandImg commandImg) {
                // An api_code of "0" means success and api_data is the image address; any other
                // code passes an empty address with the same default image resource.
                if (TextUtils.equals(commandImg.getApi_code(), "0")) {
                    GlideUtils.getInstance().loadImage(getActivity(), commandImg.getApi_data(), marketTopImg, R.mipmap.market_default_goodsbig);
                } else {
                    GlideUtils.getInstance().loadImage(getActivity(), "", marketTopImg, R.mipmap.market_default_goodsbig);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
        //先得到分类信息，允许分类之间的跳转
        RetrofitService.getGoodsTypes().subscribe(new RxSubscribe<GoodsTpyesBean>(getActivity()) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(GoodsTpyesBean goodsTpyesBean) {
                List<GoodsTpyesBean.ApiDataBean> hotelDataConditionList = goodsTpyesBean.getApi_data();
                // Rounds up so a partial last page still gets its own page: 17 categories with
                // pageSize 8 give ceil(2.125) = 3 pages, and 8 categories give exactly 1.
                pageCount = (int) Math.ceil(hotelDataConditionList.size() * 1.0 / pageSize);
                mPagerList = new ArrayList<>();
                for (int i = 0; i < pageCount; i++) {
                    //每个页面都是inflate出一个新实例
                    final GridView gridView = (GridView) inflater.inflate(R.layout.gridview, mPager, false);
                    // Each page adapter receives the whole category list with its page index i and
                    // pageSize rather than a sublist.
                    gridView.setAdapter(new GridViewAdapter(getActivity(), hotelDataConditionList, i, pageSize));
                    mPagerList.add(gridView);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Converts a tap on the visible page into an index in the full list:
                            // on the second page (curIndex 1) position 3 gives 3 + 1 * 8 = 11.
                            int pos = position + curIndex * pageSize;
                            startActivity(new Intent(getActivity(), SecondMarketActivity.class).putExtra("pos", pos));
                        }
                    });
                }

                // The new adapter starts on page 0, so the selected index must match it before any
                // dot is highlighted.
                curIndex = 0;
                mPager.setAdapter(new ViewPagerAdapter(mPagerList));
                // Dots appear only for two or more pages; with a single page or none they stay
                // hidden and setOvalLayout is not called.
                if (pageCount > 1) {
                    mLlDot.setVisibility(View.VISIBLE);
                    setOvalLayout();
                } else {
                    mLlDot.setVisibility(View.GONE);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });

        //下方推荐商品和所有商品的分类
        RetrofitService.getMarket().subscribe(new RxSubscribe<MarketBean>(getActivity()) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(MarketBean marketBean) {
                // The refresh indicator is cleared here for every api_code, or in _onError. The
                // banner and type requests never end the refresh.
                // The null check guards against the response arriving after the view is gone
                // and the bound fields are cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A non-"0" code leaves both goods lists as they were.
                if (TextUtils.equals(marketBean.getApi_code(), "0")) {

                    List<MarketBean.ApiDataBean.ProductTypesBean> productTypes = marketBean.getApi_data().getProductTypes();

                    int typessize = productTypes.size();

                    final List<MarketBean.ApiDataBean.IntegralProductListBean> markets = marketBean.getApi_data().getIntegralProductList();
                    final int size = markets.size();
                    // The first product group fills the recommended row; it gets no section header
                    // and is not repeated in the grid below.
                    if (size > 0) {
                        //取出推荐产品，显示在上面的recyclerView
                        final MarketBean.ApiDataBean.IntegralProductListBean apiDataBean = markets.get(0);
                        final List<MarketBean.ApiDataBean.IntegralProductListBean.IntegralProductBean> integralProduct = apiDataBean.getIntegralProduct();

                        ReCommandAdapter reCommandAdapter = new ReCommandAdapter(R.layout.item_market_recommand_goods, integralProduct);
                        recommendRec.setAdapter(reCommandAdapter);
                        reCommandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                MarketBean.ApiDataBean.IntegralProductListBean.IntegralProductBean integralProductBean = integralProduct.get(position);
                                GoodsItemListBean goodsItemListBean = new GoodsItemListBean();
                                goodsItemListBean.setPicture(integralProductBean.getPicture());
                                goodsItemListBean.setPrice(integralProductBean.getPrice());
                                goodsItemListBean.setStock(integralProductBean.getStock());
                                goodsItemListBean.setSales(integralProductBean.getSales());
                                goodsItemListBean.setName(integralProductBean.getName());
                                goodsItemListBean.setId(integralProductBean.getId());
                                Intent intent = new Intent(getActivity(), GoodsWebDetailActivity.class);
                                intent.putExtra("goodsItemBean", goodsItemListBean);
                                intent.putExtra("detailUrl", integralProductBean.getDetailUrl());
                                getActivity().startActivity(intent);
                            }
                        });
                    }

                    final List<GoodsSection> list = new ArrayList<GoodsSection>();

                    // Flattens groups 1 onward into one list, each group as a header followed by
                    // its products. With groups of 2 and 4 products at indexes 1 and 2, the list
                    // holds 1 + 2 + 1 + 4 = 8 entries. When there is only the recommended group,
                    // the grid adapter is not replaced.
                    if (size > 1) {
                        for (int i = 1; i < size; i++) {
                            MarketBean.ApiDataBean.IntegralProductListBean integralProductListBean = markets.get(i);
                            // The header carries the type name, the group's number turned into a
                            // string, and the type id.
                            list.add(new GoodsSection(true, integralProductListBean.getProductTypeName(), integralProductListBean.getNumber() + "", integralProductListBean.getProductTypeId()));
                            final List<MarketBean.ApiDataBean.IntegralProductListBean.IntegralProductBean> integralProduct = markets.get(i).getIntegralProduct();
                            int childSize = integralProduct.size();
                            for (int j = 0; j < childSize; j++) {
                                MarketBean.ApiDataBean.IntegralProductListBean.IntegralProductBean integralProductBean = integralProduct.get(j);
                                ChildGoods childGoods = new ChildGoods(integralProductBean.getName(), integralProductBean.getPrice(), integralProductBean.getSales(), integralProductBean.getStatus(), integralProductBean.getDetailUrl(), integralProductBean.isTopStatus(), integralProductBean.getId(),
                                        integralProductBean.getPicture(), integralProductBean.getStock());
                                list.add(new GoodsSection(childGoods));
                            }
                        }
                        final MarketSectionAdapter marketSectionAdapter = new MarketSectionAdapter(R.layout.item_market_section_goods, R.layout.def_goods_section_head, list);
                        rec.setAdapter(marketSectionAdapter);
                        marketSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The adapter was given this same list, so the click position
                                // indexes it directly; a tap on a header row does nothing.
                                GoodsSection goodsSection = list.get(position);
                                if (!goodsSection.isHeader) {
                                    // Only picture, price, sales, stock, name and id are copied
                                    // into the bean; the detail address travels as its own extra.
                                    ChildGoods integralProductBean = goodsSection.t;
                                    GoodsItemListBean goodsItemListBean = new GoodsItemListBean();
                                    goodsItemListBean.setPicture(integralProductBean.getPicture());
                                    goodsItemListBean.setPrice(integralProductBean.getPrice());
                                    goodsItemListBean.setSales(integralProductBean.getSales());
                                    goodsItemListBean.setStock(integralProductBean.getStock());
                                    goodsItemListBean.setName(integralProductBean.getName());
                                    goodsItemListBean.setId(integralProductBean.getId());
                                    Intent intent = new Intent(getActivity(), GoodsWebDetailActivity.class);
                                    intent.putExtra("goodsItemBean", goodsItemListBean);
                                    intent.putExtra("detailUrl", integralProductBean.getDetailUrl());
                                    getActivity().startActivity(intent);
                                }

                            }
                        });
                    }
                }

            }

            @Override
            protected void _onError(String message) {
                // The refresh is ended only while it is running, so an error from the first load
                // does not touch the header.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });

    }


    /**
     * Appends one dot per page and highlights the first. It relies on pageCount being at least 1
     * and on the old dots having been removed; both hold for the only caller, which needs
     * pageCount greater than 1, and the refresh listener that clears the dots. Each call replaces
     * the pager's page listener instead of adding another.
     */
    public void setOvalLayout() {
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_type_selected);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                mLlDot.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_type_unselected);
                mLlDot.getChildAt(position)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_type_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * Binds one recommended product per item of the horizontal row: first picture, name, price,
     * capped sales count and a hot marker.
     */
    private class ReCommandAdapter extends BaseQuickAdapter<MarketBean.ApiDataBean.IntegralProductListBean.IntegralProductBean, BaseViewHolder> {

        public ReCommandAdapter(@LayoutRes int layoutResId, @Nullable List<MarketBean.ApiDataBean.IntegralProductListBean.IntegralProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarketBean.ApiDataBean.IntegralProductListBean.IntegralProductBean item) {
            ImageView goodsView = helper.getView(R.id.goods_img);
            List<String> picture = item.getPicture();
            // When there is no picture, the default goods image is shown.
            if (picture != null && picture.size() > 0) {
                String s = item.getPicture().get(0);
                // Only the first picture is shown; the same default image is the placeholder while
                // it loads.
                GlideUtils.getInstance().loadImage(mContext, s, goodsView, R.mipmap.three_four);
            } else {
                goodsView.setImageResource(R.mipmap.three_four);
            }
            helper.setText(R.id.goods_name, item.getName());
            // The price is shown with a currency sign in front of it, as returned, with no
            // formatting.
            helper.setText(R.id.goods_price, "¥" + item.getPrice());

            int sales = item.getSales();
            // Sales counts of 1000 or more are shown as "1k+", so 999 shows "999" and 1000 or
            // 25000 both show "1k+".
            if (sales >= 1000) {
                helper.setText(R.id.had_sale_num, "1k+");
            } else {
                helper.setText(R.id.had_sale_num, "" + sales);
            }

            boolean topStatus = item.isTopStatus();
            // The hot marker is shown only for items with top status set.
            if (topStatus) {
                helper.setVisible(R.id.goods_hot_img, true);
            } else {
                helper.setVisible(R.id.goods_hot_img, false);
            }
        }
    }
}
