/*
 * Drives the hotel tab: a search panel, a top banner and three lists, with taps routed to other
 * screens. The search panel holds the city, a domestic/foreign toggle, check-in and check-out
 * dates and a keyword. initView sets up the refresh layout and the lists, and initTime sets a
 * default one-night stay starting today. initView also starts location and subscribes to two
 * RxBusNew event types, so the city picker and the date picker can push their choices back into
 * the panel fields. Pull-to-refresh and certain handleMessage types call initData, which rebuilds
 * the banner and every list adapter from one network response. postMsg packs the panel's current
 * state into one Bundle for the search result screen.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.kjadapter.KhHotelHorizAdapter;
import cn.pelvimex.kjyj.kjadapter.KjHotelCommentListAdapter;
import cn.pelvimex.kjyj.kjadapter.KjHotelWillStartAdapter;
import cn.pelvimex.kjyj.kjbeans.KjHotelFirstBean;
import cn.pelvimex.kjyj.kjbeans.RxCity;
import cn.pelvimex.kjyj.kjbeans.RxNofiHotelDate;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWebActivity;
import cn.pelvimex.kjyj.ui.activity.ProjectWithVideoActivity;
import cn.pelvimex.kjyj.ui.bannernetview.CommonNetWorkView;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.cooperation.ChangeLiveWebActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActPromoteWebActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.KjWealthListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose.KjCityPkActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhoteldateselect.HotelDateChooseActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.HotelNoteListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.HotelNoteWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjHotelTypeActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjSearchHotelWithProjectListActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.BaseFourSkipUtils;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import rx.Subscriber;
import rx.Subscription;

/**
 * 酒店
 */

public class KjyjHotelFragment extends BaseFragment {
    @BindView(R.id.choose_home_or_abroad)
    LinearLayout chooseHomeOrAbroad;
    @BindView(R.id.top_banner)
    ConvenientBanner topBanner;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.tv_domestic)
    TextView tvDomestic;
    @BindView(R.id.img_domestic_circle)
    ImageView imgDomesticCircle;
    @BindView(R.id.tv_foreign)
    TextView tvForeign;
    @BindView(R.id.img_foreign_corcle)
    ImageView imgForeignCorcle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.start_day_hint)
    TextView startDayHint;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.end_day_hint)
    TextView endDayHint;
    @BindView(R.id.hotel_total_day)
    TextView hotelTotalDay;
    @BindView(R.id.btn_search_hotel)
    TextView btnSearchHotel;
    @BindView(R.id.rec_kj_hotel)
    RecyclerView recKjHotel;
    @BindView(R.id.rec_user_note)
    RecyclerView recUserNote;
    @BindView(R.id.rec_next_start)
    RecyclerView recNextStart;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.kjhotel_look_more)
    TextView kjhotelLookMore;
    @BindView(R.id.note_look_more)
    TextView noteLookMore;
    @BindView(R.id.next_start_look_more)
    TextView nextStartLookMore;

    /**
     * Picture wrappers handed to the top banner. initData clears and refills this list on each
     * successful load, so repeated refreshes don't stack duplicate pages.
     */
    private List<BannerItemBean> bannerItems = new ArrayList<>();
    private ImmersionBar mImmersionBar;
    private MaterialHeader mMaterialHeader;
    /**
     * Written only by a successful location fix in initLocaiton. Until then both stay 0.0, and
     * postMsg sends those zeros as "lng" and "lat".
     */
    private double longitude, latitude;
    /**
     * Holds the located city or the one from the latest RxCity event. While it is still null, the
     * domestic button shows its own fallback text instead.
     */
    private String city;
    /**
     * Raw banner entries from the last successful response. They are kept so a click at a page
     * position can be mapped back to that entry's link data.
     */
    private List<KjHotelFirstBean.ApiDataBean.BannerBean> banners;
    private String hrefUrl;
    private String token;


    private String startDate;//字符出来的日期
    private String endDate;
    private Date startDate1;
    private Date endDate1;
    /**
     * defaultYear, defaultMonth and defaultDay hold today's date, captured in initTime with a
     * 1-based month; their initial values are always overwritten there. The date subscription
     * compares the chosen start against them to decide whether to show "今天".
     */
    private int defaultDay;
    private int defaultYear=2019;
    private int defaultMonth;
    private int defaultEndDay;
    private int defaultEndYear=2019;
    private int defaultEndMonth;
    /**
     * Number of nights. It starts at 1 to match the default today-to-tomorrow stay, and each date
     * event replaces it.
     */
    private int totalSelectDays = 1;
    /**
     * start/end year, month and day of the chosen stay, with months already 1-based. postMsg
     * forwards them so the next screen's calendar can open on the same range.
     */
    private int startMonth;
    private int startYear;
    private int startDay;
    private int endMonth;
    private int endYear;
    private int endDay;
    private int searchStartMonth;
    private int searchStartDay;
    private int searchEndMonth;
    private int searchEndDay;
    /**
     * yyyy-MM-dd strings sent as "startDate" and "endDate" by postMsg. initTime seeds them, and
     * every date event overwrites them.
     */
    private String searchStartDate;
    private String searchEndDate;
    private int searchStartYear=2019;
    private int searchEndYear=2019;
    /**
     * Created anew on each tap in the "next start" list. It receives message 11 or 22 from the
     * background page fetch started by that tap.
     */
    private Handler handler;
    /**
     * Both bus subscriptions are kept so onDestroyView can unsubscribe them once the views they
     * write to are gone.
     */
    private Subscription citySubscription;
    private Subscription dateSubscription;
    /**
     * Fields of the most recently tapped project. The click handler writes them on the main
     * thread, the fetch thread sets mShareIntroduceText, and the handler reads all of them to open
     * ChangeLiveWebActivity.
     */
    private String mUrl, mImage, mText, mShareIntroduceText, mContact, projectid;//分享

    /**
     * Plain factory with no arguments; the fragment is built without any Bundle state.
     */
    public static KjyjHotelFragment myInstance() {
        KjyjHotelFragment kjyjHotelFragment = new KjyjHotelFragment();

        return kjyjHotelFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_kjyj_hotel;
    }

    /**
     * Each time the fragment becomes visible again, the status bar colour is reapplied with dark
     * icons. The null check skips this until initView has created mImmersionBar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
    }

    /**
     * One dispatcher for every bound click. Each id either restyles the domestic/foreign toggle,
     * opens a picker or dialog, or starts another screen.
     */
    @OnClick({R.id.city_name, R.id.rt_domestic, R.id.rt_foreign, R.id.search_near, R.id.search_near_tv, R.id.start_time, R.id.end_time, R.id.btn_search_hotel,R.id.kjhotel_look_more,R.id.note_look_more,R.id.next_start_look_more})
    protected void onHotelListClicked(View view) {
        switch (view.getId()) {
            case R.id.city_name:
                // The city picker does not open while the label reads "曼谷"; any other label is
                // passed as "currentCityName". The chosen city comes back as an RxCity event
                // handled in initView, not as an activity result.
                if (!cityName.getText().toString().equals("曼谷")) {
                    startActivity(new Intent(getActivity(), KjCityPkActivity.class).putExtra("currentCityName",cityName.getText().toString()));
                }
                break;
            case R.id.rt_domestic:
                // Switching back to domestic restores the located city, or "成都市" when none has
                // arrived yet. It then repeats the selected styling that initTime applies at
                // start.
                cityName.setText(city == null ? "成都市" : city);
                chooseHomeOrAbroad.setBackgroundResource(R.mipmap.home_selected);
                imgDomesticCircle.setVisibility(View.VISIBLE);
                imgForeignCorcle.setVisibility(View.GONE);
                tvDomestic.setTextColor(getResources().getColor(R.color.color_base_project));
                tvForeign.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case R.id.rt_foreign:
                // The foreign button only shows a notice dialog; it changes neither the city label
                // nor the toggle styling.
                showHotelForeginDailog();
                break;
            case R.id.search_near:
                // Both "near" views run a search with the current city label and an empty keyword.
                postMsg(cityName.getText().toString(),"");
                break;
            case R.id.search_near_tv:
                postMsg(cityName.getText().toString(),"");
                break;
            case R.id.start_time:
                // Both date fields open the same picker with a slide-up transition. The chosen
                // range arrives later as an RxNofiHotelDate event.
                startActivity(new Intent(getActivity(), HotelDateChooseActivity.class));
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
            case R.id.end_time:
                startActivity(new Intent(getActivity(), HotelDateChooseActivity.class));
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
            case R.id.btn_search_hotel:
                // Only the search button passes the typed keyword; it may be an empty string.
                postMsg(cityName.getText().toString(),etSearch.getText().toString());
                break;
            case R.id.kjhotel_look_more:
                startActivity(new Intent(getActivity(), KjHotelTypeActivity.class));
                break;
            case R.id.note_look_more:
                startActivity(new Intent(getActivity(), HotelNoteListActivity.class));
                break;
            case R.id.next_start_look_more:
                startActivity(new Intent(getActivity(), KjWealthListActivity.class));
                break;
        }
    }
    /**
     * Bundles everything the result list needs under the single extra "searchMessages": the given
     * city and keyword, the yyyy-MM-dd dates, the displayed weekday hints and night-count text,
     * the coordinates, and the raw date parts. Example: untouched after start, startDate is today,
     * endDate is tomorrow and totalSelectDays is 1. The hint and night-count values are read from
     * the TextViews, so they carry whatever the labels currently show.
     */
    private void postMsg(String cityName, String keyword) {
        Intent intent=new Intent(getActivity(), KjSearchHotelWithProjectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cityName", cityName);
        bundle.putString("keyword", keyword);
        bundle.putString("startDate", searchStartDate);
        bundle.putString("endDate", searchEndDate);
        bundle.putString("startDayHint", startDayHint.getText().toString());
        bundle.putString("endDayHint", endDayHint.getText().toString());
        bundle.putString("hotelTotalDay", hotelTotalDay.getText().toString());
        bundle.putDouble("lng", longitude);
        bundle.putDouble("lat", latitude);
        bundle.putBoolean("isSearch", true);
        //为了日历打开位置
        bundle.putInt("startYear", startYear);
        bundle.putInt("startMonth", startMonth);
        bundle.putInt("startDay", startDay);
        bundle.putInt("endYear", endYear);
        bundle.putInt("endMonth", endMonth);
        bundle.putInt("endDay", endDay);
        bundle.putInt("totalSelectDays", totalSelectDays);
        intent.putExtra("searchMessages", bundle);
        startActivity(intent);
    }
    /**
     * Reacts to string messages. "kj_hotel" shows the ad dialog again, and both "TS0001" and
     * "refresh_myinfo" call initData directly, which reloads content without the pull-down
     * animation. Unknown types are ignored.
     */
    @Override
    public void handleMessage(String messageType) {
        if (TextUtils.equals(messageType, "kj_hotel")) {
            showAdvertisementDiaLog();
        }
        if(TextUtils.equals(messageType, "TS0001")){   //home登录状态改变
            initData();
        }
        if(TextUtils.equals(messageType, "refresh_myinfo")){   //登录状态退出刷新
            initData();
        }
    }
    //弹出广告框用于展示
    private void showAdvertisementDiaLog() {
        BaseFourSkipUtils baseFourSkipUtils=new BaseFourSkipUtils();
        baseFourSkipUtils.showDiaLog("1",getActivity().getSupportFragmentManager(),getContext(),"hotel_popid_key");
    }
    /**
     * Order matters here. Views and lists are configured before any data can arrive, initTime sets
     * default dates and starts location, and autoRefresh begins the first load. Each later pull
     * maps to initData.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        initViewParams();
        initTime();
        showAdvertisementDiaLog();
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // City events overwrite both the stored city and the label, so a later postMsg or domestic
        // tap uses the picked city. onError and onCompleted do nothing.
        citySubscription = RxBusNew.getDefault().toObservable(RxCity.class).subscribe(new Subscriber<RxCity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RxCity rxCity) {
                city = rxCity.getCityName();
                cityName.setText(city);
            }
        });

        // Date events replace every stored date part, the night count and both yyyy-MM-dd strings,
        // then redraw the date, night and weekday labels.
        dateSubscription = RxBusNew.getDefault().toObservable(RxNofiHotelDate.class).subscribe(new Subscriber<RxNofiHotelDate>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(RxNofiHotelDate rxNofiHotelDate) {
                startYear = rxNofiHotelDate.getStartYear();
                startMonth = rxNofiHotelDate.getStartMonth();
                startDay = rxNofiHotelDate.getStartDay();
                endYear = rxNofiHotelDate.getEndYear();
                endMonth = rxNofiHotelDate.getEndMonth();
                endDay = rxNofiHotelDate.getEndDay();
                totalSelectDays = rxNofiHotelDate.getSelectDay();
                searchStartDate = rxNofiHotelDate.getStartYMD();
                searchEndDate = rxNofiHotelDate.getEndYMD();
                // Example: totalSelectDays 3 gives "共3晚", and startMonth 12 with startDay 31 gives
                // "12月31日".
                hotelTotalDay.setText("共" + totalSelectDays + "晚");
                startTime.setText(startMonth + "月" + startDay + "日");
                endTime.setText(endMonth + "月" + endDay + "日");
                // The start hint reads "今天" only when all three start parts equal the day captured
                // in initTime. Otherwise it shows the weekday that TimeFormatUtils derives from
                // the yyyy-MM-dd string. The end hint is always a weekday.
                if (startYear == defaultYear && startMonth == defaultMonth && startDay == defaultDay) {
                    startDayHint.setText("今天");
                } else {
                    String dayofWeekStart = TimeFormatUtils.getDayofWeek(searchStartDate);
                    startDayHint.setText(dayofWeekStart);
                }
                String dayofWeekEnd = TimeFormatUtils.getDayofWeek(searchEndDate);
                endDayHint.setText(dayofWeekEnd);
            }
        });
    }

    /**
     * Unsubscribing before super stops bus events from reaching cityName or the date labels after
     * the view is torn down. The isUnsubscribed check skips subscriptions that have already ended.
     */
    @Override
    public void onDestroyView() {
        if (citySubscription != null && !citySubscription.isUnsubscribed()) {
            citySubscription.unsubscribe();
        }
        if (dateSubscription != null && !dateSubscription.isUnsubscribed()) {
            dateSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * The cast assumes the layout's refresh header is a MaterialHeader; any other header type
     * throws ClassCastException here.
     */
    private void initViewParams() {
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setEnableHeaderTranslationContent(false);//内容不偏移
        mMaterialHeader.setShowBezierWave(false);//不显示贝塞尔曲线
        refreshLayout.setDisableContentWhenRefresh(true);//刷新时，禁止内容的操作
        refreshLayout.setDisableContentWhenLoading(true);//加载时，禁止内容的操作
        // The pull must travel 1.5 times the header height before release triggers a refresh.
        refreshLayout.setHeaderTriggerRate(1.5f);//下拉点大于刷新球时触发
        refreshLayout.setEnableNestedScroll(true);  //是否启用嵌套滚动
        refreshLayout.setEnableOverScrollBounce(false);   //是否启用越界弹回
        refreshLayout.setEnableOverScrollDrag(false);     //是否启用越界拖动（仿苹果效果）

        // The featured hotels and the upcoming projects use two-column grids with nested scrolling
        // off, so they scroll with the outer page. The notes list is horizontal and keeps its own
        // nested scrolling.
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recKjHotel.setLayoutManager(gridManager);
        recKjHotel.setHasFixedSize(true);
        recKjHotel.setNestedScrollingEnabled(false);
        // The featured-hotel grid and the next-start grid get different spacing dimensions, but
        // both have a span count of 2 to match their layout managers.
        recKjHotel.addItemDecoration(new GridSpacingItemDecoration(2,
                getResources().getDimensionPixelSize(R.dimen.padding_middle_life), true));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recUserNote.setHasFixedSize(true);
        recUserNote.setNestedScrollingEnabled(true);
        recUserNote.setLayoutManager(layoutManager);
        // A horizontal divider drawable separates the note cards.
        recUserNote.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1,R.drawable.recycle_divider_15));

        GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recNextStart.setLayoutManager(gridLayout);
        recNextStart.setHasFixedSize(true);
        recNextStart.setNestedScrollingEnabled(false);
        recNextStart.addItemDecoration(new GridSpacingItemDecoration(2,
                getResources().getDimensionPixelSize(R.dimen.padding_middle_next_start), true));
    }

    /**
     * Resets the toggle to domestic and starts location. It then sets the default stay from today
     * to tomorrow and writes the matching labels and search strings.
     */
    private void initTime() {
        imgDomesticCircle.setVisibility(View.VISIBLE);
        imgForeignCorcle.setVisibility(View.GONE);
        chooseHomeOrAbroad.setBackgroundResource(R.mipmap.home_selected);
        tvDomestic.setTextColor(getResources().getColor(R.color.color_base_project));
        tvForeign.setTextColor(getResources().getColor(R.color.color_999999));

        initLocaiton();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDate1 = new Date(System.currentTimeMillis());
        Calendar startcalendar = Calendar.getInstance();
        searchStartDate = simpleDateFormat.format(startDate1);
        // The default* fields come from a fresh Calendar and the start* fields from startDate1.
        // Both reflect the current time, so an untouched start date shows "今天" after a date event.
        defaultYear = startcalendar.get(Calendar.YEAR);
        defaultMonth = (startcalendar.get(Calendar.MONTH) + 1);
        defaultDay = startcalendar.get(Calendar.DAY_OF_MONTH);
        startcalendar.setTime(startDate1);
        startYear=startcalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the displayed month; January (0) becomes
        // 1.
        startMonth=(startcalendar.get(Calendar.MONTH)+1);
        startDay=startcalendar.get(Calendar.DAY_OF_MONTH);
        Calendar endcalendar = Calendar.getInstance();
        endcalendar.setTime(startDate1);
        // add(DATE, 1) rolls over month and year. Example: from December 31 the end becomes
        // January 1 of the next year, so endYear can differ from startYear.
        endcalendar.add(Calendar.DATE, 1);
        endYear=endcalendar.get(Calendar.YEAR);
        endMonth=(endcalendar.get(Calendar.MONTH)+1);
        endDay=endcalendar.get(Calendar.DAY_OF_MONTH);
        searchEndDate = simpleDateFormat.format(endcalendar.getTime());
        startTime.setText((startcalendar.get(Calendar.MONTH) + 1) + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日");
        endTime.setText((endcalendar.get(Calendar.MONTH) + 1) + "月" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");
        // Matches the initial totalSelectDays of 1 for the default one-night stay.
        hotelTotalDay.setText("共1晚");

    }
    /**
     * One request feeds the banner and all three lists. Overriding showDialog to false keeps
     * RxSubscribe from showing its loading dialog, so only the refresh header shows progress.
     */
    private void initData() {
        RetrofitService.getKjHotelFirst()
                .subscribe(new RxSubscribe<KjHotelFirstBean>(getActivity()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }
                    @Override
                    protected void _onNext(KjHotelFirstBean KjHotelFirstBean) {

                        // The refresh indicator stops on every response, including non-zero codes.
                        // The null check covers a response that arrives after the view reference
                        // is cleared.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Content is rebuilt only when api_code is "0"; with any other code, the
                        // previously shown banner and lists stay on screen.
                        if (TextUtils.equals(KjHotelFirstBean.getApi_code(), "0")) {
                            // Both lists are cleared before banners is reassigned, so bannerItems
                            // never carries pages from an earlier load.
                            if (banners != null) {
                                banners.clear();
                            }
                            if (bannerItems != null) {
                                bannerItems.clear();
                            }
                            KjHotelFirstBean.ApiDataBean api_data = KjHotelFirstBean.getApi_data();
                            banners = api_data.getBanner();
                            // With a null or empty banner list, the pager is not reconfigured at
                            // all.
                            if (banners != null && banners.size() > 0) {
                                for (KjHotelFirstBean.ApiDataBean.BannerBean item : banners) {
                                    BannerItemBean itemBean = new BannerItemBean(item.getPicture());
                                    bannerItems.add(itemBean);
                                }
                                topBanner.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public Holder createHolder(View itemView) {
                                        return new CommonNetWorkView(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.otherinfo_banner_item;
                                    }
                                }, bannerItems);
                                // Pages auto-turn every 5000 ms. Looping is enabled only with more
                                // than one page, so a single banner doesn't wrap onto itself.
                                topBanner.setPointViewVisible(true).setPageIndicator(new int[]{R.drawable.white_unselected_all_padding, R.drawable.white_selected_all_padding}).startTurning(5000);
                                topBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(bannerItems.size() > 1 ? true : false);

                                topBanner.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The index is checked against banners, which may have
                                        // been reassigned by a later load. An out-of-range
                                        // position yields null, and the click does nothing.
                                        KjHotelFirstBean.ApiDataBean.BannerBean bannerBean = banners != null && position < banners.size() ? banners.get(position) : null;
                                        if(bannerBean!=null){
                                            int hrefType = bannerBean.getHrefType();
                                            // Routes by hrefType: 0 opens a hotel by id, 2 a goods
                                            // page, 3 an activity page, -1 a token-bearing web
                                            // page that needs login, 6 a project video page, and 7
                                            // a sojourn page. Any other value is ignored.
                                            switch (hrefType){
                                                case 0:
                                                    startActivity(new Intent(getActivity(),HotelDetailActivity.class).putExtra("id",bannerBean.getHotelId()));
                                                    break;
                                                case 2:
                                                    Intent intent1 = new Intent(getActivity(), GoodsWebDetailActivity.class);
                                                    intent1.putExtra("productId",bannerBean.getProductId());
                                                    intent1.putExtra("detailUrl",bannerBean.getProductUrl());
                                                    startActivity(intent1);
                                                    break;
                                                case 3:
                                                    Intent intent2 = new Intent(getActivity(), ActWebActivity.class);
                                                    intent2.putExtra("actUrl",bannerBean.getActivityDetailUrl());
                                                    intent2.putExtra("actId",bannerBean.getActivityId());
                                                    startActivity(intent2);
                                                    break;
                                                case -1:
                                                    hrefUrl = bannerBean.getHrefUrl();
                                                    if (hrefUrl != null && !TextUtils.isEmpty(hrefUrl)) {
                                                        if (LoginUtils.isLogined()) {
                                                            token = MApplication.getInstance().getToken();
                                                            Intent intent3 = new Intent(getActivity(), ActPromoteWebActivity.class);
                                                            // The token is joined with "&" when the URL already
                                                            // has a query, and with "?" otherwise. Example:
                                                            // "p?x=1" becomes "p?x=1&token=T", and "p" becomes
                                                            // "p?token=T".
                                                            if (hrefUrl.contains("?")) {
                                                                intent3.putExtra("hrefUrl", hrefUrl + "&token=" + token);
                                                            } else {
                                                                intent3.putExtra("hrefUrl", hrefUrl + "?token=" + token);
                                                            }
                                                            startActivity(intent3);
                                                        } else {
                                                            // When not logged in, the login screen opens with
                                                            // openType 1 and the link itself is not passed
                                                            // along.
                                                            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                                                        }
                                                    }
                                                    break;
                                                case 6:
                                                    hrefUrl = bannerBean.getHrefUrl();
                                                    String hrefId = bannerBean.getHrefId();
                                                    Intent intent6 = new Intent(getActivity(), ProjectWithVideoActivity.class);
                                                    intent6.putExtra("projectUrl", hrefUrl);
                                                    intent6.putExtra("projectId", hrefId);
                                                    startActivity(intent6);
                                                    break;
                                                case 7:
                                                    Intent intent7 = new Intent(getActivity(), SojournWebActivity.class);
                                                    intent7.putExtra("detailUrl",bannerBean.getTravelLifeDetailUrl());
                                                    getActivity().startActivity(intent7);
                                                    break;
                                                default:
                                                    break;
                                            }

                                        }
                                    }

                                });

                            }

                            // A new adapter is built on every load. Its click handler reads the
                            // hotel id from the list captured in this response.
                            final List<KjHotelFirstBean.ApiDataBean.MallBusinessHotelListBean> mallBusinessHotelList = KjHotelFirstBean.getApi_data().getMallBusinessHotelList();
                            KhHotelHorizAdapter khHotelHorizAdapter = new KhHotelHorizAdapter(R.layout.item_kjhotel_grid, mallBusinessHotelList);
                            recKjHotel.setAdapter(khHotelHorizAdapter);
                            khHotelHorizAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("id",mallBusinessHotelList.get(position).getId()));
                                }
                            });


                            final List<KjHotelFirstBean.ApiDataBean.MallHotelCommentVoListBean> mallHotelCommentVoList = KjHotelFirstBean.getApi_data().getMallHotelCommentVoList();
                            KjHotelCommentListAdapter kjHotelCommentListAdapter = new KjHotelCommentListAdapter(R.layout.item_kjhotel_note, mallHotelCommentVoList);

                            //设置前面
                            View top2 = getActivity().getLayoutInflater().inflate(R.layout.head_foot_1, (ViewGroup) recKjHotel.getParent(), false);
                            // Inserted at index 0 with orientation 0, which is
                            // LinearLayout.HORIZONTAL, so the spacer sits before the first card in
                            // the horizontal list.
                            kjHotelCommentListAdapter.addHeaderView(top2,0,0);


                            //设置后面
                            View foot2 = getActivity().getLayoutInflater().inflate(R.layout.head_foot_1, (ViewGroup) recKjHotel.getParent(), false);
                            // The footer index equals the item count at this moment, which places
                            // it after the last comment card.
                            kjHotelCommentListAdapter.addFooterView(foot2,mallHotelCommentVoList.size(),0);

                            recUserNote.setAdapter(kjHotelCommentListAdapter);
                            kjHotelCommentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Opens the note page with the comment's id, like count and
                                    // detail URL taken from the list captured at load time.
                                    KjHotelFirstBean.ApiDataBean.MallHotelCommentVoListBean mallHotelCommentVoListBean = mallHotelCommentVoList.get(position);
                                            startActivity(new Intent(getActivity(), HotelNoteWebActivity.class)
                                                    .putExtra("hotelCommentId",mallHotelCommentVoListBean.getId())
                                                    .putExtra("hotelNoteLikeNum",mallHotelCommentVoListBean.getLikeNum())
                                                    .putExtra("hotelNoteLikeUrl",mallHotelCommentVoListBean.getDetailUrl())
                                            );
                                }
                            });
                            final List<KjHotelFirstBean.ApiDataBean.SystemProjectsBean> systemProjects = KjHotelFirstBean.getApi_data().getSystemProjects();
                            KjHotelWillStartAdapter kjHotelWillStartAdapter = new KjHotelWillStartAdapter(R.layout.item_will_start_hotel, systemProjects);
                            recNextStart.setAdapter(kjHotelWillStartAdapter);
                            kjHotelWillStartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Project fields are copied into shared fields before the
                                    // thread starts, because both the thread and the handler read
                                    // them afterwards.
                                    mUrl = systemProjects.get(position).getUrl();
                                    mImage = systemProjects.get(position).getPicture();
                                    mText = systemProjects.get(position).getName();
                                    mContact = systemProjects.get(position).getContact();
                                    projectid = systemProjects.get(position).getId();
                                    // The page is fetched on a separate thread because Android
                                    // forbids network access on the main thread. The text of the
                                    // third <p> (index 2) becomes the share intro; with fewer than
                                    // three paragraphs it is empty. Either way, a message posts
                                    // back to the handler.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Document document = Jsoup.connect(mUrl).get();
                                                Elements element = document.select("p");
                                                if (document != null && element != null && element.size() > 2) {
                                                    mShareIntroduceText = element.get(2).text();
                                                    handler.sendEmptyMessage(11);
                                                } else {
                                                    mShareIntroduceText = "";
                                                    handler.sendEmptyMessage(22);
                                                }
                                            } catch (IOException e) {
                                                // On IOException the error is only printed and no
                                                // message is sent, so no screen opens for that tap.
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                    // A Handler built with the no-argument constructor binds to
                                    // the current thread's Looper. Here that is the main thread,
                                    // because item-click callbacks run on it.
                                    handler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            // The fetch can finish after the fragment is detached;
                                            // with no activity, the message is dropped instead of
                                            // starting a screen.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            // Codes 11 and 22 open the same screen. They differ
                                            // only in whether mShareIntroduceText was found or set
                                            // to empty.
                                            if (msg.what == 11) {
                                                ChangeLiveWebActivity.startActivity(getActivity(), mText, mUrl, mImage, mShareIntroduceText, mContact, projectid);
                                            }
                                            if (msg.what == 22) {
                                                ChangeLiveWebActivity.startActivity(getActivity(), mText, mUrl, mImage, mShareIntroduceText, mContact, projectid);
                                            }
                                        }
                                    };

                                }
                            });

                        }

                    }
                    // On error only the refresh indicator stops; the banner and lists keep
                    // whatever was last loaded.
                    @Override
                    protected void _onError(String message) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
    /**
     * On success, the address is stored on MApplication and read back, then the coordinates, city
     * and label are set. An empty or null city shows "成都", while the domestic button falls back to
     * "成都市". On failure nothing changes: coordinates stay 0.0 and city stays null.
     */
    private void initLocaiton() {
        LocationUtils locationUtils = new LocationUtils(getActivity());
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress addr) {
                MApplication.getInstance().setLocationAddress(addr);
                LocationAddress locationAddress = MApplication.getInstance().getLocationAddress();
                longitude = locationAddress.longitude;
                latitude = locationAddress.latitude;
                city = locationAddress.city;
                if (!TextUtils.isEmpty(city) && city != null) {
                    cityName.setText(city);
                } else{
                    cityName.setText("成都");
                }
            }

            @Override
            public void onLocationFailure() {
            }
        });
        // The client is initialised before startLocation is called. The listener is registered
        // first so the first fix is not missed.
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }


    /**
     * Shows a notice dialog whose know_btn dismisses it. A tap outside also cancels it, and the
     * width value 248 is interpreted by NiceDialog.
     */
    private void showHotelForeginDailog() {
        NiceDialog.init().setLayoutId(R.layout.noticedialog_hotel_foregin)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.know_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(248)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getActivity().getSupportFragmentManager());
    }
}
