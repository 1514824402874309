/*
 * Connects KjJiafenDetailActivity to its layout. The constructor looks up the three required views
 * by id, assigns them to the activity's fields, and puts a debouncing click listener on the back
 * view that calls onKjJiafenDetailClicked. unbind clears those fields, removes the listener and
 * drops the target. A second call to unbind throws IllegalStateException, because target is
 * already null.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiafendetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class KjJiafenDetailActivity_ViewBinding<T extends KjJiafenDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This keeps the back view so unbind can remove its click listener after the activity's fields
   * are cleared.
   */
  private View view2131820852;

  @UiThread
  public KjJiafenDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cantDiscountScore = Utils.findRequiredViewAsType(source, R.id.cant_discount_score, "field 'cantDiscountScore'", TextView.class);
    target.canDiscountScore = Utils.findRequiredViewAsType(source, R.id.can_discount_score, "field 'canDiscountScore'", TextView.class);
    target.recJiafenDetail = Utils.findRequiredViewAsType(source, R.id.rec_jiafen_detail, "field 'recJiafenDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onKjJiafenDetailClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjJiafenDetailClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cantDiscountScore = null;
    target.canDiscountScore = null;
    target.recJiafenDetail = null;

    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
