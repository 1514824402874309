/*
 * Connects AddConnectPersonActivity's annotated fields and its click method to views inside the
 * given source view. The constructor looks up each required view by id, casts it to the field's
 * type, and attaches debounced listeners that call onAddConnectPersonClicked for the add icon and
 * the back arrow. unbind reverses this by clearing the fields and listeners, and it works only
 * once per binding.
 */
package cn.pelvimex.kjyj.ui.profile.addconnectperson;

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

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddConnectPersonActivity_ViewBinding<T extends AddConnectPersonActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the add_tv view so unbind can remove its click listener.
   */
  private View view2131820899;

  /**
   * Keeps the back view, which has no field of its own, so its listener can be removed in unbind.
   */
  private View view2131820852;

  @UiThread
  public AddConnectPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'add' and method 'onAddConnectPersonClicked'");
    target.add = Utils.castView(view, R.id.add_tv, "field 'add'", ImageView.class);
    view2131820899 = view;
    // The debouncing wrapper ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddConnectPersonClicked(p0);
      }
    });
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onAddConnectPersonClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddConnectPersonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.add = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131820899.setOnClickListener(null);
    view2131820899 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
