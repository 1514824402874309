/*
 * Lets the user pick a hotel, a room type and a check-in day for a sojourn code, then submits the
 * reservation. Loading is a chain of requests. initData calls getHotels, which preselects the
 * first hotel and calls getRooms. getRooms preselects the first room and calls getCal, and a
 * successful getCal builds the calendar in initDate and initItems. Tapping a hotel or room tag
 * restarts the chain from that point. The chosen hotelId, roomId and startDate are held in fields
 * for submitReserveSojournOrder, while orderCodeId is taken from an RxOrderCode event.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.kjbeans.CloseSojournCalFragment;
import cn.pelvimex.kjyj.kjbeans.ReserveHotels;
import cn.pelvimex.kjyj.kjbeans.ReserveRooms;
import cn.pelvimex.kjyj.kjbeans.RxOrderCode;
import cn.pelvimex.kjyj.kjbeans.SojournReserveHotelDate;
import cn.pelvimex.kjyj.kjbeans.SojournReserveResult;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose.CalendarSojournAdapter;
import cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose.DateBeanSojournHelper;
import cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose.HotelDaySojournBean;
import cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose.HotelMonthSojournBean;
import cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose.HotelSojournDateBean;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;

public class SojournOrderFragment extends BaseFragment {

    /*后台返回的时间*/
    private String maxTime;
    private FragmentDateChooseListener listener;
    private CalendarSojournAdapter adapter;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Flat calendar list of month headers and day cells in display order. getCal clears it and
     * initItems refills it, and both the span lookup and the click handler index into it by
     * adapter position.
     */
    private List<HotelSojournDateBean> items = new ArrayList<>();
    private DateBeanSojournHelper mDateBeanHelper;
    /**
     * The click selection: start is the chosen check-in day and end is start plus roomNights.
     * sovleItemClick resets both to year 0 when a new choice begins, and both keep the month
     * 0-based as Calendar does.
     */
    private HotelDaySojournBean start = new HotelDaySojournBean();
    private HotelDaySojournBean end = new HotelDaySojournBean();
    private int maxMonthPeroid = 2;//最大加载月份数
    private int monthIndex = 0;//加载到的月份指标---0代表最初始月份
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int roomNights;
    private String hotelId;
    private int amountMonth;
    private String roomId;
    private String orderId;//订单的ID
    private LayoutInflater mInflater;
    private TagAdapter tagHotelAdapter;
    private TagAdapter taghotelRoomTypeAdapter;
    private String travelLifeId;
    private String orderCodeId;
    private Subscription subscribe;
    /**
     * Counts of selected tags, updated by the flow layouts' select listeners. They start at 1 to
     * match the first hotel and room that are preselected, and submit refuses while either is 0.
     */
    private int roomsSize=1;
    private int hotelsSize=1;
    /**
     * Check-in date sent on submit as year-month-day with a two-digit month and day. initItems
     * overwrites it with today, and each accepted day click overwrites it again.
     */
    private String startDate ="2020-06-01";

    /**
     * Packs the arguments that initData reads back from the bundle under the same keys.
     */
    public static SojournOrderFragment newInstance(String travelLifeId, int roomNights, String orderId,String orderCodeId) {
        SojournOrderFragment f = new SojournOrderFragment();
        Bundle b = new Bundle();
        b.putString("travelLifeId", travelLifeId);
        b.putInt("roomNights", roomNights);
        b.putString("orderId", orderId);
        b.putString("orderCodeId", orderCodeId);
        f.setArguments(b);
        return f;
    }
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_sojourn_order;
    }

    /**
     * The close icon posts CloseSojournCalFragment(false) without any request; the bottom button
     * submits the reservation.
     */
    @OnClick({R.id.close, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                RxBusNew.getDefault().post(new CloseSojournCalFragment(false));
                break;
            case R.id.btn_bottom:
                submitReserveSojournOrder();
                break;
        }
    }
    @Override
    protected void initView() {
        initData();
    }
    @BindView(R.id.tv_sojourn_can_live_nums)
    TextView tvSojournCanLiveNums;

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.hotel_flowlayout)
    TagFlowLayout hotelFlowlayout;
    @BindView(R.id.hotel_room_type_flowlayout)
    TagFlowLayout hotelRoomTypeFlowlayout;
    @BindView(R.id.rec_hotel_date)
    RecyclerView recHotelDate;

    /**
     * roomNights feeds both the label and the length of the highlighted stay. The RxOrderCode
     * subscription is kept in subscribe so that onDestroy can release it.
     */
    private void initData(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            travelLifeId = bundle.getString("travelLifeId");
            roomNights = bundle.getInt("roomNights");
            tvSojournCanLiveNums.setText("本旅居码可连住" + roomNights+"晚");
            orderId = bundle.getString("orderId");
        }

        mInflater = LayoutInflater.from(getActivity());
        // Only one hotel can be selected at a time, and room types get the same limit below.
        hotelFlowlayout.setMaxSelectCount(1);
        getHotels(travelLifeId);

        hotelRoomTypeFlowlayout.setMaxSelectCount(1);

       subscribe=  RxBusNew.getDefault().toObservableSticky(RxOrderCode.class).subscribe(new Subscriber<RxOrderCode>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RxOrderCode rxOrderCode) {
                orderCodeId = rxOrderCode.getOrderCodeId();
            }
        });
    }

    /**
     * Only api_code "0" counts as success; any other code or an error leaves the hotel tags as
     * they were.
     */
    private void getHotels(final String travelLifeId) {
        RetrofitService.getReserveHotels(travelLifeId).subscribe(new RxSubscribe<ReserveHotels>(getActivity()) {
            @Override
            protected void _onNext(ReserveHotels reserveHotels) {
                if (TextUtils.equals(reserveHotels.getApi_code(),"0")){
                    final List<ReserveHotels.ApiDataBean> hotels=reserveHotels.getApi_data();

                    hotelFlowlayout.setAdapter( tagHotelAdapter = new TagAdapter<ReserveHotels.ApiDataBean>(hotels) {
                        @Override
                        public View getView(FlowLayout parent, int position, ReserveHotels.ApiDataBean hotel) {
                            TextView house_type = (TextView) mInflater.inflate(R.layout.flowlayout_item_text,
                                    hotelFlowlayout, false);
                            house_type
                                    .setText(hotel.getName());
                            return house_type;
                        }
                    });
                    // Preselecting index 0 matches the first hotel's id, which is loaded next. An
                    // empty list has no index 0, so the first id is read only when one exists.
                    tagHotelAdapter.setSelectedList(0);

                    if (hotels!=null && !hotels.isEmpty()){
                        hotelId =hotels.get(0).getId();
                        getRooms(travelLifeId,hotelId);
                    }


                    // Tapping a hotel stores its id and reloads that hotel's room types, which in
                    // turn reloads the calendar.
                    hotelFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            hotelId =hotels.get(position).getId();
                            getRooms(travelLifeId,hotelId);
                            return false;
                        }
                    });

                    // Deselecting the only hotel drops hotelsSize to 0, so submit then shows the
                    // choose-hotel toast.
                    hotelFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                        @Override
                        public void onSelected(Set<Integer> selectPosSet) {
                            hotelsSize=selectPosSet.size();
                        }
                    });
                }


            }

            @Override
            protected void _onError(String message) {

            }
        });

    }

    /**
     * Works like getHotels one level down: on api_code "0" it rebuilds the room-type tags,
     * preselects index 0 and loads the calendar for the first room.
     */
    private void getRooms(String travelLifeId,String hotelId) {
        RetrofitService.getReserveRooms(travelLifeId,hotelId).subscribe(new RxSubscribe<ReserveRooms>(getActivity()) {
            @Override
            protected void _onNext(ReserveRooms reserveRooms) {
                if (TextUtils.equals(reserveRooms.getApi_code(),"0")){
                    final List<ReserveRooms.ApiDataBean> rooms=reserveRooms.getApi_data();
                    hotelRoomTypeFlowlayout.setAdapter(taghotelRoomTypeAdapter = new TagAdapter<ReserveRooms.ApiDataBean>(
                            rooms) {
                        @Override
                        public View getView(FlowLayout parent, int position, ReserveRooms.ApiDataBean room) {
                            TextView house_type = (TextView) mInflater.inflate(R.layout.flowlayout_item_text,
                                    hotelRoomTypeFlowlayout, false);
                            house_type
                                    .setText(room.getName());
                            return house_type;
                        }
                    });
                    // As with hotels, index 0 is preselected to match the roomId read from the
                    // first room; an empty list leaves roomId and the calendar unchanged.
                    taghotelRoomTypeAdapter.setSelectedList(0);
                    if (rooms!=null && !rooms.isEmpty()){
                        roomId =rooms.get(0).getId();
                        getCal(roomId);
                    }

                    // Choosing another room type replaces roomId and rebuilds the calendar for it.
                    hotelRoomTypeFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            roomId =rooms.get(position).getId();
                            getCal(roomId);
                            return false;
                        }
                    });

                    hotelRoomTypeFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                        @Override
                        public void onSelected(Set<Integer> selectPosSet) {
                            roomsSize=selectPosSet.size();
                        }
                    });
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
    /**
     * The checks run in order, so with nothing selected only the hotel toast shows. The request
     * sends the order ids with the current hotelId, roomId and startDate. On api_code "0" it posts
     * CloseSojournCalFragment(true); otherwise it shows the server's api_message.
     */
    private void submitReserveSojournOrder(){
        if (hotelsSize ==0){
            showToast("请选择入住酒店");
        }else if (roomsSize==0){
            showToast("请选择入住房型");
        }else{
                RetrofitService.submitSojournReserveOrder(orderId,orderCodeId,hotelId,roomId,startDate).subscribe(new RxSubscribe<SojournReserveResult>(getActivity()) {
                    @Override
                    protected void _onNext(SojournReserveResult sojournReserveResult) {
                        if (TextUtils.equals(sojournReserveResult.getApi_code(),"0")){
                            RxBusNew.getDefault().post(new CloseSojournCalFragment(true));
                        }else{
                            ToastUtils.init(getActivity()).show((sojournReserveResult.getApi_message()));
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

        }
    }
    /**
     * Empties the calendar before the request, so the old room's days disappear at once. On
     * success it records maxTime and the month count and copies each date's price entry into
     * SojournWaitTripActivity.mDateMap, keyed by its time. It then rebuilds the calendar views.
     */
    private void getCal(String roomId){
            items.clear();
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }

        RetrofitService.getHotelReservCondition(roomId,1).subscribe(new RxSubscribe<SojournReserveHotelDate>(getActivity()) {
            @Override
            protected void _onNext(SojournReserveHotelDate sojournReserveHotelDate) {
                if (TextUtils.equals(sojournReserveHotelDate.getApi_code(),"0")){
                    SojournReserveHotelDate.ApiDataBean api_data = sojournReserveHotelDate.getApi_data();
                    maxTime=api_data.getMaxTime();
                    amountMonth = api_data.getAmount();
                    List<SojournReserveHotelDate.ApiDataBean.DateAndPricesBean> dateStock=api_data.getDateAndPrices();
                    for (int i = 0,size=dateStock.size(); i < size; i++) {
                        SojournWaitTripActivity.mDateMap.put(dateStock.get(i).getTime(),dateStock.get(i));
                    }
                    initDate();
                }else{
                    ToastUtils.init(getActivity()).show((sojournReserveHotelDate.getApi_message()));
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });


    }


    private void initDate() {
        // Seven columns, one per weekday. A month header takes span 7 so it fills a whole row,
        // while each day cell takes one column.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 7);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                HotelSojournDateBean hotelSojournDateBean = items.get(position);
                if (hotelSojournDateBean instanceof HotelMonthSojournBean) {
                    return 7;
                } else {
                    return 1;
                }
            }
        });

        recHotelDate.setLayoutManager(mGridLayoutManager);
        mDateBeanHelper = new DateBeanSojournHelper();
        // initItems has to run before the adapter is created, because it fills items and sets
        // startDate.
        initItems();
        adapter = new CalendarSojournAdapter(getActivity(), items,maxTime);
        recHotelDate.setAdapter(adapter);
        // Clicks are handed to sovleItemClick, which updates the selected range and startDate.
        adapter.setOnItemClickListener(new CalendarSojournAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HotelDaySojournBean bean = (HotelDaySojournBean) items.get(position);
                if (bean != null) {
                    int startY=bean.getYear();
                    int startM=bean.getMonth()+1;
                    int startD=bean.getDay();
                    sovleItemClick(bean);
                }
            }
        });

        recHotelDate

                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        super.onScrolled(recyclerView, dx, dy);
                        // Loads one more month when the last cell becomes visible, but only while
                        // monthIndex is below maxMonthPeroid (2). initItems already advances
                        // monthIndex once per month it builds. With amountMonth 3, for example,
                        // monthIndex is already 3, so scrolling loads no extra month.
                        if (monthIndex < maxMonthPeroid) {
                            if (mDateBeanHelper.isLastItemVisible(recyclerView, items.size())) {
                                mDateBeanHelper.loadMoreItems(items, monthIndex);
                                monthIndex++;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    /**
     * Builds the months the server reported, starting from today. Start is today and end is today
     * plus roomNights. For example, the 30th of a 31-day month plus 3 nights lands on the 2nd of
     * the next month, because Calendar carries the month and year over. startDate is set to today
     * with the month and day zero-padded, so 3 becomes "03".
     */
    private void initItems() {
        Date startDate1 = new Date(System.currentTimeMillis());
        Calendar startcalendar = Calendar.getInstance();
        startcalendar.setTime(startDate1);
        Calendar endcalendar = Calendar.getInstance();
        endcalendar.setTime(startDate1);
        endcalendar.add(Calendar.DAY_OF_MONTH, roomNights);
        startYear = startcalendar.get(Calendar.YEAR);
        startMonth = startcalendar.get(Calendar.MONTH) + 1;
        startDay = startcalendar.get(Calendar.DAY_OF_MONTH);
        endYear = endcalendar.get(Calendar.YEAR);
        endMonth = endcalendar.get(Calendar.MONTH) + 1;
        endDay = endcalendar.get(Calendar.DAY_OF_MONTH);
        String startMonthStr;
        if (startMonth>=10){
            startMonthStr=""+startMonth;
        }else{
            startMonthStr="0"+startMonth;
        }
        String startDayStr;
        if (startDay>=10){
            startDayStr=""+startDay;
        }else{
            startDayStr="0"+startDay;
        }
        startDate = startYear +"-"+startMonthStr+"-"+startDayStr;
        // These locals shadow the start and end fields, so the range first highlighted here does
        // not seed the click state held in the fields.
        HotelDaySojournBean start = new HotelDaySojournBean();
        start.setData(startYear, startMonth - 1, startDay);
        HotelDaySojournBean end = new HotelDaySojournBean();
        end.setData(endYear, endMonth - 1, endDay);
        mDateBeanHelper.isInTimePeriod(start, end);
        // Month 0 keeps today's day of month, while later months are moved to their first day
        // before getHotelDateBeans turns each into beans.
        for (int i = 0; i < amountMonth; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, i);
            if (i != 0) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            items.addAll(mDateBeanHelper.getHotelDateBeans(calendar));
            monthIndex++;
        }
        // Second pass over the filled list. Cells with year 0 are padding and are handled with
        // their index j; every other day is classified against today's stay range.
        int j=0;
        for (HotelSojournDateBean dateBean:items){
        if (dateBean instanceof HotelDaySojournBean) {

            if ( ((HotelDaySojournBean) dateBean).getYear() == 0) {
                mDateBeanHelper.solveBlankItem(items, ((HotelDaySojournBean) dateBean), j);
            }else{
                mDateBeanHelper.getPeriod(((HotelDaySojournBean) dateBean), start, end);

            }
        }
            j++;
        }

    }

    private void sovleItemClick(HotelDaySojournBean bean) {
        // Blank and state-4 cells are ignored, so they never change the start date that gets
        // submitted.
        if (bean.getYear() == 0 || (bean.getState() == DateBeanSojournHelper.STATE_PAST)) {
            return;
        }
        int startY=bean.getYear();
        int startM=bean.getMonth()+1;
        int startD=bean.getDay();
        String startMonthStr;
        if (startM>=10){
            startMonthStr=""+startM;
        }else{
            startMonthStr="0"+startM;
        }
        String startDayStr;
        if (startD>=10){
            startDayStr=""+startD;
        }else{
            startDayStr="0"+startD;
        }
        startDate = startY +"-"+startMonthStr+"-"+startDayStr;
        Calendar calendar = mDateBeanHelper.setCalendar(bean);
        Calendar startCalendar = mDateBeanHelper.setCalendar(start);
        // A click after a complete range wipes both ends, so the new click starts a fresh
        // selection.
        if (start.getYear() != 0 && end.getYear() != 0) {//已经有了起始--再点击重新初始化
            Log.i("calendarBtn", "1");
            start.setData(0, 0, 0);
            end.setData(0, 0, 0);
        }
        /*点击的是第一次的起始日期*/
        if (start.getYear() == 0 ||
                calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
            Log.i("calendarBtn", "2");
            // Clears earlier highlighting, marks this day chosen and sets the stay to run
            // roomNights days from it. onEndClick then marks the cells from start to end.
            mDateBeanHelper.setAllNormal(items);
            bean.setState(DateBeanSojournHelper.STATE_CHOSED);
             /*设置为开始*/
            start.setData(bean.getYear(), bean.getMonth(), bean.getDay());
            Date time = calendar.getTime();
            /*时间后推出来的时间坐标*/
            Calendar endcalendar = Calendar.getInstance();
            endcalendar.setTime(time);
            endcalendar.add(Calendar.DAY_OF_MONTH, roomNights);
            // As in initItems, the month is stored here as Calendar's 0-based value, to match the
            // bean's own month field.
            end.setData(endcalendar.get(Calendar.YEAR), endcalendar.get(Calendar.MONTH), endcalendar.get(Calendar.DAY_OF_MONTH));
            mDateBeanHelper.onEndClick(items, start, end);
            adapter.notifyDataSetChanged();
        } else {
            return;
        }
    }
    /**
     * Releases the RxOrderCode subscription so that it no longer writes into this fragment after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe!=null&&!subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
        }
    }
    /**
     * Callback shape for passing a chosen start time and end time as strings.
     */
    public interface FragmentDateChooseListener {
        public void process(String starTime, String endTime);
    }
}
