/*
 * Binds TravelAdActivity's WebView and header fields to the views with those ids in the source
 * view, and clears them in unbind. Both lookups are required, so a layout lacking either id fails
 * when the binding is constructed.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class TravelAdActivity_ViewBinding<T extends TravelAdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TravelAdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_ad_webview, "field 'webView'", WebView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.headerView = null;

    this.target = null;
  }
}
