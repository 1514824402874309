/*
 * Connects HotelOrderWaitToLiveActivity to its layout. The constructor looks up each required view
 * by id in source, casts it and assigns it to the matching activity field. It also attaches
 * debounced click listeners to the refund button and the back view, and both listeners call
 * onHotelOrderWaitToLiveClicked. Those two views are kept in fields so that unbind can detach
 * their listeners. unbind clears every bound field, both listeners and then the target, so a
 * second call throws IllegalStateException.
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

public class HotelOrderWaitToLiveActivity_ViewBinding<T extends HotelOrderWaitToLiveActivity> implements Unbinder {
  protected T target;

  /**
   * The refund button, kept so that unbind can remove its click listener.
   */
  private View view2131821312;

  /**
   * The back view, kept for the same reason; the activity has no field for it.
   */
  private View view2131820852;

  @UiThread
  public HotelOrderWaitToLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has another type, and the
    // description string names the field in that error.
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
    // The refund button is looked up once, then stored in the activity field by castView and given
    // the click listener, so the same view backs both the field and the handler.
    view = Utils.findRequiredView(source, R.id.btn_to_apply_after_sale, "field 'btnToApplyAfterSale' and method 'onHotelOrderWaitToLiveClicked'");
    target.btnToApplyAfterSale = Utils.castView(view, R.id.btn_to_apply_after_sale, "field 'btnToApplyAfterSale'", TextView.class);
    view2131821312 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession before
    // forwarding the view to the activity's handler.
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
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
    // The back view is bound only for its click handler, so the lookup message names the method
    // and no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelOrderWaitToLiveClicked'");
    view2131820852 = view;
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
    // Reads the target into a local variable so that the null check and the clearing use one
    // reference.
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each bound view field so the activity no longer holds the layout's views after
    // unbinding.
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
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.realityPayMoney = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;

    // Listeners are removed before the stored views are dropped; this relies on the constructor
    // having set both fields.
    view2131821312.setOnClickListener(null);
    view2131821312 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    // Clearing target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
