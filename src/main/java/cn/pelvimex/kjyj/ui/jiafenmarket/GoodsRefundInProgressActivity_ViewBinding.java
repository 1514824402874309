/*
 * Connects the activity's fields and click handler to an inflated view tree. The constructor looks
 * up each bound field by id and casts it to the declared type. It also attaches a debouncing click
 * listener to the four clickable views (copy, call, waybill row and back), and every listener
 * forwards to onGoodsRefundInProgressClicked. unbind undoes this in reverse: it nulls every field,
 * removes the listeners and clears target, after which a second call throws.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

/**
 * Holds the target activity and the four clicked views so that unbind can undo the wiring. The
 * type parameter allows target to be any subclass of the activity.
 */
public class GoodsRefundInProgressActivity_ViewBinding<T extends GoodsRefundInProgressActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value here to tell that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these four view fields is kept only so that unbind can remove that view's click
   * listener.
   */
  private View view2131821148;

  private View view2131820861;

  private View view2131821142;

  private View view2131820852;

  /**
   * source must contain every id listed. The required-view lookups fail when an id is absent or
   * has the wrong view type, and the quoted field text names the failing binding.
   */
  @UiThread
  public GoodsRefundInProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each clickable view, so that one lookup feeds both the field cast
    // and the listener.
    View view;
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsItemMoney = Utils.findRequiredViewAsType(source, R.id.goods_item_money, "field 'goodsItemMoney'", TextView.class);
    target.goodsOrderTotal = Utils.findRequiredViewAsType(source, R.id.goods_order_total, "field 'goodsOrderTotal'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAdr = Utils.findRequiredViewAsType(source, R.id.receiver_adr, "field 'receiverAdr'", TextView.class);
    target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
    target.deliveryNum = Utils.findRequiredViewAsType(source, R.id.delivery_num, "field 'deliveryNum'", TextView.class);
    target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'deliveryTime'", TextView.class);
    target.userMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'userMessage'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // The copy button is needed both as a field and as a click source. It is found once as a plain
    // View, then cast for the field and saved for unbind.
    view = Utils.findRequiredView(source, R.id.copy_delivery_num, "field 'copyDeliveryNum' and method 'onGoodsRefundInProgressClicked'");
    target.copyDeliveryNum = Utils.castView(view, R.id.copy_delivery_num, "field 'copyDeliveryNum'", TextView.class);
    view2131821148 = view;
    // The debouncing listener ignores repeat clicks that come in quick succession. doClick passes
    // the clicked view, and its id picks the branch in the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsRefundInProgressClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onGoodsRefundInProgressClicked'");
    target.callPhone = Utils.castView(view, R.id.call_phone, "field 'callPhone'", TextView.class);
    view2131820861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsRefundInProgressClicked(p0);
      }
    });
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.postageMoney = Utils.findRequiredViewAsType(source, R.id.postage_money, "field 'postageMoney'", TextView.class);
    target.realityMoney = Utils.findRequiredViewAsType(source, R.id.reality_money, "field 'realityMoney'", TextView.class);
    target.couponReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.coupon_reduce_money_show, "field 'couponReduceMoneyShow'", TextView.class);
    // The waybill row follows the same pattern. It is cast to RelativeLayout because the activity
    // declares the field with that type.
    view = Utils.findRequiredView(source, R.id.delivery_rt, "field 'deliveryRt' and method 'onGoodsRefundInProgressClicked'");
    target.deliveryRt = Utils.castView(view, R.id.delivery_rt, "field 'deliveryRt'", RelativeLayout.class);
    view2131821142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsRefundInProgressClicked(p0);
      }
    });
    target.recRefundGoodsMsg = Utils.findRequiredViewAsType(source, R.id.rec_refund_goods_msg, "field 'recRefundGoodsMsg'", RecyclerView.class);
    target.lnRefundMsg = Utils.findRequiredViewAsType(source, R.id.ln_refund_msg, "field 'lnRefundMsg'", LinearLayout.class);
    target.logisticsSelectFragment = Utils.findRequiredViewAsType(source, R.id.logistics_select_fragment, "field 'logisticsSelectFragment'", FrameLayout.class);
    // The back view has a click handler but no field, so it is found and saved but not cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onGoodsRefundInProgressClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsRefundInProgressClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once. Fields are nulled first, then listeners are removed, then target
   * is dropped, so afterwards the activity holds no views and the views hold no path back to the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of failing
    // on the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImg = null;
    target.goodsName = null;
    target.goodsItemMoney = null;
    target.goodsOrderTotal = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAdr = null;
    target.deliveryName = null;
    target.deliveryNum = null;
    target.deliveryTime = null;
    target.userMessage = null;
    target.tvPayAccount = null;
    target.orderNum = null;
    target.orderTime = null;
    target.tvOrderTotalMoneyShow = null;
    target.copyDeliveryNum = null;
    target.callPhone = null;
    target.payTypeImg = null;
    target.imgMoneyTotal = null;
    target.imgB = null;
    target.costTotolMoney = null;
    target.postageMoney = null;
    target.realityMoney = null;
    target.couponReduceMoneyShow = null;
    target.deliveryRt = null;
    target.recRefundGoodsMsg = null;
    target.lnRefundMsg = null;
    target.logisticsSelectFragment = null;

    // Each listener captures target, so removing the listeners ends the references from the views
    // back to the activity.
    view2131821148.setOnClickListener(null);
    view2131821148 = null;
    view2131820861.setOnClickListener(null);
    view2131820861 = null;
    view2131821142.setOnClickListener(null);
    view2131821142 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    // Clearing target last also marks this binder as spent for the check at the top of unbind.
    this.target = null;
  }
}
