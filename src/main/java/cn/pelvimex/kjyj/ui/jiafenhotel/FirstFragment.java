/*
 * Builds the home page as a pull-to-refresh screen that fetches one page payload and fills a
 * banner carousel, a horizontal hot-city list and a vertical hotel list, and shows the account
 * score when a user is logged in. initView sets up the status bar and the lists, starts a location
 * lookup and issues the page and account requests; pull-to-refresh and the "refresh_myinfo"
 * message issue them again. Results are kept in fields such as api_data, hotCities, travelLines
 * and approveStatus, which the click handlers read later, so list taps and the score tile depend
 * on a response having arrived first. Taps open other activities, and the score tile picks login,
 * authentication or detail screens from login state and approveStatus.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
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
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelListActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWithJiaFenActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SecondMarketActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravelLinesActivity;
import cn.pelvimex.kjyj.ui.search.TravleBannerCardDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravleLineDetailActivity;
import cn.pelvimex.kjyj.utils.common.BannerGlideImageLoader;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.RatingBar;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Home-page fragment. Its views are bound from the layout returned by getLayoutID, and initView
 * and handleMessage override BaseFragment hooks, which are where loading starts and where
 * broadcast-style messages are handled.
 */
public class FirstFragment extends BaseFragment {

    @BindView(R.id.big_banner)
    Banner bigBanner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.city_hot_rec)
    RecyclerView cityHotRec;
    @BindView(R.id.hotel_rec)
    RecyclerView hotelRec;
    @BindView(R.id.foot_hotel_rec)
    RecyclerView footHotelRec;
    @BindView(R.id.candan_img)
    ImageView candanImg;
    @BindView(R.id.shadow_img)
    ImageView shadowImg;
    @BindView(R.id.banner_img)
    ImageView bannerImg;
    @BindView(R.id.line_tv)
    TextView lineTv;
    @BindView(R.id.travleline_can_hide_tv)
    TextView travlelineCanHideTv;
    @BindView(R.id.hotel_can_hide_tv)
    TextView hotelCanHideTv;
    @BindView(R.id.hotel_can_hide_rt)
    RelativeLayout hotelCanHideRt;
    @BindView(R.id.jifen_tv)
    TextView jifenTv;
    @BindView(R.id.jifen_tv_show)
    TextView jifenTvShow;
    @BindView(R.id.jiafen_rt)
    RelativeLayout jiafenRt;
    @BindView(R.id.hotel_can_hide_label_rt)
    LinearLayout hotelCanHideLabelRt;

    public static int FIRST_STATUS = 0;

    Unbinder unbinder;
    private int screenWidth;
    private MaterialHeader mMaterialHeader;
    private ImageView[] mImageView;
    private int linesize, margin;
    private ImmersionBar mImmersionBar;
    /**
     * Rebuilt with a fresh footer on every page response whose api_code is "0", so it always wraps
     * the latest mallBusinessHotels list.
     */
    private HotelAdapter hotelAdapter;
    private MallBusinessHotelsAdapter mallBusinessHotelsAdapter;
    private MallBusinessHotelsAdapter mallBusinessHotelsAdapter1;
    /**
     * Date range handed to the hotel detail screen; each hotel image tap overwrites it with today
     * as the first day and the next day as the last.
     */
    private SelectedDays<CalendarDay> mSelectedDays;
    //轮播图
    private List<String> bannerItems = new ArrayList<>();
    /**
     * The click listeners read hotCities and travelLines by position, so these lists must be the
     * same ones the matching adapters were built from.
     */
    private List<FirstPageBean.ApiDataBean.HotCitiesBean> hotCities;
    private List<FirstPageBean.ApiDataBean.TravelLinesBean> travelLines;
    private List<FirstPageBean.ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels;
    /**
     * Starts false and is only set from a successful account response. Until that response
     * arrives, a logged-in user tapping the score tile is sent to the authentication screen rather
     * than the detail screen.
     */
    private boolean approveStatus = false;
    /**
     * Stays null until the first page response with api_code "0"; _onError uses the null to tell a
     * failure on the very first load apart from a failure during a later refresh.
     */
    private FirstPageBean.ApiDataBean api_data;


    //创建一个新的fragment
    public static FirstFragment newInstance() {
        // Creates the fragment with an empty argument Bundle; no values are put into it.
        FirstFragment fragment = new FirstFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_first_page_constraint;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again (hidden is false), the status bar color is
        // re-applied. The null check covers a call that arrives before initView has created the
        // ImmersionBar.
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).init();
        }
    }

    @Override
    protected void initView() {
        // Order matters here: mMaterialHeader must be read from refreshLayout before
        // initViewParams runs, because initViewParams calls setShowBezierWave on it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        // The cast requires the layout's refresh header to be a MaterialHeader; any other header
        // type throws a ClassCastException here.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        initViewParams();        //初始化参数
        initLocaiton();      //注册定位
        initData();   //获取基础数据
        getUser();   //获取用户数据
        // A pull clears the indicator's child views and repeats both requests. The spinner is
        // stopped by the page request's callbacks, success or error, and not by the account
        // request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                int childCount = indicator.getChildCount();
                if (childCount > 0) {
                    indicator.removeAllViews();
                }
                initData();   //获取基础数据
                getUser();   //获取用户数据
            }
        });
    }

    //用户身份
    public void getUser() {
        // Logged in: the score is fetched from the account endpoint and shown when it returns.
        // Logged out: the score text is reset right away and approveStatus is left unchanged.
        if (LoginUtils.isLogined()) {
            getAccountInfo();//加分
        } else {
            jifenTvShow.setText("0.0");
        }
    }

    /**
     * The refresh header is set not to push the content down, and the content stays touchable
     * while refreshing or loading. The trigger rate of 1.5 scales the pull distance needed to
     * start a refresh relative to the header height, and over-scroll bounce and drag are turned
     * off.
     */
    private void initViewParams() {
        bigBanner.setOffscreenPageLimit(1);
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        GlideUtils.getInstance().LoadResImgage(getActivity(), R.mipmap.home_caidan_bg, candanImg);
        GlideUtils.getInstance().LoadResImgage(getActivity(), R.mipmap.shaow_head, shadowImg);

        // The hot-city list scrolls sideways, takes part in nested scrolling and separates its
        // items with the recycle_divider drawable.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        cityHotRec.setHasFixedSize(true);
        cityHotRec.setNestedScrollingEnabled(true);
        cityHotRec.setLayoutManager(layoutManager1);
        cityHotRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));

        screenWidth = CommonUtils.getScreenWidth(getActivity());

        // Both vertical hotel lists turn nested scrolling off, so vertical drags on them are
        // handled by the enclosing scrolling container rather than by each list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        hotelRec.setHasFixedSize(true);
        hotelRec.setLayoutManager(layoutManager);
        hotelRec.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        footHotelRec.setHasFixedSize(true);
        footHotelRec.setLayoutManager(layoutManager2);
        footHotelRec.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.travel_line_more, R.id.jiafen_rt, R.id.hotel_rt, R.id.travel_rt, R.id.gift_rt, R.id.explain_rt,})
    protected void onButtonClicked(View view) {
        // For the score tile: a logged-out user goes to LoginActivity with openType 1; a logged-in
        // user goes to the detail screen when approveStatus is true and to
        // OwnerAuthenticationActivity otherwise. The hotel tile opens the same HotelListActivity
        // with title_name "hotel" as the hotel list footer, while the travel tile passes
        // title_name "travel" to HintActivity.
        switch (view.getId()) {
            case R.id.travel_line_more://更多旅行线路
                Intent intent = new Intent(getActivity(), TravelLinesActivity.class);
                startActivity(intent);
                break;
            case R.id.jiafen_rt://假分
                if (LoginUtils.isLogined()) {
                    if (approveStatus) {
                        startActivity(JiaFenDetailActivity.class);
                    } else {
                        startActivity(new Intent(getActivity(), OwnerAuthenticationActivity.class));//去认证
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.hotel_rt://酒店
                startActivity(new Intent(getActivity(), HotelListActivity.class).putExtra("title_name", "hotel"));
                break;
            case R.id.travel_rt: //旅游
                startActivity(new Intent(getActivity(), HintActivity.class).putExtra("title_name", "travel"));
                break;
            case R.id.gift_rt://假日市场
                startActivity(new Intent(getActivity(), SecondMarketActivity.class));
                break;
            case R.id.explain_rt: //假分说明
                Intent intent1 = new Intent(getActivity(), JiafenInstructionActivity.class);
                startActivity(intent1);
                break;
        }
    }

    //精选商家 的实体
    private class HotelAdapter extends BaseQuickAdapter<FirstPageBean.ApiDataBean.MallBusinessHotelsBean, BaseViewHolder> {
        /**
         * Binds each hotel bean to a row of item_first_constraint: address, rating, attribution
         * address, formatted price, star label, up to two category tags and a tappable picture.
         */
        public HotelAdapter(@LayoutRes int layoutResId, @Nullable List<FirstPageBean.ApiDataBean.MallBusinessHotelsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstPageBean.ApiDataBean.MallBusinessHotelsBean item) {
            //位置信息
            helper.setText(R.id.location_tv, item.getAddress());
            // The bar is made non-clickable so it only displays; the star count is the integer
            // comment grade.
            RatingBar ratingBar = helper.getView(R.id.comment_RatingBar);
            ratingBar.setClickable(false);
            int rating = item.getCommentGrade();
            ratingBar.setStar(rating);

            //归属地
            helper.setText(R.id.hotel_adr, item.getAttributionAddress());
            //假分
            double doubleJiafen = item.getPrice();
            // The double price is turned into display text by DoubleToIntgerUtils.formatDoubleTwo
            // before it is set.
            String price = DoubleToIntgerUtils.formatDoubleTwo(doubleJiafen);
            helper.setText(R.id.hotel_jiafen_tv, price);

            //名字酒店
            String name = item.getName();
            helper.setText(R.id.hotel_name, name);
            TextView lnTv_1 = helper.getView(R.id.hotel_type_1);
            View v_line = helper.getView(R.id.v_line);
            TextView lnTv_2 = helper.getView(R.id.hotel_type_2);
            View lnTv_line_1 = helper.getView(R.id.v_line_1);
            TextView lnTv_3 = helper.getView(R.id.hotel_type_3);

            // Star values 0 to 4 each pick a label and the matching room_0 to room_4 color. Any
            // other value leaves lnTv_1 untouched, so a recycled row keeps whatever text and color
            // it had before.
            int star = item.getStar();
            switch (star) {
                case 0:
                    lnTv_1.setText("客栈公寓");
                    lnTv_1.setTextColor(getResources().getColor(R.color.room_0));
                    break;
                case 1:
                    lnTv_1.setText("经济型");
                    lnTv_1.setTextColor(getResources().getColor(R.color.room_1));
                    break;
                case 2:
                    lnTv_1.setText("舒适型");
                    lnTv_1.setTextColor(getResources().getColor(R.color.room_2));
                    break;
                case 3:
                    lnTv_1.setText("高档型");
                    lnTv_1.setTextColor(getResources().getColor(R.color.room_3));
                    break;
                case 4:
                    lnTv_1.setText("豪华型");
                    lnTv_1.setTextColor(getResources().getColor(R.color.room_4));
                    break;
            }
            // Tag rules: null or empty leaves the tag views as they were; one tag shows only
            // lnTv_2 and hides the separator and lnTv_3; two or more show the first two and ignore
            // the rest, so a list of three tags shows the first and second.
            List<String> tips = item.getCatepory();//标签
            if (tips != null) {
                int tag_size = tips.size();
                if (tag_size > 0) {
                    if (tag_size == 1) {
                        lnTv_2.setVisibility(View.VISIBLE);
                        lnTv_2.setText(tips.get(0));
                        lnTv_line_1.setVisibility(View.GONE);
                        lnTv_3.setVisibility(View.GONE);
                    } else {
                        lnTv_2.setVisibility(View.VISIBLE);
                        lnTv_2.setText(tips.get(0));
                        lnTv_line_1.setVisibility(View.VISIBLE);
                        lnTv_3.setVisibility(View.VISIBLE);
                        lnTv_3.setText(tips.get(1));
                    }
                }
            }

            ImageView imageView = helper.getView(R.id.hotel_img);
            GlideUtils.getInstance().loadCornerImage(getActivity(), imageView,
                    item.getPicture(), R.mipmap.ft_line_default1, RoundedCornersTransformation.CornerType.ALL);
            // Tapping the picture opens the hotel detail screen with this item's id and a
            // one-night range.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳详情
                    Calendar calendarStart = Calendar.getInstance();
                    // The start day is built before the Calendar is moved forward one date, and
                    // the end day after. Calendar.add carries over, so a tap on the last day of a
                    // month yields an end day on the first of the next month.
                    CalendarDay startCalendarDay = new CalendarDay(calendarStart);
                    calendarStart.add(Calendar.DATE, 1);
                    CalendarDay endCalendarDay = new CalendarDay(calendarStart);
                    mSelectedDays = new SelectedDays<>();
                    mSelectedDays.setFirst(startCalendarDay);
                    mSelectedDays.setLast(endCalendarDay);
                    startActivity(new Intent(getActivity(), HotelDetailActivity.class)
                            .putExtra("id", item.getId())
                            .putExtra("date", mSelectedDays));
                }
            });
        }
    }

    //加分市场  --精选商家 --推荐
    private class MallBusinessHotelsAdapter
            extends BaseQuickAdapter<FirstPageBean.ApiDataBean.MallBusinessHotelsBean, BaseViewHolder> {
        public MallBusinessHotelsAdapter(@LayoutRes int layoutResId, @Nullable List<FirstPageBean.ApiDataBean.MallBusinessHotelsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstPageBean.ApiDataBean.MallBusinessHotelsBean item) {
            //位置信息
            helper.setText(R.id.location_tv, item.getAddress());
            //名字 一个或者两个字
            String name = item.getName();
            if (name.contains("*")) {
                String[] split = name.split("\\*", -1);
                helper.setText(R.id.top_name, split[0]);
                helper.setText(R.id.bottom_name, split[1]);
            } else {
                helper.setText(R.id.top_name, name);
            }
            int commentSocre = item.getCommentGrade();
            if (commentSocre == 0) {
                helper.setText(R.id.hotel_comment_score, "5.0");
            } else {
                helper.setText(R.id.hotel_comment_score, item.getCommentGrade() + ".0");
            }

            // Every room field, including the small room picture further down, is filled only when
            // the hotel has a room. Without a room, the room texts are cleared and the small
            // picture keeps whatever it held before.
            FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room = item.getRoom();
            if (room != null) {
                helper.setText(R.id.hotel_type, room.getRoomName());
                boolean breakfast = room.isBreakfast();
                if (breakfast) {
                    helper.setText(R.id.hotel_other_privide_breakfast, "早餐");
                } else {
                    helper.setText(R.id.hotel_other_privide_breakfast, "无早餐");
                }
                int figure = room.getAppropriateNum();
                helper.setText(R.id.hotel_other_privide_muchperson, "宜居" + figure + "人");
                double doubleJiafen = room.getPrice();
                String price = DoubleToIntgerUtils.doubleTransIntger(doubleJiafen);
                helper.setText(R.id.hotel_jiafen_tv, price);

                helper.setText(R.id.hotel_distance, "距离您10公里");
                int hasWindow = room.getHaswindow();
                switch (hasWindow) {
                    case 0:
                        helper.setText(R.id.tag_one, "无窗");
                        break;
                    case 1:
                        helper.setText(R.id.tag_one, "全部有窗");
                        break;
                    case 2:
                        helper.setText(R.id.tag_one, "部分有窗");
                        break;
                }
                String area = room.getAcreage();
                if (area != null) {
                    helper.setText(R.id.tag_two, area + "㎡");
                } else {
                    helper.setText(R.id.tag_two, "-㎡");
                }
            } else {
                helper.setText(R.id.hotel_type, "");
                helper.setText(R.id.hotel_other_privide_breakfast, "");
                helper.setText(R.id.hotel_other_privide_muchperson, "");
                helper.setText(R.id.hotel_jiafen_tv, "");
                helper.setText(R.id.hotel_distance, "");
                helper.setText(R.id.tag_one, "");
                helper.setText(R.id.tag_two, "");
            }
            //归属地
            helper.setText(R.id.hotel_adr, item.getAttributionAddress());
            TextView tolive = helper.getView(R.id.to_live);
            tolive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), HotelOrderWithJiaFenActivity.class);
                    intent.putExtra("HotelOrderRoomMsg", item.getRoom());
                    intent.putExtra("hotelId", item.getId());
                    startActivity(intent);
                }
            });

            ImageView imageView = helper.getView(R.id.hotel_img);
            GlideUtils.getInstance().loadCornerImage(getActivity(), imageView,
                    item.getPicture(), R.mipmap.ft_line_default1, RoundedCornersTransformation.CornerType.ALL);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendarStart = Calendar.getInstance();
                    CalendarDay startCalendarDay = new CalendarDay(calendarStart);
                    calendarStart.add(Calendar.DATE, 1);
                    CalendarDay endCalendarDay = new CalendarDay(calendarStart);
                    mSelectedDays = new SelectedDays<>();
                    mSelectedDays.setFirst(startCalendarDay);
                    mSelectedDays.setLast(endCalendarDay);
                    startActivity(new Intent(getActivity(), HotelDetailActivity.class)
                            .putExtra("id", item.getId())
                            .putExtra("date", mSelectedDays));
                }
            });

            if (room != null) {
                ImageView smallImg = helper.getView(R.id.hotel_small_img);
                GlideUtils.getInstance().loadCornerImage(getActivity(), smallImg, room.getPicture(),
                        R.mipmap.room_default1, RoundedCornersTransformation.CornerType.LEFT);
            }
        }
    }

    /**
     * 热门城市
     */
    private class FtHotCityAdapter extends BaseQuickAdapter<FirstPageBean.ApiDataBean.HotCitiesBean, BaseViewHolder> {
        /**
         * Each row shows the city name, then "/ " and the English name, so a city whose English
         * name is Shanghai shows "/ Shanghai" in city_pinyin_tv, plus a rounded icon with a
         * default placeholder.
         */
        public FtHotCityAdapter(@LayoutRes int layoutResId, @Nullable List<FirstPageBean.ApiDataBean.HotCitiesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirstPageBean.ApiDataBean.HotCitiesBean item) {
            helper.setText(R.id.city_tv, item.getName());
            helper.setText(R.id.city_pinyin_tv, "/ " + item.getEnglishName());
            ImageView imageView = helper.getView(R.id.hot_city_img);
            GlideUtils.getInstance().loadCornerImage(getActivity(), imageView, item.getIcon(),
                    R.mipmap.ft_hot_city_default1, RoundedCornersTransformation.CornerType.ALL);
        }
    }

    /**
     * Opens the line-city detail screen for the tapped city, passing its lineCityId under the
     * extra "lineCityId".
     */
    BaseQuickAdapter.OnItemClickListener hotcityListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position is used directly as an index into hotCities, the list the current city
            // adapter was built from in initData.
            String cityId = hotCities.get(position).getLineCityId();
            Intent intent = new Intent(getActivity(), TravleBannerCardDetailActivity.class);
            intent.putExtra("lineCityId", cityId);
            startActivity(intent);
        }
    };


    /**
     * 轮播图绑定
     */
    com.bigkoo.convenientbanner.listener.OnItemClickListener onItemClickListener = new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            String lineId = travelLines.get(position).getTravelLineId();
            Intent intent = new Intent(getActivity(), TravleLineDetailActivity.class);
            intent.putExtra("travelLineId", lineId);
            startActivity(intent);
        }
    };

    private void initData() {
        // Fetches the page payload through RetrofitService.getFtPage and fills every section of
        // the page from it.
        RetrofitService.getFtPage().subscribe(new RxSubscribe<FirstPageBean>(getActivity()) {
            @Override
            protected boolean showDialog() {
                // No loading dialog is shown; the refresh header is the only progress feedback.
                return false;
            }

            @Override
            protected void _onNext(FirstPageBean firstPageBean) {
                // The spinner is stopped before the api_code check, so a response with any other
                // code still ends the pull-to-refresh. The null check covers a response that
                // arrives when the bound view is gone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Only a response whose api_code is "0" updates the page. Any other code leaves
                // the current content as it is.
                if (TextUtils.equals(firstPageBean.getApi_code(), "0")) {
                    // Hides the static fallback image that _onError may have shown after a failed
                    // first load.
                    bannerImg.setVisibility(View.GONE);
                    api_data = firstPageBean.getApi_data();
                    //轮播图
                    List<FirstPageBean.ApiDataBean.BannerBean> banner = api_data.getBanner();
                    // bannerItems is cleared before it is refilled, so repeated refreshes replace
                    // the picture URLs instead of appending to them. The URLs keep the response's
                    // banner order.
                    bannerItems.clear();
                    for (FirstPageBean.ApiDataBean.BannerBean b : banner) {
                        bannerItems.add(b.getPicture());
                    }
                    // The carousel uses style 0, can be swiped, and advances every 6000 ms with
                    // images loaded by BannerGlideImageLoader.
                    bigBanner.setBannerStyle(0);
                    bigBanner.setViewPagerIsScroll(true);
                    bigBanner.setImageLoader(new BannerGlideImageLoader()).setImages(bannerItems)
                            .setDelayTime(6000).start();
                    //热门城市
                    hotCities = api_data.getHotCities();
                    // The city adapter is only rebuilt when the list is non-null and non-empty;
                    // otherwise the list keeps its previous adapter, if it has one.
                    if (hotCities != null) {
                        int hot_size = hotCities.size();
                        if (hot_size != 0) {
                            FtHotCityAdapter cityAdapter = new FtHotCityAdapter(R.layout.item_hotcity_layout, hotCities);
                            // isFirstOnly(false) makes the load animation play each time an item
                            // comes into view, not just the first time.
                            cityAdapter.openLoadAnimation(3);
                            cityAdapter.isFirstOnly(false);
                            // Header and footer are inflated against the list's parent so their
                            // layout params resolve without being attached. The orientation
                            // argument 0 is LinearLayout.HORIZONTAL, matching the sideways list.
                            View header = getActivity().getLayoutInflater().inflate(R.layout.search_three_header, (ViewGroup) cityHotRec.getParent(), false);
                            cityAdapter.addHeaderView(header, 0, 0);
                            View footer = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer, (ViewGroup) cityHotRec.getParent(), false);
                            cityAdapter.addFooterView(footer, hot_size, 0);
                            cityHotRec.setAdapter(cityAdapter);
                            cityAdapter.setOnItemClickListener(hotcityListener);
                        }
                    }
                    travelLines = api_data.getTravelLines();
                    // With null or zero travel lines, the travel-line label is hidden. With
                    // exactly one line, the indicator is hidden. With two or more, neither view's
                    // visibility is changed here.
                    if (travelLines == null) {
                        travlelineCanHideTv.setVisibility(View.GONE);
                    } else {
                        linesize = travelLines.size();
                        if (linesize == 0) {
                            travlelineCanHideTv.setVisibility(View.GONE);
                        } else if (linesize == 1) {
                            indicator.setVisibility(View.GONE);
                        }
                    }

                    //精选商家
                    mallBusinessHotels = api_data.getMallBusinessHotels();
                    // The hotel adapter gets a footer row that opens the full hotel list; the
                    // adapter is created and set on every successful load, even when
                    // mallBusinessHotels is null.
                    hotelAdapter = new HotelAdapter(R.layout.item_first_constraint, mallBusinessHotels);
                    View footer = getActivity().getLayoutInflater().inflate(R.layout.first_fragment_foot_layout, (ViewGroup) hotelRec.getParent(), false);
                    hotelAdapter.addFooterView(footer);
                    footer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), HotelListActivity.class).putExtra("title_name", "hotel"));
                        }
                    });
                    hotelRec.setAdapter(hotelAdapter);
                }
            }

            @Override
            protected void _onError(String message) {
                //第一次进来加载就出现异常，则添加图片底图
                if (api_data == null) {
                    bannerImg.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().LoadResImgage(getActivity(), R.mipmap.top_bg1, bannerImg);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    //创建初始化
    private void initIndicator(int size) {
        mImageView = new ImageView[size];
        for (int i = 0; i < size; i++) {
            mImageView[i] = new ImageView(getActivity());
            int itemWidth = screenWidth / size;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = itemWidth;
            params.height = 8;
            if (i == 0) {
                mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_blue);
            } else {
                mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_white);
            }
            mImageView[i].setLayoutParams(params);
            indicator.addView(mImageView[i]);
        }
    }

    //刷新indicator
    private void setIndicator(int pagerCount, int position) {
        for (int i = 0; i < pagerCount; i++) {
            if (position != i) {
                mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_white);
            } else {
                mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_blue);
            }
        }
    }

    private void initLocaiton() {
        // A successful fix stores the address on the MApplication instance, where code outside
        // this fragment can read it. A failure is ignored, so the stored address stays as it was.
        LocationUtils mLocationUtils = new LocationUtils(getActivity());
        mLocationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress address) {
                MApplication.getInstance().setLocationAddress(address);
            }

            @Override
            public void onLocationFailure() {
            }
        });
        mLocationUtils.initLocationClient();
        mLocationUtils.startLocation();
    }


    /**
     * 加分
     */
    private void getAccountInfo() {
        // On api_code "0", approveStatus and the score text are updated and the User is stored on
        // MApplication. Its token is overwritten with the token MApplication already holds, so the
        // stored user keeps the current session token. Any other code shows api_message as a
        // toast, and a network failure changes nothing.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(getActivity());
        netUtils.enqueue(NetworkRequest.getInstance().account(),
                new ResponseCallBack<BaseObjectModel<User>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<User> objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            approveStatus = objectModel.getData().approveStatus;
                            jifenTvShow.setText(DoubleToIntgerUtils.formatDoubleTwo(objectModel.getData().score));
                            double socre = objectModel.getData().score;
                            String userToken = MApplication.getInstance().getToken();
                            User user = objectModel.getData();
                            user.token = userToken;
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

    @Override
    protected void handleMessage(String msg) {
        // "refresh_myinfo" reloads the page data and, for a logged-in user, the account data.
        // "TS0001" only resets the score text to "0.00". Unlike pull-to-refresh, this path neither
        // clears the indicator nor resets the score for a logged-out user.
        super.handleMessage(msg);
        if ("refresh_myinfo".equals(msg)) {
            initData();//获取基础数据
            if (LoginUtils.isLogined()) {
                getAccountInfo();
            }
        } else if (TextUtils.equals(msg, "TS0001")) {
            jifenTvShow.setText("0.00");
        }
    }
}
