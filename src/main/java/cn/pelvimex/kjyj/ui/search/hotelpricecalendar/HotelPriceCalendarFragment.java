/*
 * Shows a scrollable seven-column price calendar of hotel days, lets the user pick a check-in and
 * a check-out day, and reports the chosen range and its price to the hosting activity. initView
 * reads the arguments packed by newInstance, builds the month-header and day-cell list through
 * DateBeanHelper and hands it to a CalendarAdapter, whose clicks drive the selection in
 * sovleItemClick. Start and end dates also arrive as RxBusNew events. The end-date event formats
 * both dates as yyyy-MM-dd strings, sums nightly prices from
 * HotelOrderWithJiaFenActivity.mDatePriceMap1 on a background thread and posts the result to a
 * Handler, which shows either the price bar or the no-room panel. The bottom bar passes the
 * strings and prices back through FragmentInteraction, which onAttach requires the activity to
 * implement.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWithJiaFenActivity;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class HotelPriceCalendarFragment extends BaseFragment {
    /**
     * Created anew inside each end-date event, so it binds to the Looper of the thread delivering
     * that event; the pricing thread only posts message codes to it and never touches views
     * itself.
     */
    private Handler handler;
    @BindView(R.id.hotel_date_delete)
    TextView mHotelDateDetele;
    @BindView(R.id.hotel_date_close)
    ImageView mHotelDateClose;
    @BindView(R.id.hotel_select_date_top)
    View mHotelDateTop;
    @BindView(R.id.hotel_start_date)
    TextView mHotelStartDate;
    @BindView(R.id.hotel_end_date)
    TextView mHotelEndDate;
    @BindView(R.id.hotel_total_day)
    TextView mHotelTotalDay;
    @BindView(R.id.hotel_date_price_calendar)
    RecyclerView mHotelDatePriceCalendar;
    @BindView(R.id.hotel_select_date_bottom)
    LinearLayout mHotelDateBottom;
    @BindView(R.id.hotel_select_total_price)
    TextView mHotelSelectTotalPrice;
    @BindView(R.id.no_room_ln)
    LinearLayout noRoomLn;
    /**
     * Read from the arguments and passed unchanged to the adapter.
     */
    private String maxTime;
    private CalendarAdapter adapter;
    /**
     * Flat list of month headers and day cells backing the adapter; adapter positions, the span
     * lookup and the click listener all index straight into it, so every change is followed by
     * notifyDataSetChanged.
     */
    private List<HotelDateBean> items = new ArrayList<>();
    private List<HotelItemConditionBean> conditionItems = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager;
    /**
     * Current selection used by sovleItemClick, where a year of 0 means not chosen; initItems
     * declares locals of the same names, so these fields are not touched there.
     */
    private HotelDayBean start = new HotelDayBean();
    private HotelDayBean end = new HotelDayBean();
    private DateBeanHelper mDateBeanHelper;
    /**
     * Number of months initItems loads; the default of 1 is overwritten by the argument.
     */
    private int maxMonthPeroid = 1;
    /**
     * Counts the months appended to items; initItems and the scroll loader both increment it.
     */
    private int monthIndex = 0;
    /**
     * Written by the pricing thread and by reset, read when the bottom bar hands the selection
     * over.
     */
    private double totalPrice = 0.0;
    /**
     * Price of the first night only, read from the start date entry.
     */
    private double chooseDatePrice = 0.0;
    /**
     * Set by reset so that initItems takes its cleared branch when a search exists.
     */
    private boolean isClear = false;

    /**
     * Filled from the RxBusNew events and used directly as the month and day numbers of the
     * yyyy-MM-dd strings below.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    private Bundle searchMessages;

    /**
     * Parsed forms of the two strings, used for the night count and for stepping through the
     * nights.
     */
    private Date startDate;
    private Date endDate;
    private String startDateString;
    private String endDateString;

    /**
     * Assigned in onAttach and cleared in onDetach.
     */
    private FragmentInteraction listner;

    private Subscription mStartDateSubscription;
    private Subscription mEndDateSubscription;

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is destroyed stops later bus events from writing to views
        // that no longer exist.
        if (mStartDateSubscription != null) mStartDateSubscription.unsubscribe();
        if (mEndDateSubscription != null) mEndDateSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listner = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing at attach time is what lets the later process calls rely on the cast.
        if (!(activity instanceof FragmentInteraction))
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        listner = (FragmentInteraction) activity;
    }


    public interface FragmentInteraction {
        /**
         * Receives the start and end date strings, the summed price of all nights, and the price
         * of the first night.
         */
        void process(String start, String end, double price, double chooseDatePrice);
    }

    /**
     * The keys written here must match the ones initView reads back.
     */
    public static HotelPriceCalendarFragment newInstance(ArrayList<HotelItemConditionBean> list, int maxmonth, String maxTime, Bundle searchMessages) {
        HotelPriceCalendarFragment fragment = new HotelPriceCalendarFragment();
        Bundle args = new Bundle();
        args.putSerializable("HotelDataConditionList", list);
        args.putInt("maxMonthPeroid", maxmonth);
        args.putString("maxTime", maxTime);
        args.putBundle("searchMessages", searchMessages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_hotel_date_select;
    }

    @Override
    protected void initView() {
        // Unchecked cast that relies on newInstance having stored an ArrayList of conditions under
        // this key.
        conditionItems = (List<HotelItemConditionBean>) getArguments().getSerializable("HotelDataConditionList");
        maxMonthPeroid = getArguments().getInt("maxMonthPeroid");
        maxTime = getArguments().getString("maxTime");
        searchMessages = getArguments().getBundle("searchMessages");
        // Runs after the arguments are read because initItems depends on searchMessages and
        // maxMonthPeroid.
        initData();
    }

    private void initData() {
        // Seven columns, one per weekday; the span lookup makes month headers fill a whole row.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 7);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                HotelDateBean bean = items.get(position);
                return bean instanceof HotelMonthBean ? 7 : 1;
            }
        });


        mHotelDatePriceCalendar.setLayoutManager(mGridLayoutManager);
        mDateBeanHelper = new DateBeanHelper();
        initItems();
        adapter = new CalendarAdapter(getActivity(), items, conditionItems, maxTime);
        mHotelDatePriceCalendar.setAdapter(adapter);

        adapter.setOnItemClickListener(new CalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The cast assumes the adapter reports clicks only for day cells; a month-header
                // position would fail here.
                HotelDayBean bean = (HotelDayBean) items.get(position);
                if (bean != null) {
                    sovleItemClick(bean);
                }
            }
        });

        mHotelDatePriceCalendar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the last item becomes visible and fewer than maxMonthPeroid months are
                // loaded, one more month is appended, with monthIndex passed as its offset.
                if (monthIndex < maxMonthPeroid && mDateBeanHelper.isLastItemVisible(recyclerView, items.size()))
                    if (monthIndex < maxMonthPeroid) {//如果需要加载数据
                        mDateBeanHelper.loadMoreItems(items, monthIndex);
                        monthIndex++;
                        adapter.notifyDataSetChanged();
                    }
            }
        });

        mStartDateSubscription = RxBusNew.getDefault().toObservable(NoteHotelStartDate.class)
                .subscribe(new Subscriber<NoteHotelStartDate>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(NoteHotelStartDate noteHotelStartDate) {
                        // Only stores and displays the start; pricing happens on the end event, so
                        // a start event has to arrive first for the strings below to be current.
                        startYear = noteHotelStartDate.getYear();
                        startMonth = noteHotelStartDate.getMonth();
                        startDay = noteHotelStartDate.getDay();
                        mHotelStartDate.setText(startMonth + "月" + startDay + "日");
                    }
                });
        mEndDateSubscription = RxBusNew.getDefault().toObservable(NoteHotelEndDate.class)
                .subscribe(new Subscriber<NoteHotelEndDate>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(NoteHotelEndDate noteHotelStartEndDate) {
                        try {
                        endYear = noteHotelStartEndDate.getYear();
                        endMonth = noteHotelStartEndDate.getMonth();
                        endDay = noteHotelStartEndDate.getDay();
                        mHotelEndDate.setText(endMonth + "月" + endDay + "日");

                        // Exactly one of these four branches matches and zero-pads month and day
                        // to two digits, e.g. month 3 and day 15 become "-03-15", so the string
                        // fits the yyyy-MM-dd pattern and the price map keys.
                        if (startMonth < 10 && startDay < 10) {
                            startDateString = startYear + "-0" + startMonth + "-0" + startDay;
                            startDate = TimeFormatUtils.strToDate((startYear + "-0" + startMonth + "-0" + startDay), "yyyy-MM-dd");
                        }
                        if (startMonth < 10 && startDay >= 10) {
                            startDateString = startYear + "-0" + startMonth + "-" + startDay;
                            startDate = TimeFormatUtils.strToDate((startYear + "-0" + startMonth + "-" + startDay), "yyyy-MM-dd");
                        }
                        if (startMonth >= 10 && startDay < 10) {
                            startDateString = startYear + "-" + startMonth + "-0" + startDay;
                            startDate = TimeFormatUtils.strToDate((startYear + "-" + startMonth + "-0" + startDay), "yyyy-MM-dd");
                        }
                        if (startMonth >= 10 && startDay >= 10) {
                            startDateString = startYear + "-" + startMonth + "-" + startDay;
                            startDate = TimeFormatUtils.strToDate((startYear + "-" + startMonth + "-" + startDay), "yyyy-MM-dd");
                        }
                        // Same zero padding for the end date.
                        if (endMonth < 10 && endDay < 10) {
                            endDateString = endYear + "-0" + endMonth + "-0" + endDay;
                            endDate = TimeFormatUtils.strToDate((endYear + "-0" + endMonth + "-0" + endDay), "yyyy-MM-dd");
                        }
                        if (endMonth < 10 && endDay >= 10) {
                            endDateString = endYear + "-0" + endMonth + "-" + endDay;
                            endDate = TimeFormatUtils.strToDate((endYear + "-0" + endMonth + "-" + endDay), "yyyy-MM-dd");
                        }
                        if (endMonth >= 10 && endDay < 10) {
                            endDateString = endYear + "-" + endMonth + "-0" + endDay;
                            endDate = TimeFormatUtils.strToDate((endYear + "-" + endMonth + "-0" + endDay), "yyyy-MM-dd");
                        }
                        if (endMonth >= 10 && endDay >= 10) {
                            endDateString = endYear + "-" + endMonth + "-" + endDay;
                            endDate = TimeFormatUtils.strToDate((endYear + "-" + endMonth + "-" + endDay), "yyyy-MM-dd");
                        }
                        // Night count shown to the user, one less than what getDayDiff returns;
                        // the pricing loop below also runs on it.
                        final int selectDay = TimeFormatUtils.getDayDiff(startDate, endDate) - 1;
                        mHotelTotalDay.setText("共" + selectDay + "晚");

                        chooseDatePrice = HotelOrderWithJiaFenActivity.mDatePriceMap1.get(startDateString).getPrice();

                        handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // Code 111 shows the formatted total and the bottom bar; code 222
                                // hides the bar and shows the no-room panel.
                                if (msg.what == 111) {
                                    mHotelSelectTotalPrice.setText("¥" + DoubleToIntgerUtils.doubleTransIntger(totalPrice));
                                    noRoomLn.setVisibility(View.GONE);
                                    mHotelDateBottom.setVisibility(View.VISIBLE);
                                } else if (msg.what == 222) {
                                    noRoomLn.setVisibility(View.VISIBLE);
                                    mHotelDateBottom.setVisibility(View.GONE);
                                }
                            }
                        };

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The start night must be available. Nights at offsets 1 to
                                // selectDay-1 from startDate are then added, and the first
                                // unavailable one posts 222 and stops; e.g. selectDay 3 sums the
                                // start price and offsets 1 and 2.
                                totalPrice = 0;
                                boolean status1 = HotelOrderWithJiaFenActivity.mDatePriceMap1.get(startDateString).isStatus();
                                if (status1) {
                                    totalPrice = HotelOrderWithJiaFenActivity.mDatePriceMap1.get(startDateString).getPrice();

                                    for (int i = 1; i < selectDay; i++) {
                                        String selectDateString = TimeFormatUtils.addDateString(startDate, i);
                                        boolean status = HotelOrderWithJiaFenActivity.mDatePriceMap1.get(selectDateString).isStatus();
                                        if (status) {
                                            totalPrice = totalPrice + HotelOrderWithJiaFenActivity.mDatePriceMap1.get(selectDateString).getPrice();
                                        } else {
                                            handler.sendEmptyMessage(222);
                                            return;
                                        }
                                    }
                                    handler.sendEmptyMessage(111);

                                } else {
                                    handler.sendEmptyMessage(222);
                                }
                            }
                        }).start();
                        } catch (Exception e) {
                            // Failures while formatting, parsing or reading the start price end
                            // here and are logged, so the subscriber stays subscribed for the next
                            // event.
                            Log.e("HotelPriceCalendar", "end date pricing failed", e);
                        }
                    }
                });
    }

    @OnClick({R.id.hotel_select_date_top, R.id.hotel_select_date_bottom, R.id.hotel_date_close, R.id.hotel_date_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The top area, the close button and the bottom bar all post NoteHotelOrder; only the
            // bottom bar also passes the selection on.
            case R.id.hotel_select_date_top:
                RxBusNew.getDefault().post(new NoteHotelOrder());
                break;
            case R.id.hotel_select_date_bottom:
                RxBusNew.getDefault().post(new NoteHotelOrder());
                // Fetched again from the activity, which onAttach already checked implements
                // FragmentInteraction.
                listner = (FragmentInteraction) getActivity();
                listner.process(startDateString, endDateString, totalPrice, chooseDatePrice);
                break;
            case R.id.hotel_date_close://关闭键
                RxBusNew.getDefault().post(new NoteHotelOrder());
                break;
            case R.id.hotel_date_delete://点击重置
                // Rebuilds the calendar with isClear set, then reports today and tomorrow with
                // today's price as the total.
                items.clear();
                isClear = true;
                totalPrice = 0.0;
                initItems();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                SimpleDateFormat simpleDateFormat_kk = new SimpleDateFormat("yyyy-MM-dd");

                Date startDate_kk = new Date(System.currentTimeMillis());//获取当前时间
                Calendar startcalendar_kk = Calendar.getInstance();
                startcalendar_kk.setTime(startDate_kk);
                Calendar endcalendar_kk = Calendar.getInstance();
                endcalendar_kk.setTime(startDate_kk);
                // Tomorrow is found by adding one day through Calendar, so month and year
                // boundaries roll over correctly.
                endcalendar_kk.add(Calendar.DATE, 1);
                String endDate_kk = simpleDateFormat_kk.format(endcalendar_kk.getTime());

                startDateString = TimeFormatUtils.DateToString(startDate_kk);
                // The total becomes the price of today's single night, read from the map by the
                // formatted today string.
                totalPrice = HotelOrderWithJiaFenActivity.mDatePriceMap1.get(startDateString).getPrice();

                listner.process(startDateString, endDate_kk, totalPrice, chooseDatePrice);

                break;
            default:
                break;
        }
    }


    /**
     * Locals shadow the selection fields, so this only marks the initial highlighted range and
     * leaves sovleItemClick's selection untouched.
     */
    private void initItems() {
        HotelDayBean start = new HotelDayBean();
        HotelDayBean end = new HotelDayBean();

        // Without searchMessages no range is set and the night-count text stays as it is.
        if (searchMessages != null) {
            boolean isSearch = searchMessages.getBoolean("isSearch", false);
            String hotelTotalDay = searchMessages.getString("hotelTotalDay");
            mHotelTotalDay.setText(hotelTotalDay);
            if (isSearch) {//有搜索记录
                if (isClear) {

                    start.setData(2017, 8, 22);
                    end.setData(2017, 8, 24);

                } else {

                    start.setData(searchMessages.getInt("startYear"), searchMessages.getInt("startMonth"), searchMessages.getInt("startDay"));
                    end.setData(searchMessages.getInt("endYear"), searchMessages.getInt("endMonth"), searchMessages.getInt("endDay"));

                }
                mHotelStartDate.setText(searchMessages.getInt("startMonth") + "月" + searchMessages.getInt("startDay") + "日");
                mHotelEndDate.setText(searchMessages.getInt("endMonth") + "月" + searchMessages.getInt("endDay") + "日");

                mDateBeanHelper.isInTimePeriod(start, end);

            } else {

                start.setData(2017, 8, 22);
                end.setData(2017, 8, 24);

                mDateBeanHelper.isInTimePeriod(start, end);
            }
        }
        // The first month starts from today, and every later month starts from its first day;
        // monthIndex ends equal to maxMonthPeroid when the loop finishes.
        for (int i = 0; i < maxMonthPeroid; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, i);//加了偏移量的
            if (i != 0) {//后续月份从1号开始加载
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            items.addAll(mDateBeanHelper.getHotelDateBeans(calendar));
            monthIndex++;
        }
        int j = 0;
        for (HotelDateBean dateBean : items) {
            if (dateBean instanceof HotelDayBean) {
                // Day cells with year 0 are blank padding handled by position j; every other day
                // is marked against the start and end range.
                if (((HotelDayBean) dateBean).getYear() == 0) {
                    mDateBeanHelper.solveBlankItem(items, (HotelDayBean) dateBean, j);
                } else {
                    mDateBeanHelper.getPeriod((HotelDayBean) dateBean, start, end); //显示日期的范围
                }
            }
            j++;
        }

    }

    /**
     * First click sets the start. A later click on or after the start sets the end. A click
     * earlier than the start, or any click once both are set, clears every cell and makes the
     * clicked day the new start.
     */
    private void sovleItemClick(HotelDayBean bean) {
        // Blank padding cells and cells in state 4 ignore clicks.
        if (bean.getYear() == 0) return;
        if (bean.getState() == 4) return;
        //当前点击的日期
        Calendar calendar = mDateBeanHelper.setCalendar(bean);
        //已经选择的起始日期
        Calendar startCalendar = mDateBeanHelper.setCalendar(start);
        //起始时间和结束时间都已经选择,则需要重置都为没有选择状态
        if (start.getYear() != 0 && end.getYear() != 0) {
            // After this reset the start year is 0, so the check below falls to the else branch
            // and the clicked day becomes the new start.
            start.setData(0, 0, 0);
            end.setData(0, 0, 0);
        }
        //如果开始时间已经被选择,且点击的日期不早于开始时间
        if (start.getYear() != 0 && calendar.getTimeInMillis() >= startCalendar.getTimeInMillis()) {
            // A click equal to the start also passes the check above, so the end can be the same
            // day as the start.
            if (end.getYear() == 0) {//如果结束时间没有被选中
                end.setData(bean.getYear(), bean.getMonth(), bean.getDay());
                mDateBeanHelper.onEndClick(items, start, end);
                adapter.notifyDataSetChanged();
            }
        } else {//否则把所有的时间设置为正常,并把点击的日期作为开始时间
            // The clicked bean is marked with state 3 before the start fields are set.
            mDateBeanHelper.setAllNormal(items);
            bean.setState(3);
            adapter.notifyDataSetChanged();
            start.setData(bean.getYear(), bean.getMonth(), bean.getDay());
        }
    }
}
