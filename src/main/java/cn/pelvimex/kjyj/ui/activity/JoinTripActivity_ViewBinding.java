/*
 * Wires JoinTripActivity's bound fields to views in the given layout and sends clicks on
 * addconsumer and act_pay to onViewClicked. The constructor looks up each view by id and casts it
 * to the field's type. unbind undoes this by nulling the fields, detaching both click listeners
 * and clearing target, so it can succeed only once.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;

public class JoinTripActivity_ViewBinding<T extends JoinTripActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View addconsumerView;

  private View actPayView;

  @UiThread
  public JoinTripActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field when the id is missing or the
    // view has the wrong type, so a mismatched layout fails here instead of later on a null field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.actImg = Utils.findRequiredViewAsType(source, R.id.act_img, "field 'actImg'", ImageView.class);
    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    target.startYear = Utils.findRequiredViewAsType(source, R.id.start_year, "field 'startYear'", TextView.class);
    target.startdate = Utils.findRequiredViewAsType(source, R.id.startdate, "field 'startdate'", TextView.class);
    target.endYear = Utils.findRequiredViewAsType(source, R.id.end_year, "field 'endYear'", TextView.class);
    target.enddate = Utils.findRequiredViewAsType(source, R.id.enddate, "field 'enddate'", TextView.class);
    // For clickable views the raw View is found first, then cast for the field and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.addconsumer, "field 'addconsumer' and method 'onViewClicked'");
    target.addconsumer = Utils.castView(view, R.id.addconsumer, "field 'addconsumer'", TextView.class);
    addconsumerView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts re-enables them, so a quick double tap reaches onViewClicked once and opens
    // AdTriperActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consumerList = Utils.findRequiredViewAsType(source, R.id.consumer_list, "field 'consumerList'", SpecialListView.class);
    target.adultEverMoney = Utils.findRequiredViewAsType(source, R.id.adult_ever_money, "field 'adultEverMoney'", TextView.class);
    target.personTypeAdult = Utils.findRequiredViewAsType(source, R.id.person_type_adult, "field 'personTypeAdult'", TextView.class);
    target.adultNum = Utils.findRequiredViewAsType(source, R.id.adult_num, "field 'adultNum'", TextView.class);
    target.childNum = Utils.findRequiredViewAsType(source, R.id.child_num, "field 'childNum'", TextView.class);
    target.personTypeChild = Utils.findRequiredViewAsType(source, R.id.person_type_child, "field 'personTypeChild'", TextView.class);
    target.childEverMoney = Utils.findRequiredViewAsType(source, R.id.child_ever_money, "field 'childEverMoney'", TextView.class);
    target.tripTotalPrice = Utils.findRequiredViewAsType(source, R.id.trip_total_price, "field 'tripTotalPrice'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.switchbtn = Utils.findRequiredViewAsType(source, R.id.switchbtn, "field 'switchbtn'", ToggleButton.class);
    target.xieyiTx = Utils.findRequiredViewAsType(source, R.id.xieyi_tx, "field 'xieyiTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_pay, "field 'actPay' and method 'onViewClicked'");
    target.actPay = Utils.castView(view, R.id.act_pay, "field 'actPay'", TextView.class);
    actPayView = view;
    // Same debouncing for the pay button, so a double tap runs commitActPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.actImg = null;
    target.actTitle = null;
    target.startYear = null;
    target.startdate = null;
    target.endYear = null;
    target.enddate = null;
    target.addconsumer = null;
    target.consumerList = null;
    target.adultEverMoney = null;
    target.personTypeAdult = null;
    target.adultNum = null;
    target.childNum = null;
    target.personTypeChild = null;
    target.childEverMoney = null;
    target.tripTotalPrice = null;
    target.username = null;
    target.phone = null;
    target.switchbtn = null;
    target.xieyiTx = null;
    target.actPay = null;

    // Detaching the listeners drops the views' references to target through the anonymous
    // listeners.
    addconsumerView.setOnClickListener(null);
    addconsumerView = null;
    actPayView.setOnClickListener(null);
    actPayView = null;

    this.target = null;
  }
}
