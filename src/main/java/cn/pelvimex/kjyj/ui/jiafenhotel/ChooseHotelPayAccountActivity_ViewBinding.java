/*
 * Looks up sixteen views of ChooseHotelPayAccountActivity by id and stores them in its fields. It
 * also wires the back view and the two pay rows to the activity's onChoosePayAccountClicked
 * handler. These three clickable views are kept in private fields, so unbind can detach their
 * listeners after clearing every bound field. The constructor is marked to run on the UI thread,
 * and each lookup throws when an id is absent, naming the field, and the method where one is
 * bound, in the message.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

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

public class ChooseHotelPayAccountActivity_ViewBinding<T extends ChooseHotelPayAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove its click listener, and the next two fields do the
   * same for the two pay rows.
   */
  private View view2131820852;

  private View view2131820973;

  private View view2131820977;

  @UiThread
  public ChooseHotelPayAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.accountRec = Utils.findRequiredViewAsType(source, R.id.account_rec, "field 'accountRec'", RecyclerView.class);
    // This view is bound as a plain View, so its type is not checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onChoosePayAccountClicked'");
    // castView checks that the looked-up view is an ImageView before storing it, and the same view
    // object then receives the click listener.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131820852 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and clears it
    // again only on the next main-thread post. So a second tap on any of the three views before
    // that post is ignored.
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
    // A second unbind finds target null and throws IllegalStateException.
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

    // Listeners are removed from the kept views before their references are dropped, so the views
    // no longer call into the cleared target.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131820973.setOnClickListener(null);
    view2131820973 = null;
    view2131820977.setOnClickListener(null);
    view2131820977 = null;

    this.target = null;
  }
}
