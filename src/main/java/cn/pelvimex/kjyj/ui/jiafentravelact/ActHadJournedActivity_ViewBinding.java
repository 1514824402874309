/*
 * Binds the views of an ActHadJournedActivity layout to fields of the target activity and hooks up
 * two click handlers. The constructor looks up each view by id under the source root, checks it
 * has the expected widget type and assigns it to the target's field. The back button and the
 * call-phone text both send their clicks to target.onActHadJournedClicked through debouncing
 * listeners, and both views are kept here so their listeners can be removed later. unbind nulls
 * every bound field, detaches both listeners and drops the target, so it may run only once after
 * construction.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

/**
 * The type parameter lets the binding fill fields of ActHadJournedActivity or any subclass of it,
 * with the target's static type kept.
 */
public class ActHadJournedActivity_ViewBinding<T extends ActHadJournedActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * Holds the back view only so unbind can clear its click listener, which captures the target.
   */
  private View view2131820852;

  /**
   * Holds the call-phone view for the same reason as the back view above.
   */
  private View view2131820861;

  @UiThread
  public ActHadJournedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the raw view is needed both to store for unbind and
    // to attach the listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onActHadJournedClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap on back does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this same handler with the clicked view, so the handler must
        // tell them apart, for example by view id.
        target.onActHadJournedClicked(p0);
      }
    });
    // These fields only need a typed lookup and have no listener, so no reference to them is kept
    // here.
    target.actIm = Utils.findRequiredViewAsType(source, R.id.act_im, "field 'actIm'", ImageView.class);
    target.actOrderName = Utils.findRequiredViewAsType(source, R.id.act_order_name, "field 'actOrderName'", TextView.class);
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.actTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'actTime'", TextView.class);
    target.actPersonShow = Utils.findRequiredViewAsType(source, R.id.act_person_show, "field 'actPersonShow'", TextView.class);
    target.actPersonRt = Utils.findRequiredViewAsType(source, R.id.act_person_rt, "field 'actPersonRt'", RelativeLayout.class);
    target.actPersonRec = Utils.findRequiredViewAsType(source, R.id.act_person_rec, "field 'actPersonRec'", RecyclerView.class);
    target.actPersonConnectShow = Utils.findRequiredViewAsType(source, R.id.act_person_connect_show, "field 'actPersonConnectShow'", TextView.class);
    target.tvPayTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_show, "field 'tvPayTypeShow'", TextView.class);
    target.payRt = Utils.findRequiredViewAsType(source, R.id.pay_rt, "field 'payRt'", RelativeLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
    // The call-phone view follows the same steps as back: untyped lookup, checked cast, stored for
    // unbind, debounced click handler.
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onActHadJournedClicked'");
    target.callPhone = Utils.castView(view, R.id.call_phone, "field 'callPhone'", TextView.class);
    view2131820861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActHadJournedClicked(p0);
      }
    });
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
    target.imgPayShowTypeLeft = Utils.findRequiredViewAsType(source, R.id.img_pay_show_type_left, "field 'imgPayShowTypeLeft'", ImageView.class);
    target.tvAdultPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_price, "field 'tvAdultPrice'", TextView.class);
    target.adultVipPrice = Utils.findRequiredViewAsType(source, R.id.adult_vip_price, "field 'adultVipPrice'", TextView.class);
    target.rtVipAdult = Utils.findRequiredViewAsType(source, R.id.rt_vip_adult, "field 'rtVipAdult'", RelativeLayout.class);
    target.tvAdultNum = Utils.findRequiredViewAsType(source, R.id.tv_adult_num, "field 'tvAdultNum'", TextView.class);
    target.vipImgTypeLeft = Utils.findRequiredViewAsType(source, R.id.vip_img_type_left, "field 'vipImgTypeLeft'", ImageView.class);
    target.imgPayShowTypeRight = Utils.findRequiredViewAsType(source, R.id.img_pay_show_type_right, "field 'imgPayShowTypeRight'", ImageView.class);
    target.tvChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_price, "field 'tvChildPrice'", TextView.class);
    target.chlidVipPrice = Utils.findRequiredViewAsType(source, R.id.chlid_vip_price, "field 'chlidVipPrice'", TextView.class);
    target.vipImgTypeRight = Utils.findRequiredViewAsType(source, R.id.vip_img_type_right, "field 'vipImgTypeRight'", ImageView.class);
    target.tvChildNum = Utils.findRequiredViewAsType(source, R.id.tv_child_num, "field 'tvChildNum'", TextView.class);
    target.rtVipChild = Utils.findRequiredViewAsType(source, R.id.rt_vip_child, "field 'rtVipChild'", RelativeLayout.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
  }

  /**
   * Subclasses that override this must call it; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the cleared check and every later step use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field leaves the activity holding no reference to any view from the bound
    // layout.
    target.back = null;
    target.actIm = null;
    target.actOrderName = null;
    target.imgA = null;
    target.actTime = null;
    target.actPersonShow = null;
    target.actPersonRt = null;
    target.actPersonRec = null;
    target.actPersonConnectShow = null;
    target.tvPayTypeShow = null;
    target.payRt = null;
    target.orderNum = null;
    target.orderTime = null;
    target.imgMoneyTotal = null;
    target.tvOrderTotalMoneyShow = null;
    target.callPhone = null;
    target.payTypeImg = null;
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.realityPayMoney = null;
    target.imgPayShowTypeLeft = null;
    target.tvAdultPrice = null;
    target.adultVipPrice = null;
    target.rtVipAdult = null;
    target.tvAdultNum = null;
    target.vipImgTypeLeft = null;
    target.imgPayShowTypeRight = null;
    target.tvChildPrice = null;
    target.chlidVipPrice = null;
    target.vipImgTypeRight = null;
    target.tvChildNum = null;
    target.rtVipChild = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;

    // Removing the listeners breaks the path from these views back to the target through the
    // anonymous listeners.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131820861.setOnClickListener(null);
    view2131820861 = null;

    // Clearing the target last means a repeated unbind fails at the check above rather than
    // reaching the listener calls on null views.
    this.target = null;
  }
}
