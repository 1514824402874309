/*
 * Binds the five view fields of ProjectWithVideoTwoActivity and sends clicks on close-all, back
 * and both share views to onProjectWithVideoTwoClicked; unbind clears all of it once. Because
 * exper_close_all is both a field and a click target, it is looked up once and then cast, rather
 * than looked up twice.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.tencent.smtt.sdk.WebView;

public class ProjectWithVideoTwoActivity_ViewBinding<T extends ProjectWithVideoTwoActivity> implements Unbinder {
  /**
   * Target activity; unbind sets it to null, and a second unbind then throws.
   */
  protected T target;

  /**
   * Holds the close-all view so unbind can remove its listener; the three fields below do the same
   * for back and the share views.
   */
  private View view2131821111;

  private View view2131820852;

  private View view2131821807;

  private View view2131821808;

  @UiThread
  public ProjectWithVideoTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.webProject = Utils.findRequiredViewAsType(source, R.id.web_project, "field 'webProject'", WebView.class);
    target.activityProjectWithVideo = Utils.findRequiredViewAsType(source, R.id.activity_project_with_video, "field 'activityProjectWithVideo'", LinearLayout.class);
    target.closeLine = Utils.findRequiredViewAsType(source, R.id.close_line, "field 'closeLine'", TextView.class);
    View view;
    // The lookup fails if the id is absent; the cast then fails with the field name if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.exper_close_all, "field 'experCloseAll' and method 'onProjectWithVideoTwoClicked'");
    target.experCloseAll = Utils.castView(view, R.id.exper_close_all, "field 'experCloseAll'", ImageView.class);
    view2131821111 = view;
    // Debouncing means a quick double tap on any of these views reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectWithVideoTwoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onProjectWithVideoTwoClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectWithVideoTwoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url_tv, "method 'onProjectWithVideoTwoClicked'");
    view2131821807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectWithVideoTwoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url_img, "method 'onProjectWithVideoTwoClicked'");
    view2131821808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectWithVideoTwoClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.webProject = null;
    target.activityProjectWithVideo = null;
    target.closeLine = null;
    // Fields are nulled first, then listeners are removed, so the views stop referring to the
    // activity.
    target.experCloseAll = null;

    view2131821111.setOnClickListener(null);
    view2131821111 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131821807.setOnClickListener(null);
    view2131821807 = null;
    view2131821808.setOnClickListener(null);
    view2131821808 = null;

    this.target = null;
  }
}
