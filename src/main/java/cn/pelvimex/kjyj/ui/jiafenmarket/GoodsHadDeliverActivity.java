/*
 * Shows a shipped physical-goods order and lets the buyer confirm receipt. initView reads the
 * order id from the launching Intent and calls initData, which requests the order detail and fills
 * the views. initData also stores the pay way, tracking number and tracking list that the click
 * handler uses later. Tapping the delivery row opens a LogisticsFragment in the
 * logistics_select_fragment container through setTabSelection, and a bus event or back press hides
 * it. Confirming sends a handle request with the stored pay way; on success it refreshes the order
 * list and replaces this screen with the completed-order screen.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.NotifLogistFragmentClose;
import cn.pelvimex.kjyj.beans.RefreshGoodsOrderList;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.kjadapter.GoodsRefundMsgListAdapter;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrderDetail;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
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
 * 实物——已发货
 */

public class GoodsHadDeliverActivity extends BaseActivity {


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
  @BindView(R.id.user_message)
  TextView userMessage;
  @BindView(R.id.tv_pay_account)
  TextView tvPayAccount;
  @BindView(R.id.copy_delivery_num)
  TextView copyDeliveryNum;
  @BindView(R.id.delivery_name)
  TextView deliveryName;
  @BindView(R.id.delivery_num)
  TextView deliveryNum;
  @BindView(R.id.delivery_time)
  TextView deliveryTime;
  @BindView(R.id.order_num)
  TextView orderNum;
  @BindView(R.id.order_time)
  TextView orderTime;
  @BindView(R.id.tv_order_total_money_show)
  TextView tvOrderTotalMoneyShow;
  @BindView(R.id.pay_type_img)
  ImageView payTypeImg;
  @BindView(R.id.img_money_total)
  ImageView imgMoneyTotal;
  @BindView(R.id.img_b)
  ImageView imgB;
  @BindView(R.id.cost_totol_money)
  TextView costTotolMoney;
  @BindView(R.id.postage_money)
  TextView postageMoney;
  @BindView(R.id.reality_money)
  TextView realityMoney;
  @BindView(R.id.delivery_rt)
  RelativeLayout deliveryRt;
  @BindView(R.id.coupon_reduce_money_show)
  TextView couponReduceMoneyShow;
  @BindView(R.id.rec_refund_goods_msg)
  RecyclerView recRefundGoodsMsg;
  @BindView(R.id.ln_refund_msg)
  LinearLayout lnRefundMsg;
  @BindView(R.id.app_for_refund)
  TextView appForRefund;
  @BindView(R.id.btn_confirm)
  TextView btnConfirm;
  @BindView(R.id.logistics_select_fragment)
  FrameLayout logisticsSelectFragment;
  private ImmersionBar mImmersionBar;

  private FragmentTransaction transaction;
  private FragmentManager fragmentManager;
  /**
   * Null until the first delivery tap that passes the tracking-list check. setTabSelection creates
   * it once and afterwards only shows or hides it, and onBackPressed uses it to decide whether
   * back closes it or the screen.
   */
  LogisticsFragment logisticsFragment;
  /**
   * Taken from the launching Intent's "orderid" extra. It is used both to load the detail and in
   * the confirm request, and it is passed on to the completed screen.
   */
  private String orderid;
  /**
   * Set only when the response carries express info; copy_delivery_num copies whatever this holds
   * at click time.
   */
  private String logisticsNumber;
  private String jiaFenAccountType;
  private double postage;
  private double totalPrice;
  private String contractAccountId;
  /**
   * Defaults to 2, so the pay-way label, the icons and the confirm request use 2 until a response
   * with order detail replaces it. Values 0 to 3 pick labels in initData; any other value leaves
   * them unchanged.
   */
  private int payWay = 2;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_goods_had_deliver;
  }

  /**
   * One handler serves every listed id, and the switch picks the action from the clicked view's
   * id.
   */
  @OnClick({R.id.back, R.id.app_for_refund, R.id.delivery_rt, R.id.copy_delivery_num, R.id.btn_confirm})
  protected void onGoodsHadDeliverClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.delivery_rt:
        // expressDetail starts as an empty list but becomes null if initData receives no list.
        // Both cases show the no-logistics toast instead of opening the fragment.
        if (expressDetail == null || expressDetail.size() == 0) {
          ToastUtils.init(this).show("未查询到物流信息，请稍后再试~");
        } else {
          setTabSelection(0, expressDetail);
        }
        break;
      case R.id.copy_delivery_num:
        CopyTextUtils.copyToClipboard(this, logisticsNumber);
        showToast("已复制到剪切板");
        break;
      case R.id.btn_confirm:
        // handOrder runs only when CommonUtils.isFastClick() returns true, which adds a gate on
        // top of the click itself.
        if (CommonUtils.isFastClick()) {
        handOrder();
      }
        break;
    }
  }

  @Override
  protected void initView() {
    // The status bar is set to color_tm with dark icons; onDestroy destroys the same bar object.
    mImmersionBar = ImmersionBar.with(this);
    if (mImmersionBar != null) {
      mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
    }

    // Must be set before any setTabSelection call, including the calls from the bus subscription
    // below.
    fragmentManager = getSupportFragmentManager();

    //获取详情数据
    orderid = getIntent().getStringExtra("orderid");

    // orderid must be read first, since initData requests the detail for that id.
    initData();
    //监听物流详情关闭
    subscribe =
        RxBusNew.getDefault().toObservable(NotifLogistFragmentClose.class).subscribe(new Subscriber<NotifLogistFragmentClose>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onNext(NotifLogistFragmentClose o) {
            setTabSelection(1, null);
          }
        });
  }


  /**
   * Starts empty so a delivery tap before the response arrives hits the empty check. initData
   * replaces this reference with the response's list rather than filling it.
   */
  private List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean> expressDetail =
      new ArrayList<>();

  private void initData() {

    // The layout manager is set up front because the adapter is attached only when refunds exist.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recRefundGoodsMsg.setLayoutManager(layoutManager);

    //获取订单详情
    RetrofitService.getGoodsOrderMsg(orderid).subscribe(new RxSubscribe<GoodsOrderDetail>(this) {
      @Override protected void _onNext(GoodsOrderDetail goodsOrderDetail) {
        String api_code = goodsOrderDetail.getApi_code();
        // Only api_code "0" fills the screen. Any other code, or a null api_data, leaves the views
        // as the layout defines them.
        if (TextUtils.equals(api_code, "0")) {
          GoodsOrderDetail.ApiDataBean api_data = goodsOrderDetail.getApi_data();
          if (api_data != null) {
            GoodsOrderDetail.ApiDataBean.OrderDetailBean orderDetail = api_data.getOrderDetail();

            if (orderDetail != null) {
              //买家留言
              String comment = orderDetail.getComment();
              userMessage.setText(comment);

              //商品信息
              String productPicture = orderDetail.getProductPicture();
              GlideUtils.getInstance()
                  .loadImage(GoodsHadDeliverActivity.this, productPicture, goodsImg,
                      R.mipmap.kjdefault_hotel_detail_room);
              String productName = orderDetail.getProductName();
              goodsName.setText(productName);
              int number = orderDetail.getNumber();
              // Quantity gets an X prefix; for example, number 3 shows as "X3".
              goodsOrderTotal.setText(new StringBuilder().append("X").append(number).toString());
              double productPrice = orderDetail.getProductPrice();
              goodsItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(productPrice));

              totalPrice = orderDetail.getTotalPrice();
              postage = orderDetail.getPostage();
              double couponPrice = orderDetail.getCouponPrice();
              double paymentPrice = orderDetail.getPaymentPrice();

              costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
              // Postage is shown with a leading plus and the coupon discount with a leading minus.
              // The amount paid appears in both realityMoney and tvOrderTotalMoneyShow.
              postageMoney.setText("+" + DoubleToIntgerUtils.formatDoubleTwo(postage));
              couponReduceMoneyShow.setText(
                  "-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
              realityMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
              tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
              //订单信息
              String orderNumber = orderDetail.getOrderNumber();
              orderNum.setText(orderNumber);
              String createDate = orderDetail.getCreateDate();
              orderTime.setText(createDate);
            }
            //求地址对象
            GoodsOrderDetail.ApiDataBean.AddressBean address = api_data.getAddress();
            if (address != null) {
              //收货信息
              String name = address.getName();
              receiverName.setText(name);
              String phone = address.getPhone();
              receiverPhone.setText(phone);
              String detail = address.getAddress();
              receiverAdr.setText(detail);
            }

            // The refund panel is shown only when at least one refund exists; a null or empty list
            // hides it.
            List<GoodsOrderDetail.ApiDataBean.OrderRefundsBean> orderRefunds =
                goodsOrderDetail.getApi_data().getOrderRefunds();
            if (orderRefunds != null && orderRefunds.size() > 0) {
              lnRefundMsg.setVisibility(View.VISIBLE);
              GoodsRefundMsgListAdapter goodsRefundMsgListAdapter =
                  new GoodsRefundMsgListAdapter(R.layout.item_goods_refund_msg, orderRefunds);
              recRefundGoodsMsg.setAdapter(goodsRefundMsgListAdapter);
            } else {
              lnRefundMsg.setVisibility(View.GONE);
            }

            //快递信息
            GoodsOrderDetail.ApiDataBean.ExpressInfoBean expressInfo =
                api_data.getExpressInfo();
            // Without express info the whole delivery row is hidden, so its tap that opens the
            // logistics fragment cannot be reached.
            if (expressInfo != null) {
              deliveryRt.setVisibility(View.VISIBLE);
              String logistics = expressInfo.getLogistics();
              logisticsNumber = expressInfo.getLogisticsNumber();
              String sendDate = expressInfo.getSendDate();

              deliveryName.setText(logistics);
              deliveryNum.setText(logisticsNumber);
              deliveryTime.setText(sendDate);
            } else {
              deliveryRt.setVisibility(View.GONE);
            }

            //求快递详情集合
            expressDetail = api_data.getExpressDetail();

            // Read only when the order detail is present, otherwise the current value is kept.
            if (orderDetail != null) {
              payWay = orderDetail.getPayWay();
            }
            // Icons are chosen before the label, both from the same payWay. For example, 3 picks
            // the jiabi icons here, then the jiabi string, and hides the pay-type image.
            moneyImgChange(payWay);

            switch (payWay) {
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
                // Unlike the other cases, no image is set here; the pay-type icon is made
                // invisible but keeps its space.
                payTypeImg.setVisibility(View.INVISIBLE);
                break;
              default:
                break;
            }
          }
        }
      }

      // Nothing is done in this callback on failure, and the views keep what they showed before.
      @Override protected void _onError(String errorMessage) {

      }
    });
  }

  /**
   * Picks the money icons for a pay way. 0 and 1 share the RMB icons, 2 uses the points icons and
   * 3 the jiabi icons; any other value leaves both images unchanged.
   */
  private void moneyImgChange(int payWay) {
    switch (payWay) {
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
      default:
        break;
    }
  }

  //确认收货

  private void handOrder() {
    // Sends action code 4 with the current payWay and three empty strings. payWay is still 2 if
    // the detail has not loaded.
    RetrofitService.goodsOrderHandleOtherOb(orderid, 4, payWay, "", "", "")
        .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(this) {
          @Override protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
            String api_code = cancelOrderResultBean.getApi_code();
            if (TextUtils.equals(api_code, "0")) {
              // isApi_data() is a primitive boolean; a missing api_data reads as false.
              Boolean api_data = cancelOrderResultBean.isApi_data();
              // On success a sticky event tells the order list to refresh, so a list that
              // subscribes later still receives it. Then the completed screen opens for the same
              // order and this one finishes.
              if (api_data) {
                RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                startActivity(
                    new Intent(GoodsHadDeliverActivity.this, GoodsHadCompletedActivity.class).putExtra(
                        "orderid", orderid));
                finish();
              }
              // The server message is shown whether api_data is true or false.
              ToastUtils.init(GoodsHadDeliverActivity.this)
                  .show(cancelOrderResultBean.getApi_message());
            } else {
              ToastUtils.init(GoodsHadDeliverActivity.this).show(cancelOrderResultBean.getApi_message());
            }
          }

          // Nothing happens here on failure, and the screen stays open so confirm can be tapped
          // again.
          @Override protected void _onError(String errorMessage) {

          }
        });
  }

  private Subscription subscribe;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mImmersionBar != null) {
      mImmersionBar.destroy();
    }
    //取消物流详情关闭的监听

    if (subscribe != null && !subscribe.isUnsubscribed()) {
      subscribe.unsubscribe();
    }
  }

  @Override
  public void onBackPressed() {
    //判断Fragment是否在显示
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
   * Each call starts a new transaction and hides any existing logistics fragment. Index 0 then
   * adds the fragment on first use or shows it again; any other index leaves it hidden. The list
   * is used only when the fragment is created, so later index-0 calls show the first list.
   */
  private void setTabSelection(int index, List<GoodsOrderDetail.ApiDataBean.ExpressDetailBean> expressDetailBean) {
    transaction = fragmentManager.beginTransaction();
    // The same enter and exit animations serve add/show and hide, and the pop variants.
    transaction.setCustomAnimations(R.anim.share_dialog_enter, R.anim.share_dialog_exit,
        R.anim.share_dialog_enter, R.anim.share_dialog_exit);
    hideFragments(transaction);
    switch (index) {
      case 0:
        if (logisticsFragment == null) {
          logisticsFragment = LogisticsFragment.newInstance(expressDetailBean);
          transaction.add(R.id.logistics_select_fragment, logisticsFragment);
        } else {
          transaction.show(logisticsFragment);
        }
        break;
      default:
        break;
    }
    // commitAllowingStateLoss lets the commit go through even after state is saved, for example
    // when the bus event arrives while the activity is stopped, though the change may then not be
    // restored.
    transaction.commitAllowingStateLoss();
  }

  /**
   * Does nothing before the fragment exists.
   */
  private void hideFragments(FragmentTransaction transaction) {

    if (logisticsFragment != null) {
      transaction.hide(logisticsFragment);
    }
  }
}
