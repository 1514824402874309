/*
 * Attaches an InviteActivity's views and clicks using ButterKnife helpers. The constructor stores
 * five views in the activity's fields and sets debounced click listeners on three of them, keeping
 * those three so unbind can detach them. Detail and share clicks go to onViewClicked, and back
 * clicks go to onInviteClicked. unbind may run only once, because a second call throws.
 */
package cn.pelvimex.kjyj.ui.profile;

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

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  /**
   * This field, like the two below it, is kept only so unbind can remove the listener it set, here
   * on the detail view.
   */
  private View view2131821379;

  private View view2131820852;

  private View view2131821380;

  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.avatartIv = Utils.findRequiredViewAsType(source, R.id.avatart_iv, "field 'avatartIv'", ImageView.class);
    target.inviteNo = Utils.findRequiredViewAsType(source, R.id.inviteNo, "field 'inviteNo'", TextView.class);
    target.inviteScore = Utils.findRequiredViewAsType(source, R.id.inviteScore, "field 'inviteScore'", TextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // The detail view is both a bound field and a click source, so it is found once as a plain
    // View and then cast. Any required lookup throws if its id is missing.
    view = Utils.findRequiredView(source, R.id.detail, "field 'detail' and method 'onViewClicked'");
    target.detail = Utils.castView(view, R.id.detail, "field 'detail'", TextView.class);
    view2131821379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onInviteClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view2131821380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call stops here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatartIv = null;
    target.inviteNo = null;
    target.inviteScore = null;
    target.bottom_layout = null;
    target.detail = null;

    view2131821379.setOnClickListener(null);
    view2131821379 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131821380.setOnClickListener(null);
    view2131821380 = null;

    this.target = null;
  }
}
