/*
 * Connects PayTypeSelectorActivity to its layout. The constructor finds each view by id in the
 * source view, stores it in the target's fields, and sends clicks on the three option rows and the
 * commit button to payTypeClicked. unbind reverses this by clearing the target fields and removing
 * the listeners, and it may run only once.
 */
package cn.pelvimex.kjyj.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

/**
 * Keeps the target and every view that got a listener, so unbind can detach exactly what the
 * constructor installed.
 */
public class PayTypeSelectorActivity_ViewBinding<T extends PayTypeSelectorActivity> implements Unbinder {
  protected T target;

  private View view2131821731;

  private View view2131821733;

  private View view2131821732;

  private View view2131821119;

  @UiThread
  public PayTypeSelectorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The description string names the field
    // or method in that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.alipay_tv, "field 'alipayTv' and method 'payTypeClicked'");
    target.alipayTv = Utils.castView(view, R.id.alipay_tv, "field 'alipayTv'", TextView.class);
    view2131821731 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap calls payTypeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'wechatTv' and method 'payTypeClicked'");
    target.wechatTv = Utils.castView(view, R.id.wechat_tv, "field 'wechatTv'", TextView.class);
    view2131821733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv, "field 'walletTv' and method 'payTypeClicked'");
    target.walletTv = Utils.castView(view, R.id.wallet_tv, "field 'walletTv'", TextView.class);
    view2131821732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeClicked(p0);
      }
    });
    // commit_tv only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'payTypeClicked'");
    view2131821119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.alipayTv = null;
    target.wechatTv = null;
    target.walletTv = null;

    // Removing the listeners drops their references to the activity along with the views.
    view2131821731.setOnClickListener(null);
    view2131821731 = null;
    view2131821733.setOnClickListener(null);
    view2131821733 = null;
    view2131821732.setOnClickListener(null);
    view2131821732 = null;
    view2131821119.setOnClickListener(null);
    view2131821119 = null;

    this.target = null;
  }
}
