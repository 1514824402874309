/*
 * Wires the feedback layout to `FeedBackActivity`. The input field and the counter text go to
 * activity fields. Three buttons get debounced listeners: submit calls `commitClicked`, while back
 * and the phone icon call `onFeedBackClicked` with the clicked view. The buttons are kept in
 * private fields only so `unbind` can remove their listeners. `unbind` then clears everything and
 * refuses a second call.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View commitTvView;

  private View backView;

  private View callPhoneImgView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw at bind time if the layout lacks an id, with the quoted field name in
    // the message.
    target.conentEt = Utils.findRequiredViewAsType(source, R.id.feed_back_et, "field 'conentEt'", EditText.class);
    target.tiptext = Utils.findRequiredViewAsType(source, R.id.tiptext, "field 'tiptext'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'commitClicked'");
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `commitClicked` takes no argument, so the clicked view is dropped here.
        target.commitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onFeedBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and the phone icon reach the same method; it branches on the view's id.
        target.onFeedBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone_img, "method 'onFeedBackClicked'");
    callPhoneImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated `unbind`, because `target` is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.conentEt = null;
    target.tiptext = null;

    // Listeners are detached before the references are dropped, so no click reaches the activity
    // afterward.
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    callPhoneImgView.setOnClickListener(null);
    callPhoneImgView = null;

    this.target = null;
  }
}
