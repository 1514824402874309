/*
 * Lets the user book a hotel room passed in the launching Intent, then pay with points behind a
 * six-digit password or online through Alipay or WeChat. initView loads the account, which decides
 * whether points need identity verification first and which pay method starts selected, and it
 * loads the room's per-date prices into mDatePriceMap1 and hotelItemConditionBeen, which the
 * calendar fragment and process() read. The user's choices build up in fields: dates, stay total,
 * room count, guests, contact and payType. commit() reads those fields to create the order on the
 * server, then starts the matching payment flow. The back key or an RxBus NoteHotelOrder event
 * hides the calendar, and onDestroy clears the shared map and the subscription.
 */
package cn.pelvimex.kjyj.ui.jiafen.hotel;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.GoodsHandleResult;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.OwnerSure;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafen.chooseliveperson.ChooseLivePersonActivity;
import cn.pelvimex.kjyj.ui.jiafen.hotelbean.CreatOrderBean;
import cn.pelvimex.kjyj.ui.jiafen.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.ChildAccount;
import cn.pelvimex.kjyj.ui.search.adapter.ConsumerListAdapter;
import cn.pelvimex.kjyj.ui.search.hotelpricecalendar.HotelDateConditionBean;
import cn.pelvimex.kjyj.ui.search.hotelpricecalendar.HotelItemConditionBean;
import cn.pelvimex.kjyj.ui.search.hotelpricecalendar.HotelPriceCalendarFragment;
import cn.pelvimex.kjyj.ui.search.hotelpricecalendar.NoteHotelOrder;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.common.UserPrivateMothodUtils;
import cn.pelvimex.kjyj.view.AmountView;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
 * Implements FragmentInteraction so the embedded price calendar can hand the chosen dates and
 * one-room stay total back through process(), which updates both the fields and the labels.
 */
public class HotelOrderWithJiaFenActivity extends BaseActivity implements HotelPriceCalendarFragment.FragmentInteraction {
    private static int HOTEL_ORDER_ACCOUNT = 300;
    @BindView(R.id.hotel_order_im)
    ImageView hotelOrderIm;
    @BindView(R.id.hotel_order_type)
    TextView hotelOrderType;
    @BindView(R.id.hotel_order_bottom)
    LinearLayout hotelOrderBottom;
    @BindView(R.id.activity_hotel_order_with_jia_fen)
    RelativeLayout activityHotelOrderWithJiaFen;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.btn_to_pay)
    TextView btnToPay;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_time_choose_show)
    TextView tvTimeChooseShow;
    @BindView(R.id.tv_time_choose_rt)
    RelativeLayout tvTimeChooseRt;
    @BindView(R.id.jifen_right_top)
    ImageView jifenRightTop;
    @BindView(R.id.rt_jiafen_pay)
    RelativeLayout rtJiafenPay;
    @BindView(R.id.wechat_right_top)
    ImageView wechatRightTop;
    @BindView(R.id.rt_wechat_pay)
    RelativeLayout rtWechatPay;
    @BindView(R.id.hotel_date_select_fragment)
    FrameLayout hotelDateSelectFragment;
    @BindView(R.id.live_person_show)
    TextView livePersonShow;
    @BindView(R.id.live_person_rt)
    RelativeLayout livePersonRt;
    @BindView(R.id.tv_connect_person_show)
    TextView tvConnectPersonShow;
    @BindView(R.id.tv_connect_person_rt)
    RelativeLayout tvConnectPersonRt;
    @BindView(R.id.user_jiafen_total_show)
    TextView userJiafenTotalShow;
    @BindView(R.id.user_suggestion)
    EditText userSuggestion;
    @BindView(R.id.commit_hint_img)
    ImageView commitHintImg;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.hotel_item_money)
    TextView hotelItemMoney;
    @BindView(R.id.ali_right_top)
    ImageView aliRightTop;
    @BindView(R.id.rt_ali_pay)
    RelativeLayout rtAliPay;
    private boolean roomUp = false;
    /**
     * Guests returned by ChooseLivePersonActivity. Each guest result replaces the whole list. Its
     * ids are joined with commas for the order, and its first entry becomes the default contact.
     */
    private List<UsualUser> users = new ArrayList<>();
    /**
     * Contact list. Only index 0 is ever read, for the displayed name and the phone number sent
     * with the order. A new guest selection overwrites it with the first guest.
     */
    private List<UsualUser> usersConnects = new ArrayList<>();
    /**
     * Created lazily on the first tap of the date row, then only shown or hidden. It stays null
     * until then, which onBackPressed checks.
     */
    private HotelPriceCalendarFragment hotelPriceCalendarFragment;
    private ImmersionBar mImmersionBar;
    private Subscription noteHotelOrderSubscription;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Per-date price list from getHotelCondition. It is empty until that response arrives, so the
     * date row shows a "searching" toast instead of opening the calendar.
     */
    private ArrayList<HotelItemConditionBean> hotelItemConditionBeen = new ArrayList<>();
    /**
     * Server-provided amount from getHotelCondition, passed to the calendar's newInstance together
     * with maxTime.
     */
    private int maxMonthPeroid = 1;
    /**
     * Stay dates as yyyy-MM-dd strings. initDate defaults them to today and tomorrow, process()
     * replaces them, and commit() sends them.
     */
    private String startDate;
    private String endDate;
    private String maxTime;
    /**
     * Stay total for one room. It starts at the room's list price, is replaced by the first date
     * price when conditions load, and then by each calendar total.
     */
    private double totalPrice = 0;
    private int totalDays = 1;
    /**
     * Replaced in initDate by the "HotelOrderRoomMsg" extra. Its id, picture, name and price drive
     * the page and the order request.
     */
    private FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean hotelOrderRoomMsg = new FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean();
    /**
     * Room count reported by AmountView. It multiplies totalPrice into allmoney.
     */
    private int selectRooms = 1;
    private String hotelId;
    private String roomId;
    /**
     * Records which picker was opened last. onActivityResult accepts a result only when this
     * matches the request code, so a stale result for the other picker is ignored.
     */
    private int chooseType = 0;//0---住人;1---联系人
    /**
     * Static map from date string to that day's price bean, filled by getHotelCondition and read
     * by process(). Because it is static, every instance of this page shares it, so onDestroy
     * empties it.
     */
    public static Map<String, HotelItemConditionBean> mDatePriceMap1 = new HashMap<>();
    private Date startDate1, endDate1;
    /**
     * Unlike payType, these flags are not changed or read anywhere in the code shown.
     */
    private boolean isAggreementJFpay = true;
    private boolean useJiaFen = true;
    private boolean isMyProject = true;
    /**
     * Current pay method. It starts at points, but the account response reassigns it through
     * choosePayTypeBgChange: points when verified, WeChat when not.
     */
    private int payType = 2;//1:微信;2:积分；0:支付宝
    private double discount = 0;
    /**
     * Request codes for the guest and contact pickers, matched in onActivityResult together with
     * chooseType.
     */
    private int HOTEL_CHOOSE_LIVE_PERSON = 1007;
    private int HOTEL_CHOOSE_CONNECT_PERSON = 1008;
    /**
     * Id list used only by commitKjOrdter. The picker launch and commit() each build a local list
     * of their own.
     */
    String orderHotelTouristsStr = "";
    /**
     * Amount shown as the order total and sent for points orders. It always equals totalPrice ×
     * selectRooms after any change, e.g. 298 × 2 rooms = 596.
     */
    private double allmoney;
    /*支付二级界面的参数*/
    private double userScore, reduceMoneyNum, jiafenRealPayNum;
    /**
     * The room's list price captured in initDate. It seeds allmoney before any calendar choice.
     */
    private double itemPrice;
    private ConsumerListAdapter consumerListAdapter;
    private int status;

    /**
     * ButterKnife routes clicks on every listed view here. The three pay rows only change the
     * selection and icons. The pay button either asks for verification or submits, and the person
     * rows require a login.
     */
    @OnClick({R.id.back, R.id.rt_wechat_pay, R.id.rt_jiafen_pay, R.id.user_jiafen_total_show, R.id.btn_to_pay, R.id.tv_time_choose_rt, R.id.live_person_rt, R.id.tv_connect_person_rt, R.id.rt_ali_pay})
    protected void onHotelOrderWithJiaFenClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.rt_wechat_pay://微信支付
                // Each pay row first swaps the currency icons (RMB for WeChat and Alipay, points
                // icons for points) and reprints the total, then choosePayTypeBgChange sets
                // payType.
                moneyImgChange(false);
                choosePayTypeBgChange(rtWechatPay);
                break;
            case R.id.rt_ali_pay://支付宝支付
                moneyImgChange(false);
                choosePayTypeBgChange(rtAliPay);
                break;
            case R.id.rt_jiafen_pay://积分支付
                moneyImgChange(true);
                choosePayTypeBgChange(rtJiafenPay);
                break;
            // The "去认证" label is visible only while the account is unverified, so tapping it opens
            // the verification dialog.
            case R.id.user_jiafen_total_show://去认证
                toCertify();
                break;
            case R.id.btn_to_pay://去支付
                // Only the points method needs verification. If approveStatus is still false,
                // because the account is unverified or not loaded yet, the verification dialog
                // opens instead of submitting. WeChat and Alipay go straight to commit.
                if (payType == 2 && !approveStatus) {
                    toCertify();
                } else {
                    // Submission is gated by CommonUtils.isFastClick, and commit() only runs when
                    // it returns true.
                    if (CommonUtils.isFastClick()) {
                        commit();
                    }
                }
                break;
            case R.id.tv_time_choose_rt://时间选择
                // Opening the calendar needs the loaded price list, because the first
                // setTabSelection(0) builds the fragment from it. Later calls reuse the fragment
                // already built.
                if (hotelItemConditionBeen != null && hotelItemConditionBeen.size() > 0) {
                    setTabSelection(0, hotelItemConditionBeen);
                }else {
                    ToastUtils.init(this).show("房型搜索中~");
                }


                break;
            case R.id.live_person_rt://住人人选择
                if (LoginUtils.isLogined()) {
                    // chooseType is set before launching so the result handler can tell this guest
                    // result from a contact result.
                    chooseType = 0;
                    String orderHotelTouristsStr = "";
                    // The picker receives the current guest ids joined with commas and their
                    // count. For example, guests with ids 7 and 9 give "7,9" and 2.
                    int chooseUserSize = users.size();
                    for (UsualUser u : users) {
                        if (TextUtils.isEmpty(orderHotelTouristsStr)) {
                            orderHotelTouristsStr = u.id;
                        } else {
                            orderHotelTouristsStr += "," + u.id;
                        }
                    }
                    startActivityForResult(new Intent(this, ChooseLivePersonActivity.class)
                            .putExtra("userIds", orderHotelTouristsStr).putExtra("chooseUserSize", chooseUserSize), HOTEL_CHOOSE_LIVE_PERSON);
                } else {
                    // Guests and contacts need a login. The LoginActivity opened here gets
                    // openType 1, and refreshLogin reloads the account afterwards.
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.tv_connect_person_rt://联系人选择
                if (LoginUtils.isLogined()) {
                    // Contact mode passes chooseType instead of a guest count, so the picker gets
                    // the mode flag together with the current contact id string.
                    chooseType = 1;
                    String orderHotelTouristsStr = "";
                    if (usersConnects.size() == 0) {
                        orderHotelTouristsStr = "";
                    } else {
                        orderHotelTouristsStr += "," + usersConnects.get(0).id;
                    }
                    startActivityForResult(new Intent(this, ChooseLivePersonActivity.class)
                            .putExtra("userIds", orderHotelTouristsStr).putExtra("chooseType", chooseType), HOTEL_CHOOSE_CONNECT_PERSON);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;

        }
    }

    /**
     * Changes payType on the order page, highlights the chosen row, shows its corner badge and
     * resets the other two rows. A view id other than the three pay rows leaves everything
     * unchanged.
     */
    private void choosePayTypeBgChange(View view) {
        switch (view.getId()) {
            case R.id.rt_wechat_pay://微信支付
                rtWechatPay.setBackgroundResource(R.drawable.rectrg_travel_mode_select);
                rtJiafenPay.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                rtAliPay.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                wechatRightTop.setVisibility(View.VISIBLE);
                jifenRightTop.setVisibility(View.GONE);
                aliRightTop.setVisibility(View.GONE);
                payType = 1;
                break;
            case R.id.rt_ali_pay://支付宝支付
                rtAliPay.setBackgroundResource(R.drawable.rectrg_travel_mode_select);
                rtJiafenPay.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                rtWechatPay.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                aliRightTop.setVisibility(View.VISIBLE);
                wechatRightTop.setVisibility(View.GONE);
                jifenRightTop.setVisibility(View.GONE);
                payType = 0;
                break;
            case R.id.rt_jiafen_pay://积分支付
                rtJiafenPay.setBackgroundResource(R.drawable.rectrg_travel_mode_select);
                rtWechatPay.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                rtAliPay.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                jifenRightTop.setVisibility(View.VISIBLE);
                wechatRightTop.setVisibility(View.GONE);
                aliRightTop.setVisibility(View.GONE);
                payType = 2;
                break;
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_with_jia_fen;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_huise).statusBarDarkFont(true).init();//状态栏字体是深色，不写默认为亮色
        }
        // Until this answers, approveStatus is false and payType keeps its default of 2. A fast
        // tap on pay therefore opens the verification dialog.
        getAccountInfo();
        initDate();
        // The subscription is kept so onDestroy can unsubscribe it. Each NoteHotelOrder event
        // calls setTabSelection(1), which only hides the calendar.
        noteHotelOrderSubscription = RxBusNew.getDefault().toObservable(NoteHotelOrder.class).subscribe(new Subscriber<NoteHotelOrder>() {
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

    private void initDate() {
        // fragmentManager must be set here, before any setTabSelection call, because that method
        // begins its transaction on this field.
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        if (intent != null) {
            // The room extra is required: the lines below call its getters with no null check.
            hotelOrderRoomMsg = (FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean) intent.getSerializableExtra("HotelOrderRoomMsg");
            hotelId = intent.getStringExtra("hotelId");
            roomId = hotelOrderRoomMsg.getRoomId();
        }
        // Fires the asynchronous price request. Its response arrives after the defaults below are
        // drawn and then overwrites totalPrice and the total label.
        getHotelCondition();
        GlideUtils.getInstance().loadImage(HotelOrderWithJiaFenActivity.this, hotelOrderRoomMsg.getPicture(),
                hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);
        hotelItemMoney.setText(DoubleToIntgerUtils.doubleTransIntger(hotelOrderRoomMsg.getPrice()));
        hotelOrderType.setText(hotelOrderRoomMsg.getRoomName());
        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Defaults the stay to one night starting now. Calendar.add moves across month ends, so
        // the last day of a month is followed by the 1st of the next month.
        startDate1 = new Date(System.currentTimeMillis());//现在的日期
        Calendar startcalendar = Calendar.getInstance();
        startcalendar.setTime(startDate1);//将获取到的日期放到Calendar中
        Calendar endcalendar = Calendar.getInstance();
        endcalendar.setTime(startDate1);
        endcalendar.add(Calendar.DATE, 1);
        startDate = TimeFormatUtils.DateToString(startDate1);
        endDate = format.format(endcalendar.getTime());
        // With one room, totalPrice, itemPrice and allmoney all start at the room's list price. Of
        // the repeated setText calls on the total label, the last one is what shows.
        totalPrice = hotelOrderRoomMsg.getPrice();
        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.doubleTransIntger(totalPrice));
        itemPrice = hotelOrderRoomMsg.getPrice();
        allmoney = itemPrice;
        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.doubleTransIntger(allmoney));
        // Calendar.MONTH counts from zero, hence the +1 on both dates. The label reads as "start
        // month/day 至 end month/day", e.g. 3月5日至3月6日.
        tvTimeChooseShow.setText(startcalendar.get(Calendar.MONTH) + 1 + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日" + "至" + (endcalendar.get(Calendar.MONTH) + 1) + "月" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");
        // Gives AmountView the value 20 through setGoods_storage before its change listener is
        // attached.
        amountView.setGoods_storage(20);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Each count change recomputes the total from the current stay total. For example,
                // 450 for the stay with 3 rooms shows 1350.
                selectRooms = amount;
                allmoney = totalPrice * selectRooms;
                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.doubleTransIntger(allmoney));
            }
        });
        userSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint image over the remark box is visible only while the box is empty.
                if (s.length() > 0) {
                    commitHintImg.setVisibility(View.GONE);
                } else {
                    commitHintImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HOTEL_CHOOSE_LIVE_PERSON && resultCode == RESULT_OK && chooseType == 0) {
            if (users == null) {
                users = new ArrayList<>();
            }
            // A new guest result replaces the earlier guests rather than adding to them.
            if (users.size() > 0) {
                users.clear();
            }
            List<UsualUser> usualUsers = (List<UsualUser>) data.getSerializableExtra("users");
            users.addAll(usualUsers);
            int size = users.size();
            // An empty selection blanks both the guest and contact labels and stops before the
            // name building below.
            if (size == 0) {
                livePersonShow.setText("");
                tvConnectPersonShow.setText("");
                return;
            }
            if (size == 0) {
                return;
            }
            List<String> nameStrs = new ArrayList<>();
            if (nameStrs.size() > 0) {
                nameStrs.clear();
            }
            // Names are gathered in selection order. That order decides which names show and which
            // guest becomes the contact.
            for (int i = 0; i < size; i++) {
                nameStrs.add(users.get(i).userName);
            }
            // With more than three guests, only the first two names go to listToString, followed
            // by 等 and the count. For example, five guests show the two leading names then 等5人.
            if (size > 3) {
                String allNamesStr = HotelOrderWithJiaFenActivity.this.listToString(nameStrs.subList(0, 2), '／');
                livePersonShow.setText(allNamesStr + "等" + size + "人");
            } else {
                String allNamesStr = HotelOrderWithJiaFenActivity.this.listToString(nameStrs, '／');
                livePersonShow.setText(allNamesStr);
            }
            if (usersConnects.size() > 0) {
                usersConnects.clear();
            }
            // Choosing guests always resets the contact to the first guest, replacing any contact
            // picked earlier.
            usersConnects.add(users.get(0));
            tvConnectPersonShow.setText(usersConnects.get(0).userName);
        }
        if (requestCode == HOTEL_CHOOSE_CONNECT_PERSON && resultCode == RESULT_OK && chooseType == 1) {
            if (usersConnects == null) {
                usersConnects = new ArrayList<>();
            }
            if (usersConnects.size() > 0) {
                usersConnects.clear();
            }
            List<UsualUser> usualUsers = (List<UsualUser>) data.getSerializableExtra("users");
            // The contact result replaces the list. Only its first entry is shown, and only that
            // entry's phone is used at submit.
            usersConnects.addAll(usualUsers);
            int size = usersConnects.size();
            if (size != 0) {
                tvConnectPersonShow.setText(usersConnects.get(0).userName);
            }
        }
    }

    @Override
    public void process(final String startDate, final String endDate, final double totalPrice) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalPrice = totalPrice;
        // The label's context is this activity, so the update is posted through its runOnUiThread.
        Activity activity = (Activity) tvOrderTotalMoneyShow.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The current room count is applied, e.g. a 2-night total of 600 with 2 rooms
                // shows 1200.
                allmoney = totalPrice * selectRooms;
                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.doubleTransIntger(allmoney));
                // The unit price shown is the first night's price looked up in mDatePriceMap1, so
                // startDate must match a key stored by getHotelCondition.
                double itemprice = mDatePriceMap1.get(startDate).getPrice();
                hotelItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(itemprice));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                startDate1 = null;
                try {
                    startDate1 = sdf.parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar startcalendar = Calendar.getInstance();
                startcalendar.setTime(startDate1);//将获取到的日期放到Calendar中
                endDate1 = null;
                try {
                    endDate1 = sdf.parse(endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar endcalendar = Calendar.getInstance();
                endcalendar.setTime(endDate1);
                // Uses the same month/day label format as initDate, now built from the dates the
                // calendar chose.
                tvTimeChooseShow.setText(startcalendar.get(Calendar.MONTH) + 1 + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日" + "至" + (endcalendar.get(Calendar.MONTH) + 1) + "月" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");
            }
        });
    }


    @Override
    protected void refreshLogin() {
        getAccountInfo();
    }

    @Override
    public void onBackPressed() {
        if (hotelPriceCalendarFragment != null) {
            if (hotelPriceCalendarFragment.isVisible()) {
                setTabSelection(1, null);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void getHotelCondition() {
        // Loads the room's date and price conditions for roomId with the flag 1. Only an api_code
        // of "0" is used; other codes and network failures change nothing.
        NetUtils<BaseObjectModel<HotelDateConditionBean>> netUtils = new NetUtils<BaseObjectModel<HotelDateConditionBean>>(HotelOrderWithJiaFenActivity.this);
        netUtils.enqueue(NetworkRequest.getInstance().getHotelCondition(hotelOrderRoomMsg.getRoomId(), 1), new ResponseCallBack<BaseObjectModel<HotelDateConditionBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelDateConditionBean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    maxMonthPeroid = objectModel.getData().getAmount();
                    maxTime = objectModel.getData().getMaxTime();
                    List<HotelItemConditionBean> dateAndPrices = objectModel.getData().getDateAndPrices();
                    int size = dateAndPrices.size();
                    // The first date's price becomes the stay total and is shown with two
                    // decimals. An empty list shows 0 and leaves totalPrice unchanged.
                    if (size>0){
                        totalPrice=dateAndPrices.get(0).getPrice();
                        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                    }else {
                        tvOrderTotalMoneyShow.setText(0+"");
                    }
                    for (int i = 0; i < size; i++) {
                        // Keyed by each bean's getTime() string. If a date appears twice, the
                        // later bean wins.
                        mDatePriceMap1.put(dateAndPrices.get(i).getTime(), dateAndPrices.get(i));
                    }
                    // This list gates the date row and is handed to the calendar when it is first
                    // created.
                    hotelItemConditionBeen = (ArrayList<HotelItemConditionBean>) dateAndPrices;
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * 支付入住人调用
     */

    private void showPasswordDialog(final String orderId, final double price) {
        // The order already exists when this dialog shows. Closing it without paying therefore
        // opens HotelOrderWaitConFirmActivity with flag "close" and the order id. Finishing the
        // password entry pays through JiaFenPayNewBack.
        NiceDialog.init().setLayoutId(R.layout.jiafen_pay_password_layout).setConvertListener(new ViewConvertListener() {

            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView jiafen_show = holder.getView(R.id.jiafen_show_dialog);
                jiafen_show.setText(price + "");
                holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(HotelOrderWithJiaFenActivity.this, HotelOrderWaitConFirmActivity.class).putExtra("flag", "close").putExtra("orderid", orderId));
                        dialog.dismiss();
                    }
                });
                final TextView pay_hint_show = holder.getView(R.id.dialog_error_hint);
                final ImageView pay_hint_img = holder.getView(R.id.dialog_error_hint_img);
                final GridPasswordView pswView = (GridPasswordView) holder.getView(R.id.pswView);
                // The password view is passed to UserPrivateMothodUtils.setObjectFunction 100 ms
                // after the dialog builds it. Any exception is printed and the dialog keeps
                // working.
                pswView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserPrivateMothodUtils.setObjectFunction(pswView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);
                pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(String psw) {
                        // Once the user deletes digits after a failed attempt, the earlier error
                        // hint is hidden again.
                        if (psw.length() < 6) {
                            pay_hint_show.setVisibility(View.GONE);
                            pay_hint_img.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onInputFinish(final String password) {
                        // Sends the order id and the entered password, with two empty strings for
                        // the remaining arguments.
                        RetrofitService.JiaFenPayNewBack(orderId, password, "", "").subscribe(new RxSubscribe<PayResultBean>(HotelOrderWithJiaFenActivity.this) {
                            @Override
                            protected void _onNext(PayResultBean payResultBean) {
                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                    String priceText = payResultBean.getApi_data().getPrice() + "";
                                    String orderIdText = payResultBean.getApi_data().getOrderId();

                                    // The payment details are stored in MApplication before
                                    // PayResultActivity opens: payHotleOrGoodsOrAct 0 and jiafen
                                    // true.
                                    MerchantPayParams params = new MerchantPayParams();
                                    params.orderId = orderIdText;
                                    params.price = payResultBean.getApi_data().getPrice();
                                    params.payHotleOrGoodsOrAct = 0;
                                    params.creatOrder = true;
                                    params.jiafen = true;
                                    MApplication.getInstance().setMerchantPayParams(params);
                                    // The result page also gets price, order id, jiafen 0 and
                                    // payHotleOrGoods 0 as extras. The dialog and this page then
                                    // close, so back does not return to a paid order.
                                    startActivity(new Intent(HotelOrderWithJiaFenActivity.this, PayResultActivity.class).putExtra("price", priceText).putExtra("orderid", orderIdText).putExtra("jiafen", 0).putExtra("payHotleOrGoods", 0));
                                    dialog.dismiss();
                                    finish();
                                } else {
                                    // A non-zero api_code shows the server message inside the
                                    // dialog, which stays open for another attempt.
                                    pay_hint_show.setVisibility(View.VISIBLE);
                                    pay_hint_img.setVisibility(View.VISIBLE);
                                    pay_hint_show.setText(payResultBean.getApi_message());
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
                    }
                });
            }
        }).setWidth(300).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
    }

    /**
     * Toggle state for "save query password" in the verification dialog. It is a field so the
     * dialog's click listener and its success callback can share it.
     */
    boolean isSelect;

    private void toCertify() {
        // Verification dialog asking for real name, ID number and query password. The inputs are
        // checked in that order, and the first failure shows a toast and stops.
        NiceDialog.init().setLayoutId(R.layout.to_certified_fragment_dialog).setConvertListener(new ViewConvertListener() {

            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                final ImageView imageView = holder.getView(R.id.is_save_img);
                imageView.setImageResource(R.mipmap.see_jiafen_unselect);
                //是否保存密码
                holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSelect) {
                            imageView.setImageResource(R.mipmap.see_jiafen_unselect);
                        } else {
                            imageView.setImageResource(R.mipmap.see_jiafen_select);
                        }
                        isSelect = !isSelect;
                    }
                });

                holder.setOnClickListener(R.id.certif_cancel, new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                final EditText etName = (EditText) holder.getView(R.id.et_real_name);
                final EditText etIdcard = (EditText) holder.getView(R.id.et_idcard);
                final EditText etEnquirePwd = (EditText) holder.getView(R.id.et_enquire_pwd);
                holder.setOnClickListener(R.id.certif_sure, new View.OnClickListener() {//确定认证
                    @Override
                    public void onClick(View v) {
                        String etNameStr = etName.getText().toString();
                        if (TextUtils.isEmpty(etNameStr.trim())) {
                            showToast("请输入姓名");
                        } else {
                            String etIdcardStr = etIdcard.getText().toString();
                            if (TextUtils.isEmpty(etIdcardStr.trim())) {
                                showToast("请输入身份证号");
                            } else {
                                CertificateNo certificateNo = new CertificateNo();
                                // The ID number is run through CertificateNo, and a status message
                                // of "-1" is treated as invalid.
                                ResultDTO resultDTO = certificateNo.parseCertificateNo(etIdcardStr);
                                String statueMessage = resultDTO.getStatueMessage();
                                if ("-1".equals(statueMessage)) {
                                    showToast("身份证错误！");
                                } else {
                                    final String etEnquirePwdStr = etEnquirePwd.getText().toString();
                                    if (TextUtils.isEmpty(etEnquirePwdStr.trim())) {
                                        showToast("请输入查询密码");
                                    } else {
                                        // Sends name, ID number and query password to the server.
                                        // The server message is toasted whether or not
                                        // verification succeeded.
                                        RetrofitService.toCertify(etNameStr, etIdcardStr, etEnquirePwdStr).subscribe(new RxSubscribe<OwnerSure>(HotelOrderWithJiaFenActivity.this) {
                                            @Override
                                            protected void _onNext(final OwnerSure ownerSure) {
                                                String api_message = ownerSure.getApi_message();
                                                if (TextUtils.equals(ownerSure.getApi_code(), "0")) {
                                                    // When the toggle is on, the query password is saved
                                                    // in SharedPreferences under the current user's
                                                    // phone number as the key.
                                                    if (isSelect) {
                                                        String phone = MApplication.getInstance().getUser_2().phone;
                                                        SharedPreferencesUtils.setParam(HotelOrderWithJiaFenActivity.this, phone, etEnquirePwdStr);
                                                    }
                                                    // Reloading the account sets approveStatus and
                                                    // switches the selection to points, so the next tap
                                                    // on pay goes straight to submission.
                                                    getAccountInfo();
                                                    dialog.dismiss();
                                                }
                                                showToast(api_message);
                                            }

                                            @Override
                                            protected void _onError(String message) {

                                            }
                                        });
                                    }
                                }

                            }


                        }
                    }
                });
            }
        }).setWidth(300).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
    }

    private void commitKjOrdter() {
        // An alternative submission path using commitKjHotelOrder. It checks guests, contact and
        // phone the same way commit() does, then always asks for the points password.
        if (users == null || users.size() == 0) {
            ToastUtils.init(HotelOrderWithJiaFenActivity.this).show("请选择入住人");
        } else {
            int size = usersConnects.size();
            if (size == 0) {
                ToastUtils.init(HotelOrderWithJiaFenActivity.this).show("请选择联系人");
            } else {
                // The contact name sent is the first guest's name, while the phone is the
                // contact's phone.
                String connectuserName = users.get(0).userName;
                String connectphone = usersConnects.get(0).phone;

                if (!StringUtils.isMobileNO(connectphone)) {
                    showToast("请输入有效的联系电话");
                } else {
                    // Appends ids to the field orderHotelTouristsStr, which is not cleared at the
                    // start of this method.
                    for (UsualUser u : users) {
                        if (TextUtils.isEmpty(orderHotelTouristsStr)) {
                            orderHotelTouristsStr = u.id;
                        } else {
                            orderHotelTouristsStr += "," + u.id;
                        }
                    }
                    NetUtils<BaseObjectModel<CreatOrderBean>> netUtils = new NetUtils<BaseObjectModel<CreatOrderBean>>(HotelOrderWithJiaFenActivity.this, getString(R.string.tips_data_loading));
                    netUtils.enqueue(NetworkRequest.getInstance().commitKjHotelOrder(selectRooms, startDate, endDate, connectuserName, connectphone,
                            userSuggestion.getText().toString(), allmoney, orderHotelTouristsStr, hotelOrderRoomMsg.getRoomId(), payType), new ResponseCallBack<BaseObjectModel<CreatOrderBean>>() {
                        @Override
                        public void onResponseCallback(BaseObjectModel<CreatOrderBean> creatOrderBeanBaseObjectModel) {
                            if (TextUtils.equals(creatOrderBeanBaseObjectModel.api_code, "0")) {
                                CreatOrderBean data = creatOrderBeanBaseObjectModel.getData();
                                final String orderId = data.getOrderId();
                                double price = data.getPrice();
                                int payWay = data.getPayWay();

                                NiceDialog.init().setLayoutId(R.layout.jiafen_pay_password_layout).setConvertListener(new ViewConvertListener() {

                                    @Override
                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                        final TextView pay_hint_show = holder.getView(R.id.dialog_error_hint);
                                        final ImageView pay_hint_img = holder.getView(R.id.dialog_error_hint_img);

                                        holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        //密码框
                                        final GridPasswordView pswView = (GridPasswordView) holder.getView(R.id.pswView);
                                        pswView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    UserPrivateMothodUtils.setObjectFunction(pswView);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 100);
                                        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                                            @Override
                                            public void onTextChanged(String psw) {
                                                if (psw.length() < 6) {
                                                    pay_hint_show.setVisibility(View.GONE);
                                                    pay_hint_img.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onInputFinish(final String password) {
                                                // Pays the created order with the order id, 0, 2 and
                                                // the entered password. On success it stores
                                                // MApplication params and opens PayResultActivity
                                                // with no extras.
                                                RetrofitService.handleKjHotelOrderPay(orderId, 0, 2, password).subscribe(new RxSubscribe<GoodsHandleResult>(HotelOrderWithJiaFenActivity.this) {
                                                    @Override
                                                    protected void _onNext(final GoodsHandleResult goodsHandleResult) {
                                                        if (TextUtils.equals(goodsHandleResult.getApi_code(), "0")) {
                                                            double price = goodsHandleResult.getApi_data().getPrice();
                                                            MerchantPayParams params = new MerchantPayParams();
                                                            params.orderId = orderId;
                                                            params.price = price;
                                                            params.payHotleOrGoodsOrAct = 0;
                                                            params.creatOrder = true;
                                                            params.jiafen = true;
                                                            MApplication.getInstance().setMerchantPayParams(params);
                                                            startActivity(new Intent(HotelOrderWithJiaFenActivity.this, PayResultActivity.class));
                                                            finish();
                                                        } else {
                                                            ToastUtils.init(HotelOrderWithJiaFenActivity.this).show(goodsHandleResult.getApi_message());
                                                        }
                                                    }

                                                    @Override
                                                    protected void _onError(String message) {

                                                    }
                                                });
                                            }
                                        });
                                    }
                                }).setWidth(300).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());


                            } else {
                                showToast(creatOrderBeanBaseObjectModel.api_message);
                            }
                        }

                        @Override
                        public void onFailureCallback() {
                        }
                    });
                }

            }
        }
    }


    private void commit() {
        // Checks run in order: at least one guest, a contact, then a valid mobile number. Any
        // failure shows a toast and sends nothing.
        if (users == null || users.size() == 0) {
            ToastUtils.init(HotelOrderWithJiaFenActivity.this).show("请选择入住人");
        } else {
            int size = usersConnects.size();
            if (size == 0) {
                ToastUtils.init(HotelOrderWithJiaFenActivity.this).show("请选择联系人");
            } else {
                String connectuserName = users.get(0).userName;
                String connectphone = usersConnects.get(0).phone;

                if (!StringUtils.isMobileNO(connectphone)) {
                    showToast("请输入有效的联系电话");
                } else {
                    // A fresh comma list is built on every submit, e.g. ids 11 and 12 give
                    // "11,12".
                    String orderHotelTouristsStr = "";
                    for (UsualUser u : users) {
                        if (TextUtils.isEmpty(orderHotelTouristsStr)) {
                            orderHotelTouristsStr = u.id;
                        } else {
                            orderHotelTouristsStr += "," + u.id;
                        }
                    }
                    // For points, the order is created with allmoney, the remark text and two
                    // empty strings. The server's price is then shown in the password dialog,
                    // which completes the payment.
                    if (payType == 2) {
                        //使用积分支付
                        NetUtils<BaseObjectModel<CreatOrderBean>> netUtils = new NetUtils<BaseObjectModel<CreatOrderBean>>(HotelOrderWithJiaFenActivity.this, getString(R.string.tips_data_loading));
                        netUtils.enqueue(NetworkRequest.getInstance().commitHotelOrder(selectRooms, startDate, endDate, connectuserName, connectphone,
                                userSuggestion.getText().toString(), allmoney, orderHotelTouristsStr, hotelOrderRoomMsg.getRoomId(), payType, "", ""), new ResponseCallBack<BaseObjectModel<CreatOrderBean>>() {
                            @Override
                            public void onResponseCallback(BaseObjectModel<CreatOrderBean> creatOrderBeanBaseObjectModel) {
                                if (TextUtils.equals(creatOrderBeanBaseObjectModel.api_code, "0")) {
                                    CreatOrderBean data = creatOrderBeanBaseObjectModel.getData();
                                    final String orderId = data.getOrderId();
                                    double price = data.getPrice();
                                    showPasswordDialog(orderId, price);
                                } else {
                                    showToast(creatOrderBeanBaseObjectModel.api_message);
                                }
                            }

                            @Override
                            public void onFailureCallback() {
                            }
                        });
                    } else {
                        //在线支付，微信支付和支付宝支付
                        NetUtils<BaseObjectModel<CreatOrderBean>> netUtils = new NetUtils<BaseObjectModel<CreatOrderBean>>(HotelOrderWithJiaFenActivity.this, getString(R.string.tips_data_loading));
                        netUtils.enqueue(NetworkRequest.getInstance().commitHotelOrder(selectRooms, startDate, endDate, connectuserName, connectphone, " ",
                                totalPrice * selectRooms, orderHotelTouristsStr, hotelOrderRoomMsg.getRoomId(), payType, contractAccountId, jiaFenAccountType), new ResponseCallBack<BaseObjectModel<CreatOrderBean>>() {
                            @Override
                            public void onResponseCallback(BaseObjectModel<CreatOrderBean> creatOrderBeanBaseObjectModel) {
                                if (TextUtils.equals(creatOrderBeanBaseObjectModel.api_code, "0")) {
                                    CreatOrderBean data = creatOrderBeanBaseObjectModel.getData();
                                    int payWay = data.getPayWay();
                                    // The SDK is chosen by the payWay the server returns, not by
                                    // the local payType: 0 opens Alipay and 1 opens WeChat. Any
                                    // other value does nothing.
                                    switch (payWay) {
                                        case 0://支付宝支付
                                            alipay(data);
                                            break;
                                        case 1://微信支付
                                            wechat(data);
                                            break;
                                    }
                                } else {
                                    showToast(creatOrderBeanBaseObjectModel.api_message);
                                }
                            }

                            @Override
                            public void onFailureCallback() {
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * Verification status from the latest account response. It is false before that response
     * arrives.
     */
    private boolean approveStatus;
    /*账户分*/
    private double totalScore;
    /**
     * Passed to commitHotelOrder on the online-payment path.
     */
    private String contractAccountId;
    private String jiaFenAccountName;
    private String jiaFenAccountType;
    private ChildAccount accountMsg;

    private void getAccountInfo() {
        // Fetches the account. On success it records approveStatus, shows or hides the
        // verification prompt and resets the selected pay method. Other codes toast the server
        // message, and failures are ignored.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<BaseObjectModel<User>>(HotelOrderWithJiaFenActivity.this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> user) {
                if (TextUtils.equals(user.api_code, "0")) {
                    approveStatus = user.getData().approveStatus;
                    if (approveStatus) {
                        userJiafenTotalShow.setVisibility(View.GONE);
                        // Verified users default to points and unverified users default to WeChat.
                        // Every reload overrides a method the user picked by hand.
                        choosePayTypeBgChange(rtJiafenPay);
                    } else {
                        userJiafenTotalShow.setVisibility(View.VISIBLE);
                        userJiafenTotalShow.setText("去认证");
                        choosePayTypeBgChange(rtWechatPay);
                    }
                    // The application's current token is copied into the fetched User before
                    // setUser, so the stored user carries the session token.
                    String token = MApplication.getInstance().getToken();
                    User user22 = user.getData();
                    user22.token = token;
                    MApplication.getInstance().setUser(user22);
                } else {
                    showToast(user.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    private void alipay(final CreatOrderBean data) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread instead
        // of the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(HotelOrderWithJiaFenActivity.this);
                Map<String, String> result = payTask.payV2(data.getAlipay(), true);
                // Only a resultStatus of "9000" records the payment params and opens the result
                // page with price, order id and jiafen 1. Any other status leaves the user on this
                // page.
                if (result != null) {
                    if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                        MerchantPayParams params = new MerchantPayParams();
                        params.orderId = data.getOrderId();
                        params.price = data.getPrice();
                        params.payHotleOrGoodsOrAct = 0;
                        params.creatOrder = true;
                        params.jiafen = false;
                        MApplication.getInstance().setMerchantPayParams(params);
                        startActivity(new Intent(HotelOrderWithJiaFenActivity.this, PayResultActivity.class).putExtra("price", data.getPrice())
                                .putExtra("orderid", data.getOrderId()).putExtra("jiafen", 1));
                        finish();
                    }
                }
            }
        }).start();
    }


    private void wechat(CreatOrderBean data) {
        // The params are stored before the request because this method returns right after
        // sendReq, and nothing in this page receives the WeChat outcome.
        MerchantPayParams params = new MerchantPayParams();
        params.orderId = data.getOrderId();
        params.price = data.getPrice();
        params.payHotleOrGoodsOrAct = 0;
        params.creatOrder = true;
        params.jiafen = false;
        MApplication.getInstance().setMerchantPayParams(params);

        // Backslashes are stripped so the escaped JSON string parses with Gson. For example,
        // {\"appid\":...} becomes {"appid":...}.
        String wechatPayStr = data.wechatPay.replace("\\", "");
        Gson gson = new Gson();
        CreatOrderBean.wechatPay wechatPayInfo = gson.fromJson(wechatPayStr, CreatOrderBean.wechatPay.class);
        IWXAPI api = WXAPIFactory.createWXAPI(HotelOrderWithJiaFenActivity.this, null);
        api.registerApp("WECHAT_APP_ID");
        PayReq request = new PayReq();
        // Each PayReq field comes from the parsed server data, except packageValue, which the
        // WeChat SDK's app-pay request expects as the fixed "Sign=WXPay".
        request.appId = wechatPayInfo.appid;
        request.partnerId = wechatPayInfo.partnerid;
        request.prepayId = wechatPayInfo.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatPayInfo.noncestr;
        request.timeStamp = wechatPayInfo.timestamp;
        request.sign = wechatPayInfo.sign;
        api.sendReq(request);
    }

    @BindView(R.id.img_a)
    ImageView imgA;

    /**
     * Swaps the two currency icons between points and RMB, then reprints allmoney with two
     * decimals. initDate and the count listener use doubleTransIntger for the same label.
     */
    private void moneyImgChange(boolean isJiaFfen) {
        if (isJiaFfen) {
            imgA.setImageResource(R.mipmap.jifen_bule);
            imgMoneyTotal.setImageResource(R.mipmap.money_total);
        } else {
            imgA.setImageResource(R.mipmap.jifen_bule_rmb);
            imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
        }
        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(allmoney));
    }

    /**
     * Every call hides the calendar first. Index 0 then adds it on first use or shows it again,
     * and any other index leaves it hidden.
     */
    private void setTabSelection(int index, ArrayList<HotelItemConditionBean> list) {
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.share_dialog_enter, R.anim.share_dialog_exit, R.anim.share_dialog_enter, R.anim.share_dialog_exit);
        hideFragments(transaction);
        switch (index) {
            case 0:// 入住日期显示栏
                if (hotelPriceCalendarFragment == null) {
                    // The list and limits are passed only when the fragment is created. Later
                    // openings show the same instance with that first data.
                    hotelPriceCalendarFragment = HotelPriceCalendarFragment.newInstance(list, maxMonthPeroid,maxTime);
                    transaction.add(R.id.hotel_date_select_fragment, hotelPriceCalendarFragment);
                } else {
                    transaction.show(hotelPriceCalendarFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss does not throw if the activity's state is already saved. The
        // hide or show can then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Safe to call before the calendar exists: with a null fragment the transaction is left
     * unchanged.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (hotelPriceCalendarFragment != null) {
            transaction.hide(hotelPriceCalendarFragment);
        }
    }

    private void showPayTypeDialog() {
        // Bottom dialog that marks the current payType and shows totalScore as a balance. Tapping
        // a row sets payType and dismisses, without changing the page's pay rows or icons.
        NiceDialog.init().setLayoutId(R.layout.nicedialog_pay_type).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView scoreTotalShow = holder.getView(R.id.user_jiafen_total_show);
                String score = DoubleToIntgerUtils.doubleTransIntger(totalScore);
                scoreTotalShow.setText("余额" + score);
                RelativeLayout rt_jiafen = holder.getView(R.id.rt_jiafen_pay);
                ImageView imageView_jiafen = holder.getView(R.id.left_top_img_jiafen);
                RelativeLayout rt_ali = holder.getView(R.id.rt_ali_pay);
                ImageView imageView_ali = holder.getView(R.id.left_top_img_ali);
                RelativeLayout rt_wechat = holder.getView(R.id.rt_wechat_pay);
                ImageView imageView_wechat = holder.getView(R.id.left_top_img_wechat);
                // Each case highlights its own row with the selected background and badge, and
                // resets the other two rows to the plain background.
                switch (payType) {
                    case 0://支付宝支付
                        rt_ali.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_jiafen_bg));
                        imageView_ali.setVisibility(View.VISIBLE);
                        imageView_ali.setImageResource(R.mipmap.jiaob_selected);
                        rt_jiafen.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg));
                        imageView_jiafen.setVisibility(View.GONE);
                        rt_wechat.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg));
                        imageView_wechat.setVisibility(View.GONE);

                        break;
                    case 1://微信支付
                        rt_wechat.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_jiafen_bg));
                        imageView_wechat.setVisibility(View.VISIBLE);
                        imageView_wechat.setImageResource(R.mipmap.jiaob_selected);
                        rt_ali.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg));
                        imageView_ali.setVisibility(View.GONE);
                        rt_jiafen.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg));
                        imageView_jiafen.setVisibility(View.GONE);

                        break;
                    case 2://信用分支付
                        rt_jiafen.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_jiafen_bg));
                        imageView_jiafen.setVisibility(View.VISIBLE);
                        imageView_jiafen.setImageResource(R.mipmap.jiaob_selected);
                        rt_ali.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg));
                        imageView_ali.setVisibility(View.GONE);
                        rt_wechat.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg));
                        imageView_wechat.setVisibility(View.GONE);
                        break;
                }
                holder.setOnClickListener(R.id.tv_invest_jiafen, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(HotelOrderWithJiaFenActivity.this, JiaFenInvestActivity.class));
                    }
                });
                holder.setOnClickListener(R.id.rt_jiafen_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = 2;
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.rt_wechat_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = 1;
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.rt_ali_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = 0;
                        dialog.dismiss();
                    }
                });

            }
        }).setOutCancel(true).setShowBottom(true).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
    }

    /**
     * Animates a 100×100 copy of the image from the center of iv to a point one fifth across the
     * total label. The copy moves along a quadratic curve and is removed at the end. All
     * coordinates are relative to the root layout.
     */
    private void addCart(ImageView iv) {
        final ImageView goods = new ImageView(HotelOrderWithJiaFenActivity.this);
        goods.setImageDrawable(iv.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        activityHotelOrderWithJiaFen.addView(goods, params);

        //得到点击的坐标在整个容器的位置，因为属性动画也是在整个容器内进行的。
        int[] parentLocation = new int[2];
        // Window positions are made relative to the root layout, because the copy's translation is
        // measured inside that layout.
        activityHotelOrderWithJiaFen.getLocationInWindow(parentLocation);

        //找到点击view的位置
        int[] startLoc = new int[2];
        iv.getLocationInWindow(startLoc);

        //  找到目的控件的位置
        int[] endLoc = new int[2];
        tvOrderTotalMoneyShow.getLocationInWindow(endLoc);

        //计算出动画开始和结束的位置
        float startX = startLoc[0] - parentLocation[0] + iv.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + tvOrderTotalMoneyShow.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];

        Path path = new Path();
        // The control point lies halfway along x at the start height, so the copy first moves
        // sideways and then curves down or up to the target.
        path.moveTo(startX, startY);
        // 使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        mPathMeasure = new PathMeasure(path,false);


        // 属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // Runs for one second at a constant rate. Each value is a distance along the curve, from 0
        // to the path length.
        valueAnimator.setDuration(1000);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得出中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标。
                // mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                // Translation, not layout position, moves the copy, so the root layout is not
                // re-laid-out on each frame.
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The end listener is attached right after start() on the same thread, before any frame
        // runs, so the removal still fires.
        valueAnimator.start();
        // 动画结束后的一些操作
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                activityHotelOrderWithJiaFen.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Measures the current curve and is replaced on each addCart call. mCurrentPosition is reused
     * as the output buffer on every frame.
     */
    private PathMeasure mPathMeasure;
    /**
     * 贝塞尔曲线中间过程的点的坐标
     */
    private float[] mCurrentPosition = new float[2];


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (noteHotelOrderSubscription != null && !noteHotelOrderSubscription.isUnsubscribed()) {
            noteHotelOrderSubscription.unsubscribe();
        }
        if (mDatePriceMap1 != null && mDatePriceMap1.size() > 0) {
            mDatePriceMap1.clear();
        }

    }
}
