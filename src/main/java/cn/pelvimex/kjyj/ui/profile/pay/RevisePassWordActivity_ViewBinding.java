/*
 * Connects RevisePassWordActivity's views to its fields and sends clicks on next_step, get_code
 * and back to RevisePassWordClicked. The constructor looks up each view by ID in the given source
 * view and casts it to the field's type. Each clickable view is also kept in a private field so
 * that unbind can detach its listener. unbind clears the activity's fields, removes the listeners
 * and drops the target, after which the binding cannot be used again.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.CountdownSetPsdView;

/**
 * The type parameter lets the same binding serve subclasses of the activity.
 */
public class RevisePassWordActivity_ViewBinding<T extends RevisePassWordActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next two fields keep the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131821122;

  private View view2131821125;

  private View view2131820852;

  @UiThread
  public RevisePassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'RevisePassWordClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    view2131821122 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RevisePassWordClicked(p0);
      }
    });
    target.phoneNumShow = Utils.findRequiredViewAsType(source, R.id.phone_num_show, "field 'phoneNumShow'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'RevisePassWordClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", CountdownSetPsdView.class);
    view2131821125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RevisePassWordClicked(p0);
      }
    });
    target.oldPwdShow = Utils.findRequiredViewAsType(source, R.id.old_pwd_show, "field 'oldPwdShow'", EditText.class);
    // back only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'RevisePassWordClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RevisePassWordClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nextStep = null;
    target.phoneNumShow = null;
    target.etSmsCode = null;
    target.getCode = null;
    target.oldPwdShow = null;

    // Clearing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    view2131821122.setOnClickListener(null);
    view2131821122 = null;
    view2131821125.setOnClickListener(null);
    view2131821125 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
