/*
 * Connects a JiaFenInvestActivity's grid, payment-row and tick views to its fields, and sends
 * clicks on the two payment rows and the back view to its JiaFenInvestClicked handler. The
 * constructor must run once the layout is in source's tree. unbind then nulls the fields, removes
 * the three listeners and clears the target, after which a second unbind throws.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class JiaFenInvestActivity_ViewBinding<T extends JiaFenInvestActivity> implements Unbinder {
  protected T target;

  /**
   * Plain references to the clickable views, held only so unbind can remove their listeners; back
   * has no field on the activity.
   */
  private View wechatRtView;

  private View aliRtView;

  private View backView;

  @UiThread
  public JiaFenInvestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.wechatChooseImg = Utils.findRequiredViewAsType(source, R.id.wechat_choose_img, "field 'wechatChooseImg'", ImageView.class);
    // A missing id, or a view of another class, throws IllegalStateException here, naming the
    // field in the description string.
    View view = Utils.findRequiredView(source, R.id.wechat_rt, "field 'wechatRt' and method 'JiaFenInvestClicked'");
    target.wechatRt = Utils.castView(view, R.id.wechat_rt, "field 'wechatRt'", RelativeLayout.class);
    wechatRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.JiaFenInvestClicked(p0);
      }
    });
    target.aliChooseImg = Utils.findRequiredViewAsType(source, R.id.ali_choose_img, "field 'aliChooseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ali_rt, "field 'aliRt' and method 'JiaFenInvestClicked'");
    target.aliRt = Utils.castView(view, R.id.ali_rt, "field 'aliRt'", RelativeLayout.class);
    aliRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.JiaFenInvestClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'JiaFenInvestClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.JiaFenInvestClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so this check makes a repeat call fail
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rec = null;
    target.wechatChooseImg = null;
    target.wechatRt = null;
    target.aliChooseImg = null;
    target.aliRt = null;

    // Each listener holds the target, so removing it drops the view's reference back to the
    // activity.
    wechatRtView.setOnClickListener(null);
    wechatRtView = null;
    aliRtView.setOnClickListener(null);
    aliRtView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
