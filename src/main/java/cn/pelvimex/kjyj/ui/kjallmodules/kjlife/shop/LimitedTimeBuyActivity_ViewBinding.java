/*
 * Connects the limited-time-buy activity's views to its fields and sends clicks on back_iv_2 to
 * onHotelListClicked, then undoes both in unbind. The constructor runs once on the UI thread with
 * the inflated root as source. unbind may run at most once afterwards, because the stored target
 * is what marks the binding as live.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class LimitedTimeBuyActivity_ViewBinding<T extends LimitedTimeBuyActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind nulls it so that a second call can be
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, since this view has no field in the
   * activity.
   */
  private View backIv2View;

  @UiThread
  public LimitedTimeBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has another type. The layout and the activity's fields must therefore change
    // together.
    target.limitedTopBg = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'limitedTopBg'", ImageView.class);
    target.recLimitedBuyTime = Utils.findRequiredViewAsType(source, R.id.rec_limited_buy_time, "field 'recLimitedBuyTime'", RecyclerView.class);
    target.recLimitedBuyGoods = Utils.findRequiredViewAsType(source, R.id.rec_limited_buy_goods, "field 'recLimitedBuyGoods'", RecyclerView.class);
    target.recLimitedBuyGoodsOne = Utils.findRequiredViewAsType(source, R.id.rec_limited_buy_goods_one, "field 'recLimitedBuyGoodsOne'", RecyclerView.class);
    target.tvCountDownShow = Utils.findRequiredViewAsType(source, R.id.tv_count_down_show, "field 'tvCountDownShow'", TextView.class);
    target.tvIsStart = Utils.findRequiredViewAsType(source, R.id.tv_isStart, "field 'tvIsStart'", TextView.class);
    target.tvMiaoshaShi = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_shi, "field 'tvMiaoshaShi'", TextView.class);
    target.tvMiaoshaMinter = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_minter, "field 'tvMiaoshaMinter'", TextView.class);
    target.tvMiaoshaSecond = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_second, "field 'tvMiaoshaSecond'", TextView.class);
    target.tvMiaoshaDelayMillis = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_delayMillis, "field 'tvMiaoshaDelayMillis'", TextView.class);
    // Clicks on back_iv_2 pass through ButterKnife's debouncing listener, which filters rapid
    // repeat clicks, to onHotelListClicked with the clicked view.
    View view = Utils.findRequiredView(source, R.id.back_iv_2, "method 'onHotelListClicked'");
    backIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.limitedTopBg = null;
    target.recLimitedBuyTime = null;
    target.recLimitedBuyGoods = null;
    target.recLimitedBuyGoodsOne = null;
    target.tvCountDownShow = null;
    target.tvIsStart = null;
    target.tvMiaoshaShi = null;
    target.tvMiaoshaMinter = null;
    target.tvMiaoshaSecond = null;
    target.tvMiaoshaDelayMillis = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity, so
    // the view no longer keeps the activity reachable.
    backIv2View.setOnClickListener(null);
    backIv2View = null;

    this.target = null;
  }
}
