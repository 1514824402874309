/*
 * Connects RevisePayAndEnquireActivity's views to its fields. Clicks on back, update_tv and
 * tv_get_sms_code go to onRevisePayAndEnquireClicked. The constructor finds each required view by
 * ID in the source view and casts it to the field's type. The three clickable views are also kept
 * in private fields, because unbind needs them to remove their listeners. unbind nulls every bound
 * field, detaches the listeners and clears the target, so it can run only once.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.CountdownView;

public class RevisePayAndEnquireActivity_ViewBinding<T extends RevisePayAndEnquireActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next two fields keep the clickable views until unbind removes their listeners.
   */
  private View view2131820852;

  private View view2131821851;

  private View view2131821857;

  @UiThread
  public RevisePayAndEnquireActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Unlike the other password screen, back here is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onRevisePayAndEnquireClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevisePayAndEnquireClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_tv, "field 'updateTv' and method 'onRevisePayAndEnquireClicked'");
    target.updateTv = Utils.castView(view, R.id.update_tv, "field 'updateTv'", TextView.class);
    view2131821851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevisePayAndEnquireClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, with no listener and no stored
    // reference.
    target.hintTv1 = Utils.findRequiredViewAsType(source, R.id.hint_tv_1, "field 'hintTv1'", TextView.class);
    target.hintTv2 = Utils.findRequiredViewAsType(source, R.id.hint_tv_2, "field 'hintTv2'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onRevisePayAndEnquireClicked'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", CountdownView.class);
    view2131821857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevisePayAndEnquireClicked(p0);
      }
    });
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.updateTv = null;
    target.hintTv1 = null;
    target.hintTv2 = null;
    target.tvPhoneNum = null;
    target.tvSmsCode = null;
    target.tvGetSmsCode = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;

    // Removing the listeners stops the views from keeping the activity alive after unbinding.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131821851.setOnClickListener(null);
    view2131821851 = null;
    view2131821857.setOnClickListener(null);
    view2131821857 = null;

    this.target = null;
  }
}
