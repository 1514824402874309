/*
 * Connects JiaFenAndJiaBiActivity's four annotated fields to its layout. It sends clicks on the
 * points radio button and the back view to onJiaFenAndJiaBiClicked. The constructor finds each
 * required view by id and keeps the two clickable views in its own fields. unbind clears the
 * activity's fields, detaches both listeners and can run only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class JiaFenAndJiaBiActivity_ViewBinding<T extends JiaFenAndJiaBiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the second field holds the back view, which has
   * no field on the activity.
   */
  private View view2131821402;

  private View view2131820852;

  @UiThread
  public JiaFenAndJiaBiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.jiabiRb = Utils.findRequiredViewAsType(source, R.id.jiabi_rb, "field 'jiabiRb'", RadioButton.class);
    // jiafen_rb gets a click listener as well as being a RadioGroup child. The group's
    // checked-change listener, set in initView, is separate and still performs the tab switch.
    view = Utils.findRequiredView(source, R.id.jiafen_rb, "field 'jiafenRb' and method 'onJiaFenAndJiaBiClicked'");
    target.jiafenRb = Utils.castView(view, R.id.jiafen_rb, "field 'jiafenRb'", RadioButton.class);
    view2131821402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJiaFenAndJiaBiClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'containerFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onJiaFenAndJiaBiClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJiaFenAndJiaBiClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jiabiRb = null;
    target.jiafenRb = null;
    target.radioGroup = null;
    target.containerFragment = null;

    // Detaching the listeners drops their capture of the activity before the references are
    // cleared.
    view2131821402.setOnClickListener(null);
    view2131821402 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
