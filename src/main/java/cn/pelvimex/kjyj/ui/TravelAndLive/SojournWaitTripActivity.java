/*
 * Shows one paid travel-stay order and its list of stay codes, loaded by the order id passed in
 * the intent. initData fills the header, the price breakdown, the payment method and the code
 * list, and stores a few order values in fields that the click handlers read later. Each code's
 * reserve button does one of three things: it opens SojournOrderFragment over the activity, it
 * dials a fixed number, or it shows a dialog with the existing booking, where that booking can be
 * cancelled. The fragment is hidden by the back key or by a CloseSojournCalFragment event on
 * RxBusNew. When that event reports a submitted order, a success dialog appears and the data is
 * reloaded.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.kjadapter.SojournCodeListAdapter;
import cn.pelvimex.kjyj.kjbeans.CloseSojournCalFragment;
import cn.pelvimex.kjyj.kjbeans.RxOrderCode;
import cn.pelvimex.kjyj.kjbeans.SojournMsgDetail;
import cn.pelvimex.kjyj.kjbeans.SojournReserveHotelDate;
import cn.pelvimex.kjyj.kjbeans.SojournReserveResult;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.CopyTextUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Subscriber;
import rx.Subscription;

/**
 * Supplies BaseActivity with its layout id and its view setup; the ButterKnife fields below bind
 * to views in activity_sojourn_wait_trip.
 */
public class SojournWaitTripActivity extends BaseActivity {

    @BindView(R.id.rec_ticket)
    RecyclerView recTicket;
    @BindView(R.id.tv_sojourn_name)
    TextView tvSojournName;
    @BindView(R.id.tv_sojourn_tpye_name)
    TextView tvSojournTpyeName;
    @BindView(R.id.tv_sojourn_past_time)
    TextView tvSojournPastTime;
    @BindView(R.id.tv_sojourn_live_introduce)
    TextView tvSojournLiveIntroduce;
    @BindView(R.id.tv_sojourn_rule)
    TextView tvSojournRule;
    @BindView(R.id.im_sojourn)
    ImageView imSojourn;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.ln_sojourn_code)
    LinearLayout lnSojournCode;
    @BindView(R.id.tv_soujourn_order_num)
    TextView tvSoujournOrderNum;
    private ImmersionBar mImmersionBar;
    /**
     * Kept so that onDestroy can unsubscribe it, after which the anonymous subscriber gets no more
     * bus events.
     */
    private Subscription closeCalSubscription;
    /**
     * Static, so one map is shared by every instance of this activity and is reachable from other
     * classes; nothing in this class writes to it, and onDestroy clears it.
     */
    public static Map<String, SojournReserveHotelDate.ApiDataBean.DateAndPricesBean> mDateMap = new HashMap<>();
    /**
     * Replaced by a new transaction on every setTabSelection call.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    /**
     * Stays null until the first reservation click; hideFragments and onBackPressed both check for
     * null before using it.
     */
    private SojournOrderFragment sojournOrderFragment;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_jiafen_reduce_money_show)
    TextView tvJiafenReduceMoneyShow;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    /**
     * travelLifeId, roomNights, price and amount are copied during the last successful initData.
     * If a reload has no orderDetail or order, the matching fields keep their earlier values, or
     * their defaults on the first load.
     */
    private String travelLifeId;
    private int roomNights;
    private double price;
    private int amount;
    private String orderid;
    /**
     * Boxed, so it stays null until a load that contains an orderDetail; the reserve handler
     * treats null the same as false.
     */
    private Boolean appointmentStatus;

    /**
     * back calls finish directly and skips onBackPressed, so it closes the activity even while the
     * reservation fragment is visible; btn_call passes the fixed number string to
     * UtilsWithPermission.makeCall.
     */
    @OnClick({R.id.back, R.id.btn_call})
    protected void onSojournWaitTripClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_call:
                UtilsWithPermission.makeCall(this, "4000000000");
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_wait_trip;
    }

    @Override
    protected void initView() {

        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_huise).
                    statusBarDarkFont(true).
                    init();
        }

        fragmentManager = getSupportFragmentManager();
        // Makes the code list section visible whatever the layout's default is.
        lnSojournCode.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        // Fixed size tells RecyclerView that adapter changes do not resize the view itself, while
        // auto-measure lets the layout manager size it from its items.
        recTicket.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recTicket.setLayoutManager(layoutManager);
        // Subscribed before the first load. Index 1 falls into the default branch of
        // setTabSelection, so that call only hides the fragment. A submitted order then shows the
        // success dialog and reloads, so the code statuses refresh.
        closeCalSubscription = RxBusNew.getDefault().toObservable(CloseSojournCalFragment.class)
                .subscribe(new Subscriber<CloseSojournCalFragment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CloseSojournCalFragment closeSojournCalFragment) {
                        boolean submitSojournOrder = closeSojournCalFragment.isSubmitSojournOrder();
                        setTabSelection(1, null, 0, null, null);
                        if (submitSojournOrder) {
                            showReserveSuccessDialog();
                            initData();
                        }
                    }
                });
        // Must be read before initData, which sends it in the request; every later reload reuses
        // the same value.
        orderid = getIntent().getStringExtra("orderid");
        initData();
    }

    private void initData() {
        RetrofitService.getSojournOrderMsg(orderid)
                .subscribe(new RxSubscribe<SojournMsgDetail>(this) {
                    @Override
                    protected void _onNext(SojournMsgDetail sojournMsgDetail) {
                        // The screen is filled only when api_code equals "0". TextUtils.equals
                        // also gives false for null, so any other code, or a missing one, leaves
                        // the views unchanged, and so does _onError.
                        if (TextUtils.equals(sojournMsgDetail.getApi_code(), "0")) {
                            SojournMsgDetail.ApiDataBean api_data = sojournMsgDetail.getApi_data();
                            SojournMsgDetail.ApiDataBean.OrderDetailBean orderDetail = api_data.getOrderDetail();
                            if (orderDetail != null) {
                                appointmentStatus = orderDetail.isAppointmentStatus();
                                String cover = orderDetail.getCover();
                                // Converts 4 dp to pixels for the corner radius of the rounded
                                // cover image.
                                int corner = CommonUtils.dpTopx(SojournWaitTripActivity.this, 4);
                                GlideUtils.getInstance().loadCornerImage(SojournWaitTripActivity.this, imSojourn, cover, R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL, corner);
                                String name = orderDetail.getName();
                                tvSojournName.setText(name);
                                String productName = orderDetail.getProductName();
                                tvSojournTpyeName.setText(productName);
                                String endDate = orderDetail.getEndDate();
                                // Shows endDate with a fixed suffix appended.
                                tvSojournPastTime.setText(endDate + "前有效");
                                String roomNightsDesc = orderDetail.getRoomNightsDesc();
                                tvSojournLiveIntroduce.setText(roomNightsDesc);
                                String notice = orderDetail.getTravelLifeNotice();
                                tvSojournRule.setText(notice);
                                boolean travelSplit = orderDetail.isTravelSplit();
                                // A split product fixes roomNights at 1 whatever getRoomNights
                                // returns; otherwise the order's own night count is used. The
                                // value is later passed to SojournOrderFragment.newInstance.
                                if (travelSplit) {
                                    roomNights = 1;
                                } else {
                                    roomNights = orderDetail.getRoomNights();
                                }
                                price = orderDetail.getPrice();
                            }

                            SojournMsgDetail.ApiDataBean.OrderBean order = api_data.getOrder();
                            if (order != null) {
                                String createDate = order.getCreateDate();
                                orderTime.setText(createDate);
                                String no = order.getNo();
                                orderNum.setText(no);
                                travelLifeId = order.getTravelLifeId();
                                amount = order.getAmount();
                            }
                            // Reads the fields, not locals, so it uses the detail price and order
                            // amount. For example, price 299.0 and amount 2 display as "299.0 x
                            // 2", because a double always prints with a decimal point; a first
                            // load missing both shows "0.0 x 0".
                            tvSoujournOrderNum.setText(price + " x " + amount);

                            final List<SojournMsgDetail.ApiDataBean.OrderCodesBean> orderCodes = api_data.getOrderCodes();
                            // A new adapter is built on every load and replaces the previous one,
                            // so after a cancel or a submission the list shows the server's
                            // current statuses. orderCodes is final so that the listener can index
                            // the same list the adapter displays.
                            SojournCodeListAdapter sojournCodeListAdapter = new SojournCodeListAdapter(R.layout.item_sojourn_code, orderCodes);
                            recTicket.setAdapter(sojournCodeListAdapter);
                            sojournCodeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    SojournMsgDetail.ApiDataBean.OrderCodesBean orderCodesBean = orderCodes.get(position);
                                    int codeStatus = orderCodesBean.getCodeStatus();
                                    String orderId = orderCodesBean.getOrderId();
                                    String orderCodeId = orderCodesBean.getId();
                                    // Only the tv_reserve child is handled; clicks on any other
                                    // child view do nothing.
                                    switch (view.getId()) {
                                        case R.id.tv_reserve:
                                            // Statuses 0 and 1 share identical handling and 2 and
                                            // 3 both open the booking dialog; any other status
                                            // does nothing.
                                            switch (codeStatus) {
                                                case 0:
                                                    //设置预约  先判断旅居码状态，再判断酒店状态
                                                    if (appointmentStatus != null) {
                                                        // When true, the code id is posted as a sticky
                                                        // RxOrderCode event before the fragment is opened;
                                                        // when false or null, the fixed number is dialled
                                                        // instead.
                                                        if (appointmentStatus) {
                                                            RxBusNew.getDefault().postSticky(new RxOrderCode(orderCodeId));
                                                            setTabSelection(0, travelLifeId, roomNights, orderId, orderCodeId);
                                                        } else {
                                                            UtilsWithPermission.makeCall(SojournWaitTripActivity.this, "4000000000");
                                                        }
                                                    } else {
                                                        UtilsWithPermission.makeCall(SojournWaitTripActivity.this, "4000000000");
                                                    }
                                                    break;
                                                case 1:
                                                    //修改预约
                                                    if (appointmentStatus != null) {
                                                        if (appointmentStatus) {
                                                            RxBusNew.getDefault().postSticky(new RxOrderCode(orderCodeId));
                                                            setTabSelection(0, travelLifeId, roomNights, orderId, orderCodeId);
                                                        } else {
                                                            UtilsWithPermission.makeCall(SojournWaitTripActivity.this, "4000000000");
                                                        }
                                                    } else {
                                                        UtilsWithPermission.makeCall(SojournWaitTripActivity.this, "4000000000");
                                                    }
                                                    break;
                                                case 2:
                                                    //查看预约信息
                                                    SojournMsgDetail.ApiDataBean.OrderCodesBean.AppointmentBean appointment = orderCodesBean.getAppointment();
                                                    showReserveMsgDialog(appointment);
                                                    break;
                                                case 3:
                                                    //住宿中，已完成
                                                    SojournMsgDetail.ApiDataBean.OrderCodesBean.AppointmentBean appointment1 = orderCodesBean.getAppointment();
                                                    showReserveMsgDialog(appointment1);
                                                    break;
                                            }
                                            break;
                                    }
                                }
                            });
                            // Filled independently of orderDetail and order; without a
                            // transaction, the price and payment views keep their previous
                            // content.
                            final SojournMsgDetail.ApiDataBean.OrderTransactionBean orderTransaction = api_data.getOrderTransaction();
                            if (orderTransaction != null) {
                                double cardFreePrice = orderTransaction.getCardFreePrice();
                                // Each discount is shown with a "-" prefix, so a zero discount
                                // renders as "-0.0".
                                tvBottomVipReduceMoneyShow.setText("-" + cardFreePrice);
                                String cardNameDesc = orderTransaction.getCardNameDesc();
                                tvBottomVipReduceMoneyName.setText(cardNameDesc);
                                tvJiafenReduceMoneyShow.setText("-" + orderTransaction.getJiafenFreePrice());
                                double couponPrice = orderTransaction.getCouponPrice();
                                reduceMoney.setText("-" + couponPrice);
                                double paymentPrice = orderTransaction.getPaymentPrice();
                                // This local is the transaction price and shadows the field.
                                // costTotolMoney therefore gets the transaction total, while
                                // tvSoujournOrderNum keeps the detail's unit price.
                                double price = orderTransaction.getPrice();
                                costTotolMoney.setText("" + price);
                                realityPayMoney.setText("" + paymentPrice);
                                // The amount actually paid fills both the payment row and the
                                // order total.
                                tvOrderTotalMoneyShow.setText("" + paymentPrice);
                                int payType = orderTransaction.getPayType();
                                // moneyImgChange sets the currency icons first, then the switch
                                // below sets the label and payment image. Both ignore payType
                                // values outside 0 to 4 and leave the earlier content in place.
                                moneyImgChange(payType);
                                switch (payType) {
                                    case 0:
                                        tvPayAccount.setText("支付宝");
                                        payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                                        break;
                                    case 1:
                                        tvPayAccount.setText("微信");
                                        payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                                        break;
                                    case 2:
                                        tvPayAccount.setText("加分支付");
                                        payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                                        break;
                                    case 3:
                                        tvPayAccount.setText(getResources().getString(R.string.jiabi));
                                        // INVISIBLE hides the image but keeps its layout space, so
                                        // the label does not shift.
                                        payTypeImg.setVisibility(View.INVISIBLE);
                                        break;
                                    case 4:
                                        tvPayAccount.setText(getResources().getString(R.string.cash));
                                        payTypeImg.setVisibility(View.INVISIBLE);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Shows the booking held by a reserved code; its cancel button is the only place on this
     * screen where a booking is cancelled.
     */
    private void showReserveMsgDialog(final SojournMsgDetail.ApiDataBean.OrderCodesBean.AppointmentBean appointment) {
        // A new dialog is built on each call and shown through the support FragmentManager. It is
        // dimmed to 0.3, cancels on an outside touch, is centred, and gets width 270 as passed to
        // NiceDialog.
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_sojourn_reserve)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // Joins the hotel and room names with a middle dot and wraps the refund
                        // message in parentheses.
                        holder.setText(R.id.live_hotel_name, appointment.getHotelName() + "·" + appointment.getRoomName());
                        holder.setText(R.id.tv_live_hint, "(" + appointment.getRefundMsg() + ")");
                        // Both dates are parsed as yyyy-MM-dd and shown only as month and day,
                        // with the year dropped. Calendar.MONTH counts from 0, hence the +1: a
                        // March date gives MONTH 2 and shows 3月.
                        Date startDate = TimeFormatUtils.strToDate(appointment.getStartDate(), "yyyy-MM-dd");
                        Calendar startcalendar = Calendar.getInstance();
                        startcalendar.setTime(startDate);
                        int startMonth = startcalendar.get(Calendar.MONTH) + 1;
                        int startDay = startcalendar.get(Calendar.DAY_OF_MONTH);
                        holder.setText(R.id.tv_live_date, startMonth + "月" + startDay + "日");
                        Date endDate = TimeFormatUtils.strToDate(appointment.getEndDate(), "yyyy-MM-dd");
                        Calendar endcalendar = Calendar.getInstance();
                        endcalendar.setTime(endDate);
                        int endMonth = endcalendar.get(Calendar.MONTH) + 1;
                        int endDay = endcalendar.get(Calendar.DAY_OF_MONTH);
                        holder.setText(R.id.tv_out_date, "-" + endMonth + "月" + endDay + "日");
                        // Final so that the copy listener can use it after convertView returns.
                        final String hotelAddress = appointment.getHotelAddress();
                        holder.setText(R.id.tv_sojourn_address, hotelAddress);
                        holder.setOnClickListener(R.id.tv_copy_address, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CopyTextUtils.copyToClipboard(SojournWaitTripActivity.this, hotelAddress);
                                showToast("已复制到剪切板");
                            }
                        });
                        holder.setOnClickListener(R.id.tv_know, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Sends the appointment id to the cancel endpoint. On api_code "0" the
                        // dialog closes and initData reloads the list so the code's status
                        // updates; otherwise the server's message is toasted and the dialog stays
                        // open.
                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String appointmentId = appointment.getId();
                                RetrofitService.cancelSojournReserveOrder(appointmentId)
                                        .subscribe(new RxSubscribe<SojournReserveResult>(SojournWaitTripActivity.this) {
                                            @Override
                                            protected void _onNext(SojournReserveResult sojournReserveResult) {
                                                if (TextUtils.equals(sojournReserveResult.getApi_code(), "0")) {
                                                    dialog.dismiss();
                                                    initData();
                                                } else {
                                                    ToastUtils.init(SojournWaitTripActivity.this).show(sojournReserveResult.getApi_message());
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
                .setDimAmount(0.3f)
                .setOutCancel(true)
                .setGravity(Gravity.CENTER)
                .setWidth(270)
                .show(getSupportFragmentManager());
    }

    /**
     * Shown after a CloseSojournCalFragment event that reports a submitted order.
     */
    private void showReserveSuccessDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_sojourn_reserve_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView textView = (TextView) holder.getView(R.id.tv_post_close);
                        // Posting on a view of the dialog runs the dismiss on the main thread 1500
                        // ms later; an outside touch can close the dialog earlier.
                        textView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1500);
                    }
                })
                .setDimAmount(0.3f)
                .setOutCancel(true)
                .setGravity(Gravity.CENTER)
                .show(getSupportFragmentManager());
    }


    /**
     * Sets the two currency icons by payment type. Types 0, 1 and 4 share one icon pair, while 2
     * and 3 each have their own; unknown types change nothing.
     */
    private void moneyImgChange(int payType) {
        switch (payType) {
            case 0:
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
            case 4:
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
        }
    }

    /**
     * While the reservation fragment is visible, the back key hides it through setTabSelection
     * instead of leaving. In every other case, including before the fragment exists, the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (sojournOrderFragment != null) {
            if (sojournOrderFragment.isVisible()) {
                setTabSelection(1, null, 0, null, null);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     */
    private void setTabSelection(int index, String travelLifeId, int roomNights, String orderId, String orderCodeId) {
        // Each call starts a new transaction and hides the fragment first, so any index other than
        // 0 (the code passes 1) just hides it.
        transaction = fragmentManager.beginTransaction();
        // The first two animations are the enter and exit animations; the last two are the pop
        // pair.
        transaction.setCustomAnimations(R.anim.share_dialog_enter, R.anim.share_dialog_exit,
                R.anim.share_dialog_enter, R.anim.share_dialog_exit);
        hideFragments(transaction);
        switch (index) {
            case 0:
                // The fragment is created once, with the arguments of the first reservation. Later
                // calls only show that same instance and do not use the arguments passed in; the
                // RxOrderCode event posted just before each call carries the current code id.
                if (sojournOrderFragment == null) {
                    sojournOrderFragment = SojournOrderFragment.newInstance(travelLifeId, roomNights, orderId, orderCodeId);
                    transaction.add(R.id.sojourn_order_select_fragment, sojournOrderFragment);
                } else {
                    transaction.show(sojournOrderFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state,
        // for example when a bus event arrives in the background; in that case the change can be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Before the first reservation there is nothing to hide, and the transaction is left
        // empty.
        if (sojournOrderFragment != null) {
            transaction.hide(sojournOrderFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initView.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // Unsubscribing stops CloseSojournCalFragment events from reaching this activity after it
        // is gone.
        if (closeCalSubscription != null && !closeCalSubscription.isUnsubscribed()) {
            closeCalSubscription.unsubscribe();
        }
        // Because the map is static, clearing it here also empties it for any other instance or
        // class still using it.
        mDateMap.clear();
    }
}
