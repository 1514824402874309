/*
 * Fills SearchFragCityment's two view fields from the inflated layout and clears them on unbind.
 * findRequiredViewAsType throws if either id is missing or has the wrong type. unbind works only
 * once: a second call finds target null and throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class SearchFragCityment_ViewBinding<T extends SearchFragCityment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFragCityment_ViewBinding(T target, View source) {
    this.target = target;

    target.locationCityTv = Utils.findRequiredViewAsType(source, R.id.location_city_tv, "field 'locationCityTv'", TextView.class);
    target.recyclerCity = Utils.findRequiredViewAsType(source, R.id.recycler_city, "field 'recyclerCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationCityTv = null;
    target.recyclerCity = null;

    this.target = null;
  }
}
