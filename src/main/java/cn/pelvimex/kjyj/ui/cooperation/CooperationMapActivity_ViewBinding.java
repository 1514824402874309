/*
 * Wires CooperationMapActivity's views to the activity instance. The constructor looks up the map
 * view and stores it in the target's mMapView field. It also sends clicks on the back, list text
 * and list image views to one handler, CooperationMapClicked. unbind undoes this by clearing that
 * field and all three listeners, and it works only once per binding.
 */
package cn.pelvimex.kjyj.ui.cooperation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.amap.api.maps.MapView;

/**
 * target is kept so unbind can clear its field, and the three view fields keep the clicked views
 * only so their listeners can be removed later.
 */
public class CooperationMapActivity_ViewBinding<T extends CooperationMapActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View listTvView;

  private View listImgView;

  @UiThread
  public CooperationMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.cooperation_map, "field 'mMapView'", MapView.class);
    // findRequiredView fails when the id is absent from source, and the description string only
    // labels that failure.
    View view = Utils.findRequiredView(source, R.id.back, "method 'CooperationMapClicked'");
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
    // CooperationMapClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CooperationMapClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_tv, "method 'CooperationMapClicked'");
    listTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CooperationMapClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_img, "method 'CooperationMapClicked'");
    listImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CooperationMapClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    backView.setOnClickListener(null);
    backView = null;
    listTvView.setOnClickListener(null);
    listTvView = null;
    listImgView.setOnClickListener(null);
    listImgView = null;

    this.target = null;
  }
}
