/*
 * Fills HotelRankActivity's header, WebView and empty-layout fields from the source view by
 * resource id, and fails if any is missing or of another type. unbind nulls those fields and then
 * this.target, so a second unbind throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class HotelRankActivity_ViewBinding<T extends HotelRankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HotelRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.banner_web_view, "field 'webView'", WebView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.webView = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
