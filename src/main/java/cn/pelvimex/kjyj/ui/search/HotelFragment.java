/*
 * Shows a paged hotel list built from the search criteria held in this fragment, and hosts filter
 * panels in a container opened from the header buttons. Initial criteria come from the arguments;
 * later changes arrive as HotelFilterBean events over RxBus. Each event updates the criteria,
 * closes any open panel and, except for saveType 4, rebuilds the list adapter with a new query.
 * The static Constants.showindex records which panel is open (1 dates, 2 location, 3 more, 4
 * none), and the host activity reads it to decide what back does. Both bus subscriptions are
 * released in onDestroy.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.HotelFilterBean;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.beans.HotelQueryBean;
import cn.pelvimex.kjyj.ui.search.adapter.HotelListAdapter;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.constant.Constants;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HotelFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.hotel_item_fragment)
    FrameLayout hotelItemFragment;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    private String city;
    private String keyword;
    private String hresourceType;
    private String minPrice;
    private String maxPrice;
    private FilterLocationFragment locationFilterFragment;
    private FilterDaysFragment selectDaysFragment;
    private FilterMoreFragment filterMoreFragment;
    private EmptyFragment emptyFragment;
    private FragmentManager fragmentManager;

    Unbinder unbinder;
    private String startDate;
    private String endDate;
    private String lat;
    private String lng;
    private SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private Subscription mSubscribe;
    private Subscription mRefreshSubscribe;
    private HotelListAdapter hotelListAdapter;
    private String personNum;

    /**
     * The selected days are stored only when non-null, but initView reads their first and last
     * day, so callers are expected to pass them.
     */
    public static HotelFragment newInstance(String cityTitle, String keyword, String hresourceType, SelectedDays<CalendarDay> selectedDays) {
        HotelFragment hotelFragment = new HotelFragment();
        Bundle args = new Bundle();
        args.putString("city", cityTitle);
        args.putString("keyword", keyword);
        args.putString("hresourceType", hresourceType);
        if (selectedDays != null) {
            args.putSerializable("selectedDays", selectedDays);
        }
        hotelFragment.setArguments(args);
        return hotelFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_hotel;
    }

    @Override
    protected void initView() {
        // Dates are formatted without zero padding and with the month raised by one, so month 0
        // and day 5 become "1" and "5" in the string.
        city = getArguments().getString("city");
        keyword = getArguments().getString("keyword");
        hresourceType = getArguments().getString("hresourceType");
        selectedDays = (SelectedDays<CalendarDay>) getArguments().getSerializable("selectedDays");
        CalendarDay calendarDay1 = selectedDays.getFirst();
        startDate = calendarDay1.getYear() + "-" + (calendarDay1.getMonth() + 1) + "-" + calendarDay1.getDay();
        CalendarDay calendarDay2 = selectedDays.getLast();
        endDate = calendarDay2.getYear() + "-" + (calendarDay2.getMonth() + 1) + "-" + calendarDay2.getDay();
        fragmentManager = getActivity().getSupportFragmentManager();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        // The first list load runs before the bus subscriptions exist, so it uses only the
        // argument criteria.
        getHotelList();

        // Observed on the main thread because the handler updates views and the recycler adapter.
        mSubscribe = RxBus.getInstance().toObservable(HotelFilterBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HotelFilterBean>() {
            @Override
            public void call(HotelFilterBean hotelFilterBean) {
                // saveType 1 sets dates, 2 sets a chosen area, 3 sets type, price and person
                // count, and 5 sets a new city from the activity; 4 matches no case and only
                // closes the panels. A date event with a null SelectedDays leaves the dates as
                // they were, while a missing first or last day clears both strings.
                switch (hotelFilterBean.getSaveType()) {
                    case 1:
                        if (hotelFilterBean.getSelectedDays() != null) {
                            if (hotelFilterBean.getSelectedDays().getFirst() != null && hotelFilterBean.getSelectedDays().getLast() != null) {
                                selectedDays = new SelectedDays<>();
                                selectedDays = hotelFilterBean.getSelectedDays();
                                CalendarDay day1 = hotelFilterBean.getSelectedDays().getFirst();
                                startDate = day1.getYear() + "-" + (day1.getMonth() + 1) + "-" + day1.getDay();
                                CalendarDay day2 = hotelFilterBean.getSelectedDays().getLast();
                                endDate = day2.getYear() + "-" + (day2.getMonth() + 1) + "-" + day2.getDay();
                            } else {
                                startDate = "";
                                endDate = "";
                            }
                        }
                        break;
                    case 2:
                        city = hotelFilterBean.getCityArea();
                        // The location label changes only for a non-empty area, though the city is
                        // replaced either way.
                        if (!TextUtils.isEmpty(hotelFilterBean.getArea())) {
                            locationTv.setText(hotelFilterBean.getArea());
                        }
                        break;
                    case 3:
                        hresourceType = hotelFilterBean.getHresourceType();
                        maxPrice = hotelFilterBean.getMaxPrice();
                        minPrice = hotelFilterBean.getMinPrice();
                        personNum = hotelFilterBean.getPersonNum();
                        break;
                    case 5:
                        city = hotelFilterBean.getCityArea();
                        // A new city resets the location label to its placeholder, because any
                        // area picked for the old city no longer applies.
                        locationTv.setText("位置区域");
                        break;
                    default:
                        break;
                }
                // Every event closes the open panel by showing the empty panel, which also sets
                // showindex to 4.
                setTabSelection(4);
                if (hotelFilterBean.getSaveType() != 4)
                    getHotelList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.i("ceshi", "Throwable:" + throwable.getMessage());
            }
        });
        // "refresh_hotellist" messages reload the first page of the current adapter without
        // changing any criteria.
        mRefreshSubscribe = RxBus.getInstance().toObservable(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String messageType) {
                if (TextUtils.equals(messageType, "refresh_hotellist") && hotelListAdapter != null) {
                    hotelListAdapter.refresh(recyclerView);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.i("ceshi", "Throwable:" + throwable.getMessage());
            }
        });
    }

    /**
     * Builds a fresh query from the current fields and installs a new adapter, dropping the old
     * adapter and its loaded pages. The adapter performs the loading itself; this fragment only
     * forwards refresh and load-more calls to it.
     */
    private void getHotelList() {
        HotelQueryBean searchHotelBean = new HotelQueryBean();
        searchHotelBean.keyword = keyword;
        searchHotelBean.hresourceType = hresourceType;
        searchHotelBean.personNum = personNum;
        searchHotelBean.maxPrice = maxPrice;
        searchHotelBean.minPrice = minPrice;
        // When no current location is available, the last known coordinates are kept; if none was
        // ever known, lat and lng are sent as null.
        if (MApplication.getInstance().getLocationAddress() != null) {
            lat = MApplication.getInstance().getLocationAddress().latitude + "";
            lng = MApplication.getInstance().getLocationAddress().longitude + "";
        }
        searchHotelBean.lat = lat;
        searchHotelBean.lng = lng;
        searchHotelBean.address = city;
        searchHotelBean.startDate = startDate;
        searchHotelBean.endDate = endDate;
        hotelListAdapter = new HotelListAdapter(getActivity(), searchHotelBean);
        recyclerView.setAdapter(hotelListAdapter);
        hotelListAdapter.setonChoose(new HotelListAdapter.OnClickCallBack() {
            @Override
            public void onChoose(String id) {
                // The detail screen receives the date range currently held here, not the range the
                // list was loaded with.
                startActivity(new Intent(getActivity(), ChooseHotelDetailNewActivity.class).putExtra("id", id).putExtra("date", selectedDays));
            }
        });
        hotelListAdapter.setShowEmpty(new HotelListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                // Showing the empty layout leaves the recycler view's visibility as it is; hiding
                // it also makes the recycler visible again.
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requires initView to have run, because hotelListAdapter is set only by getHotelList.
     */
    public List<HotelInfoBean> getDatas() {
        return hotelListAdapter.getDatas();
    }

    /**
     * Hides every panel created so far and then shows the one for index: 0 dates, 1 location, 2
     * more, and any other value the empty panel. showindex is set to one more than the case number
     * (4 for the empty panel), so a second tap on the same header can close it.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_top, R.anim.out_top, R.anim.in_top, R.anim.out_top);
        hideFragments(transaction);
        switch (index) {
            case 0:
                // The dates and more panels are created once and then only shown again, so their
                // arguments come from the first time each is opened.
                if (selectDaysFragment == null) {
                    ArrayList<String> closetime = new ArrayList<>();
                    selectDaysFragment = FilterDaysFragment.newInstance(selectedDays, closetime);
                    transaction.add(R.id.hotel_item_fragment, selectDaysFragment);
                    Constants.showindex = 1;
                } else {
                    transaction.show(selectDaysFragment);
                    Constants.showindex = 1;
                }
                break;
            case 1:
                // Unlike the other panels, the location panel is recreated on every open for the
                // current city; the earlier instance is removed first.
                String citytemp = city;
                //从城市中去掉已选区域字眼
                if (!locationTv.getText().toString().trim().equals("位置区域") || !locationTv.getText().toString().trim().equals("全部")) {
                    // Strips the area label text from the city string before the city goes to the
                    // location panel. For example, with a city of "AB" and a label of "B", the
                    // panel gets "A".
                    citytemp = citytemp.replace(locationTv.getText().toString().trim(), "");
                }
                if (locationFilterFragment != null) {
                    transaction.remove(locationFilterFragment);
                }
                locationFilterFragment = FilterLocationFragment.newInstance(citytemp);
                transaction.add(R.id.hotel_item_fragment, locationFilterFragment);
                Constants.showindex = 2;
                break;
            case 2:
                if (filterMoreFragment == null) {
                    filterMoreFragment = FilterMoreFragment.newInstance(hresourceType);
                    transaction.add(R.id.hotel_item_fragment, filterMoreFragment);
                    Constants.showindex = 3;
                } else {
                    transaction.show(filterMoreFragment);
                    Constants.showindex = 3;
                }
                break;
            default:
                if (emptyFragment == null) {
                    emptyFragment = new EmptyFragment();
                    Constants.showindex = 4;
                    transaction.add(R.id.hotel_item_fragment, emptyFragment);
                } else {
                    Constants.showindex = 4;
                    transaction.show(emptyFragment);
                }
                break;
        }
        // This commit does not throw if it runs after the activity has saved its state, but such a
        // change can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only panels that have already been created are hidden; null fields mean the panel was never
     * opened.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (selectDaysFragment != null) {
            transaction.hide(selectDaysFragment);
        }
        if (locationFilterFragment != null) {
            transaction.hide(locationFilterFragment);
        }
        if (filterMoreFragment != null) {
            transaction.hide(filterMoreFragment);
        }
        if (emptyFragment != null) {
            transaction.hide(emptyFragment);
        }
    }

    @OnClick({R.id.date_tv, R.id.location_tv, R.id.more_tv})
    public void onViewClicked(View view) {
        // Tapping the header of the panel that is open closes it, and tapping any other header
        // switches to that header's panel. This depends on the showindex values set in
        // setTabSelection.
        switch (view.getId()) {
            case R.id.date_tv:
                if (Constants.showindex == 1) {
                    setTabSelection(4);
                    break;
                } else {
                    setTabSelection(0);
                    break;
                }
            case R.id.location_tv:
                if (Constants.showindex == 2) {
                    setTabSelection(4);
                    break;
                } else {
                    setTabSelection(1);
                    break;
                }
            case R.id.more_tv:
                if (Constants.showindex == 3) {
                    setTabSelection(4);
                    break;
                } else {
                    setTabSelection(2);
                    break;
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops later bus events from reaching this fragment's released views.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        if (mRefreshSubscribe != null && !mRefreshSubscribe.isUnsubscribed()) {
            mRefreshSubscribe.unsubscribe();
        }
    }

    /**
     * Pull-to-refresh reloads the current query; the null check covers callbacks that arrive
     * before an adapter exists.
     */
    @Override
    public void onRefresh() {
        if (hotelListAdapter != null) {
            hotelListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (hotelListAdapter != null) {
            hotelListAdapter.loadMore(recyclerView);
        }
    }

    /**
     * Reloads the first page with unchanged criteria.
     */
    @Override
    protected void refreshLogin() {
        if (hotelListAdapter != null) {
            hotelListAdapter.refresh(recyclerView);
        }
    }
}
