/*
 * Binds the five view fields of ProjectWithVideoActivity by id and routes clicks on back and both
 * share views to onProjectWithVideoClicked; unbind undoes both and may be called only once.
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

public class ProjectWithVideoActivity_ViewBinding<T extends ProjectWithVideoActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131820852;

  private View view2131821807;

  private View view2131821808;

  @UiThread
  public ProjectWithVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type, so layout changes surface at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.webProject = Utils.findRequiredViewAsType(source, R.id.web_project, "field 'webProject'", WebView.class);
    target.activityProjectWithVideo = Utils.findRequiredViewAsType(source, R.id.activity_project_with_video, "field 'activityProjectWithVideo'", LinearLayout.class);
    target.closeLine = Utils.findRequiredViewAsType(source, R.id.close_line, "field 'closeLine'", TextView.class);
    target.experCloseAll = Utils.findRequiredViewAsType(source, R.id.exper_close_all, "field 'experCloseAll'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onProjectWithVideoClicked'");
    view2131820852 = view;
    // Debouncing listeners turn a fast double tap into one call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectWithVideoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url_tv, "method 'onProjectWithVideoClicked'");
    view2131821807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectWithVideoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url_img, "method 'onProjectWithVideoClicked'");
    view2131821808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectWithVideoClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.webProject = null;
    target.activityProjectWithVideo = null;
    target.closeLine = null;
    target.experCloseAll = null;

    // Listeners are removed so the views no longer reach the activity through them.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131821807.setOnClickListener(null);
    view2131821807 = null;
    view2131821808.setOnClickListener(null);
    view2131821808 = null;

    this.target = null;
  }
}
