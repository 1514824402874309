/*
 * Binds a NewFirstFragment to its layout in the ButterKnife manner. The constructor looks up each
 * required view in source, assigns typed views to the target's fields, and attaches debounced
 * click listeners that all forward to target.onButtonClicked. Every view that gets a listener is
 * also kept in a private view field so that unbind can detach it. unbind nulls the target's
 * fields, removes every listener and drops target. A second unbind throws IllegalStateException.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by NewFirstFragment so that the binder can reach the target's view fields and its
 * onButtonClicked.
 */
public class NewFirstFragment_ViewBinding<T extends NewFirstFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each private View field holds one view with a click listener so that unbind can remove that
   * listener. The fields take their names as they stand.
   */
  private View view2131823235;

  private View view2131823238;

  private View view2131822214;

  private View view2131822215;

  private View view2131822216;

  private View view2131822217;

  private View view2131823244;

  private View view2131823246;

  /**
   * The quoted descriptions name the field or method involved, and they appear in the error raised
   * when a required view is missing or has the wrong type.
   */
  @UiThread
  public NewFirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
    target.hotCityTv = Utils.findRequiredViewAsType(source, R.id.hot_city_tv, "field 'hotCityTv'", TextView.class);
    target.cityHotRec = Utils.findRequiredViewAsType(source, R.id.city_hot_rec, "field 'cityHotRec'", RecyclerView.class);
    target.hotCityBottomline = Utils.findRequiredViewAsType(source, R.id.hot_city_bottomline, "field 'hotCityBottomline'", TextView.class);
    target.travelGoodsMore = Utils.findRequiredViewAsType(source, R.id.travel_goods_more, "field 'travelGoodsMore'", TextView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    // travel_goods_rt needs both a target field and a listener, so it is found with
    // findRequiredView and then cast, rather than found with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.travel_goods_rt, "field 'travelGoodsRt' and method 'onButtonClicked'");
    target.travelGoodsRt = Utils.castView(view, R.id.travel_goods_rt, "field 'travelGoodsRt'", RelativeLayout.class);
    view2131823235 = view;
    // The listener is debounced, so rapid repeated taps are not all passed on to onButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // goods_big_img follows the same pattern: it is assigned to goodsBigImg and also wired to
    // onButtonClicked.
    view = Utils.findRequiredView(source, R.id.goods_big_img, "field 'goodsBigImg' and method 'onButtonClicked'");
    target.goodsBigImg = Utils.castView(view, R.id.goods_big_img, "field 'goodsBigImg'", ImageView.class);
    view2131823238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.goodsRec = Utils.findRequiredViewAsType(source, R.id.goods_rec, "field 'goodsRec'", RecyclerView.class);
    target.currntPos = Utils.findRequiredViewAsType(source, R.id.currnt_pos, "field 'currntPos'", TextView.class);
    target.totalPos = Utils.findRequiredViewAsType(source, R.id.total_pos, "field 'totalPos'", TextView.class);
    target.bannerGoodsRt = Utils.findRequiredViewAsType(source, R.id.banner_goods_rt, "field 'bannerGoodsRt'", RelativeLayout.class);
    target.hotelTv = Utils.findRequiredViewAsType(source, R.id.hotel_tv, "field 'hotelTv'", TextView.class);
    target.hotelRec = Utils.findRequiredViewAsType(source, R.id.hotel_rec, "field 'hotelRec'", RecyclerView.class);
    target.travelLineTv = Utils.findRequiredViewAsType(source, R.id.travel_line_tv, "field 'travelLineTv'", TextView.class);
    target.travelLineRec = Utils.findRequiredViewAsType(source, R.id.travel_line_rec, "field 'travelLineRec'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    // The next six views, hotel_rt, travel_rt, gift_rt, explain_rt, hotel_more and line_more, are
    // bound only for clicks. No target field is set for them, so the private view field is their
    // only reference here.
    view = Utils.findRequiredView(source, R.id.hotel_rt, "method 'onButtonClicked'");
    view2131822214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_rt, "method 'onButtonClicked'");
    view2131822215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_rt, "method 'onButtonClicked'");
    view2131822216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explain_rt, "method 'onButtonClicked'");
    view2131822217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_more, "method 'onButtonClicked'");
    view2131823244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_more, "method 'onButtonClicked'");
    view2131823246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set up; it must run at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the bound view hierarchy.
    target.bannerImg = null;
    target.hotCityTv = null;
    target.cityHotRec = null;
    target.hotCityBottomline = null;
    target.travelGoodsMore = null;
    target.imgMoneyTotal = null;
    target.travelGoodsRt = null;
    target.goodsBigImg = null;
    target.goodsRec = null;
    target.currntPos = null;
    target.totalPos = null;
    target.bannerGoodsRt = null;
    target.hotelTv = null;
    target.hotelRec = null;
    target.travelLineTv = null;
    target.travelLineRec = null;
    target.refreshLayout = null;
    target.llDot = null;

    // Removing each listener before dropping the stored view means the views no longer hold
    // listeners that reference target.
    view2131823235.setOnClickListener(null);
    view2131823235 = null;
    view2131823238.setOnClickListener(null);
    view2131823238 = null;
    view2131822214.setOnClickListener(null);
    view2131822214 = null;
    view2131822215.setOnClickListener(null);
    view2131822215 = null;
    view2131822216.setOnClickListener(null);
    view2131822216 = null;
    view2131822217.setOnClickListener(null);
    view2131822217 = null;
    view2131823244.setOnClickListener(null);
    view2131823244 = null;
    view2131823246.setOnClickListener(null);
    view2131823246 = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
