/*
 * Binds HotelOrderReturnedMoneyActivity's annotated fields to views found by id in the source
 * view. Clicks on the contact and back views are routed to onHotelOrderReturnedMoneyClicked
 * through debouncing listeners. Both clickable views are kept in fields so unbind can detach their
 * listeners; unbind then nulls every bound field and the target, and a second call throws.
 */
package cn.pelvimex.kjyj.ui.jiafen.hotel;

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

public class HotelOrderReturnedMoneyActivity_ViewBinding<T extends HotelOrderReturnedMoneyActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewBtnToConnectPhone;

  private View viewBack;

  @UiThread
  public HotelOrderReturnedMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, citing the quoted field description, when the id is missing or
    // the view has a different type.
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
    // The contact view is looked up once and used both as the field, through castView, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_to_connect_phone, "field 'btnToConnectPhone' and method 'onHotelOrderReturnedMoneyClicked'");
    target.btnToConnectPhone = Utils.castView(view, R.id.btn_to_connect_phone, "field 'btnToConnectPhone'", TextView.class);
    viewBtnToConnectPhone = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
    // reaches the handler once.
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
    // The back view has no field; only its listener and the saved reference are set up.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelOrderReturnedMoneyClicked'");
    viewBack = view;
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
    // A second unbind call is rejected here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewBtnToConnectPhone.setOnClickListener(null);
    viewBtnToConnectPhone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Clearing target makes any later unbind hit the check above.
    this.target = null;
  }
}
