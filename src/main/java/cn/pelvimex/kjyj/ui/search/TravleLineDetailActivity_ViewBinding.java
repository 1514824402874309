/*
 * Assigns TravleLineDetailActivity's five @BindView fields by looking up each id in source with
 * the required type, and fails if a view is missing or of another class. unbind nulls those fields
 * and then target, so calling it a second time throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class TravleLineDetailActivity_ViewBinding<T extends TravleLineDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TravleLineDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lineDetailImg = Utils.findRequiredViewAsType(source, R.id.line_detail_img, "field 'lineDetailImg'", ImageView.class);
    target.backRt = Utils.findRequiredViewAsType(source, R.id.back_rt, "field 'backRt'", RelativeLayout.class);
    target.lineDetailName = Utils.findRequiredViewAsType(source, R.id.line_detail_name, "field 'lineDetailName'", TextView.class);
    target.lineDetailDescripe = Utils.findRequiredViewAsType(source, R.id.line_detail_descripe, "field 'lineDetailDescripe'", TextView.class);
    target.travelAnimImg = Utils.findRequiredViewAsType(source, R.id.travel_anim_img, "field 'travelAnimImg'", ImageView.class);
  }

  /**
   * The check on target guards against clearing the bindings twice; the fields are cleared before
   * target, so all of the activity's view references are dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineDetailImg = null;
    target.backRt = null;
    target.lineDetailName = null;
    target.lineDetailDescripe = null;
    target.travelAnimImg = null;

    this.target = null;
  }
}
