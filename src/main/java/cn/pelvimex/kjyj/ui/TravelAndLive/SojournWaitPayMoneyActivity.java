/*
 * Shows one lodging order that is awaiting payment or already closed, and lets the user pay,
 * cancel or delete it. initView reads the order id and closed flag from the Intent and chooses
 * which buttons show. It then starts two independent requests: getAccountInfo stores the user's
 * spendable score in noDisScoreCan, and initData fills the order views and stores paymentPrice and
 * payWay. The pay button runs jiafenPayCheck and then commit, which routes by payWay either to
 * payOrder, for the Alipay or WeChat SDK, or to orderHandle, whose server reply opens a password
 * dialog for score payment or a confirm dialog for coin payment. The score, coin and Alipay
 * success paths each open SojournWaitTripActivity, close any open SojournOrderActivity, post a
 * list-refresh event and finish this screen.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.GoodsHandleResult;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.RefreshSojournOrderList;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.kjbeans.SojournMsgDetail;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.CreatOrderBean;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.common.UserPrivateMothodUtils;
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

import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 *
 * 住宿待付款界面
 *
 */
public class SojournWaitPayMoneyActivity extends BaseActivity{
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.btn_to_pay_money)
    TextView btnToPayMoney;
    @BindView(R.id.im_sojourn)
    ImageView imSojourn;
    @BindView(R.id.tv_sojourn_name)
    TextView tvSojournName;
    @BindView(R.id.tv_sojourn_tpye_name)
    TextView tvSojournTpyeName;
    @BindView(R.id.tv_soujourn_order_num)
    TextView tvSoujournOrderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_num)
    TextView orderNum;
    /**
     * tvA and tvB hold the status title and subtitle; initView fills them for a pending order and
     * hides both for a closed one.
     */
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    /**
     * imgB and imgMoneyTotal are the currency icons in front of the prices; moneyImgChange swaps
     * them to match the order's pay type.
     */
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_jiafen_reduce_money_show)
    TextView tvJiafenReduceMoneyShow;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    /**
     * Always hidden by initView, whatever state the order is in.
     */
    @BindView(R.id.ln_sojourn_code)
    LinearLayout lnSojournCode;

    /**
     * Pay type code, read as 0 Alipay, 1 WeChat, 2 score, 3 coin and 4 cash by the switches below.
     * It starts at 2 and is replaced by the order's own pay type once initData's response arrives,
     * so a pay tap before then is handled as score payment.
     */
    private int payWay = 2;
    /**
     * Taken from the Intent in initView and sent unchanged by every request on this screen:
     * detail, pay, cancel and delete.
     */
    private String orderid;
    private double allMoney = 0;
    /**
     * Amount still to pay, from the order transaction. jiafenPayCheck compares it with
     * noDisScoreCan, and the score and coin dialogs receive it. It stays 0 until initData's
     * response arrives.
     */
    private double paymentPrice;
    private boolean hasPassword;
    private double totalScore;
    /**
     * Score the user can spend, copied from the account response. It stays 0 until getAccountInfo
     * succeeds, and refreshLogin updates it again.
     */
    private double noDisScoreCan;
    /**
     * Created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    @OnClick({R.id.back,R.id.btn_to_pay_money,R.id.btn_delete,R.id.cancel_order})
    public void onSojournWaitPayMoneyClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_pay_money://立即付款
                jiafenPayCheck();
                break;
            case R.id.cancel_order://取消订单
                // Only the cancel path passes through CommonUtils.isFastClick; its dialog opens
                // only when that call returns true. Pay and delete open without it.
                if (CommonUtils.isFastClick()) {
                    cancelOrder(orderid, 1);
                }
                break;
            case R.id.btn_delete://删除订单
                // Type 2 asks the server to delete the order and type 1, above, to cancel it; both
                // end in handleSojournOrderOb.
                handleDeleteOrder(orderid, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler above to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_wait_pay_money;
    }

    @Override
    protected void initView() {
        // Colors the status bar and switches it to dark text; the bar object is kept so onDestroy
        // can release it.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_tm)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)           //状态栏字体是深色，不写默认为白色
                    .init();                                       //必须调用方可沉浸式
        }


        lnSojournCode.setVisibility(View.GONE);//隐藏住宿码
        Intent intent = getIntent();
        // A missing extra leaves orderid null, and that null is what the requests below then send.
        orderid = intent.getStringExtra("orderid");
        // Defaults to false, so a caller that omits the extra gets the pending-payment layout. A
        // closed order shows only the delete button, and a pending one shows cancel and pay.
        boolean isClose = intent.getBooleanExtra("isClose", false);
        if (isClose) {//订单已关闭
            tvA.setVisibility(View.GONE);
            tvB.setVisibility(View.GONE);
            imgTopBg.setImageResource(R.mipmap.icon_sojourn_order_close);
            btnDelete.setVisibility(View.VISIBLE);
            cancelOrder.setVisibility(View.GONE);
            btnToPayMoney.setVisibility(View.GONE);
        } else {
            tvA.setText("待付款");
            tvB.setText("赶紧给心灵冲冲电吧～");
            imgTopBg.setImageResource(R.mipmap.all_wait_pay);
            btnDelete.setVisibility(View.GONE);
            cancelOrder.setVisibility(View.VISIBLE);
            btnToPayMoney.setVisibility(View.VISIBLE);
        }

        // Both requests run at once and may finish in either order; nothing waits for both before
        // the pay button can be used.
        getAccountInfo();
        initData();

    }

    private void initData() {
        RetrofitService.getSojournOrderMsg(orderid)
                .subscribe(new RxSubscribe<SojournMsgDetail>(this) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(SojournMsgDetail sojournMsgDetail) {
                        // Only api_code "0" updates the views. Any other code, and any call to the
                        // empty _onError, leave the layout defaults and the field defaults in
                        // place.
                        if (TextUtils.equals(sojournMsgDetail.getApi_code(), "0")) {
                            //网络访问成功
                            SojournMsgDetail.ApiDataBean api_data = sojournMsgDetail.getApi_data();
                            //设置图片 名字 时间等信息
                            SojournMsgDetail.ApiDataBean.OrderDetailBean orderDetail = api_data.getOrderDetail();
                            if (orderDetail != null) {
                                String cover = orderDetail.getCover();
                                // Converts 4 dp to pixels for the cover image's rounded corners;
                                // the default drawable is shown while loading or on failure.
                                int fourRadius = CommonUtils.dpTopx(SojournWaitPayMoneyActivity.this, 4);
                                GlideUtils.getInstance().loadCornerImage(SojournWaitPayMoneyActivity.this, imSojourn, cover, R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                                String name = orderDetail.getName();
                                tvSojournName.setText(name);
                                String productName = orderDetail.getProductName();
                                tvSojournTpyeName.setText(productName);
                                double price = orderDetail.getPrice();
                                int roomNights = orderDetail.getRoomNights();
                                // Worked example: a price of 199.0 and 2 nights show "199.0 x 2",
                                // because a double concatenates with its decimal part.
                                tvSoujournOrderNum.setText(price + " x " + roomNights);
                            }

                            SojournMsgDetail.ApiDataBean.OrderBean order = api_data.getOrder();
                            if (order != null) {
                                String createDate = order.getCreateDate();
                                orderTime.setText(createDate);
                                String no = order.getNo();
                                orderNum.setText(no);
                            }

                            SojournMsgDetail.ApiDataBean.OrderTransactionBean orderTransaction = api_data.getOrderTransaction();
                            if (orderTransaction != null) { //设置底部价格
                                double cardFreePrice = orderTransaction.getCardFreePrice();

                                // Each discount prints with a leading minus, so a cardFreePrice of
                                // 20.0 shows "-20.0"; the score and coupon discounts below follow
                                // the same rule.
                                tvBottomVipReduceMoneyShow.setText("-" + cardFreePrice);

                                String cardNameDesc = orderTransaction.getCardNameDesc();
                                tvBottomVipReduceMoneyName.setText(cardNameDesc);//底部显示

                                double jiafenFreePrice = orderTransaction.getJiafenFreePrice();
                                tvJiafenReduceMoneyShow.setText("-" + jiafenFreePrice);

                                double couponPrice = orderTransaction.getCouponPrice();
                                reduceMoney.setText("-" + couponPrice);

                                // Saved in the field for jiafenPayCheck and the pay dialogs.
                                // realityPayMoney and tvOrderTotalMoneyShow both show this amount,
                                // while costTotolMoney shows the undiscounted price.
                                paymentPrice = orderTransaction.getPaymentPrice();

                                double price = orderTransaction.getPrice();
                                costTotolMoney.setText("" + price);
                                realityPayMoney.setText("" + paymentPrice);
                                tvOrderTotalMoneyShow.setText("" + paymentPrice);


                                // Overwrites the default of 2. From here the field drives
                                // moneyImgChange, the label below and commit.
                                payWay = orderTransaction.getPayType();//支付方式

                                moneyImgChange(payWay);//设置货币图标

                                // Coin and cash have no icon. INVISIBLE rather than GONE keeps the
                                // icon's space in the layout. A pay type outside 0–4 leaves the
                                // label and icon as laid out.
                                switch (payWay) {
                                    case 0://支付宝
                                        tvPayAccount.setText("支付宝");
                                        payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                                        break;
                                    case 1://微信
                                        tvPayAccount.setText("微信");
                                        payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                                        break;
                                    case 2://加分
                                        tvPayAccount.setText("加分支付");
                                        payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                                        break;
                                    case 3://加币
                                        tvPayAccount.setText(getResources().getString(R.string.jiabi));
                                        payTypeImg.setVisibility(View.INVISIBLE);
                                        break;

                                    case 4://现金
                                        tvPayAccount.setText(getResources().getString(R.string.cash));
                                        payTypeImg.setVisibility(View.INVISIBLE);
                                        break;
                                }
                            }
                        }
                    }


                });

    }


    private void jiafenPayCheck() {
        // Only score payment is checked against the balance. Example: a paymentPrice of 300 with a
        // noDisScoreCan of 250 opens the insufficient-score dialog, while 200 goes straight to
        // commit.
        if (payWay == 2) {//加分支付才检测
            if (paymentPrice > noDisScoreCan) {//加分不足 弹框提示
                NiceDialog.init().setLayoutId(R.layout.noticedialog_jiafen_cant_pay).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.pay_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // Continuing still calls commit, so this dialog warns but does not block.
                        // The result then comes from the server replies in orderHandle and in the
                        // password dialog.
                        holder.setOnClickListener(R.id.pay_continue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //继续支付
                                commit();
                                dialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(true).setGravity(Gravity.CENTER).setWidth(250).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
            } else {
                commit();
            }
        } else {
            commit();
        }
    }

    /**
     * 支付
     */
    private void commit() {
        // Alipay and WeChat both call payOrder with type 0; the server's reply, not this field,
        // then picks the SDK. Score and coin both go through orderHandle.
        switch (payWay) {
            case 0://支付宝
                payOrder(orderid, 0);
                break;
            case 1://微信
                payOrder(orderid, 0);
                break;
            case 2://加分
                orderHandle();
                break;
            case 3://加币
                orderHandle();
                break;

        }
    }

    private void orderHandle() {
        // Asks the server to prepare the score or coin payment before any dialog appears; failures
        // reach only the empty _onError.
        RetrofitService.handleSojournOrderPay(orderid, 0)
                .subscribe(new RxSubscribe<GoodsHandleResult>(this) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(GoodsHandleResult goodsHandleResult) {
                        if (TextUtils.equals(goodsHandleResult.getApi_code(), "0")) {
                            GoodsHandleResult.ApiDataBean api_data = goodsHandleResult.getApi_data();
                            // This local variable shadows the field: the server's payWay, not the
                            // one loaded in initData, picks the dialog. The amount passed to the
                            // dialog is still the field paymentPrice.
                            int payWay = api_data.getPayWay();
                            switch (payWay) {
                                case 2://加分支付
                                    showPasswordDialog(orderid, paymentPrice);
                                    break;
                                case 3://加币支付
                                    showJiaBiDialog(orderid, paymentPrice);
                                    break;
                            }
                        } else {
                            // A non-zero api_code shows the server's message and opens no dialog.
                            ToastUtils.init(SojournWaitPayMoneyActivity.this).show(goodsHandleResult.getApi_message());

                        }
                    }
                });
    }


    //加分密码弹框
    private void showPasswordDialog(final String orderId, final double jiafen) {
        // setOutCancel(false) means a tap outside does not close the dialog; it closes only
        // through pay_close or on a successful payment.
        NiceDialog.init().setLayoutId(R.layout.jiafen_pay_password_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The error text and icon are captured here so both password listeners below can
                // show or hide them.
                final TextView pay_hint_show = (TextView) holder.getView(R.id.dialog_error_hint);
                final ImageView pay_hint_img = (ImageView) holder.getView(R.id.dialog_error_hint_img);

                final GridPasswordView pswView = (GridPasswordView) holder.getView(R.id.pswView);
                // Runs 100 ms after the dialog's views are converted. Any exception is printed and
                // swallowed, so the dialog stays usable if the call fails.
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
                        // Editing back below six characters hides the previous error, so a stale
                        // refusal message disappears while the user retypes.
                        if (psw.length() < 6) {
                            pay_hint_show.setVisibility(View.GONE);
                            pay_hint_img.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onInputFinish(String password) {
                        // Called by GridPasswordView once every cell is filled. It sends the typed
                        // password with the orderId captured from showPasswordDialog's argument.
                        RetrofitService.JiaFenSojournPayBack(orderId, password)
                                .subscribe(new RxSubscribe<PayResultBean>(SojournWaitPayMoneyActivity.this) {

                                    @Override
                                    protected void _onError(String message) {

                                    }

                                    @Override
                                    protected void _onNext(PayResultBean payResultBean) {
                                        if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                            // api_code "0" only means the request was handled.
                                            // status then separates success (0) from a refusal
                                            // such as a wrong password, whose message appears
                                            // inside the still-open dialog.
                                            int status = payResultBean.getApi_data().getStatus(); //0支付成功
                                            String api_message = payResultBean.getApi_message();
                                            if (status == 0) {//支付成功
                                                pay_hint_show.setVisibility(View.GONE);
                                                pay_hint_img.setVisibility(View.GONE);
                                                String price = payResultBean.getApi_data().getPrice() + "";
                                                // This shadows the orderId parameter: the next
                                                // screen gets the order id and price returned by the
                                                // server, not the local values.
                                                String orderId = payResultBean.getApi_data().getOrderId();
                                                startActivity(new Intent(SojournWaitPayMoneyActivity.this, SojournWaitTripActivity.class).putExtra("price", price).putExtra("orderid", orderId));
                                                dialog.dismiss();
                                                //退出 住宿订单列表
                                                SojournOrderActivity activity = LActivityManager.getActivity(SojournOrderActivity.class);
                                                if (activity !=null){
                                                    activity.finish();
                                                    LActivityManager.removeActivity(activity);
                                                }
                                                //刷新列表 关闭当前
                                                RxBusNew.getDefault().postSticky(new RefreshSojournOrderList(true));
                                                finish();

                                            } else {//密码错误等信息
                                                pay_hint_show.setVisibility(View.VISIBLE);
                                                pay_hint_img.setVisibility(View.VISIBLE);
                                                pay_hint_show.setText(api_message);
                                            }
                                        } else {
                                            // A non-zero api_code shows a toast and leaves the
                                            // dialog open.
                                            showToast(payResultBean.getApi_message());
                                        }

                                    }

                                });
                    }
                });

            }
        }).setWidth(300).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
    }


    /**
     * 请求加币支付返回信息 弹框
     */
    private void showJiaBiDialog(final String orderId, final double price) {
        // Confirmation dialog that shows the amount as coins; a price of 88.0 shows "88.0". Like
        // the password dialog, a tap outside does not close it.
        NiceDialog.init().setLayoutId(R.layout.noticedialog_jiabi_pay_sure).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView payScore = (TextView) holder.getView(R.id.jiabi_pay_score);
                payScore.setText("" + price);
                holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加币支付
                        RetrofitService.JiaBiPaySojournBack(orderId).subscribe(new RxSubscribe<PayResultBean>(SojournWaitPayMoneyActivity.this) {

                            @Override
                            protected void _onError(String message) {

                            }

                            @Override
                            protected void _onNext(PayResultBean payResultBean) {
                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                    int status = payResultBean.getApi_data().getStatus(); //0支付成功
                                    String api_message = payResultBean.getApi_message();

                                    // Same success steps as the password dialog, except the dialog
                                    // is dismissed after the list event is posted. On a refusal
                                    // only a toast shows and the dialog stays open.
                                    if (status == 0) {//支付成功
                                        String price = payResultBean.getApi_data().getPrice() + "";
                                        String orderId = payResultBean.getApi_data().getOrderId();
                                        startActivity(new Intent(SojournWaitPayMoneyActivity.this, SojournWaitTripActivity.class).putExtra("price", price).putExtra("orderid", orderId));
                                        //退出 住宿订单列表
                                        SojournOrderActivity activity = LActivityManager.getActivity(SojournOrderActivity.class);
                                        if (activity !=null){
                                            activity.finish();
                                            LActivityManager.removeActivity(activity);
                                        }

                                        //刷新列表 关闭当前
                                        RxBusNew.getDefault().postSticky(new RefreshSojournOrderList(true));
                                        dialog.dismiss();
                                        finish();

                                    } else {//密码错误等信息
                                        showToast(api_message);
                                    }
                                } else {
                                    showToast(payResultBean.getApi_message());
                                }

                            }

                        });
                    }
                });


            }
        }).setWidth(300).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
    }

    /**
     * 支付订单
     */
    private void payOrder(String orderid, int type) {
        // NetUtils is given the loading text, which it receives for display while the request
        // runs.
        NetUtils<BaseObjectModel<CreatOrderBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        // The server prepares the payment and returns a payWay plus the SDK data. 0 goes to
        // alipay, 1 goes to wechat, and other values take no action here.
        netUtils.enqueue(NetworkRequest.getInstance().paySojournOrder(orderid, type, ""), new ResponseCallBack<BaseObjectModel<CreatOrderBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<CreatOrderBean> creatOrderBeanBaseObjectModel) {
                if (TextUtils.equals(creatOrderBeanBaseObjectModel.api_code, "0")) {
                    final CreatOrderBean data = creatOrderBeanBaseObjectModel.getData();
                    //PAYWAY 支付方式，0支付宝支付 1微信支付 2加分支付',
                    int payWay = data.getPayWay();
                    switch (payWay) {
                        case 0://支付宝支付
                            alipay(data);
                            break;
                        case 1://微信支付
                            wechat(data);
                            break;
                    }
                } else {
                    // A non-zero api_code shows the server's message; a network failure reaches
                    // the empty onFailureCallback and shows nothing.
                    showToast(creatOrderBeanBaseObjectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * 支付宝支付
     */
    private void alipay(final CreatOrderBean data) {
        // payV2 is synchronous and returns only when the Alipay flow ends, so it runs on a new
        // thread instead of the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(SojournWaitPayMoneyActivity.this);
                Map<String, String> result = payTask.payV2(data.getAlipay(), true);
                // Only resultStatus "9000" counts as success here. Any other status, or a null
                // map, leaves this screen as it is, so the user can tap pay again.
                if (result != null && TextUtils.equals(result.get("resultStatus"), "9000")) {
                    startActivity(new Intent(SojournWaitPayMoneyActivity.this, SojournWaitTripActivity.class).putExtra("orderid", data.getOrderId()));
                    //退出 住宿订单列表
                    SojournOrderActivity sojournOrderActivity = LActivityManager.getActivity(SojournOrderActivity.class);
                    if (sojournOrderActivity!=null){
                        sojournOrderActivity.finish();
                        LActivityManager.removeActivity(sojournOrderActivity);
                    }

                    //刷新列表 关闭当前
                    finish();
                    RxBusNew.getDefault().postSticky(new RefreshSojournOrderList(true));

                }
            }

        }).start();
    }

    /**
     * 微信支付
     */
    private void wechat(CreatOrderBean data) {
        // WeChat payment gets no result callback in this activity. The order id, price and flag
        // values are stored on MApplication before the request is sent, and this screen never
        // reads them back.
        MerchantPayParams merchantPayParams = new MerchantPayParams();
        merchantPayParams.orderId = data.getOrderId();
        merchantPayParams.price = data.getPrice();
        merchantPayParams.creatOrder = false;
        merchantPayParams.jiafen = 1;
        merchantPayParams.payHotleOrGoodsOrActOrSojourn = 4;
        MApplication.getInstance().setMerchantPayParams(merchantPayParams);

        //微信支付
        String wechatPay = data.wechatPay;
        // Removes every backslash so that escaped JSON such as {\"appid\":\"x\"} becomes
        // {"appid":"x"} before Gson parses it into the prepay fields.
        String s1 = wechatPay.replace("\\", "");
        Gson gson = new Gson();
        CreatOrderBean.wechatPay wechatPay1 = gson.fromJson(s1, CreatOrderBean.wechatPay.class);
        //微信支付
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // The request fields are copied from the parsed prepay data. packageValue is the fixed
        // "Sign=WXPay" string the WeChat SDK uses for app payments, and sendReq hands the request
        // to WeChat.
        final PayReq request = new PayReq();
        request.appId = wechatPay1.appid;
        request.partnerId = wechatPay1.partnerid;
        request.prepayId = wechatPay1.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatPay1.noncestr;
        request.timeStamp = wechatPay1.timestamp;
        request.sign = wechatPay1.sign;
        msgApi.sendReq(request);
    }

    @Override
    protected void refreshLogin() {
        // Re-reads the account so noDisScoreCan and the stored user reflect the current login.
        getAccountInfo();
    }

    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                // Only api_code "0" updates the balances and the stored user; other codes show the
                // server's message, and failures show nothing.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    hasPassword = objectModel.getData().hasPassword;
                    totalScore = objectModel.getData().score;
                    String token = MApplication.getInstance().getToken();
                    User user = objectModel.getData();
                    // Copies the token already held by MApplication into the fresh User before
                    // setUser, so replacing the stored user keeps the session token.
                    user.token = token;
                    noDisScoreCan = user.noDisScoreCan;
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

    //取消订单
    private void cancelOrder(final String orderid, final int type) {
        // The dialog gets its title, hint and two button labels; the listener set by
        // setOnClickCancelListener then sends the type-1 request.
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
        dialog.show();
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //orderid	true	-	订单id
                //type	true	1	类型：1、取消;2、删除
                RetrofitService.handleSojournOrderOb(orderid, type).subscribe(new RxSubscribe<cancelOrderResultBeanOb>(SojournWaitPayMoneyActivity.this) {

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(cancelOrderResultBeanOb jsonObject) {
                        // The server's message is shown on every reply. The screen posts a refresh
                        // and finishes only when api_code is "0" and api_data is true.
                        if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                            Boolean api_data = jsonObject.isApi_data();
                            // isApi_data() is a primitive boolean, so an api_data missing
                            // from the reply reads as false.
                            if (api_data) {
                                //刷新list
                                RxBusNew.getDefault().postSticky(new RefreshSojournOrderList(true));
                                finish();
                            }
                            ToastUtils.init(SojournWaitPayMoneyActivity.this).show(jsonObject.getApi_message());
                        } else {
                            ToastUtils.init(SojournWaitPayMoneyActivity.this).show(jsonObject.getApi_message());
                        }
                    }
                });

            }
        });
    }

    //删除订单
    private void handleDeleteOrder(final String orderid, final int type) {
        // Same confirm-then-request flow as cancelOrder, but with delete texts and type 2, and
        // without the fast-click gate.
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);

        dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除 type 2
                RetrofitService.handleSojournOrderOb(orderid, type).subscribe(new RxSubscribe<cancelOrderResultBeanOb>(SojournWaitPayMoneyActivity.this) {

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                        if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                            Boolean api_data = cancelOrderResultBean.isApi_data();
                            // Unlike cancelOrder, the toast is shown before finish inside this
                            // branch. The other branches toast and keep the screen open.
                            if (api_data) {
                                //刷新list
                                RxBusNew.getDefault().postSticky(new RefreshSojournOrderList(true));
                                ToastUtils.init(SojournWaitPayMoneyActivity.this).show(cancelOrderResultBean.getApi_message());
                                finish();
                            } else {
                                ToastUtils.init(SojournWaitPayMoneyActivity.this).show(cancelOrderResultBean.getApi_message());
                            }
                        } else {
                            ToastUtils.init(SojournWaitPayMoneyActivity.this).show(cancelOrderResultBean.getApi_message());
                        }
                    }
                });


            }
        });
    }

    //按支付方式改变价格前的货币图标
    private void moneyImgChange(int payType) {
        // Codes 0, 1 and 4 share the RMB icons, 2 uses the score icons and 3 the coin icons; any
        // other code leaves the icons from the layout.
        switch (payType) {
            case 0://支付宝
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);

                break;
            case 1://微信
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);

                break;
            case 2: //加分
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3://加币
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
            case 4://现金
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar created in initView; the null check covers the case where
        // initView never ran.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
