/*
 * Shows one station's page: a banner, the station name and address, an optional VIP card, a grid
 * of entertainment items and a list of travel activities, all filled from one getStationIndex
 * response. initView prepares the lists and the pull-to-refresh header, then calls initData.
 * initData sends the current stationId and couponId and, when api_code is "0", fills the views and
 * stores the returned station id back into stationId. The same request runs again after a pull
 * refresh, which first blanks both ids, and after the station chooser returns a station.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.app.Activity;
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
import cn.pelvimex.kjyj.base.BaseFragment;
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

public class PosthouseFragment extends BaseFragment {

    /**
     * These fields are filled by the view binding and become null after unbind.
     */
    @BindView(R.id.coupon_card_img)
    ImageView couponCardImg;
    @BindView(R.id.entertainment_img)
    ImageView entertainmentImg;
    @BindView(R.id.rec_entertainment)
    RecyclerView recEntertainment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_station_location)
    TextView tvStationLocation;
    @BindView(R.id.rec_travel)
    RecyclerView recTravel;
    @BindView(R.id.travel_can_hide)
    LinearLayout travelCanHide;
    @BindView(R.id.entertainment_can_hide)
    LinearLayout entertainmentCanHide;
    @BindView(R.id.bg_alpha)
    TextView bgAlpha;
    /**
     * Corner radii in pixels, computed in initViewParams from 6dp and 4dp. They stay zero until
     * then, so initViewParams has to run before the first response draws images.
     */
    private int sixRadius;
    private int fourRadius;
    private MaterialHeader mMaterialHeader;
    private ImmersionBar mImmersionBar;
    /**
     * Request code for the station chooser. onActivityResult reacts only when this code comes back
     * with RESULT_OK.
     */
    private int CHANGE_STATION = 500;
    /**
     * Station id sent to getStationIndex. It is empty on the first load and after a pull refresh.
     * It is then replaced by the id in each successful response, or by the station picked in the
     * chooser.
     */
    private String stationId = "";
    /**
     * Null until a successful response sets it. The VIP card click forwards whatever value is held
     * at that moment.
     */
    private String vipDetailUrl;
    private String vipPicture = "";
    /**
     * Forwarded to both the index request and the station chooser. A pull refresh resets it to
     * empty.
     */
    private String couponId = "";
    private boolean isClearCouponId = true;

    /**
     * Creates the fragment with no arguments. All of its content comes later from the network.
     */
    public static PosthouseFragment myInstance() {
        PosthouseFragment fragment = new PosthouseFragment();
        return fragment;
    }

    @OnClick({R.id.ln_change_station, R.id.coupon_card_img})
    protected void onHotelListClicked(View view) {
        switch (view.getId()) {
            case R.id.ln_change_station:
                startActivityForResult(new Intent(getActivity(), StationListChooseActivity.class).putExtra("couponId",
                        couponId), CHANGE_STATION);
                getActivity().overridePendingTransition(R.anim.station_bottom_in, R.anim.station_bottom_out);
                break;
            case R.id.coupon_card_img:
                startActivity(new Intent(getActivity(), PosthouseShowVipWebActivity.class).putExtra("vipDetailUrl", vipDetailUrl));
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_posthouse;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isClearCouponId = hidden;
        if (!hidden) {
            if (mImmersionBar != null) {
                mImmersionBar.statusBarColor(R.color.color_tm).init();
            }
        }
    }

    @Override
    public void handleMessage(String messageType) {
        if (TextUtils.equals(messageType, "kj_posthouse")) {
            showAdvertisementDiaLog();
        }
    }


    /**
     * 广告图弹框
     */
    private void showAdvertisementDiaLog() {
        // A new helper is created on each call and is given the activity's support fragment
        // manager to host the dialog.
        BaseFourSkipUtils baseFourSkipUtils = new BaseFourSkipUtils();
        baseFourSkipUtils.showDiaLog("3", getActivity().getSupportFragmentManager(), getContext(),
                "posthouse_popid_key");
    }


    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(false).init();
        initViewParams();
        showAdvertisementDiaLog();
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh blanks both ids before reloading. The request then carries no
                // station or coupon, and the station in the server's reply overwrites stationId.
                couponId = "";
                stationId = "";
                initData();
            }
        });
    }

    private void initData() {
        RetrofitService.getStationIndex(stationId, couponId)
                .subscribe(new RxSubscribe<PosthouseIndexBean>(getActivity()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(PosthouseIndexBean posthouseIndexBean) {
                        // Only api_code "0" updates the screen. Any other code leaves the previous
                        // content; the refresh is finished either way.
                        // The null check guards a response that arrives after the views are
                        // unbound. The other views used below have no such check.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (TextUtils.equals(posthouseIndexBean.getApi_code(), "0")) {
                            bgAlpha.setVisibility(View.VISIBLE);
                            // A missing api_data leaves the earlier content in place, even though
                            // bgAlpha has already been made visible.
                            PosthouseIndexBean.ApiDataBean api_data = posthouseIndexBean.getApi_data();
                            if (api_data != null) {
                                // Storing the returned id means later reloads and entertainment
                                // clicks send the station that is actually shown.
                                stationId = api_data.getId();
                                String picture = api_data.getPicture();
                                GlideUtils.getInstance().loadCornerImageWithImg(getActivity(), imgBanner, picture,
                                        R.mipmap.kjdefault_near_travel, RoundedCornersTransformation.CornerType.BOTTOM,
                                        sixRadius);
                                String name = api_data.getName();
                                if (name != null) {
                                    // Names longer than 14 characters get one line break after the
                                    // 14th. A 20-character name shows 14 characters on the first
                                    // line and 6 on the second; a 40-character name puts 26 on the
                                    // second line.
                                    int length = name.length();
                                    if (length <= 14) {
                                        tvStationName.setText(name);
                                    } else {
                                        String substring = name.substring(0, 14);
                                        String substring1 = name.substring(14, length);
                                        tvStationName.setText(substring + "\n" + substring1);
                                    }
                                }
                                String address = api_data.getAddress();
                                if (address != null) {
                                    // Addresses get the same single break, at 20 characters. For
                                    // example, 30 characters become 20, a newline, then 10.
                                    int length = address.length();
                                    if (length <= 20) {
                                        tvStationLocation.setText(address);
                                    } else {
                                        String substring = address.substring(0, 20);
                                        String substring1 = address.substring(20, length);
                                        tvStationLocation.setText(substring + "\n" + substring1);
                                    }
                                }
                                vipDetailUrl = api_data.getVipDetailUrl();
                                vipPicture = api_data.getVipPicture();
                                // A null or empty picture hides the card, so a later response
                                // without a picture also hides a card that was shown earlier.
                                if (vipPicture != null && !TextUtils.isEmpty(vipPicture)) {
                                    couponCardImg.setVisibility(View.VISIBLE);
                                    GlideUtils.getInstance().loadCornerImageWithImg(getActivity(), couponCardImg, vipPicture,
                                            R.mipmap.kjdefault_posthouse_vip, RoundedCornersTransformation.CornerType.ALL,
                                            fourRadius);
                                } else {
                                    couponCardImg.setVisibility(View.GONE);
                                }
                                final List<PosthouseIndexBean.ApiDataBean.EntertainmentsBean> entertainments = api_data.getEntertainments();
                                // A new adapter replaces the previous one on every successful
                                // response. When the list is null or empty, the section is hidden
                                // and the old adapter stays attached behind it.
                                if (entertainments != null && entertainments.size() != 0) {
                                    entertainmentCanHide.setVisibility(View.VISIBLE);
                                    StationReserveAdapter stationReserveAdapter = new StationReserveAdapter(R.layout.item_entertainments, entertainments);
                                    recEntertainment.setAdapter(stationReserveAdapter);
                                    stationReserveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // The entry's detail URL is sent to the web screen
                                            // together with the stationId held at click time.
                                            startActivity(new Intent(getActivity(), PosthouseWebActivity.class).putExtra("stationId",
                                                    stationId).putExtra("entertainmentUrl", entertainments.get(position).getDetailUrl()));
                                        }
                                    });
                                } else {
                                    entertainmentCanHide.setVisibility(View.GONE);

                                }
                                final List<PosthouseIndexBean.ApiDataBean.ActivitiesBean> activities = api_data.getActivities();
                                if (activities != null && activities.size() != 0) {
                                    travelCanHide.setVisibility(View.VISIBLE);
                                    PosthouseWithTravelAdapter posthouseWithTravelAdapter = new
                                            PosthouseWithTravelAdapter(R.layout.item_kjact_constraint_posthouse, activities);
                                    recTravel.setAdapter(posthouseWithTravelAdapter);
                                    posthouseWithTravelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // The list captured for this adapter is indexed by the
                                            // clicked position. A null entry means the click does
                                            // nothing.
                                            PosthouseIndexBean.ApiDataBean.ActivitiesBean activitiesBean = activities.get(position);
                                            if (activitiesBean != null) {
                                                String detailUrl = activitiesBean.getDetailUrl();
                                                startActivity(new Intent(getActivity(), ActWebActivity.class).putExtra("actUrl", detailUrl));
                                            }
                                        }
                                    });
                                } else {
                                    travelCanHide.setVisibility(View.GONE);

                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On error only the refresh indicator is stopped, and the views keep what
                        // they showed before.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void initViewParams() {
        // The cast assumes the layout's refresh header is a MaterialHeader. Any other header type
        // throws here.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        sixRadius = CommonUtils.dpTopx(getActivity(), 6);
        fourRadius = CommonUtils.dpTopx(getActivity(), 4);

        // Entertainments use a three-column grid with spacing taken from
        // padding_middle_type_goods. Both lists turn off nested scrolling so that drags are left
        // to the enclosing layout.
        GridLayoutManager glayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recEntertainment.setLayoutManager(glayoutManager);
        recEntertainment.setHasFixedSize(true);
        recEntertainment.setNestedScrollingEnabled(false);
        recEntertainment.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true));


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recTravel.setHasFixedSize(true);
        recTravel.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recTravel.setLayoutManager(layoutManager);


        // The content is not pushed down while the header is pulled.
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止内容的一切手势操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止内容的一切手势操作
        // A pull has to reach 1.5 times the header height to trigger a refresh.
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableNestedScroll(true);//是否启用嵌套滚动
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled chooser, leaves the station unchanged. couponId is
        // kept, so the reload sends the new station with the current coupon.
        if (requestCode == CHANGE_STATION && resultCode == Activity.RESULT_OK) {
            // The chooser returns the picked station as a Serializable under the StationBean key.
            // A null bean means there is no reload.
            final StationListBean.ApiDataBean stationBean = (StationListBean.ApiDataBean) data.
                    getSerializableExtra("StationBean");
            if (stationBean != null) {
                stationId = stationBean.getId();
                initData();
            }
        }
    }
}
