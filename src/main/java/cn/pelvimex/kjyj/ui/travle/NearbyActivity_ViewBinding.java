/*
 * Looks up NearbyActivity's views in a root view, fills its annotated fields, and sends clicks on
 * the search box, back button and city title to its click method. The three private View fields
 * keep the clickable views so unbind can remove their listeners after the activity's fields are
 * nulled. A second unbind throws.
 */
package cn.pelvimex.kjyj.ui.travle;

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

public class NearbyActivity_ViewBinding<T extends NearbyActivity> implements Unbinder {
  protected T target;

  /**
   * The search box, back button and city title in turn, kept only so their listeners can be
   * cleared.
   */
  private View view2131821624;

  private View view2131821619;

  private View view2131821620;

  @UiThread
  public NearbyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.currentCity = Utils.findRequiredViewAsType(source, R.id.current_city, "field 'currentCity'", TextView.class);
    target.actFtpageRec = Utils.findRequiredViewAsType(source, R.id.act_ftpage_rec, "field 'actFtpageRec'", XRecyclerView.class);
    // Any missing or wrongly typed view throws during binding, quoting the description string.
    view = Utils.findRequiredView(source, R.id.act_search_tx, "field 'actSearchTx' and method 'click'");
    target.actSearchTx = Utils.castView(view, R.id.act_search_tx, "field 'actSearchTx'", TextView.class);
    view2131821624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.topOrDown = Utils.findRequiredViewAsType(source, R.id.top_or_down, "field 'topOrDown'", ImageView.class);
    // The back button and city title have no activity field; they are looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.back_rt_near, "method 'click'");
    view2131821619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_rt, "method 'click'");
    view2131821620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currentCity = null;
    target.actFtpageRec = null;
    target.actSearchTx = null;
    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.topOrDown = null;

    // Listeners are removed through this class's references, since the activity has none for two
    // of these views.
    view2131821624.setOnClickListener(null);
    view2131821624 = null;
    view2131821619.setOnClickListener(null);
    view2131821619 = null;
    view2131821620.setOnClickListener(null);
    view2131821620 = null;

    this.target = null;
  }
}
