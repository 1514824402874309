/*
 * Binds views found under a source view into fields of a HotelOrderWaitConFirmActivity, and routes
 * clicks on three of them (back, pay button, cancel) to the one handler
 * onHotelOrderWaitConFirmClicked. The constructor fills the fields and attaches the listeners, and
 * unbind later clears both. The binding holds the target and the three clickable views so that
 * unbind can undo what the constructor set. unbind works only once, because it nulls target as its
 * last step.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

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

/**
 * The type parameter lets a subclass of the activity be bound without casts.
 */
public class HotelOrderWaitConFirmActivity_ViewBinding<T extends HotelOrderWaitConFirmActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.back because unbind nulls the target field before it detaches this
   * view's listener.
   */
  private View backView;

  private View btnToPayMoneyView;

  private View cancelOrderView;

  @UiThread
  public HotelOrderWaitConFirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    // Fetched as a plain View first because the same view both fills a typed field and gets a
    // listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onHotelOrderWaitConFirmClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so the handler must tell
        // them apart by that view.
        target.onHotelOrderWaitConFirmClicked(p0);
      }
    });
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
    target.hotelOrderIm = Utils.findRequiredViewAsType(source, R.id.hotel_order_im, "field 'hotelOrderIm'", ImageView.class);
    target.hotelOrderNameAdr = Utils.findRequiredViewAsType(source, R.id.hotel_order_name_adr, "field 'hotelOrderNameAdr'", TextView.class);
    target.hotelOrderType = Utils.findRequiredViewAsType(source, R.id.hotel_order_type, "field 'hotelOrderType'", TextView.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.hotelItemMoney = Utils.findRequiredViewAsType(source, R.id.hotel_item_money, "field 'hotelItemMoney'", TextView.class);
    target.hotelOrderTotal = Utils.findRequiredViewAsType(source, R.id.hotel_order_total, "field 'hotelOrderTotal'", TextView.class);
    target.tvTimeChooseShow = Utils.findRequiredViewAsType(source, R.id.tv_time_choose_show, "field 'tvTimeChooseShow'", TextView.class);
    target.livePersonShow = Utils.findRequiredViewAsType(source, R.id.live_person_show, "field 'livePersonShow'", TextView.class);
    target.livePersonRt = Utils.findRequiredViewAsType(source, R.id.live_person_rt, "field 'livePersonRt'", RelativeLayout.class);
    target.tvConnectPersonShow = Utils.findRequiredViewAsType(source, R.id.tv_connect_person_show, "field 'tvConnectPersonShow'", TextView.class);
    target.tvPayTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_show, "field 'tvPayTypeShow'", TextView.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.userSuggestion = Utils.findRequiredViewAsType(source, R.id.user_suggestion, "field 'userSuggestion'", TextView.class);
    target.payRt = Utils.findRequiredViewAsType(source, R.id.pay_rt, "field 'payRt'", RelativeLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // Same pattern as back: a typed field, a saved reference for unbind, and a debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_to_pay_money, "field 'btnToPayMoney' and method 'onHotelOrderWaitConFirmClicked'");
    target.btnToPayMoney = Utils.castView(view, R.id.btn_to_pay_money, "field 'btnToPayMoney'", TextView.class);
    btnToPayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWaitConFirmClicked(p0);
      }
    });
    // Third and last clickable view, bound the same way as the other two.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onHotelOrderWaitConFirmClicked'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWaitConFirmClicked(p0);
      }
    });
    // The remaining fields have no click handling and need no saved reference.
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
  }

  /**
   * Must run at most once per binding and on a target that is still bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the last step of the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the bound views.
    target.imgTopBg = null;
    target.back = null;
    target.tvA = null;
    target.rt = null;
    target.hotelOrderIm = null;
    target.hotelOrderNameAdr = null;
    target.hotelOrderType = null;
    target.imgA = null;
    target.hotelItemMoney = null;
    target.hotelOrderTotal = null;
    target.tvTimeChooseShow = null;
    target.livePersonShow = null;
    target.livePersonRt = null;
    target.tvConnectPersonShow = null;
    target.tvPayTypeShow = null;
    target.payTypeImg = null;
    target.userSuggestion = null;
    target.payRt = null;
    target.orderNum = null;
    target.orderTime = null;
    target.imgMoneyTotal = null;
    target.tvOrderTotalMoneyShow = null;
    target.btnToPayMoney = null;
    target.cancelOrder = null;
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.realityPayMoney = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;

    // The saved references are used because the matching target fields are already null. Removing
    // each listener breaks the link from the view back to the target, since each anonymous
    // listener captures it.
    backView.setOnClickListener(null);
    backView = null;
    btnToPayMoneyView.setOnClickListener(null);
    btnToPayMoneyView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;

    // Clearing this marks the binding as used, so a later call throws.
    this.target = null;
  }
}
