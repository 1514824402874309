/*
 * Connects ReasonOfActRefundActivity's view fields to its layout and routes clicks on the back
 * button, call icon and commit button to its single click handler. The constructor finds each
 * required view, casts it, and keeps the clickable ones so unbind can later detach their
 * listeners. unbind then clears the activity's fields and those listeners.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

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

public class ReasonOfActRefundActivity_ViewBinding<T extends ReasonOfActRefundActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each stored view is one that received a click listener, kept so unbind can remove that same
   * listener.
   */
  private View view2131820852;

  private View view2131821116;

  private View view2131821751;

  @UiThread
  public ReasonOfActRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onReasonOfActRefundClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    // Debouncing listeners share one enable flag, so after a tap on any of these views further
    // taps are ignored until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonOfActRefundClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone_img, "field 'callPhoneImg' and method 'onReasonOfActRefundClicked'");
    target.callPhoneImg = Utils.castView(view, R.id.call_phone_img, "field 'callPhoneImg'", ImageView.class);
    view2131821116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonOfActRefundClicked(p0);
      }
    });
    // The reason field gets no listener, so it is found with a typed lookup and not stored.
    target.reasonEdit = Utils.findRequiredViewAsType(source, R.id.reason_edit, "field 'reasonEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_refund_commit, "field 'btnRefundCommit' and method 'onReasonOfActRefundClicked'");
    target.btnRefundCommit = Utils.castView(view, R.id.btn_refund_commit, "field 'btnRefundCommit'", TextView.class);
    view2131821751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonOfActRefundClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.callPhoneImg = null;
    target.reasonEdit = null;
    target.btnRefundCommit = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131821116.setOnClickListener(null);
    view2131821116 = null;
    view2131821751.setOnClickListener(null);
    view2131821751 = null;

    this.target = null;
  }
}
