/*
 * ButterKnife binding that fills KjyjMainActivity's view fields from a root view and wires four
 * radio buttons to one click handler. The constructor looks up every view and fails at once if one
 * is missing; the four clickable views are also kept here so unbind can detach their listeners.
 * unbind clears the Activity's fields, removes the listeners and drops the target, and it may run
 * only once.
 */
package cn.pelvimex.kjyj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class KjyjMainActivity_ViewBinding<T extends KjyjMainActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131821516;

  private View view2131821517;

  private View view2131821518;

  private View view2131821520;

  @UiThread
  public KjyjMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the string names the field in that error.
    target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'containerFragment'", FrameLayout.class);
    // Reused for each clickable view in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.rb_ft, "field 'rbFt' and method 'onKjyjMainClicked'");
    target.rbFt = Utils.castView(view, R.id.rb_ft, "field 'rbFt'", RadioButton.class);
    view2131821516 = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables, so
    // quick double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four buttons call the same method, which must tell them apart by the clicked view's
        // id.
        target.onKjyjMainClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hotel, "field 'rbHotel' and method 'onKjyjMainClicked'");
    target.rbHotel = Utils.castView(view, R.id.rb_hotel, "field 'rbHotel'", RadioButton.class);
    view2131821517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKjyjMainClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_shop, "field 'rbShop' and method 'onKjyjMainClicked'");
    target.rbShop = Utils.castView(view, R.id.rb_shop, "field 'rbShop'", RadioButton.class);
    view2131821518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKjyjMainClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_me, "field 'rbMe' and method 'onKjyjMainClicked'");
    target.rbMe = Utils.castView(view, R.id.rb_me, "field 'rbMe'", RadioButton.class);
    view2131821520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKjyjMainClicked(clickedView);
      }
    });
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio_group, "field 'mainRadioGroup'", RadioGroup.class);
    target.activityKjyjMain = Utils.findRequiredViewAsType(source, R.id.activity_kjyj_main, "field 'activityKjyjMain'", LinearLayout.class);
    // Plain fields without listeners need no extra reference kept here.
    target.tvHxmsgNumsHintShow = Utils.findRequiredViewAsType(source, R.id.tv_hxmsg_nums_hint_show, "field 'tvHxmsgNumsHintShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerFragment = null;
    target.rbFt = null;
    target.rbHotel = null;
    target.rbShop = null;
    target.rbMe = null;
    target.mainRadioGroup = null;
    target.activityKjyjMain = null;
    target.tvHxmsgNumsHintShow = null;

    // Removing the listeners stops the views from holding the Activity through the anonymous
    // classes.
    view2131821516.setOnClickListener(null);
    view2131821516 = null;
    view2131821517.setOnClickListener(null);
    view2131821517 = null;
    view2131821518.setOnClickListener(null);
    view2131821518 = null;
    view2131821520.setOnClickListener(null);
    view2131821520 = null;

    // Dropped last, after the target's fields and listeners are cleared.
    this.target = null;
  }
}
