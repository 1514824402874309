/*
 * Connects a JiaFenDetailActivity to its inflated layout. The constructor looks up six required
 * views by id, casts each to its declared type and stores it in the matching activity field. It
 * also gives the back view a debounced click listener that forwards clicks to
 * onJiaFenDetailClicked. unbind undoes all of this and may run only once per binding.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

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
   * Keeps the back view so unbind can detach its click listener later.
   */
  private View view2131820852;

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
    // findRequiredView throws when the id is missing, and the string names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onJiaFenDetailClicked'");
    view2131820852 = view;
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
    // target is nulled at the end of the first unbind, so any later call fails here instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ownerTotalScore = null;
    target.bankcardShowTv = null;
    target.exchangeHistory = null;
    target.accountDetail = null;
    target.radioGroup = null;
    target.containerFragment = null;

    // The listener is removed before the reference is dropped, so the back view stops calling into
    // the activity.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
