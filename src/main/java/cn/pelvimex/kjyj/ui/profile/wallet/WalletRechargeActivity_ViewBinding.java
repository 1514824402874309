/*
 * Connects the header and password views of WalletRechargeActivity by id and sends next_tv clicks
 * to onButtonClicked through a debouncing listener. unbind clears both fields and the listener,
 * and it throws if called a second time.
 */
package cn.pelvimex.kjyj.ui.profile.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jungly.gridpasswordview.GridPasswordView;

public class WalletRechargeActivity_ViewBinding<T extends WalletRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * next_tv has no field in the activity, so this reference exists only so unbind can detach its
   * listener.
   */
  private View view2131821792;

  @UiThread
  public WalletRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw with the quoted field name if the layout lacks the id or the view has
    // another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onButtonClicked'");
    view2131821792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.pswView = null;

    view2131821792.setOnClickListener(null);
    view2131821792 = null;

    // Setting target to null last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
