/*
 * Binds an activity's web view field and its back-button click handler from a source view, and
 * undoes both in unbind. The constructor looks up each view by id and fails if it is absent.
 * unbind clears the target reference, so calling it a second time throws instead of running twice.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class TravelSelectDetailActivity_ViewBinding<T extends TravelSelectDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can detach the listener from that same view.
   */
  private View view2131820852;

  @UiThread
  public TravelSelectDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_select_webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onTravelSelectDetailClicked'");
    view2131820852 = view;
    // Butter Knife's debouncing listener drops clicks that arrive together, so a burst of taps
    // forwards only one click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelSelectDetailClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
