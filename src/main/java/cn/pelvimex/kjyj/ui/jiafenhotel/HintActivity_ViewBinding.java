/*
 * Binds a HintActivity's views from source into its fields and sends clicks on the back view to
 * onhintBackClicked. unbind nulls those fields, detaches the listener and clears the target, so a
 * second call fails.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class HintActivity_ViewBinding<T extends HintActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the back view's click listener.
   */
  private View view2131820852;

  @UiThread
  public HintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found once untyped, then cast to ImageView for the field, and the same view gets the
    // listener. A missing id or a wrong type throws an exception naming the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onhintBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onhintBackClicked(p0);
      }
    });
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
    target.tiName = Utils.findRequiredViewAsType(source, R.id.ti_name, "field 'tiName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails if unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.rt = null;
    target.tiName = null;

    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
