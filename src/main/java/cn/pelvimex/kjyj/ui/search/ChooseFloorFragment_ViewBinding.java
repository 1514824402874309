/*
 * Connects ChooseFloorFragment's annotated fields to views in an inflated layout and clears them
 * again. The constructor looks up each view by id and casts it to the field's type. Butter Knife's
 * findRequiredViewAsType throws when a view is absent or has another type, and it names the field
 * in the message. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.dial.DialView;
import cn.pelvimex.kjyj.view.dial.MaterialRangeSlider;

public class ChooseFloorFragment_ViewBinding<T extends ChooseFloorFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseFloorFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.floorMin = Utils.findRequiredViewAsType(source, R.id.floor_min, "field 'floorMin'", TextView.class);
    target.floorMax = Utils.findRequiredViewAsType(source, R.id.floor_max, "field 'floorMax'", TextView.class);
    target.floorSlider = Utils.findRequiredViewAsType(source, R.id.floor_slider, "field 'floorSlider'", MaterialRangeSlider.class);
    target.floorDial = Utils.findRequiredViewAsType(source, R.id.floor_dial, "field 'floorDial'", DialView.class);
    target.resetFloor = Utils.findRequiredViewAsType(source, R.id.reset_floor, "field 'resetFloor'", TextView.class);
    target.saveFloor = Utils.findRequiredViewAsType(source, R.id.save_floor, "field 'saveFloor'", TextView.class);
    target.scroo = Utils.findRequiredViewAsType(source, R.id.scroo, "field 'scroo'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.floorMin = null;
    target.floorMax = null;
    target.floorSlider = null;
    target.floorDial = null;
    target.resetFloor = null;
    target.saveFloor = null;
    target.scroo = null;

    this.target = null;
  }
}
