/*
 * Connects JiaBiOrderActivity's annotated fields to the views in its layout. It routes clicks on
 * the two payment rows, the pay button and the back view to onGoodsOrderClicked. The constructor
 * looks up each view by id, throwing through Utils if a required view is absent or of the wrong
 * type, and keeps the four clickable views in its own fields. unbind reverses this: it clears the
 * activity's view fields, detaches each click listener and drops its references, and it may be
 * called only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.AmountView;

public class JiaBiOrderActivity_ViewBinding<T extends JiaBiOrderActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  protected T target;

  /**
   * These four fields are held only so unbind can remove the click listeners. The last of them
   * holds the back view, which has no field on the activity.
   */
  private View view2131820973;

  private View view2131820977;

  private View view2131821176;

  private View view2131820852;

  @UiThread
  public JiaBiOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field, stored
    // here, then given a listener.
    View view;
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_im, "field 'goodsImg'", ImageView.class);
    target.goodsOrderName = Utils.findRequiredViewAsType(source, R.id.goods_order_name, "field 'goodsOrderName'", TextView.class);
    target.goodsItemMoney = Utils.findRequiredViewAsType(source, R.id.goods_item_money, "field 'goodsItemMoney'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.wechatRightTop = Utils.findRequiredViewAsType(source, R.id.wechat_right_top, "field 'wechatRightTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_wechat_pay, "field 'rtWechatPay' and method 'onGoodsOrderClicked'");
    target.rtWechatPay = Utils.castView(view, R.id.rt_wechat_pay, "field 'rtWechatPay'", RelativeLayout.class);
    view2131820973 = view;
    // The debouncing listener forwards the click to onGoodsOrderClicked, which then decides what
    // to do by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
    target.aliRightTop = Utils.findRequiredViewAsType(source, R.id.ali_right_top, "field 'aliRightTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_ali_pay, "field 'rtAliPay' and method 'onGoodsOrderClicked'");
    target.rtAliPay = Utils.castView(view, R.id.rt_ali_pay, "field 'rtAliPay'", RelativeLayout.class);
    view2131820977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onGoodsOrderClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", TextView.class);
    view2131821176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
    // The back view is looked up only to attach its listener, and there is no matching field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onGoodsOrderClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImg = null;
    target.goodsOrderName = null;
    target.goodsItemMoney = null;
    target.amountView = null;
    target.wechatRightTop = null;
    target.rtWechatPay = null;
    target.aliRightTop = null;
    target.rtAliPay = null;
    target.tvOrderTotalMoneyShow = null;
    target.btnToPay = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    view2131820973.setOnClickListener(null);
    view2131820973 = null;
    view2131820977.setOnClickListener(null);
    view2131820977 = null;
    view2131821176.setOnClickListener(null);
    view2131821176 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
