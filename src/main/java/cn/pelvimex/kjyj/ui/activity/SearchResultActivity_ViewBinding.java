/*
 * Wires the views of SearchResultActivity into its fields by resource id. Clicks on the back
 * button and the search button both go to searchCity. unbind reverses this by clearing the fields
 * and the two click listeners, and may run only once.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the back button view.
   */
  private View view2131820914;

  private View view2131821864;

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_rt, "field 'backRt' and method 'searchCity'");
    target.backRt = Utils.castView(view, R.id.back_rt, "field 'backRt'", RelativeLayout.class);
    view2131820914 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one call to searchCity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'searchCity'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    view2131821864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCity(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.actSearchEt = Utils.findRequiredViewAsType(source, R.id.act_search_et, "field 'actSearchEt'", EditText.class);
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.resultRec = Utils.findRequiredViewAsType(source, R.id.result_rec, "field 'resultRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRt = null;
    target.searchBtn = null;
    target.actSearchEt = null;
    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.resultRec = null;

    // Listeners are removed so the views no longer refer to the activity through the click
    // callbacks.
    view2131820914.setOnClickListener(null);
    view2131820914 = null;
    view2131821864.setOnClickListener(null);
    view2131821864 = null;

    this.target = null;
  }
}
