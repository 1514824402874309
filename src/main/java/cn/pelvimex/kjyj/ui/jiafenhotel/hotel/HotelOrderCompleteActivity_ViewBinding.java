/*
 * Connects HotelOrderCompleteActivity's annotated fields to the views of a source layout, and
 * routes clicks on the delete button and the back view to onHotelOrderCompleteClicked. The
 * constructor looks up each id as a required view of the expected type, and attaches
 * DebouncingOnClickListener wrappers so that quick repeat clicks are dropped. unbind reverses
 * this: it clears every field, detaches both listeners and drops the target. It may be called only
 * once.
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

public class HotelOrderCompleteActivity_ViewBinding<T extends HotelOrderCompleteActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View btnToDeleteOrderView;

  private View backView;

  /**
   * Every view is looked up with a "required" lookup and its field description, so a missing id or
   * a wrong view type fails here rather than later.
   */
  @UiThread
  public HotelOrderCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hotelOrderIm = Utils.findRequiredViewAsType(source, R.id.hotel_order_im, "field 'hotelOrderIm'", ImageView.class);
    target.hotelOrderNameAdr = Utils.findRequiredViewAsType(source, R.id.hotel_order_name_adr, "field 'hotelOrderNameAdr'", TextView.class);
    target.hotelOrderType = Utils.findRequiredViewAsType(source, R.id.hotel_order_type, "field 'hotelOrderType'", TextView.class);
    target.hotelItemMoney = Utils.findRequiredViewAsType(source, R.id.hotel_item_money, "field 'hotelItemMoney'", TextView.class);
    target.hotelOrderTotal = Utils.findRequiredViewAsType(source, R.id.hotel_order_total, "field 'hotelOrderTotal'", TextView.class);
    target.tvTimeChooseShow = Utils.findRequiredViewAsType(source, R.id.tv_time_choose_show, "field 'tvTimeChooseShow'", TextView.class);
    target.livePersonShow = Utils.findRequiredViewAsType(source, R.id.live_person_show, "field 'livePersonShow'", TextView.class);
    target.livePersonRt = Utils.findRequiredViewAsType(source, R.id.live_person_rt, "field 'livePersonRt'", RelativeLayout.class);
    target.tvConnectPersonShow = Utils.findRequiredViewAsType(source, R.id.tv_connect_person_show, "field 'tvConnectPersonShow'", TextView.class);
    target.tvPayTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_show, "field 'tvPayTypeShow'", TextView.class);
    target.payRt = Utils.findRequiredViewAsType(source, R.id.pay_rt, "field 'payRt'", RelativeLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // The view is fetched once and then cast, because it serves both as the btnToDeleteOrder field
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.btn_to_delete_order, "field 'btnToDeleteOrder' and method 'onHotelOrderCompleteClicked'");
    target.btnToDeleteOrder = Utils.castView(view, R.id.btn_to_delete_order, "field 'btnToDeleteOrder'", TextView.class);
    btnToDeleteOrderView = view;
    // Forwards to the activity's shared handler, which tells back and delete apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderCompleteClicked(p0);
      }
    });
    target.userSuggestion = Utils.findRequiredViewAsType(source, R.id.user_suggestion, "field 'userSuggestion'", TextView.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
    // The back view has no field in the activity, so it is kept only in backView for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelOrderCompleteClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelOrderCompleteClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotelOrderIm = null;
    target.hotelOrderNameAdr = null;
    target.hotelOrderType = null;
    target.hotelItemMoney = null;
    target.hotelOrderTotal = null;
    target.tvTimeChooseShow = null;
    target.livePersonShow = null;
    target.livePersonRt = null;
    target.tvConnectPersonShow = null;
    target.tvPayTypeShow = null;
    target.payRt = null;
    target.orderNum = null;
    target.orderTime = null;
    target.imgMoneyTotal = null;
    target.tvOrderTotalMoneyShow = null;
    target.btnToDeleteOrder = null;
    target.userSuggestion = null;
    target.imgA = null;
    target.payTypeImg = null;
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.realityPayMoney = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    btnToDeleteOrderView.setOnClickListener(null);
    btnToDeleteOrderView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
