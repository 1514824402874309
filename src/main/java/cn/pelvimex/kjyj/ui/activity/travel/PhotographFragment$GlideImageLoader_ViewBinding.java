/*
 * Connects the add_travel view found in the bound source view to the target's onButtonClicked
 * handler through a debouncing click listener. It keeps that view so unbind can detach the
 * listener. unbind can succeed only once, because a second call finds the target already cleared
 * and throws.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class PhotographFragment$GlideImageLoader_ViewBinding<T extends PhotographFragment.GlideImageLoader> implements Unbinder {
  protected T target;

  private View addTravelView;

  @UiThread
  public PhotographFragment$GlideImageLoader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when source has no add_travel view, so
    // the layout must contain one.
    view = Utils.findRequiredView(source, R.id.add_travel, "method 'onButtonClicked'");
    addTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    addTravelView.setOnClickListener(null);
    addTravelView = null;

    this.target = null;
  }
}
