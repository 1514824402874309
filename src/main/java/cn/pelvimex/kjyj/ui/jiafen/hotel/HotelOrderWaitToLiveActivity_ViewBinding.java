/*
 * Binds HotelOrderWaitToLiveActivity's view fields to views found in a source layout, and sends
 * clicks on btnToApplyAfterSale and the back view to the activity's onHotelOrderWaitToLiveClicked.
 * The constructor runs first: it fills every field, registers two debounced listeners and keeps
 * the clicked views in view2131755696 and view2131755283. unbind nulls the same fields, detaches
 * both listeners and clears target last, so it can succeed only once per binding.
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

/**
 * target is the only link to the activity, and it also serves as the flag that shows whether
 * unbind has already run.
 */
public class HotelOrderWaitToLiveActivity_ViewBinding<T extends HotelOrderWaitToLiveActivity> implements Unbinder {
  protected T target;

  private View view2131755696;

  private View view2131755283;

  @UiThread
  public HotelOrderWaitToLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another class, so a layout change fails at bind time
    // rather than leaving a null field.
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
    // The after-sale button is both a field and a click source, so it is found untyped once, cast
    // for the field, and the same View is kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.btn_to_apply_after_sale, "field 'btnToApplyAfterSale' and method 'onHotelOrderWaitToLiveClicked'");
    target.btnToApplyAfterSale = Utils.castView(view, R.id.btn_to_apply_after_sale, "field 'btnToApplyAfterSale'", TextView.class);
    view2131755696 = view;
    // The debounced listener drops a second click that arrives before the first has been handled,
    // so a double tap reaches the handler once. Both listeners call the same handler, so it has to
    // tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWaitToLiveClicked(p0);
      }
    });
    target.livePersonRt = Utils.findRequiredViewAsType(source, R.id.live_person_rt, "field 'livePersonRt'", RelativeLayout.class);
    target.userSuggestion = Utils.findRequiredViewAsType(source, R.id.user_suggestion, "field 'userSuggestion'", TextView.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    // The back view has no field on the activity, so view2131755283 is its only reference and is
    // needed to detach it later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelOrderWaitToLiveClicked'");
    view2131755283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWaitToLiveClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind reaches this line, because the last step below clears target.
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
    target.btnToApplyAfterSale = null;
    target.livePersonRt = null;
    target.userSuggestion = null;
    target.imgA = null;
    target.payTypeImg = null;
    target.imgMoneyTotal = null;

    // Each anonymous listener captures the final target, so detaching the listeners keeps a view
    // that outlives the activity from holding it.
    view2131755696.setOnClickListener(null);
    view2131755696 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;

    this.target = null;
  }
}
