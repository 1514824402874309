/*
 * Connects KjCityPkActivity's bound fields and click handler to its inflated view. The constructor
 * finds each view by id, fills the matching fields and attaches debounced listeners that call
 * onOwnerAuthenticationClicked. unbind reverses all of this and may be called only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class KjCityPkActivity_ViewBinding<T extends KjCityPkActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131821451;

  private View view2131820852;

  @UiThread
  public KjCityPkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type.
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.currentCityName = Utils.findRequiredViewAsType(source, R.id.current_city_name, "field 'currentCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.current_city_ln, "field 'currentCityLn' and method 'onOwnerAuthenticationClicked'");
    target.currentCityLn = Utils.castView(view, R.id.current_city_ln, "field 'currentCityLn'", LinearLayout.class);
    view2131821451 = view;
    // The debouncing listener drops clicks that come too close together before calling the shared
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerAuthenticationClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onOwnerAuthenticationClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerAuthenticationClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexableLayout = null;
    target.currentCityName = null;
    target.currentCityLn = null;

    view2131821451.setOnClickListener(null);
    view2131821451 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
