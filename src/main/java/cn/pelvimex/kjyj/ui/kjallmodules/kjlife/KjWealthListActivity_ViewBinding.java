/*
 * Connects KjWealthListActivity to its layout. The constructor looks up the five annotated views
 * by id and stores them in the activity's fields. It also attaches debounced click listeners to
 * map_tv, map_img and back, all of which route to onKjWealthListClicked. unbind reverses this by
 * clearing the fields, removing the listeners and dropping the target, so it can run only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KjWealthListActivity_ViewBinding<T extends KjWealthListActivity> implements Unbinder {
  protected T target;

  /**
   * The three click targets are kept so unbind can remove their listeners later.
   */
  private View view2131821508;

  private View view2131821509;

  private View view2131820852;

  /**
   * Each required lookup fails with an exception naming the field or method when the id is missing
   * or the view has a different type.
   */
  @UiThread
  public KjWealthListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.recWealthList = Utils.findRequiredViewAsType(source, R.id.rec_wealth_list, "field 'recWealthList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.map_tv, "method 'onKjWealthListClicked'");
    view2131821508 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the others to
    // onKjWealthListClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjWealthListClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_img, "method 'onKjWealthListClicked'");
    view2131821509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjWealthListClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onKjWealthListClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjWealthListClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.recWealthList = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131821508.setOnClickListener(null);
    view2131821508 = null;
    view2131821509.setOnClickListener(null);
    view2131821509 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
