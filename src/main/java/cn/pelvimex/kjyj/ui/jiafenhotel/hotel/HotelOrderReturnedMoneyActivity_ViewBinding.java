/*
 * Connects HotelOrderReturnedMoneyActivity's annotated view fields and its click handler to views
 * under a given root, and undoes this on unbind. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails when the view is absent or has the wrong type. It also
 * keeps the two clickable views so that unbind can detach their listeners. unbind may run only
 * once: a second call throws IllegalStateException because target is already null.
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
 * The type bound T extends the activity, so subclasses of it can be bound through the same class.
 */
public class HotelOrderReturnedMoneyActivity_ViewBinding<T extends HotelOrderReturnedMoneyActivity> implements Unbinder {
  /**
   * Holds the bound activity; unbind uses it as its bound flag and sets it to null.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set in the constructor.
   */
  private View btnToConnectPhoneView;

  /**
   * The back view has no field in the activity, so this reference is the only way unbind can reach
   * it.
   */
  private View backView;

  @UiThread
  public HotelOrderReturnedMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hotelOrderIm = Utils.findRequiredViewAsType(source, R.id.hotel_order_im, "field 'hotelOrderIm'", ImageView.class);
    target.hotelOrderNameAdr = Utils.findRequiredViewAsType(source, R.id.hotel_order_name_adr, "field 'hotelOrderNameAdr'", TextView.class);
    target.hotelOrderType = Utils.findRequiredViewAsType(source, R.id.hotel_order_type, "field 'hotelOrderType'", TextView.class);
    target.hotelItemMoney = Utils.findRequiredViewAsType(source, R.id.hotel_item_money, "field 'hotelItemMoney'", TextView.class);
    target.hotelOrderTotal = Utils.findRequiredViewAsType(source, R.id.hotel_order_total, "field 'hotelOrderTotal'", TextView.class);
    target.tvTimeChooseShow = Utils.findRequiredViewAsType(source, R.id.tv_time_choose_show, "field 'tvTimeChooseShow'", TextView.class);
    target.livePersonShow = Utils.findRequiredViewAsType(source, R.id.live_person_show, "field 'livePersonShow'", TextView.class);
    target.tvConnectPersonShow = Utils.findRequiredViewAsType(source, R.id.tv_connect_person_show, "field 'tvConnectPersonShow'", TextView.class);
    target.tvPayTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_show, "field 'tvPayTypeShow'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // The call button needs both a field and a listener. It is therefore found as a plain View and
    // then cast, and the message names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_to_connect_phone, "field 'btnToConnectPhone' and method 'onHotelOrderReturnedMoneyClicked'");
    target.btnToConnectPhone = Utils.castView(view, R.id.btn_to_connect_phone, "field 'btnToConnectPhone'", TextView.class);
    btnToConnectPhoneView = view;
    // DebouncingOnClickListener calls doClick only when no other debounced click has just been
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderReturnedMoneyClicked(p0);
      }
    });
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.livePersonRt = Utils.findRequiredViewAsType(source, R.id.live_person_rt, "field 'livePersonRt'", RelativeLayout.class);
    target.userSuggestion = Utils.findRequiredViewAsType(source, R.id.user_suggestion, "field 'userSuggestion'", TextView.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
    // Only the click method is bound here, so no cast is needed and no field is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelOrderReturnedMoneyClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderReturnedMoneyClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field stops the activity from holding the view tree after unbind.
    target.hotelOrderIm = null;
    target.hotelOrderNameAdr = null;
    target.hotelOrderType = null;
    target.hotelItemMoney = null;
    target.hotelOrderTotal = null;
    target.tvTimeChooseShow = null;
    target.livePersonShow = null;
    target.tvConnectPersonShow = null;
    target.tvPayTypeShow = null;
    target.orderNum = null;
    target.orderTime = null;
    target.tvOrderTotalMoneyShow = null;
    target.btnToConnectPhone = null;
    target.tvA = null;
    target.tvB = null;
    target.livePersonRt = null;
    target.userSuggestion = null;
    target.imgA = null;
    target.payTypeImg = null;
    target.imgMoneyTotal = null;
    target.imgTopBg = null;
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.realityPayMoney = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;

    // The listeners are removed before the references are dropped, because the anonymous listeners
    // hold target.
    btnToConnectPhoneView.setOnClickListener(null);
    btnToConnectPhoneView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Marks the bindings as cleared, so any later unbind call throws.
    this.target = null;
  }
}
