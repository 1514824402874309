/*
 * Room-booking screen. initView reads the room detail, the chosen date range and the hotel and
 * room ids from the launching Intent, then fills the room and date views. It shows the total as
 * unit price × nights × room count and recomputes it whenever the count view changes. Guests are
 * picked on AddConsumerActivity, started for result with request code 1007; the returned list
 * replaces users and feeds the consumer list adapter. commit validates guests, contact name and
 * phone, then sends the order with the displayed total and comma-joined guest ids. On api_code "0"
 * it opens OrdercomfirmActivity, posts SpecialRoomUpdate on the bus and closes.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.SpecialHotelDetailBean;
import cn.pelvimex.kjyj.beans.SpecialRoomUpdate;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.search.adapter.ConsumerListAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.EditUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.CountView;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class NewEditOrderActivity extends BaseHeaderActivity {
  @BindView(R.id.header_view)
  HeaderView headerView;
  @BindView(R.id.houseimg)
  ImageView houseimg;
  @BindView(R.id.priceandename_tv)
  TextView priceandenameTv;
  @BindView(R.id.room_tv)
  TextView roomTv;
  @BindView(R.id.roomsize_tv)
  TextView roomsizeTv;
  @BindView(R.id.room_person_tv)
  TextView roomPersonTv;
  @BindView(R.id.start_year)
  TextView startYear;
  @BindView(R.id.startdate)
  TextView startdate;
  @BindView(R.id.end_year)
  TextView endYear;
  @BindView(R.id.enddate)
  TextView enddate;
  @BindView(R.id.countview)
  CountView countview;
  @BindView(R.id.room_lt)
  LinearLayout roomLt;
  @BindView(R.id.consumer_list)
  SpecialListView consumerList;
  @BindView(R.id.addconsumer)
  TextView addconsumer;
  @BindView(R.id.totalprice)
  TextView totalPrice;
  @BindView(R.id.username)
  EditText username;
  @BindView(R.id.phone)
  EditText phone;
  @BindView(R.id.remark_edit)
  EditText remark_edit;
  @BindView(R.id.name_tv)
  TextView nameTv;
  @BindView(R.id.daycount)
  TextView daycount;
  @BindView(R.id.scroll_view)
  ScrollView scrollView;

  /**
   * Room detail from the Intent extra houseDetail; initView replaces this default, and it supplies
   * the price, name, id and room facts.
   */
  private SpecialHotelDetailBean houseData = new SpecialHotelDetailBean();
  /**
   * The chosen stay from the date extra; its first day is check-in and its last is check-out, used
   * for the date labels, the order dates and the night count.
   */
  private SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
  private ConsumerListAdapter consumerListAdapter;
  /**
   * Guests picked on the add-consumer screen; their ids are comma-joined both when that screen is
   * reopened and when the order is committed.
   */
  private List<UsualUser> users = new ArrayList<>();
  /**
   * hresId is copied from houseData's id; roomNameNum comes from the roomName extra, is appended
   * to the shown name and is passed on to the confirmation screen.
   */
  private String hresId, roomNameNum;
  private String hotelid;
  /**
   * Check-in and check-out as year-month-day text without zero padding, so month index 2 and day 5
   * end in "-3-5".
   */
  private String start, end;
  /**
   * Set by the focus listener that initView attaches to the name field when a user is present.
   */
  private boolean isNameFocuse;
  private boolean isPhoneFocuse;
  /**
   * Comes from the hotelroomId extra and is sent with the order.
   */
  private String hotelroomId;

  @Override
  protected HeaderView getHeaderView() {
    headerView.setTitleLabelText("预订客房");
    return headerView;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_hotel_edit_order;
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    if (intent != null) {
      // The caller must supply the extras houseDetail, date, hotelId, hotelroomId and roomName.
      houseData = (SpecialHotelDetailBean) intent.getSerializableExtra("houseDetail");
      selectedDays = (SelectedDays<CalendarDay>) intent.getSerializableExtra("date");
      hotelid = intent.getStringExtra("hotelId");
      hotelroomId = intent.getStringExtra("hotelroomId");
      roomNameNum = intent.getStringExtra("roomName");
      hresId = houseData.getId();

      priceandenameTv.setText("¥ " + CommonUtils.To2Decimal(houseData.getPrice()));

      // The name suffix is left off when the extra is empty or holds the literal text "null".
      if (!TextUtils.isEmpty(roomNameNum) && !"null".equals(roomNameNum)) {
        nameTv.setText(houseData.getName() + "·" + roomNameNum);
      } else {
        nameTv.setText(houseData.getName());
      }
      roomTv.setText(houseData.getRoomTypeName());
      // Every ".00" is removed, so "35.00" shows as "35㎡" while "35.50" is kept as is.
      String newAcreage = houseData.getAcreage().replace(".00", "");
      roomsizeTv.setText(newAcreage + "㎡");
      // The occupancy text appears only for a positive count; zero or less leaves it blank.
      if (houseData.getAppropriateNum() > 0) {
        roomPersonTv.setText("宜居" + houseData.getAppropriateNum() + "人");
      } else {
        roomPersonTv.setText("");
      }
      roomTv.setVisibility(TextUtils.isEmpty(houseData.getName()) ? View.GONE : View.VISIBLE);
      roomsizeTv.setVisibility(TextUtils.isEmpty(houseData.getAcreage()) ? View.GONE : View.VISIBLE);
      roomPersonTv.setVisibility(TextUtils.isEmpty("" + houseData.getAppropriateNum()) ? View.GONE : View.VISIBLE);

      CalendarDay firstCalendarDay = selectedDays.getFirst();
      CalendarDay endCalendarDay = selectedDays.getLast();

      startYear.setText(firstCalendarDay.getYear() + "年");
      // Left-to-right evaluation adds the ints before any concatenation, so month 0 and day 5 show
      // as 1月5日 rather than "01月".
      startdate.setText(firstCalendarDay.getMonth() + 1 + "月" + firstCalendarDay.getDay() + "日");
      endYear.setText(endCalendarDay.getYear() + "年");
      enddate.setText(endCalendarDay.getMonth() + 1 + "月" + endCalendarDay.getDay() + "日");
      start = firstCalendarDay.getYear() + "-" + (firstCalendarDay.getMonth() + 1) + "-" + firstCalendarDay.getDay();
      end = endCalendarDay.getYear() + "-" + (endCalendarDay.getMonth() + 1) + "-" + endCalendarDay.getDay();
      // The room count runs from 0 to 50 and starts at 1; each change reruns getTotalPrice.
      countview.setMinValue(0);
      countview.setNumView(1);
      countview.setMaxValue(50);
      countview.setOnChangeListener(new CountView.OnChangeListener() {
        @Override
        public void change(int i) {
          getTotalPrice();
        }
      });
      // If daysBetween throws ParseException, the trace is printed and daysNum stays 0, so the
      // nights and the total both show zero.
      int daysNum = 0;
      try {
        daysNum = CommonUtils.daysBetween(selectedDays.getFirst().getDate(), selectedDays.getLast().getDate());
      } catch (ParseException e) {
        e.printStackTrace();
      }
      // For example, a unit price of 300 for two nights and one room gives 600.
      double price = houseData.getPrice() * daysNum * countview.getNumber();
      daycount.setText(daysNum + "天");
      totalPrice.setText("¥ " + CommonUtils.To2Decimal(price));

      // Contact fields are prefilled from the stored user; when the name equals the phone, only
      // the phone is filled and the name is left for the user to enter.
      User user = MApplication.getInstance().getUser_2();

      EditUtils.setEtFilter(username, 16);
      if (user != null) {
        if (!user.name.equals(user.phone)) {
          username.setText(user.name);
          phone.setText(user.phone);
          username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
              isNameFocuse = b;
            }
          });
        } else {
          phone.setText(user.phone);
          username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
              isNameFocuse = b;
            }
          });
        }
      }

      // A missing room detail, date range or hotel id shows a toast and closes the screen.
      if (houseData == null || selectedDays == null || TextUtils.isEmpty(hotelid)) {
        ToastUtils.init(this).show("获取预订信息失败，请返回重试");
        finish();
      }
    }
  }

  @OnClick({R.id.addconsumer, R.id.commit_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.commit_tv:
        commit();
        break;
      case R.id.addconsumer:
        // Already chosen guest ids are passed on, so ids a, b and c become "a,b,c"; with no guests
        // the string stays empty.
        String orderHotelTouristsStr = "";
        for (UsualUser usualUser : users) {
          if (TextUtils.isEmpty(orderHotelTouristsStr)) {
            orderHotelTouristsStr = usualUser.id;
          } else {
            orderHotelTouristsStr = orderHotelTouristsStr + "," + usualUser.id;
          }
        }
        // Request code 1007 is the one onActivityResult matches.
        startActivityForResult(new Intent(this, AddConsumerActivity.class).putExtra("userIds",orderHotelTouristsStr), 1007);
        break;
    }
  }

  private void commit() {
    // Checks run in order and stop at the first failure: guests chosen, contact name present,
    // phone present, then the phone format through StringUtils.isMobileNO.
    if (users == null || users.size() == 0) {
      ToastUtils.init(this).show("请选择入住人");
    } else if (TextUtils.isEmpty(username.getText().toString().trim())) {
      ToastUtils.init(this).show("请填写联系人姓名");
    } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
      ToastUtils.init(this).show("请填写联系电话");
    } else if (!StringUtils.isMobileNO(phone.getText().toString().trim())) {
      showToast("请输入有效的联系电话");
    } else {
      String orderHotelTouristsStr = "";
      for (UsualUser usualUser : users) {
        if (TextUtils.isEmpty(orderHotelTouristsStr)) {
          orderHotelTouristsStr = usualUser.id;
        } else {
          orderHotelTouristsStr = orderHotelTouristsStr + "," + usualUser.id;
        }
      }
      NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
      // The price sent is the totalPrice text with its "¥ " prefix removed, so it matches what the
      // screen last showed.
      netUtils.enqueue(NetworkRequest.getInstance().orderHotelNew(hotelid,
          "" + countview.getNumber(),//房间数
          start,//入住时间
          end,//离开时间
          totalPrice.getText().toString().replace("¥ ","").trim(),//价格
          "",
          username.getText().toString(),//联系人姓名
          phone.getText().toString().trim(),//联系人电话
          orderHotelTouristsStr,
          hotelroomId, houseData.getId(), remark_edit.getText().toString()), new ResponseCallBack<BaseObjectModel<String>>() {
        @Override
        public void onResponseCallback(BaseObjectModel<String> objectModel) {
          // api_code "0" is handled as success; its data, the order id, is passed to the
          // confirmation screen along with roomNameNum.
          if (TextUtils.equals(objectModel.api_code, "0")) {
            startActivity(new Intent(NewEditOrderActivity.this, OrdercomfirmActivity.class).putExtra("orderid", objectModel.getData()).putExtra("roomNameNum", roomNameNum));
            // SpecialRoomUpdate("OK") goes out on RxBusNew's default bus before this screen
            // closes.
            RxBusNew.getDefault().post(new SpecialRoomUpdate("OK"));
            finish();
          } else {
            showToast(objectModel.api_message);
          }
        }

        @Override
        public void onFailureCallback() {
        }
      });
    }
  }

  @Override
  protected void handleMessage(String msgType) {
    super.handleMessage(msgType);
    // Either message type closes the screen; other types only reach the base handler.
    if (TextUtils.equals(msgType, "finish_editorder")) {
      finish();
    }
    if (TextUtils.equals(msgType, "order_success")) {
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK reply to the guest-picker request 1007 is handled.
    if (requestCode == 1007 && resultCode == RESULT_OK) {
      if (users == null) {
        users = new ArrayList<>();
      }
      // isinit records that the list was non-empty before, in which case the adapter already
      // exists and only needs a refresh; otherwise a new adapter is created and attached.
      boolean isinit = false;
      if (users.size() > 0) {
        users.clear();
        isinit = true;
      }
      // The returned list replaces the previous selection rather than adding to it.
      List<UsualUser> usualUsers = (List<UsualUser>) data.getSerializableExtra("users");
      users.addAll(usualUsers);

      if (!isinit) {
        consumerListAdapter = new ConsumerListAdapter(NewEditOrderActivity.this, users);
        consumerList.setAdapter(consumerListAdapter);
        consumerListAdapter.setonChoose(new ConsumerListAdapter.OnClickCallBack() {
          @Override
          public void onChoose(int position) {
            // Removes the guest at the tapped position from users and redraws the list.
            users.remove(position);
            consumerListAdapter.notifyDataSetChanged();
          }
        });
      } else {
        consumerListAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Repeats initView's price computation with the current room count: two nights at 300 with three
   * rooms gives 1800, and a parse failure leaves the nights at 0.
   */
  private void getTotalPrice() {
    int daysNum = 0;
    try {
      daysNum = CommonUtils.daysBetween(selectedDays.getFirst().getDate(), selectedDays.getLast().getDate());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    double price = houseData.getPrice() * daysNum * countview.getNumber();
    totalPrice.setText("¥ " + CommonUtils.To2Decimal(price));
  }
}
