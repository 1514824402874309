/*
 * Connects MerchantOrderDetailActivity's annotated fields and its click method to the views of a
 * bound layout, and later undoes that connection. The constructor looks up each required view
 * under source and writes it into the target's field. It then keeps the five action views in its
 * own fields and gives each a debouncing listener that calls target.onBtnClicked. unbind may run
 * once after construction: it clears the target's fields and the listeners, then drops the target.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

public class MerchantOrderDetailActivity_ViewBinding<T extends MerchantOrderDetailActivity> implements Unbinder {
  /**
   * Held until unbind, and its being null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept, like the four action views below, so unbind can remove the listener set in the
   * constructor.
   */
  private View mobileLtView;

  private View payTvView;

  private View cancelTvView;

  private View commentTvView;

  private View progressTvView;

  @UiThread
  public MerchantOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
    // view has another type, so the layout must contain every id bound here.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderDateTv = Utils.findRequiredViewAsType(source, R.id.order_date_tv, "field 'orderDateTv'", TextView.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.couponTitleTv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'couponTitleTv'", TextView.class);
    target.couponDescTv = Utils.findRequiredViewAsType(source, R.id.coupon_desc_tv, "field 'couponDescTv'", TextView.class);
    target.couponDateTv = Utils.findRequiredViewAsType(source, R.id.coupon_date_tv, "field 'couponDateTv'", TextView.class);
    target.validDateTv = Utils.findRequiredViewAsType(source, R.id.valid_date_tv, "field 'validDateTv'", TextView.class);
    target.merchantNameTv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchantNameTv'", TextView.class);
    target.contentLt = Utils.findRequiredViewAsType(source, R.id.merchant_content_lt, "field 'contentLt'", LinearLayout.class);
    // The description names the handler method, so a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.mobile_lt, "method 'onBtnClicked'");
    mobileLtView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv, "method 'onBtnClicked'");
    payTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onBtnClicked'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onBtnClicked'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_tv, "method 'onBtnClicked'");
    progressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of reaching the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.orderNumTv = null;
    target.orderDateTv = null;
    target.couponPriceTv = null;
    target.couponTitleTv = null;
    target.couponDescTv = null;
    target.couponDateTv = null;
    target.validDateTv = null;
    target.merchantNameTv = null;
    target.contentLt = null;

    // Each listener is removed before its view reference is dropped, so the view stops holding the
    // target through the anonymous listener.
    mobileLtView.setOnClickListener(null);
    mobileLtView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    progressTvView.setOnClickListener(null);
    progressTvView = null;

    this.target = null;
  }
}
