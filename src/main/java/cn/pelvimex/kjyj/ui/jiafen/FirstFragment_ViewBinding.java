/*
 * Connects a FirstFragment's view fields to the views in an inflated layout and sends clicks on
 * six of those views to the fragment's onButtonClicked method. The constructor looks up each view
 * by id and assigns eighteen fragment fields. It also keeps its own reference to each of the six
 * clickable views so their listeners can be removed later. unbind reverses both steps: it nulls
 * the fragment's fields, detaches the six listeners and drops the target, after which a second
 * unbind call fails.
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
import com.youth.banner.Banner;

public class FirstFragment_ViewBinding<T extends FirstFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind reads null here as a sign that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Holds the jiafen_rt view so unbind can remove its click listener; the other five View fields
   * below do the same for their clickable views.
   */
  private View view2131756326;

  private View view2131756329;

  private View view2131756330;

  private View view2131756331;

  private View view2131756308;

  private View view2131756332;

  /**
   * Runs on the UI thread once source holds the fragment's layout. Each required lookup throws an
   * IllegalStateException naming the field if the id is missing or the view has another type, so a
   * layout that drops or retypes any of these views fails here.
   */
  @UiThread
  public FirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup result can go to the fragment field, to this
    // class's field and to the listener.
    View view;
    target.bigBanner = Utils.findRequiredViewAsType(source, R.id.big_banner, "field 'bigBanner'", Banner.class);
    target.candanImg = Utils.findRequiredViewAsType(source, R.id.candan_img, "field 'candanImg'", ImageView.class);
    target.cityHotRec = Utils.findRequiredViewAsType(source, R.id.city_hot_rec, "field 'cityHotRec'", RecyclerView.class);
    target.travlelineCanHideTv = Utils.findRequiredViewAsType(source, R.id.travleline_can_hide_tv, "field 'travlelineCanHideTv'", TextView.class);
    target.lineTv = Utils.findRequiredViewAsType(source, R.id.line_tv, "field 'lineTv'", TextView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewPager, "field 'bannerViewPager'", ConvenientBanner.class);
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
    // jiafen_rt is both a field and a click target, so it is found once as a plain View and then
    // cast, and that one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.jiafen_rt, "field 'jiafenRt' and method 'onButtonClicked'");
    target.jiafenRt = Utils.castView(view, R.id.jiafen_rt, "field 'jiafenRt'", RelativeLayout.class);
    view2131756326 = view;
    // Debounced listener: a click that arrives while an earlier one is still being handled is
    // dropped, so a quick double tap does not call onButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so the view passed in is what tells the clicks
        // apart.
        target.onButtonClicked(p0);
      }
    });
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
    // hotel_rt, travel_rt, gift_rt, travel_line_more and explain_rt get a listener but no fragment
    // field, so only this class holds them.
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
    view = Utils.findRequiredView(source, R.id.travel_line_more, "method 'onButtonClicked'");
    view2131756308 = view;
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
  }

  /**
   * Called once, on teardown; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so a repeated unbind stops here with a clear message
    // instead of failing on the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets these views be collected while the fragment object
    // itself lives on.
    target.bigBanner = null;
    target.candanImg = null;
    target.cityHotRec = null;
    target.travlelineCanHideTv = null;
    target.lineTv = null;
    target.bannerViewPager = null;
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

    // Removing each listener breaks the path from the view through the anonymous listener back to
    // the fragment, and only then is the reference dropped.
    view2131756326.setOnClickListener(null);
    view2131756326 = null;
    view2131756329.setOnClickListener(null);
    view2131756329 = null;
    view2131756330.setOnClickListener(null);
    view2131756330 = null;
    view2131756331.setOnClickListener(null);
    view2131756331 = null;
    view2131756308.setOnClickListener(null);
    view2131756308 = null;
    view2131756332.setOnClickListener(null);
    view2131756332 = null;

    this.target = null;
  }
}
