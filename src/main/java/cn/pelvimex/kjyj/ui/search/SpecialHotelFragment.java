/*
 * Shows the rooms of one special-offer hotel resource grouped by floor, each floor a row holding a
 * four-column grid of rooms, and opens the order screen when a room is tapped. Arguments from
 * newInstance seed the hotel, date range, floor bounds and detail bean in onCreate. initView loads
 * the list once and subscribes to three bus events: a floor choice, a date filter and a booking
 * update. Each of these rewrites part of that shared state and reloads the list by replacing the
 * adapter. onDestroy releases the subscriptions and the bus's sticky events.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.SpecialRoomChildAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.ChooseFloor;
import cn.pelvimex.kjyj.beans.HotelFilterBean;
import cn.pelvimex.kjyj.beans.SpecialHotelAllroom;
import cn.pelvimex.kjyj.beans.SpecialHotelDetailBean;
import cn.pelvimex.kjyj.beans.SpecialRoomUpdate;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/* 特惠房 详情 */
public class SpecialHotelFragment extends BaseFragment {

    /**
     * Outer list of floor rows; every reload swaps in a new SpecialRoomAdapter rather than
     * updating the old one.
     */
    @BindView(R.id.all_room_rec)
    RecyclerView allRoomRec;

    Unbinder unbinder;
    /**
     * Floor-choice subscription; set in initView and released in onDestroy.
     */
    private Subscription chooseFloorSubscription;
    /**
     * Date-filter subscription on the bus's sticky stream; set in initView and released in
     * onDestroy.
     */
    private Subscription hotelFilterSubscription;
    /**
     * Booking-update subscription; released in onDestroy.
     */
    private Subscription specialRoomUpdateSubscription;
    /**
     * Dates handed to the order screen on a room tap; replaced by the arguments in onCreate and by
     * each accepted date filter.
     */
    private SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private String hotelId;
    /**
     * Resource key sent with every room-list request, together with startDate and endDate, which a
     * date filter rewrites as year-month-day text.
     */
    private String hresourceId;
    private String startDate;
    private String endDate;
    /**
     * Floor bounds sent with every reload; the first load in initView leaves them out.
     */
    private int minFloor;
    private int maxFloor;
    /**
     * Passed unchanged to the order screen when a room is tapped.
     */
    private SpecialHotelDetailBean specialHotelDetailBean = new SpecialHotelDetailBean();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: null strings, zero floors, and the
        // empty SelectedDays and detail bean created above. With arguments, a missing serializable
        // key yields null and replaces those defaults.
        if (getArguments() != null) {
            hresourceId = getArguments().getString("hresourceId");
            hotelId = getArguments().getString("hotelId");
            startDate = getArguments().getString("startDate");
            endDate = getArguments().getString("endDate");
            minFloor = getArguments().getInt("minFloor");
            maxFloor = getArguments().getInt("maxFloor");
            // Unchecked cast; the value must be the SelectedDays stored under "date" by
            // newInstance.
            selectedDays = (SelectedDays<CalendarDay>) getArguments().getSerializable("date");
            specialHotelDetailBean = (SpecialHotelDetailBean) getArguments().getSerializable("hotelDetail");
        }

    }

    /**
     * Keys written here must match the ones read in onCreate; arguments let the values survive the
     * fragment being recreated.
     */
    public static SpecialHotelFragment newInstance(String hotelId, SpecialHotelDetailBean specialHotelDetailBean
            , SelectedDays<CalendarDay> selectedDays, String hresourceId, String startDate, String endDate, int minFloor, int maxFloor) {
        SpecialHotelFragment fragment = new SpecialHotelFragment();
        Bundle args = new Bundle();
        args.putString("hresourceId", hresourceId);
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        args.putInt("minFloor", minFloor);
        args.putInt("maxFloor", maxFloor);
        args.putSerializable("date", selectedDays);
        args.putSerializable("hotelDetail", specialHotelDetailBean);
        args.putString("hotelId", hotelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_special_hotel;
    }

    @Override
    protected void initView() {


        // Nested scrolling is left on for this outer list, while each row's inner grid turns it
        // off.
        allRoomRec.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        allRoomRec.setNestedScrollingEnabled(true);
        // Draws a 20 dp gap in the background colour between floor rows.
        allRoomRec.addItemDecoration(new RecyclerViewDivider(getActivity()
                , LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(getActivity(), 20), getResources().getColor(R.color.color_bg)));

        NetUtils<BaseListModel<SpecialHotelAllroom>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
        // Initial load with null floor bounds. Only this load adds the room_header view on top, so
        // later reloads show the rows without it.
        netUtils.enqueue(NetworkRequest.getInstance().specialHotelAllroom(hresourceId, startDate, endDate, null, null),
                new ResponseCallBack<BaseListModel<SpecialHotelAllroom>>() {
                    @Override
                    public void onResponseCallback(BaseListModel<SpecialHotelAllroom> specialHotelAllroomBaseListModel) {
                        // The screen removes a fragment built before its detail arrived, so the
                        // first load can answer after this fragment is gone.
                        if (getActivity() == null) {
                            return;
                        }
                        List<SpecialHotelAllroom> data = specialHotelAllroomBaseListModel.getData();

                            SpecialRoomAdapter specialRoomAdapter = new SpecialRoomAdapter(R.layout.layout_special_item, data);
                            // Inflated against the list's parent for its layout params but not
                            // attached, because addHeaderView places it.
                            View top1 = getActivity().getLayoutInflater().inflate(R.layout.room_header, (ViewGroup) allRoomRec.getParent(), false);
                            specialRoomAdapter.addHeaderView(top1);
                            allRoomRec.setAdapter(specialRoomAdapter);

                    }

                    // On failure no adapter is set, so the list stays empty.
                    @Override
                    public void onFailureCallback() {

                    }
                });


        //楼层选择
        chooseFloorSubscription = RxBusNew.getDefault().toObservable(ChooseFloor.class).
                subscribe(new Subscriber<ChooseFloor>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Stores the chosen floors, then reloads with the current dates and the new
                    // bounds. No observeOn is applied here, so this runs on whichever thread
                    // posted the ChooseFloor event.
                    @Override
                    public void onNext(ChooseFloor chooseFloor) {
                        minFloor = chooseFloor.getMomentMinFloor();
                        maxFloor = chooseFloor.getMomentMaxFloor();


                        // Each event starts its own request; whichever response arrives last sets
                        // the adapter.
                        NetUtils<BaseListModel<SpecialHotelAllroom>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
                        netUtils.enqueue(NetworkRequest.getInstance().specialHotelAllroom(hresourceId, startDate, endDate, minFloor, maxFloor),
                                new ResponseCallBack<BaseListModel<SpecialHotelAllroom>>() {
                                    @Override
                                    public void onResponseCallback(BaseListModel<SpecialHotelAllroom> specialHotelAllroomBaseListModel) {
                                        List<SpecialHotelAllroom> data = specialHotelAllroomBaseListModel.getData();
                                        SpecialRoomAdapter specialRoomAdapter = new SpecialRoomAdapter(R.layout.layout_special_item, data);
                                        allRoomRec.setAdapter(specialRoomAdapter);

                                    }

                                    @Override
                                    public void onFailureCallback() {

                                    }
                                });


                    }
                });





        //广播日期
        hotelFilterSubscription=  RxBusNew.getDefault().toObservableSticky(HotelFilterBean.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<HotelFilterBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Handles only save type 1; any other type falls through the switch and is
                    // ignored. observeOn above makes this run on the main thread.
                    @Override
                    public void onNext(HotelFilterBean hotelFilterBean) {
                        switch (hotelFilterBean.getSaveType()) {
                            case 1:
                                // Accepts only a complete range with both first and last day set;
                                // a half-chosen range leaves dates, floors and the list as they
                                // were.
                                if (hotelFilterBean.getSelectedDays().getFirst() != null && hotelFilterBean.getSelectedDays().getLast() != null ) {
                                    selectedDays  = hotelFilterBean.getSelectedDays();
                                    CalendarDay calendarDay = hotelFilterBean.getSelectedDays().getFirst();
                                    // The month is stored one lower than it is written, so
                                    // getMonth() of 4 becomes 5. No zero padding is added, so day
                                    // 7 stays "7".
                                    startDate = calendarDay.getYear() +"-"+ (calendarDay.getMonth() + 1)+"-"+calendarDay.getDay()  ;
                                    CalendarDay calendarDay1 = hotelFilterBean.getSelectedDays().getLast();
                                    endDate = calendarDay1.getYear() + "-"+(calendarDay1.getMonth() + 1)+"-"+calendarDay1.getDay();

                                    // Floor bounds come from the preference keys minFr and maxFr,
                                    // defaulting to 1 and 2, and replace any floor chosen through
                                    // ChooseFloor. The casts need those values stored as integers.
                                    minFloor = (int) SharedPreferencesUtils.getParam(getActivity(), "minFr", 1);
                                    maxFloor = (int) SharedPreferencesUtils.getParam(getActivity(), "maxFr", 2);

                                    //enqueue请求
                                    NetUtils<BaseListModel<SpecialHotelAllroom>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
                                    // Reloads with the new dates and the stored floors; as with
                                    // the floor reload, the new adapter has no header.
                                    netUtils.enqueue(NetworkRequest.getInstance().specialHotelAllroom(hresourceId, startDate, endDate, minFloor, maxFloor),
                                            new ResponseCallBack<BaseListModel<SpecialHotelAllroom>>() {
                                                @Override
                                                public void onResponseCallback(BaseListModel<SpecialHotelAllroom> specialHotelAllroomBaseListModel) {
                                                    List<SpecialHotelAllroom> data = specialHotelAllroomBaseListModel.getData();
                                                    SpecialRoomAdapter specialRoomAdapter = new SpecialRoomAdapter(R.layout.layout_special_item, data);
                                                    allRoomRec.setAdapter(specialRoomAdapter);

                                                }

                                                @Override
                                                public void onFailureCallback() {

                                                }
                                            });
                                }
                                break;


                        }
                    }
                });


        /**
         * 监测特惠房预约  界面发送广播
         */
        specialRoomUpdateSubscription = RxBusNew.getDefault().toObservable(SpecialRoomUpdate.class)
                .subscribe(new Subscriber<SpecialRoomUpdate>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Any booking update reloads with the current state unchanged; the event's own
                    // content is not read.
                    @Override
                    public void onNext(SpecialRoomUpdate specialRoomUpdate) {
                        String params = hresourceId + "--" +
                                startDate + "--" + endDate + "--" + minFloor + "--" + maxFloor;

                        //enqueue请求
                        NetUtils<BaseListModel<SpecialHotelAllroom>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
                        // Same request as the other reloads, so the list reflects the latest dates
                        // and floors.
                        netUtils.enqueue(NetworkRequest.getInstance().specialHotelAllroom(hresourceId, startDate, endDate, minFloor, maxFloor),
                                new ResponseCallBack<BaseListModel<SpecialHotelAllroom>>() {
                                    @Override
                                    public void onResponseCallback(BaseListModel<SpecialHotelAllroom> specialHotelAllroomBaseListModel) {
                                        List<SpecialHotelAllroom> data = specialHotelAllroomBaseListModel.getData();
                                        SpecialRoomAdapter specialRoomAdapter = new SpecialRoomAdapter(R.layout.layout_special_item, data);
                                        allRoomRec.setAdapter(specialRoomAdapter);

                                    }

                                    @Override
                                    public void onFailureCallback() {

                                    }
                                });
                    }
                });



    }

  /**
   * Binds one floor row: its label, an optional function-area tag and a nested grid of that
   * floor's rooms. Being an inner class, its clicks read the fragment's current selectedDays,
   * hotelId and detail bean at tap time.
   */
  public   class SpecialRoomAdapter extends BaseQuickAdapter<SpecialHotelAllroom, BaseViewHolder> {

        public SpecialRoomAdapter(@LayoutRes int layoutResId, @Nullable List<SpecialHotelAllroom> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, SpecialHotelAllroom item) {
            // Floor number with an F suffix, so floor 3 reads "3F".
            helper.setText(R.id.floor_num_tv, item.getFloor() + "F");
            TextView other_style = helper.getView(R.id.other_style);
            String other = item.getSpecialRoom();
            // The literal text "null" counts as empty, so a row whose special-room value is that
            // text shows no tag.
            if (!"null".equals(other) && !TextUtils.isEmpty(other)) {
                helper.setText(R.id.other_style, "功能区：" + item.getSpecialRoom());
                helper.setBackgroundRes(R.id.other_style, R.drawable.rectrg_child);
                other_style.setVisibility(View.VISIBLE);
            } else {
                // Hidden here; the branch above shows it again when the row is recycled.
                other_style.setVisibility(View.GONE);
            }
            final List<SpecialHotelAllroom.RoomsBean> rooms = item.getRooms();
            RecyclerView recyclerView = helper.getView(R.id.layout_special_child_rec);

            // The grid neither scrolls nor nest-scrolls, so vertical gestures go to the outer
            // list.
            recyclerView.setNestedScrollingEnabled(false);
            // Four rooms per grid row, so seven rooms take two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A new child adapter and layout manager are made on every bind, including when a row
            // is recycled.
            SpecialRoomChildAdapter specialRoomChildAdapter = new SpecialRoomChildAdapter(R.layout.layout_special_child_item, rooms);

            recyclerView.setAdapter(specialRoomChildAdapter);
            // rooms is captured per row, so position indexes this floor's own list.
            specialRoomChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), NewEditOrderActivity.class);
                    // selectedDays is read at tap time, so the latest accepted date filter is what
                    // gets sent.
                    intent.putExtra("date", selectedDays);
                    intent.putExtra("hotelId", hotelId);
                    intent.putExtra("hotelroomId", rooms.get(position).getId());
                    intent.putExtra("houseDetail", specialHotelDetailBean);
                    intent.putExtra("roomName", rooms.get(position).getName());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The null checks are needed because the subscriptions are assigned only in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hotelFilterSubscription != null && !hotelFilterSubscription.isUnsubscribed()){
            hotelFilterSubscription.unsubscribe();
        }
        if (chooseFloorSubscription != null && !chooseFloorSubscription.isUnsubscribed()) {
            chooseFloorSubscription.unsubscribe();
        }
        if (specialRoomUpdateSubscription != null && !specialRoomUpdateSubscription.isUnsubscribed()) {
            specialRoomUpdateSubscription.unsubscribe();
        }

        // Called without a type, so it is not limited to the HotelFilterBean this fragment reads.
        RxBusNew.getDefault().removeAllStickyEvents();
    }

}
