/*
 * Connects a JiafenInstructionActivity to its layout. The constructor stores the required
 * RecyclerView in projectHotRec and gives the back view a debounced listener that forwards clicks
 * to onJiafenInstructionClicked. unbind clears that field and the listener, and throws
 * IllegalStateException if called again after the target has been cleared.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class JiafenInstructionActivity_ViewBinding<T extends JiafenInstructionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view2131820852;

  @UiThread
  public JiafenInstructionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.projectHotRec = Utils.findRequiredViewAsType(source, R.id.project_hot_rec, "field 'projectHotRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onJiafenInstructionClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJiafenInstructionClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.projectHotRec = null;

    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
