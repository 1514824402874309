/*
 * Binds the views of an order-confirmation layout into the target activity's fields, and later
 * clears them. The constructor looks up each required view by id in the source view, casts it and
 * stores it on the target. The pay view also gets a debounced click listener that forwards to the
 * target's onViewClicked. unbind may run only once after construction: it nulls each field,
 * detaches that listener and drops the target reference.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;

public class PlayOrdercomfirmActivity_ViewBinding<T extends PlayOrdercomfirmActivity> implements Unbinder {
  /**
   * Holds the activity the fields belong to so unbind can reach it; it is set to null at the end
   * of unbind, and that null is how a second call is detected.
   */
  protected T target;

  /**
   * The pay view, kept only so unbind can remove the click listener that the constructor attaches
   * to it.
   */
  private View view2131821599;

  @UiThread
  public PlayOrdercomfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.ordernum, "field 'ordernum'", TextView.class);
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.houseimg = Utils.findRequiredViewAsType(source, R.id.houseimg, "field 'houseimg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.travelPeopleList = Utils.findRequiredViewAsType(source, R.id.travel_people, "field 'travelPeopleList'", SpecialListView.class);
    target.adultsPrice = Utils.findRequiredViewAsType(source, R.id.adults_price, "field 'adultsPrice'", TextView.class);
    target.adultsNum = Utils.findRequiredViewAsType(source, R.id.adults_num, "field 'adultsNum'", TextView.class);
    target.childPrice = Utils.findRequiredViewAsType(source, R.id.child_price, "field 'childPrice'", TextView.class);
    target.childNum = Utils.findRequiredViewAsType(source, R.id.child_num, "field 'childNum'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactNum = Utils.findRequiredViewAsType(source, R.id.contact_num, "field 'contactNum'", TextView.class);
    target.startYear = Utils.findRequiredViewAsType(source, R.id.start_year, "field 'startYear'", TextView.class);
    target.startdate = Utils.findRequiredViewAsType(source, R.id.startdate, "field 'startdate'", TextView.class);
    target.endYear = Utils.findRequiredViewAsType(source, R.id.end_year, "field 'endYear'", TextView.class);
    target.enddate = Utils.findRequiredViewAsType(source, R.id.enddate, "field 'enddate'", TextView.class);
    // The pay view is fetched as a plain View first because the same reference is both cast into
    // payTv and kept for the listener; the description string names both uses.
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
    view2131821599 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the current one
    // has been handled, so doClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity receives the pay view itself in
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", TextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", TextView.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", TextView.class);
    target.button5 = Utils.findRequiredViewAsType(source, R.id.button5, "field 'button5'", TextView.class);
    target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", TextView.class);
    target.playOrderBottom = Utils.findRequiredViewAsType(source, R.id.play_order_bottom, "field 'playOrderBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.ordernum = null;
    target.ordertime = null;
    target.orderState = null;
    target.houseimg = null;
    target.nameTv = null;
    target.travelPeopleList = null;
    target.adultsPrice = null;
    target.adultsNum = null;
    target.childPrice = null;
    target.childNum = null;
    target.totalPriceTv = null;
    target.contactName = null;
    target.contactNum = null;
    target.startYear = null;
    target.startdate = null;
    target.endYear = null;
    target.enddate = null;
    target.payTv = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.playOrderBottom = null;

    // Removes the anonymous listener, which captures the target, so the pay view no longer keeps
    // the activity reachable.
    view2131821599.setOnClickListener(null);
    view2131821599 = null;

    // Cleared last so that the null check above rejects any later call.
    this.target = null;
  }
}
