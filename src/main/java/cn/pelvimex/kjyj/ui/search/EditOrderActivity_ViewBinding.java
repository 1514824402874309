/*
 * Binds the order-editing views into the fields of the given activity and routes taps on
 * addconsumer and commit_tv to its onViewClicked. The constructor resolves each id under source,
 * and a missing view or a wrong type fails at once. It keeps the two clickable views so unbind can
 * detach their listeners. unbind nulls each field, clears both listeners and then target, so
 * calling it twice throws.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.CountView;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;

public class EditOrderActivity_ViewBinding<T extends EditOrderActivity> implements Unbinder {
  /**
   * Cleared by unbind; that null marks bindings as already released.
   */
  protected T target;

  /**
   * Holds the addconsumer view so its click listener can be removed in unbind.
   */
  private View view2131821262;

  /**
   * Holds the commit_tv view, which is bound only for its click and has no field in the activity.
   */
  private View view2131821119;

  @UiThread
  public EditOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.houseimg = Utils.findRequiredViewAsType(source, R.id.houseimg, "field 'houseimg'", ImageView.class);
    target.priceandenameTv = Utils.findRequiredViewAsType(source, R.id.priceandename_tv, "field 'priceandenameTv'", TextView.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'roomTv'", TextView.class);
    target.roomsizeTv = Utils.findRequiredViewAsType(source, R.id.roomsize_tv, "field 'roomsizeTv'", TextView.class);
    target.roomPersonTv = Utils.findRequiredViewAsType(source, R.id.room_person_tv, "field 'roomPersonTv'", TextView.class);
    target.startYear = Utils.findRequiredViewAsType(source, R.id.start_year, "field 'startYear'", TextView.class);
    target.startdate = Utils.findRequiredViewAsType(source, R.id.startdate, "field 'startdate'", TextView.class);
    target.endYear = Utils.findRequiredViewAsType(source, R.id.end_year, "field 'endYear'", TextView.class);
    target.enddate = Utils.findRequiredViewAsType(source, R.id.enddate, "field 'enddate'", TextView.class);
    target.countview = Utils.findRequiredViewAsType(source, R.id.countview, "field 'countview'", CountView.class);
    target.roomLt = Utils.findRequiredViewAsType(source, R.id.room_lt, "field 'roomLt'", LinearLayout.class);
    target.consumerList = Utils.findRequiredViewAsType(source, R.id.consumer_list, "field 'consumerList'", SpecialListView.class);
    // addconsumer is both a field and a click target, so it is fetched as a View, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.addconsumer, "field 'addconsumer' and method 'onViewClicked'");
    target.addconsumer = Utils.castView(view, R.id.addconsumer, "field 'addconsumer'", TextView.class);
    view2131821262 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a double tap does not open the guest picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalprice, "field 'totalPrice'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.remark_edit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remark_edit'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.preferentialimg = Utils.findRequiredViewAsType(source, R.id.preferentialimg, "field 'preferentialimg'", ImageView.class);
    target.daycount = Utils.findRequiredViewAsType(source, R.id.daycount, "field 'daycount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // commit_tv is looked up only to attach the listener, so no cast is needed; debouncing keeps a
    // double tap from submitting the order twice.
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onViewClicked'");
    view2131821119 = view;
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
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.houseimg = null;
    target.priceandenameTv = null;
    target.roomTv = null;
    target.roomsizeTv = null;
    target.roomPersonTv = null;
    target.startYear = null;
    target.startdate = null;
    target.endYear = null;
    target.enddate = null;
    target.countview = null;
    target.roomLt = null;
    target.consumerList = null;
    target.addconsumer = null;
    target.totalPrice = null;
    target.username = null;
    target.phone = null;
    target.remark_edit = null;
    target.nameTv = null;
    target.preferentialimg = null;
    target.daycount = null;
    target.scrollView = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // listeners that capture the activity.
    view2131821262.setOnClickListener(null);
    view2131821262 = null;
    view2131821119.setOnClickListener(null);
    view2131821119 = null;

    this.target = null;
  }
}
