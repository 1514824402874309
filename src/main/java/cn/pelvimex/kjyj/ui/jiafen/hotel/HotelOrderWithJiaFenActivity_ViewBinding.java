/*
 * Connects HotelOrderWithJiaFenActivity's fields to views in a source layout. Clicks from
 * btnToPay, the tvTimeChooseRt, livePersonRt and tvConnectPersonRt rows, userJiafenTotalShow, the
 * rtJiafenPay, rtWechatPay and rtAliPay rows, and the back view all go to the single
 * onHotelOrderWithJiaFenClicked handler. The constructor sets 26 fields, registers nine debounced
 * listeners and stores each clicked view in one of the nine view… fields. unbind undoes all three
 * in the same groups and clears target last, which makes a second call throw.
 */
package cn.pelvimex.kjyj.ui.jiafen.hotel;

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
import cn.pelvimex.kjyj.view.AmountView;

public class HotelOrderWithJiaFenActivity_ViewBinding<T extends HotelOrderWithJiaFenActivity> implements Unbinder {
  /**
   * target is the sole link to the activity, and nulling it at the end of unbind marks the binding
   * as finished.
   */
  protected T target;

  /**
   * Each of the nine view… fields keeps one clickable view, in the order its listener is
   * registered, so unbind can detach every listener. This includes the back view's listener,
   * although the back view has no field on the activity.
   */
  private View view2131755561;

  private View view2131755698;

  private View view2131755700;

  private View view2131755702;

  private View view2131755553;

  private View view2131755550;

  private View view2131755388;

  private View view2131755392;

  private View view2131755283;

  @UiThread
  public HotelOrderWithJiaFenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException quoting the field text when the id is missing
    // or the view is not of the given class. For example, the layout must hold an AmountView
    // instance under amount_view.
    target.hotelOrderIm = Utils.findRequiredViewAsType(source, R.id.hotel_order_im, "field 'hotelOrderIm'", ImageView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.hotelOrderType = Utils.findRequiredViewAsType(source, R.id.hotel_order_type, "field 'hotelOrderType'", TextView.class);
    target.hotelItemMoney = Utils.findRequiredViewAsType(source, R.id.hotel_item_money, "field 'hotelItemMoney'", TextView.class);
    target.tvTimeChooseShow = Utils.findRequiredViewAsType(source, R.id.tv_time_choose_show, "field 'tvTimeChooseShow'", TextView.class);
    target.livePersonShow = Utils.findRequiredViewAsType(source, R.id.live_person_show, "field 'livePersonShow'", TextView.class);
    target.tvConnectPersonShow = Utils.findRequiredViewAsType(source, R.id.tv_connect_person_show, "field 'tvConnectPersonShow'", TextView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // A view that is both a field and a click source is found once untyped and then cast for the
    // field. The cast checks the type just as findRequiredViewAsType does, and the same View
    // object is stored for unbinding.
    View view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onHotelOrderWithJiaFenClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", TextView.class);
    view2131755561 = view;
    // Debouncing makes a fast double tap on the pay button reach the handler once. Every listener
    // here calls the same handler, so it has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    target.hotelDateSelectFragment = Utils.findRequiredViewAsType(source, R.id.hotel_date_select_fragment, "field 'hotelDateSelectFragment'", FrameLayout.class);
    target.hotelOrderBottom = Utils.findRequiredViewAsType(source, R.id.hotel_order_bottom, "field 'hotelOrderBottom'", LinearLayout.class);
    target.activityHotelOrderWithJiaFen = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_with_jia_fen, "field 'activityHotelOrderWithJiaFen'", RelativeLayout.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.commitHintImg = Utils.findRequiredViewAsType(source, R.id.commit_hint_img, "field 'commitHintImg'", ImageView.class);
    // userSuggestion is looked up as an EditText, so the layout must supply an editable view under
    // this id.
    target.userSuggestion = Utils.findRequiredViewAsType(source, R.id.user_suggestion, "field 'userSuggestion'", EditText.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_choose_rt, "field 'tvTimeChooseRt' and method 'onHotelOrderWithJiaFenClicked'");
    target.tvTimeChooseRt = Utils.castView(view, R.id.tv_time_choose_rt, "field 'tvTimeChooseRt'", RelativeLayout.class);
    view2131755698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_person_rt, "field 'livePersonRt' and method 'onHotelOrderWithJiaFenClicked'");
    target.livePersonRt = Utils.castView(view, R.id.live_person_rt, "field 'livePersonRt'", RelativeLayout.class);
    view2131755700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_person_rt, "field 'tvConnectPersonRt' and method 'onHotelOrderWithJiaFenClicked'");
    target.tvConnectPersonRt = Utils.castView(view, R.id.tv_connect_person_rt, "field 'tvConnectPersonRt'", RelativeLayout.class);
    view2131755702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_jiafen_total_show, "field 'userJiafenTotalShow' and method 'onHotelOrderWithJiaFenClicked'");
    target.userJiafenTotalShow = Utils.castView(view, R.id.user_jiafen_total_show, "field 'userJiafenTotalShow'", TextView.class);
    view2131755553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    target.jifenRightTop = Utils.findRequiredViewAsType(source, R.id.jifen_right_top, "field 'jifenRightTop'", ImageView.class);
    // The three payment rows each get their own listener, and this class keeps no state between
    // them, so any choice among them is left to the handler. The jifenRightTop, wechatRightTop and
    // aliRightTop images are bound as plain fields next to their rows.
    view = Utils.findRequiredView(source, R.id.rt_jiafen_pay, "field 'rtJiafenPay' and method 'onHotelOrderWithJiaFenClicked'");
    target.rtJiafenPay = Utils.castView(view, R.id.rt_jiafen_pay, "field 'rtJiafenPay'", RelativeLayout.class);
    view2131755550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    target.wechatRightTop = Utils.findRequiredViewAsType(source, R.id.wechat_right_top, "field 'wechatRightTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_wechat_pay, "field 'rtWechatPay' and method 'onHotelOrderWithJiaFenClicked'");
    target.rtWechatPay = Utils.castView(view, R.id.rt_wechat_pay, "field 'rtWechatPay'", RelativeLayout.class);
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    target.aliRightTop = Utils.findRequiredViewAsType(source, R.id.ali_right_top, "field 'aliRightTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_ali_pay, "field 'rtAliPay' and method 'onHotelOrderWithJiaFenClicked'");
    target.rtAliPay = Utils.castView(view, R.id.rt_ali_pay, "field 'rtAliPay'", RelativeLayout.class);
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWithJiaFenClicked(p0);
      }
    });
    // The back view is bound for its click only, so view2131755283 is the only reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelOrderWithJiaFenClicked'");
    view2131755283 = view;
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
    // A repeated unbind ends here, because target is nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field means the activity no longer refers to these views once unbind
    // returns.
    target.hotelOrderIm = null;
    target.amountView = null;
    target.hotelOrderType = null;
    target.hotelItemMoney = null;
    target.tvTimeChooseShow = null;
    target.livePersonShow = null;
    target.tvConnectPersonShow = null;
    target.tvOrderTotalMoneyShow = null;
    target.btnToPay = null;
    target.hotelDateSelectFragment = null;
    target.hotelOrderBottom = null;
    target.activityHotelOrderWithJiaFen = null;
    target.imgMoneyTotal = null;
    target.commitHintImg = null;
    target.userSuggestion = null;
    target.imgA = null;
    target.tvTimeChooseRt = null;
    target.livePersonRt = null;
    target.tvConnectPersonRt = null;
    target.userJiafenTotalShow = null;
    target.jifenRightTop = null;
    target.rtJiafenPay = null;
    target.wechatRightTop = null;
    target.rtWechatPay = null;
    target.aliRightTop = null;
    target.rtAliPay = null;

    // Each listener captures the final target, so detaching them stops a surviving view from
    // holding the activity. These calls rely on the constructor having completed and set every
    // view… field.
    view2131755561.setOnClickListener(null);
    view2131755561 = null;
    view2131755698.setOnClickListener(null);
    view2131755698 = null;
    view2131755700.setOnClickListener(null);
    view2131755700 = null;
    view2131755702.setOnClickListener(null);
    view2131755702 = null;
    view2131755553.setOnClickListener(null);
    view2131755553 = null;
    view2131755550.setOnClickListener(null);
    view2131755550 = null;
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;

    // Clearing target last means the null check above turns any later unbind into an
    // IllegalStateException.
    this.target = null;
  }
}
