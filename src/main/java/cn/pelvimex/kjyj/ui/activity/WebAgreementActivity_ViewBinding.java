/*
 * Binds WebAgreementActivity's header and web view fields to views found by id in the source view,
 * and clears them again on unbind.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class WebAgreementActivity_ViewBinding<T extends WebAgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error reported when the view is missing or has another
    // type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.webAgree = Utils.findRequiredViewAsType(source, R.id.web_agree, "field 'webAgree'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.webAgree = null;

    this.target = null;
  }
}
