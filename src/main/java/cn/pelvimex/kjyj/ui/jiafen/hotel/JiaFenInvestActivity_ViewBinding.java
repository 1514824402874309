/*
 * Binds JiaFenInvestActivity's five view fields to a source layout, and sends clicks from
 * wechatRt, aliRt and the back view to JiaFenInvestClicked through debounced listeners. Each
 * clicked view is also kept in a view… field so its listener can be detached later. unbind nulls
 * the fields, then the listeners, then target, after which another call throws
 * IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.jiafen.hotel;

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

  private View view2131755784;

  private View view2131755781;

  private View view2131755283;

  @UiThread
  public JiaFenInvestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw IllegalStateException
    // quoting the field, so the layout must hold a RecyclerView under rec.
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.wechatChooseImg = Utils.findRequiredViewAsType(source, R.id.wechat_choose_img, "field 'wechatChooseImg'", ImageView.class);
    // wechatRt is found once untyped, cast for the field, and the same View is stored in
    // view2131755784 for unbinding.
    View view = Utils.findRequiredView(source, R.id.wechat_rt, "field 'wechatRt' and method 'JiaFenInvestClicked'");
    target.wechatRt = Utils.castView(view, R.id.wechat_rt, "field 'wechatRt'", RelativeLayout.class);
    view2131755784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.JiaFenInvestClicked(p0);
      }
    });
    target.aliChooseImg = Utils.findRequiredViewAsType(source, R.id.ali_choose_img, "field 'aliChooseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ali_rt, "field 'aliRt' and method 'JiaFenInvestClicked'");
    target.aliRt = Utils.castView(view, R.id.ali_rt, "field 'aliRt'", RelativeLayout.class);
    view2131755781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.JiaFenInvestClicked(p0);
      }
    });
    // The back view only routes clicks and has no field on the activity, whose handler responds to
    // it by calling finish.
    view = Utils.findRequiredView(source, R.id.back, "method 'JiaFenInvestClicked'");
    view2131755283 = view;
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
    // A repeated unbind reaches this line, because target is cleared as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rec = null;
    target.wechatChooseImg = null;
    target.wechatRt = null;
    target.aliChooseImg = null;
    target.aliRt = null;

    // Each listener captures the final target, so detaching them keeps a surviving view from
    // holding the activity.
    view2131755784.setOnClickListener(null);
    view2131755784 = null;
    view2131755781.setOnClickListener(null);
    view2131755781 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;

    this.target = null;
  }
}
