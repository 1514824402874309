/*
 * Shows one shop order whose refund is in progress. On start it reads an order id from the
 * launching intent, fetches that order's details once, and fills the goods, price, receiver,
 * refund, waybill and payment sections from the response. The express-detail list kept from that
 * response feeds a logistics fragment, which opens inside a frame container when the waybill row
 * is tapped. The fragment is created on the first open and is only shown or hidden after that. A
 * bus notice and the back key both hide it again by calling setTabSelection with an index that
 * matches no case, and the bus subscription is ended in onDestroy.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.NotifLogistFragmentClose;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.kjadapter.GoodsRefundMsgListAdapter;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrderDetail;
import cn.pelvimex.kjyj.utils.common.CopyTextUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 退款中
 */

public class GoodsRefundInProgressActivity extends BaseActivity {

    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_item_money)
    TextView goodsItemMoney;
    @BindView(R.id.goods_order_total)
    TextView goodsOrderTotal;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_adr)
    TextView receiverAdr;
    @BindView(R.id.delivery_name)
    TextView deliveryName;
    @BindView(R.id.delivery_num)
    TextView deliveryNum;
    @BindView(R.id.delivery_time)
    TextView deliveryTime;
    @BindView(R.id.user_message)
    TextView userMessage;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;    //支付账户
    @BindView(R.id.order_num)
    TextView orderNum;       //订单编号
    @BindView(R.id.order_time)
    TextView orderTime;    //下单时间
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;//加分账户支付订单的显示金额（底部）
    @BindView(R.id.copy_delivery_num)
    TextView copyDeliveryNum; //点击复制发货单号
    @BindView(R.id.call_phone)
    TextView callPhone;//调起电话

    @BindView(R.id.pay_type_img)
    ImageView payTypeImg; //支付账号
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal; //支付总金额钱的样式
    @BindView(R.id.img_b)
    ImageView imgB;//加分的样式
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;  //商品总金额
    @BindView(R.id.postage_money)
    TextView postageMoney;        //运费
    @BindView(R.id.reality_money)
    TextView realityMoney;        //实际支付金额
    @BindView(R.id.coupon_reduce_money_show)
    TextView couponReduceMoneyShow; //优惠券
    //物流信息
    @BindView(R.id.delivery_rt)
    RelativeLayout deliveryRt;
    @BindView(R.id.rec_refund_goods_msg)
    RecyclerView recRefundGoodsMsg;

    //退款信息
    @BindView(R.id.ln_refund_msg)
    LinearLayout lnRefundMsg;

    //物流页面容器
    @BindView(R.id.logistics_select_fragment)
    FrameLayout logisticsSelectFragment;

    /**
     * Starts as an empty list rather than null, so a tap on the waybill row before the response
     * arrives gets the "no logistics" toast. The response later replaces the whole list, and the
     * result may be null, which the click handler checks again.
     */
    private List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean> expressDetail = new ArrayList<>();
    /**
     * Goods total and postage from the latest response are stored as fields but are used here only
     * to fill the price breakdown.
     */
    private double totalPrice;
    private double postage;
    //上个界面穿过来的msg
    private String orderid;
    /**
     * Status-bar styling handle, created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;
    //碎片管理器
    private FragmentManager fragmentManager;
    //碎片事物
    private FragmentTransaction transaction;
    //记录物流单号
    private String logisticsNumber;
    //记录订单使用哪个账号支付
    private int payWay = 2; //默认使用加分账号；

    //物流页面
    LogisticsFragment logisticsFragment;
    //订阅者
    private Subscription subscribe;
    private String jiaFenAccountType;
    private String contractAccountId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_refund_in_progress;
    }

    /**
     * One handler serves all four bound clicks, chosen by the clicked view's id. The waybill row
     * opens the logistics fragment only when expressDetail is non-empty, so a slow or empty
     * response gives a toast instead. Copy puts logisticsNumber on the clipboard.
     */
    @OnClick({R.id.back, R.id.call_phone, R.id.delivery_rt, R.id.copy_delivery_num})
    protected void onGoodsRefundInProgressClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_phone://客服电话
                UtilsWithPermission.makeCall(this, "4000000000");
                break;
            case R.id.delivery_rt:
                //点击物流条目 显示运单详情--实时显示物流情况
                if (expressDetail == null || expressDetail.size() == 0) {
                    ToastUtils.init(this).show("未查询到物流信息，请稍后再试~");
                    return;
                }
                // Index 0 is the only case that adds or shows the fragment. The list passed here
                // is read only when the fragment is first created.
                setTabSelection(0, expressDetail);
                break;
            case R.id.copy_delivery_num:
                // logisticsNumber is assigned only when a response carries waybill info; until
                // then it is null.
                CopyTextUtils.copyToClipboard(this, logisticsNumber);
                showToast("已复制到剪切板");
                break;
        }
    }

    /**
     * Setup runs in a fixed order: status bar, fragment manager, order id, request, bus
     * subscription. initData uses recRefundGoodsMsg, so the views must already be bound when this
     * runs. fragmentManager must be set before any click or notice can reach setTabSelection.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            // Dark status-bar font is set together with the status-bar color, in one chain that
            // ends with init().
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }

        fragmentManager = getSupportFragmentManager();
        // This is null if the intent has no "orderid" extra; the value goes to the request
        // unchanged.
        orderid = getIntent().getStringExtra("orderid");
        //默认访问网络刷新页面
        initData();
        //注册通知
        subscribe = RxBusNew.getDefault()
                .toObservable(NotifLogistFragmentClose.class)
                .subscribe(new Subscriber<NotifLogistFragmentClose>() {
                    // Only onNext acts; the completion and error callbacks of the bus subscriber
                    // do nothing.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NotifLogistFragmentClose notifLogistFragmentClose) {
                        // Any close notice hides the logistics fragment. Index 1 matches no case
                        // in setTabSelection, so the transaction only hides. If the fragment was
                        // never created, the transaction commits with nothing in it.
                        setTabSelection(1, null);
                    }
                });


    }


    /**
     * Gives the refund list a vertical linear layout, then requests the order detail by orderid.
     * All view updates happen in _onNext, and only when api_code equals "0". Any other code, or an
     * error, leaves the views as they were.
     */
    private void initData() {
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        recRefundGoodsMsg.setLayoutManager(layoutManager2);

        RetrofitService.getGoodsOrderMsg(orderid)
                .subscribe(new RxSubscribe<GoodsOrderDetail>(this) {

                    @Override
                    protected void _onNext(GoodsOrderDetail goodsOrderDetail) {
                        if (TextUtils.equals(goodsOrderDetail.getApi_code(), "0")) {
                            //订单详情-----start
                            GoodsOrderDetail.ApiDataBean.OrderDetailBean orderDetail = goodsOrderDetail.getApi_data().getOrderDetail();
                            if (orderDetail != null) {
                                //用户留言
                                String comment = orderDetail.getComment();
                                userMessage.setText(comment);
                                //商品图片
                                String productPicture = orderDetail.getProductPicture();
                                GlideUtils.getInstance().loadImage(GoodsRefundInProgressActivity.this, productPicture, goodsImg, R.mipmap.kjdefault_hotel_detail_room);
                                //商品名称
                                String productName = orderDetail.getProductName();
                                goodsName.setText(productName);

                                //商品数量
                                int number = orderDetail.getNumber();
                                // Quantity is shown as "X" plus the count; for example, 3 gives
                                // "X3".
                                goodsOrderTotal.setText("X" + number);

                                //商品单价
                                double productPrice = orderDetail.getProductPrice();
                                // Every price below goes through the same formatter. Postage gets
                                // a "+" prefix and the coupon amount a "-" prefix. The paid amount
                                // is written twice, to realityMoney and to tvOrderTotalMoneyShow.
                                goodsItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(productPrice));

                                //商品总价
                                totalPrice = orderDetail.getTotalPrice();
                                //运费
                                postage = orderDetail.getPostage();
                                //订单优惠券选项
                                double couponPrice = orderDetail.getCouponPrice();
                                //订单实际价格
                                double paymentPrice = orderDetail.getPaymentPrice();

                                //底部商品总金额
                                costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                                //运费
                                postageMoney.setText("+" + DoubleToIntgerUtils.formatDoubleTwo(postage));
                                //优惠
                                couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                                //实际支付
                                realityMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                                //顶部总支付金额
                                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));


                                //订单号
                                String orderNumber = orderDetail.getOrderNumber();
                                orderNum.setText(orderNumber);
                                //下单时间
                                String createDate = orderDetail.getCreateDate();
                                orderTime.setText(createDate);

                            }
                            //订单详情-----end
                            //收货人信息-----start
                            GoodsOrderDetail.ApiDataBean.AddressBean address = goodsOrderDetail.getApi_data().getAddress();
                            // The receiver block is filled only when the response has an address;
                            // otherwise those views keep their layout text.
                            if (address != null) {
                                //收货人
                                String name = address.getName();
                                receiverName.setText(name);
                                //手机号
                                String phone = address.getPhone();
                                receiverPhone.setText(phone);
                                //收货详细地址
                                String addressDetail = address.getAddress();
                                receiverAdr.setText(addressDetail);

                            }
                            //收货人信息-----end

                            //退款信息-----start
                            List<GoodsOrderDetail.ApiDataBean.OrderRefundsBean> orderRefunds = goodsOrderDetail.getApi_data().getOrderRefunds();
                            //当返回的退款信息不为空才，显示退款相关信息
                            if (orderRefunds != null && orderRefunds.size() > 0) {
                                Toast.makeText(GoodsRefundInProgressActivity.this,"1",Toast.LENGTH_LONG);
                                // The refund container becomes visible in both branches. Only the
                                // non-empty branch attaches an adapter to the list.
                                lnRefundMsg.setVisibility(View.VISIBLE);

                                // The adapter gets the response list itself, together with the
                                // item_goods_refund_msg row layout.
                                GoodsRefundMsgListAdapter goodsRefundMsgListAdapter = new GoodsRefundMsgListAdapter(R.layout.item_goods_refund_msg, orderRefunds);
                                recRefundGoodsMsg.setAdapter(goodsRefundMsgListAdapter);

                            }else {
                                Toast.makeText(GoodsRefundInProgressActivity.this,"2",Toast.LENGTH_LONG);
                                lnRefundMsg.setVisibility(View.VISIBLE);
                            }

                            //退款信息-----end

                            //运单信息-----start
                            GoodsOrderDetail.ApiDataBean.ExpressInfoBean expressInfo = goodsOrderDetail.getApi_data().getExpressInfo();
                            // The waybill row is shown and filled only when waybill info is
                            // present; otherwise it is hidden. Tapping that row is the only path
                            // that opens the logistics fragment.
                            if (expressInfo != null) {
                                //有运单信息的情况下，才展示运单条目
                                deliveryRt.setVisibility(View.VISIBLE);
                                //快递公司
                                String logistics = expressInfo.getLogistics();
                                //快递单号
                                logisticsNumber = expressInfo.getLogisticsNumber();
                                //发货时间
                                String sendDate = expressInfo.getSendDate();
                                // The carrier, waybill number and send date are set as received,
                                // with no null or empty handling.
                                deliveryName.setText(logistics);
                                deliveryNum.setText(logisticsNumber);
                                deliveryTime.setText(sendDate);
                            } else {
                                deliveryRt.setVisibility(View.GONE);
                            }
                            //运单信息-----end

                            //物流信息-----start
                            expressDetail = goodsOrderDetail.getApi_data().getExpressDetail(); //物流信息
                            // payWay keeps its default of 2 when the order detail is null, so the
                            // screen then shows the labels and icons for code 2.
                            if (orderDetail != null) {
                                payWay = orderDetail.getPayWay(); //使用什么支付方式支付的订单
                            }
                            //根据订单支付情况，改变支付的ui显示
                            moneyImgChange(payWay);
                            // moneyImgChange sets the summary icons; this switch sets the account
                            // label and icon. A code outside 0 to 3 leaves both unchanged. Code 3
                            // makes payTypeImg INVISIBLE, which keeps its space, and nothing on
                            // this screen makes it visible again.
                            switch (payWay) {
                                case 0: //使用支付宝支付
                                    tvPayAccount.setText("支付宝");
                                    payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                                    break;
                                case 1: //微信
                                    tvPayAccount.setText("微信");
                                    payTypeImg.setImageResource(R.mipmap.wechat_pay_img);

                                    break;
                                case 2: //使用加分账号支付
                                    tvPayAccount.setText("加分支付");
                                    payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                                    break;
                                case 3: //使用加比
                                    tvPayAccount.setText(getResources().getString(R.string.jiabi));
                                    payTypeImg.setVisibility(View.INVISIBLE);
                                    break;
                            }
                            //物流信息-----end
                        }
                    }

                    // A failure message is dropped here, so the screen keeps whatever it showed
                    // before the request.
                    @Override
                    protected void _onError(String message) {

                    }
                });


    }

    /*根据app用户支付订单所使用的账号，修改底部总累金额的前面二个显示的图片*/
    private void moneyImgChange(int payWay) {
        // Codes 0 and 1 set the same two icons, and codes 2 and 3 each set their own pair. Any
        // other code leaves imgB and imgMoneyTotal as they were.
        switch (payWay) {
            case 0: //使用支付宝支付
                //加币图片
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                //支付钱图片
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1: //微信
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                //支付钱图片
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);

                break;
            case 2: //使用加分账号支付
                //加币图片
                imgB.setImageResource(R.mipmap.jifen_bule);
                //支付钱图片
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3: //使用加币支付
                //加币图片
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                //支付钱图片
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;

        }
    }


    /**
     * Releases the status-bar handle and ends the bus subscription, so close notices no longer
     * reach this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        //取消订阅
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }


    /**
     * Back first hides a visible logistics fragment. The activity is finished only when the
     * fragment was never created or is already hidden.
     */
    @Override
    public void onBackPressed() {
        if (logisticsFragment != null) {
            //当返回键按下的时候，如果如果物流fragment显示状态，就关闭物流fragment，否则直接关闭此页面
            if (logisticsFragment.isVisible()) {
                setTabSelection(1, null);
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * 根据传入的index参数来设置选中的fragment
     *
     * @param index
     */
    private void setTabSelection(int index, List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean> expressDetail) {
        //每次选中之前清除掉上次的选中
        //获取Fragment事物
        transaction = fragmentManager.beginTransaction();
        // The same enter and exit animations serve the add, show and hide in this transaction; the
        // pop pair is set to the same two.
        transaction.setCustomAnimations(R.anim.share_dialog_enter, R.anim.share_dialog_exit, R.anim.share_dialog_enter, R.anim.share_dialog_exit);
        // Every call first hides the fragment. Case 0 then shows or adds it, so index 1, or any
        // other index, leaves it hidden.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // The fragment is created and added once. Later opens reuse that instance and only
                // show it, so it keeps the express list it was created with.
                if (logisticsFragment == null) {
                    logisticsFragment = LogisticsFragment.newInstance(expressDetail);
                    transaction.add(R.id.logistics_select_fragment, logisticsFragment);
                } else {
                    transaction.show(logisticsFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets this commit even after the activity state has been saved,
        // for example when a bus notice arrives in the background. The hide may then be missing
        // after a restore.
        transaction.commitAllowingStateLoss();
    }

    //隐藏所有fragment
    private void hideFragments(FragmentTransaction transaction) {
        // The logistics fragment is the only one managed here, so hiding it is all that "hide all"
        // needs.
        if (logisticsFragment != null) {
            transaction.hide(logisticsFragment);
        }

    }

}
