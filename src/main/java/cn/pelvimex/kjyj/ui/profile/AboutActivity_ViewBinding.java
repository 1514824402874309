/*
 * Wires the about screen's layout to `AboutActivity`. Its two version text views are assigned to
 * the activity's fields. The back button and both agreement buttons get debounced listeners that
 * call `onAboutClicked` with the clicked view. Those three buttons have no field on the activity,
 * so they are held here only to let `unbind` remove their listeners. `unbind` works once; a second
 * call throws `IllegalStateException`.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Click-only views with no target field; kept so `unbind` can reach them after construction.
   */
  private View backView;

  private View jiafenAgreementBtnView;

  private View privateAgreementBtnView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.versionname = Utils.findRequiredViewAsType(source, R.id.versionname, "field 'versionname'", TextView.class);
    target.versioncode = Utils.findRequiredViewAsType(source, R.id.versioncode, "field 'versioncode'", TextView.class);
    View view;
    // Required lookup: a layout without this id fails at bind time rather than at click time.
    view = Utils.findRequiredView(source, R.id.back, "method 'onAboutClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiafen_agreement_btn, "method 'onAboutClicked'");
    jiafenAgreementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_agreement_btn, "method 'onAboutClicked'");
    privateAgreementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionname = null;
    target.versioncode = null;

    // The three listeners are cleared before the references are nulled, so no click can reach the
    // activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    jiafenAgreementBtnView.setOnClickListener(null);
    jiafenAgreementBtnView = null;
    privateAgreementBtnView.setOnClickListener(null);
    privateAgreementBtnView = null;

    // Nulling `target` last is what makes a repeated `unbind` throw at the check above.
    this.target = null;
  }
}
