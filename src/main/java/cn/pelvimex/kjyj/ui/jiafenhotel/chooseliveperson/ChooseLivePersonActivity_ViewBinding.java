/*
 * Connects each field of ChooseLivePersonActivity to its view in the inflated layout and wires
 * five clickable views to onChooseLivePersonClicked. The constructor finds every view by id, casts
 * it to the field's type, and keeps the clickable ones in private fields. unbind reverses this: it
 * clears the target's fields, detaches those listeners and drops the target, and it can run only
 * once.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.chooseliveperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ChooseLivePersonActivity_ViewBinding<T extends ChooseLivePersonActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener after the
   * target's own fields are cleared.
   */
  private View view2131820852;

  private View view2131820899;

  private View view2131820966;

  private View view2131820968;

  private View view2131820965;

  @UiThread
  public ChooseLivePersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout lacking any of these views fails
    // here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onChooseLivePersonClicked'");
    // castView throws with the given description if the found view is not an ImageView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the main thread, so
    // a quick double tap on back reaches onChooseLivePersonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseLivePersonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_name, "field 'tiName'");
    target.tiName = Utils.castView(view, R.id.ti_name, "field 'tiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onChooseLivePersonClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", ImageView.class);
    view2131820899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseLivePersonClicked(clickedView);
      }
    });
    // Views without handlers are only assigned to the target, so nothing is kept for them here.
    view = Utils.findRequiredView(source, R.id.rt, "field 'rt'");
    target.rt = Utils.castView(view, R.id.rt, "field 'rt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.emptytext, "field 'emptytext'");
    target.emptytext = Utils.castView(view, R.id.emptytext, "field 'emptytext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emptylayout, "field 'emptylayout'");
    target.emptylayout = Utils.castView(view, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.check_img, "field 'checkImg' and method 'onChooseLivePersonClicked'");
    target.checkImg = Utils.castView(view, R.id.check_img, "field 'checkImg'", ImageView.class);
    view2131820966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseLivePersonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_nums, "field 'checkNums'");
    target.checkNums = Utils.castView(view, R.id.check_nums, "field 'checkNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_finish, "field 'chooseFinish' and method 'onChooseLivePersonClicked'");
    target.chooseFinish = Utils.castView(view, R.id.choose_finish, "field 'chooseFinish'", TextView.class);
    view2131820968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseLivePersonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_rt, "field 'bottomRt'");
    target.bottomRt = Utils.castView(view, R.id.bottom_rt, "field 'bottomRt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_tv_click, "field 'chooseTvClick' and method 'onChooseLivePersonClicked'");
    target.chooseTvClick = Utils.castView(view, R.id.choose_tv_click, "field 'chooseTvClick'", TextView.class);
    view2131820965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseLivePersonClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any later use of these fields in the activity gets null.
    target.view = null;
    target.back = null;
    target.tiName = null;
    target.addTv = null;
    target.rt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.recyclerView = null;
    target.checkImg = null;
    target.checkNums = null;
    target.chooseFinish = null;
    target.bottomRt = null;
    target.chooseTvClick = null;

    // Removing the listeners stops the views from holding references to the target.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131820899.setOnClickListener(null);
    view2131820899 = null;
    view2131820966.setOnClickListener(null);
    view2131820966 = null;
    view2131820968.setOnClickListener(null);
    view2131820968 = null;
    view2131820965.setOnClickListener(null);
    view2131820965 = null;

    this.target = null;
  }
}
