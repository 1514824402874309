/*
 * Drives the home page. initView styles the status bar, configures the pull-to-refresh layout and
 * three grid lists, sizes the advertisement image, and starts loading. Loading fires two
 * independent requests: one fills goodsTpyesList, and the other fills the life, travel-route and
 * advertisement sections and records productTypeName. Clicks read whatever those responses have
 * left in the fields, so a click before a response arrives sees the previous or initial values.
 * Pulling to refresh clears bannerItems and repeats the same load.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.kjadapter.KjActLineAdapter;
import cn.pelvimex.kjyj.kjadapter.KjLifeAdapter;
import cn.pelvimex.kjyj.kjadapter.SampleData;
import cn.pelvimex.kjyj.kjbeans.KjFirstPage;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsTpyesBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SecondMarketActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActListBean;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.KjLifeDetailActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.MoreKjLifeWithTypeActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjyjFirstFragment extends BaseFragment {


    /**
     * Emptied on each pull-to-refresh before the data is reloaded.
     */
    private List<BannerItemBean> bannerItems = new ArrayList<BannerItemBean>();
    /**
     * Created in initView and null until then, which onHiddenChanged checks.
     */
    private ImmersionBar mImmersionBar;
    @BindView(R.id.search_ln)
    LinearLayout searchLn;
    @BindView(R.id.rec_life)
    RecyclerView recLife;
    @BindView(R.id.travel_speciality_name)
    TextView travelSpecialityName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rec_travel_speciality)
    RecyclerView recTravelSpeciality;
    @BindView(R.id.rec_travel_route)
    RecyclerView recTravelRoute;
    @BindView(R.id.live_look_more)
    TextView liveLookMore;
    @BindView(R.id.totel_num)
    TextView totelNum;
    @BindView(R.id.travel_speciality_look_more)
    TextView travelSpecialityLookMore;
    @BindView(R.id.travel_route_look_more)
    TextView travelRouteLookMore;
    /**
     * Taken from refreshLayout in initViewParams, which requires the layout's refresh header to be
     * a MaterialHeader.
     */
    private MaterialHeader mMaterialHeader;
    @BindView(R.id.travel_speciality_img)
    ImageView travelSpecialityImg;

    @BindView(R.id.advertisement_img)
    ImageView
            advertisementImg;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.advertisement_ln)
    LinearLayout advertisementLn;

    /**
     * Detail link from the last successful response that carried an advertisement, read when the
     * advertisement image is tapped. It is null before such a response and keeps its old value
     * when a later response has no advertisement.
     */
    private String consumptionDetailUrl;

    /**
     * Takes no arguments; all content comes from the network once initView runs.
     */
    public static KjyjFirstFragment myInstance() {
        KjyjFirstFragment fragment = new KjyjFirstFragment();
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_kjyj_first;
    }

    /**
     * Each time the fragment is shown again after being hidden, this reapplies the status bar
     * color from initView; before initView runs, mImmersionBar is null and nothing happens.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            if (mImmersionBar != null) mImmersionBar.statusBarColor(R.color.color_tm).init();
    }

    /**
     * One handler serves five ids. search_ln and travel_route_look_more have no case and reach
     * default, so they start nothing here.
     */
    @OnClick({R.id.live_look_more, R.id.travel_speciality_look_more, R.id.advertisement_img, R.id.search_ln, R.id.travel_route_look_more})
    protected void onFirstMoreClicked(View view) {
        switch (view.getId()) {
            case R.id.live_look_more:
                startActivity(new Intent(getActivity(), MoreKjLifeWithTypeActivity.class));

                break;
            case R.id.travel_speciality_look_more:
                //获取商品分类的集合
                int pos = 0;
                // Finds the index of the goods type whose name equals productTypeName. There is no
                // break, so the last match wins; with no match, or before getGoodsType's response
                // arrives, pos stays 0. Example: types [A, B, A] with productTypeName A gives pos
                // 2.
                for (int i = 0; i < goodsTpyesList.size(); i++) {
                    String name = goodsTpyesList.get(i).getName();
                    if (productTypeName.equals(name)) {
                        pos = i;
                    }
                }
                startActivity(new Intent(getActivity(), SecondMarketActivity.class).putExtra("pos", pos));
                break;
            case R.id.advertisement_img:
                // consumptionDetailUrl is passed as "detailUrl" as it stands, including null if no
                // advertisement has loaded yet.
                Intent intent5 = new Intent(getActivity(), GoodsWebDetailActivity.class);
                intent5.putExtra("detailUrl", consumptionDetailUrl);
                getActivity().startActivity(intent5);
                break;
            default:
                break;
        }
    }

    /**
     * initViewParams runs before initData so that each grid has its layout manager before a
     * response sets its adapter.
     */
    @Override
    protected void initView() {


        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(false).init();
        initViewParams();
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads everything through initData, and the banner list is emptied
                // first so that it holds no entries from before.
                if (bannerItems != null) {
                    bannerItems.clear();
                }
                initData();
            }
        });
    }


    private void initViewParams() {
        // This cast throws ClassCastException unless the layout declares a MaterialHeader as the
        // refresh header.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);//设置流水灯效果
        refreshLayout.setHeaderTriggerRate(1.5f);//下拉刷新头判定偏移比例
        refreshLayout.setEnableNestedScroll(true);//启用嵌套滚动，如果skrlayout中有RV或者NSV则会自动启用
        refreshLayout.setEnableOverScrollBounce(false);//关闭越界回弹功能
        refreshLayout.setEnableOverScrollDrag(false);//关闭越界拖动功能


        //生活精选
        GridLayoutManager gridLayoutManager_1 = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        // The life section is a two-column vertical grid, and its spacing decoration is given the
        // same column count, so the two numbers must change together.
        recLife.setLayoutManager(gridLayoutManager_1);
        recLife.setHasFixedSize(true);
        // Nested scrolling is turned off on each grid so that the outer page, not the grid,
        // handles the scroll gesture.
        recLife.setNestedScrollingEnabled(false);
        GridSpacingItemDecoration
                gridSpacingItemDecoration3 = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_life), true);//自定义间隔
        recLife.addItemDecoration(gridSpacingItemDecoration3);


        //广告栏



        ViewGroup.LayoutParams layoutParams = advertisementImg.getLayoutParams();
        // The advertisement spans the screen width minus 30dp in a 14:5 shape. The integer
        // division by 14 happens first, so the height rounds down. Example: a width of 1000 gives
        // 1000/14 = 71, and 71*5 = 355 rather than 357.
        int width = CommonUtils.getScreenWidth(getActivity()) - CommonUtils.dpTopx(getActivity(), 30);
        int height = width / 14 * 5;
        layoutParams.width = width;
        layoutParams.height = height;
        advertisementImg.setLayoutParams(layoutParams);



        //精品游行线路
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        // Travel routes use a two-column grid with its own spacing dimension, again matching the
        // decoration's count.
        recTravelRoute.setLayoutManager(manager);
        recTravelRoute.setHasFixedSize(true);
        recTravelRoute.setNestedScrollingEnabled(false);
        GridSpacingItemDecoration
                gridSpacingItemDecoration2 = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true);//自定义间隔
        recTravelRoute.addItemDecoration(gridSpacingItemDecoration2);

        //特产馆
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        // The specialty section uses three columns, and the decoration is given the same count of
        // 3.
        recTravelSpeciality.setLayoutManager(gridLayoutManager);
        recTravelSpeciality.setHasFixedSize(true);
        recTravelSpeciality.setNestedScrollingEnabled(false);
        GridSpacingItemDecoration
                gridSpacingItemDecoration = new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.padding_middle_speciality), true);//自定义间隔
        recTravelSpeciality.addItemDecoration(gridSpacingItemDecoration);


    }


    /**
     * Type name of the specialty product from the latest successful page response. It is shown as
     * the section title and matched against goodsTpyesList names by the look-more click.
     */
    private String productTypeName = "";

    /**
     * Replaced wholesale by getGoodsType's response. It starts empty, so a click before that
     * response loops zero times.
     */
    private List<GoodsTpyesBean.ApiDataBean> goodsTpyesList = new ArrayList<>();

    /**
     * 初始化数据部分
     */
    private void initData() {

        // The goods-type request runs alongside the page request, and neither waits for the other,
        // so their responses can arrive in either order.
        getGoodsType();

        //生活精选
        RetrofitService.getKjFirstPage().subscribe(new RxSubscribe<KjFirstPage>(getActivity()) {
            @Override
            protected void _onNext(final KjFirstPage kjFirstPage) {
                // Only api_code "0" counts as success. The refresh spinner is stopped for any
                // code.
                if (refreshLayout != null) {
                    // The null check keeps a response that arrives after the field has been
                    // cleared from failing.
                    refreshLayout.finishRefresh();
                }
                // On success each section gets a new adapter, so every refresh replaces the
                // previous lists instead of appending to them.
                if (TextUtils.equals(kjFirstPage.getApi_code(), "0")) {
                    KjFirstPage.ApiDataBean api_data = kjFirstPage.getApi_data();
                    final List<KjFirstPage.ApiDataBean.LifeListBean> lifeList = api_data.getLifeList();
                    KjLifeAdapter kjLifeAdapter = new KjLifeAdapter(R.layout.item_kjdetail_life, lifeList);
                    recLife.setAdapter(kjLifeAdapter);
                    // The listener captures this lifeList, so position indexes the same list the
                    // adapter shows.
                    kjLifeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            startActivity(new Intent(getActivity(), KjLifeDetailActivity.class).putExtra("id", lifeList.get(position).getId()));
                        }
                    });
                    //消费商品专享
                    KjFirstPage.ApiDataBean.ConsumptionProductAdBean consumptionProductAd = api_data.getConsumptionProductAd();

                    // With no advertisement in the response the whole advertisement row is hidden;
                    // otherwise it is shown and its picture is loaded with 4dp rounded corners.
                    if (consumptionProductAd == null) {
                        advertisementLn.setVisibility(View.GONE);
                    } else {
                        advertisementLn.setVisibility(View.VISIBLE);
                        String picture = consumptionProductAd.getPicture();
                        consumptionDetailUrl = consumptionProductAd.getDetailUrl();

                        int radius = CommonUtils.dpToPx(getActivity(), 4);
                        GlideUtils.getInstance().loadCornerImage(getActivity(),
                                advertisementImg, picture, R.mipmap.kjdefault_firstpage_product_introduce,
                                RoundedCornersTransformation.CornerType.ALL, radius);
                    }
                    //精品旅游及多个商品的信息
                    final List<KjFirstPage.ApiDataBean.ActivitiesBean> activities = api_data.getActivities();

                    KjActLineAdapter kjActLineAdapter = new KjActLineAdapter(R.layout.item_kjfirst_travel_line, activities);
                    recTravelRoute.setAdapter(kjActLineAdapter);
                    // A tap copies the tapped activity's fields into an ActListBean.ApiDataBean
                    // and passes it to ActWebActivity as "actItemBean", together with its detail
                    // link as "actUrl".
                    kjActLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String detailUrl = activities.get(position).getDetailUrl();

                            //新数据实体类传数据
                            KjFirstPage.ApiDataBean.ActivitiesBean activitiesBean = activities.get(position);
                            ActListBean.ApiDataBean actItemBean = new ActListBean.ApiDataBean();

                            actItemBean.setDetailUrl(activitiesBean.getDetailUrl());
                            actItemBean.setName(activitiesBean.getName());
                            actItemBean.setActivityId(activitiesBean.getActivityId());
                            actItemBean.setCover(activitiesBean.getCover());
                            actItemBean.setPrice(activitiesBean.getPrice());
                            actItemBean.setStartDate(activitiesBean.getStartDate());
                            actItemBean.setEndDate(activitiesBean.getEndDate());
                            actItemBean.setDepartPlace(activitiesBean.getDepartPlace());
                            actItemBean.setContact(activitiesBean.getContact());
                            actItemBean.setSupportPayWay(activitiesBean.getSupportPayWay());
                            actItemBean.setChildPrice(activitiesBean.getChildPrice());
                            actItemBean.setAbroad(activitiesBean.isAbroad());
                            // Days is read from activitiesBean like the other fields.
                            actItemBean.setDays(activitiesBean.getDays());


                            startActivity(new Intent(getActivity(), ActWebActivity.class).putExtra("actUrl", detailUrl).putExtra("actItemBean", actItemBean));
                        }
                    });


                    //特产推荐
                    KjFirstPage.ApiDataBean.IntegralProductBean integralProduct = api_data.getIntegralProduct();

                    // Stored for the look-more click, which uses it to choose a goods-type index.
                    productTypeName = integralProduct.getProductTypeName();
                    travelSpecialityName.setText(productTypeName);
                    integralProduct.getProductTypeId();


                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the refresh finishes with false, which marks it unsuccessful, and the
                // sections keep what they last showed.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            protected boolean showDialog() {
                return false;
            }
        });
        SampleData.getStrings();

    }

    private void getGoodsType() {
        // Only a successful response replaces goodsTpyesList. Errors are ignored, so the previous
        // list stays in use.
        RetrofitService.getGoodsTypes().subscribe(new RxSubscribe<GoodsTpyesBean>(getActivity()) {
            @Override
            protected void _onNext(GoodsTpyesBean goodsTpyesBean) {
                goodsTpyesList = goodsTpyesBean.getApi_data();
            }

            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
