/*
 * Builds a shop home screen from one network response: a looping banner, a paged grid of product
 * categories with page dots, a horizontal flash-sale strip with a live countdown, and a vertical
 * list of goods grouped by type. initView sets up the widgets, subscribes to two bus events and
 * starts an automatic refresh. Every refresh, and every LimitBuyStartNext event, first clears the
 * dots and pending timer messages and then calls initData. When a sale is pending or running,
 * initData's success callback starts a Handler loop that calls countDown every second and
 * countDownMill every 200 ms. The response handler, the click listeners and that loop share
 * status, startDate, endDate, integralProducts and curIndex, and onDestroy stops the loop and both
 * subscriptions.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

import android.content.Intent;
import android.net.ParseException;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.kjadapter.KjGridViewAdapter;
import cn.pelvimex.kjyj.kjadapter.LimitedBuyAdapter;
import cn.pelvimex.kjyj.kjadapter.ShopTypeGoodsAdapter;
import cn.pelvimex.kjyj.kjbeans.KjShopFirst;
import cn.pelvimex.kjyj.kjbeans.LimitBuyStartNext;
import cn.pelvimex.kjyj.kjbeans.RxLimitBuyFragmentNotfi;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWebActivity;
import cn.pelvimex.kjyj.ui.activity.ProjectWithVideoActivity;
import cn.pelvimex.kjyj.ui.bannernetview.CommonNetWorkView;
import cn.pelvimex.kjyj.ui.bannernetview.CrashLinLayoutManager;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SearchGoodsActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SecondMarketActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.choosetypes.ViewPagerAdapter;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActPromoteWebActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.shop.LimitedTimeBuyActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.BaseFourSkipUtils;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class KjyjShopFragment extends BaseFragment {
    @BindView(R.id.top_search_ln)
    LinearLayout topSearchLn;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.limited_time_look_more)
    TextView limitedTimeLookMore;
    @BindView(R.id.tv_miaosha_shi)
    TextView tvMiaoshaShi;
    @BindView(R.id.tv_miaosha_minter)
    TextView tvMiaoshaMinter;
    @BindView(R.id.tv_miaosha_second)
    TextView tvMiaoshaSecond;
    @BindView(R.id.shop_banner)
    ConvenientBanner shopBanner;
    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.limited_time_rec)
    RecyclerView limitedTimeRec;
    @BindView(R.id.rec_item_goods_type)
    RecyclerView recItemGoodsType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ln_flashSale)
    LinearLayout lnFlashSale;
    /**
     * Shows one cycling digit that countDownMill drives from 9 down to 0 and back to 9.
     */
    @BindView(R.id.tv_miaosha_delayMillis)
    TextView tvMiaoshaDelayMillis;
    @BindView(R.id.type_rt)
    RelativeLayout typeRt;
    /**
     * Label above the countdown; initData sets it to the "until start" text for status 0 and the
     * "until end" text for status 1.
     */
    @BindView(R.id.tv_isStart)
    TextView tvIsStart;
    private LayoutInflater inflater;
    private List<View> mPagerList;
    /**
     * The same list instance is kept for the banner: it is cleared and refilled on each successful
     * load, then passed to setPages.
     */
    private List<BannerItemBean> bannerItems = new ArrayList<>();
    /**
     * Filled in the same order as bannerItems, so a banner click position indexes straight into
     * this list.
     */
    private List<KjShopFirst.ApiDataBean.ShopBannersBean> shopBanners;
    /**
     * Number of category grid pages, ceil(productTypes.size() / pageSize); for example 23 types
     * with pageSize 10 gives 3 pages, and 0 types gives 0 pages. It also sets how many dots
     * setOvalLayout adds.
     */
    private int pageCount;
    private int pageSize = 10;
    /**
     * Index of the grid page that is now selected; it turns a cell position into a productTypes
     * index and tells onPageSelected which dot to clear.
     */
    private int curIndex = 0;
    private List<KjShopFirst.ApiDataBean.ProductTypesBean> productTypes = new ArrayList<>();
    /**
     * Flash-sale items from the latest response, shared by the adapter, the item click listener
     * and the reminder-toggle bus handler.
     */
    private List<KjShopFirst.ApiDataBean.FlashSaleBean.IntegralProductsBean> integralProducts;
    private LimitedBuyAdapter limitedBuyAdapter;
    /**
     * Flash-sale state from the response: 0 counts down to startDate, 1 counts down to endDate,
     * and any other value leaves the timer idle.
     */
    private int status;
    private String startDate;
    private String endDate;
    private MaterialHeader mMaterialHeader;
    private ImmersionBar mImmersionBar;
    private String hrefUrl;
    private String token;

    /**
     * Returns a new fragment; no arguments are set.
     */
    public static KjyjShopFragment myInstance() {
        KjyjShopFragment kjyjShopFragment = new KjyjShopFragment();
        return kjyjShopFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_kjyj_shop;
    }


    /**
     * Each time the fragment is shown again, this reapplies the status bar colour and turns on
     * dark status bar text. mImmersionBar is null until initView runs, so earlier calls do
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * A "refresh_myinfo" message reloads the stored account through getAccountInfo.
     */
    @Override
    public void handleRxMsg(String messageType) {
        if (TextUtils.equals(messageType, "refresh_myinfo")) {
            getAccountInfo();
        }
    }

    /**
     * The search bar opens goods search, and "look more" opens the full limited-time buy screen.
     */
    @OnClick({R.id.top_search_ln, R.id.limited_time_look_more})
    protected void onHotelListClicked(View view) {
        switch (view.getId()) {
            case R.id.top_search_ln:
                startActivity(SearchGoodsActivity.class);
                break;
            case R.id.limited_time_look_more:
                startActivity(new Intent(getActivity(), LimitedTimeBuyActivity.class));
                break;
        }
    }

    /**
     * A "kj_shop" message shows the advertisement dialog again.
     */
    @Override
    public void handleMessage(String messageType) {
        if (TextUtils.equals(messageType, "kj_shop")) {
            showAdvertisementDiaLog();
        }
    }

    /**
     * getActivity() is dereferenced here, so this must only run while the fragment is attached.
     */
    private void showAdvertisementDiaLog() {
        BaseFourSkipUtils baseFourSkipUtils = new BaseFourSkipUtils();
        baseFourSkipUtils.showDiaLog("2", getActivity().getSupportFragmentManager(), getContext(), "shop_popid_key");
    }

    /**
     * Applies the status bar style, sets up the widgets, shows the ad dialog and starts the first
     * refresh. The refresh listener and both bus subscriptions are then registered; all three lead
     * back to initData.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.color_tm)
                .init();
        initViewParams();
        showAdvertisementDiaLog();
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // pageCount and the dots are reset so that setOvalLayout does not add a second row
                // of dots after the old ones. Messages 11 and 0 are removed because initData may
                // start a new countdown; without this, two tick chains would run at once and the
                // display would advance twice as fast.
                if (pageCount > 0) {
                    pageCount = 0;
                }
                if (mLlDot != null) {
                    mLlDot.removeAllViews();
                }
                if (handler != null) {
                    handler.removeMessages(11);
                    handler.removeMessages(0);
                }
                initData();
            }
        });
        // countDown posts LimitBuyStartNext once the target time is reached. The handler reloads
        // the screen in the same way a pull-to-refresh does, so a pending sale changes to running,
        // or a finished one is replaced.
        subscribe1 = RxBusNew.getDefault().toObservable(LimitBuyStartNext.class).subscribe(new Subscriber<LimitBuyStartNext>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LimitBuyStartNext limitBuyStartNext) {
                if (pageCount > 0) {
                    pageCount = 0;
                }
                if (mLlDot != null) {
                    mLlDot.removeAllViews();
                }
                if (handler != null) {
                    handler.removeMessages(11);
                    handler.removeMessages(0);
                }
                initData();
                // initData is asynchronous, so this redraws the current adapter before the new
                // response arrives.
                if (limitedBuyAdapter != null) {
                    limitedBuyAdapter.notifyDataSetChanged();
                }
            }
        });
        // Each event carries the position of one flash-sale item whose reminder setting changed.
        // That item's remindUser flag is flipped in place and its row is redrawn, with no reload.
        subscribe = RxBusNew.getDefault().toObservable(RxLimitBuyFragmentNotfi.class).subscribe(new Subscriber<RxLimitBuyFragmentNotfi>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(RxLimitBuyFragmentNotfi rxLimitBuyFragmentNotfi) {
                rxLimitBuyFragmentNotfi.isSettingBuyHint();
                int position = rxLimitBuyFragmentNotfi.getPosition();
                // The position is used only if it falls inside the current list; a stale position
                // from before a reload is ignored.
                if (integralProducts != null && integralProducts.size() >= position + 1) {
                    KjShopFirst.ApiDataBean.FlashSaleBean.IntegralProductsBean integralProductsBean = integralProducts.get(position);
                    boolean remindUser = integralProductsBean.isRemindUser();
                    integralProductsBean.setRemindUser(!remindUser);
                    if (limitedBuyAdapter != null) {
                        // The adapter has a header view at index 0, so data item p sits at adapter
                        // position p + 1.
                        limitedBuyAdapter.notifyItemChanged(position + 1);
                    }
                }
            }
        });
    }

    /**
     * Both subscriptions are kept so that onDestroy can unsubscribe them.
     */
    private Subscription subscribe;
    private Subscription subscribe1;

    /**
     * The cast requires the layout's refresh header to be a MaterialHeader. Content stays still
     * while the header is pulled and cannot be touched during a refresh. A pull of 1.5 times the
     * header height triggers a refresh, and overscroll bounce and drag are turned off.
     */
    private void initViewParams() {
        inflater = LayoutInflater.from(getActivity());
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Horizontal layout for the flash-sale strip, with a divider between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        limitedTimeRec.setHasFixedSize(true);
        limitedTimeRec.setNestedScrollingEnabled(true);
        limitedTimeRec.setLayoutManager(layoutManager);
        limitedTimeRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));
        // Vertical goods list. Nested scrolling is off, so the outer scrolling parent handles the
        // drag.
        CrashLinLayoutManager layoutManager2 = new CrashLinLayoutManager(getActivity());
        layoutManager2.setOrientation(CrashLinLayoutManager.VERTICAL);
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        recItemGoodsType.setHasFixedSize(true);
        recItemGoodsType.setLayoutManager(layoutManager2);
        recItemGoodsType.setNestedScrollingEnabled(false);
    }

    /**
     * Sends one request for the whole screen. Both success and error finish the refresh animation,
     * and the sections are rebuilt only when api_code is "0".
     */
    private void initData() {
        RetrofitService.getKjShopFirst().subscribe(new RxSubscribe<KjShopFirst>(getActivity()) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(KjShopFirst kjShopFirst) {
                String api_code = kjShopFirst.getApi_code();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (TextUtils.equals(api_code, "0")) {
                    // The old banner, banner-source and flash-sale lists are emptied before the
                    // response replaces them.
                    if (bannerItems != null) {
                        bannerItems.clear();
                    }
                    if (shopBanners != null) {
                        shopBanners.clear();
                    }
                    if (integralProducts != null) {
                        integralProducts.clear();
                    }
                    KjShopFirst.ApiDataBean api_data = kjShopFirst.getApi_data();
                    shopBanners = api_data.getShopBanners();
                    if (shopBanners != null && shopBanners.size() > 0) {
                        for (KjShopFirst.ApiDataBean.ShopBannersBean item : shopBanners) {
                            BannerItemBean itemBean = new BannerItemBean(item.getPicture());
                            bannerItems.add(itemBean);
                        }
                        shopBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Holder createHolder(View itemView) {
                                return new CommonNetWorkView(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.otherinfo_banner_item;
                            }
                        }, bannerItems)
                                .setPointViewVisible(false) //设置不显示默认的点
                                .setPageIndicator(new int[]{R.drawable.gray_unselected_zy_padding, R.drawable.white_selected_no_padding}).startTurning(5000);
                        // Pages turn every 5000 ms, and looping is on only when there is more than
                        // one picture.
                        shopBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(bannerItems.size() > 1);
                        shopBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position is checked against shopBanners, so a click after a
                                // reload that brought fewer banners does nothing.
                                KjShopFirst.ApiDataBean.ShopBannersBean shopBannersBean = shopBanners != null && position < shopBanners.size() ? shopBanners.get(position) : null;
                                if (shopBannersBean != null) {
                                    int hrefType = shopBannersBean.getHrefType();
                                    // hrefType picks the target: -1 is a promotion page that needs
                                    // login, 0 a hotel, 2 a product, 3 an activity, 6 a project
                                    // and 7 a sojourn page. Any other value does nothing.
                                    switch (hrefType) {
                                        case -1:
                                            hrefUrl = shopBannersBean.getHrefUrl();
                                            if (hrefUrl != null && !TextUtils.isEmpty(hrefUrl)) {
                                                if (LoginUtils.isLogined()) {//已登录
                                                    token = MApplication.getInstance().getToken();
                                                    Intent intent3 = new Intent(getActivity(), ActPromoteWebActivity.class);
                                                    // The login token is appended as a query parameter.
                                                    // A URL "a?x=1" becomes "a?x=1&token=T", and "a"
                                                    // becomes "a?token=T".
                                                    if (hrefUrl.contains("?")) {
                                                        intent3.putExtra("hrefUrl", hrefUrl + "&token=" + token);
                                                    } else {
                                                        intent3.putExtra("hrefUrl", hrefUrl + "?token=" + token);
                                                    }
                                                    startActivity(intent3);
                                                } else {
                                                    // A user who is not logged in is sent to login with
                                                    // openType 1 instead.
                                                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                                                }
                                            }
                                            break;
                                        case 0://酒店
                                            startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("id", shopBannersBean.getHotelId()));
                                            break;
                                        case 2://商品
                                            Intent intent1 = new Intent(getActivity(), GoodsWebDetailActivity.class);
                                            intent1.putExtra("productId", shopBannersBean.getProductId());
                                            intent1.putExtra("detailUrl", shopBannersBean.getProductUrl());
                                            getActivity().startActivity(intent1);
                                            break;
                                        case 3://活动
                                            Intent intent2 = new Intent(getActivity(), ActWebActivity.class);
                                            intent2.putExtra("actUrl", shopBannersBean.getActivityDetailUrl());
                                            intent2.putExtra("actId", shopBannersBean.getActivityId());
                                            startActivity(intent2);
                                            break;
                                        case 6://项目
                                            hrefUrl = shopBannersBean.getHrefUrl();
                                            String hrefId = shopBannersBean.getHrefId();
                                            Intent intent6 = new Intent(getActivity(),
                                                    ProjectWithVideoActivity.class);
                                            intent6.putExtra("projectUrl", hrefUrl);
                                            intent6.putExtra("projectId", hrefId);
                                            startActivity(intent6);
                                            break;
                                        case 7://旅居
                                            Intent intent7 = new Intent(getActivity(), SojournWebActivity.class);
                                            intent7.putExtra("detailUrl", shopBannersBean.getTravelLifeDetailUrl());
                                            getActivity().startActivity(intent7);
                                            break;
                                    }
                                }
                            }
                        });
                    }
                    productTypes = api_data.getProductTypes();
                    // The ratio is multiplied by 1.0 before ceil; with integer division, 23 / 10
                    // would give 2 and drop the last three types.
                    pageCount = (int) Math.ceil(productTypes.size() * 1.0 / pageSize);
                    ViewGroup.LayoutParams layoutParams = typeRt.getLayoutParams();
                    // The category area is 168 dp tall for a single page and 178 dp once there are
                    // two or more pages, which is when the dots are shown.
                    if (pageCount < 2) {
                        int screenHeight = CommonUtils.dpTopx(getActivity(), 168);
                        layoutParams.height = screenHeight;
                        typeRt.setLayoutParams(layoutParams);
                    } else {
                        int screenHeight = CommonUtils.dpTopx(getActivity(), 178);
                        layoutParams.height = screenHeight;
                        typeRt.setLayoutParams(layoutParams);
                    }
                    mPagerList = new ArrayList<>();
                    for (int i = 0; i < pageCount; i++) {
                        // Each page is a fresh GridView inflated without attaching it to the
                        // pager. Its adapter gets the whole type list together with the page index
                        // i and pageSize.
                        GridView gridView = (GridView) inflater.inflate(R.layout.gridview, mPager, false);
                        gridView.setAdapter(new KjGridViewAdapter(getActivity(), productTypes, i, pageSize));
                        mPagerList.add(gridView);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Turns a cell into a productTypes index using the selected page.
                                // For example, the third cell (position 2) on the second page
                                // (curIndex 1) gives 2 + 1 * 10 = 12.
                                int pos = position + curIndex * pageSize;
                                startActivity(new Intent(getActivity(), SecondMarketActivity.class).putExtra("pos", pos));
                            }
                        });
                    }
                    // The new pager adapter starts on page 0, so the selected-page index is reset
                    // to match.
                    curIndex = 0;
                    mPager.setAdapter(new ViewPagerAdapter(mPagerList));
                    if (pageCount > 1) {
                        mLlDot.setVisibility(View.VISIBLE);
                        // Dots are built only when there is more than one page; otherwise the dot
                        // row is hidden.
                        setOvalLayout();
                    } else {
                        mLlDot.setVisibility(View.GONE);
                    }
                    KjShopFirst.ApiDataBean.FlashSaleBean flashSale = api_data.getFlashSale();
                    if (flashSale != null) {
                        lnFlashSale.setVisibility(View.VISIBLE);
                        String curDate = flashSale.getCurDate();
                        endDate = flashSale.getEndDate();
                        startDate = flashSale.getStartDate();
                        status = flashSale.getStatus();
                        if (status == 0) {//未开始
                            tvIsStart.setText("距开始");
                            // The countdown starts only if the server's curDate is before the
                            // target; otherwise no timer is started. countDown itself measures the
                            // time left from the device clock.
                            if (KjyjShopFragment.isDate2Bigger(curDate, startDate) == true) {
                                // countDown draws the time immediately and schedules the
                                // one-second message 0, and startCountDown starts the separate 200
                                // ms digit chain.
                                countDown(startDate);
                                startCountDown();
                            }
                        } else if (status == 1) {//开始进行中
                            tvIsStart.setText("距结束");
                            if (KjyjShopFragment.isDate2Bigger(curDate, endDate)) {
                                countDown(endDate);
                                startCountDown();
                            }
                        }
                        integralProducts = flashSale.getIntegralProducts();
                        limitedBuyAdapter = new LimitedBuyAdapter(R.layout.item_limit_buy, integralProducts, status);
                        View top1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_header, (ViewGroup) limitedTimeRec.getParent(), false);
                        // Header and footer views are added in horizontal orientation. Because of
                        // the header, data positions are shifted by one in the adapter.
                        limitedBuyAdapter.addHeaderView(top1, 0, LinearLayout.HORIZONTAL);
                        View foot1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer, (ViewGroup) limitedTimeRec.getParent(), false);
                        limitedBuyAdapter.addFooterView(foot1, integralProducts.size(), LinearLayout.HORIZONTAL);
                        limitedTimeRec.setAdapter(limitedBuyAdapter);
                        limitedBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Opening the product detail requires login. The detail screen
                                // receives the product id, its URL, the clicked position and an
                                // isShopFragment flag.
                                if (LoginUtils.isLogined()) {
                                    KjShopFirst.ApiDataBean.FlashSaleBean.IntegralProductsBean integralProductListBean = integralProducts.get(position);
                                    String productId = integralProductListBean.getId();
                                    Intent intent = new Intent(getActivity(), GoodsWebDetailActivity.class);
                                    intent.putExtra("productId", productId);
                                    intent.putExtra("detailUrl", integralProductListBean.getDetailUrl());
                                    intent.putExtra("position", position);
                                    intent.putExtra("isShopFragment", true);
                                    getActivity().startActivity(intent);
                                } else {
                                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                                }
                            }
                        });
                    } else {
                        // With no flash sale, any running countdown is stopped and the section is
                        // hidden.
                        if (handler != null) {
                            handler.removeMessages(11);
                            handler.removeMessages(0);
                        }
                        lnFlashSale.setVisibility(View.GONE);
                    }
                    List<KjShopFirst.ApiDataBean.IntegralProductListBean> integralProductList = api_data.getIntegralProductList();
                    // The goods list gets a new adapter only when the response has items;
                    // otherwise it keeps the adapter it already had.
                    if (integralProductList != null && integralProductList.size() > 0) {
                        ShopTypeGoodsAdapter shopTypeGoodsAdapter = new ShopTypeGoodsAdapter(R.layout.item_type_goods, integralProductList);
                        recItemGoodsType.setAdapter(shopTypeGoodsAdapter);
                        shopTypeGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.goods_look_more:
                                        // This passes the product type id as "posId", whereas a
                                        // grid cell passes a numeric index as "pos".
                                        String header = integralProductList.get(position).getProductTypeId();
                                        startActivity(new Intent(getActivity(), SecondMarketActivity.class).putExtra("posId", header));
                                        break;
                                }
                            }
                        });
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure only the refresh animation stops; every section keeps its earlier
                // contents.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Adds one dot per page and highlights the first. The caller calls this only when pageCount is
     * above 1 and the row has already been emptied, so child 0 is the new first dot.
     */
    public void setOvalLayout() {
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_type_selected);
        // This replaces any earlier listener, so only one listener tracks the current pager.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // curIndex still holds the previous page here, so its dot is cleared before the
                // new one is highlighted and curIndex is updated.
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_type_unselected);
                mLlDot.getChildAt(position).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_type_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Digit shown by countDownMill; it stays in the range 0 to 9.
     */
    private int mill = 9;
    /**
     * Created with the no-argument constructor, so messages run on the Looper of the thread that
     * builds the fragment. Message 0 redraws the hours, minutes and seconds, and message 11
     * advances the single digit.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The target is chosen again on every tick from status. Any other status value
                    // schedules nothing, which ends the one-second chain.
                    switch (status) {
                        case 0:
                            countDown(startDate);
                            break;
                        case 1:
                            countDown(endDate);
                            break;
                    }
                    break;
                case 11:
                    countDownMill();
                    break;
            }
        }
    };

    /**
     * Each call starts another self-rescheduling chain of message 11, so callers remove message 11
     * before calling this again.
     */
    private void startCountDown() {
        handler.sendEmptyMessage(11);
    }

    /**
     * The digit runs 9, 8, ... 0 and then back to 9, one step every 200 ms, so a full cycle takes
     * 2 seconds.
     */
    private void countDownMill() {
        if (mill > 0) {
            mill--;
        } else {
            mill = 9;
        }
        tvMiaoshaDelayMillis.setText(mill + "");
        handler.sendEmptyMessageDelayed(11, 200);
    }

    /**
     * The current time is formatted and parsed again, which drops milliseconds, so the difference
     * to the target is a whole number of seconds. For example, 90061000 ms gives days 1, hours 1,
     * minute 1, seconds 1000 and second 1, so the display reads 25, 01, 01.
     */
    private void countDown(String totime1) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String format = df.format(curDate);
        try {
            Date ato = df.parse(totime1);
            Date now = df.parse(format);

            long defferenttime = ato.getTime() - now.getTime();
            if (defferenttime <= 0) {
                // Once the target is reached, the reload happens through the LimitBuyStartNext
                // subscriber, and no further message 0 is scheduled, so the one-second chain stops
                // here.
                RxBusNew.getDefault().post(new LimitBuyStartNext(true));
            } else {
                long days = defferenttime / (1000 * 60 * 60 * 24);
                long hours = (defferenttime - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minute = (defferenttime - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                // The remainder modulo one minute is the milliseconds left within the current
                // minute; it is then converted to seconds by rounding.
                long seconds = defferenttime % (1000 * 60);
                long second = Math.round((float) seconds / 1000);

                if (defferenttime == 0) {
                    tvMiaoshaSecond.setText("00");
                    tvMiaoshaDelayMillis.setText("00");
                } else if (defferenttime > 0) {
                    int secSp = CommonUtils.dpTopx(getActivity(), 20);
                    int thrSp = CommonUtils.dpTopx(getActivity(), 25);
                    ViewGroup.LayoutParams layoutParams = tvMiaoshaShi.getLayoutParams();
                    long totalHours = days * 24 + hours;
                    // From 100 hours up, the hours box is 25 dp wide with a three-digit
                    // background; below that it is 20 dp wide, and values under 10 get a leading
                    // zero, so 7 shows as "07".
                    if (totalHours >= 100) {
                        layoutParams.width = thrSp;
                        tvMiaoshaShi.setBackgroundResource(R.drawable.shape_miaosha_time_thr_length);
                        tvMiaoshaShi.setText(totalHours + "");
                    } else {
                        layoutParams.width = secSp;
                        tvMiaoshaShi.setBackgroundResource(R.drawable.shape_miaosha_time);
                        if (totalHours < 10) {
                            tvMiaoshaShi.setText("0" + totalHours);
                        } else {
                            tvMiaoshaShi.setText("" + totalHours);
                        }
                    }
                    tvMiaoshaShi.setLayoutParams(layoutParams);

                    // Minutes and seconds are padded to two digits, so 5 becomes "05".
                    if (minute >= 10) {
                        tvMiaoshaMinter.setText(minute + "");
                    } else {
                        tvMiaoshaMinter.setText("0" + minute + "");
                    }
                    if (second >= 10) {
                        tvMiaoshaSecond.setText(second + "");
                    } else {
                        tvMiaoshaSecond.setText("0" + second + "");
                    }
                    // The next redraw is scheduled one second later, through message 0 in the
                    // handler.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current account. The token held by MApplication is copied onto the fetched user
     * before it is stored, so the stored user keeps that token; a non-zero api_code shows the
     * server message instead.
     */
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(getActivity(), "");
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    User user = objectModel.getData();
                    String token = MApplication.getInstance().getToken();
                    user.token = token;
                    MApplication.getInstance().setUser(user);
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    /**
     * 日期大小比较：DATE1 早于 DATE2 时返回 true
     */
    public static boolean isDate2Bigger(String DATE1, String DATE2) {
        // Both strings must match the pattern yyyy-MM-dd HH:mm:ss. Two equal times give false, so
        // a countdown is never started with zero time left.
        boolean isBigger = false;
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        java.util.Date dt1 = null;
        java.util.Date dt2 = null;

        try {
            dt1 = sdf.parse(DATE1);
            dt2 = sdf.parse(DATE2);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        // Comparing the epoch milliseconds gives a strict ordering; only DATE1 strictly earlier
        // than DATE2 sets the result to true.
        if (dt1.getTime() >= dt2.getTime()) {
            isBigger = false;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = true;
        }
        return isBigger;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops both tick chains, so the handler does not update
        // views after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Both bus subscriptions are cancelled, so bus events no longer reach this destroyed
        // fragment.
        if (subscribe != null && subscribe.isUnsubscribed() == false) {
            subscribe.unsubscribe();
        }
        if (subscribe1 != null && subscribe1.isUnsubscribed() == false) {
            subscribe1.unsubscribe();
        }
    }
}
