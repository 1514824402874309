/*
 * Connects a HotelSearchActivity to the views in its layout. The constructor looks up each
 * required view under the source view and assigns it to the target's fields. It also sends clicks
 * on the city, search and date views to the target's onItemClicked through debouncing listeners.
 * The three clickable views are kept in fields so unbind can later detach their listeners. unbind
 * clears the target's view fields and listeners and then drops the target, so it works once per
 * binding; a second call throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class HotelSearchActivity_ViewBinding<T extends HotelSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the city view so unbind can remove its click listener; the two fields below play the
   * same role for the search and date views.
   */
  private View view2131821326;

  private View view2131821331;

  private View view2131821327;

  @UiThread
  public HotelSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The city view is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onItemClicked'");
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    view2131821326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.starttimeTv = Utils.findRequiredViewAsType(source, R.id.starttime_tv, "field 'starttimeTv'", TextView.class);
    target.endtimeTv = Utils.findRequiredViewAsType(source, R.id.endtime_tv, "field 'endtimeTv'", TextView.class);
    target.keyEdit = Utils.findRequiredViewAsType(source, R.id.key_edit, "field 'keyEdit'", EditText.class);
    // The search and date views have no field on the target; they are looked up only to attach
    // click handlers.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onItemClicked'");
    view2131821331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'onItemClicked'");
    view2131821327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target doubles as the bound flag: it is nulled at the end, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.recyclerView = null;
    target.cityTv = null;
    target.starttimeTv = null;
    target.endtimeTv = null;
    target.keyEdit = null;

    // Removing the listeners drops the anonymous listeners' hold on the target.
    view2131821326.setOnClickListener(null);
    view2131821326 = null;
    view2131821331.setOnClickListener(null);
    view2131821331 = null;
    view2131821327.setOnClickListener(null);
    view2131821327 = null;

    this.target = null;
  }
}
