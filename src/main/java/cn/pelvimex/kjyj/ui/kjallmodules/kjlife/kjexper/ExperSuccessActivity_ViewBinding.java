/*
 * Butter Knife binder for ExperSuccessActivity that binds click handlers only and no view fields.
 * It routes the back, back_btn and invite_friends_btn views to onExperSuccessClicked through
 * debounced listeners and keeps those views so unbind can detach them. Since no activity fields
 * are assigned, unbind only clears the listeners and the target.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class ExperSuccessActivity_ViewBinding<T extends ExperSuccessActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View backBtnView;

  private View inviteFriendsBtnView;

  @UiThread
  public ExperSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only a method, because no field receives this view; a missing id still
    // throws when binding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onExperSuccessClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperSuccessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onExperSuccessClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperSuccessClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends_btn, "method 'onExperSuccessClicked'");
    inviteFriendsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperSuccessClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");




    backView.setOnClickListener(null);
    backView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    inviteFriendsBtnView.setOnClickListener(null);
    inviteFriendsBtnView = null;

    this.target = null;
  }
}
