/*
 * Books a hotel room. It reads the chosen room from the launching Intent, shows its picture,
 * breakfast, occupancy and price, and defaults the stay to today through tomorrow. A background
 * request loads per-date prices into the static date-to-price map and into the list the calendar
 * fragment is built from. The fragment reports the chosen dates and price through process(), which
 * recomputes the nights, the per-night figure and the total shown. The room count chosen in the
 * tag list multiplies that total on screen and in the submitted order, and commit() validates the
 * guests and contact fields before posting the order and opening the confirmation screen.
 */
package cn.pelvimex.kjyj.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.search.adapter.ConsumerListAdapter;
import cn.pelvimex.kjyj.ui.search.hotelpricecalendar.HotelDateConditionBean;
import cn.pelvimex.kjyj.ui.search.hotelpricecalendar.HotelItemConditionBean;
import cn.pelvimex.kjyj.ui.search.hotelpricecalendar.HotelPriceCalendarFragment;
import cn.pelvimex.kjyj.ui.search.hotelpricecalendar.NoteHotelOrder;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.EditUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.SpecialListView;

import com.gyf.barlibrary.ImmersionBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 酒店订单
 */

public class HotelOrderActivity extends BaseActivity implements HotelPriceCalendarFragment.FragmentInteraction {


    @BindView(R.id.hotel_order_label)
    TagFlowLayout mHotelOrderLabel;
    @BindView(R.id.hotel_order_room_list)
    TagFlowLayout mHotelOrderRoomList;
    @BindView(R.id.hotel_order_breakfast)
    TextView mHotelOrderBreakfast;
    @BindView(R.id.hotel_order_appropriate)
    TextView mHotelOrderAppropriate;
    @BindView(R.id.add_consumer)
    TextView mAddConsumer;
    @BindView(R.id.hotel_order_price)
    TextView mHotelOrderPrice;
    @BindView(R.id.start_date)
    TextView mStartDate;
    @BindView(R.id.end_date)
    TextView mEndDate;
    @BindView(R.id.hotel_total_price)
    TextView mHotelTotalPrice;
    @BindView(R.id.hotel_order_room)
    TextView mHotelOrderRoom;
    @BindView(R.id.hotel_order_im)
    ImageView mHotelOrderIm;
    @BindView(R.id.hotel_order_type)
    TextView mHotelOrderTypeName;
    @BindView(R.id.contact_et)
    EditText mContactEt;
    @BindView(R.id.contact_phone_et)
    EditText mContactPhoneEt;
    @BindView(R.id.contact_message_et)
    EditText mContactMessageEt;
    @BindView(R.id.hotel_submit)
    TextView mHotelOrderSubmit;
    @BindView(R.id.hotel_select_date)
    TextView mHotelOrderSelectDate;
    @BindView(R.id.hotel_order_date_select_ll)
    LinearLayout mHotelOrderSelect;
    @BindView(R.id.hotel_date_select_fragment)
    FrameLayout mHotelDateSelect;
    @BindView(R.id.price_average)
    TextView mHotelOrderaveragePrice;
    @BindView(R.id.consumer_list)
    SpecialListView mHotelConsumerList;

    private ImmersionBar mImmersionBar;
    private Subscription mNoteHotelOrderSubscription;

    private List<String> HotelLabelStringList = new ArrayList<>();
    /**
     * Labels for the room-count tags; the tag at position p stands for p + 1 rooms, so the list
     * allows 1 to 10.
     */
    private String[] hotelRooms = {"1间", "2间", "3间", "4间", "5间", "6间", "7间", "8间", "9间", "10间"};

    private ConsumerListAdapter consumerListAdapter;
    private TagAdapter tagAdapterType;

    /**
     * Room count from the tag list, 1 to 10; it multiplies totalPrice both in the total label and
     * in the submitted order price.
     */
    private int selectRooms = 1;

    /**
     * Toggled on each tap of the room label; true means the room-count list is expanded and the
     * arrow points up.
     */
    private boolean roomUp = false;
    /**
     * Check-in and check-out as yyyy-MM-dd strings; initData sets them to today and tomorrow, and
     * process() overwrites them with the calendar's choice before they are sent by commit().
     */
    private String startDate;
    private String endDate;
    private String hotelId;
    private String roomId;
    private boolean isPhoneFocuse;
    /**
     * Set by the contact-name focus listeners installed in initData.
     */
    private boolean isNameFocuse;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_new;
    }

    /**
     * The back arrow is the only id bound here, so any click simply closes the screen.
     */
    @OnClick(R.id.back)
    protected void onHotelOrderClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * HotelOrderRoomMsg and roomId must be read from the Intent before initData runs, because
     * initData and getHotelCondition read the room bean. fragmentManager must be set before any
     * setTabSelection call, including one from the bus subscription.
     */
    @Override
    protected void initView() {

        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        if (intent != null) {

            this.HotelOrderRoomMsg = (FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean) intent.getSerializableExtra("HotelOrderRoomMsg");
            this.hotelId = intent.getStringExtra("hotelId");
            this.roomId = HotelOrderRoomMsg.getRoomId();
        }
        initData();

        // Any NoteHotelOrder posted on the bus hides the calendar fragment, since index 1 only
        // runs hideFragments and commits. This subscription is unsubscribed in onDestroy.
        mNoteHotelOrderSubscription = RxBusNew.getDefault().toObservable(NoteHotelOrder.class)
                .subscribe(new Subscriber<NoteHotelOrder>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NoteHotelOrder noteHotelOrder) {
                        setTabSelection(1, null);
                    }
                });
    }

    /**
     * Starts the price-calendar request first so it can return while the room details, default
     * dates and contact fields are being filled in.
     */
    private void initData() {
        getHotelCondition();
        GlideUtils.getInstance().loadImage(this, HotelOrderRoomMsg.getPicture(), mHotelOrderIm, R.mipmap.default_icon450_450);
        mHotelOrderTypeName.setText(HotelOrderRoomMsg.getRoomName());

        boolean breakfast = HotelOrderRoomMsg.isBreakfast();
        if (breakfast) {
            mHotelOrderBreakfast.setText("早餐");
        } else {
            mHotelOrderBreakfast.setText("无早餐");
        }

        int appropriateNum = HotelOrderRoomMsg.getAppropriateNum();
        mHotelOrderAppropriate.setText("宜居" + appropriateNum + "人");
        final LayoutInflater mInflater = LayoutInflater.from(this);

        // Until dates are chosen this label shows the room's single-night price.
        mHotelOrderPrice.setText(DoubleToIntgerUtils.doubleTransIntger(HotelOrderRoomMsg.getPrice()));
        mHotelOrderRoom.setText("1间");

        // Only one room-count tag may be selected at a time.
        mHotelOrderRoomList.setMaxSelectCount(1);

        mHotelOrderRoomList.setAdapter(tagAdapterType = new TagAdapter<String>(hotelRooms) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView house_type = (TextView) mInflater
                        .inflate(R.layout.flowlayout_hotel_order_text, mHotelOrderRoomList, false);
                house_type.setText(s);
                return house_type;
            }

        });
        // Preselects the first tag ("1间") to match selectRooms = 1 and the "1间" label set just
        // above.
        tagAdapterType.setSelectedList(0);

        mHotelOrderRoomList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions are zero-based: tapping "3间" at position 2 gives selectRooms = 3, and
                // with totalPrice 288 the total label shows 864.
                selectRooms = position + 1;
                mHotelOrderRoom.setText(selectRooms + "间");
                mHotelTotalPrice.setText(DoubleToIntgerUtils.doubleTransIntger(totalPrice * selectRooms));
                return false;
            }
        });

        // Default stay of one night: start is now, end is start plus one day. Calendar.add rolls
        // over the month, so a start of 31 January gives an end of 1 February.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDate1 = new Date(System.currentTimeMillis());      //获取当前时间
        Calendar startcalendar = Calendar.getInstance();
        startcalendar.setTime(startDate1);
        Calendar endcalendar = Calendar.getInstance();
        endcalendar.setTime(startDate1);
        endcalendar.add(Calendar.DATE, 1);
        startDate = TimeFormatUtils.DateToString(startDate1);
        endDate = simpleDateFormat.format(endcalendar.getTime());
        // Before the calendar reports, the total is the one-night room price.
        this.totalPrice = HotelOrderRoomMsg.getPrice();
        mHotelTotalPrice.setText(DoubleToIntgerUtils.doubleTransIntger(totalPrice));

        // Calendar.MONTH is zero-based, hence the + 1; a 1 February end date is shown as "2月1日".
        mStartDate.setText((startcalendar.get(Calendar.MONTH) + 1) + "月" + startcalendar.get(Calendar.DATE) + "日");
        mEndDate.setText((endcalendar.get(Calendar.MONTH) + 1) + "月" + endcalendar.get(Calendar.DATE) + "日");

        //user
        User user = MApplication.getInstance().getUser_2();
        EditUtils.setEtFilter(mContactEt, 16);
        if (user != null) {
            // When the stored name equals the phone number, only the phone field is filled and the
            // name field stays empty. Both branches install the same focus listener.
            if (!user.name.equals(user.phone)) {
                mContactEt.setText(user.name);
                mContactPhoneEt.setText(user.phone);
                mContactEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        isNameFocuse = hasFocus;
                    }
                });

            } else {//名字也是手机号码,所以只设置手机号码
                mContactPhoneEt.setText(user.phone);
                mContactEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        isNameFocuse = hasFocus;
                    }
                });
            }
        }
    }

    /**
     * Per-date conditions from the last successful response; the date picker opens only when this
     * list is non-empty.
     */
    private ArrayList<HotelItemConditionBean> hotelItemConditionBeen = new ArrayList<>();

    /**
     * Asks for the room's date and price conditions. On api_code "0" it stores the returned amount
     * as maxMonthPeroid, which is passed to the calendar fragment, and fills the static price map
     * keyed by each entry's time. Any other code or a failure leaves the list empty, so tapping
     * the date row only shows a toast.
     */
    private void getHotelCondition() {
        NetUtils<BaseObjectModel<HotelDateConditionBean>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().getHotelCondition(HotelOrderRoomMsg.getRoomId(), 1),
                new ResponseCallBack<BaseObjectModel<HotelDateConditionBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<HotelDateConditionBean> objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            maxMonthPeroid = objectModel.getData().getAmount();

                            for (int i = 0; i < objectModel.getData().getDateAndPrices().size(); i++) {

                                // put replaces any earlier price stored under the same date key.
                                mDatePriceMap2.put(objectModel.getData().getDateAndPrices().get(i).getTime(), objectModel.getData().getDateAndPrices().get(i).getPrice());
                            }
                            hotelItemConditionBeen = (ArrayList) objectModel.getData().getDateAndPrices();
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }


    @OnClick({R.id.hotel_order_room, R.id.hotel_order_date_select_ll, R.id.add_consumer, R.id.contact_et, R.id.contact_phone_et, R.id.contact_message_et, R.id.hotel_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotel_order_room:
                // Each tap flips roomUp and swaps the bottom arrow. setBounds is required because
                // setCompoundDrawables draws with the drawable's own bounds.
                roomUp = !roomUp;
                if (roomUp) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_hotel_order_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mHotelOrderRoom.setCompoundDrawables(null, null, null, drawable);
                    mHotelOrderRoomList.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_hotel_order_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mHotelOrderRoom.setCompoundDrawables(null, null, null, drawable);
                    mHotelOrderRoomList.setVisibility(View.GONE);
                }
                break;
            case R.id.hotel_order_date_select_ll:
                // The calendar needs the per-date list, so it is shown only after
                // getHotelCondition has delivered entries.
                if (hotelItemConditionBeen != null && hotelItemConditionBeen.size() > 0) {
                    setTabSelection(0, hotelItemConditionBeen);
                } else {
                    ToastUtils.init(this).show("暂无合适的日期选择");
                }
                break;
            case R.id.add_consumer:
                if (LoginUtils.isLogined()) {
                    String userStrings = "";
                    // Joins the selected guest ids with commas, e.g. ids a and b become "a,b", and
                    // passes them to AddConsumerActivity. The result returns through
                    // onActivityResult with request code 1007.
                    for (UsualUser usualUser : users) {
                        if (TextUtils.isEmpty(userStrings)) {
                            userStrings = usualUser.id;
                        } else {
                            userStrings = userStrings + "," + usualUser.id;
                        }
                    }
                    startActivityForResult(new Intent(this, AddConsumerActivity.class)
                            .putExtra("userIds",
                                    userStrings), 1007);
                } else {
                    // Adding guests requires login, so anonymous users are sent to the login
                    // screen instead.
                    startActivity(new Intent(this, LoginActivity.class)
                            .putExtra("openType", 1));
                }
                break;
            case R.id.contact_et:
                // Each contact field is made focusable, focused and given the soft keyboard when
                // tapped.
                mContactEt.setFocusable(true);
                mContactEt.setFocusableInTouchMode(true);
                mContactEt.requestFocus();
                openSoftKeyboard(mContactEt);
                break;
            case R.id.contact_phone_et:
                mContactPhoneEt.setFocusable(true);
                mContactPhoneEt.setFocusableInTouchMode(true);
                mContactPhoneEt.requestFocus();
                openSoftKeyboard(mContactPhoneEt);
                break;
            case R.id.contact_message_et:
                mContactMessageEt.setFocusable(true);
                mContactMessageEt.setFocusableInTouchMode(true);
                mContactMessageEt.requestFocus();
                openSoftKeyboard(mContactMessageEt);
                break;
            case R.id.hotel_submit:
                commit();
                break;
        }
    }

    /**
     * The guest list returned for request 1007 replaces the current one rather than being appended
     * to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            boolean isinit = false;
            if (users == null) {
                users = new ArrayList<>();
            }
            // isinit becomes true only when users already held entries, which means an adapter was
            // set by an earlier result.
            if (users.size() > 0) {
                users.clear();
                isinit = true;
            }
            List<UsualUser> usualUsers = (List<UsualUser>) data.getSerializableExtra("users");
            users.addAll(usualUsers);

            // On the first non-empty result a new adapter is built over users. Later results
            // refill the same list and only notify the existing adapter.
            if (!isinit) {
                consumerListAdapter = new ConsumerListAdapter(this, users);
                mHotelConsumerList.setAdapter(consumerListAdapter);
                /**
                 * 旅客名单item的取消点击事件
                 */
                consumerListAdapter.setonChoose(new ConsumerListAdapter.OnClickCallBack() {
                    @Override
                    public void onChoose(int position) {
                        // Removing a guest edits users directly, which is also the list commit()
                        // validates and joins.
                        users.remove(position);
                        consumerListAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                consumerListAdapter.notifyDataSetChanged();
            }
        }
    }

    private FragmentManager fragmentManager;
    private HotelPriceCalendarFragment hotelPriceCalendarFragment;
    private FragmentTransaction transaction;
    /**
     * Defaults to 1 until getHotelCondition stores the amount from the response.
     */
    private int maxMonthPeroid = 1;

    /**
     * Static and public, so it is shared across instances and outlives this screen; keys are the
     * date entries' time strings and values are their prices.
     */
    public static Map<String, Double> mDatePriceMap2 = new HashMap<>();


    /**
     * Index 0 shows the calendar and any other index only hides it. The fragment is built once
     * with the first list passed in; later calls just show it again, so bean is ignored after
     * that. commitAllowingStateLoss lets a bus event commit even after the state has been saved,
     * without an IllegalStateException.
     */
    private void setTabSelection(int index, ArrayList<HotelItemConditionBean> bean) {
        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.share_dialog_enter, R.anim.share_dialog_exit, R.anim.share_dialog_enter, R.anim.share_dialog_exit);
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 如果hotelPriceCalendarFragment为空，则创建一个并添加到界面上
                if (hotelPriceCalendarFragment == null) {
                    hotelPriceCalendarFragment = HotelPriceCalendarFragment.newInstance(bean, maxMonthPeroid, "", null);
                    transaction.add(R.id.hotel_date_select_fragment, hotelPriceCalendarFragment);
                } else {
                    // 如果hotelPriceCalendarFragment不为空，则直接将它显示出来
                    transaction.show(hotelPriceCalendarFragment);
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private List<UsualUser> users = new ArrayList<>();

    /**
     * The checks run in order: guests, contact name, phone present, phone valid. The first one
     * that fails shows its toast and stops. The price sent is totalPrice * selectRooms, so a 500
     * stay with 2 rooms posts 1000.
     */
    private void commit() {
        if (users == null || users.size() == 0) {
            ToastUtils.init(this).show("请选择入住人");
        } else if (TextUtils.isEmpty(mContactEt.getText().toString().trim())) {
            ToastUtils.init(this).show("请填写联系人姓名");
        } else if (TextUtils.isEmpty(mContactPhoneEt.getText().toString().trim())) {
            ToastUtils.init(this).show("请填写联系电话");
        } else if (!StringUtils.isMobileNO(mContactPhoneEt.getText().toString().trim())) {
            showToast("请输入有效的联系电话");
        } else {
            String userStrings = "";
            for (UsualUser usualUser : users) {
                if (TextUtils.isEmpty(userStrings)) {
                    userStrings = usualUser.id;
                } else {
                    userStrings = userStrings + "," + usualUser.id;
                }
            }
            final NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
            netUtils.enqueue(NetworkRequest.getInstance().commitOrder(selectRooms, startDate, endDate,
                    mContactEt.getText().toString().trim(),
                    mContactPhoneEt.getText().toString().trim(),
                    mContactMessageEt.getText().toString().trim(),
                    totalPrice * selectRooms, userStrings,
                    HotelOrderRoomMsg.getRoomId()), new ResponseCallBack<BaseObjectModel<String>>() {
                @Override
                public void onResponseCallback(BaseObjectModel<String> objectModel) {
                    // On success the returned data is the order id handed to OrdercomfirmActivity,
                    // and this screen closes. Otherwise the server message is shown.
                    if (TextUtils.equals(objectModel.api_code, "0")) {
                        startActivity(new Intent(HotelOrderActivity.this, OrdercomfirmActivity.class)
                                .putExtra("orderid", objectModel.getData()));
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

    private Date startDate1;
    private Date endDate1;
    /**
     * Price of the whole stay for one room: the single-night price at first, then the calendar's
     * total.
     */
    private double totalPrice = 0;
    /**
     * Nights in the stay, recomputed in process(); it stays 1 if parsing the dates fails.
     */
    private int totalDays = 1;
    /**
     * Holds an empty bean until initView replaces it with the Intent's room.
     */
    private FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean HotelOrderRoomMsg = new FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean();


    /**
     * Callback from the calendar fragment with the chosen dates as yyyy-MM-dd and the stay's total
     * for one room. The label updates are posted with runOnUiThread, so they run on the main
     * thread wherever the callback is called from.
     */
    @Override
    public void process(final String startData, final String endData, final double totalPrice, final double chooseDatePrice) {

        this.startDate = startData;
        this.endDate = endData;
        this.totalPrice = totalPrice;
        this.totalPrice = totalPrice;

        // The total label's context is this activity, so it provides runOnUiThread.
        Activity activity = (Activity) mHotelTotalPrice.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHotelTotalPrice.setText(DoubleToIntgerUtils.doubleTransIntger(totalPrice * selectRooms));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");      //设置时间模板
                String dateStrstart = startData;
                startDate1 = null;
                try {
                    startDate1 = sdf.parse(dateStrstart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar startcalendar = Calendar.getInstance();
                startcalendar.setTime(startDate1);


                String dateStrend = endData;
                endDate1 = null;
                try {
                    endDate1 = sdf.parse(dateStrend);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar endcalendar = Calendar.getInstance();
                endcalendar.setTime(endDate1);

                mStartDate.setText((startcalendar.get(Calendar.MONTH) + 1) + "月" + startcalendar.get(Calendar.DATE) + "日");
                mEndDate.setText((endcalendar.get(Calendar.MONTH) + 1) + "月" + endcalendar.get(Calendar.DATE) + "日");


                try {
                    // Nights come from CommonUtils.daysBetween, and the "共N晚" label is updated
                    // only when that call succeeds.
                    totalDays = CommonUtils.daysBetween(startDate1, endDate1);
                    mHotelOrderSelectDate.setText("共" + totalDays + "晚");

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // For more than one night the price label shows the average with a "均¥" prefix,
                // e.g. 600 over 3 nights shows 200. A zero total leaves both labels unchanged. A
                // one-night stay shows the plain total with "¥".
                if (totalDays > 1) {
                    if (totalPrice != 0.0) {
                        mHotelOrderaveragePrice.setText("均¥");
                        double averagePrice = totalPrice / totalDays;
                        mHotelOrderPrice.setText("" + DoubleToIntgerUtils.formatDouble(averagePrice));
                    }
                } else {
                    mHotelOrderaveragePrice.setText("¥");
                    mHotelOrderPrice.setText(DoubleToIntgerUtils.doubleTransIntger(totalPrice));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the bus subscription so no further NoteHotelOrder events reach this finished
        // activity.
        if (mNoteHotelOrderSubscription != null && !mNoteHotelOrderSubscription.isUnsubscribed()) {
            mNoteHotelOrderSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Hides the calendar fragment if it has been created, so only the fragment chosen next stays
     * visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (hotelPriceCalendarFragment != null) {
            transaction.hide(hotelPriceCalendarFragment);
        }
    }

    /**
     * Asks the input method to show the keyboard for the given field with flags 0, meaning no
     * implicit or forced request.
     */
    private void openSoftKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 第二个参数可以传入0 和 InputMethodManager.SHOW_[IMPLICIT | FORCED]
        inputMethodManager.showSoftInput(editText, 0);
    }
}
