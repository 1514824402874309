/*
 * Connects HotelFilterMoreActivity to its layout. The constructor finds each required view in
 * source by id, stores it in the matching field of target, and gives the reset and save views
 * click listeners that call onViewClicked. Those two views are also kept in fields so unbind can
 * remove their listeners. unbind nulls every bound field and the target, so a second call throws.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.dial.DialView;
import cn.pelvimex.kjyj.view.dial.MaterialRangeSlider;

import com.zhy.view.flowlayout.TagFlowLayout;

public class HotelFilterMoreActivity_ViewBinding<T extends HotelFilterMoreActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the reset view's click listener.
   */
  private View view2131821278;

  private View view2131821026;

  @UiThread
  public HotelFilterMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the view exists and its type; the description string
    // names the field in the failure message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.priceMin = Utils.findRequiredViewAsType(source, R.id.price_min, "field 'priceMin'", TextView.class);
    target.priceMax = Utils.findRequiredViewAsType(source, R.id.price_max, "field 'priceMax'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.priceSlider = Utils.findRequiredViewAsType(source, R.id.price_slider, "field 'priceSlider'", MaterialRangeSlider.class);
    target.priceDial = Utils.findRequiredViewAsType(source, R.id.price_dial, "field 'priceDial'", DialView.class);
    target.peoplenum = Utils.findRequiredViewAsType(source, R.id.peoplenum, "field 'peoplenum'", TextView.class);
    target.peopleSeekBar = Utils.findRequiredViewAsType(source, R.id.people_seekbar, "field 'peopleSeekBar'", SeekBar.class);
    target.peopleDial = Utils.findRequiredViewAsType(source, R.id.people_dial, "field 'peopleDial'", DialView.class);
    // reset and save are found as plain views first so they can get a listener, then cast for the
    // field; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    view2131821278 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing one
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view2131821026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TagFlowLayout.class);
    target.houseSize = Utils.findRequiredViewAsType(source, R.id.house_size, "field 'houseSize'", TagFlowLayout.class);
    target.houseLabel = Utils.findRequiredViewAsType(source, R.id.house_label, "field 'houseLabel'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.priceMin = null;
    target.priceMax = null;
    target.scrollView = null;
    target.priceSlider = null;
    target.priceDial = null;
    target.peoplenum = null;
    target.peopleSeekBar = null;
    target.peopleDial = null;
    target.reset = null;
    target.save = null;
    target.houseType = null;
    target.houseSize = null;
    target.houseLabel = null;

    // Detaching the click listeners drops their references to target.
    view2131821278.setOnClickListener(null);
    view2131821278 = null;
    view2131821026.setOnClickListener(null);
    view2131821026 = null;

    this.target = null;
  }
}
