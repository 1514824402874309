/*
 * Wires the hotel order screen's views to the fields of a HotelOrderWithJiaFenActivity. It also
 * sends clicks on seven of those views to the activity's onHotelOrderWithJiaFenClicked handler.
 * The constructor looks up each view by id in the given root, casts it to the field's declared
 * type and stores it on the target; clickable views are also kept in this object's own fields.
 * unbind reverses this: it nulls the target's view fields, detaches each click listener and drops
 * the target. It must run once, after the constructor, and a second call fails.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.AmountPosthouseView;

public class HotelOrderWithJiaFenActivity_ViewBinding<T extends HotelOrderWithJiaFenActivity> implements Unbinder {
  /**
   * The bound screen. It is non-null from construction until unbind, and its null value is what
   * marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Views that carry click listeners are kept here as plain View so unbind can detach their
   * listeners; backView is the only one with no matching field on the target.
   */
  private View btnToPayView;

  private View tvTimeChooseRtView;

  private View livePersonRtView;

  private View tvConnectPersonRtView;

  private View couponChooseShowView;

  private View tvPayChooseShowView;

  private View backView;

  /**
   * Must run on the UI thread once the layout holding all these ids is in source's tree. Each
   * required lookup throws IllegalStateException quoting its description string when an id is
   * absent, and each cast does the same when the view has another class. So a layout edit that
   * drops or retypes a view fails here at bind time rather than later with a null.
   */
  @UiThread
  public HotelOrderWithJiaFenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.hotelOrderIm = Utils.findRequiredViewAsType(source, R.id.hotel_order_im, "field 'hotelOrderIm'", ImageView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountPosthouseView.class);
    target.hotelVipPrice = Utils.findRequiredViewAsType(source, R.id.hotel_vip_price, "field 'hotelVipPrice'", TextView.class);
    target.hotelVipImgType = Utils.findRequiredViewAsType(source, R.id.hotel_vip_img_type, "field 'hotelVipImgType'", ImageView.class);
    target.rtVip = Utils.findRequiredViewAsType(source, R.id.rt_vip, "field 'rtVip'", RelativeLayout.class);
    target.hotelOrderType = Utils.findRequiredViewAsType(source, R.id.hotel_order_type, "field 'hotelOrderType'", TextView.class);
    target.hotelItemMoney = Utils.findRequiredViewAsType(source, R.id.hotel_item_money, "field 'hotelItemMoney'", TextView.class);
    target.tvTimeChooseShow = Utils.findRequiredViewAsType(source, R.id.tv_time_choose_show, "field 'tvTimeChooseShow'", TextView.class);
    target.livePersonShow = Utils.findRequiredViewAsType(source, R.id.live_person_show, "field 'livePersonShow'", TextView.class);
    target.tvConnectPersonShow = Utils.findRequiredViewAsType(source, R.id.tv_connect_person_show, "field 'tvConnectPersonShow'", TextView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // Clickable views are found as plain View first and then cast, so the untyped reference can be
    // kept in btnToPayView for unbinding while the typed one goes to the target.
    View view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onHotelOrderWithJiaFenClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", TextView.class);
    btnToPayView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a fast second tap on pay does not reach the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler, which gets the clicked view as its
        // only way to tell which one was tapped.
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    target.hotelDateSelectFragment = Utils.findRequiredViewAsType(source, R.id.hotel_date_select_fragment, "field 'hotelDateSelectFragment'", FrameLayout.class);
    target.hotelOrderBottom = Utils.findRequiredViewAsType(source, R.id.hotel_order_bottom, "field 'hotelOrderBottom'", LinearLayout.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.userSuggestion = Utils.findRequiredViewAsType(source, R.id.user_suggestion, "field 'userSuggestion'", EditText.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_choose_rt, "field 'tvTimeChooseRt' and method 'onHotelOrderWithJiaFenClicked'");
    target.tvTimeChooseRt = Utils.castView(view, R.id.tv_time_choose_rt, "field 'tvTimeChooseRt'", RelativeLayout.class);
    tvTimeChooseRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_person_rt, "field 'livePersonRt' and method 'onHotelOrderWithJiaFenClicked'");
    target.livePersonRt = Utils.castView(view, R.id.live_person_rt, "field 'livePersonRt'", RelativeLayout.class);
    livePersonRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_person_rt, "field 'tvConnectPersonRt' and method 'onHotelOrderWithJiaFenClicked'");
    target.tvConnectPersonRt = Utils.castView(view, R.id.tv_connect_person_rt, "field 'tvConnectPersonRt'", RelativeLayout.class);
    tvConnectPersonRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_choose_show, "field 'couponChooseShow' and method 'onHotelOrderWithJiaFenClicked'");
    target.couponChooseShow = Utils.castView(view, R.id.coupon_choose_show, "field 'couponChooseShow'", TextView.class);
    couponChooseShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    target.costTotolMoneyTv = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoneyTv'", TextView.class);
    target.reduceMoneyTv = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoneyTv'", TextView.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
    target.realityPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_choose_show, "field 'tvPayChooseShow' and method 'onHotelOrderWithJiaFenClicked'");
    target.tvPayChooseShow = Utils.castView(view, R.id.tv_pay_choose_show, "field 'tvPayChooseShow'", TextView.class);
    tvPayChooseShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    target.tvDiscountsMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money_show, "field 'tvDiscountsMoneyShow'", TextView.class);
    target.rtBottomVip = Utils.findRequiredViewAsType(source, R.id.rt_bottom_vip, "field 'rtBottomVip'", RelativeLayout.class);
    // Back is bound for its click only: no field on the target receives it, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelOrderWithJiaFenClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds target already null and throws here instead of running the steps below
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code on the activity that reads these fields gets null, so nothing may touch
    // them once the bindings are cleared.
    target.hotelOrderIm = null;
    target.amountView = null;
    target.hotelVipPrice = null;
    target.hotelVipImgType = null;
    target.rtVip = null;
    target.hotelOrderType = null;
    target.hotelItemMoney = null;
    target.tvTimeChooseShow = null;
    target.livePersonShow = null;
    target.tvConnectPersonShow = null;
    target.tvOrderTotalMoneyShow = null;
    target.btnToPay = null;
    target.hotelDateSelectFragment = null;
    target.hotelOrderBottom = null;
    target.imgMoneyTotal = null;
    target.userSuggestion = null;
    target.imgA = null;
    target.tvTimeChooseRt = null;
    target.livePersonRt = null;
    target.tvConnectPersonRt = null;
    target.couponChooseShow = null;
    target.costTotolMoneyTv = null;
    target.reduceMoneyTv = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;
    target.realityPayMoneyTv = null;
    target.tvPayChooseShow = null;
    target.tvDiscountsMoneyShow = null;
    target.rtBottomVip = null;

    // Each listener is an anonymous class holding target, so removing it cuts the view's reference
    // back to the activity. These views are non-null here, since the constructor would have thrown
    // otherwise.
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
    tvTimeChooseRtView.setOnClickListener(null);
    tvTimeChooseRtView = null;
    livePersonRtView.setOnClickListener(null);
    livePersonRtView = null;
    tvConnectPersonRtView.setOnClickListener(null);
    tvConnectPersonRtView = null;
    couponChooseShowView.setOnClickListener(null);
    couponChooseShowView = null;
    tvPayChooseShowView.setOnClickListener(null);
    tvPayChooseShowView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the check at the top only trips after a complete unbind.
    this.target = null;
  }
}
