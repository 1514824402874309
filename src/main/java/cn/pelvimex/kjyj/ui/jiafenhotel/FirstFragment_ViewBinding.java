/*
 * Wires a FirstFragment to its inflated layout by looking up each required view under source,
 * storing it in the fragment's fields, and sending clicks on six views to the fragment's
 * onButtonClicked. The six clickable views are also kept in private fields so that unbind can
 * detach their listeners later. unbind reverses the constructor: it nulls every view field on the
 * fragment, clears the listeners and drops the target. It runs after the constructor, on the UI
 * thread, and a second call throws.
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
import com.youth.banner.Banner;

public class FirstFragment_ViewBinding<T extends FirstFragment> implements Unbinder {
  /**
   * The fragment being bound, set by the constructor and cleared at the end of unbind, which is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the jiafen_rt click listener. The next five fields do the same
   * for hotel_rt, travel_rt, gift_rt, travel_line_more and explain_rt.
   */
  private View view2131822211;

  private View view2131822214;

  private View view2131822215;

  private View view2131822216;

  private View view2131822193;

  private View view2131822217;

  @UiThread
  public FirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the given class, so the layout must contain every id used here.
    target.bigBanner = Utils.findRequiredViewAsType(source, R.id.big_banner, "field 'bigBanner'", Banner.class);
    target.candanImg = Utils.findRequiredViewAsType(source, R.id.candan_img, "field 'candanImg'", ImageView.class);
    target.cityHotRec = Utils.findRequiredViewAsType(source, R.id.city_hot_rec, "field 'cityHotRec'", RecyclerView.class);
    target.travlelineCanHideTv = Utils.findRequiredViewAsType(source, R.id.travleline_can_hide_tv, "field 'travlelineCanHideTv'", TextView.class);
    target.lineTv = Utils.findRequiredViewAsType(source, R.id.line_tv, "field 'lineTv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.hotelCanHideTv = Utils.findRequiredViewAsType(source, R.id.hotel_can_hide_tv, "field 'hotelCanHideTv'", TextView.class);
    target.hotelCanHideRt = Utils.findRequiredViewAsType(source, R.id.hotel_can_hide_rt, "field 'hotelCanHideRt'", RelativeLayout.class);
    target.hotelRec = Utils.findRequiredViewAsType(source, R.id.hotel_rec, "field 'hotelRec'", RecyclerView.class);
    target.hotelCanHideLabelRt = Utils.findRequiredViewAsType(source, R.id.hotel_can_hide_label_rt, "field 'hotelCanHideLabelRt'", LinearLayout.class);
    target.footHotelRec = Utils.findRequiredViewAsType(source, R.id.foot_hotel_rec, "field 'footHotelRec'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.shadowImg = Utils.findRequiredViewAsType(source, R.id.shadow_img, "field 'shadowImg'", ImageView.class);
    target.jifenTv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifenTv'", TextView.class);
    target.jifenTvShow = Utils.findRequiredViewAsType(source, R.id.jifen_tv_show, "field 'jifenTvShow'", TextView.class);
    // jiafen_rt is both a field and a click target, so it is found untyped, cast separately into
    // jiafenRt, and the same View is reused for the listener.
    view = Utils.findRequiredView(source, R.id.jiafen_rt, "field 'jiafenRt' and method 'onButtonClicked'");
    target.jiafenRt = Utils.castView(view, R.id.jiafen_rt, "field 'jiafenRt'", RelativeLayout.class);
    view2131822211 = view;
    // Every clickable view here sends its clicks to the same onButtonClicked, which must tell them
    // apart by the view passed in. The debouncing listener drops further clicks on debounced views
    // until the main thread has run once more after an accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
    // hotel_rt, travel_rt, gift_rt, travel_line_more and explain_rt are bound only for clicks, and
    // the fragment gets no field for them.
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
    view = Utils.findRequiredView(source, R.id.travel_line_more, "method 'onButtonClicked'");
    view2131822193 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's references lets the views be released while the fragment object
    // itself lives on.
    target.bigBanner = null;
    target.candanImg = null;
    target.cityHotRec = null;
    target.travlelineCanHideTv = null;
    target.lineTv = null;
    target.indicator = null;
    target.hotelCanHideTv = null;
    target.hotelCanHideRt = null;
    target.hotelRec = null;
    target.hotelCanHideLabelRt = null;
    target.footHotelRec = null;
    target.refreshLayout = null;
    target.shadowImg = null;
    target.jifenTv = null;
    target.jifenTvShow = null;
    target.jiafenRt = null;
    target.bannerImg = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable.
    view2131822211.setOnClickListener(null);
    view2131822211 = null;
    view2131822214.setOnClickListener(null);
    view2131822214 = null;
    view2131822215.setOnClickListener(null);
    view2131822215 = null;
    view2131822216.setOnClickListener(null);
    view2131822216 = null;
    view2131822193.setOnClickListener(null);
    view2131822193 = null;
    view2131822217.setOnClickListener(null);
    view2131822217 = null;

    // Cleared last so that the null check above rejects any later call.
    this.target = null;
  }
}
