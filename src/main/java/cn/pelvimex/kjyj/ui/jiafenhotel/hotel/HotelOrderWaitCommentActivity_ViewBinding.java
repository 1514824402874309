/*
 * Connects HotelOrderWaitCommentActivity's annotated fields and its click handler to the views
 * under a given root view, and undoes that on unbind. The constructor looks up each id in source,
 * checks that the view exists and has the declared type, and stores it in the target's field. The
 * comment button and the back view each get a debouncing click listener that forwards to
 * onHotelOrderWaitCommentClicked. Those two views are kept in fields so unbind can detach their
 * listeners. unbind works once: it nulls each field, clears both listeners and drops the target.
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

public class HotelOrderWaitCommentActivity_ViewBinding<T extends HotelOrderWaitCommentActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener from the comment button.
   */
  private View btnToCommentView;

  private View backView;

  /**
   * A lookup fails with the quoted field or method description when an id is missing or its view
   * has the wrong type.
   */
  @UiThread
  public HotelOrderWaitCommentActivity_ViewBinding(final T target, View source) {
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
    // This id backs both a field and the click method, so it is found once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_to_comment, "field 'btnToComment' and method 'onHotelOrderWaitCommentClicked'");
    target.btnToComment = Utils.castView(view, R.id.btn_to_comment, "field 'btnToComment'", TextView.class);
    btnToCommentView = view;
    // The debouncing listener ignores further clicks until it re-enables itself with a post to the
    // main thread, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWaitCommentClicked(p0);
      }
    });
    target.livePersonRt = Utils.findRequiredViewAsType(source, R.id.live_person_rt, "field 'livePersonRt'", RelativeLayout.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.userSuggestion = Utils.findRequiredViewAsType(source, R.id.user_suggestion, "field 'userSuggestion'", TextView.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
    // The back view has no field, only the click method, so backView is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelOrderWaitCommentClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderWaitCommentClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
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
    target.btnToComment = null;
    target.livePersonRt = null;
    target.imgMoneyTotal = null;
    target.userSuggestion = null;
    target.imgA = null;
    target.payTypeImg = null;
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.realityPayMoney = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;

    // Listeners are detached so these views no longer call into the activity after unbind.
    btnToCommentView.setOnClickListener(null);
    btnToCommentView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
