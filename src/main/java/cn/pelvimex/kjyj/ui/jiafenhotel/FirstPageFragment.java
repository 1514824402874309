/*
 * Builds a home screen that loads one page payload from the network and fills it in. The payload
 * feeds a points header, an image banner, a horizontal hot-city strip and two vertical hotel
 * lists. initView sets up the status bar, refresh header and list layout managers before initData
 * sends the request; pull-to-refresh and the "refresh_myinfo" message rerun initData. A response
 * with api_code "0" replaces hotCities, travelLines, mallBusinessHotels and the static
 * FIRST_STATUS, and the click listeners read those fields when clicked. Hotels are split so the
 * first two go to hotelRec and any remaining ones to footHotelRec.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.search.HotelOrderActivity;
import cn.pelvimex.kjyj.ui.search.TravelLinesActivity;
import cn.pelvimex.kjyj.ui.search.TravleBannerCardDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravleLineDetailActivity;
import cn.pelvimex.kjyj.utils.common.BannerGlideImageLoader;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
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
 * Butter Knife binds the views below from the layout returned by getLayoutID. The hot-city,
 * travel-line and hotel sections are switched between VISIBLE and GONE on every load, depending on
 * whether their list came back empty.
 */
public class FirstPageFragment extends BaseFragment {
    @BindView(R.id.jiafen_rt)
    RelativeLayout jiafenRt;
    @BindView(R.id.jifen_tv_show)
    TextView jifenTvShow;
    @BindView(R.id.big_banner)
    Banner bigBanner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.center_img)
    ImageView centerImg;
    @BindView(R.id.shadow_img)
    ImageView shadowImg;
    @BindView(R.id.hotcities_can_hide_rt)
    RelativeLayout hotcitiesCanHideRt;
    @BindView(R.id.city_hot_rec)
    RecyclerView cityHotRec;
    @BindView(R.id.travel_line_more)
    TextView travelLineMore;
    @BindView(R.id.travleline_can_hide_rt_one)
    RelativeLayout travlelineCanHideRtOne;
    @BindView(R.id.travleline_can_hide_tv)
    TextView travlelineCanHideTv;
    @BindView(R.id.travel_rt)
    RelativeLayout travelRt;
    @BindView(R.id.hotel_rt)
    RelativeLayout hotelRt;
    @BindView(R.id.gift_rt)
    RelativeLayout giftRt;
    @BindView(R.id.explain_rt)
    RelativeLayout explainRt;
    @BindView(R.id.hotel_rec)
    RecyclerView hotelRec;
    @BindView(R.id.foot_hotel_rec)
    RecyclerView footHotelRec;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.hotel_title_tv)
    TextView hotelTitleTv;
    @BindView(R.id.hotel_can_hide_tv)
    TextView hotelCanHideTv;
    @BindView(R.id.hotel_can_hide_rt)
    RelativeLayout hotelCanHideRt;
    @BindView(R.id.hotel_can_hide_label_rt)
    LinearLayout hotelCanHideLabelRt;
    /**
     * Taken from refreshLayout in initView, which must happen before initViewParams calls
     * setShowBezierWave on it. The layout's refresh header must be a MaterialHeader, or the cast
     * throws ClassCastException.
     */
    private MaterialHeader mMaterialHeader;

    /**
     * An empty Bundle is attached so getArguments() returns a non-null value even though no
     * arguments are passed.
     */
    public static FirstPageFragment newInstance() {
        FirstPageFragment fragment = new FirstPageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_first_page1;
    }

    private ImmersionBar mImmersionBar;

    /**
     * Reapplies the status bar colour every time the fragment becomes visible again after being
     * hidden. The null check covers a call before initView has created mImmersionBar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mImmersionBar != null) {
                mImmersionBar.statusBarColor(R.color.color_tm).init();
            }
        }
    }

    /**
     * Order matters here: the header is read before initViewParams uses it, and the first load
     * runs before the pull-to-refresh listener is attached. Later pulls call the same initData.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        initViewParams();
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initViewParams() {
        // The header draws over the content instead of pushing it down, and the content stays
        // touchable while a refresh or load is running. A refresh triggers after dragging 1.5
        // times the header height, and over-scroll bounce and drag are off.
        bigBanner.setOffscreenPageLimit(1);
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        GlideUtils.getInstance().LoadResImgage(getActivity(), R.mipmap.home_caidan_bg, centerImg);
        GlideUtils.getInstance().LoadResImgage(getActivity(), R.mipmap.shaow_head, shadowImg);
        //搜索热门城市 布局
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(OrientationHelper.HORIZONTAL);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        cityHotRec.setHasFixedSize(true);
        cityHotRec.setNestedScrollingEnabled(true);
        cityHotRec.setLayoutManager(layoutManager1);
        cityHotRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));
        //banner 宽高
        margin = CommonUtils.dpTopx(getActivity(), 24);
        screenWidth = CommonUtils.getScreenWidth(getActivity()) - margin;
        sereenHeight = ((screenWidth / 16) * 10);
        //apk显示的的联排 的recycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Both hotel lists have nested scrolling turned off, so scrolling is handled by the
        // surrounding page rather than by each list.
        hotelRec.setHasFixedSize(true);
        hotelRec.setLayoutManager(layoutManager);
        hotelRec.setNestedScrollingEnabled(false);
        //除开apk展示的 其余的 实体店展示的recycleView
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(OrientationHelper.VERTICAL);
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        footHotelRec.setHasFixedSize(true);
        footHotelRec.setLayoutManager(layoutManager2);
        footHotelRec.setNestedScrollingEnabled(false);
    }

    /**
     * Three of the tiles open the same HintActivity and differ only in the "title_name" extra
     * ("hotel", "travel" or "gift"). The other two open their own activities.
     */
    @OnClick({R.id.travel_line_more, R.id.hotel_rt, R.id.travel_rt, R.id.gift_rt, R.id.explain_rt})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.travel_line_more:
                Intent intent = new Intent(getActivity(), TravelLinesActivity.class);
                startActivity(intent);
                break;
            case R.id.hotel_rt:
                startActivity(new Intent(getActivity(), HintActivity.class).putExtra("title_name", "hotel"));
                break;
            case R.id.travel_rt:
                startActivity(new Intent(getActivity(), HintActivity.class).putExtra("title_name", "travel"));
                break;
            case R.id.gift_rt:
                startActivity(new Intent(getActivity(), HintActivity.class).putExtra("title_name", "gift"));
                break;
            case R.id.explain_rt:
                Intent intent1 = new Intent(getActivity(), JiafenInstructionActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Static, so it is shared by every instance of this fragment. It is overwritten on each
     * successful load and read by the points-area click listener at click time, so a click always
     * uses the latest status.
     */
    public static int FIRST_STATUS = 0;

    /**
     * Each call sends a new request. Results arrive through _onNext or _onError, and either one
     * ends the pull-to-refresh animation if the view still exists.
     */
    private void initData() {
        RetrofitService.getFtPage().subscribe(new RxSubscribe<FirstPageBean>(getActivity()) {

            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(FirstPageBean firstPageBean) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(TextUtils.equals(firstPageBean.getApi_code(), "0"));
                }
                // Only api_code "0" updates the page. Any other code, and _onError, leave the
                // previous content as it was and end the refresh as failed.
                if (TextUtils.equals(firstPageBean.getApi_code(), "0")) {
                    // The status is saved before the listener below is built, because that
                    // listener switches on FIRST_STATUS and not on a captured local value.
                    FIRST_STATUS = firstPageBean.getApi_data().getJiaFenInfo().getStatus();
                    String jiafen = firstPageBean.getApi_data().getJiaFenInfo().getJiafen();
                    // A null or empty points value is shown as "0.0".
                    if (jiafen != null && !TextUtils.isEmpty(jiafen)) {
                        jifenTvShow.setText(jiafen);
                    } else {
                        jifenTvShow.setText("0.0");
                    }
                    // The listener is attached only after a successful load, so the points area
                    // has no handler from this code before then. Status 0 opens login with
                    // openType 1, 1 opens owner authentication, 2 opens the points detail through
                    // BaseFragment's startActivity(Class), and any other value does nothing.
                    jiafenRt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (FIRST_STATUS) {
                                case 0:
                                    // 登陆
                                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                                    break;
                                case 1:
                                    //  跳出认证码
                                    startActivity(new Intent(getActivity(), OwnerAuthenticationActivity.class));
                                    break;
                                case 2:
                                    startActivity(JiaFenDetailActivity.class);
                                    break;
                            }
                        }
                    });
                    FirstPageBean.ApiDataBean api_data = firstPageBean.getApi_data();
                    List<FirstPageBean.ApiDataBean.BannerBean> banner = api_data.getBanner();
                    // Cleared first so a reload replaces the banner images instead of appending to
                    // the previous ones.
                    bannerItems.clear();
                    for (FirstPageBean.ApiDataBean.BannerBean item : banner) {
                        bannerItems.add(item.getPicture());
                    }
                    bigBanner.setBannerStyle(0);
                    bigBanner.setViewPagerIsScroll(true);
                    // The banner switches images every 6000 ms, which is 6 seconds.
                    bigBanner
                            .setImageLoader(new BannerGlideImageLoader())
                            .setImages(bannerItems)
                            .setDelayTime(6000)
                            .start();
                    // A null or empty list hides the whole hot-city section. Otherwise a new
                    // adapter is built on each load with a header and a footer view. These are
                    // inflated against the list's parent with attachToRoot false, so they get that
                    // parent's layout params without being added to it.
                    hotCities = api_data.getHotCities();
                    if (hotCities == null) {
                        hotcitiesCanHideRt.setVisibility(View.GONE);
                    } else {
                        int size = hotCities.size();
                        if (size == 0) {
                            hotcitiesCanHideRt.setVisibility(View.GONE);
                        } else {
                            hotcitiesCanHideRt.setVisibility(View.VISIBLE);
                            FtHotCityAdapter ftHotCityAdapter = new FtHotCityAdapter(R.layout.item_hotcity_layout, hotCities);
                            View top1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_header, (ViewGroup) cityHotRec.getParent(), false);
                            ftHotCityAdapter.addHeaderView(top1, 0, 0);
                            View foot1 = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer, (ViewGroup) cityHotRec.getParent(), false);
                            ftHotCityAdapter.addFooterView(foot1, size, 0);
                            cityHotRec.setAdapter(ftHotCityAdapter);
                            // hotcityListener indexes hotCities with the position it receives, so
                            // that position must match this adapter's data list and not count the
                            // header.
                            ftHotCityAdapter.setOnItemClickListener(hotcityListener);
                        }
                    }
                    // Both views are made visible first, so a reload after an empty result shows
                    // them again. Null or size 0 hides them, and size 1 hides the page indicator.
                    travelLines = api_data.getTravelLines();
                    if (travelLines == null) {
                        travlelineCanHideTv.setVisibility(View.GONE);
                        travlelineCanHideRtOne.setVisibility(View.GONE);
                    } else {
                        int size = travelLines.size();
                        travlelineCanHideTv.setVisibility(View.VISIBLE);
                        travlelineCanHideRtOne.setVisibility(View.VISIBLE);
                        if (size == 0) {
                            travlelineCanHideTv.setVisibility(View.GONE);
                            travlelineCanHideRtOne.setVisibility(View.GONE);
                        } else if (size == 1) {
                            indicator.setVisibility(View.GONE);
                        }
                    }
                    mallBusinessHotels = api_data.getMallBusinessHotels();
                    // All three hotel views are reset to visible first, then hidden as the count
                    // requires, so a section hidden by an earlier empty load comes back.
                    hotelCanHideTv.setVisibility(View.VISIBLE);
                    hotelCanHideRt.setVisibility(View.VISIBLE);
                    hotelCanHideLabelRt.setVisibility(View.VISIBLE);
                    // Example: with 5 hotels, hotelRec shows indices 0–1, footHotelRec shows 2–4
                    // and the label row stays visible. With 2 hotels, all go to hotelRec,
                    // footHotelRec's adapter is removed and the label row is hidden. With null or
                    // 0 hotels, the title and row are hidden as well.
                    if (mallBusinessHotels == null || mallBusinessHotels.size() <= 2) {
                        if (mallBusinessHotels == null || mallBusinessHotels.size() == 0) {
                            hotelCanHideTv.setVisibility(View.GONE);
                            hotelCanHideRt.setVisibility(View.GONE);
                        }
                        hotelCanHideLabelRt.setVisibility(View.GONE);
                        footHotelRec.setAdapter(null);
                        mallBusinessHotelsAdapter = new MallBusinessHotelsAdapter(R.layout.test_constraint, mallBusinessHotels);
                        hotelRec.setAdapter(mallBusinessHotelsAdapter);
                    } else {
                        // subList returns views backed by mallBusinessHotels, so that list must
                        // not be structurally changed while these adapters use the views.
                        List<FirstPageBean.ApiDataBean.MallBusinessHotelsBean> mallBusinessHotelsBeen = mallBusinessHotels.subList(0, 2);
                        mallBusinessHotelsAdapter = new MallBusinessHotelsAdapter(R.layout.test_constraint, mallBusinessHotelsBeen);
                        hotelRec.setAdapter(mallBusinessHotelsAdapter);
                        List<FirstPageBean.ApiDataBean.MallBusinessHotelsBean> mallBusinessHotelsBeenfoot = mallBusinessHotels.subList(2, mallBusinessHotels.size());
                        mallBusinessHotelsAdapter1 = new MallBusinessHotelsAdapter(R.layout.test_constraint, mallBusinessHotelsBeenfoot);
                        footHotelRec.setAdapter(mallBusinessHotelsAdapter1);

                    }

                }

            }

            @Override
            protected void _onError(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    //banner 条目数据
    private List<String> bannerItems = new ArrayList<>();
    private List<FirstPageBean.ApiDataBean.HotCitiesBean> hotCities;
    private List<FirstPageBean.ApiDataBean.TravelLinesBean> travelLines;
    private List<FirstPageBean.ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels;
    private int margin;
    private int screenWidth;
    private ViewGroup.LayoutParams layoutParams;
    private int sereenHeight;
    //酒店列表
    private MallBusinessHotelsAdapter mallBusinessHotelsAdapter;
    private MallBusinessHotelsAdapter mallBusinessHotelsAdapter1;
    private ImageView[] mImageView;

    /**
     * Binds one hotel and its featured room to a row. A new instance is created on every
     * successful load.
     */
    private class MallBusinessHotelsAdapter extends BaseQuickAdapter<FirstPageBean.ApiDataBean.MallBusinessHotelsBean, BaseViewHolder> {


        public MallBusinessHotelsAdapter(@LayoutRes int layoutResId, @Nullable List<FirstPageBean.ApiDataBean.MallBusinessHotelsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirstPageBean.ApiDataBean.MallBusinessHotelsBean item) {
            helper.setText(R.id.location_tv, item.getAddress());
            String name = item.getName();
            // The name is shown on two lines when it contains "*". "A*B" gives top "A" and bottom
            // "B". The limit of -1 keeps trailing empty strings, so "A*" still gives ["A", ""] and
            // split[1] always exists.
            if (name.contains("*")) {
                String[] split = name.split("\\*", -1);
                helper.setText(R.id.top_name, split[0]);
                helper.setText(R.id.bottom_name, split[1]);
            } else {
                helper.setText(R.id.top_name, name);
            }
            int commentGrade = item.getCommentGrade();
            // A grade of 0 is shown as "5.0". Any other grade is an int followed by ".0", so 4
            // shows as "4.0".
            if (commentGrade == 0) {
                helper.setText(R.id.hotel_comment_score, "5.0");
            } else {
                helper.setText(R.id.hotel_comment_score, item.getCommentGrade() + ".0");
            }
            FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room = item.getRoom();
            helper.setText(R.id.hotel_type, room.getRoomName());
            boolean breakfast = room.isBreakfast();
            if (breakfast) {
                helper.setText(R.id.hotel_other_privide_breakfast, "早餐");
            } else {
                helper.setText(R.id.hotel_other_privide_breakfast, "无早餐");
            }
            int appropriateNum = room.getAppropriateNum(); //宜居人数
            // For example, appropriateNum 2 gives "宜居2人".
            helper.setText(R.id.hotel_other_privide_muchperson, "宜居" + appropriateNum + "人");
            double price = room.getPrice();
            String priceStr = DoubleToIntgerUtils.doubleTransIntger(price);
            helper.setText(R.id.hotel_jiafen_tv, priceStr);
            //距离user酒店多远
            helper.setText(R.id.hotel_distance, "距离您10公里");
            //isWindow  有窗没窗
            int haswindow = room.getHaswindow();
            // Window values 0, 1 and 2 each set a label. Any other value sets no text, so tag_one
            // keeps whatever that recycled row last showed.
            switch (haswindow) {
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
            //meter
            String acreage = room.getAcreage(); //面积
            // A null area is shown as "-㎡"; otherwise the unit is appended, so "25" gives "25㎡".
            if (acreage != null) {
                helper.setText(R.id.tag_two, acreage + "㎡");
            } else {
                helper.setText(R.id.tag_two, "-㎡");
            }
            //去住宿
            TextView textView = helper.getView(R.id.to_live);
            // A new listener is set on every bind, so a recycled row always sends the current
            // item's room and hotel id to the order screen.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), HotelOrderActivity.class);
                    intent.putExtra("HotelOrderRoomMsg", item.getRoom());
                    intent.putExtra("hotelId", item.getId());
                    startActivity(intent);
                }
            });



            ImageView imageView = helper.getView(R.id.hotel_img);
            GlideUtils.getInstance().loadCornerImage(getActivity(), imageView, item.getPicture(), R.mipmap.ft_line_default1, RoundedCornersTransformation.CornerType.ALL);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // The stay defaults to today through tomorrow. The start day is built before
                     // the Calendar is moved forward one day and the end day after it.
                     // Calendar.add handles month and year rollover, so a click on 31 December
                     // gives an end day of 1 January.
                     Calendar now = Calendar.getInstance();
                    CalendarDay startCalendarDay = new CalendarDay(now);
                    now.add(Calendar.DATE, 1);
                    CalendarDay endCalendarDay = new CalendarDay(now);
                    mSelectedDays = new SelectedDays<CalendarDay>();
                    mSelectedDays.setFirst(startCalendarDay);
                    mSelectedDays.setLast(endCalendarDay);
                    // The range is kept in the fragment field mSelectedDays, which each click
                    // overwrites, and sent as the "date" extra with the hotel id.
                    startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("id", item.getId()).putExtra("date",mSelectedDays));

                }
            });

            ImageView smallImageView = helper.getView(R.id.hotel_small_img);
            // The room picture has only its left corners rounded and falls back to the room
            // placeholder. The hotel picture above has all corners rounded.
            GlideUtils.getInstance().loadCornerImage(getActivity(), smallImageView, room.getPicture(), R.mipmap.room_default1, RoundedCornersTransformation.CornerType.LEFT);
        }
    }

    /**
     * Binds a hot city's name, its English name prefixed with "/ " and its icon with rounded
     * corners.
     */
    private class FtHotCityAdapter extends BaseQuickAdapter<FirstPageBean.ApiDataBean.HotCitiesBean, BaseViewHolder> {

        public FtHotCityAdapter(@LayoutRes int layoutResId, @Nullable List<FirstPageBean.ApiDataBean.HotCitiesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirstPageBean.ApiDataBean.HotCitiesBean item) {
            helper.setText(R.id.city_tv, item.getName());
            helper.setText(R.id.city_pinyin_tv, "/ " + item.getEnglishName());
            ImageView imageView = (ImageView) helper.getView(R.id.hot_city_img);
            GlideUtils.getInstance().loadCornerImage(getActivity(), imageView, item.getIcon(), R.mipmap.ft_hot_city_default1, RoundedCornersTransformation.CornerType.ALL);
        }
    }

    /**
     * Reads the hotCities field when clicked, so it uses the list from the most recent successful
     * load.
     */
    BaseQuickAdapter.OnItemClickListener hotcityListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String lineCityId = hotCities.get(position).getLineCityId();
            Intent intent = new Intent(getActivity(), TravleBannerCardDetailActivity.class);
            intent.putExtra("lineCityId", lineCityId);
            startActivity(intent);
        }
    };
    /**
     * Looks up travelLines by the clicked position and opens that line's detail screen. The
     * position must be within the list from the latest load.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            String travelLineId = travelLines.get(position).getTravelLineId();
            Intent intent = new Intent(getActivity(), TravleLineDetailActivity.class);
            intent.putExtra("travelLineId", travelLineId);
            startActivity(intent);
        }
    };
    private SelectedDays<CalendarDay> mSelectedDays;

    /**
     * Only "refresh_myinfo" triggers a reload here. Other message types are handled by the base
     * class alone.
     */
    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        if ("refresh_myinfo".equals(messageType)) {
            initData();
        }
    }

    /**
     * Fills the indicator row with one bar per item, using the screen width restored by adding
     * margin back, split evenly. With screenWidth 1008, margin 72 and size 4, each bar is 1080 / 4
     * = 270 px wide and 10 px high. The first bar is blue and the rest white. Size 0 skips the
     * loop, so no division happens.
     */
    private void initIndicator(int size) {
        mImageView = new ImageView[size];
        for (int i = 0; i < size; i++) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.indicator_image, null);
            ImageView dot = (ImageView) inflate.findViewById(R.id.indicator_iamge);
            dot.setBackgroundResource(R.drawable.shape_origin_point_blue);
            mImageView[i] = new ImageView(getActivity());
            int itemWidth = (screenWidth + margin) / size;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = itemWidth;
            layoutParams.height = 10;
            if (i == 0) {
                mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_blue);
            } else {
                mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_white);
            }
            mImageView[i].setLayoutParams(layoutParams);
            indicator.addView(mImageView[i]);
        }
    }

    /**
     * Expects mImageView to have been filled by initIndicator with the same size, and size must be
     * positive or the modulo throws ArithmeticException. The position wraps, so size 3 with
     * position 7 marks bar 1. Every bar is set blue, then every bar except that one is set back to
     * white.
     */
    private void setIndicator(int size, int position) {
        position %= size;
        for (int i = 0; i < size; i++) {
            mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_blue);
            if (position != i) {
                mImageView[i].setBackgroundResource(R.drawable.shape_origin_point_white);
            }
        }
    }
}
