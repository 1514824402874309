/*
 * Connects an ActWebActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields. It gives four of the views a click listener that forwards to
 * the activity's onTravelWebClicked. The views that carry listeners are also kept here, so unbind
 * can detach those listeners and then clear the activity's fields. unbind must follow construction
 * and can run only once.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.tencent.smtt.sdk.WebView;

public class ActWebActivity_ViewBinding<T extends ActWebActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener; the three view fields below serve the same
   * purpose.
   */
  private View callPhoneBtnView;

  private View attendActView;

  private View lnBottomView;

  private View backView;

  @UiThread
  public ActWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field if the id is missing from the layout,
    // so a layout change that drops a view fails at binding time.
    target.webAct = Utils.findRequiredViewAsType(source, R.id.web_act, "field 'webAct'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.call_phone_btn, "field 'callPhoneBtn' and method 'onTravelWebClicked'");
    target.callPhoneBtn = Utils.castView(view, R.id.call_phone_btn, "field 'callPhoneBtn'", TextView.class);
    callPhoneBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread gets back
    // to its message queue, so one quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelWebClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attend_act, "field 'attendAct' and method 'onTravelWebClicked'");
    target.attendAct = Utils.castView(view, R.id.attend_act, "field 'attendAct'", TextView.class);
    attendActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelWebClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_bottom, "field 'lnBottom' and method 'onTravelWebClicked'");
    target.lnBottom = Utils.castView(view, R.id.ln_bottom, "field 'lnBottom'", LinearLayout.class);
    lnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelWebClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The back view is bound only for its click, not to a field. All four listeners call the same
    // handler, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.back, "method 'onTravelWebClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelWebClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webAct = null;
    target.callPhoneBtn = null;
    target.attendAct = null;
    target.lnBottom = null;
    target.titleTv = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    callPhoneBtnView.setOnClickListener(null);
    callPhoneBtnView = null;
    attendActView.setOnClickListener(null);
    attendActView = null;
    lnBottomView.setOnClickListener(null);
    lnBottomView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
