/*
 * Wires the choose-person screen to its layout: each field of the target is looked up by id in the
 * source view, and five views get debounced click listeners that all call
 * onChooseLivePersonClicked. The constructor must run first; unbind then reverses every step,
 * clearing fields and listeners so the views no longer reach the activity. A second unbind fails
 * because the target reference is cleared at the end.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ChooseTravelPersonActivity_ViewBinding<T extends ChooseTravelPersonActivity> implements Unbinder {
  /**
   * Held only so unbind can clear the same activity's fields; null after unbinding.
   */
  protected T target;

  /**
   * Each of these holds one clickable view so unbind can later remove its listener.
   */
  private View view2131820899;

  private View view2131820966;

  private View view2131820968;

  private View view2131820965;

  private View view2131820852;

  @UiThread
  public ChooseTravelPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.tiName = Utils.findRequiredViewAsType(source, R.id.ti_name, "field 'tiName'", TextView.class);
    // Found and cast in two steps because the same view must also be kept for its click listener.
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onChooseLivePersonClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", ImageView.class);
    view2131820899 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap cannot,
    // for example, start the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseLivePersonClicked(p0);
      }
    });
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.check_img, "field 'checkImg' and method 'onChooseLivePersonClicked'");
    target.checkImg = Utils.castView(view, R.id.check_img, "field 'checkImg'", ImageView.class);
    view2131820966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseLivePersonClicked(p0);
      }
    });
    target.checkNums = Utils.findRequiredViewAsType(source, R.id.check_nums, "field 'checkNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_finish, "field 'chooseFinish' and method 'onChooseLivePersonClicked'");
    target.chooseFinish = Utils.castView(view, R.id.choose_finish, "field 'chooseFinish'", TextView.class);
    view2131820968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseLivePersonClicked(p0);
      }
    });
    target.bottomRt = Utils.findRequiredViewAsType(source, R.id.bottom_rt, "field 'bottomRt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_tv_click, "field 'chooseTvClick' and method 'onChooseLivePersonClicked'");
    target.chooseTvClick = Utils.castView(view, R.id.choose_tv_click, "field 'chooseTvClick'", TextView.class);
    view2131820965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseLivePersonClicked(p0);
      }
    });
    // The back view has no field and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onChooseLivePersonClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseLivePersonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since every reference below is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tiName = null;
    target.addTv = null;
    target.rt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.recyclerView = null;
    target.checkImg = null;
    target.checkNums = null;
    target.chooseFinish = null;
    target.bottomRt = null;
    target.chooseTvClick = null;

    // Removing each listener drops the anonymous class's hold on target before the stored view is
    // forgotten.
    view2131820899.setOnClickListener(null);
    view2131820899 = null;
    view2131820966.setOnClickListener(null);
    view2131820966 = null;
    view2131820968.setOnClickListener(null);
    view2131820968 = null;
    view2131820965.setOnClickListener(null);
    view2131820965 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    // Clearing target last is what makes a later unbind fail at the check above.
    this.target = null;
  }
}
