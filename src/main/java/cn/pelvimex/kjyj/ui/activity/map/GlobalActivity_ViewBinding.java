/*
 * Looks up `GlobalActivity`'s views in the source view and assigns them to its fields. It also
 * attaches debouncing click listeners to the list text, list image and back views, each of which
 * calls `GlobalMapClicked`. Those three clickable views are kept in fields so that `unbind` can
 * detach their listeners, then clear the target's fields and its own references. `unbind` may run
 * only once; a second call throws `IllegalStateException`.
 */
package cn.pelvimex.kjyj.ui.activity.map;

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

import com.amap.api.maps.MapView;

public class GlobalActivity_ViewBinding<T extends GlobalActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next two keep the clickable views so their listeners can be removed in
   * `unbind`.
   */
  private View view2131820852;

  private View view2131821035;

  private View view2131821036;

  @UiThread
  public GlobalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cooperationMapLl = Utils.findRequiredViewAsType(source, R.id.cooperation_map_ll, "field 'cooperationMapLl'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.cooperation_map, "field 'mMapView'", MapView.class);
    // `findRequiredView` fails with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.list_tv, "field 'listTv' and method 'GlobalMapClicked'");
    target.listTv = Utils.castView(view, R.id.list_tv, "field 'listTv'", TextView.class);
    view2131821035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GlobalMapClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_img, "field 'listImg' and method 'GlobalMapClicked'");
    target.listImg = Utils.castView(view, R.id.list_img, "field 'listImg'", ImageView.class);
    view2131821036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GlobalMapClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'GlobalMapClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GlobalMapClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cooperationMapLl = null;
    target.mMapView = null;
    target.listTv = null;
    target.listImg = null;

    view2131821035.setOnClickListener(null);
    view2131821035 = null;
    view2131821036.setOnClickListener(null);
    view2131821036 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    // Clearing the target makes any later `unbind` call throw.
    this.target = null;
  }
}
