/*
 * Shows the detail screen of a completed goods order whose id arrives in the launching intent.
 * initView closes any open GoodsHadDeliverActivity, loads the order once through initData, and
 * subscribes to NotifLogistFragmentClose events on RxBusNew. The network callback fills the price,
 * address, express and refund views and stores payWay, logisticsNumber and expressDetail, which
 * the click handlers read later. setTabSelection shows or hides a lazily created LogisticsFragment
 * and is driven by the delivery row click, the back key and the bus event. Deleting the order asks
 * for confirmation, sends a request, posts a sticky RefreshGoodsOrderList and finishes on success.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.NotifLogistFragmentClose;
import cn.pelvimex.kjyj.beans.RefreshGoodsOrderList;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.kjadapter.GoodsRefundMsgListAdapter;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrderDetail;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.CopyTextUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class GoodsHadCompletedActivity extends BaseActivity {
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.delete_order)
    TextView deleteOrder;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.postage_money)
    TextView postageMoney;
    @BindView(R.id.coupon_reduce_money_show)
    TextView couponReduceMoneyShow;
    @BindView(R.id.reality_money)
    TextView realityMoney;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.user_message)
    TextView userMessage;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_order_total)
    TextView goodsOrderTotal;
    @BindView(R.id.goods_item_money)
    TextView goodsItemMoney;
    @BindView(R.id.delivery_name)
    TextView deliveryName;
    @BindView(R.id.delivery_num)
    TextView deliveryNum;
    @BindView(R.id.delivery_time)
    TextView deliveryTime;
    @BindView(R.id.copy_delivery_num)
    TextView copyDeliveryNum;
    @BindView(R.id.delivery_rt)
    RelativeLayout deliveryRt;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_adr)
    TextView receiverAdr;
    @BindView(R.id.ln_refund_msg)
    LinearLayout lnRefundMsg;
    @BindView(R.id.rec_refund_goods_msg)
    RecyclerView recRefundGoodsMsg;

    /**
     * Starts at 2 and is only overwritten when the detail response carries an order detail, so a
     * delete sent before that, or for a response without one, carries 2.
     */
    private int payWay=2;
    private double postage;//  邮费
    private double totalPrice;// 商品总价
    private String orderid;
    private FragmentManager fragmentManager;
    /**
     * Stays null until a response with express info arrives, so the copy button copies whatever is
     * held at click time.
     */
    private String logisticsNumber;
    private ImmersionBar mImmersionBar;
    private Subscription subscribe;
    private FragmentTransaction transaction;
    /**
     * Null until the first index 0 selection creates and adds it; once non-null it is only shown
     * or hidden, never recreated.
     */
    LogisticsFragment logisticsFragment;
    /**
     * Starts as an empty list so a delivery click before the response shows the "no logistics"
     * toast; the response may replace it with null, which the click check also covers.
     */
    private List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean> expressDetail=new ArrayList<>();
    private String contractAccountId;
    private String jiaFenAccountType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_had_completed;
    }

    /**
     * One handler for all four clickable views, dispatched on the view id.
     */
    @OnClick({R.id.back, R.id.delivery_rt,R.id.copy_delivery_num,R.id.delete_order})
    protected void onGoodsHadCompletedClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delivery_rt:// 物流详情
                // Null or empty logistics data stops here with a toast instead of opening an empty
                // fragment.
                if(expressDetail==null||expressDetail.size()==0){
                    ToastUtils.init(this).show("未查询到物流信息，请稍后再试~");
                    return;
                }
                // The list is only used when the fragment is first created; later clicks just show
                // the existing fragment with its original list.
                setTabSelection(0, expressDetail);
                break;
            case R.id.copy_delivery_num:// 复制快递单号
                CopyTextUtils.copyToClipboard(this,logisticsNumber);
                showToast("已复制到剪切板");
                break;
            case R.id.delete_order:
                // Deletion only proceeds when CommonUtils.isFastClick() returns true, which gates
                // repeated taps on the button.
                if (CommonUtils.isFastClick()) {
                    orderHandle();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        //状态栏
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true).init();
        }
        // If the shipped-state screen is still registered, it is finished and removed from
        // LActivityManager's list so it is not left beneath this one.
        GoodsHadDeliverActivity goodsHadDeliverActivity = LActivityManager.getActivity(GoodsHadDeliverActivity.class);
        if(goodsHadDeliverActivity!=null){
            goodsHadDeliverActivity.finish();
            LActivityManager.removeActivity(goodsHadDeliverActivity);
        }


        // Kept in a field because every setTabSelection call begins a new transaction from it.
        fragmentManager = getSupportFragmentManager();// v4包下的getSupportFragmentManager()方法


        // Must be read before initData, which sends it as the request key.
        orderid = getIntent().getStringExtra("orderid");


        // The request is started before the bus subscription; both run for the life of the
        // activity.
        initData();
        // The subscription is kept so onDestroy can cancel it; an error would end it silently
        // because onError is empty.
        subscribe = RxBusNew.getDefault().toObservable(NotifLogistFragmentClose.class)
                .subscribe(new Subscriber<NotifLogistFragmentClose>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NotifLogistFragmentClose messageAtten) {
                        // Index 1 matches no case in setTabSelection, so this only hides the
                        // logistics fragment.
                        setTabSelection(1, null);
                    }
                });

    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The refund list needs a layout manager before an adapter is attached in the callback.
        recRefundGoodsMsg.setLayoutManager(linearLayoutManager);

        RetrofitService.getGoodsOrderMsg(orderid)
                .subscribe(new RxSubscribe<GoodsOrderDetail>(this) {
                    @Override
                    protected void _onNext(GoodsOrderDetail goodsOrderDetail) {
                        // Only api_code "0" is handled; any other code leaves every view at its
                        // layout default.
                        if (TextUtils.equals(goodsOrderDetail.getApi_code(), "0")) {
                            GoodsOrderDetail.ApiDataBean.OrderDetailBean orderDetail = goodsOrderDetail.getApi_data().getOrderDetail();
                            if(orderDetail!=null){
                                String comment = orderDetail.getComment();
                                userMessage.setText(comment);
                                String productPicture = orderDetail.getProductPicture();
                                // The placeholder is used while loading and when the picture
                                // cannot be loaded.
                                GlideUtils.getInstance().loadImage(GoodsHadCompletedActivity.this,productPicture,goodsImg, R.mipmap.kjdefault_hotel_detail_room);
                                // 商品图片
                                String productName = orderDetail.getProductName();
                                goodsName.setText(productName);
                                int number = orderDetail.getNumber();
                                // A quantity of 3 is shown as "X3".
                                goodsOrderTotal.setText("X"+number);
                                // 单个价格
                                double productPrice = orderDetail.getProductPrice();
                                goodsItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(productPrice));
                                // 商品总价
                                totalPrice = orderDetail.getTotalPrice();
                                // 运费
                                postage = orderDetail.getPostage();
                                // 优惠价格
                                double couponPrice = orderDetail.getCouponPrice();
                                // 实际付款价格
                                double paymentPrice = orderDetail.getPaymentPrice();

                                costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                                // The "+" and "-" signs are added here regardless of value, so a
                                // zero postage or coupon still shows a sign before the formatted
                                // zero.
                                postageMoney.setText("+"+DoubleToIntgerUtils.formatDoubleTwo(postage));
                                couponReduceMoneyShow.setText("-"+DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                                realityMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                                // The paid amount is written both in the price breakdown and in
                                // the order total header.
                                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                                String orderNumber = orderDetail.getOrderNumber();
                                orderNum.setText(orderNumber);
                                String createDate = orderDetail.getCreateDate();
                                orderTime.setText(createDate);
                            }
                            GoodsOrderDetail.ApiDataBean.AddressBean address = goodsOrderDetail.getApi_data().getAddress();
                            if(address!=null){
                                String name = address.getName();
                                receiverName.setText(name);
                                String phone = address.getPhone();
                                receiverPhone.setText(phone);
                                String address1 = address.getAddress();
                                receiverAdr.setText(address1);
                            }
                            GoodsOrderDetail.ApiDataBean.ExpressInfoBean expressInfo = goodsOrderDetail.getApi_data().getExpressInfo();
                            // The delivery row, and with it the logistics and copy actions, is
                            // visible only when express info is present.
                            if(expressInfo!=null){
                                deliveryRt.setVisibility(View.VISIBLE);
                                String logistics = expressInfo.getLogistics();
                                String logisticsNumber1 = expressInfo.getLogisticsNumber();
                                logisticsNumber=logisticsNumber1;
                                String sendDate = expressInfo.getSendDate();
                                deliveryName.setText(logistics);
                                deliveryNum.setText(logisticsNumber);
                                deliveryTime.setText(sendDate);
                            }else{
                                deliveryRt.setVisibility(View.GONE);
                            }
                            // 退货记录
                            List<GoodsOrderDetail.ApiDataBean.OrderRefundsBean> orderRefunds = goodsOrderDetail.getApi_data().getOrderRefunds();
                            // The refund section appears only for a non-empty list; each call
                            // builds a fresh adapter over the returned list.
                            if(orderRefunds!=null&&orderRefunds.size()>0){
                                lnRefundMsg.setVisibility(View.VISIBLE);
                                GoodsRefundMsgListAdapter refundMsgListAdapter=new GoodsRefundMsgListAdapter(R.layout.item_goods_refund_msg,orderRefunds);
                                recRefundGoodsMsg.setAdapter(refundMsgListAdapter);
                            }else{
                                lnRefundMsg.setVisibility(View.GONE);
                            }
                            // Assigned before the early return below, so logistics details stay
                            // usable even when the order detail is missing.
                            expressDetail = goodsOrderDetail.getApi_data().getExpressDetail();
                            // Without an order detail the payment fields are left untouched and
                            // payWay keeps its default.
                            if (orderDetail == null) {
                                return;
                            }
                            payWay = orderDetail.getPayWay();// 支付方式 0：支付宝，1：微信, 2:加分支付  3：加币支付
                            // Sets the currency icons first; a code outside 0 to 3 changes neither
                            // the icons nor the labels below.
                            moneyImgChange(payWay);
                            switch (payWay) {
                                case 0://支付宝，
                                    tvPayAccount.setText("支付宝");
                                    payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                                    break;
                                case 1://微信
                                    tvPayAccount.setText("微信");
                                    payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                                    break;
                                case 2://加分支付
                                    tvPayAccount.setText("加分支付");
                                    payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                                    break;
                                case 3://加币支付
                                    tvPayAccount.setText(getResources().getString(R.string.jiabi));
                                    // INVISIBLE rather than GONE keeps the icon's space in the
                                    // layout, so the label does not shift.
                                    payTypeImg.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        }
                    }

                    // Network errors are ignored here, leaving the screen with its layout
                    // defaults.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Picks the pair of currency icons for a payment code; codes 0 and 1 fall through to the same
     * RMB images, and any other code leaves the current images as they are.
     */
    private void moneyImgChange(int payWay) {
        switch (payWay) {
            case 0://支付宝，
            case 1://微信
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2://加分支付
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3://加币支付
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    /**
     * Opens a confirmation dialog; the listener registered with setOnClickCancelListener is what
     * sends the delete request.
     */
    private void orderHandle() {
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        dialog.show();
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//删除订单
                // Sends the order id, the constant 2, the current payWay, the two account fields
                // as they stand and an empty string; payWay is read when the button is clicked, so
                // it reflects the loaded order if the response has arrived.
                RetrofitService.goodsOrderHandleOtherOb(orderid,2,payWay,contractAccountId,jiaFenAccountType,"")
                        .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(GoodsHadCompletedActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                                // On code "0" the screen finishes only when api_data is true, and
                                // the server message is toasted in every case, including after
                                // finish.
                                if(TextUtils.equals(cancelOrderResultBean.getApi_code(),"0")){
                                    Boolean api_data = cancelOrderResultBean.isApi_data();
                                    if(api_data){
                                        // Posted as sticky so an order list screen can pick up the
                                        // refresh request after this activity is gone.
                                        RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                                        finish();
                                    }
                                    ToastUtils.init(GoodsHadCompletedActivity.this).show(cancelOrderResultBean.getApi_message());
                                }else{
                                    ToastUtils.init(GoodsHadCompletedActivity.this).show(cancelOrderResultBean.getApi_message());
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
            }
        });

    }



    @Override
    public void onBackPressed() {
        // Back closes the logistics fragment when it is visible and leaves the activity otherwise,
        // including when the fragment was never created.
        if (logisticsFragment != null) {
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
     * Every call first hides the existing fragment, then index 0 adds or shows it; any other index
     * therefore only hides it.
     */
    private void setTabSelection(int index, List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean> expressDetailBeans) {
        transaction = fragmentManager.beginTransaction();
        // The enter and exit animations are applied to both the show and the hide of the fragment.
        transaction.setCustomAnimations(R.anim.share_dialog_enter, R.anim.share_dialog_exit, R.anim.share_dialog_enter, R.anim.share_dialog_exit);
        hideFragments(transaction);

        switch (index) {
            // 快递物流
            case 0:
                if (logisticsFragment == null) {
                    logisticsFragment = LogisticsFragment.newInstance(expressDetailBeans);
                    transaction.add(R.id.logistics_select_fragment, logisticsFragment);
                } else {
                    transaction.show(logisticsFragment);
                }
                break;
        }
        // Allowing state loss lets a bus event or click that arrives after the state is saved
        // still commit instead of throwing; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Does nothing until the fragment exists, so hiding before the first logistics click is
     * harmless.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (logisticsFragment != null) {
            transaction.hide(logisticsFragment);
        }
    }


    /**
     * Releases the status bar helper and cancels the bus subscription so later close events no
     * longer reach this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        if (subscribe != null && !subscribe.isUnsubscribed())
            subscribe.unsubscribe();
    }
}
