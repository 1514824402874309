/*
 * Connects the shop fragment's layout to the fragment's fields and click handlers through
 * ButterKnife. The constructor looks up each view in `source`, casts it and stores it on the
 * target. It also attaches debounced click listeners to the search bar and the "look more" view.
 * Those two views are additionally kept in private fields here, so `unbind` can detach their
 * listeners. `unbind` must come after the constructor and only once: it clears every target field,
 * removes both listeners and drops the target.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KjyjShopFragment_ViewBinding<T extends KjyjShopFragment> implements Unbinder {
  /**
   * Non-null from construction until `unbind`; `unbind` reads null here as proof that bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Kept only so `unbind` can detach the listener; the target's `topSearchLn` refers to the same
   * view cast to `LinearLayout`.
   */
  private View topSearchLnView;

  private View limitedTimeLookMoreView;

  @UiThread
  public KjyjShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from `source`, and the quoted description
    // names the field in that error, so the layout must contain every id bound here.
    target.shopBanner = Utils.findRequiredViewAsType(source, R.id.shop_banner, "field 'shopBanner'", ConvenientBanner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_search_ln, "field 'topSearchLn' and method 'onHotelListClicked'");
    target.topSearchLn = Utils.castView(view, R.id.top_search_ln, "field 'topSearchLn'", LinearLayout.class);
    topSearchLnView = view;
    // The debouncing listener suppresses rapid repeat clicks and forwards the clicked view to
    // `onHotelListClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    target.tvIsStart = Utils.findRequiredViewAsType(source, R.id.tv_isStart, "field 'tvIsStart'", TextView.class);
    target.tvMiaoshaShi = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_shi, "field 'tvMiaoshaShi'", TextView.class);
    target.tvMiaoshaMinter = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_minter, "field 'tvMiaoshaMinter'", TextView.class);
    target.tvMiaoshaSecond = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_second, "field 'tvMiaoshaSecond'", TextView.class);
    target.tvMiaoshaDelayMillis = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_delayMillis, "field 'tvMiaoshaDelayMillis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.limited_time_look_more, "field 'limitedTimeLookMore' and method 'onHotelListClicked'");
    target.limitedTimeLookMore = Utils.castView(view, R.id.limited_time_look_more, "field 'limitedTimeLookMore'", TextView.class);
    limitedTimeLookMoreView = view;
    // Same handler as the search bar; the view passed in is the only thing that tells the two
    // click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    target.limitedTimeRec = Utils.findRequiredViewAsType(source, R.id.limited_time_rec, "field 'limitedTimeRec'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    target.recItemGoodsType = Utils.findRequiredViewAsType(source, R.id.rec_item_goods_type, "field 'recItemGoodsType'", RecyclerView.class);
    target.lnFlashSale = Utils.findRequiredViewAsType(source, R.id.ln_flashSale, "field 'lnFlashSale'", LinearLayout.class);
    target.typeRt = Utils.findRequiredViewAsType(source, R.id.type_rt, "field 'typeRt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopBanner = null;
    target.topSearchLn = null;
    target.tvIsStart = null;
    target.tvMiaoshaShi = null;
    target.tvMiaoshaMinter = null;
    target.tvMiaoshaSecond = null;
    target.tvMiaoshaDelayMillis = null;
    target.limitedTimeLookMore = null;
    target.limitedTimeRec = null;
    target.refreshLayout = null;
    target.mPager = null;
    target.mLlDot = null;
    target.recItemGoodsType = null;
    target.lnFlashSale = null;
    target.typeRt = null;

    // Listeners are removed before the references are dropped, so later clicks on these views
    // never reach the released fragment.
    topSearchLnView.setOnClickListener(null);
    topSearchLnView = null;
    limitedTimeLookMoreView.setOnClickListener(null);
    limitedTimeLookMoreView = null;

    this.target = null;
  }
}
