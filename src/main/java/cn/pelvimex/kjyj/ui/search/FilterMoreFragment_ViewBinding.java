/*
 * Wires FilterMoreFragment's @BindView fields and its @OnClick handler to the views of an inflated
 * layout, and undoes that wiring in unbind. The constructor looks up each view id in source and
 * assigns the view to the matching field on target. The reset and save views also get a click
 * listener that forwards to target.onViewClicked. The constructor must run before any of those
 * fields are used. unbind may run only once, and it nulls every field the constructor set.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.dial.DialView;
import cn.pelvimex.kjyj.view.dial.MaterialRangeSlider;

public class FilterMoreFragment_ViewBinding<T extends FilterMoreFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same views it was attached to.
   */
  private View resetView;

  private View saveView;

  @UiThread
  public FilterMoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or has the wrong
    // type, so a layout change fails here rather than as a later null.
    target.priceMin = Utils.findRequiredViewAsType(source, R.id.price_min, "field 'priceMin'", TextView.class);
    target.priceMax = Utils.findRequiredViewAsType(source, R.id.price_max, "field 'priceMax'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.priceSlider = Utils.findRequiredViewAsType(source, R.id.price_slider, "field 'priceSlider'", MaterialRangeSlider.class);
    target.priceDial = Utils.findRequiredViewAsType(source, R.id.price_dial, "field 'priceDial'", DialView.class);
    target.peoplenum = Utils.findRequiredViewAsType(source, R.id.peoplenum, "field 'peoplenum'", TextView.class);
    target.peopleSeekBar = Utils.findRequiredViewAsType(source, R.id.people_seekbar, "field 'peopleSeekBar'", SeekBar.class);
    target.peopleDial = Utils.findRequiredViewAsType(source, R.id.people_dial, "field 'peopleDial'", DialView.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'check1'", CheckedTextView.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'check2'", CheckedTextView.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.check3, "field 'check3'", CheckedTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.priceMin = null;
    target.priceMax = null;
    target.scrollView = null;
    target.priceSlider = null;
    target.priceDial = null;
    target.peoplenum = null;
    target.peopleSeekBar = null;
    target.peopleDial = null;
    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.reset = null;
    target.save = null;

    // Removing the listeners releases their reference to the fragment, so the views no longer keep
    // it reachable after unbinding.
    resetView.setOnClickListener(null);
    resetView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
