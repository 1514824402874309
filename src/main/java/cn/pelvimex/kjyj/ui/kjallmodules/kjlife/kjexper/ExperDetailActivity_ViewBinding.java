/*
 * Binds the detail activity's views for Butter Knife: the constructor looks up each required view
 * in the source layout, casts the ones that have activity fields, and gives four of them a
 * debouncing click listener that forwards to onExperDetailClicked. The clickable views are also
 * kept in this object's own fields so unbind can detach their listeners, and unbind then clears
 * the activity's fields; a second unbind call throws.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.tencent.smtt.sdk.WebView;

public class ExperDetailActivity_ViewBinding<T extends ExperDetailActivity> implements Unbinder {
  protected T target;

  private View experShareView;

  private View registRtBtnView;

  private View backView;

  private View callPhoneView;

  @UiThread
  public ExperDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local view is reused for each lookup, so it is stored in a field before the next lookup
    // overwrites it.
    View view;
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.exper_share, "field 'experShare' and method 'onExperDetailClicked'");
    target.experShare = Utils.castView(view, R.id.exper_share, "field 'experShare'", ImageView.class);
    experShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperDetailClicked(p0);
      }
    });
    target.hadRegistNumShow = Utils.findRequiredViewAsType(source, R.id.had_regist_num_show, "field 'hadRegistNumShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.regist_rt_btn, "field 'registRtBtn' and method 'onExperDetailClicked'");
    target.registRtBtn = Utils.castView(view, R.id.regist_rt_btn, "field 'registRtBtn'", RelativeLayout.class);
    registRtBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperDetailClicked(p0);
      }
    });
    // Back and call-phone have no activity field, so they are only looked up and wired here, and
    // unbind does not clear any field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onExperDetailClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperDetailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exper_regist_call_phone, "method 'onExperDetailClicked'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperDetailClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, since the target is the last thing nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.web = null;
    target.experShare = null;
    target.hadRegistNumShow = null;
    target.registRtBtn = null;

    // The listeners are removed because each one holds the target activity and calls back into it.
    experShareView.setOnClickListener(null);
    experShareView = null;
    registRtBtnView.setOnClickListener(null);
    registRtBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;

    this.target = null;
  }
}
