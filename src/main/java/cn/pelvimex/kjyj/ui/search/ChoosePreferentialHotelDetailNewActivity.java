package cn.pelvimex.kjyj.ui.search;

import android.graphics.Paint;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.ChooseFloor;
import cn.pelvimex.kjyj.beans.HotelFilterBean;
import cn.pelvimex.kjyj.beans.SpecialHotelDetailBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.search.adapter.SpecialFilterDaysFragment;
import cn.pelvimex.kjyj.ui.search.adapter.SpecialHotelLabelAdapter;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.constant.Constants;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.HorizontalListView;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Special-offer room detail ("hotelId" and "hresourceId" extras) in a collapsing layout: the room
 * header (picture, name, prices, bed, size, guests, facility and feature labels) collapses away,
 * and below it one panel shows at a time: the room's offers for the chosen dates and floors, the
 * date calendar or the floor chooser. Tapping the date or floor row again goes back to the
 * offers. Works like {@link ChoosePreferentialHotelDetailNewHotelActivity}, which hovers its
 * choice bar instead of collapsing.
 */
public class ChoosePreferentialHotelDetailNewActivity extends BaseHeaderActivity {

    @BindView(R.id.specialhotel_flowlayout) TagFlowLayout specialhotelFlowlayout;
    @BindView(R.id.bannerimg) ImageView bannerimg;
    @BindView(R.id.special_room_name) TextView specialRoomName;
    @BindView(R.id.special_price_item) TextView specialPriceItem;
    @BindView(R.id.origin_price_item) TextView originPriceItem;
    @BindView(R.id.bed_type_tv) TextView bedTypeTv;
    @BindView(R.id.bed_num_tv) TextView bedNumTv;
    @BindView(R.id.room_size_tv) TextView roomSizeTv;
    @BindView(R.id.live_num_tv) TextView liveNumTv;
    @BindView(R.id.choose_floor_tv) TextView chooseFloorTv;
    @BindView(R.id.choose_floor_rt) RelativeLayout chooseFloorRt;
    @BindView(R.id.specialHotel_label_list) HorizontalListView specialHotelLabelList;
    @BindView(R.id.start_month_tv) TextView startMonthTv;
    @BindView(R.id.end_month_tv) TextView endMonthTv;
    @BindView(R.id.minFloor_tv) TextView minFloorTv;
    @BindView(R.id.maxFloor_tv) TextView maxFloorTv;
    @BindView(R.id.tv_bount) TextView tvBount;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.tv_buy) TextView tvBuy;
    @BindView(R.id.emptyimt) ImageView emptyimt;
    @BindView(R.id.emptytext) TextView emptytext;
    @BindView(R.id.emptylayout) LinearLayout emptylayout;
    @BindView(R.id.hotel_item_fragment1) FrameLayout hotelItemFragment1;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.header_view) HeaderView headerView;
    @BindView(R.id.collection_iv) ImageView collectionIv;
    @BindView(R.id.nested_scroll) NestedScrollView nestedScroll;
    @BindView(R.id.coorDinat_lyt) CoordinatorLayout coorDinatLyt;

    private FragmentManager fragmentManager;
    private SpecialHotelFragment specialHotelFragment;
    private SpecialFilterDaysFragment selectDaysFragment;
    private ChooseFloorFragment chooseFloorFragment;

    private SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<>();
    private String startDate;
    private String endDate;
    private int minFloor = 1;
    private int maxFloor = 2;
    private String hotelId;
    private String hresourceId;
    private SpecialHotelDetailBean hotelDetailBean = new SpecialHotelDetailBean();
    private Subscription floorSubscription;
    private Subscription filterSubscription;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_preferential_hotel_detail_new;
    }

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("客房详情");
        return headerView;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        initDataTime();
        hotelId = getIntent().getStringExtra("hotelId");
        hresourceId = getIntent().getStringExtra("hresourceId");

        NetUtils<BaseObjectModel<SpecialHotelDetailBean>> netUtils =
                new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().specialHotelDetailNew(hotelId, hresourceId),
                new ResponseCallBack<BaseObjectModel<SpecialHotelDetailBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<SpecialHotelDetailBean> specialHotelDetail) {
                        initData(specialHotelDetail.getData());
                        hotelDetailBean = specialHotelDetail.getData();
                        setTabSelection(0);
                    }

                    @Override
                    public void onFailureCallback() {
                    }
                });

        floorSubscription = RxBusNew.getDefault().toObservable(ChooseFloor.class)
                .subscribe(new Subscriber<ChooseFloor>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ChooseFloor chooseFloor) {
                        minFloor = chooseFloor.getMomentMinFloor();
                        maxFloor = chooseFloor.getMomentMaxFloor();
                        minFloorTv.setText(String.valueOf(minFloor));
                        maxFloorTv.setText(String.valueOf(maxFloor));
                        setTabSelection(0);
                    }
                });

        // The calendar panel reports the picked range as a HotelFilterBean of save type 1.
        filterSubscription = RxBusNew.getDefault().toObservableSticky(HotelFilterBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotelFilterBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HotelFilterBean hotelFilterBean) {
                        SelectedDays<CalendarDay> days = hotelFilterBean.getSelectedDays();
                        if (hotelFilterBean.getSaveType() == 1 && days != null
                                && days.getFirst() != null && days.getLast() != null) {
                            mSelectedDays = days;
                            showDates();
                            setTabSelection(0);
                        }
                    }
                });
    }

    /**
     * Today to tomorrow until a range is picked.
     */
    private void initDataTime() {
        Calendar today = Calendar.getInstance();
        CalendarDay first = new CalendarDay(today);
        today.add(Calendar.DATE, 1);
        CalendarDay last = new CalendarDay(today);
        mSelectedDays = new SelectedDays<>();
        mSelectedDays.setFirst(first);
        mSelectedDays.setLast(last);
        showDates();
    }

    /**
     * Shows the range and keeps it as request dates; CalendarDay months are 0-based, so e.g. the
     * 5th of August gives "8月5日-" and "2020-8-5".
     */
    private void showDates() {
        CalendarDay first = mSelectedDays.getFirst();
        CalendarDay last = mSelectedDays.getLast();
        startMonthTv.setText((first.getMonth() + 1) + "月" + first.getDay() + "日" + "-");
        endMonthTv.setText((last.getMonth() + 1) + "月" + last.getDay() + "日");
        startDate = first.getYear() + "-" + (first.getMonth() + 1) + "-" + first.getDay();
        endDate = last.getYear() + "-" + (last.getMonth() + 1) + "-" + last.getDay();
    }

    @OnClick({R.id.choose_date_rt, R.id.choose_floor_rt})
    public void onViewClicked(View view) {
        // The header collapses so the chosen panel has the screen.
        appBar.setExpanded(false);
        switch (view.getId()) {
            case R.id.choose_date_rt:
                setTabSelection(Constants.showindex == 1 ? 0 : 1);
                break;
            case R.id.choose_floor_rt:
                setTabSelection(Constants.showindex == 2 ? 0 : 2);
                break;
        }
    }

    /**
     * 0 the room's offers, 1 the calendar, 2 the floor chooser; each panel is made on first use
     * (with the dates and floors of that moment) and shown again later.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_top, R.anim.out_top, R.anim.in_top, R.anim.out_top);
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (selectDaysFragment == null) {
                    selectDaysFragment = SpecialFilterDaysFragment.newInstance(mSelectedDays, new ArrayList<String>());
                    transaction.add(R.id.hotel_item_fragment1, selectDaysFragment);
                } else {
                    transaction.show(selectDaysFragment);
                }
                break;
            case 2:
                if (chooseFloorFragment == null) {
                    chooseFloorFragment = ChooseFloorFragment.newInstance("hresourceType");
                    transaction.add(R.id.hotel_item_fragment1, chooseFloorFragment);
                } else {
                    transaction.show(chooseFloorFragment);
                }
                break;
            default:
                index = 0;
                if (specialHotelFragment == null) {
                    specialHotelFragment = SpecialHotelFragment.newInstance(hotelId, hotelDetailBean, mSelectedDays,
                            hresourceId, startDate, endDate, minFloor, maxFloor);
                    transaction.add(R.id.hotel_item_fragment1, specialHotelFragment);
                } else {
                    transaction.show(specialHotelFragment);
                }
                break;
        }
        Constants.showindex = index;
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (specialHotelFragment != null) {
            transaction.hide(specialHotelFragment);
        }
        if (selectDaysFragment != null) {
            transaction.hide(selectDaysFragment);
        }
        if (chooseFloorFragment != null) {
            transaction.hide(chooseFloorFragment);
        }
    }

    /**
     * Fills the room header; the floor range starts as 1 to the hotel's floor count.
     */
    private void initData(SpecialHotelDetailBean detail) {
        minFloorTv.setText("1");
        maxFloor = detail.getFloor();
        maxFloorTv.setText(String.valueOf(detail.getFloor()));

        List<String> pictures = detail.getImageArr();
        if (pictures != null && pictures.size() > 0) {
            bannerimg.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImage(this, pictures.get(0), bannerimg, R.mipmap.default_icon960_600);
        }

        specialRoomName.setText(detail.getName());
        specialPriceItem.setText(detail.getPrice() + "元/晚");
        tvPrice.setText(detail.getPrice() + "元/晚");
        originPriceItem.setText(detail.getCounterPrice() + "元");
        originPriceItem.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        bedTypeTv.setText(detail.getRoomTypeName());
        bedNumTv.setText(detail.getBedNum() + "床");
        String acreage = detail.getAcreage();
        roomSizeTv.setText((acreage == null ? "" : acreage.replace(".00", "")) + "m²");
        liveNumTv.setText(detail.getAppropriateNum() + "人居");

        specialHotelLabelList.setAdapter(new SpecialHotelLabelAdapter(this, detail.getFacilities()));

        List<String> labels = detail.getLabelArr();
        String[] labelArr = labels == null ? new String[0] : labels.toArray(new String[labels.size()]);
        final LayoutInflater inflater = LayoutInflater.from(this);
        specialhotelFlowlayout.setAdapter(new TagAdapter<String>(labelArr) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {
                TextView tv = (TextView) inflater.inflate(R.layout.specialhotel_table_tv, specialhotelFlowlayout, false);
                tv.setText(label);
                return tv;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (floorSubscription != null && !floorSubscription.isUnsubscribed()) {
            floorSubscription.unsubscribe();
        }
        if (filterSubscription != null && !filterSubscription.isUnsubscribed()) {
            filterSubscription.unsubscribe();
        }
        RxBusNew.getDefault().removeAllStickyEvents();
    }
}
