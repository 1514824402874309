/*
 * Connects a LogisticsFragment to its view tree. The constructor stores the list and the close
 * area on the fragment and makes taps on the close area call onViewClicked, through a listener
 * that ignores repeat taps. unbind clears both fields and removes the listener, and a second call
 * throws because target is already null.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class LogisticsFragment_ViewBinding<T extends LogisticsFragment> implements Unbinder {
  protected T target;

  private View closeLnView;

  @UiThread
  public LogisticsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.logistRec = Utils.findRequiredViewAsType(source, R.id.logist_rec, "field 'logistRec'", RecyclerView.class);
    // One lookup serves both as the closeLn field and as the click target; the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.close_ln, "field 'closeLn' and method 'onViewClicked'");
    target.closeLn = Utils.castView(view, R.id.close_ln, "field 'closeLn'", LinearLayout.class);
    closeLnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logistRec = null;
    target.closeLn = null;

    // The view is reached through closeLnView because target.closeLn was already set to null
    // above.
    closeLnView.setOnClickListener(null);
    closeLnView = null;

    this.target = null;
  }
}
