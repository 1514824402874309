/*
 * Shows one discounted room's detail page. It loads the room by hotel id and resource id, fills
 * the name, price, size, banner, facility list and tag flow, then switches one container between
 * four panels: the room fragment, a date calendar, a floor picker and an empty fragment. Date and
 * floor choices come back as RxBusNew events, which update the date and floor fields and bring the
 * room panel back through setTabSelection(0). The static Constants.showindex records which panel
 * is showing, so each filter button toggles between its own panel and the room panel. A scroll
 * listener moves the filter bar between two parent layouts so it pins at the top once the page
 * scrolls past mainLayout.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import cn.pelvimex.kjyj.beans.SpecialDetailBannerItem;
import cn.pelvimex.kjyj.beans.SpecialHotelDetailBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.HouseOwnerMainActivity;
import cn.pelvimex.kjyj.ui.search.adapter.SpecialFilterDaysFragment;
import cn.pelvimex.kjyj.ui.search.adapter.SpecialHotelLabelAdapter;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.utils.constant.Constants;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.HorizontalListView;
import cn.pelvimex.kjyj.view.HoveringScrollview;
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

public class ChoosePreferentialHotelDetailNewHotelActivity extends BaseHeaderActivity implements
    HoveringScrollview.OnCustomserScrollListener{
  @BindView(R.id.start_month_tv) TextView startMonthTv;
  @BindView(R.id.end_month_tv) TextView endMonthTv;
  @BindView(R.id.choose_date_rt) RelativeLayout chooseDateRt;
  @BindView(R.id.minFloor_tv) TextView minFloorTv;
  @BindView(R.id.maxFloor_tv) TextView maxFloorTv;
  @BindView(R.id.choose_floor_rt) RelativeLayout chooseFloorRt;
  @BindView(R.id.cen) TextView cen;
  @BindView(R.id.choose_floor_tv) TextView chooseFloorTv;
  @BindView(R.id.header_view) HeaderView headerView;
  @BindView(R.id.emptyimt) ImageView emptyimt;
  @BindView(R.id.bannerimg) ImageView bannerimg;
  @BindView(R.id.specialhotel_flowlayout) TagFlowLayout specialhotelFlowlayout;
    @BindView(R.id.origin_price_item) TextView originPriceItem;
    @BindView(R.id.special_price_item) TextView specialPriceItem;
  @BindView(R.id.special_room_name) TextView specialRoomName;
    @BindView(R.id.bed_type_tv) TextView bedTypeTv;
    @BindView(R.id.bed_num_tv) TextView bedNumTv;
    @BindView(R.id.live_num_tv) TextView liveNumTv;
    @BindView(R.id.room_size_tv) TextView roomSizeTv;
  @BindView(R.id.xian) TextView xian;
  @BindView(R.id.emptytext) TextView emptytext;
  @BindView(R.id.emptylayout) LinearLayout emptylayout;
  @BindView(R.id.hotel_item_fragment1) FrameLayout hotelItemFragment1;

  @BindView(R.id.specialHotel_label_list)
  HorizontalListView specialHotelLabelList;
  @BindView(R.id.hoveringScrollview) HoveringScrollview hoveringScrollview;
  @BindView(R.id.search01) LinearLayout search01;
  @BindView(R.id.hoveringLayout) LinearLayout hoveringLayout;
  @BindView(R.id.search02) LinearLayout search02;
  @BindView(R.id.mainLayout) RelativeLayout mainLayout;
  /**
   * Each panel fragment below stays null until setTabSelection first needs it, then is added once
   * to hotel_item_fragment1 and later only hidden or shown.
   */
  private FragmentManager fragmentManager;
  private SpecialHotelFragment specialHotelFragment;
  private EmptyFragment emptyFragment;
  private ChooseFloorFragment chooseFloorFragment;
  private SpecialFilterDaysFragment selectDaysFragment;

  private List<SpecialDetailBannerItem> bannerItems = new ArrayList<>();
  private Subscription subscribe;
  private String endDate;
  private String startDate;
  private String city;
  private String hresourceType;
  private String minPrice;
  private String maxPrice;
  private String personNum;
  /**
   * Strings for today and tomorrow, set by initDataTime. A date event with a missing first or last
   * day falls back to these.
   */
  private String defaultRequestStartDate;
  private String defaultRequestEndDate;
  private SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<>();
  private String lng;
  private String lat;
  private String keyword;
  private Subscription subscribe1;
  /**
   * Placeholder floor range that applies until initData sets maxFloor to the room's floor count
   * and the label to "1".
   */
  private int minFloor = 1;
  private int maxFloor = 2;
  private String hresourceId;
  private String hotelId;
  /**
   * Starts as an empty bean and is replaced by the response data, so a room fragment built before
   * the response gets the empty one.
   */
  private SpecialHotelDetailBean hotelDetailBean = new SpecialHotelDetailBean();
  /**
   * Created while the activity is built, so its posted runnables run on that (main) thread after
   * the current click finishes.
   */
  private Handler handler = new Handler();

  /**
   * Layout is complete once the window has focus, so mainLayout's bottom is a real position here.
   * Until then searchLayoutTop stays 0, and every scrollY at or above 0 keeps the bar pinned.
   */
  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      //获取悬停布局切换的位置
      searchLayoutTop = mainLayout.getBottom();
    }
  }

  private int searchLayoutTop;

  /**
   * A View can have only one parent, so the bar is removed from one container before it is added
   * to the other. The parent check stops this swap from repeating on every scroll step. Example:
   * with searchLayoutTop 600, scrollY 650 moves the bar into search01, and scrollY 500 moves it
   * back into search02.
   */
  @Override public void onMyScroll(int scrollY) {
    if (scrollY >= searchLayoutTop) {
      if (hoveringLayout.getParent() != search01) {
        search02.removeView(hoveringLayout);
        search01.addView(hoveringLayout);
      }
    } else {
      if (hoveringLayout.getParent() != search02) {
        search01.removeView(hoveringLayout);
        search02.addView(hoveringLayout);
      }
    }
  }

  @Override protected int getLayoutID() {
    return R.layout.activity_choose_preferential_hotel_detail_new_hotel;
  }

  /**
   * initDataTime runs first so the date fields are filled before any room fragment is built from
   * them. Both bus subscriptions stay active until onDestroy.
   */
  @Override protected void initView() {
    fragmentManager = getSupportFragmentManager();
    hoveringScrollview.setOnScrollListener(this);

    initDataTime();
    Intent intent = getIntent();
    hresourceId = intent.getStringExtra("hresourceId");
    hotelId = intent.getStringExtra("hotelId");

    NetUtils<BaseObjectModel<SpecialHotelDetailBean>> netUtils =
        new NetUtils<>(ChoosePreferentialHotelDetailNewHotelActivity.this,
            getString(R.string.tips_data_loading));
    netUtils.enqueue(NetworkRequest.getInstance().specialHotelDetailNew(hotelId, hresourceId),
        new ResponseCallBack<BaseObjectModel<SpecialHotelDetailBean>>() {

          @Override
          public void onResponseCallback(BaseObjectModel<SpecialHotelDetailBean> specialHotelDetail) {
            // initData sets maxFloor before setTabSelection runs, so the new room fragment
            // receives the room's floor count. Any room fragment created earlier is removed first
            // because it holds the values it was built with. Without that, setTabSelection(0)
            // would only show the old fragment again.
            initData(specialHotelDetail.api_data);
            hotelDetailBean=specialHotelDetail.getData();
            if (specialHotelFragment != null) {
              fragmentManager.beginTransaction().remove(specialHotelFragment).commitAllowingStateLoss();
              specialHotelFragment = null;
            }
            setTabSelection(0);
          }

          // On failure nothing is shown, and the views keep their placeholder values.
          @Override public void onFailureCallback() {
          }
        });
    subscribe = RxBusNew.getDefault()
        .toObservable(ChooseFloor.class)
        .subscribe(new Subscriber<ChooseFloor>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          // The floor picker's range replaces both fields and labels. Switching to panel 0 then
          // hides the picker and shows the room panel again.
          @Override public void onNext(ChooseFloor chooseFloor) {

            minFloor = chooseFloor.getMomentMinFloor();
            maxFloor = chooseFloor.getMomentMaxFloor();
            minFloorTv.setText(minFloor + "");
            maxFloorTv.setText(maxFloor + "");

            setTabSelection(0);
          }
        });

    // Because the subscription is sticky, it also receives the most recent HotelFilterBean posted
    // before it started. Handlers run on the main thread because some of them update views.
    subscribe1 = RxBusNew.getDefault()
        .toObservableSticky(HotelFilterBean.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HotelFilterBean>() {

          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onNext(HotelFilterBean hotelFilterBean) {
            // saveType 1 carries dates, 2 and 5 carry a city, and 3 carries type, price range and
            // guest count. Any other value is ignored. Only case 1 refreshes the room panel.
            switch (hotelFilterBean.getSaveType()) {
              case 1:
                if (hotelFilterBean.getSelectedDays() != null) {
                  // If either end of the range is missing, the default strings are used again, but
                  // the labels and mSelectedDays keep their last values.
                  if (hotelFilterBean.getSelectedDays().getFirst() == null
                      || hotelFilterBean.getSelectedDays().getLast() == null) {
                    startDate = defaultRequestStartDate;
                    endDate = defaultRequestEndDate;
                  } else {
                    mSelectedDays = new SelectedDays<>();
                    mSelectedDays = hotelFilterBean.getSelectedDays();
                    CalendarDay firstCalendarDay = hotelFilterBean.getSelectedDays().getFirst();
                    // The month gets the same +1 as in initDataTime. Example: a first day with
                    // month 4 and day 9 gives "…-5-9" and the label "5月9日-".
                    startDate = firstCalendarDay.getYear()
                        + "-"
                        + (firstCalendarDay.getMonth() + 1)
                        + "-"
                        + firstCalendarDay.getDay();
                    CalendarDay endCalendarDay = hotelFilterBean.getSelectedDays().getLast();
                    endDate = endCalendarDay.getYear()
                        + "-"
                        + (endCalendarDay.getMonth() + 1)
                        + "-"
                        + endCalendarDay.getDay();
                    startMonthTv.setText((firstCalendarDay.getMonth() + 1) +
                        "月" +
                        firstCalendarDay.getDay()
                        + "日" +
                        "-");
                    endMonthTv.setText((endCalendarDay.getMonth() + 1) +
                        "月" +
                        endCalendarDay.getDay()
                        + "日");
                    // The floor range is read back from the labels, which this class only ever
                    // sets to numbers. It is then stored under "minFr" and "maxFr" before the room
                    // panel is shown.
                    String min = minFloorTv.getText().toString();
                    String max = maxFloorTv.getText().toString();
                    minFloor = Integer.parseInt(min);
                    maxFloor = Integer.parseInt(max);
                    SharedPreferencesUtils.setParam(ChoosePreferentialHotelDetailNewHotelActivity.this, "minFr",
                        minFloor);
                    SharedPreferencesUtils.setParam(ChoosePreferentialHotelDetailNewHotelActivity.this, "maxFr",
                        maxFloor);
                    setTabSelection(0);
                  }
                }
                break;

              case 2:
                city = hotelFilterBean.getCityArea();
                break;

              case 3:
                hresourceType = hotelFilterBean.getHresourceType();
                maxPrice = hotelFilterBean.getMaxPrice();
                minPrice = hotelFilterBean.getMinPrice();
                personNum = hotelFilterBean.getPersonNum();
                break;

              case 5:
                city = hotelFilterBean.getCityArea();
                break;
            }
          }
        });
  }

  /**
   * 初始化日期
   */
  private void initDataTime() {
    // The default stay runs from today to tomorrow. Calendar.add carries over month and year ends,
    // so the last day of a month gives the first day of the next month as the end date.
    Calendar today = Calendar.getInstance();
    CalendarDay first = new CalendarDay(today);
    today.add(Calendar.DATE, +1);
    CalendarDay last = new CalendarDay(today);
    mSelectedDays = new SelectedDays<>();
    mSelectedDays.setFirst(first);
    mSelectedDays.setLast(last);

    CalendarDay first1 = mSelectedDays.getFirst();
    CalendarDay last1 = mSelectedDays.getLast();
    startMonthTv.setText((first1.getMonth() + 1) + "月" + first1.getDay() + "日" + "-");
    endMonthTv.setText((last1.getMonth() + 1) + "月" + last1.getDay() + "日");
    // Date parts are not zero-padded. Example: month index 2 and day 5 give "…-3-5".
    startDate = first1.getYear() + "-" + (first1.getMonth() + 1) + "-" + first1.getDay();
    endDate = last1.getYear() + "-" + (last1.getMonth() + 1) + "-" + last1.getDay();
    defaultRequestStartDate = startDate;
    defaultRequestEndDate = endDate;
  }

  @OnClick({
      R.id.choose_date_rt, R.id.choose_floor_rt
  })
  public void onViewClicked(View view) {
    // Each button toggles its panel. If showindex already marks that panel as showing, the room
    // panel is shown instead. The scroll is posted to run after this click has been handled.
    switch (view.getId()) {
      case R.id.choose_date_rt:
        handler.post(new Runnable() {
          @Override public void run() {
            hoveringScrollview.scrollTo(0,search02.getTop());

          }
        });

        if (Constants.showindex == 1) {
          setTabSelection(0);
        } else {
          setTabSelection(1);
        }

        break;
      case R.id.choose_floor_rt:
        handler.post(new Runnable() {
          @Override public void run() {
            hoveringScrollview.scrollTo(0,search02.getTop());

          }
        });

        if (Constants.showindex == 2) {
          setTabSelection(0);
        } else {
          setTabSelection(2);
        }
        break;
    }
  }

  //获取顶部系统导航栏的高度
  private int getBarHight() {
    // Looks up the platform's status_bar_height dimension. It returns -1 when that resource does
    // not exist, so callers must handle a negative height.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      return getResources().getDimensionPixelSize(resourceId);
    }
    return -1;
  }

  /**
   * Hides the known panels, then adds the chosen fragment on first use or shows it after that, and
   * sets Constants.showindex to 0, 1, 2 or 4. Index 0 is the room, 1 the calendar, 2 the floor
   * picker, and any other value the empty fragment.
   */
  private void setTabSelection(int index) {
    // 开启一个Fragment事务
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // The same top-slide animations apply to entering, exiting and both back-stack directions, so
    // every show and hide in this transaction slides.
    transaction.setCustomAnimations(R.anim.in_top, R.anim.out_top, R.anim.in_top, R.anim.out_top);
    // 先隐藏掉Fragment，以防止有多个Fragment显示在界面上的情况
    hideFragments(transaction);
    // 显示或者add其中一个Fragment
    switch (index) {
      case 0:

        if (specialHotelFragment == null) {
          // The room fragment gets a snapshot of the current ids, detail bean, dates and floors.
          // Later changes reach it only if it is removed and rebuilt, as the response callback
          // does.
          specialHotelFragment = SpecialHotelFragment.newInstance(hotelId,hotelDetailBean,mSelectedDays,hresourceId, startDate,
              endDate, minFloor, maxFloor);
          transaction.add(R.id.hotel_item_fragment1, specialHotelFragment);
          Constants.showindex = 0;
        } else {
          transaction.show(specialHotelFragment);
          Constants.showindex = 0;
        }

        break;
      // 日历
      case 1:
        if (selectDaysFragment == null) {
          ArrayList<String> closetime = new ArrayList<>();
          // The calendar starts from the current selection and an empty list of closed dates.
          selectDaysFragment = SpecialFilterDaysFragment.newInstance(mSelectedDays, closetime);
          transaction.add(R.id.hotel_item_fragment1, selectDaysFragment);
          Constants.showindex = 1;
        } else {
          transaction.show(selectDaysFragment);
          Constants.showindex = 1;
        }
        break;
      // 点击楼层
      case 2:
        if (chooseFloorFragment == null) {
          chooseFloorFragment = ChooseFloorFragment.newInstance("hresourceType");
          transaction.add(R.id.hotel_item_fragment1, chooseFloorFragment);
          Constants.showindex = 2;
        } else {
          transaction.show(chooseFloorFragment);
          Constants.showindex = 2;
        }
        break;
      default:
        if (emptyFragment == null) {
          emptyFragment = new EmptyFragment();
          Constants.showindex = 4;
          transaction.add(R.id.hotel_item_fragment1, emptyFragment);
        } else {
          Constants.showindex = 4;
          transaction.show(emptyFragment);
        }
        break;
    }
    // commitAllowingStateLoss does not throw after the activity state has been saved, but that
    // transaction can be lost if the activity is restored.
    transaction.commitAllowingStateLoss();
  }

  /**
   * 将酒店、日历和楼层Fragment置为隐藏状态。
   */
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
     * The floor range is reset to 1 up to the room's floor count. Only the first image of the
     * array is loaded into the banner. With an empty array the banner's visibility is left
     * unchanged.
     */
    private void initData(SpecialHotelDetailBean specialHotelDetailBean) {
        //商家基本信息

        minFloorTv.setText("1");
        maxFloor=specialHotelDetailBean.getFloor();
        maxFloorTv.setText(specialHotelDetailBean.getFloor()+"");

        final List<String> pic = specialHotelDetailBean.getImageArr();
        final int size = pic.size();
        if (size>0){
            bannerimg.setVisibility(View.VISIBLE);
            GlideUtils.getInstance()
                    .loadImage(this, pic.get(0), bannerimg,
                            R.mipmap.default_icon960_600);
        }



        specialRoomName.setText(specialHotelDetailBean.getName());
        specialPriceItem.setText(specialHotelDetailBean.getPrice()+"元/晚");
        originPriceItem.setText(specialHotelDetailBean.getCounterPrice()+"元");
        // The original price is drawn with a strike-through next to the discounted price.
        originPriceItem.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        bedTypeTv.setText(specialHotelDetailBean.getRoomTypeName());
        bedNumTv.setText(specialHotelDetailBean.getBedNum()+"床");
        String acreage =specialHotelDetailBean.getAcreage();
        // Every ".00" in the area text is removed. Example: "35.00" becomes "35m²", while "35.50"
        // stays "35.50m²".
        String replace = acreage.replace(".00", "");
        final String newAcreage = replace + "m²";
        roomSizeTv.setText(newAcreage);
        liveNumTv.setText(specialHotelDetailBean.getAppropriateNum()+"人居");

        //标签
        List<SpecialHotelDetailBean.FacilitiesBean> facilities =specialHotelDetailBean.getFacilities();
        SpecialHotelLabelAdapter adapter = new SpecialHotelLabelAdapter(this,facilities);
        specialHotelLabelList.setAdapter(adapter);

        //特色标签

        List<String>  labelArr =specialHotelDetailBean.getLabelArr();
        int size1 = labelArr.size();
        // The label list is copied into an array for TagAdapter, which asks getView for one
        // TextView per label.
        final String[] arr = labelArr.toArray(new String[size1]);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        specialhotelFlowlayout.setAdapter(new TagAdapter<String>(arr)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // The view is inflated with the flow layout as parent for its layout params, but
                // not attached, because the flow layout adds each returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.specialhotel_table_tv,
                        specialhotelFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }


    protected void imageBrower(int position, ArrayList<String> urls2) {
      // Opens HouseOwnerMainActivity with an intent that carries no extras.
      Intent intent = new Intent(this,HouseOwnerMainActivity.class);
      startActivity(intent);

  }

  /**
   * Both bus subscriptions are ended so the bus no longer calls into this finished activity. The
   * sticky events are then cleared, so a later sticky subscriber does not receive this page's last
   * filter.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (subscribe != null && !subscribe.isUnsubscribed()) {
      subscribe.unsubscribe();
    }
    if (subscribe1 != null && !subscribe1.isUnsubscribed()) {
      subscribe1.unsubscribe();
    }
    RxBusNew.getDefault().removeAllStickyEvents();
  }

  @Override protected HeaderView getHeaderView() {
    // Sets the header title to "客房详情" (room details) and returns the bound header view.
    headerView.setTitleLabelText("客房详情");
    return headerView;
  }
}
