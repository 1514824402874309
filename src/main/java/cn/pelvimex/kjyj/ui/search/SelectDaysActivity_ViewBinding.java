/*
 * Binds SelectDaysActivity's view fields to views found under a source view, and clears them again
 * on unbind. The constructor looks up every field by id and type. unbind nulls them all and then
 * drops the target, so a second unbind call throws.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.calendar.DayPickerView;

/**
 * The type parameter lets a subclass of the activity reuse the same bindings.
 */
public class SelectDaysActivity_ViewBinding<T extends SelectDaysActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectDaysActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has another type. Every one of these ids is therefore required in the source view.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.startYear = Utils.findRequiredViewAsType(source, R.id.start_year, "field 'startYear'", TextView.class);
    target.startMonthDay = Utils.findRequiredViewAsType(source, R.id.start_month_day, "field 'startMonthDay'", TextView.class);
    target.startTimeLinear = Utils.findRequiredViewAsType(source, R.id.start_time_linear, "field 'startTimeLinear'", LinearLayout.class);
    target.daysCouunt = Utils.findRequiredViewAsType(source, R.id.days_couunt, "field 'daysCouunt'", TextView.class);
    target.endYear = Utils.findRequiredViewAsType(source, R.id.end_year, "field 'endYear'", TextView.class);
    target.endMonthDay = Utils.findRequiredViewAsType(source, R.id.end_month_day, "field 'endMonthDay'", TextView.class);
    target.endTimeLinear = Utils.findRequiredViewAsType(source, R.id.end_time_linear, "field 'endTimeLinear'", LinearLayout.class);
    target.daypickerview = Utils.findRequiredViewAsType(source, R.id.daypickerview, "field 'daypickerview'", DayPickerView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this guard makes a repeat call fail loudly instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.startYear = null;
    target.startMonthDay = null;
    target.startTimeLinear = null;
    target.daysCouunt = null;
    target.endYear = null;
    target.endMonthDay = null;
    target.endTimeLinear = null;
    target.daypickerview = null;
    target.reset = null;
    target.save = null;

    // Dropping the target last releases the reference to the activity and arms the guard above.
    this.target = null;
  }
}
