/*
 * Connects the annotated fields and the click handler of SettingPayPassWordsActivity to views
 * under a given root. The constructor finds each required view by id, casts it to the field's type
 * and assigns it. It routes clicks from next_step, get_code and back to SettingPayPassWordsClicked
 * through debouncing listeners. unbind undoes this by clearing the fields and listeners, and it
 * may run only once.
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

public class SettingPayPassWordsActivity_ViewBinding<T extends SettingPayPassWordsActivity> implements Unbinder {
  /**
   * Kept until unbind, which nulls it; that null is how a second unbind is caught.
   */
  protected T target;

  /**
   * Each of these three fields holds a clickable view so that unbind can remove its listener.
   */
  private View view2131821122;

  private View view2131821125;

  private View view2131820852;

  @UiThread
  public SettingPayPassWordsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout and
    // the field must agree.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'SettingPayPassWordsClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    view2131821122 = view;
    // DebouncingOnClickListener collapses rapid repeat taps before they reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SettingPayPassWordsClicked(p0);
      }
    });
    // These three views are only assigned and get no listener.
    target.phoneNumShow = Utils.findRequiredViewAsType(source, R.id.phone_num_show, "field 'phoneNumShow'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    target.etBodyCardNum = Utils.findRequiredViewAsType(source, R.id.et_body_card_num, "field 'etBodyCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'SettingPayPassWordsClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", CountdownSetPsdView.class);
    view2131821125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SettingPayPassWordsClicked(p0);
      }
    });
    // back has no field, only a click route, so it is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'SettingPayPassWordsClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SettingPayPassWordsClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nextStep = null;
    target.phoneNumShow = null;
    target.etSmsCode = null;
    target.etBodyCardNum = null;
    target.getCode = null;

    // Listeners are removed before the references are dropped, so the views stop pointing at the
    // activity.
    view2131821122.setOnClickListener(null);
    view2131821122 = null;
    view2131821125.setOnClickListener(null);
    view2131821125 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
