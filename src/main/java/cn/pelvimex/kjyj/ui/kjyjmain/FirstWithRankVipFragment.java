/*
 * Builds a pull-to-refresh home screen from one server response: a looping image banner, a
 * five-column entrance grid with a globe image, a horizontal sojourn strip, an
 * activity-introduction image, a list of activity types and a list of point-exchange products.
 * Each refresh, whether automatic, pulled by the user or asked for through handleMessage, goes
 * through initData, which fires the goods-type request and the main request side by side. The main
 * response then rebuilds every section with new adapters and click listeners. Clicks from the
 * banner, the grid and the lists start other activities with ids or URLs taken from the beans that
 * were bound. The fragment field activityIntroductionurl carries a value from the response to the
 * static click handler.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.beans.RetrunMainSkipWhichFragment;
import cn.pelvimex.kjyj.kjadapter.FirstSojournAdapter;
import cn.pelvimex.kjyj.kjadapter.KjFirstRankvipGoodsAdapter;
import cn.pelvimex.kjyj.kjadapter.KjfirstRankvipLabelAdapter;
import cn.pelvimex.kjyj.kjadapter.TravelTypeAdapter;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournListActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWebActivity;
import cn.pelvimex.kjyj.ui.activity.ProjectWithVideoActivity;
import cn.pelvimex.kjyj.ui.activity.map.GlobalActivity;
import cn.pelvimex.kjyj.ui.bannernetview.CommonNetWorkView;
import cn.pelvimex.kjyj.ui.bannernetview.CrashLinLayoutManager;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsTpyesBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SecondMarketActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActPromoteWebActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjHotelTypeActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.MoreKjLifeWithTypeActivity;
import cn.pelvimex.kjyj.ui.rankvip.TravelSearchWithTypeActivity;
import cn.pelvimex.kjyj.ui.rankvip.TravelWebIntroduceActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.BaseFourSkipUtils;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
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

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Each refresh rebuilds the server-driven sections from scratch: new adapters replace the old ones
 * rather than updating them, so the click listeners always index the lists of the latest response.
 */
public class FirstWithRankVipFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.first_top_banner)
    ConvenientBanner firstTopBanner;

    @BindView(R.id.rec_new_first_goods)
    RecyclerView recNewFirstGoods;

    @BindView(R.id.label_rec)
    RecyclerView labelRec;

    @BindView(R.id.entire_globe_img)
    ImageView entireGlobeImg;

    /**
     * Cast from the layout's refresh header, so the header declared in
     * fragment_first_with_rank_vip must be a MaterialHeader or initViewParams throws
     * ClassCastException.
     */
    private MaterialHeader mMaterialHeader;

    @BindView(R.id.search_ln)
    LinearLayout searchLn;

    @BindView(R.id.ln_sojourn)
    LinearLayout lnSojourn;

    @BindView(R.id.rec_sojourn)
    RecyclerView recSojourn;

    @BindView(R.id.img_travel)
    ImageView imgTravel;

    /**
     * Handles the three static views in the layout, which are bound once and never rebuilt, unlike
     * the list items.
     */
    @OnClick({R.id.search_ln, R.id.sojourn_look_more, R.id.img_travel})
    protected void onFirstWithRankVipClicked(View view) {
        switch (view.getId()) {
            case R.id.search_ln:
                startActivity(new Intent(getActivity(), TravelSearchWithTypeActivity.class));
                break;
            case R.id.img_travel:
                // activityIntroductionurl stays null until a response carries an activity
                // introduction, and imgTravel is hidden whenever a response lacks one, so a
                // visible image normally has a URL behind it.
                startActivity(new Intent(getActivity(), TravelWebIntroduceActivity.class).
                        putExtra("introduceUrl", activityIntroductionurl));
                break;
            case R.id.sojourn_look_more:
                startActivity(new Intent(getActivity(), SojournListActivity.class));
                break;
        }
    }

    @BindView(R.id.travel_rec)
    RecyclerView travelRec;

    @BindView(R.id.ln_travel_can_hide)
    LinearLayout lnTravelCanHide;

    /**
     * Created in initView and reused by onHiddenChanged, which checks it for null before use.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Index i here is built from index i of banners, and the banner click handler depends on that
     * match to turn a page position back into its BannerBean.
     */
    private List<BannerItemBean> bannerItems = new ArrayList<>();
    /**
     * Holds the list from the latest response. It is cleared before being replaced, and the click
     * listener reads this field rather than a captured copy.
     */
    private List<FirstRankVipBean.ApiDataBean.BannerBean> banners;

    /**
     * Written and read only inside the banner click handler for hrefType -1 and 6.
     */
    private String hrefUrl;
    private String token;

    /**
     * Replaced wholesale by getGoodsType whenever that request returns api_code "0". On error it
     * keeps its previous contents.
     */
    private List<GoodsTpyesBean.ApiDataBean> goodsTpyesList = new ArrayList<>();
    private String activityIntroductionurl;

    /**
     * Corner radii in pixels, converted once in initViewParams from 4dp and 2dp so that image
     * loads don't convert again.
     */
    private int fourRadius;
    private int twoRadius;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sets the status bar colour again each time the fragment becomes visible. Calls that come
        // before initView has created mImmersionBar are skipped.
        if (!hidden) {
            //状态栏设置
            if (mImmersionBar != null)
                mImmersionBar.statusBarColor(R.color.color_tm).init();
        }
    }


    /**
     * Takes no arguments, so all content comes from the network at refresh time.
     */
    public static FirstWithRankVipFragment myInstance() {
        FirstWithRankVipFragment fragment = new FirstWithRankVipFragment();
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_first_with_rank_vip;
    }

    @Override
    protected void initView() {
        // Transparent status bar (color_tm) with light icons, matching the call in
        // onHiddenChanged.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).
                statusBarDarkFont(false).
                init();
        // Must run before autoRefresh so the header cast, the radii and the layout managers exist
        // before any response binds adapters.
        initViewParams();
        // Starts the header's refresh state. Data is only ever loaded through initData, which this
        // method reaches via the refresh listener below.
        refreshLayout.autoRefresh();
        // The pop-up is also shown again whenever handleMessage receives "new_first".
        showAdvertisementDiaLog();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }


    private void initViewParams() {
        // Keeps the header so the bezier wave can be turned off right after.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();

        fourRadius = CommonUtils.dpTopx(getActivity(), 4);
        twoRadius = CommonUtils.dpTopx(getActivity(), 2);

        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        // Content can't be touched while a refresh or load runs, so taps can't reach adapters that
        // are about to be replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // The header must be pulled 1.5 times its own height before a refresh triggers.
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        // Five columns per row for the entrance icons, and the spacing decoration below is built
        // with the same span count of 5 so the gaps line up.
        GridLayoutManager labellayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        labelRec.setLayoutManager(labellayoutManager);
        labelRec.setHasFixedSize(true);
        // Nested scrolling is off so these vertical lists scroll with the page, not on their own.
        labelRec.setNestedScrollingEnabled(false);

        labelRec.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.padding_middle_life_first), true));

        // The sojourn strip is the only horizontal list, and it keeps nested scrolling on so it
        // can be swiped sideways inside the page.
        LinearLayoutManager layoutManagerSojourn = new LinearLayoutManager(getActivity());
        layoutManagerSojourn.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManagerSojourn.setSmoothScrollbarEnabled(true);
        layoutManagerSojourn.setAutoMeasureEnabled(true);
        recSojourn.setHasFixedSize(true);
        recSojourn.setNestedScrollingEnabled(true);
        recSojourn.setLayoutManager(layoutManagerSojourn);


        CrashLinLayoutManager layoutManager2 = new CrashLinLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        travelRec.setHasFixedSize(true);
        travelRec.setLayoutManager(layoutManager2);
        travelRec.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity());
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager4.setSmoothScrollbarEnabled(true);
        layoutManager4.setAutoMeasureEnabled(true);
        recNewFirstGoods.setHasFixedSize(true);
        recNewFirstGoods.setLayoutManager(layoutManager4);
        recNewFirstGoods.setNestedScrollingEnabled(false);
    }


    /**
     * Maps an entrance's server type to a destination. Types 0 to 5 each open a fixed screen, and
     * any other value does nothing. Only case 2 reads the bean itself, so for the other types the
     * bean's content doesn't matter.
     */
    private void entrancesBeanSkip(FirstRankVipBean.ApiDataBean.MallIndexEntranceBean.EntranceListBean mallIndexEntrance, int type) {
        switch (type) {
            case 0:
                startActivity(new Intent(getActivity(), GlobalActivity.class).putExtra("showListBtn", false));
                break;
            case 1:
                startActivity(new Intent(getActivity(), TravelSearchWithTypeActivity.class));
                break;
            case 2:
                // An association id leads to the market screen filtered by that id as posId.
                if (!TextUtils.isEmpty(mallIndexEntrance.getAssociationId()) && mallIndexEntrance.getAssociationId() != null) {
                    startActivity(new Intent(getActivity(), SecondMarketActivity.class).putExtra("posId", mallIndexEntrance.getAssociationId()));
                } else {
                    // With no association id, a RetrunMainSkipWhichFragment(true, 2, "") event is
                    // posted on the RxBusNew bus for some other component to handle, and no
                    // activity starts here.
                    RxBusNew.getDefault().post(new RetrunMainSkipWhichFragment(true, 2, ""));
                }
                break;
            case 3:
                startActivity(new Intent(getActivity(), KjHotelTypeActivity.class));
                break;
            case 4:
                startActivity(new Intent(getActivity(), PosthouseActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), MoreKjLifeWithTypeActivity.class));
                break;
        }
    }

    @Override
    protected void handleMessage(String messageType) {
        if (TextUtils.equals(messageType, "new_first")) {
            showAdvertisementDiaLog();
        }
        if (TextUtils.equals(messageType, "TS0001")) {
            initData();
        }
        if (TextUtils.equals(messageType, "refresh_myinfo")) {
            initData();
        }
    }

    /*显示弹框*/
    private void showAdvertisementDiaLog() {
        BaseFourSkipUtils baseFourSkipUtils = new BaseFourSkipUtils();
        // Uses getActivity() directly, so this needs the fragment to be attached to its activity.
        baseFourSkipUtils.showDiaLog("0", getActivity().getSupportFragmentManager(), getContext(), "first_popid_key");
    }

    /**
     * The two requests run on their own and in no fixed order. The goods-type result only feeds
     * goodsTpyesList, and the main result drives every visible section.
     */
    private void initData() {
        getGoodsType();
        RetrofitService.getFirstWithRankVip().subscribe(new RxSubscribe<FirstRankVipBean>(getActivity()) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(FirstRankVipBean firstNewBean) {
                // Runs before the api_code check, so the refresh header stops even when the server
                // answers with a code other than "0".
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Nothing is rebuilt unless api_code equals "0", so the sections keep showing the
                // previous response.
                if (TextUtils.equals(firstNewBean.getApi_code(), "0")) {

                    if (banners != null)
                        banners.clear();
                    // Clearing keeps a second refresh from adding the new pictures after the old
                    // ones in the banner's page list.
                    if (bannerItems != null)
                        bannerItems.clear();
                    FirstRankVipBean.ApiDataBean api_data = firstNewBean.getApi_data();

                    /*banner*/
                    banners = api_data.getBanner();

                    if (banners != null && banners.size() > 0) {
                        for (FirstRankVipBean.ApiDataBean.BannerBean item : banners) {
                            BannerItemBean itemBean = new BannerItemBean(item.getPicture());
                            bannerItems.add(itemBean);
                        }

                        firstTopBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Holder createHolder(View itemView) {
                                return new CommonNetWorkView(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.otherinfo_banner_item;
                            }
                        }, bannerItems);
                        firstTopBanner.setPointViewVisible(true).setPageIndicator(new int[]{R.drawable.white_unselected_all_padding,
                                R.drawable.white_selected_all_padding}).startTurning(5000);
                        // Looping is enabled only for two or more pages. A single banner stays
                        // still while turning remains set to 5000 ms.
                        firstTopBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(bannerItems.size() > 1);

                        firstTopBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position is checked against the current banners list, so a
                                // position beyond its size gives a null bean and the click is
                                // ignored.
                                FirstRankVipBean.ApiDataBean.BannerBean bannerBean = banners != null && position < banners.size() ? banners.get(position) : null;
                                if (bannerBean != null) {
                                    int hrefType = bannerBean.getHrefType();
                                    switch (hrefType) {
                                        case -1:
                                            hrefUrl = bannerBean.getHrefUrl();
                                            token = MApplication.getInstance().getToken();
                                            // The URL needs to be non-empty. Without a login the
                                            // user is sent to LoginActivity and the URL is
                                            // dropped.
                                            if (hrefUrl != null && !TextUtils.isEmpty(hrefUrl)) {
                                                if (LoginUtils.isLogined()) {
                                                    token = MApplication.getInstance().getToken();
                                                    Intent intent3 = new Intent(getActivity(), ActPromoteWebActivity.class);
                                                    // The token is added as a query parameter with the
                                                    // right separator: "page?a=1" becomes
                                                    // "page?a=1&token=T", while "page" becomes
                                                    // "page?token=T".
                                                    if (hrefUrl.contains("?")) {
                                                        intent3.putExtra("hrefUrl", hrefUrl + "&token=" + token);
                                                    } else {
                                                        intent3.putExtra("hrefUrl", hrefUrl + "?token=" + token);
                                                    }
                                                    startActivity(intent3);
                                                } else {
                                                    // openType 1 is passed to LoginActivity, and the
                                                    // banner target is not kept to be opened after
                                                    // login.
                                                    startActivity(new Intent(getActivity(), LoginActivity.class)
                                                            .putExtra("openType", 1));
                                                }
                                            }
                                            break;
                                        case 0:
                                            // hrefType 0 to 3, 6 and 7 each read a different bean
                                            // field for their target. Other values, such as 4 or
                                            // 5, fall through the switch and do nothing.
                                            startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("id", bannerBean.getHotelId()));
                                            break;
                                        case 1:
                                            startActivity(new Intent(getActivity(), ActPromoteWebActivity.class).putExtra("id", bannerBean.getHrefId()));
                                            break;
                                        case 2:
                                            Intent intent1 = new Intent(getActivity(), GoodsWebDetailActivity.class);
                                            intent1.putExtra("productId", bannerBean.getProductId());
                                            intent1.putExtra("detailUrl", bannerBean.getProductUrl());
                                            getActivity().startActivity(intent1);
                                            break;
                                        case 3:
                                            Intent intent2 = new Intent(getActivity(), ActWebActivity.class);
                                            intent2.putExtra("actUrl", bannerBean.getActivityDetailUrl());
                                            intent2.putExtra("actId", bannerBean.getActivityId());
                                            startActivity(intent2);
                                            break;
                                        case 6:
                                            // This also overwrites the shared hrefUrl field,
                                            // although only the local intent uses it here.
                                            hrefUrl = bannerBean.getHrefUrl();
                                            String hrefId = bannerBean.getHrefId();
                                            Intent intent6 = new Intent(getActivity(), ProjectWithVideoActivity.class);
                                            intent6.putExtra("projectUrl", hrefUrl);
                                            intent6.putExtra("projectId", hrefId);
                                            startActivity(intent6);
                                            break;
                                        case 7:
                                            Intent intent7 = new Intent(getActivity(), SojournWebActivity.class);
                                            intent7.putExtra("detailUrl", bannerBean.getTravelLifeDetailUrl());
                                            getActivity().startActivity(intent7);
                                            break;

                                    }
                                }
                            }
                        });

                    }

                    /*五宫格入口图标*/
                    FirstRankVipBean.ApiDataBean.MallIndexEntranceBean labelMallIndexEntrance = api_data.getMallIndexEntrance();
                    if (labelMallIndexEntrance != null) {
                        List<FirstRankVipBean.ApiDataBean.MallIndexEntranceBean.EntranceListBean> entranceList =
                                labelMallIndexEntrance.getEntranceList();

                        // The grid is hidden when the list is empty or null, but an adapter is
                        // still created and set with that list.
                        if (entranceList== null || entranceList.size() == 0) {
                            labelRec.setVisibility(View.GONE);
                        } else {
                            labelRec.setVisibility(View.VISIBLE);
                        }
                        KjfirstRankvipLabelAdapter kjNewfirstLabelAdapter = new KjfirstRankvipLabelAdapter(R.layout.item_new_first_label, entranceList);
                        labelRec.setAdapter(kjNewfirstLabelAdapter);
                        kjNewfirstLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the list from this response through the effectively final
                                // local, so positions match the adapter that was built with it.
                                FirstRankVipBean.ApiDataBean.MallIndexEntranceBean.EntranceListBean entranceListBean = entranceList.get(position);
                                int type = entranceListBean.getType();
                                entrancesBeanSkip(entranceListBean, type);
                            }
                        });

                        FirstRankVipBean.ApiDataBean.MallIndexEntranceBean.GlobalDistributionBean globalDistribution = labelMallIndexEntrance.getGlobalDistribution();
                        // The globe picture is only loaded when the server sends
                        // globalDistribution, but its click listener below is set whenever the
                        // entrance section exists.
                        if (globalDistribution != null) {
                            String picture = globalDistribution.getPicture();
                            GlideUtils.getInstance().loadCornerImage(getActivity(), entireGlobeImg, picture, R.mipmap.kjdefault_firstpage_product_introduce,
                                    RoundedCornersTransformation.CornerType.ALL, fourRadius);
                        }

                        entireGlobeImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), GlobalActivity.class).putExtra("showListBtn", false));
                            }
                        });

                    }

                    /*旅居*/
                    List<FirstRankVipBean.ApiDataBean.TravelLifeListBean> travelLifeList = api_data.getTravelLifeList();
                    // The sojourn block is shown only for a non-empty list, and otherwise the
                    // whole container is hidden.
                    if (travelLifeList != null && travelLifeList.size() > 0) {
                        lnSojourn.setVisibility(View.VISIBLE);
                        FirstSojournAdapter firstSojournAdapter = new FirstSojournAdapter(R.layout.item_firstwithrankvip_sojourn, travelLifeList);
                        View foot2 = getActivity().getLayoutInflater().inflate(R.layout.foot_sojourn, (ViewGroup) recSojourn.getParent(), false);
                        // The footer goes in at index size, after every item and laid out
                        // horizontally, so item positions 0 to size-1 still match travelLifeList
                        // in the click handler.
                        firstSojournAdapter.addFooterView(foot2, travelLifeList.size(), LinearLayout.HORIZONTAL);
                        recSojourn.setAdapter(firstSojournAdapter);

                        firstSojournAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                FirstRankVipBean.ApiDataBean.TravelLifeListBean travelLifeListBean =
                                        travelLifeList.get(position);
                                startActivity(new Intent(getActivity(), SojournWebActivity.class)
                                        .putExtra("detailUrl", travelLifeListBean.getDetailUrl()));
                            }
                        });
                    } else {
                        lnSojourn.setVisibility(View.GONE);
                    }

                    /*活动介绍*/
                    FirstRankVipBean.ApiDataBean.ActivityIntroductionBean activityIntroduction =
                            api_data.getActivityIntroduction();
                    // A missing introduction hides the image but leaves activityIntroductionurl at
                    // its previous value.
                    if (activityIntroduction != null) {
                        imgTravel.setVisibility(View.VISIBLE);
                        activityIntroductionurl = activityIntroduction.getUrl();
                        // A missing picture falls back to the kjdefault_firstpage_top placeholder,
                        // and corners are rounded with the 4dp radius.
                        String picture = activityIntroduction.getPicture();
                        GlideUtils.getInstance().loadCornerImage(getActivity(), imgTravel, picture, R.mipmap.kjdefault_firstpage_top
                                , RoundedCornersTransformation.CornerType.ALL, fourRadius);
                    } else {
                        imgTravel.setVisibility(View.GONE);
                    }

                    /*活动类型*/
                    List<FirstRankVipBean.ApiDataBean.ActivityTypeListBean> activityTypeList = api_data.getActivityTypeList();
                    if (activityTypeList != null && activityTypeList.size() > 0) {
                        lnTravelCanHide.setVisibility(View.VISIBLE);
                        TravelTypeAdapter travelTypeAdapter = new TravelTypeAdapter(R.layout.item_type_travel, activityTypeList);
                        View foot1 = getActivity().getLayoutInflater().inflate(R.layout.foot_travel_sex, (ViewGroup) travelRec.getParent(), false);
                        // The footer follows all type rows, so child clicks on rows keep positions
                        // that index activityTypeList.
                        travelTypeAdapter.addFooterView(foot1);
                        travelRec.setAdapter(travelTypeAdapter);
                        travelTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.travel_look_more:
                                        // Only the "look more" child of a type row responds, and
                                        // it opens the type search screen with that row's typeId
                                        // as posId.
                                        String header = activityTypeList.get(position).getTypeId();
                                        startActivity(new Intent(getActivity(), TravelSearchWithTypeActivity.class).putExtra("posId", header));
                                        break;
                                }
                            }
                        });
                    } else {
                        lnTravelCanHide.setVisibility(View.GONE);
                    }

                    /*积分商品*/
                    List<FirstRankVipBean.ApiDataBean.IntegralProductsBean> integralProducts = api_data.getIntegralProducts();
                    // Unlike the other sections, this list is never hidden. An adapter is created
                    // even when integralProducts is null or empty.
                    KjFirstRankvipGoodsAdapter kjNewFirstGoodsAdapter = new KjFirstRankvipGoodsAdapter(R.layout.item_new_goods_commend, integralProducts);
                    recNewFirstGoods.setAdapter(kjNewFirstGoodsAdapter);
                    kjNewFirstGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.kj_speciality_goods_look_more:
                                    // The product type id of the tapped row goes to the market
                                    // screen as posId, the same extra key the entrance grid uses.
                                    String header = integralProducts.get(position).getProductTypeId();
                                    startActivity(new Intent(getActivity(), SecondMarketActivity.class).putExtra("posId", header));
                                    break;
                            }
                        }
                    });

                }
            }

            @Override
            protected void _onError(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void getGoodsType() {
        // Runs with no progress dialog, as showDialog returns false.
        RetrofitService.getGoodsTypes().subscribe(new RxSubscribe<GoodsTpyesBean>(getActivity()) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(GoodsTpyesBean goodsTpyesBean) {
                if (TextUtils.equals(goodsTpyesBean.getApi_code(), "0")) {
                    if (goodsTpyesList != null) {
                        goodsTpyesList.clear();
                    }
                    // The old list is cleared first and then replaced by the list from the
                    // response, so goodsTpyesList ends up as the server's list, or null if
                    // api_data is missing.
                    goodsTpyesList = goodsTpyesBean.getApi_data();

                }

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

}
