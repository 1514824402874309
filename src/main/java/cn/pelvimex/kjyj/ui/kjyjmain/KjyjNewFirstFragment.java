/*
 * Builds the home screen. On creation it sets up the lists, shows a popup ad and requests the home
 * page data. initData fetches that data together with the goods categories. Its success callback
 * clears the previous lists and then rebinds, from the one response, the top banner, the entry
 * label grid, the global delivery image, the paired life experience lists, the travel activities
 * and the featured products, hiding a section when its data is empty. Pull to refresh calls
 * initData again, so every section gets fresh adapters each time, and click handlers route to
 * other activities by type codes sent by the server.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.RetrunMainSkipWhichFragment;
import cn.pelvimex.kjyj.kjadapter.KjFirstTravelListAdapter;
import cn.pelvimex.kjyj.kjadapter.KjNewFirstGoodsAdapter;
import cn.pelvimex.kjyj.kjadapter.KjNewfirstLabelAdapter;
import cn.pelvimex.kjyj.kjadapter.KjWithProgressAdapter;
import cn.pelvimex.kjyj.kjadapter.LifeHorCantLoopAdapter;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.ProjectWithVideoActivity;
import cn.pelvimex.kjyj.ui.activity.map.GlobalActivity;
import cn.pelvimex.kjyj.ui.bannernetview.CommonNetWorkView;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsTpyesBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SecondMarketActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActPromoteWebActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjact.KjActMoreActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjHotelTypeActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.KjLifeDetailActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.MoreKjLifeWithTypeActivity;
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
 * 首页
 */
public class KjyjNewFirstFragment extends BaseFragment {

    /**
     * Top carousel; its pages come from bannerItems and its clicks are resolved against banners.
     */
    @BindView(R.id.first_top_banner)
    ConvenientBanner firstTopBanner;
    /**
     * One list object kept for the fragment's whole life: each successful load clears it and
     * refills it before handing it to setPages, so the carousel only ever holds the current
     * response's pictures.
     */
    private List<BannerItemBean> bannerItems = new ArrayList<>();
    /**
     * Replaced by every successful load; the banner click listener reads this field at tap time,
     * so a tap is matched against the latest list, not the one present when the listener was made.
     */
    private List<KjNewFirst.ApiDataBean.BannerBean> banners;
    @BindView(R.id.label_rec)
    RecyclerView labelRec;
    private List<KjNewFirst.ApiDataBean.MallIndexEntrancesBean> mallIndexEntrances;
    @BindView(R.id.entire_globe_img)
    ImageView entireGlobeImg;
    //商品分类
    private List<GoodsTpyesBean.ApiDataBean> goodsTpyesList = new ArrayList<>();

    @BindView(R.id.live_top_big_rec)
    RecyclerView liveTopBigRec;
    @BindView(R.id.live_rec)
    RecyclerView liveRec;

    @BindView(R.id.img_left_travel)
    ImageView imgLeftTravel;
    @BindView(R.id.img_left_name)
    TextView imgLeftName;
    @BindView(R.id.img_left_intro)
    TextView imgLeftIntro;
    @BindView(R.id.img_right_top_shop)
    ImageView imgRightTopShop;
    @BindView(R.id.img_right_bottom_member)
    ImageView imgRightBottomMember;
    @BindView(R.id.img_right_bottom_hotel)
    ImageView imgRightBottomHotel;
    @BindView(R.id.travle_experience_banner)
    ConvenientBanner travleExperienceBanner;

    @BindView(R.id.travle_experience_rt)
    RelativeLayout travleExperienceRt;
    @BindView(R.id.rec_new_first_goods)
    RecyclerView recNewFirstGoods;

    @BindView(R.id.life_rt)
    RelativeLayout lifeRt;

    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.totel_num)
    TextView totelNum;
    @BindView(R.id.advertisement_img)
    ImageView advertisementImg;
    @BindView(R.id.ln_travel_can_hide)
    LinearLayout lnTravelCanHide;
    @BindView(R.id.search_ln)
    LinearLayout searchLn;
    @BindView(R.id.live_look_more)
    TextView liveLookMore;
    @BindView(R.id.travel_route_look_more)
    TextView travelRouteLookMore;
    @BindView(R.id.travel_top_commend_price)
    TextView travelTopCommendPrice;
    @BindView(R.id.traffic_city)
    TextView trafficCity;
    @BindView(R.id.travel_top_commend_introduce)
    TextView travelTopCommendIntroduce;
    @BindView(R.id.travel_top_big_img)
    ImageView travelTopBigImg;
    @BindView(R.id.travel_rec)
    RecyclerView travelRec;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Taken from refreshLayout by a cast in initViewParams, so the layout's refresh header must be
     * a MaterialHeader or that cast throws.
     */
    private MaterialHeader mMaterialHeader;
    /**
     * Null until initView runs, which is why onHiddenChanged checks it before reapplying the
     * status bar color.
     */
    private ImmersionBar mImmersionBar;
    private List<KjNewFirst.ApiDataBean.ExperienceListBean> experienceList;
    /**
     * The two life adapters receive this same list object, and the next successful load clears it
     * before assigning a new one; the top list's click handler reads the field, so it always
     * indexes the newest list.
     */
    private List<KjNewFirst.ApiDataBean.LifeListBean> lifeList;
    /**
     * Four dp converted to pixels in initViewParams and used as the corner radius of the rounded
     * images; it is set synchronously in initView, before any response can arrive and load an
     * image.
     */
    private int fourRadius;
    private int twoRadius;
    /**
     * Written only inside the banner click handler, so these hold the values from the most
     * recently tapped banner.
     */
    private String hrefUrl;
    private String token;
    private List<String> youthBannerItemS = new ArrayList<>();
    /**
     * Sent as the "detailUrl" extra when the advertisement image is tapped.
     */
    private String consumptionDetailUrl = "";
    private String productTypeName = "";

    /**
     * Takes no arguments and sets no bundle; everything shown is loaded from the network once
     * initView runs.
     */
    public static KjyjNewFirstFragment myInstance() {
        KjyjNewFirstFragment fragment = new KjyjNewFirstFragment();
        return fragment;
    }

    /**
     * Bound by ButterKnife to four views. The search bar and the travel "look more" link open the
     * same KjActMoreActivity, while the advertisement image opens the web detail page with
     * consumptionDetailUrl.
     */
    @OnClick({R.id.live_look_more, R.id.search_ln, R.id.advertisement_img, R.id.travel_route_look_more})
    protected void onFirstMoreClicked(View view) {
        switch (view.getId()) {
            case R.id.live_look_more://生活体验大版块的更多
                startActivity(new Intent(getActivity(), MoreKjLifeWithTypeActivity.class));
                break;
            case R.id.search_ln:
                startActivity(new Intent(getActivity(), KjActMoreActivity.class));
                break;
            case R.id.advertisement_img:
                Intent intent = new Intent(getActivity(), GoodsWebDetailActivity.class);
                intent.putExtra("detailUrl", consumptionDetailUrl);
                getActivity().startActivity(intent);
                break;
            case R.id.travel_route_look_more:
                startActivity(new Intent(getActivity(), KjActMoreActivity.class));
                break;
        }
    }

    /**
     * Maps an entrance type code to a destination: 0 opens GlobalActivity with showListBtn false,
     * 1 KjActMoreActivity, 2 the service entry, 3 KjHotelTypeActivity. Any other code falls
     * through the switch and does nothing.
     */
    private void mallIndexEntrancesBeanSkip(KjNewFirst.ApiDataBean.MallIndexEntrancesBean mallIndexEntrance, int type) {
        switch (type) {
            case 0:

                startActivity(new Intent(getActivity(), GlobalActivity.class).putExtra("showListBtn", false));
                break;
            case 1:

                startActivity(new Intent(getActivity(), KjActMoreActivity.class));
                break;
            case 2:
                String associationId = mallIndexEntrance.getAssociationId();
                // With no association id, no screen is opened here; a
                // RetrunMainSkipWhichFragment(true, 2, "") event is posted on RxBusNew and the
                // switch is left to its subscribers. With an id, SecondMarketActivity opens with
                // it as "posId".
                if (TextUtils.isEmpty(associationId) || associationId == null) {
                    //跳转科技服务
                    RxBusNew.getDefault().post(new RetrunMainSkipWhichFragment(true, 2, ""));
                } else {
                    String associationId1 = mallIndexEntrance.getAssociationId();
                    startActivity(new Intent(getActivity(), SecondMarketActivity.class).putExtra("posId", associationId1));
                }
                break;
            case 3:

                startActivity(new Intent(getActivity(), KjHotelTypeActivity.class));
                break;
        }
    }

    /**
     * 首页的标签
     */
    private void entrancesBeanSkip(KjNewFirst.ApiDataBean.MallIndexEntranceBean.EntranceListBean mallIndexEntrance, int type) {
        // Same codes 0 to 3 as mallIndexEntrancesBeanSkip, plus 4 for PosthouseActivity and 5 for
        // MoreKjLifeWithTypeActivity. For example, a label whose type is 5 opens the life
        // experience list, and a type of 7 is ignored.
        switch (type) {
            case 0://全球
                startActivity(new Intent(getActivity(), GlobalActivity.class).putExtra("showListBtn", false));
                break;
            case 1://分享
                startActivity(new Intent(getActivity(), KjActMoreActivity.class));
                break;
            case 2://服务
                String associationId = mallIndexEntrance.getAssociationId();
                // Same rule as the other skip method: an empty id posts the bus event, a present
                // id opens SecondMarketActivity with "posId".
                if (TextUtils.isEmpty(associationId) || associationId == null) {
                    //跳转科技服务
                    RxBusNew.getDefault().post(new RetrunMainSkipWhichFragment(true, 2, ""));
                } else {
                    String associationId1 = mallIndexEntrance.getAssociationId();
                    startActivity(new Intent(getActivity(), SecondMarketActivity.class).putExtra("posId", associationId1));
                }
                break;
            case 3://酒店
                startActivity(new Intent(getActivity(), KjHotelTypeActivity.class));
                break;
            case 4:
                startActivity(new Intent(getActivity(), PosthouseActivity.class));
                break;
            case 5://生活体验
                startActivity(new Intent(getActivity(), MoreKjLifeWithTypeActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The status bar belongs to the window, so each time this fragment is shown again after
        // being hidden, its transparent status bar color is applied once more.
        super.onHiddenChanged(hidden);
        if (!hidden && null != mImmersionBar) {
            mImmersionBar.statusBarColor(R.color.color_tm).init();
        }
    }

    @Override
    protected int getLayoutID() {
        // The @BindView ids in this class must all exist in this layout.
        return R.layout.fragment_kjyj_new_first;
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Only the "new_first" message shows the advertisement popup again; any other message is
        // left to the base class.
        if (TextUtils.equals(messageType, "new_first")) {
            showAdvertisementDiaLog();
        }
    }

    /**
     * 首页广告图显示
     */
    private void showAdvertisementDiaLog() {
        // Builds a fresh BaseFourSkipUtils on each call and passes "0", the activity's support
        // fragment manager and the key "first_popid_key". getActivity() is dereferenced, so this
        // must run while the fragment is attached.
        BaseFourSkipUtils baseFourSkipUtils = new BaseFourSkipUtils();
        baseFourSkipUtils.showDiaLog("0", getActivity().getSupportFragmentManager(), getContext(), "first_popid_key");
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(false).init();
        initViewParams();
        showAdvertisementDiaLog();
        initData();
        // A pull simply repeats initData; the success or error callback ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

    }

    /**
     * Starts two independent requests with no ordering between them; the goods category result is
     * stored separately and not used by the home page callback.
     */
    private void initData() {
        getGoodsType();
        // showDialog returns false, so no loading dialog appears; during a pull the refresh header
        // is the only progress indicator.
        RetrofitService.getKjNewFirstPage().subscribe(new RxSubscribe<KjNewFirst>(getActivity()) {

            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(KjNewFirst kjNewFirst) {
                // The refresh ends before api_code is checked, so the spinner stops even when the
                // server reports a non-zero code. The null check covers the view field being empty
                // when the response arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Only code "0" touches the UI; any other code leaves every section showing its
                // previous content.
                if (TextUtils.equals(kjNewFirst.getApi_code(), "0")) {
                    // These clears empty the list objects still held by the previous adapters and
                    // listeners; the fields are then pointed at the new response's lists below.
                    if (banners != null) {
                        banners.clear();
                    }
                    if (bannerItems != null) {
                        bannerItems.clear();
                    }
                    if (lifeList != null) {
                        lifeList.clear();
                    }
                    if (experienceList != null) {
                        experienceList.clear();
                    }
                    KjNewFirst.ApiDataBean api_data = kjNewFirst.getApi_data();
                    banners = api_data.getBanner();
                    // Banner setup runs only for a non-empty list; with none, setPages is not
                    // called again.
                    if (banners != null && banners.size() > 0) {
                        for (KjNewFirst.ApiDataBean.BannerBean item : banners) {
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
                        // Uses two indicator drawables for unselected and selected dots and
                        // advances the page every 5000 milliseconds.
                        firstTopBanner.setPointViewVisible(true)
                                .setPageIndicator(new int[]{R.drawable.white_unselected_all_padding, R.drawable.white_selected_all_padding})
                                .startTurning(5000);
                        // Looping is enabled only with more than one page: a single picture gives
                        // false, two or more give true.
                        firstTopBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setCanLoop(bannerItems.size() > 1 ? true : false);
                        firstTopBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position is checked against the current banners list, so a
                                // position past its end gives null and the tap does nothing.
                                KjNewFirst.ApiDataBean.BannerBean bannerBean = banners != null && position < banners.size() ? banners.get(position) : null;
                                if (bannerBean != null) {
                                    // hrefType selects the target: 0 hotel detail by hotel id, 2
                                    // goods web detail, 3 activity web page, 6 project page with
                                    // URL and id, -1 a promotion page that needs login. Any other
                                    // value, including 1, 4 and 5, does nothing.
                                    int hrefType = bannerBean.getHrefType();
                                    switch (hrefType) {
                                        case 0://酒店
                                            Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
                                            startActivity(intent.putExtra("id", bannerBean.getHotelId()));
                                            break;
                                        case 2:
                                            Intent intent1 = new Intent(getActivity(), GoodsWebDetailActivity.class);//1 商品h5详情 2科技商品3活动h5详情 4视频5三方链接
                                            intent1.putExtra("productId", bannerBean.getProductId());
                                            intent1.putExtra("detailUrl", bannerBean.getProductUrl());
                                            getActivity().startActivity(intent1);
                                            break;
                                        case 3:
                                            Intent intent2 = new Intent(getActivity(), ActWebActivity.class);//1 商品h5详情 2科技商品3活动h5详情 4视频5三方链接
                                            intent2.putExtra("actUrl", bannerBean.getActivityDetailUrl());
                                            intent2.putExtra("actId", bannerBean.getActivityId());
                                            startActivity(intent2);
                                            break;
                                        case 6:
                                            hrefUrl = bannerBean.getHrefUrl();
                                            String hrefId = bannerBean.getHrefId();
                                            Intent intent6 = new Intent(getActivity(), ProjectWithVideoActivity.class);//项目
                                            intent6.putExtra("projectUrl", hrefUrl);
                                            intent6.putExtra("projectId", hrefId);
                                            startActivity(intent6);
                                            break;
                                        case -1:
                                            hrefUrl = bannerBean.getHrefUrl();
                                            // A banner of type -1 with no URL is ignored entirely,
                                            // whether or not the user is logged in.
                                            if (hrefUrl != null && !TextUtils.isEmpty(hrefUrl)) {
                                                if (LoginUtils.isLogined()) {
                                                    token = MApplication.getInstance().getToken();
                                                    Intent intent3 = new Intent(getActivity(), ActPromoteWebActivity.class);
                                                    // The token joins the URL with "&" when a query
                                                    // already exists, otherwise with "?": "page?a=1"
                                                    // becomes "page?a=1&token=T" and "page" becomes
                                                    // "page?token=T".
                                                    if (hrefUrl.contains("?")) {
                                                        intent3.putExtra("hrefUrl", hrefUrl + "&token=" + token);
                                                    } else {
                                                        intent3.putExtra("hrefUrl", hrefUrl + "?token=" + token);
                                                    }
                                                    startActivity(intent3);
                                                } else {
                                                    // Without a login, the login screen opens with
                                                    // openType 1 and the promotion page is not shown.
                                                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                                                }
                                            }
                                            break;
                                    }
                                }
                            }
                        });
                    }
                    //标签
                    KjNewFirst.ApiDataBean.MallIndexEntranceBean labelMallIndexEntrance1 = api_data.getMallIndexEntrance();
                    // If the response has no entrance block, the label grid and the globe image
                    // keep their previous adapter, image and listener.
                    if (labelMallIndexEntrance1 != null) {
                        final List<KjNewFirst.ApiDataBean.MallIndexEntranceBean.EntranceListBean> entranceList = labelMallIndexEntrance1.getEntranceList();
                        // The adapter is still created and attached below even for an empty or
                        // null list; only the grid's visibility changes.
                        if (entranceList != null && entranceList.size() != 0) {
                            labelRec.setVisibility(View.VISIBLE);
                        } else {
                            labelRec.setVisibility(View.GONE);
                        }
                        final KjNewfirstLabelAdapter kjNewfirstLabelAdapter = new KjNewfirstLabelAdapter(R.layout.item_new_first_label, entranceList);
                        labelRec.setAdapter(kjNewfirstLabelAdapter);

                        kjNewfirstLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Indexes the entranceList captured for this adapter, so positions
                                // always match the items the grid is showing.
                                KjNewFirst.ApiDataBean.MallIndexEntranceBean.EntranceListBean entranceListBean = entranceList.get(position);
                                int type = entranceListBean.getType();
                                entrancesBeanSkip(entranceListBean, type);
                            }
                        });
                        //全球配送
                        KjNewFirst.ApiDataBean.MallIndexEntranceBean.GlobalDistributionBean globalDistribution = labelMallIndexEntrance1.getGlobalDistribution();
                        // The globe image loads only when global distribution data exists, with
                        // the default product picture as placeholder and corners rounded by
                        // fourRadius.
                        if (globalDistribution != null) {
                            String picture = globalDistribution.getPicture();
                            GlideUtils.getInstance().loadCornerImage(getActivity(), entireGlobeImg, picture, R.mipmap.kjdefault_firstpage_product_introduce, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                        }
                        // The click listener is set whenever the entrance block exists, even
                        // without global distribution data, and always opens GlobalActivity with
                        // showListBtn false.
                        entireGlobeImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), GlobalActivity.class).putExtra("showListBtn", false));
                            }
                        });
                    }
                    //生活体验
                    lifeList = api_data.getLifeList();
                    // Both life lists share this one list: liveTopBigRec shows one large item at a
                    // time and liveRec is a four-column grid that picks which item is shown.
                    if (lifeList != null && lifeList.size() > 0) {
                        lifeRt.setVisibility(View.VISIBLE);
                        liveTopBigRec.setVisibility(View.VISIBLE);
                        liveRec.setVisibility(View.VISIBLE);
                        LifeHorCantLoopAdapter lifeHorCantLoopAdapter = new LifeHorCantLoopAdapter(R.layout.kjlife_banner_item, lifeList);
                        liveTopBigRec.setAdapter(lifeHorCantLoopAdapter);
                        lifeHorCantLoopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the lifeList field at tap time, so the id comes from the
                                // newest loaded list.
                                startActivity(new Intent(getActivity(), KjLifeDetailActivity.class).putExtra("id", lifeList.get(position).getId()));
                            }
                        });
                        KjWithProgressAdapter kjWithProgressAdapter = new KjWithProgressAdapter(R.layout.item_rec_control_img, lifeList, getActivity());
                        liveRec.setAdapter(kjWithProgressAdapter);
                        // After each load the large list is reset to the first item and the grid's
                        // checked item to 0, so the two start in step.
                        liveTopBigRec.scrollToPosition(0);
                        kjWithProgressAdapter.setCheckItem(0);
                        kjWithProgressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Selection changes only when CommonUtils.isFastClick() returns
                                // true. The checked grid item and the large list's position are
                                // then moved together.
                                if (CommonUtils.isFastClick()) {
                                    kjWithProgressAdapter.setCheckItem(position);
                                    liveTopBigRec.scrollToPosition(position);
                                }
                            }
                        });
                        // lifeListSize is captured for the callback and is always above zero here,
                        // since this branch needs a non-empty list.
                        int lifeListSize = lifeList.size();
                        if (lifeListSize > 0) {
                            kjWithProgressAdapter.setOnItemScorllListener(new KjWithProgressAdapter.OnItemScorllListener() {
                                @Override
                                public void onItemNextProgress(int comPosition) {
                                    // The next item is selected when it exists, otherwise
                                    // selection wraps to the start. With 4 items, position 2 moves
                                    // to 3, and position 3 gives 4, which is not below 4, so it
                                    // goes back to 0.
                                    if ((comPosition + 1) < lifeListSize) {
                                        kjWithProgressAdapter.setCheckItem(comPosition + 1);
                                        liveTopBigRec.scrollToPosition(comPosition + 1);
                                    } else {
                                        kjWithProgressAdapter.setCheckItem(0);
                                        liveTopBigRec.scrollToPosition(0);
                                    }
                                }
                            });
                        }
                    } else {
                        // With no life data, the whole block and both lists are hidden.
                        lifeRt.setVisibility(View.GONE);
                        liveRec.setVisibility(View.GONE);
                        liveTopBigRec.setVisibility(View.GONE);
                    }
                    final List<KjNewFirst.ApiDataBean.ActivitiesBean> activities = api_data.getActivities();
                    if (activities != null && activities.size() > 0) {
                        lnTravelCanHide.setVisibility(View.VISIBLE);
                        final int activitiesSize = activities.size();
                        // The first activity fills the large top card; the others go into
                        // travelRec below.
                        KjNewFirst.ApiDataBean.ActivitiesBean activitiesBeanTop = activities.get(0);
                        String cover = activitiesBeanTop.getCover();
                        GlideUtils.getInstance().loadCornerImage(getActivity(), travelTopBigImg, cover, R.mipmap.kjdefault_near_travel, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                        double price = activitiesBeanTop.getPrice();
                        // The price is a double joined to the currency sign, so a price of 99
                        // shows as "¥99.0".
                        travelTopCommendPrice.setText("¥" + price);
                        String departPlace = activitiesBeanTop.getDepartPlace();
                        trafficCity.setText(departPlace + "出发");
                        String name = activitiesBeanTop.getName();
                        travelTopCommendIntroduce.setText(name);

                        travelTopBigImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads activities.get(0) again at tap time from the list captured
                                // for this load, so it opens the same activity the card shows.
                                KjNewFirst.ApiDataBean.ActivitiesBean activitiesBean = activities.get(0);
                                if (activitiesBean != null) {
                                    String detailUrl = activitiesBean.getDetailUrl();
                                    startActivity(new Intent(getActivity(), ActWebActivity.class).putExtra("actUrl", detailUrl));
                                }
                            }
                        });
                        // The list gets every activity after the first. With 3 activities it shows
                        // indices 1 and 2, and with exactly 1 the sublist is empty.
                        KjFirstTravelListAdapter kjFirstTravelListAdapter = new KjFirstTravelListAdapter(R.layout.item_kj_newfirst_travel, activities.subList(1, activitiesSize));
                        travelRec.setAdapter(kjFirstTravelListAdapter);
                        kjFirstTravelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Adds one to the position because the adapter's list starts at
                                // the second activity, so tapping list row 0 opens
                                // activities.get(1).
                                KjNewFirst.ApiDataBean.ActivitiesBean activitiesBean = activities.get(position + 1);//去除最新的
                                if (activitiesBean != null) {
                                    String detailUrl = activitiesBean.getDetailUrl();
                                    startActivity(new Intent(getActivity(), ActWebActivity.class).putExtra("actUrl", detailUrl));
                                }
                            }
                        });
                    } else {
                        // With no activities, the whole travel block is hidden.
                        lnTravelCanHide.setVisibility(View.GONE);
                    }
                    //特产里取商品
                    final List<KjNewFirst.ApiDataBean.IntegralProductsBean> integralProducts = api_data.getIntegralProducts();
                    // The product adapter is always replaced, even when the list is null or empty,
                    // and this section has no visibility toggle.
                    KjNewFirstGoodsAdapter kjNewFirstGoodsAdapter = new KjNewFirstGoodsAdapter(R.layout.item_new_goods_commend, integralProducts);
                    recNewFirstGoods.setAdapter(kjNewFirstGoodsAdapter);
                    kjNewFirstGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                // Only the "look more" child view is handled; it opens
                                // SecondMarketActivity with that product's type id as "posId".
                                case R.id.kj_speciality_goods_look_more:
                                    //跳转具体标签下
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
                // On failure only the refresh animation ends; every section keeps what it showed
                // before.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void initViewParams() {
        // Must run before the first refresh, since mMaterialHeader is dereferenced immediately
        // below.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        fourRadius = CommonUtils.dpTopx(getActivity(), 4);
        twoRadius = CommonUtils.dpTopx(getActivity(), 2);
        // The content stays still while the header is pulled, and it ignores touches both while
        // refreshing and while loading.
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // The pull distance needed to start a refresh is 1.5 times the header height.
        refreshLayout.setHeaderTriggerRate(1.5f);//下拉头部高度
        refreshLayout.setEnableNestedScroll(true);//嵌套的滑动效果
        refreshLayout.setEnableOverScrollBounce(false);//越界之后是否继续拖动
        refreshLayout.setEnableOverScrollDrag(false);
        //获取生活体验横向滚动栏目

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            // Swiping the large life list by hand is turned off; only scrollToPosition calls made
            // by the grid's clicks and progress callback move it.
            @Override
            public boolean canScrollHorizontally() {
                return false;//设置横向滑动不可用
            }
        };
        // Every list here turns off its own nested scrolling, while refreshLayout has nested
        // scroll turned on.
        liveTopBigRec.setHasFixedSize(true);
        liveTopBigRec.setNestedScrollingEnabled(false);
        liveTopBigRec.setLayoutManager(layoutManager3);

        //生活体验

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        // Four columns for the life grid, spaced by the padding_middle_life_first dimension.
        liveRec.setLayoutManager(layoutManager);
        liveRec.setHasFixedSize(true);
        liveRec.setNestedScrollingEnabled(false);
        liveRec.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.padding_middle_life_first), true));
        //标签
        GridLayoutManager labellayoutManager = new GridLayoutManager(getActivity(), 5, LinearLayoutManager.VERTICAL, false);
        // Five columns for the entry labels, using the same spacing dimension as the life grid.
        labelRec.setLayoutManager(labellayoutManager);
        labelRec.setHasFixedSize(true);
        labelRec.setNestedScrollingEnabled(false);
        labelRec.addItemDecoration(new GridSpacingItemDecoration(5, getResources().getDimensionPixelSize(R.dimen.padding_middle_life_first), true));


        ViewGroup.LayoutParams layoutParams = advertisementImg.getLayoutParams();
        // The image is 30 dp narrower than the screen, and its height is width / 14 * 5 in integer
        // math. A 1080 px screen at density 3 gives 1080 - 90 = 990 wide, and 990 / 14 = 70, times
        // 5 gives 350 high.
        int screenWidth = CommonUtils.getScreenWidth(getActivity()) - CommonUtils.dpTopx(getActivity(), 30);
        int sereenHeight = (screenWidth / 14) * 5;
        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;
        advertisementImg.setLayoutParams(layoutParams);

        // Vertical list for the travel activities after the first.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        travelRec.setHasFixedSize(true);
        travelRec.setNestedScrollingEnabled(false);
        travelRec.setLayoutManager(layoutManager2);
        //特产商品
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity());
        // Vertical list for the featured products, auto-measured so its height follows its items.
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager4.setSmoothScrollbarEnabled(true);
        layoutManager4.setAutoMeasureEnabled(true);
        recNewFirstGoods.setHasFixedSize(true);
        recNewFirstGoods.setLayoutManager(layoutManager4);
        recNewFirstGoods.setNestedScrollingEnabled(false);

    }

    /**
     * 商品分类接口
     */
    private void getGoodsType() {
        // Fetches the goods categories without a loading dialog, in parallel with the home page
        // request.
        RetrofitService.getGoodsTypes().subscribe(new RxSubscribe<GoodsTpyesBean>(getActivity()) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(GoodsTpyesBean goodsTpyesBean) {
                // Only code "0" replaces the category list; the old list is cleared first and the
                // field then points at the response's list.
                if (TextUtils.equals(goodsTpyesBean.getApi_code(), "0")) {
                    if (goodsTpyesList != null) {
                        goodsTpyesList.clear();
                    }
                    goodsTpyesList = goodsTpyesBean.getApi_data();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
