/*
 * Connects NewFirstFragment's view fields and its onButtonClicked handler to views found under a
 * root view. The constructor looks up each view by id and casts it to the field's type. For the
 * eight clickable views it also keeps the view in one of the numbered fields and sets a debouncing
 * listener that forwards to onButtonClicked. unbind nulls the fragment's fields, removes those
 * listeners and drops its own references, and it may run only once per binding.
 */
package cn.pelvimex.kjyj.ui.jiafen;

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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewFirstFragment_ViewBinding<T extends NewFirstFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * Holds the travel_goods_rt view so unbind can remove its click listener. The numbered fields
   * below do the same, in order, for goods_big_img, hotel_rt, travel_rt, gift_rt, explain_rt,
   * hotel_more and line_more.
   */
  private View view2131756996;

  private View view2131756999;

  private View view2131756329;

  private View view2131756330;

  private View view2131756331;

  private View view2131756332;

  private View view2131757005;

  private View view2131757007;

  /**
   * Must run on the UI thread. source is the root searched for every id. Each lookup is required,
   * so a layout lacking any of these ids throws here instead of leaving a field null.
   */
  @UiThread
  public NewFirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bigBanner = Utils.findRequiredViewAsType(source, R.id.big_banner, "field 'bigBanner'", ConvenientBanner.class);
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
    target.hotCityTv = Utils.findRequiredViewAsType(source, R.id.hot_city_tv, "field 'hotCityTv'", TextView.class);
    target.cityHotRec = Utils.findRequiredViewAsType(source, R.id.city_hot_rec, "field 'cityHotRec'", RecyclerView.class);
    target.hotCityBottomline = Utils.findRequiredViewAsType(source, R.id.hot_city_bottomline, "field 'hotCityBottomline'", TextView.class);
    target.travelGoodsMore = Utils.findRequiredViewAsType(source, R.id.travel_goods_more, "field 'travelGoodsMore'", TextView.class);
    target.imgMoneyTotal = Utils.findRequiredViewAsType(source, R.id.img_money_total, "field 'imgMoneyTotal'", ImageView.class);
    // travel_goods_rt is both a field and a click target. It is found as a plain View, cast to
    // RelativeLayout for the field, then kept and given a listener.
    view = Utils.findRequiredView(source, R.id.travel_goods_rt, "field 'travelGoodsRt' and method 'onButtonClicked'");
    target.travelGoodsRt = Utils.castView(view, R.id.travel_goods_rt, "field 'travelGoodsRt'", RelativeLayout.class);
    view2131756996 = view;
    // The debouncing listener ignores further clicks on debounced views until the re-enable it
    // posts to the main thread has run, so a quick double tap reaches onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets the single handler switch on its id.
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_big_img, "field 'goodsBigImg' and method 'onButtonClicked'");
    target.goodsBigImg = Utils.castView(view, R.id.goods_big_img, "field 'goodsBigImg'", ImageView.class);
    view2131756999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.goodsRec = Utils.findRequiredViewAsType(source, R.id.goods_rec, "field 'goodsRec'", RecyclerView.class);
    target.bannerGoods = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'bannerGoods'", ConvenientBanner.class);
    target.currntPos = Utils.findRequiredViewAsType(source, R.id.currnt_pos, "field 'currntPos'", TextView.class);
    target.totalPos = Utils.findRequiredViewAsType(source, R.id.total_pos, "field 'totalPos'", TextView.class);
    target.bannerGoodsRt = Utils.findRequiredViewAsType(source, R.id.banner_goods_rt, "field 'bannerGoodsRt'", RelativeLayout.class);
    target.hotelTv = Utils.findRequiredViewAsType(source, R.id.hotel_tv, "field 'hotelTv'", TextView.class);
    target.hotelRec = Utils.findRequiredViewAsType(source, R.id.hotel_rec, "field 'hotelRec'", RecyclerView.class);
    target.travelLineTv = Utils.findRequiredViewAsType(source, R.id.travel_line_tv, "field 'travelLineTv'", TextView.class);
    target.travelLineRec = Utils.findRequiredViewAsType(source, R.id.travel_line_rec, "field 'travelLineRec'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    // From hotel_rt on, the views are click targets only, with no matching field on the fragment,
    // so they are found but not cast.
    view = Utils.findRequiredView(source, R.id.hotel_rt, "method 'onButtonClicked'");
    view2131756329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_rt, "method 'onButtonClicked'");
    view2131756330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_rt, "method 'onButtonClicked'");
    view2131756331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explain_rt, "method 'onButtonClicked'");
    view2131756332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_more, "method 'onButtonClicked'");
    view2131757005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_more, "method 'onButtonClicked'");
    view2131757007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The field views are nulled first so the fragment holds no views once unbinding is done.
    target.bigBanner = null;
    target.bannerImg = null;
    target.hotCityTv = null;
    target.cityHotRec = null;
    target.hotCityBottomline = null;
    target.travelGoodsMore = null;
    target.imgMoneyTotal = null;
    target.travelGoodsRt = null;
    target.goodsBigImg = null;
    target.goodsRec = null;
    target.bannerGoods = null;
    target.currntPos = null;
    target.totalPos = null;
    target.bannerGoodsRt = null;
    target.hotelTv = null;
    target.hotelRec = null;
    target.travelLineTv = null;
    target.travelLineRec = null;
    target.refreshLayout = null;
    target.llDot = null;

    // Removing each listener drops that anonymous class's reference to target, so these views no
    // longer keep the fragment reachable.
    view2131756996.setOnClickListener(null);
    view2131756996 = null;
    view2131756999.setOnClickListener(null);
    view2131756999 = null;
    view2131756329.setOnClickListener(null);
    view2131756329 = null;
    view2131756330.setOnClickListener(null);
    view2131756330 = null;
    view2131756331.setOnClickListener(null);
    view2131756331 = null;
    view2131756332.setOnClickListener(null);
    view2131756332 = null;
    view2131757005.setOnClickListener(null);
    view2131757005 = null;
    view2131757007.setOnClickListener(null);
    view2131757007 = null;

    // Cleared last, since it is the marker checked at the top of unbind.
    this.target = null;
  }
}
