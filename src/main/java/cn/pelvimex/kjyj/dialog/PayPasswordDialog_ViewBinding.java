/*
 * Binds PayPasswordDialog's four view fields to views found under a source view and routes clicks
 * on the code button and the close icon to its onButtonClicked. The constructor has to run before
 * the dialog touches those fields. unbind clears the fields and detaches both click listeners, and
 * it may be called only once per binding.
 */
package cn.pelvimex.kjyj.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.CountdownView;

import com.jungly.gridpasswordview.GridPasswordView;

public class PayPasswordDialog_ViewBinding<T extends PayPasswordDialog> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131821791;

  private View view2131823135;

  @UiThread
  public PayPasswordDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain code_tv,
    // code_view, pswView and pay_close.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onButtonClicked'");
    target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", CountdownView.class);
    view2131821791 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow one another too closely,
    // which limits repeated code requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", GridPasswordView.class);
    target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'gridPasswordView'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.pay_close, "field 'pay_close' and method 'onButtonClicked'");
    target.pay_close = Utils.castView(view, R.id.pay_close, "field 'pay_close'", ImageView.class);
    view2131823135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.codeTv = null;
    target.codeView = null;
    target.gridPasswordView = null;
    target.pay_close = null;

    view2131821791.setOnClickListener(null);
    view2131821791 = null;
    view2131823135.setOnClickListener(null);
    view2131823135 = null;

    this.target = null;
  }
}
