/*
 * Fills a JiaFenDetailActivity's six view fields from its layout and sends clicks on the back view
 * to onJiaFenDetailClicked. The back view has no activity field, so this class keeps its own
 * reference to it and unbind uses that to remove the listener. unbind also clears the six fields
 * and drops the target, so it can run only once.
 */
package cn.pelvimex.kjyj.ui.jiafen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class JiaFenDetailActivity_ViewBinding<T extends JiaFenDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the back view, kept so unbind can detach its listener.
   */
  private View view2131755283;

  @UiThread
  public JiaFenDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ownerTotalScore = Utils.findRequiredViewAsType(source, R.id.owner_total_score, "field 'ownerTotalScore'", TextView.class);
    target.bankcardShowTv = Utils.findRequiredViewAsType(source, R.id.bankcard_show_tv, "field 'bankcardShowTv'", TextView.class);
    target.exchangeHistory = Utils.findRequiredViewAsType(source, R.id.exchange_history, "field 'exchangeHistory'", RadioButton.class);
    target.accountDetail = Utils.findRequiredViewAsType(source, R.id.account_detail, "field 'accountDetail'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'containerFragment'", FrameLayout.class);
    // If the layout has no back view, the lookup throws an IllegalStateException naming
    // onJiaFenDetailClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onJiaFenDetailClicked'");
    view2131755283 = view;
    // Debounced listener, so a quick second tap on back is ignored while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJiaFenDetailClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ownerTotalScore = null;
    target.bankcardShowTv = null;
    target.exchangeHistory = null;
    target.accountDetail = null;
    target.radioGroup = null;
    target.containerFragment = null;

    // The listener is removed before the reference is dropped, so the back view no longer points
    // at the activity.
    view2131755283.setOnClickListener(null);
    view2131755283 = null;

    this.target = null;
  }
}
