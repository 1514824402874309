/*
 * Home screen of a post-house station. It loads one index response for the current station and
 * fills the banner, the name and address (wrapped onto a second line when long), a membership card
 * image, a grid of entertainments and a list of activities. stationId and couponId are the shared
 * state: initData sends both, a successful reply overwrites stationId, the station chooser's
 * result replaces it, and pull-to-refresh clears both before reloading. initViewParams must run
 * before the first reply arrives, since the reply handler relies on the corner radii and layout
 * managers it sets up.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import cn.pelvimex.kjyj.kjadapter.PosthouseWithTravelAdapter;
import cn.pelvimex.kjyj.kjadapter.StationReserveAdapter;
import cn.pelvimex.kjyj.kjbeans.PosthouseIndexBean;
import cn.pelvimex.kjyj.kjbeans.StationListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.utils.BaseFourSkipUtils;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PosthouseActivity extends BaseActivity {

    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_station_location)
    TextView tvStationLocation;
    @BindView(R.id.entertainment_img)
    ImageView entertainmentImg;
    @BindView(R.id.rec_entertainment)
    RecyclerView recEntertainment;
    @BindView(R.id.entertainment_can_hide)
    LinearLayout entertainmentCanHide;
    @BindView(R.id.coupon_card_img)
    ImageView couponCardImg;
    @BindView(R.id.rec_travel)
    RecyclerView recTravel;
    @BindView(R.id.travel_can_hide)
    LinearLayout travelCanHide;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bg_alpha)
    TextView bgAlpha;

    /**
     * Request code sent with the station chooser and matched again in onActivityResult.
     */
    private int CHANGE_STATION = 500;
    //当前页面的站点ID(默认为空)
    private String stationId = "";

    private String vipDetailUrl;
    //会员图片
    private String vipPicture = "";
    //优惠券页面传递过来的couponId
    private String couponId = "";
    private ImmersionBar mImmersionBar;
    private MaterialHeader mMaterialHeader;

    /**
     * Corner radii in pixels, converted from 6dp and 4dp in initViewParams; both are zero until
     * then.
     */
    private int sixRadius;
    private int fourRadius;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse;
    }

    @OnClick({R.id.back, R.id.ln_change_station, R.id.coupon_card_img})
    protected void onHotelListClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ln_change_station:
                // The chooser receives the current couponId, and the bottom slide animations are
                // applied right after it starts.
                startActivityForResult(new Intent(this, StationListChooseActivity.class).putExtra("couponId",couponId), CHANGE_STATION);
                overridePendingTransition(R.anim.station_bottom_in, R.anim.station_bottom_out);
                break;
            case R.id.coupon_card_img:
                // vipDetailUrl is null until a successful reply sets it, so a tap before loading
                // passes a null extra.
                startActivity(new Intent(this, PosthouseShowVipWebActivity.class).putExtra("vipDetailUrl", vipDetailUrl));
                break;
        }
    }


    @Override
    public void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // The "kj_posthouse" message shows the advertisement dialog again; initView also shows it
        // once.
        if (TextUtils.equals(messageType, "kj_posthouse")) {

            showAdvertisementDiaLog();
        }
    }

    private void showAdvertisementDiaLog() {
        BaseFourSkipUtils baseFourSkipUtils = new BaseFourSkipUtils();
        baseFourSkipUtils.showDiaLog("3", getSupportFragmentManager(), this, "posthouse_popid_key");
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }

        // Order matters: initViewParams sets the radii, layout managers and refresh header before
        // initData can deliver a reply that uses them.
        initViewParams();
        showAdvertisementDiaLog();
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both ids are cleared before reloading, but initData re-reads couponId from the
                // launch intent right away. It therefore becomes the intent's "id" extra again, or
                // null if that extra is absent.
                couponId = "";
                stationId = "";
                initData();
            }
        });
    }

    /**
     * 首页数据请求
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null){
            // Every call overwrites couponId with this extra, and getStringExtra returns null when
            // the key is missing.
            couponId = intent.getStringExtra("id");
        }
        // On the first load stationId is empty; after a success it holds the id the server
        // returned.
        RetrofitService.getStationIndex(stationId, couponId)
                .subscribe(new RxSubscribe<PosthouseIndexBean>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(PosthouseIndexBean posthouseIndexBean) {
                        //停止刷新控件
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // A code other than "0", or a null api_data, changes nothing on screen
                        // beyond ending the refresh.
                        if (TextUtils.equals(posthouseIndexBean.getApi_code(), "0")) {
                            //请求成功，显示背景
                            bgAlpha.setVisibility(View.VISIBLE);

                            PosthouseIndexBean.ApiDataBean api_data = posthouseIndexBean.getApi_data();
                            if (api_data != null) {
                                //从请求数据重赋值使用站点ID
                                stationId = api_data.getId();
                                //顶部图片加载
                                String picture = api_data.getPicture();
                                GlideUtils.getInstance().loadCornerImageWithImg(PosthouseActivity.this, imgBanner, picture, R.mipmap.kjdefault_near_travel,
                                        RoundedCornersTransformation.CornerType.BOTTOM, sixRadius);
                                //站点名设置
                                String name = api_data.getName();
                                if (name != null) {
                                    int length = name.length();
                                    // Names up to 14 characters show on one line, and longer ones
                                    // break once after the 14th. For example, a 20-character name
                                    // becomes 14 characters, a newline, then 6; the rest is not
                                    // split again.
                                    if (length <= 14) {
                                        tvStationName.setText(name);
                                    } else {
                                        String substring = name.substring(0, 14);
                                        String substring1 = name.substring(14, length);
                                        StringBuilder builder = new StringBuilder();
                                        builder.append(substring).append("\n").append(substring1);
                                        tvStationName.setText(builder.toString());
                                    }
                                }
                                //站点地址设置
                                String address = api_data.getAddress();
                                if (address != null) {
                                    int length = address.length();
                                    // Addresses get the same single break at 20 characters: a
                                    // 25-character address shows 20, then 5 on the second line.
                                    if (length <= 20) {
                                        tvStationLocation.setText(address);
                                    } else {
                                        String substring = address.substring(0, 20);
                                        String substring1 = address.substring(20, length);
                                        StringBuilder builder = new StringBuilder();
                                        builder.append(substring).append("\n").append(substring1);
                                        tvStationLocation.setText(builder.toString());
                                    }
                                }
                                // Both values are taken from every successful reply, whether or
                                // not the card ends up visible.
                                vipDetailUrl = api_data.getVipDetailUrl();
                                vipPicture = api_data.getVipPicture();
                                //会员卡是否显示
                                if (vipPicture != null && !TextUtils.isEmpty(vipPicture)) {
                                    couponCardImg.setVisibility(View.VISIBLE);
                                    GlideUtils.getInstance().loadCornerImageWithImg(PosthouseActivity.this, couponCardImg, vipPicture, R.mipmap.kjdefault_posthouse_vip,
                                            RoundedCornersTransformation.CornerType.ALL,fourRadius);
                                } else {
                                    couponCardImg.setVisibility(View.GONE);
                                }


                                //线下活动数据处理
                                final List<PosthouseIndexBean.ApiDataBean.EntertainmentsBean> entertainments = api_data.getEntertainments();
                                // An empty or missing list hides the whole entertainment section;
                                // otherwise a new adapter replaces any earlier one.
                                if (entertainments != null && entertainments.size() != 0) {
                                    entertainmentCanHide.setVisibility(View.VISIBLE);
                                    final StationReserveAdapter stationReserveAdapter = new StationReserveAdapter(R.layout.item_entertainments, entertainments);
                                    recEntertainment.setAdapter(stationReserveAdapter);
                                    stationReserveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // stationId is read at click time, so it reflects the
                                            // latest loaded or chosen station, while the URL comes
                                            // from the list captured for this adapter.
                                            startActivity(new Intent(PosthouseActivity.this, PosthouseWebActivity.class)
                                                    .putExtra("stationId", stationId)
                                                    .putExtra("entertainmentUrl", entertainments.get(position).getDetailUrl()));
                                        }
                                    });
                                } else {
                                    entertainmentCanHide.setVisibility(View.GONE);
                                }
                                //新鲜事数据处理
                                final List<PosthouseIndexBean.ApiDataBean.ActivitiesBean> activities = api_data.getActivities();
                                if (activities != null && activities.size() != 0) {
                                    travelCanHide.setVisibility(View.VISIBLE);
                                    PosthouseWithTravelAdapter posthouseWithTravelAdapter = new PosthouseWithTravelAdapter(R.layout.item_kjact_constraint_posthouse, activities);
                                    recTravel.setAdapter(posthouseWithTravelAdapter);
                                    posthouseWithTravelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // A null entry is skipped rather than opening a page
                                            // without a URL.
                                            PosthouseIndexBean.ApiDataBean.ActivitiesBean activitiesBean = activities.get(position);
                                            if (activitiesBean != null) {
                                                String detailUrl = activitiesBean.getDetailUrl();
                                                startActivity(new Intent(PosthouseActivity.this, ActWebActivity.class).putExtra("actUrl", detailUrl));
                                            }
                                        }
                                    });
                                } else {
                                    travelCanHide.setVisibility(View.GONE);
                                }
                            }

                        }
                    }

                    // On failure the content already shown stays in place; only the refresh state
                    // ends.
                    @Override
                    protected void _onError(String message) {
                        //请求失败，停止刷新控件
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });

    }

    private void initViewParams() {
        // Casts the header declared in the layout, so any other header type there would throw
        // ClassCastException.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        sixRadius = CommonUtils.dpTopx(this, 6);
        fourRadius = CommonUtils.dpTopx(this, 4);
        //两个RecycleView的相关设置
        //线下娱乐的布局设置
        GridLayoutManager glayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recEntertainment.setLayoutManager(glayoutManager);
        recEntertainment.setHasFixedSize(true);
        // Nested scrolling is off for both lists, so they do not scroll on their own inside the
        // page.
        recEntertainment.setNestedScrollingEnabled(false);
        recEntertainment.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true));
        //新鲜事的布局设置

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recTravel.setHasFixedSize(true);
        recTravel.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recTravel.setLayoutManager(layoutManager);


        /**
         * 下拉刷新
         */
        refreshLayout.setEnableHeaderTranslationContent(false);
        //波浪消失
        mMaterialHeader.setShowBezierWave(false);
        // Content ignores touches while refreshing or loading, so items cannot be tapped during a
        // reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        //下拉距离是焦点高度的几倍触发刷新
        refreshLayout.setHeaderTriggerRate(1.5f);
        //支持嵌套滚动
        refreshLayout.setEnableNestedScroll(true);
        //禁止越界回弹
        refreshLayout.setEnableOverScrollBounce(false);
        //禁止越界拖动
        refreshLayout.setEnableOverScrollDrag(false);

    }
    /**
     * 启动站点选择页面返回来的Activity结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the chooser triggers a reload. The "StationBean" extra
        // must hold a StationListBean.ApiDataBean, and initData reads couponId from the intent
        // again.
        if (requestCode == CHANGE_STATION && resultCode ==RESULT_OK){
            StationListBean.ApiDataBean stationBean = (StationListBean.ApiDataBean) data.getSerializableExtra("StationBean");
            if (stationBean != null){
                stationId = stationBean.getId();
                initData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the status-bar helper set up in initView.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
