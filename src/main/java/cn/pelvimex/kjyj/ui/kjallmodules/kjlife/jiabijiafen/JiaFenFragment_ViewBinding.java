/*
 * Connects JiaFenFragment to its inflated layout using ButterKnife's Unbinder. The constructor
 * looks up each view by id, casts it to the declared field type and assigns it. It also attaches a
 * debouncing click listener to renzheng_btn that forwards to onJiaFenClicked. unbind reverses all
 * of this exactly once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class JiaFenFragment_ViewBinding<T extends JiaFenFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131822288;

  @UiThread
  public JiaFenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has a
    // different type.
    target.jiafenScore = Utils.findRequiredViewAsType(source, R.id.jiafen_score, "field 'jiafenScore'", TextView.class);
    target.scoreRt = Utils.findRequiredViewAsType(source, R.id.score_rt, "field 'scoreRt'", RelativeLayout.class);
    target.jifenImg = Utils.findRequiredViewAsType(source, R.id.jifen_img, "field 'jifenImg'", ImageView.class);
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.jiafenHistoryRec = Utils.findRequiredViewAsType(source, R.id.jiafen_history_rec, "field 'jiafenHistoryRec'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.renzheng_btn, "field 'renzhengBtn' and method 'onJiaFenClicked'");
    target.renzhengBtn = Utils.castView(view, R.id.renzheng_btn, "field 'renzhengBtn'", TextView.class);
    view2131822288 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks opens a single
    // certification dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJiaFenClicked(p0);
      }
    });
    target.noRenzhenLn = Utils.findRequiredViewAsType(source, R.id.no_renzhen_ln, "field 'noRenzhenLn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jiafenScore = null;
    target.scoreRt = null;
    target.jifenImg = null;
    target.emptyimt = null;
    target.hintText = null;
    target.emptylayout = null;
    target.jiafenHistoryRec = null;
    target.renzhengBtn = null;
    target.noRenzhenLn = null;

    // The listener is detached and the view reference dropped, so neither the fragment nor the
    // view stays reachable through this binding.
    view2131822288.setOnClickListener(null);
    view2131822288 = null;

    this.target = null;
  }
}
