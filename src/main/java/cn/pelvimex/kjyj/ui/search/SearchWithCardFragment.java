/*
 * Builds a search home screen that fetches one combined response and spreads it over a stack of
 * swipeable travel-line cards, a horizontal hot-city strip, an activities list, a membership-card
 * banner and a hotel list, with taps opening detail or list screens. initView takes the city from
 * the application's cached location or starts a location request, then sets up the recyclers,
 * issues the request and registers a connectivity receiver. The isFirst flag, set from network
 * availability at startup, and the card adapter field are shared with that receiver. The receiver
 * reloads when a network connects, but only if the screen started offline and the card stack is
 * still empty. View fields are bound in onCreateView and released in onDestroyView together with
 * the receiver, and a nested ClassicsHeader supplies a pull-to-refresh header with an arrow, a
 * progress image and status text.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.SearchCardBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.ui.search.adapter.HotCitiesAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.SearchBannerCardAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.ThreeHotelAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.TravelSpecialAdapter;
import cn.pelvimex.kjyj.ui.search.swipecard.CardConfig;
import cn.pelvimex.kjyj.ui.search.swipecard.OverLayCardLayoutManager;
import cn.pelvimex.kjyj.ui.search.swipecard.RenRenCallback;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.NetworkUtils;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 搜索页卡片滑动样式
 */
public class SearchWithCardFragment extends BaseFragment {

    /**
     * 1 when a network was available as initBase ran, 2 when it was not; only a value other than 1
     * lets the connectivity receiver trigger a reload.
     */
    private int isFirst = 1;
    /**
     * City name read from the application's cached location, or filled in later by the location
     * callback; it stays null on a fresh fragment if locating fails.
     */
    private String city ;
    /**
     * Created and registered in initReceiver and unregistered in onDestroyView, which therefore
     * depends on initView having run first.
     */
    NetWorkChangeBroadcastReceiver netWorkChangeBroadcastReceiver;

    /**
     * Check-in and check-out pair, rebuilt on every hotel tap and sent along with the hotel id.
     */
    private SelectedDays<CalendarDay> mSelectedDays;

    @BindView(R.id.search_rec)
    RecyclerView searchRec;
    @BindView(R.id.hot_rec)
    RecyclerView hotRec;
    @BindView(R.id.travl_special_rec)
    RecyclerView travlSpecialRec;
    @BindView(R.id.gold_card_more)
    TextView goldCardMore;
    @BindView(R.id.gold_card_rt)
    RelativeLayout goldCardRt;
    @BindView(R.id.three_hotel_rec)
    RecyclerView threeHotelRec;
    @BindView(R.id.gold_card_img)
    ImageView goldCardImg;
    @BindView(R.id.travl_special_more)
    TextView travlSpecialMore;
    /**
     * Empty list behind the placeholder card adapter, so that adapter reports zero items until a
     * successful response replaces it.
     */
    private List<SearchCardBean.ApiDataBean.TravelLinesBean> travelLines = new ArrayList<>();
    /**
     * Placeholder adapter whose item count the connectivity receiver reads; a successful response
     * swaps in a new adapter built over the response's own list and leaves this list empty.
     */
    private SearchBannerCardAdapter searchBannerCardAdapter = new SearchBannerCardAdapter
            (R.layout.swipe_card_item, travelLines);


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the binding made in onCreateView; unbinding it a second time throws, so onDestroyView
     * must run once per bind.
     */
    Unbinder unbinder;
    /**
     * Attaches an empty argument bundle; no value is read from it in this class.
     */
    public static SearchWithCardFragment newInstance() {
        SearchWithCardFragment fragment = new SearchWithCardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        // The layout must contain every id looked up in SearchWithCardFragment_ViewBinding, or
        // binding fails when the view is created.
        return R.layout.fragment_search_with_card;
    }

    @Override
    protected void initView() {
        // The cached address is used when present; otherwise a location request starts and city
        // stays unset until its callback fires, which may happen after the data request below has
        // been sent.
        if (MApplication.getInstance().getLocationAddress() != null) {
            city = MApplication.getInstance().getLocationAddress().city;
        } else {
            initLocaiton();
        }

        // Recyclers get their layout managers here, before searchHomeData, whose success callback
        // only sets adapters on them.
        initBase();

        searchHomeData();

        // The receiver is registered on the activity and unregistered in onDestroyView, so every
        // call to initView must be paired with one onDestroyView.
        initReceiver();
    }

    private void initBase() {
        boolean available = NetworkUtils.isAvailable(getActivity());
        // Example: launched with no network, isFirst becomes 2, so the first broadcast that
        // reports a connected network while the card stack is empty calls searchHomeData again.
        if (available) {
            isFirst = 1;
        } else {
            isFirst = 2;
        }
        //是否支持加载
        refreshLayout.setEnabled(false);
        // With pull-down refresh off, data is loaded only by the searchHomeData calls from
        // initView and from the connectivity receiver.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能


        // Card layout for the travel lines; CardConfig is initialised right after with the
        // activity, and its MAX_SHOW_COUNT is overwritten once data arrives.
        searchRec.setLayoutManager(new OverLayCardLayoutManager());

        CardConfig.initConfig(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRec.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        travlSpecialRec.setLayoutManager(layoutManager1);
        travlSpecialRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), LinearLayout.HORIZONTAL, R.drawable.recycle_divider_line));
        // This manager replaces the vertical one set above; because it refuses vertical scrolling
        // and nested scrolling is off, the list does not scroll on its own inside the page.
        travlSpecialRec.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        travlSpecialRec.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        threeHotelRec.setLayoutManager(layoutManager2);
        threeHotelRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), LinearLayout.HORIZONTAL, R.drawable.recycle_divider_line));
        // The hotel list gets the same replacement as the activities list, so it does not scroll
        // by itself either.
        threeHotelRec.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        threeHotelRec.setNestedScrollingEnabled(false);
    }

    private void initReceiver() {
        netWorkChangeBroadcastReceiver = new NetWorkChangeBroadcastReceiver();
        // Listens for the connectivity-change action through the host activity; a broadcast can
        // arrive right after registration, so isFirst is already set by initBase when it does.
        getActivity().registerReceiver(netWorkChangeBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    private void searchHomeData() {
        // One request feeds every section, and each successful response rebuilds all adapters and
        // click listeners.
        RetrofitService.getSearchWithCard()
                .subscribe(new RxSubscribe<SearchCardBean>(getActivity(), "加载中") {
                    @Override
                    protected void _onNext(SearchCardBean searchCardBean) {
                        // An Api_code of "0" marks success; any other code shows the server's
                        // message and leaves the sections as they were.
                        if (TextUtils.equals(searchCardBean.getApi_code(), "0")) {
                            final List<SearchCardBean.ApiDataBean.TravelLinesBean> travelLines = searchCardBean.getApi_data().getTravelLines();
                            //控制滑动顶层view展示条目
                            int size = travelLines.size();
                            // The visible card count is one more than the item count for short
                            // lists and is capped at 4: 0 items give 1, 2 items give 3, and 3 or
                            // more give 4.
                            if (size < 3) {
                                CardConfig.MAX_SHOW_COUNT = size + 1;
                            } else {
                                CardConfig.MAX_SHOW_COUNT = 4;
                            }
                            //禁止联动效果默认为0 应该随着数据返回变化
                            for (int i = 0; i < size; i++) {
                                // Positions are written before this list reaches the adapter and
                                // the swipe callback, which both receive this same list instance.
                                travelLines.get(i).setPosition(i);

                            }

                            // Replaces the field's placeholder, so after a success the receiver
                            // sees this adapter's item count instead of zero.
                            searchBannerCardAdapter = new SearchBannerCardAdapter
                                    (R.layout.swipe_card_item, travelLines);

                            // The same list instance goes to the callback, the adapter and the
                            // card click listener, so all three index the same items.
                            RenRenCallback renRenCallback = new RenRenCallback(searchRec, searchBannerCardAdapter, travelLines);
                            final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(renRenCallback);
                            itemTouchHelper.attachToRecyclerView(searchRec);

                            searchRec.setAdapter(searchBannerCardAdapter);

                            // The listener keeps its own reference to this list and maps the
                            // clicked position straight into it.
                            searchBannerCardAdapter.setOnItemClickListener(new CardItemClickListener(travelLines));

                            renRenCallback.setSwipeListener(new RenRenCallback.SwipeListener<SearchCardBean.ApiDataBean.TravelLinesBean>() {
                                @Override
                                public void onItemClick(SearchCardBean.ApiDataBean.TravelLinesBean travelLine) {
                                }
                            });

                            final List<SearchCardBean.ApiDataBean.HotCitiesBean> hotCities = searchCardBean.getApi_data().getHotCities();

                            HotCitiesAdapter hotCitiesAdapter = new HotCitiesAdapter(R.layout.hot_cities_item, hotCities);
                            hotRec.setAdapter(hotCitiesAdapter);

                            hotCitiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The position indexes the response list captured here, which
                                    // is also the adapter's data.
                                    String line_city_id = hotCities.get(position).getLineCityId();
                                    Intent intent = new Intent(getActivity(), TravleBannerCardDetailActivity.class);
                                    intent.putExtra("lineCityId", line_city_id);
                                    startActivity(intent);

                                }
                            });

                            travlSpecialMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), ActiesListActivity.class);
                                    startActivity(intent);

                                }
                            });

                            final List<SearchCardBean.ApiDataBean.ActivitiesBean> activities = searchCardBean.getApi_data().getActivities();

                            TravelSpecialAdapter travelSpecialAdapter = new TravelSpecialAdapter(R.layout.item_travel_special_layout, activities);
                            travlSpecialRec.setAdapter(travelSpecialAdapter);

                            travelSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Each activity tap passes three values to the web screen: the
                                    // detail URL, the contact and the activity id.
                                    SearchCardBean.ApiDataBean.ActivitiesBean activitiesBean = activities.get(position);
                                    Intent intent = new Intent(getActivity(), NewWebActivity.class);
                                    intent.putExtra("detailUrl", activitiesBean.getDetailUrl());
                                    intent.putExtra("contactPhone", activitiesBean.getContact());
                                    intent.putExtra("actId", activitiesBean.getActivityId());
                                    startActivity(intent);

                                }
                            });


                            // getSojournCardIndex is read twice, once for the image and once for
                            // the id; the default icon is passed along as the image to use before
                            // or instead of the loaded one.
                            final String sojournCardIndexPic = searchCardBean.getApi_data().getSojournCardIndex().getSojournCardIndexPic();
                            GlideUtils.getInstance().loadImage(getActivity(), sojournCardIndexPic, goldCardImg, R.mipmap.default_icon960_600);


                            final String sojournCardId = searchCardBean.getApi_data().getSojournCardIndex().getSojournCardId();
                            // The id is captured when the response arrives, so a tap opens the
                            // membership card from the latest successful response.
                            goldCardImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent1 = new Intent(getActivity(), TravelMembershipCardDetailActivity.class)
                                            .putExtra("id", sojournCardId);
                                    startActivity(intent1);
                                }
                            });


                            // Opens the card list screen without extras.
                            goldCardMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent1 = new Intent(getActivity(), TravelMembershipCardListActivity.class);
                                    startActivity(intent1);
                                }
                            });


                            final List<SearchCardBean.ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels = searchCardBean.getApi_data().getMallBusinessHotels();

                            ThreeHotelAdapter threeHotelAdapter = new ThreeHotelAdapter(R.layout.three_hotel_item, mallBusinessHotels);
                            threeHotelRec.setAdapter(threeHotelAdapter);

                            threeHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    //默认日期为今天到后一天
                                    Calendar instance = Calendar.getInstance();
                                    // Today is captured before the same Calendar is moved forward,
                                    // so the two days differ by one; a tap on the 31st of a month
                                    // gives that day and the 1st of the next, because Calendar.add
                                    // carries over into the month.
                                    CalendarDay today = new CalendarDay(instance);
                                    instance.add(Calendar.DATE, 1);
                                    CalendarDay tomorrow = new CalendarDay(instance);
                                    // A fresh pair is built on each tap, so the dates follow the
                                    // moment of the tap rather than the moment the response
                                    // arrived.
                                    mSelectedDays = new SelectedDays<>();
                                    mSelectedDays.setFirst(today);
                                    mSelectedDays.setLast(tomorrow);
                                    startActivity(new Intent(getActivity(), ChooseHotelDetailNewActivity.class)
                                            .putExtra("id", mallBusinessHotels.get(position).getId())
                                            .putExtra("date", mSelectedDays));

                                }
                            });


                        } else {
                            // On a non-"0" code the card adapter stays as it was, so the receiver
                            // can still reload if no cards were ever shown.
                            showToast(searchCardBean.getApi_message());
                        }
                    }

                    // Request errors change nothing here; the sections keep what they showed, and
                    // a later connectivity broadcast retries only under the isFirst rule.
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Click handler for cards, tied to the list of the response that created it rather than to the
     * placeholder list in the field.
     */
    private class CardItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        List<SearchCardBean.ApiDataBean.TravelLinesBean> travelLines;

        public CardItemClickListener(List<SearchCardBean.ApiDataBean.TravelLinesBean> travelLines) {

            this.travelLines = travelLines;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String travelLineId = travelLines.get(position).getTravelLineId();
            // Ids that are empty, null or the literal text "null" are skipped, so tapping such
            // cards does nothing.
            if (!"null".equals(travelLineId) && !TextUtils.isEmpty(travelLineId)) {
                Intent intent = new Intent(getActivity(), TravleLineDetailActivity.class);
                intent.putExtra("travelLineId", travelLineId);
                startActivity(intent);
            }
        }
    }

    private void initLocaiton() {
        LocationUtils locationUtils = new LocationUtils(getActivity());
        // The listener is set before initLocationClient and startLocation, so a result cannot
        // arrive without a handler.
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                // Stores the result application-wide first, so city is read back from the value
                // just written and later instances of this fragment take the cached branch in
                // initView.
                MApplication.getInstance().setLocationAddress(locationAddress);
                city = MApplication.getInstance().getLocationAddress().city;
            }

            @Override
            public void onLocationFailure() {

            }
        });
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        if ("refresh_logiin".equals(messageType)) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view returned by the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding; the receiver must have been registered by initView,
        // because unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        getActivity().unregisterReceiver(netWorkChangeBroadcastReceiver);
        // After this the bound view fields are null, and a second call would throw because the
        // binding is already cleared.
        unbinder.unbind();
    }

    //网络连接恢复且卡片数据为空时重新请求数据
    public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            // Every network the system reports is checked; the first connected one decides, and
            // the method returns after it whether or not a reload happened.
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            for (int i = 0; i < allNetworkInfo.length; i++) {
                NetworkInfo.State state = allNetworkInfo[i].getState();
                // A reload needs a connected network, a start without network (isFirst not 1) and
                // an empty card adapter; isFirst stays 2 afterwards, so later broadcasts repeat
                // the check but find the adapter filled after a successful load.
                if (NetworkInfo.State.CONNECTED == state && isFirst != 1) {
                    if (searchBannerCardAdapter.getItemCount() == 0) {
                        searchHomeData();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Pull-to-refresh header for SmartRefreshLayout built in code, with a progress image, an arrow
     * drawn from path data, a spacer and a status text in one centred row.
     */
    public static class ClassicsHeader extends LinearLayout implements RefreshHeader {
        private ProgressDrawable mProgressDrawable;
        private ImageView mProgressView;
        private TextView mHeaderText;
        private PathsView mArrowView;

        public ClassicsHeader(Context context) {
            super(context);
            initView(context);
        }

        public ClassicsHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            setGravity(Gravity.CENTER);
            //初始标题
            mHeaderText = new TextView(context);

            //初始化进度动画
            mProgressDrawable = new ProgressDrawable();

            //初始路径动画view
            mArrowView = new PathsView(context);

            //初始化加载进度
            mProgressView = new ImageView(context);
            mProgressView.setImageDrawable(mProgressDrawable);
            // The arrow is drawn from the path string given to parserPaths, and onStateChanged
            // rotates this view between 0 and 180 degrees.
            mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");

            // Children are added in this order: progress, arrow, a blank 20dp spacer and then the
            // text; the progress image and the arrow are each 20dp square.
            addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mHeaderText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Keeps the header at least 60dp tall whatever the text size.
            setMinimumHeight(DensityUtil.dp2px(60));
        }

        /**
         * 获取当前视图
         */
        @NonNull
        @Override
        public View getView() {
            return this;
        }

        /**
         * 刷新开启变换
         */
        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        /**
         * 指定主题色
         */
        @Override
        public void setPrimaryColors(@ColorInt int... colors) {

        }

        /**
         * 视图初始化
         * @param kernel       {@link RefreshKernel} 刷新内核，用于执行下拉刷新的具体功能
         * @param height       HeaderHeight 或者 FooterHeight 的高度，(主动设置过的高度将不会被覆盖)
         * @param extendHeight {@link RefreshLayout#getLayout()} 的高度 + HeaderHiddenWhenFixedHeight 或者 FooterHiddenWhenBothScroll的高度，被用于定义"AspectRatio" 的基础高度
         */
        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

        }

        /**
         * 手指拖动下拉（会连续多次调用）
         * @param percent       下拉的百分比 值 = offset/footerHeight (= percent * spinner / footerHeight)
         * @param offset        下拉的像素偏移量 == 0 表示刚开始下拉 > footerHeight 表示已经进入加载状态
         * @param height        {@link RefreshHeader} 的高度
         * @param extendHeight  {@link RefreshHeader} 展开的最大高度 (原始高度 + 内容拓展高度 HeaderHiddenWhenFixedHeight)
         */
        @Override
        public void onPulling(float percent, int offset, int height, int extendHeight) {

        }

        /**
         * 释放的时候开始调用动画（仅调用一次）
         * @param percent       下拉的百分比  值 = offset/footerHeight  0 - percent (当设置了Footer新高度，percent的最大值不是1，而是OverSpinner/FooterNewHeight)
         * @param offset        拉动的偏移量。  0 - offset (当设置了Footer新高度，offset的最大值不是FooterHeight，而是OverSpinner)
         * @param height        HeaderHeight  Header的标准高度
         * @param extendHeight  HeaderHiddenWhenFixedHeight 展开高度从HeaderHeight - HeaderExtendHeight
         */
        @Override
        public void onReleasing(float percent, int offset, int height, int extendHeight) {

        }

        /**
         * 开始刷新动画
         * @param refreshLayout 对应的刷新布局
         * @param height        HeaderHeight  Header的标准高度
         * @param extendHeight  HeaderHiddenWhenFixedHeight 展开高度从HeaderHeight - HeaderExtendHeight
         */
        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
            // The progress animation runs from here until onFinish stops it.
            mProgressDrawable.start();
        }

        /**
         * 释放完成-注意：OnStartAnimator不被调用的时候不会被调用
         */
        @Override
        public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

        }

        /**
         * 刷新完成
         */
        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            // Stops the animation before showing the outcome text, so the spinner does not keep
            // running behind the result.
            mProgressDrawable.stop();

            if (success) {
                mHeaderText.setText("刷新完成");
            } else {
                mHeaderText.setText("刷新失败");
            }

            return 500;//延迟500毫秒之后再弹回
        }

        /**
         * 状态即将发生改变
         * @param refreshLayout 对应的刷新布局
         * @param oldState      改变之前的状态
         * @param newState      改变之后的状态
         */
        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // None and PullDownToRefresh share a branch that shows the arrow at 0 degrees and
            // hides the progress view; Refreshing swaps to the progress view, ReleaseToRefresh
            // only flips the arrow to 180 degrees, and any other state leaves the header
            // unchanged.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mHeaderText.setText("下拉开始刷新");
                    mArrowView.setVisibility(VISIBLE);
                    mProgressView.setVisibility(GONE);
                    mArrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mHeaderText.setText("正在刷新");
                    mProgressView.setVisibility(VISIBLE);
                    mArrowView.setVisibility(GONE);
                    break;
                case ReleaseToRefresh:
                    mHeaderText.setText("释放立即刷新");
                    mArrowView.animate().rotation(180);
                    break;
            }
        }

        /**
         * 是否支持水平方向拖动
         */
        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        /**
         * 水平方向拖动回调（仅 {@link #isSupportHorizontalDrag()} 返回true 时才有效）
         * @param percentX      水平方向拖动的百分比值 = offsetX/HeaderWidth（方向不定）
         * @param offsetX       水平方向拖动偏移的像素值
         * @param offsetMax     水平拖动最大值
         */
        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }
    }
}
