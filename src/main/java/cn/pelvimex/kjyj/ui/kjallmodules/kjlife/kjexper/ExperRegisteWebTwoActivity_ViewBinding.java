/*
 * Butter Knife binder that wires ExperRegisteWebTwoActivity's views and clicks. The constructor
 * looks up each view id in the source view, stores the typed views in the activity's
 * package-visible fields, and routes clicks on back, exper_close_all and exper_share_url to
 * onExperRegisteClicked. It keeps its own references to those three clickable views so that unbind
 * can detach their listeners. The constructor must run before any bound field is used, and unbind
 * may run only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.tencent.smtt.sdk.WebView;

public class ExperRegisteWebTwoActivity_ViewBinding<T extends ExperRegisteWebTwoActivity> implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View backView;

  private View experCloseAllView;

  private View experShareUrlView;

  @UiThread
  public ExperRegisteWebTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without a back
    // view fails at bind time and not later at the first click.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onExperRegisteClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener collapses rapid repeated taps into a single call to
    // onExperRegisteClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperRegisteClicked(p0);
      }
    });
    // The web and title fields are only looked up and cast; they get no listener, so unbind just
    // nulls them.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.exper_close_all, "field 'experCloseAll' and method 'onExperRegisteClicked'");
    target.experCloseAll = Utils.castView(view, R.id.exper_close_all, "field 'experCloseAll'", ImageView.class);
    experCloseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperRegisteClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exper_share_url, "field 'experShareUrl' and method 'onExperRegisteClicked'");
    target.experShareUrl = Utils.castView(view, R.id.exper_share_url, "field 'experShareUrl'", ImageView.class);
    experShareUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperRegisteClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the listener views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.web = null;
    target.experCloseAll = null;
    target.title = null;
    target.experShareUrl = null;

    // Removing the listeners breaks the links from the views back to the activity through the
    // anonymous click callbacks.
    backView.setOnClickListener(null);
    backView = null;
    experCloseAllView.setOnClickListener(null);
    experCloseAllView = null;
    experShareUrlView.setOnClickListener(null);
    experShareUrlView = null;

    this.target = null;
  }
}
