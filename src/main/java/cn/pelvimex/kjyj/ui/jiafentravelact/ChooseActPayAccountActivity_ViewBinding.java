/*
 * Binds ChooseActPayAccountActivity to its layout. Every annotated field of the activity is filled
 * with its required view. The back button and the two payment tiles get click listeners that
 * forward to onChoosePayAccountClicked, which branches on the clicked view's id. The three
 * clickable views are also held here so unbind can remove their listeners. Construction must come
 * first; unbind then clears all sixteen activity fields, detaches the listeners and refuses a
 * second call.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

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

public class ChooseActPayAccountActivity_ViewBinding<T extends ChooseActPayAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach its listener; rtWechatPayView and rtAliPayView below serve the same
   * purpose.
   */
  private View backView;

  private View rtWechatPayView;

  private View rtAliPayView;

  @UiThread
  public ChooseActPayAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.accountRec = Utils.findRequiredViewAsType(source, R.id.account_rec, "field 'accountRec'", RecyclerView.class);
    // This field is typed as plain View, so it is found without a cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    View view;
    // For a view that is both a field and a click target, one lookup serves both. castView checks
    // the found view against the field type, and the same object then receives the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onChoosePayAccountClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Repeat clicks that arrive before the main thread returns to its message queue are ignored.
    // This keeps a fast double tap from running the handler, and so the activity's finish path,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePayAccountClicked(p0);
      }
    });
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
    target.tvPayAccountShow = Utils.findRequiredViewAsType(source, R.id.tv_pay_account_show, "field 'tvPayAccountShow'", TextView.class);
    target.leftTopImgWechat = Utils.findRequiredViewAsType(source, R.id.left_top_img_wechat, "field 'leftTopImgWechat'", ImageView.class);
    target.imgB = Utils.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_wechat_pay, "field 'rtWechatPay' and method 'onChoosePayAccountClicked'");
    target.rtWechatPay = Utils.castView(view, R.id.rt_wechat_pay, "field 'rtWechatPay'", RelativeLayout.class);
    rtWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePayAccountClicked(p0);
      }
    });
    target.leftTopImgAli = Utils.findRequiredViewAsType(source, R.id.left_top_img_ali, "field 'leftTopImgAli'", ImageView.class);
    target.imgC = Utils.findRequiredViewAsType(source, R.id.img_c, "field 'imgC'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_ali_pay, "field 'rtAliPay' and method 'onChoosePayAccountClicked'");
    target.rtAliPay = Utils.castView(view, R.id.rt_ali_pay, "field 'rtAliPay'", RelativeLayout.class);
    rtAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePayAccountClicked(p0);
      }
    });
    target.wechatImgChoose = Utils.findRequiredViewAsType(source, R.id.wechat_img_choose, "field 'wechatImgChoose'", ImageView.class);
    target.aliImgChoose = Utils.findRequiredViewAsType(source, R.id.ali_img_choose, "field 'aliImgChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyimt = null;
    target.hintText = null;
    target.emptylayout = null;
    target.accountRec = null;
    target.view = null;
    target.back = null;
    target.rt = null;
    target.tvPayAccountShow = null;
    target.leftTopImgWechat = null;
    target.imgB = null;
    target.rtWechatPay = null;
    target.leftTopImgAli = null;
    target.imgC = null;
    target.rtAliPay = null;
    target.wechatImgChoose = null;
    target.aliImgChoose = null;

    // Removing the listeners drops the anonymous classes' hold on the activity before the stored
    // views are released.
    backView.setOnClickListener(null);
    backView = null;
    rtWechatPayView.setOnClickListener(null);
    rtWechatPayView = null;
    rtAliPayView.setOnClickListener(null);
    rtAliPayView = null;

    this.target = null;
  }
}
