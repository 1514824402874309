/*
 * Connects a NewEditOrderActivity to its layout views. The constructor finds each required view
 * under the source view and assigns it to the matching field of the target. It also sends clicks
 * on the add-guest and commit views to the target's onViewClicked through debouncing listeners.
 * Those two views are kept in fields so unbind can detach their listeners. unbind nulls every view
 * field on the target, removes both listeners and drops the target; a second call finds no target
 * and throws IllegalStateException.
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

public class NewEditOrderActivity_ViewBinding<T extends NewEditOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add-guest view so unbind can clear its listener; the next field does the same for
   * the commit view.
   */
  private View view2131821262;

  private View view2131821119;

  @UiThread
  public NewEditOrderActivity_ViewBinding(final T target, View source) {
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
    // addconsumer is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.addconsumer, "field 'addconsumer' and method 'onViewClicked'");
    target.addconsumer = Utils.castView(view, R.id.addconsumer, "field 'addconsumer'", TextView.class);
    view2131821262 = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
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
    target.daycount = Utils.findRequiredViewAsType(source, R.id.daycount, "field 'daycount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // commit_tv has no field on the target and is looked up only for its click handler, which
    // commit() depends on.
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound view field is cleared so the activity no longer references its views after
    // unbinding.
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
    target.daycount = null;
    target.scrollView = null;

    // Clearing the listeners drops the anonymous listeners' hold on the target.
    view2131821262.setOnClickListener(null);
    view2131821262 = null;
    view2131821119.setOnClickListener(null);
    view2131821119 = null;

    // Nulling the target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
