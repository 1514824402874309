/*
 * Connects the layout of GoodsOrderActivity to its view fields with Butter Knife and sends clicks
 * on five views to onGoodsOrderClicked. The constructor finds each id in the source view, casts it
 * to the field's declared type, including the custom AmountPosthouseView, and stores it on the
 * target. Four of the clickable views are also stored as fields, while back only receives a
 * listener. References to the five clickable views are held privately so unbind can detach them
 * later. One binding serves one bind-unbind cycle.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.AmountPosthouseView;

public class GoodsOrderActivity_ViewBinding<T extends GoodsOrderActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is recognized.
   */
  protected T target;

  /**
   * Held only so unbind can clear this view's listener. btnToPayView, tvPayChooseShowView,
   * couponChooseShowView and backView exist for the same reason.
   */
  private View adrRtView;

  private View btnToPayView;

  private View tvPayChooseShowView;

  private View couponChooseShowView;

  private View backView;

  /**
   * Runs on the main thread. Each lookup throws an IllegalStateException naming the quoted
   * description when the id is absent from source. A cast throws the same way when the view is of
   * another class, so a layout mismatch shows up at bind time.
   */
  @UiThread
  public GoodsOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.goodsIm = Utils.findRequiredViewAsType(source, R.id.goods_im, "field 'goodsIm'", ImageView.class);
    target.goodsOrderName = Utils.findRequiredViewAsType(source, R.id.goods_order_name, "field 'goodsOrderName'", TextView.class);
    target.goodsItemMoney = Utils.findRequiredViewAsType(source, R.id.goods_item_money, "field 'goodsItemMoney'", TextView.class);
    // The field's declared type is the custom AmountPosthouseView, so the layout must use that
    // class at amount_view for the cast to pass.
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountPosthouseView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverAdr = Utils.findRequiredViewAsType(source, R.id.receiver_adr, "field 'receiverAdr'", TextView.class);
    target.locationBtn = Utils.findRequiredViewAsType(source, R.id.location_btn, "field 'locationBtn'", TextView.class);
    // The adr_rt view is fetched once as a View and reused for the typed field, the saved
    // reference and the listener, so all three refer to the same object.
    view = Utils.findRequiredView(source, R.id.adr_rt, "field 'adrRt' and method 'onGoodsOrderClicked'");
    target.adrRt = Utils.castView(view, R.id.adr_rt, "field 'adrRt'", RelativeLayout.class);
    adrRtView = view;
    // The debouncing listener filters rapid repeat taps. Each click that gets through passes the
    // tapped view to onGoodsOrderClicked, which must branch on its id because all five views share
    // that handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
    // The message EditText is only bound here; any text entered is read by the activity, not by
    // this binding.
    target.messageFromUserEt = Utils.findRequiredViewAsType(source, R.id.message_from_user_et, "field 'messageFromUserEt'", EditText.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onGoodsOrderClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", TextView.class);
    btnToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.postageMoney = Utils.findRequiredViewAsType(source, R.id.postage_money, "field 'postageMoney'", TextView.class);
    target.realityMoney = Utils.findRequiredViewAsType(source, R.id.reality_money, "field 'realityMoney'", TextView.class);
    target.couponReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.coupon_reduce_money_show, "field 'couponReduceMoneyShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_choose_show, "field 'tvPayChooseShow' and method 'onGoodsOrderClicked'");
    target.tvPayChooseShow = Utils.castView(view, R.id.tv_pay_choose_show, "field 'tvPayChooseShow'", TextView.class);
    tvPayChooseShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
    target.tvDiscountsMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money_show, "field 'tvDiscountsMoneyShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_choose_show, "field 'couponChooseShow' and method 'onGoodsOrderClicked'");
    target.couponChooseShow = Utils.castView(view, R.id.coupon_choose_show, "field 'couponChooseShow'", TextView.class);
    couponChooseShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
    target.couponCanHideLn = Utils.findRequiredViewAsType(source, R.id.coupon_can_hide_ln, "field 'couponCanHideLn'", LinearLayout.class);
    // back has no activity field, so its method-only binding leaves backView as the only handle
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onGoodsOrderClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsOrderClicked(p0);
      }
    });
  }

  /**
   * Overrides must call this implementation. It nulls the activity's twenty-three view fields,
   * then detaches the five listeners, and finally drops target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, before any field or listener reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsIm = null;
    target.goodsOrderName = null;
    target.goodsItemMoney = null;
    target.amountView = null;
    target.receiverName = null;
    target.receiverAdr = null;
    target.locationBtn = null;
    target.adrRt = null;
    target.messageFromUserEt = null;
    target.tvOrderTotalMoneyShow = null;
    target.btnToPay = null;
    target.receiverPhone = null;
    target.imgA = null;
    target.imgMoneyTotal = null;
    target.stockTv = null;
    target.costTotolMoney = null;
    target.postageMoney = null;
    target.realityMoney = null;
    target.couponReduceMoneyShow = null;
    target.tvPayChooseShow = null;
    target.tvDiscountsMoneyShow = null;
    target.couponChooseShow = null;
    target.couponCanHideLn = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped. This leaves the views unable to call into a torn-down activity.
    adrRtView.setOnClickListener(null);
    adrRtView = null;
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
    tvPayChooseShowView.setOnClickListener(null);
    tvPayChooseShowView = null;
    couponChooseShowView.setOnClickListener(null);
    couponChooseShowView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Last step; the null marks this binding as released.
    this.target = null;
  }
}
