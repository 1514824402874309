/*
 * Connects MerchantFoodDetailActivity's bound fields and click handler to views found under a
 * given source view. The constructor assigns six view fields and sends taps on four views to
 * onItemClicked, keeping those four views so that unbind can remove their listeners. unbind then
 * nulls the fields and the target, so it can run only once.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class MerchantFoodDetailActivity_ViewBinding<T extends MerchantFoodDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners; mobile_lt and coupon_tv have no matching field
   * on the activity.
   */
  private View leftIvView;
  private View collectionIvView;
  private View mobileLtView;
  private View couponTvView;

  @UiThread
  public MerchantFoodDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleLt = Utils.findRequiredViewAsType(source, R.id.title_lt, "field 'titleLt'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onItemClicked'");
    target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    leftIvView = view;
    // The debouncing listener forwards a tap to doClick with the clicked view, so onItemClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'onItemClicked'");
    target.collectionIv = Utils.castView(view, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
    collectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile_lt, "method 'onItemClicked'");
    mobileLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_tv, "method 'onItemClicked'");
    couponTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.titleLt = null;
    target.leftIv = null;
    target.collectionIv = null;
    target.shareIv = null;
    target.titleTv = null;

    // Detaching the listeners drops their references to the activity held by the views.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    collectionIvView.setOnClickListener(null);
    collectionIvView = null;
    mobileLtView.setOnClickListener(null);
    mobileLtView = null;
    couponTvView.setOnClickListener(null);
    couponTvView = null;

    this.target = null;
  }
}
