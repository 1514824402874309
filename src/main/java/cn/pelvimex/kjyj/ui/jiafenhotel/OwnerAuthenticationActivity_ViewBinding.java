/*
 * Binds OwnerAuthenticationActivity's ButterKnife fields to views under a given root and routes
 * clicks on back, the submit view and the code button to onOwnerAuthenticationClicked. The
 * constructor does every lookup at once. unbind reverses them and may be called only once, since a
 * second call finds target null and throws.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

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
import cn.pelvimex.kjyj.view.CountdownOwnerView;

public class OwnerAuthenticationActivity_ViewBinding<T extends OwnerAuthenticationActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still remove
   * their listeners after those fields are cleared.
   */
  private View backView;

  private View authenticationTvView;

  private View getOwnerCodeView;

  @UiThread
  public OwnerAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onOwnerAuthenticationClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, then passes the clicked view
    // on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerAuthenticationClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_tv, "field 'authenticationTv' and method 'onOwnerAuthenticationClicked'");
    target.authenticationTv = Utils.castView(view, R.id.authentication_tv, "field 'authenticationTv'", TextView.class);
    authenticationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerAuthenticationClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv_show, "field 'phoneTv'", TextView.class);
    target.cardEt = Utils.findRequiredViewAsType(source, R.id.card_et, "field 'cardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_owner_code, "field 'getOwnerCode' and method 'onOwnerAuthenticationClicked'");
    target.getOwnerCode = Utils.castView(view, R.id.get_owner_code, "field 'getOwnerCode'", CountdownOwnerView.class);
    getOwnerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerAuthenticationClicked(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.authenticationTv = null;
    target.nameEt = null;
    target.phoneTv = null;
    target.cardEt = null;
    target.getOwnerCode = null;
    target.codeEt = null;

    // Removing each listener drops the view's reference to the activity, which the anonymous
    // listener holds through target.
    backView.setOnClickListener(null);
    backView = null;
    authenticationTvView.setOnClickListener(null);
    authenticationTvView = null;
    getOwnerCodeView.setOnClickListener(null);
    getOwnerCodeView = null;

    this.target = null;
  }
}
