/*
 * Runs a hotel room booking screen: it takes the room from the launching Intent, loads the room's
 * bookable dates and prices, and lets the user pick dates (through the calendar fragment's process
 * callback), room count, guests, contact, coupon and payment method. Each of those changes calls
 * previewOrder. The server's preview response sets the displayed totals, the coupon, the payment
 * methods and payMoney. The pay button checks the form and submits the order with commit. The
 * payWay in the server's reply then picks the Alipay, WeChat, password or confirmation step.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.OwnerSure;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.kjadapter.HotelPayTypeChooseWithLocalAdapter;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.kjbeans.PreviewOrderBean;
import cn.pelvimex.kjyj.kjbeans.VipCardsWithLocal;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.chooseliveperson.ChooseLivePersonActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.goodsorderbean.CreatGoodsOrder;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.ChooseCouponListActivity;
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
import cn.pelvimex.kjyj.view.AmountPosthouseView;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;

/**
 * 默认进来取的是最新时间
 */
public class HotelOrderWithJiaFenActivity extends BaseActivity implements HotelPriceCalendarFragment.FragmentInteraction {

    /**
     * Shows the stay as "M月D日至M月D日". initDate writes it for the default range, getHotelCondition
     * writes it for a range passed in from search, and process writes it after a calendar pick.
     */
    @BindView(R.id.tv_time_choose_show)
    TextView tvTimeChooseShow;
    @BindView(R.id.hotel_item_money)
    TextView hotelItemMoney;
    @BindView(R.id.hotel_order_im)
    ImageView hotelOrderIm;
    @BindView(R.id.hotel_order_type)
    TextView hotelOrderType;
    /**
     * Room-count stepper. Its change listener in initDate copies the new amount into selectRooms
     * and asks for a fresh preview.
     */
    @BindView(R.id.amount_view)
    AmountPosthouseView amountView;
    @BindView(R.id.btn_to_pay)
    TextView btnToPay;
    /**
     * Bottom total. previewOrder fills it from payMoney, or with "0" when payMoney is zero or
     * below.
     */
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    /**
     * Container that setTabSelection adds the date calendar fragment into.
     */
    @BindView(R.id.hotel_date_select_fragment)
    FrameLayout hotelDateSelectFragment;
    @BindView(R.id.live_person_rt)
    RelativeLayout livePersonRt;
    @BindView(R.id.live_person_show)
    TextView livePersonShow;
    @BindView(R.id.tv_time_choose_rt)
    RelativeLayout tvTimeChooseRt;
    @BindView(R.id.tv_connect_person_rt)
    RelativeLayout tvConnectPersonRt;
    @BindView(R.id.tv_connect_person_show)
    TextView tvConnectPersonShow;
    @BindView(R.id.hotel_order_bottom)
    LinearLayout hotelOrderBottom;
    @BindView(R.id.user_suggestion)
    EditText userSuggestion;
    /**
     * Besides naming the chosen method, this label's text serves as the "payment chosen" check:
     * jiafenPayCheck refuses to submit while it is empty, and previewOrder empties it when the
     * server reports no pay way.
     */
    @BindView(R.id.tv_pay_choose_show)
    TextView tvPayChooseShow;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoneyTv;//入住费用
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;//减价
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.reduce_money)
    TextView reduceMoneyTv;//优惠券减免金额
    @BindView(R.id.tv_discounts_money_show)
    TextView tvDiscountsMoneyShow;//优惠
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoneyTv;//实际付款
    /**
     * VIP reduction row. previewOrder shows it only when the transaction's cardFreePrice is
     * nonzero.
     */
    @BindView(R.id.rt_bottom_vip)
    RelativeLayout rtBottomVip;
    //vip价格
    @BindView(R.id.hotel_vip_img_type)
    ImageView hotelVipImgType;
    @BindView(R.id.hotel_vip_price)
    TextView hotelVipPrice;
    @BindView(R.id.coupon_choose_show)
    TextView couponChooseShow;
    /**
     * VIP price row. previewOrder shows it when the preview carries a coin price map and hides it
     * when the hotel info has none.
     */
    @BindView(R.id.rt_vip)
    RelativeLayout rtVip;
    /**
     * Currency icons that moneyImgChange swaps to match payType.
     */
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.img_a)
    ImageView imgA;
    /**
     * Status bar helper, set up in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Created on the first open of the date row and reused after that, so later opens only show it
     * again.
     */
    private HotelPriceCalendarFragment hotelPriceCalendarFragment;

    /**
     * Prices by date string (the bean's time field), filled by getHotelCondition. process reads
     * the start date's price from it. It is static, so every instance of this screen shares it,
     * and onDestroy clears it.
     */
    public static Map<String, HotelItemConditionBean> mDatePriceMap1 = new HashMap<>();
    private boolean roomUp = false;
    /**
     * Chosen guests, in the order the picker returned them. Their ids are joined with commas for
     * the picker, the preview and the order. The first guest becomes the default contact.
     */
    private List<UsualUser> users = new ArrayList<>();
    /**
     * Contact list. Only the element at index 0 is read: for its name and phone in commit, and for
     * the label.
     */
    private List<UsualUser> usersConnects = new ArrayList<>();
    /**
     * Stay dates in yyyy-MM-dd form. Every preview and the committed order send them.
     */
    private String startDate;
    private String endDate;
    /**
     * Date and price entries from getHotelCondition. Until they arrive, tapping the date row only
     * shows a "searching" toast.
     */
    private ArrayList<HotelItemConditionBean> hotelItemConditionBeen = new ArrayList<>();
    /**
     * Month span for the calendar. It is taken from the condition response's amount and passed on
     * when the fragment is created.
     */
    private int maxMonthPeroid = 1;//最大可选月份
    private String supportPayWay;//支持的支付方式
    private String maxTime;//最大可预定时间 ，最大可选日期

    private int totalDays = 1;//选中天数
    /**
     * Room price for the chosen stay. It comes from the first listed date, from the search-path
     * sum, or from the calendar callback, and process multiplies it by selectRooms.
     */
    private double totalPrice;
    private double chooseDatePrice;
    private int fixedAmountDays;
    private double fixedAmountPrice;
    /**
     * Replaced in initDate by the "HotelOrderRoomMsg" extra. Its room id keys the condition
     * request and the committed order.
     */
    private FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean hotelOrderRoomMsg = new FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean();
    private int selectRooms = 1;
    private String hotelId;//酒店Id
    private String roomId;
    /**
     * Holds 0 to 3 as listed. It starts at 1, is sent to the server as text, and decides whether
     * coinCardId is sent.
     */
    private Integer payType = 1;//支付方式 0支付宝 1微信 2加分 3加币

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_with_jia_fen;
    }

    /**
     * Click dispatcher for the screen's rows and buttons. Choosing payment, coupon, guests or
     * contact requires a login; without one, each of these opens LoginActivity with openType 1
     * instead.
     */
    @OnClick({R.id.back
            , R.id.tv_pay_choose_show
            , R.id.coupon_choose_show
            , R.id.btn_to_pay
            , R.id.tv_time_choose_rt
            , R.id.live_person_rt
            , R.id.tv_connect_person_rt
    })
    protected void onHotelOrderWithJiaFenClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay_choose_show:
                if (LoginUtils.isLogined()) {
                    showPayChooseDailog(payWays);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.coupon_choose_show:
                if (LoginUtils.isLogined()) {
                    // couponState is set from the last method picked in the payment dialog. A
                    // value of 0 means that method cannot be combined with a coupon, so the coupon
                    // list is not opened. A null value, before any pick, lets it open.
                    if (couponState != null && couponState == 0) {
                        showToast("当前选中支付方式不可与优惠券共用");
                        return;
                    }
                    // The list receives intentCouponPrice, which is the total minus the card
                    // reduction, so it can judge coupon thresholds against that figure. It also
                    // receives the current userCouponId. The result comes back under
                    // HOTEL_CHOOSE_COUPON.
                    startActivityForResult(new Intent(this, ChooseCouponListActivity.class)
                            .putExtra("useType", COUPON_HOTEL_TYPE)
                            .putExtra("correlationId", hotelId)
                            .putExtra("allMoney", intentCouponPrice)
                            .putExtra("userCouponId", userCouponId), HOTEL_CHOOSE_COUPON);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.btn_to_pay:
                //先判断是以何种方式支付
                if (payType == 2 && !approveStatus) {
                    toCertify();
                } else {
                    // The check runs only when CommonUtils.isFastClick returns true, which gates
                    // repeated taps on the pay button.
                    if (CommonUtils.isFastClick()) {
                        jiafenPayCheck();
                    }
                }
                break;
            case R.id.tv_time_choose_rt:
                // The calendar needs the date and price list. setTabSelection only uses it when it
                // first creates the fragment.
                if (hotelItemConditionBeen != null && hotelItemConditionBeen.size() > 0) {
                    setTabSelection(0, hotelItemConditionBeen);
                } else {
                    ToastUtils.init(this).show("房型搜索中~");
                }
                break;
            case R.id.live_person_rt:
                //先判断是否登录
                if (LoginUtils.isLogined()) {
                    // chooseType records which picker was opened. onActivityResult only accepts a
                    // guest result while it is 0 and a contact result while it is 1.
                    chooseType = 0;
                    // The current guest ids are joined with commas (ids a, b, c give "a,b,c") so
                    // the picker can pre-select them, and the count is passed along.
                    String orderHotelTouristsStr = "";
                    int chooseUserSize = users.size();
                    for (UsualUser usualUser : users) {
                        if (TextUtils.isEmpty(orderHotelTouristsStr)) {
                            orderHotelTouristsStr = usualUser.id;
                            continue;
                        }
                        orderHotelTouristsStr = orderHotelTouristsStr + "," + usualUser.id;
                    }
                    //携带userId 字符串
                    startActivityForResult(new Intent(this, ChooseLivePersonActivity.class).putExtra("userIds", orderHotelTouristsStr).putExtra("chooseUserSize", chooseUserSize), HOTEL_CHOOSE_LIVE_PERSON);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.tv_connect_person_rt:
                if (LoginUtils.isLogined()) {
                    chooseType = 1;
                    // For the contact picker, the userIds extra is empty when no contact is set,
                    // and otherwise carries only the current contact's id after a comma.
                    String orderHotelTouristsStr = "";
                    if (usersConnects.size() == 0) {
                        orderHotelTouristsStr = "";
                    } else {
                        orderHotelTouristsStr = orderHotelTouristsStr + "," + usersConnects.get(0).id;
                    }
                    startActivityForResult(new Intent(this, ChooseLivePersonActivity.class).putExtra("userIds", orderHotelTouristsStr).putExtra("chooseType", chooseType), HOTEL_CHOOSE_CONNECT_PERSON);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {

        // Sets the status bar color and dark icons. onDestroy tears this down.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_huise)
                    .statusBarDarkFont(true)
                    .init();
        }

        // Loads the certification flag and jiafen allowances that the pay dialog and pay check
        // compare against. initDate issues the same request again.
        getAccountInfo();
        initDate();

        // A NoteHotelOrder event hides the date calendar. The subscription is released in onDestroy.
        noteHotelOrderSubscription = RxBusNew.getDefault().toObservable(NoteHotelOrder.class).subscribe(new Subscriber<NoteHotelOrder>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NoteHotelOrder noteHotelOrder) {
                // Index 1 has no case in setTabSelection, so this call only hides the calendar
                // fragment.
                setTabSelection(1, null);
            }
        });

    }

    private Subscription noteHotelOrderSubscription;
    private boolean isSearch;
    private Bundle searchMessages;

    /**
     * Reads the room, hotel id and search data from the Intent. The code calls getRoomId directly
     * on the "HotelOrderRoomMsg" extra, so that extra must be present. The method then starts the
     * condition request and, outside search, sets a default one-night stay.
     */
    private void initDate() {
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        if (intent != null) {
            //取出上一页传的房间信息
            hotelOrderRoomMsg = (FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean) intent.getSerializableExtra("HotelOrderRoomMsg");
            hotelId = intent.getStringExtra("hotelId");
            roomId = hotelOrderRoomMsg.getRoomId();
            isSearch = intent.getBooleanExtra("isSearch", false);
            searchMessages = intent.getBundleExtra("searchMessages");
            getAccountInfo();
            // This request is asynchronous. Until it returns, the date list and date prices are
            // empty, and the totals are not yet filled by a preview.
            getHotelCondition();
            GlideUtils.getInstance().loadImage(this, hotelOrderRoomMsg.getPicture(), hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);

            // The room's list price is shown until the calendar callback replaces it with the
            // chosen date's price.
            hotelItemMoney.setText(DoubleToIntgerUtils.doubleTransIntger(hotelOrderRoomMsg.getPrice()));
            hotelOrderType.setText(hotelOrderRoomMsg.getRoomName());

            // Without search data, the stay runs from today to tomorrow. The Calendar fields 2 and
            // 5 are MONTH and DAY_OF_MONTH, and MONTH counts from 0, hence the +1.
            if (!isSearch) {//不是从搜索页过来 给一个默认日期
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                startDate1 = new Date(System.currentTimeMillis());
                Calendar startcalendar = Calendar.getInstance();
                startcalendar.setTime(startDate1);
                Calendar endcalendar = Calendar.getInstance();
                endcalendar.setTime(startDate1);
                endcalendar.add(Calendar.DATE, 1);
                startDate = TimeFormatUtils.DateToString(startDate1);
                endDate = sdf.format(endcalendar.getTime());
                tvTimeChooseShow.setText(startcalendar.get(2) + 1 + "月" + startcalendar.get(5) + "日" + "至" + (endcalendar.get(2) + 1) + "月" + endcalendar.get(5) + "日");
            }
        }
        //设置库存
        amountView.setGoods_storage(100);
        amountView.setOnAmountChangeListener(new AmountPosthouseView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                selectRooms = amount;
                previewOrder();//房间数量改变,实际付款数改变
            }
        });
    }

    /**
     * Stored value card id for payType 3. The payment dialog sets it and the preview response
     * replaces it. previewOrder drops it for any other pay type, and commit sends it only with
     * payType 3.
     */
    private String coinCardId;

    /**
     * Asks the server to price the current selection. It sends the card id, pay type, room id,
     * room count, dates, the comma-joined guest ids and the coupon id. The response, not local
     * arithmetic, sets the shown totals, the coupon, payWays, payMoney and intentCouponPrice.
     */
    private void previewOrder() {
        String orderHotelTouristsStr = "";
        for (UsualUser usualUser : users) {
            if (TextUtils.isEmpty(orderHotelTouristsStr)) {
                orderHotelTouristsStr = usualUser.id;
                continue;
            }
            orderHotelTouristsStr = orderHotelTouristsStr + "," + usualUser.id;
        }
        //添加预览参数
        if (payType != 3){
            coinCardId = null;
        }
        RetrofitService.previewHotelOrder(coinCardId, payType + "", roomId, selectRooms + "",
                startDate, endDate, orderHotelTouristsStr, userCouponId).subscribe(new RxSubscribe<PreviewOrderBean>(this) {
            @Override
            protected boolean showDialog() {
                return true;
            }

            @Override
            protected void _onNext(PreviewOrderBean previewOrderBean) {
                // An api_code of "0" marks success. Any other code only shows the server message
                // and leaves the earlier figures on screen.
                if (TextUtils.equals(previewOrderBean.getApi_code(), "0")) {
                    PreviewOrderBean.ApiDataBean api_data = previewOrderBean.getApi_data();
                    //有加币价格时显示vip价格
                    PreviewOrderBean.ApiDataBean.HotelInfoVoBean hotelInfoVo = api_data.getHotelInfoVo();
                    if (hotelInfoVo != null) {
                        PreviewOrderBean.ApiDataBean.HotelInfoVoBean.CoinPriceMapBean coinPriceMap = hotelInfoVo.getCoinPriceMap();
                        if (coinPriceMap != null) {
                            rtVip.setVisibility(View.VISIBLE);
                            GlideUtils.getInstance().loadCircleImage(HotelOrderWithJiaFenActivity.this, hotelVipImgType, coinPriceMap.getShowPicture(), R.mipmap.icon_vip_circle_bg);
                            hotelVipPrice.setText(DoubleToIntgerUtils.doubleTransIntger(coinPriceMap.getVipPrice()));
                        } else {
                            rtVip.setVisibility(View.GONE);
                        }
                    }
                    //支持优惠券
                    PreviewOrderBean.ApiDataBean.CouponBean coupon = api_data.getCoupon();
                    // When the server returns no applicable coupon, userCouponId is emptied, so
                    // the next preview and the order go out without one. When it returns a coupon,
                    // that coupon's name and id replace whatever the coupon list set.
                    if (coupon == null) {
                        couponChooseShow.setHint("请选择");
                        couponChooseShow.setText("");
                        userCouponId = "";
                    } else {
                        couponChooseShow.setText(coupon.getName());
                        userCouponId = coupon.getUserCouponId();
                    }

                    //支持的支付方式
                    payWays = api_data.getPayWays();

                    PreviewOrderBean.ApiDataBean.TransactionBean transaction = api_data.getTransaction();
                    if (transaction != null) {
                        double totalPrices = transaction.getTotalPrice();
                        double couponPrice = transaction.getCouponPrice();
                        //费用统计
                        payMoney = transaction.getPaymentPrice();
                        double cardFreePrice = transaction.getCardFreePrice();
                        //设置对话框传的参数
                        intentCouponPrice = totalPrices - cardFreePrice;

                        costTotolMoneyTv.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrices));
                        reduceMoneyTv.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));

                        if (cardFreePrice == 0) {//为0的话就直接隐藏对应的两个控件
                            tvDiscountsMoneyShow.setVisibility(View.GONE);
                            rtBottomVip.setVisibility(View.GONE);
                        } else {
                            rtBottomVip.setVisibility(View.VISIBLE);
                            tvDiscountsMoneyShow.setVisibility(View.VISIBLE);
                            tvDiscountsMoneyShow.setText(transaction.getPayWayDiscountDesc());
                        }
                        //设置 动态显示 减多少钱
                        tvBottomVipReduceMoneyName.setText(transaction.getPayWayDesc());
                        tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(transaction.getCardFreePrice()));
                        //设置支付模式

                        String payWay = transaction.getPayWay();
                        // With no pay way in the response, the method label and the card id are
                        // cleared, so jiafenPayCheck blocks submitting until a method is chosen.
                        if (payWay == null) {
                            tvPayChooseShow.setHint("请选择");
                            tvPayChooseShow.setText("");
                            coinCardId = "";
                        } else {
                            String payWayStr = "";
                            // For pay way "3", the server's card id is kept. If it is empty, the
                            // label is cleared so a card must be picked again.
                            if ("3".equals(payWay)) {
                                payWayStr = transaction.getCoinCardId();
                                if (payWayStr == null || TextUtils.isEmpty(payWayStr)) {
                                    tvPayChooseShow.setHint("请选择");
                                    tvPayChooseShow.setText("");
                                    payWayStr = "";
                                }
                                coinCardId = payWayStr;
                            }
                        }


                        // A payable amount of zero or less is shown as a plain "0" rather than a
                        // formatted figure.
                        if (payMoney <= 0.00) {
                            tvOrderTotalMoneyShow.setText("0");
                            realityPayMoneyTv.setText("0");
                        } else {
                            tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                            realityPayMoneyTv.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                        }
                    }
                } else {
                    showToast(previewOrderBean.getApi_message());
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });

    }


    /**
     * Request codes that let onActivityResult tell the guest, contact and coupon pickers apart.
     * COUPON_HOTEL_TYPE is sent to the coupon list as useType.
     */
    private int HOTEL_CHOOSE_LIVE_PERSON = 1007;
    private int HOTEL_CHOOSE_CONNECT_PERSON = 1008;
    private int HOTEL_CHOOSE_COUPON = 1009;
    private String COUPON_HOTEL_TYPE = "1";
    /**
     * Coupon reduction worked out locally from the coupon result and in process. The displayed
     * totals come from the preview response instead.
     */
    private double reduceMoneyMoney = 0;//扣钱的总数
    /**
     * Set by previewOrder to the total minus cardFreePrice, and handed to the coupon list.
     */
    private double intentCouponPrice;//传给优惠券列表的金额

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == HOTEL_CHOOSE_LIVE_PERSON && resultCode == RESULT_OK && chooseType == 0) {
            //住店人数据,注意users 可能存在多个id

            if (users == null) {
                users = new ArrayList<>();
            }
            if (users.size() > 0) {
                users.clear();
            }
            // The picker returns the full new selection under "users". The old list is cleared
            // first, so this replaces the selection rather than adding to it.
            List<UsualUser> usualUsers = (List<UsualUser>) data.getSerializableExtra("users");
            users.addAll(usualUsers);
            int size = users.size();
            // An empty selection clears both the guest and the contact labels and skips the
            // preview.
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
            for (int i = 0; i < size; i++) {
                nameStrs.add(users.get(i).userName);
            }
            String allNamesStr = "";//总的联系人- 分割
            // More than three guests shows only the first two names and a count. For example, 5
            // guests show "A／B等5人". Three or fewer guests show every name.
            if (size > 3) {//总人数
                allNamesStr = listToString(nameStrs.subList(0, 2), '／');
                livePersonShow.setText(allNamesStr + "等" + size + "人");
            } else {
                allNamesStr = listToString(nameStrs, '／');
                livePersonShow.setText(allNamesStr);
            }
            //联系人，默认是第一个入住人

            if (usersConnects.size() > 0) {
                usersConnects.clear();
            }

            usersConnects.add(users.get(0));
            tvConnectPersonShow.setText(usersConnects.get(0).userName);

            // The guest ids are a preview parameter, so the server prices the new selection.
            previewOrder();

        }
        // A contact change does not affect pricing, so no preview is requested.
        if (requestCode == HOTEL_CHOOSE_CONNECT_PERSON && resultCode == RESULT_OK && chooseType == 1) {
            if (usersConnects == null) {
                usersConnects = new ArrayList<>();
            }

            if (usersConnects.size() > 0) {
                usersConnects.clear();
            }

            List<UsualUser> usualUsers = (List<UsualUser>) data.getSerializableExtra("users");
            usersConnects.addAll(usualUsers);
            int size = usersConnects.size();
            if (size == 0) {
                return;
            }
            tvConnectPersonShow.setText(usersConnects.get(0).userName);
        }
        // Coupon rule 0 is a flat cut, rule 1 a cut once fullPrice is reached, rule 2 a discount
        // shown as tenths (0.85 shows "8.5折"), and rule 3 shows only the name. The label is
        // provisional: the preview requested below rewrites it from the server's coupon.
        if (requestCode == HOTEL_CHOOSE_COUPON && resultCode == RESULT_OK) {
            CouponList.ApiDataBean couponBean = (CouponList.ApiDataBean) data.getSerializableExtra("couponBean");
            if (couponBean != null) {
                couponRule = couponBean.getCouponRule();
                switch (couponRule) {
                    case 0:
                        reduceMoneyMoney = couponBean.getCutPrice();
                        couponChooseShow.setText("-" + DoubleToIntgerUtils.formatDoubleOne(reduceMoneyMoney));
                        break;
                    case 1:
                        reduceMoneyMoney = couponBean.getFullCutPrice();
                        fullPrice = couponBean.getFullPrice();
                        couponChooseShow.setText("-" + DoubleToIntgerUtils.formatDoubleOne(reduceMoneyMoney));

                        break;
                    case 2:
                        discount = couponBean.getDiscount();
                        couponChooseShow.setText(DoubleToIntgerUtils.formatDoubleOne(discount * 10) + "折");
                        break;
                    case 3:
                        couponChooseShow.setText(couponBean.getName());
                        break;

                    default:
                        break;
                }
                userCouponId = couponBean.getUserCouponId();
            } else {
                // Returning without a coupon bean clears the coupon id, and the preview then runs
                // without one.
                userCouponId = "";
            }
            previewOrder();
        }
    }

    /**
     * Set before each picker opens. onActivityResult compares it to accept only the matching
     * result.
     */
    private int chooseType = 0;// 0 入住人  1 联系人
    /**
     * discount, fullPrice and couponRule come from the last coupon result and are read again in
     * process when the dates change.
     */
    private double discount;//折扣
    private double fullPrice;//满多少
    private int couponRule;//优惠券规则

    /**
     * startDate1 and endDate1 hold the parsed stay. totalLiveDays is TimeFormatUtils.getDayDiff
     * minus one.
     */
    private Date startDate1;//一开始的默认时间
    private Date endDate1;//离开时间
    private int totalLiveDays = 1;// 入住天数
    private double allmoney;

    /**
     * Callback from the calendar fragment with the chosen range and prices. It stores the range
     * and room price. For a rule 2 coupon it recomputes the reduction: 200 per room times 2 rooms
     * gives 400, and a discount of 0.9 gives 40. A rule 1 coupon whose threshold is no longer met
     * is dropped.
     */
    @Override
    public void process(final String startDate, final String endDate, final double totalPrice, double chooseDatePrice) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalPrice = totalPrice;
        this.chooseDatePrice = chooseDatePrice;
        hotelItemMoney.setText(DoubleToIntgerUtils.doubleTransIntger(chooseDatePrice));

        // The UI work is posted through the Activity found from a view's context, so it runs on
        // the main thread whichever thread delivered the callback.
        Activity activity = (Activity) tvOrderTotalMoneyShow.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                allmoney = (totalPrice) * selectRooms;
                if (couponRule == 2) {
                    reduceMoneyMoney = allmoney * (1 - discount);
                }
                if (couponRule == 1) {
                    if (allmoney < fullPrice) {
                        reduceMoneyMoney = 0;
                        couponChooseShow.setHint("请选择");
                        couponChooseShow.setText("");
                        userCouponId = "";
                    }
                }


                // Shows the nightly price stored for the start date in the shared price map.
                double itemprice = mDatePriceMap1.get(startDate).getPrice();
                hotelItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(itemprice));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                startDate1 = null;
                try {
                    startDate1 = sdf.parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar startcalendar = Calendar.getInstance();
                startcalendar.setTime(startDate1);

                endDate1 = null;
                try {
                    endDate1 = sdf.parse(endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar endcalendar = Calendar.getInstance();
                endcalendar.setTime(endDate1);
                // The stay is reparsed from the yyyy-MM-dd strings. The dates, label and preview
                // then all follow the new range.
                totalLiveDays = TimeFormatUtils.getDayDiff(startDate1, endDate1) - 1;
                //时间改变,实际总数要变
                tvTimeChooseShow.setText(startcalendar.get(2) + 1 + "月" + startcalendar.get(5) + "日" + "至"
                        + (endcalendar.get(2) + 1) + "月" + endcalendar.get(5) + "日");
                //刷新预览界面
                previewOrder();
            }
        });

    }

    /**
     * Start of the range passed in from search. The price-summing thread reads both of these
     * fields.
     */
    private String startDateString;
    Date startDate11 = null;

    /**
     * After a login, reloads the account so the certification flag and allowances match the new
     * user.
     */
    @Override
    protected void refreshLogin() {
        getAccountInfo();
    }

    /**
     * Back closes the calendar while it is visible. Otherwise it leaves the screen.
     */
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

    /**
     * Daily jiafen allowances, set by getAccountInfo only for certified users. They stay 0 until
     * then.
     */
    private double disScoreCan = 0;//加分可抵现
    private boolean approveStatus = false;//是否认证

    /**
     * Loads the room's bookable dates and prices. It stores the payment support, month span and
     * latest date, takes the first date's price as the starting total, fills the shared price map,
     * and on the search path replaces the total with the sum over the searched nights.
     */
    private void getHotelCondition() {
        final NetUtils<BaseObjectModel<HotelDateConditionBean>> mNetUtils = new NetUtils<>(this);
        mNetUtils.enqueue(NetworkRequest.getInstance().getHotelCondition(hotelOrderRoomMsg.getRoomId(), 1), new ResponseCallBack<BaseObjectModel<HotelDateConditionBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelDateConditionBean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    supportPayWay = objectModel.getData().getSupportPayWay() != null ? objectModel.getData().getSupportPayWay() : "";
                    maxMonthPeroid = objectModel.getData().getAmount();
                    maxTime = objectModel.getData().getMaxTime();
                    List<HotelItemConditionBean> dateAndPrices = objectModel.getData().getDateAndPrices();
                    int size = dateAndPrices.size();
                    // With at least one date, the first date's price seeds the total and a preview
                    // follows. With none, the total shows "0" and no preview is sent.
                    if (size > 0) {
                        totalPrice = dateAndPrices.get(0).getPrice();
                        allmoney = totalPrice;
                        previewOrder();
                    } else {
                        tvOrderTotalMoneyShow.setText("0");
                    }
                    for (int i = 0; i < size; i++) {
                        mDatePriceMap1.put(dateAndPrices.get(i).getTime(), dateAndPrices.get(i));
                    }
                    hotelItemConditionBeen = (ArrayList<HotelItemConditionBean>) dateAndPrices;

                    // Search data arrives in the "searchMessages" bundle under startDate, endDate
                    // and totalSelectDays. totalSelectDays defaults to 1.
                    if (isSearch) {
                        startDateString = searchMessages.getString("startDate");
                        startDate = startDateString;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式

                        try {
                            startDate11 = sdf.parse(startDateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Calendar startcalendar = Calendar.getInstance();
                        startcalendar.setTime(startDate11);

                        Date endDate11 = null;
                        try {
                            endDate11 = sdf.parse(searchMessages.getString("endDate"));
                            endDate = searchMessages.getString("endDate");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar endcalendar = Calendar.getInstance();
                        endcalendar.setTime(endDate11);
                        tvTimeChooseShow.setText(startcalendar.get(2) + 1 + "月" + startcalendar.get(5) + "日" + "至" + (endcalendar.get(2) + 1) + "月" + endcalendar.get(5) + "日");
                        final int selectDay = searchMessages.getInt("totalSelectDays", 1);
                        // Created on this callback's thread. The worker below posts its sum as
                        // message 33, and the handler then sets the total and requests a preview.
                        handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 33) {
                                    totalPrice = (Double) msg.obj;
                                    allmoney = totalPrice;
                                    previewOrder();
                                }
                            }
                        };

                        // The worker gets its own HashMap copy, so the sum does not depend on the
                        // static map staying filled while it runs.
                        final Map<String, HotelItemConditionBean> priceMap = new HashMap<>(mDatePriceMap1);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //计算总金额
                                double sum = 0.0;
                                // This runs off the main thread on a copy of the static map, and a
                                // start date with no price entry counts as zero. The loop
                                // adds each following night (day offset 1 to selectDay-1) and
                                // skips dates that have no price.
                                HotelItemConditionBean startBean = priceMap.get(startDateString);
                                if (startBean != null) {
                                    sum = startBean.getPrice();
                                }
                                // Example: for 3 selected days with prices 100, 120 and 110 from
                                // the start date onward, the sum is 330. A day without an entry
                                // adds nothing.
                                for (int i = 1; i < selectDay; i++) {
                                    String selectDateString = TimeFormatUtils.addDateString(startDate11, i);
                                    HotelItemConditionBean hotelItemConditionBean = priceMap.get(selectDateString);
                                    if (hotelItemConditionBean != null) {
                                        sum = sum + hotelItemConditionBean.getPrice();
                                    }
                                }
                                handler.obtainMessage(33, sum).sendToTarget();
                            }
                        }).start();
                    }

                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    private Handler handler;

    /**
     * Rebuilt each time the payment dialog opens, over the payWays list passed in.
     */
    private HotelPayTypeChooseWithLocalAdapter payTypeChooseAdapter;
    private List<VipCardsWithLocal> payWays;

    /**
     * Bottom sheet listing the payment methods from the last preview. Tapping an entry whose state
     * is false does nothing. Picking a method records its couponState, sets payType and the icons,
     * and requests a new preview.
     */
    private void showPayChooseDailog(final List<VipCardsWithLocal> payWays) {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_show_pay_types)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        RecyclerView rec = holder.getView(R.id.rec_choose_paytype);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(HotelOrderWithJiaFenActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rec.setLayoutManager(layoutManager);
                        payTypeChooseAdapter = new HotelPayTypeChooseWithLocalAdapter(R.layout.item_choose_paytype, payWays);
                        View foot1 = getLayoutInflater().inflate(R.layout.foot_common_white, (ViewGroup) rec.getParent(), false);
                        payTypeChooseAdapter.addFooterView(foot1);
                        rec.setAdapter(payTypeChooseAdapter);
                        payTypeChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                VipCardsWithLocal cardsBean = payWays.get(position);
                                boolean state = cardsBean.isState();
                                int payTypeChoose = cardsBean.getPayWay();
                                String name = cardsBean.getName();
                                if (state) {
                                    couponState = cardsBean.getCouponState();
                                    // Jiafen needs payMoney within both daily allowances together.
                                    // For example, 500 against 300 + 100 is refused, with a
                                    // balance toast if certified or a certification hint if not.
                                    // The dialog then stays open.
                                    if (payTypeChoose == 2) {//加分支付需校验可抵现额度
                                        tvDiscountsMoneyShow.setVisibility(View.GONE);
                                        if (payMoney > noDisScoreCan + disScoreCan) {
                                            if (approveStatus) {
                                                ToastUtils.init(HotelOrderWithJiaFenActivity.this).show("余额不足");
                                            } else {
                                                ToastUtils.init(HotelOrderWithJiaFenActivity.this).show(getString(R.string.hintrz));
                                            }
                                        } else {
                                            payType = payTypeChoose;
                                            tvPayChooseShow.setText(name);
                                            moneyImgChange(payType);
                                            previewOrder();
                                            dialog.dismiss();
                                        }
                                    } else {
                                        payType = payTypeChoose;
                                        moneyImgChange(payType);
                                        // A stored value card shows its balance in the label, and
                                        // its id becomes coinCardId so the preview prices that
                                        // card.
                                        if (payTypeChoose == 3) {
                                            tvPayChooseShow.setText(name + "(余额" + cardsBean.getBalance() + ")");
                                            coinCardId = cardsBean.getId();
                                            //刷新页面,以及费用情况
                                            previewOrder();
                                        } else {
                                            tvDiscountsMoneyShow.setVisibility(View.GONE);
                                            previewOrder();
                                            tvPayChooseShow.setText(name);
                                        }

                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                        payTypeChooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The "certify" link inside a list row opens the certification
                                // dialog.
                                switch (view.getId()) {
                                    case R.id.tv_to_rz:
                                        toCertify();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                    }
                })
                .setOutCancel(true)
                .setGravity(Gravity.BOTTOM)
                .setHeight(250)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    private double payMoney;

    /**
     * Password step for jiafen orders. Entering the full code sends it with the order id. On
     * success, the pay parameters (jiafen 2) are stored on MApplication and PayResultActivity
     * opens. On failure, the server message shows under the grid and the dialog stays open.
     */
    private void showPasswordDialog(final String orderId, final double price, final int payWay) {

        NiceDialog.init()
                .setLayoutId(R.layout.jiafen_pay_password_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView img_a = holder.getView(R.id.img_a);
                        if (payWay == 2) {
                            img_a.setImageResource(R.mipmap.jiafen_pay_dialog);
                        } else {
                            img_a.setImageResource(R.mipmap.jiabi_pay_type_18);
                        }
                        TextView jiafen_show = holder.getView(R.id.jiafen_show_dialog);
                        jiafen_show.setText(DoubleToIntgerUtils.formatDoubleTwo(price));

                        // Closing without paying opens HotelOrderWaitConFirmActivity for this
                        // order with flag "close".
                        holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HotelOrderWithJiaFenActivity.this, HotelOrderWaitConFirmActivity.class)
                                        .putExtra("flag", "close")
                                        .putExtra("orderid", orderId));
                                dialog.dismiss();
                            }
                        });
                        final TextView pay_hint_show = holder.getView(R.id.dialog_error_hint);
                        final ImageView pay_hint_img = holder.getView(R.id.dialog_error_hint_img);
                        final GridPasswordView pswView = holder.getView(R.id.pswView);
                        // Runs UserPrivateMothodUtils.setObjectFunction on the grid 100 ms after
                        // the dialog is built. Any exception is only printed.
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
                                // The error hint hides again as soon as the user edits the code
                                // below six characters.
                                if (psw.length() < 6) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onInputFinish(String password) {
                                //加分支付
                                RetrofitService.JiaFenPayNewBack(orderId, password, "", "")
                                        .subscribe(new RxSubscribe<PayResultBean>(HotelOrderWithJiaFenActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    pay_hint_show.setVisibility(View.GONE);
                                                    pay_hint_img.setVisibility(View.GONE);
                                                    String s = "" + payResultBean.getApi_data().getPrice();
                                                    String orderId = payResultBean.getApi_data().getOrderId();
                                                    MerchantPayParams payParams = new MerchantPayParams();
                                                    payParams.orderId = orderId;
                                                    payParams.price = payResultBean.getApi_data().getPrice();
                                                    payParams.payHotleOrGoodsOrActOrSojourn = 0;
                                                    payParams.creatOrder = true;
                                                    payParams.jiafen = 2;
                                                    MApplication.getInstance().setMerchantPayParams(payParams);
                                                    startActivity(new Intent(HotelOrderWithJiaFenActivity.this, PayResultActivity.class));
                                                    dialog.dismiss();
                                                    finish();
                                                } else {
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
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Confirmation step for stored value card orders. Cancel opens the waiting screen for the
     * order with flag "close" and closes this screen. Confirm calls the pay API.
     */
    private void showJiaBiDialog(final String orderId, final double price) {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_jiabi_pay_sure)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView payScore = holder.getView(R.id.jiabi_pay_score);
                        payScore.setText("" + price);
                        holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(HotelOrderWithJiaFenActivity.this, HotelOrderWaitConFirmActivity.class)
                                        .putExtra("flag", "close")//关闭支付
                                        .putExtra("orderid", orderId));
                                dialog.dismiss();
                                finish();
                            }
                        });
                        holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //调用接口返回数据
                                RetrofitService.JiaBiPayNewBack(orderId)
                                        .subscribe(new RxSubscribe<PayResultBean>(HotelOrderWithJiaFenActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    int status = payResultBean.getApi_data().getStatus();
                                                    // Only an api_code of "0" combined with a status of
                                                    // 0 counts as paid. It stores parameters with jiafen
                                                    // 3 and opens the result page. Either failure only
                                                    // shows the server message.
                                                    if (status == 0) {
                                                        String orderId = payResultBean.getApi_data().getOrderId();
                                                        MerchantPayParams payParams = new MerchantPayParams();
                                                        payParams.orderId = orderId;
                                                        payParams.price = payResultBean.getApi_data().getPrice();
                                                        payParams.payHotleOrGoodsOrActOrSojourn = 0;
                                                        payParams.creatOrder = true;
                                                        payParams.jiafen = 3;
                                                        MApplication.getInstance().setMerchantPayParams(payParams);
                                                        startActivity(new Intent(HotelOrderWithJiaFenActivity.this, PayResultActivity.class));
                                                        dialog.dismiss();
                                                        finish();
                                                    } else {
                                                        showToast(payResultBean.getApi_message());
                                                    }
                                                } else {
                                                    showToast(payResultBean.getApi_message());
                                                }
                                            }

                                            @Override
                                            protected void _onError(String message) {

                                            }
                                        });
                            }
                        });
                    }
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Today's jiafen allowance outside the discount. jiafenPayCheck compares payMoney against it
     * alone.
     */
    private double noDisScoreCan = 0;

    /**
     * Checks in order that a guest, a contact and a payment method are set. For jiafen, if
     * payMoney exceeds noDisScoreCan (for example 300 against 200), a notice opens whose continue
     * button still commits. Every other case commits directly.
     */
    private void jiafenPayCheck() {
        if (users == null || users.size() == 0) {
            ToastUtils.init(HotelOrderWithJiaFenActivity.this).show("请选择入住人");
            return;
        }
        int size = usersConnects.size();
        if (size == 0) {
            ToastUtils.init(HotelOrderWithJiaFenActivity.this).show("请选择联系人");
            return;
        }
        String tvPayChooseShowStr = tvPayChooseShow.getText().toString();
        if (TextUtils.isEmpty(tvPayChooseShowStr)) {
            showToast("请选择支付方式");
            return;
        }
        //付款check
        if (payType == 2) {
            if (payMoney > noDisScoreCan) {
                NiceDialog.init()
                        .setLayoutId(R.layout.noticedialog_jiafen_cant_pay)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.pay_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.pay_continue, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        commit();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setGravity(Gravity.CENTER)
                        .setWidth(250)
                        .setAnimStyle(R.style.EnterExitAnimation)
                        .show(getSupportFragmentManager());
            } else {
                commit();
            }
        } else {
            commit();
        }
    }

    /**
     * Toggled in the certification dialog. When true, a successful certification saves the query
     * password in SharedPreferences under the user's phone.
     */
    boolean isSelect = false;// 是否选中认证时保存密码

    /**
     * Coupon id for the preview and the order. An empty value means no coupon.
     */
    private String userCouponId = "";//优惠券Id

    /**
     * Builds the multipart order from the current fields. The price is payMoney from the last
     * preview, and coinCardId is added only for payType 3. The server's reply then starts the
     * matching payment step.
     */
    private void commit() {

        String connectuserName = usersConnects.get(0).userName;
        String connectphone = usersConnects.get(0).phone;

        // The first contact's phone must pass StringUtils.isMobileNO before anything is sent.
        if (!StringUtils.isMobileNO(connectphone)) {
            showToast("请输入有效的联系电话");
            return;
        }
        String orderHotelTouristsStr = "";
        for (UsualUser usualUser : users) {
            if (TextUtils.isEmpty(orderHotelTouristsStr)) {
                orderHotelTouristsStr = usualUser.id;
                continue;
            }
            orderHotelTouristsStr = orderHotelTouristsStr + "," + usualUser.id;
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("roomCount", RequestBody.create(null, "" + selectRooms));
        map.put("startDate", RequestBody.create(null, "" + startDate));
        map.put("endDate", RequestBody.create(null, "" + endDate));
        map.put("contact", RequestBody.create(null, "" + connectuserName));
        map.put("phone", RequestBody.create(null, "" + connectphone));
        map.put("remark", RequestBody.create(null, "" + userSuggestion.getText().toString()));
        // The submitted price is the paymentPrice of the last preview, the payable amount shown.
        map.put("price", RequestBody.create(null, "" + payMoney));
        map.put("orderHotelTouristsStr", RequestBody.create(null, "" + orderHotelTouristsStr));
        map.put("hotelHresourceId", RequestBody.create(null, "" + hotelOrderRoomMsg.getRoomId()));
        map.put("payType", RequestBody.create(null, "" + payType));
        map.put("userCouponId", RequestBody.create(null, userCouponId));
        if (payType == 3){
            map.put("coinCardId", RequestBody.create(null, "" + coinCardId));
        }
        RetrofitService.commitHotelOrder(map).subscribe(new RxSubscribe<CreatGoodsOrder>(this) {
            @Override
            protected void _onNext(CreatGoodsOrder creatGoodsOrder) {
                if (TextUtils.equals(creatGoodsOrder.getApi_code(), "0")) {
                    CreatGoodsOrder.ApiDataBean api_data = creatGoodsOrder.getApi_data();
                    String orderId = api_data.getOrderId();
                    double price = api_data.getPrice();
                    int payWay = api_data.getPayWay();
                    // The branch follows the payWay in the server's reply, not the local payType.
                    // An unknown value starts no payment step.
                    switch (payWay) {
                        case 0://支付宝
                            alipay(creatGoodsOrder);
                            break;
                        case 1://微信
                            wechat(creatGoodsOrder);
                            break;
                        case 2://加分
                            showPasswordDialog(orderId, price, payWay);
                            break;
                        case 3://加币
                            showJiaBiDialog(orderId, price);
                            break;
                        default:
                            break;
                    }
                } else {
                    showToast(creatGoodsOrder.getApi_message());
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        });
    }

    /**
     * payV2 waits for the Alipay flow to finish, so it runs on a new thread. Only a resultStatus
     * of "9000" stores parameters with jiafen 0, opens the result page and closes this screen. Any
     * other status leaves the user here.
     */
    private void alipay(final CreatGoodsOrder data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HotelOrderWithJiaFenActivity.this);
                Map<String, String> result = alipay.payV2(data.getApi_data().getAlipay(), true);
                String s = result.get("resultStatus");
                if (result != null && TextUtils.equals(result.get("resultStatus"), "9000")) {//如果付钱就去付款结果页面
                    MerchantPayParams payParams = new MerchantPayParams();
                    payParams.orderId = data.getApi_data().getOrderId();
                    payParams.price = data.getApi_data().getPrice();
                    payParams.payHotleOrGoodsOrActOrSojourn = 0;//标记这是住店订单
                    payParams.creatOrder = true;//标记这是刚下的单支付成功
                    payParams.jiafen = 0;
                    MApplication.getInstance().setMerchantPayParams(payParams);
                    startActivity(new Intent(HotelOrderWithJiaFenActivity.this, PayResultActivity.class));
                    finish();
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The pay parameters (jiafen 1) are stored on MApplication before the request, because this
     * method returns right after sendReq and records nothing else about the order.
     */
    private void wechat(CreatGoodsOrder data) {
        //区分是什么类型的支付
        MerchantPayParams payParams = new MerchantPayParams();
        payParams.orderId = data.getApi_data().getOrderId();
        payParams.price = data.getApi_data().getPrice();
        payParams.payHotleOrGoodsOrActOrSojourn = 0;//标记这是住店订单
        payParams.creatOrder = true;//标记这是刚下的单支付成功
        payParams.jiafen = 1;
        MApplication.getInstance().setMerchantPayParams(payParams);
        // Backslashes are stripped from the wechatPay string before Gson parses it, so
        // {\"appid\"...} becomes {"appid"...}.
        String wechatPayStr = data.getApi_data().wechatPay.replace("\\", "");
        Gson gson = new Gson();
        CreatGoodsOrder.ApiDataBean.wechatPay wechatPay1 = gson.fromJson(wechatPayStr, CreatGoodsOrder.ApiDataBean.wechatPay.class);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        //启动微信支付界面
        PayReq payReq = new PayReq();
        payReq.appId = wechatPay1.appid;
        payReq.partnerId = wechatPay1.partnerid;
        payReq.prepayId = wechatPay1.prepayid;
        // packageValue is the fixed "Sign=WXPay". The other request fields are copied unchanged
        // from the parsed server data.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wechatPay1.noncestr;
        payReq.timeStamp = wechatPay1.timestamp;
        payReq.sign = wechatPay1.sign;
        wxapi.sendReq(payReq);
    }

    /**
     * Fetches the account, copies the certification flag, and for certified users copies both
     * daily allowances. The app's current token is put into the fetched user before it replaces
     * the stored one. A failed code only shows the message.
     */
    private void getAccountInfo() {
        final NetUtils<BaseObjectModel<User>> mNetUtils = new NetUtils<>(this);
        mNetUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    User user = objectModel.getData();

                    approveStatus = user.approveStatus;
                    if (approveStatus) {//已实名
                        noDisScoreCan = user.noDisScoreCan;//不参与优惠今日可抵现额度
                        disScoreCan = user.disScoreCan;//参与优惠今日可抵现额度
                    }
                    String token = MApplication.getInstance().getToken();
                    user.token = token;
                    MApplication.getInstance().setUser(user);
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    /**
     * Certification dialog. Name, ID number and query password must be non-blank, and the ID
     * number must not produce the status message "-1" from CertificateNo. On success, it
     * optionally saves the password, refreshes the preview and the account, and closes. The server
     * message is shown either way.
     */
    private void toCertify() {
        NiceDialog.init()
                .setLayoutId(R.layout.to_certified_fragment_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final ImageView selectImg = holder.getView(R.id.is_save_img);
                        selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                        holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {//控制是否存储数据
                            @Override
                            public void onClick(View v) {
                                if (isSelect) {
                                    selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                                } else {
                                    selectImg.setImageResource(R.mipmap.see_jiafen_select);
                                }
                                isSelect = !isSelect;
                            }
                        });
                        holder.setOnClickListener(R.id.certif_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        final EditText etName = holder.getView(R.id.et_real_name);
                        final EditText etIdcard = holder.getView(R.id.et_idcard);
                        final EditText etEnquirePwd = holder.getView(R.id.et_enquire_pwd);
                        holder.setOnClickListener(R.id.certif_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final String etNameStr = etName.getText().toString();
                                if (TextUtils.isEmpty(etNameStr.trim())) {
                                    showToast("请输入姓名");
                                    return;
                                }
                                final String etIdcardStr = etIdcard.getText().toString();
                                if (TextUtils.isEmpty(etIdcardStr.trim())) {
                                    showToast("请输入身份证号");
                                    return;
                                }
                                //校验身份证格式输入错误
                                CertificateNo cerNo = new CertificateNo();
                                ResultDTO rdDTO = cerNo.parseCertificateNo(etIdcardStr);
                                String statueMessage = rdDTO.getStatueMessage();
                                if ("-1".equals(statueMessage)) {
                                    showToast("身份证错误！");
                                    return;
                                }
                                final String etEnquirePwdStr = etEnquirePwd.getText().toString();
                                if (TextUtils.isEmpty(etEnquirePwdStr.trim())) {
                                    showToast("请输入查询密码");
                                    return;
                                }
                                //实名认证
                                RetrofitService.toCertify(etNameStr, etIdcardStr, etEnquirePwdStr)
                                        .subscribe(new RxSubscribe<OwnerSure>(HotelOrderWithJiaFenActivity.this) {
                                            @Override
                                            protected void _onNext(OwnerSure ownerSure) {
                                                String api_message = ownerSure.getApi_message();
                                                if (TextUtils.equals(ownerSure.getApi_code(), "0")) {
                                                    if (isSelect) {
                                                        String phone = MApplication.getInstance().getUser_2().phone;
                                                        SharedPreferencesUtils.setParam(HotelOrderWithJiaFenActivity.this, phone, etEnquirePwdStr);
                                                    }
                                                    //刷新认证状态
                                                    previewOrder();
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
                        });
                    }
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    //切换图片
    private void moneyImgChange(int type) {
        // Alipay and WeChat share the RMB icons. Jiafen and stored value card each have their own
        // pair, and other values leave the icons unchanged.
        switch (type) {
            case 0://支付宝
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1://微信
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2://加分
                imgA.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3://加币
                imgA.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
            default:
                break;
        }
    }

    /**
     * Taken from the last method picked in the payment dialog. A value of 0 blocks opening the
     * coupon list.
     */
    private Integer couponState;//0 当前支付方式不可与优惠券共用

    /**
     * Releases the status bar helper and the event subscription, and empties the static price map
     * so a later booking screen starts without these prices.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (noteHotelOrderSubscription != null) {
            noteHotelOrderSubscription.unsubscribe();
        }
        if (mDatePriceMap1 != null && mDatePriceMap1.size() > 0) {
            mDatePriceMap1.clear();
        }
    }

    /**
     * Opens a transaction with enter and exit animations and first hides the calendar. Index 0
     * then adds the fragment on first use or shows it again; any other index leaves it hidden.
     * commitAllowingStateLoss lets this run even after the state has been saved.
     */
    private void setTabSelection(int index, final ArrayList<HotelItemConditionBean> list) {
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.share_dialog_enter,
                R.anim.share_dialog_exit,
                R.anim.share_dialog_enter,
                R.anim.share_dialog_exit);
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (hotelPriceCalendarFragment == null) {
                    hotelPriceCalendarFragment = HotelPriceCalendarFragment.newInstance(list, maxMonthPeroid, maxTime, searchMessages);
                    transaction.add(R.id.hotel_date_select_fragment, hotelPriceCalendarFragment);
                } else {
                    transaction.show(hotelPriceCalendarFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();

    }

    /**
     * Hides the calendar only once it exists. Before the first open there is nothing to hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (hotelPriceCalendarFragment != null) {
            transaction.hide(hotelPriceCalendarFragment);
        }
    }


}
