/*
 * Binds a FirstPageFragment to its layout by finding every required view under source, assigning
 * it to the fragment's fields, and attaching listeners to five views that all call the fragment's
 * onButtonClicked. Each of the five clickable views is also stored in a fragment field, cast to
 * its expected type. jiafen_rt is only a field here and gets no click listener. The clickable
 * views are kept in private fields for unbind, which nulls all 22 view fields, removes the
 * listeners and clears the target, after which any further call fails.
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

public class FirstPageFragment_ViewBinding<T extends FirstPageFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes, and the null check in unbind relies on this.
   */
  protected T target;

  /**
   * Kept only to detach the hotel_rt listener in unbind. The next four fields do the same for
   * travel_rt, gift_rt, explain_rt and travel_line_more.
   */
  private View view2131822214;

  private View view2131822215;

  private View view2131822216;

  private View view2131822217;

  private View view2131822193;

  @UiThread
  public FirstPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at once with an exception naming the field,
    // so the layout must define every id looked up here.
    target.jifenTvShow = Utils.findRequiredViewAsType(source, R.id.jifen_tv_show, "field 'jifenTvShow'", TextView.class);
    // Views that are both fields and click targets are found once untyped and then cast for the
    // field, and the same View instance gets the listener.
    view = Utils.findRequiredView(source, R.id.hotel_rt, "field 'hotelRt' and method 'onButtonClicked'");
    target.hotelRt = Utils.castView(view, R.id.hotel_rt, "field 'hotelRt'", RelativeLayout.class);
    view2131822214 = view;
    // All five listeners forward to onButtonClicked, so that method has to branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_rt, "field 'travelRt' and method 'onButtonClicked'");
    target.travelRt = Utils.castView(view, R.id.travel_rt, "field 'travelRt'", RelativeLayout.class);
    view2131822215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_rt, "field 'giftRt' and method 'onButtonClicked'");
    target.giftRt = Utils.castView(view, R.id.gift_rt, "field 'giftRt'", RelativeLayout.class);
    view2131822216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explain_rt, "field 'explainRt' and method 'onButtonClicked'");
    target.explainRt = Utils.castView(view, R.id.explain_rt, "field 'explainRt'", RelativeLayout.class);
    view2131822217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hotelRec = Utils.findRequiredViewAsType(source, R.id.hotel_rec, "field 'hotelRec'", RecyclerView.class);
    target.footHotelRec = Utils.findRequiredViewAsType(source, R.id.foot_hotel_rec, "field 'footHotelRec'", RecyclerView.class);
    target.cityHotRec = Utils.findRequiredViewAsType(source, R.id.city_hot_rec, "field 'cityHotRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.travel_line_more, "field 'travelLineMore' and method 'onButtonClicked'");
    // travelLineMore is cast to TextView, unlike the RelativeLayout click targets above, so the
    // layout must declare it as a TextView or the cast throws.
    target.travelLineMore = Utils.castView(view, R.id.travel_line_more, "field 'travelLineMore'", TextView.class);
    view2131822193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.jiafenRt = Utils.findRequiredViewAsType(source, R.id.jiafen_rt, "field 'jiafenRt'", RelativeLayout.class);
    target.hotelTitleTv = Utils.findRequiredViewAsType(source, R.id.hotel_title_tv, "field 'hotelTitleTv'", TextView.class);
    target.hotcitiesCanHideRt = Utils.findRequiredViewAsType(source, R.id.hotcities_can_hide_rt, "field 'hotcitiesCanHideRt'", RelativeLayout.class);
    target.travlelineCanHideTv = Utils.findRequiredViewAsType(source, R.id.travleline_can_hide_tv, "field 'travlelineCanHideTv'", TextView.class);
    target.travlelineCanHideRtOne = Utils.findRequiredViewAsType(source, R.id.travleline_can_hide_rt_one, "field 'travlelineCanHideRtOne'", RelativeLayout.class);
    target.hotelCanHideTv = Utils.findRequiredViewAsType(source, R.id.hotel_can_hide_tv, "field 'hotelCanHideTv'", TextView.class);
    target.hotelCanHideRt = Utils.findRequiredViewAsType(source, R.id.hotel_can_hide_rt, "field 'hotelCanHideRt'", RelativeLayout.class);
    target.hotelCanHideLabelRt = Utils.findRequiredViewAsType(source, R.id.hotel_can_hide_label_rt, "field 'hotelCanHideLabelRt'", LinearLayout.class);
    target.bigBanner = Utils.findRequiredViewAsType(source, R.id.big_banner, "field 'bigBanner'", Banner.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'centerImg'", ImageView.class);
    target.shadowImg = Utils.findRequiredViewAsType(source, R.id.shadow_img, "field 'shadowImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled so the fragment drops its view references when its view hierarchy goes away.
    target.jifenTvShow = null;
    target.hotelRt = null;
    target.travelRt = null;
    target.giftRt = null;
    target.explainRt = null;
    target.indicator = null;
    target.refreshLayout = null;
    target.hotelRec = null;
    target.footHotelRec = null;
    target.cityHotRec = null;
    target.travelLineMore = null;
    target.jiafenRt = null;
    target.hotelTitleTv = null;
    target.hotcitiesCanHideRt = null;
    target.travlelineCanHideTv = null;
    target.travlelineCanHideRtOne = null;
    target.hotelCanHideTv = null;
    target.hotelCanHideRt = null;
    target.hotelCanHideLabelRt = null;
    target.bigBanner = null;
    target.centerImg = null;
    target.shadowImg = null;

    // The listeners capture target, so clearing them stops the views from keeping the fragment
    // reachable.
    view2131822214.setOnClickListener(null);
    view2131822214 = null;
    view2131822215.setOnClickListener(null);
    view2131822215 = null;
    view2131822216.setOnClickListener(null);
    view2131822216 = null;
    view2131822217.setOnClickListener(null);
    view2131822217 = null;
    view2131822193.setOnClickListener(null);
    view2131822193 = null;

    // Cleared last, which makes any later unbind call fail at the null check.
    this.target = null;
  }
}
