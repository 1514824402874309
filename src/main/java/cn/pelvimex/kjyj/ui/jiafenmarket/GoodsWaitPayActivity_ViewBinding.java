/*
 * Connects a GoodsWaitPayActivity to its layout. The constructor finds each required view in the
 * source view by id, casts it to the field's type and stores it on the activity. It also attaches
 * debounced click listeners to the pay, cancel-order and back views, and all three forward to
 * onGoodsWaitPayClicked, so that method must tell them apart by view id. The clickable views are
 * also kept in this object so unbind can later detach their listeners. Bound fields are usable
 * only after the constructor returns, and unbind works once: it clears target, so a second call
 * throws.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class GoodsWaitPayActivity_ViewBinding<T extends GoodsWaitPayActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null at the end of unbind; the null check in unbind uses it
   * to reject a second call.
   */
  protected T target;

  /**
   * Holds the pay view apart from target.btnToPayMoney, because unbind nulls the target's fields
   * before it removes the listeners.
   */
  private View btnToPayMoneyView;

  private View cancelOrderView;

  /**
   * The back view has no field on the activity, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View backView;

  @UiThread
  public GoodsWaitPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is not in the layout or
    // the view is not the requested type. The quoted description is used only in that error
    // message.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsItemMoney = Utils.findRequiredViewAsType(source, R.id.goods_item_money, "field 'goodsItemMoney'", TextView.class);
    target.goodsOrderTotal = Utils.findRequiredViewAsType(source, R.id.goods_order_total, "field 'goodsOrderTotal'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAdr = Utils.findRequiredViewAsType(source, R.id.receiver_adr, "field 'receiverAdr'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // findRequiredView followed by castView, rather than one typed lookup, gives a single View
    // that serves both as the field value and as the click target. The description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.btn_to_pay_money, "field 'btnToPayMoney' and method 'onGoodsWaitPayClicked'");
    target.btnToPayMoney = Utils.castView(view, R.id.btn_to_pay_money, "field 'btnToPayMoney'", TextView.class);
    btnToPayMoneyView = view;
    // A debouncing listener ignores further clicks on any debounced view until the current click
    // has been handled, so a quick double tap calls onGoodsWaitPayClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsWaitPayClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onGoodsWaitPayClicked'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsWaitPayClicked(p0);
      }
    });
    target.userMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'userMessage'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.postageMoney = Utils.findRequiredViewAsType(source, R.id.postage_money, "field 'postageMoney'", TextView.class);
    target.realityMoney = Utils.findRequiredViewAsType(source, R.id.reality_money, "field 'realityMoney'", TextView.class);
    target.couponReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.coupon_reduce_money_show, "field 'couponReduceMoneyShow'", TextView.class);
    // Back is bound only for its click, so nothing is stored on the activity for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onGoodsWaitPayClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsWaitPayClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because this.target is set to null at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImg = null;
    target.goodsName = null;
    target.goodsItemMoney = null;
    target.goodsOrderTotal = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAdr = null;
    target.orderNum = null;
    target.orderTime = null;
    target.tvOrderTotalMoneyShow = null;
    target.btnToPayMoney = null;
    target.cancelOrder = null;
    target.userMessage = null;
    target.tvPayAccount = null;
    target.payTypeImg = null;
    target.imgMoneyTotal = null;
    target.imgB = null;
    target.costTotolMoney = null;
    target.postageMoney = null;
    target.realityMoney = null;
    target.couponReduceMoneyShow = null;

    // The listeners are removed so the views no longer refer back to the activity through the
    // anonymous listeners, which capture target.
    btnToPayMoneyView.setOnClickListener(null);
    btnToPayMoneyView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
