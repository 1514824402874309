/*
 * Connects ChoosePayAccountActivity's annotated fields to views found under a root view, and
 * routes clicks on back, rt_wechat_pay and rt_ali_pay to onChoosePayAccountClicked. The
 * constructor does every lookup in one pass. unbind reverses it by clearing every field and
 * detaching the three listeners, and it may run only once.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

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

public class ChoosePayAccountActivity_ViewBinding<T extends ChoosePayAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this click listener; the next two view fields serve the same
   * purpose for the two payment rows.
   */
  private View view2131820852;

  private View view2131820973;

  private View view2131820977;

  @UiThread
  public ChoosePayAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If a required view is missing from source or has the wrong type, ButterKnife throws, and the
    // quoted text names the field in that error.
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.accountRec = Utils.findRequiredViewAsType(source, R.id.account_rec, "field 'accountRec'", RecyclerView.class);
    // The field is typed as plain View, so no cast is needed here.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Clickable views are looked up untyped first, so the same object can be cast into its field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onChoosePayAccountClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run the handler twice.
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
    view2131820973 = view;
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
    view2131820977 = view;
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
    // A second call finds target already null and throws instead of clearing again.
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

    // Detaching the listeners ends the views' references to the activity through the anonymous
    // listeners.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131820973.setOnClickListener(null);
    view2131820973 = null;
    view2131820977.setOnClickListener(null);
    view2131820977 = null;

    // Clearing target last marks the binding as used up for the check at the top.
    this.target = null;
  }
}
