/*
 * Connects TravelActOrderActivity's view fields to its order-form layout and sends clicks from
 * eight views to its one handler, onTravelActOrderClicked. The constructor looks up every view by
 * id and fails if the layout lacks any of them. Display-only views are just assigned, while
 * clickable ones also get a debouncing listener and are kept in a private field. unbind reverses
 * both steps: it nulls every assigned field on the activity, removes each stored listener and
 * drops the target, after which another unbind call throws.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class TravelActOrderActivity_ViewBinding<T extends TravelActOrderActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * These eight fields each hold a view that got a click listener, so unbind can remove the same
   * listeners. Display-only views are not kept here.
   */
  private View view2131820813;

  private View view2131820830;

  private View view2131821947;

  private View view2131821311;

  private View view2131821176;

  private View view2131821175;

  private View view2131821172;

  private View view2131820852;

  /**
   * Must run on the main thread with the inflated layout as source. The description strings only
   * label the error thrown when an id is missing or the view has another type.
   */
  @UiThread
  public TravelActOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Typed lookups combine the find and the cast for views that need no click handling.
    target.actIm = Utils.findRequiredViewAsType(source, R.id.act_im, "field 'actIm'", ImageView.class);
    target.actOrderName = Utils.findRequiredViewAsType(source, R.id.act_order_name, "field 'actOrderName'", TextView.class);
    target.actTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'actTime'", TextView.class);
    target.actPersonShow = Utils.findRequiredViewAsType(source, R.id.act_person_show, "field 'actPersonShow'", TextView.class);
    // Clickable views take two steps: an untyped find whose label names both the field and the
    // method, then a cast into the field. One lookup thus serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.act_person_rt, "field 'actPersonRt' and method 'onTravelActOrderClicked'");
    target.actPersonRt = Utils.castView(view, R.id.act_person_rt, "field 'actPersonRt'", RelativeLayout.class);
    view2131820813 = view;
    // All these listeners share one enable flag, so after a tap on any bound view, further taps on
    // any of them are dropped until the main thread re-enables clicks. The handler must tell views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelActOrderClicked(p0);
      }
    });
    target.actPersonRec = Utils.findRequiredViewAsType(source, R.id.act_person_rec, "field 'actPersonRec'", RecyclerView.class);
    target.actPersonConnectShow = Utils.findRequiredViewAsType(source, R.id.act_person_connect_show, "field 'actPersonConnectShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_person_connect_rt, "field 'actPersonConnectRt' and method 'onTravelActOrderClicked'");
    target.actPersonConnectRt = Utils.castView(view, R.id.act_person_connect_rt, "field 'actPersonConnectRt'", RelativeLayout.class);
    view2131820830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelActOrderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_tv, "field 'clickTv' and method 'onTravelActOrderClicked'");
    target.clickTv = Utils.castView(view, R.id.click_tv, "field 'clickTv'", TextView.class);
    view2131821947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelActOrderClicked(p0);
      }
    });
    // agreementImg is only displayed, while the neighbouring agreemenTv is the clickable one, so
    // only the text view is stored for unbinding.
    target.agreementImg = Utils.findRequiredViewAsType(source, R.id.agreement_img, "field 'agreementImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agreemen_tv, "field 'agreemenTv' and method 'onTravelActOrderClicked'");
    target.agreemenTv = Utils.castView(view, R.id.agreemen_tv, "field 'agreemenTv'", TextView.class);
    view2131821311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelActOrderClicked(p0);
      }
    });
    target.agreeRt = Utils.findRequiredViewAsType(source, R.id.agree_rt, "field 'agreeRt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onTravelActOrderClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", TextView.class);
    view2131821176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelActOrderClicked(p0);
      }
    });
    target.imgA = Utils.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    // couponChooseShow is itself the clickable view, while couponCanHideLn below is bound only for
    // display.
    view = Utils.findRequiredView(source, R.id.coupon_choose_show, "field 'couponChooseShow' and method 'onTravelActOrderClicked'");
    target.couponChooseShow = Utils.castView(view, R.id.coupon_choose_show, "field 'couponChooseShow'", TextView.class);
    view2131821175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelActOrderClicked(p0);
      }
    });
    target.couponCanHideLn = Utils.findRequiredViewAsType(source, R.id.coupon_can_hide_ln, "field 'couponCanHideLn'", LinearLayout.class);
    target.costTotolMoney = Utils.findRequiredViewAsType(source, R.id.cost_totol_money, "field 'costTotolMoney'", TextView.class);
    target.reduceMoney = Utils.findRequiredViewAsType(source, R.id.reduce_money, "field 'reduceMoney'", TextView.class);
    target.tvBottomVipReduceMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_name, "field 'tvBottomVipReduceMoneyName'", TextView.class);
    target.tvBottomVipReduceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_vip_reduce_money_show, "field 'tvBottomVipReduceMoneyShow'", TextView.class);
    target.realityPayMoney = Utils.findRequiredViewAsType(source, R.id.reality_pay_money, "field 'realityPayMoney'", TextView.class);
    target.tvOrderTotalMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money_show, "field 'tvOrderTotalMoneyShow'", TextView.class);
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
    // tvPayChooseShow is the last clickable view backed by a field; the back view after it has no
    // field at all.
    view = Utils.findRequiredView(source, R.id.tv_pay_choose_show, "field 'tvPayChooseShow' and method 'onTravelActOrderClicked'");
    target.tvPayChooseShow = Utils.castView(view, R.id.tv_pay_choose_show, "field 'tvPayChooseShow'", TextView.class);
    view2131821172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelActOrderClicked(p0);
      }
    });
    target.tvDiscountsMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_discounts_money_show, "field 'tvDiscountsMoneyShow'", TextView.class);
    target.rtBottomVip = Utils.findRequiredViewAsType(source, R.id.rt_bottom_vip, "field 'rtBottomVip'", RelativeLayout.class);
    // The back view is bound only for its click, so the activity has no field for it and unbind
    // clears just its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onTravelActOrderClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelActOrderClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise reach the views that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every assigned field is nulled, including the clickable ones, so the activity keeps no
    // references to the discarded layout.
    target.actIm = null;
    target.actOrderName = null;
    target.actTime = null;
    target.actPersonShow = null;
    target.actPersonRt = null;
    target.actPersonRec = null;
    target.actPersonConnectShow = null;
    target.actPersonConnectRt = null;
    target.clickTv = null;
    target.agreementImg = null;
    target.agreemenTv = null;
    target.agreeRt = null;
    target.btnToPay = null;
    target.imgA = null;
    target.imgMoneyTotal = null;
    target.couponChooseShow = null;
    target.couponCanHideLn = null;
    target.costTotolMoney = null;
    target.reduceMoney = null;
    target.tvBottomVipReduceMoneyName = null;
    target.tvBottomVipReduceMoneyShow = null;
    target.realityPayMoney = null;
    target.tvOrderTotalMoneyShow = null;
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
    target.tvPayChooseShow = null;
    target.tvDiscountsMoneyShow = null;
    target.rtBottomVip = null;

    // Listeners are removed in the order they were added, and each stored view is then dropped.
    // The views are non-null here only during the first unbind, which the guard above ensures.
    view2131820813.setOnClickListener(null);
    view2131820813 = null;
    view2131820830.setOnClickListener(null);
    view2131820830 = null;
    view2131821947.setOnClickListener(null);
    view2131821947 = null;
    view2131821311.setOnClickListener(null);
    view2131821311 = null;
    view2131821176.setOnClickListener(null);
    view2131821176 = null;
    view2131821175.setOnClickListener(null);
    view2131821175 = null;
    view2131821172.setOnClickListener(null);
    view2131821172 = null;
    // back has no activity field, so removing this listener is the only cleanup it needs.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    // Clearing target last is what makes the next unbind call throw.
    this.target = null;
  }
}
