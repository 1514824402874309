/*
 * Ties a FirstPageFragment's view fields to the views in its inflated layout and sends clicks on
 * five of them to the fragment's onButtonClicked method. The constructor finds each view by id and
 * assigns twenty-three fragment fields. For each of the five clickable views it also keeps its own
 * reference, so unbind can detach their listeners later. unbind clears the fragment fields,
 * removes the five listeners and forgets the target, so it works only once.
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

public class FirstPageFragment_ViewBinding<T extends FirstPageFragment> implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the four below keep the clickable views for unbind, because their listeners
   * must be removed from the same view objects that received them.
   */
  private View view2131756329;

  private View view2131756330;

  private View view2131756331;

  private View view2131756332;

  private View view2131756308;

  /**
   * Must run on the UI thread with source already inflated; any id missing from the layout, or any
   * view of the wrong type, makes the lookup throw an IllegalStateException naming the field.
   */
  @UiThread
  public FirstPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.jifenTvShow = Utils.findRequiredViewAsType(source, R.id.jifen_tv_show, "field 'jifenTvShow'", TextView.class);
    // Each clickable view is found once as a View, then cast for the fragment field, and the same
    // reference is stored here and given the listener.
    view = Utils.findRequiredView(source, R.id.hotel_rt, "field 'hotelRt' and method 'onButtonClicked'");
    target.hotelRt = Utils.castView(view, R.id.hotel_rt, "field 'hotelRt'", RelativeLayout.class);
    view2131756329 = view;
    // Debounced: a click that lands while an earlier one is still being handled is ignored, so a
    // double tap reaches onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves hotel_rt, travel_rt, gift_rt, explain_rt and travel_line_more,
        // so it gets the clicked view to tell them apart.
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_rt, "field 'travelRt' and method 'onButtonClicked'");
    target.travelRt = Utils.castView(view, R.id.travel_rt, "field 'travelRt'", RelativeLayout.class);
    view2131756330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_rt, "field 'giftRt' and method 'onButtonClicked'");
    target.giftRt = Utils.castView(view, R.id.gift_rt, "field 'giftRt'", RelativeLayout.class);
    view2131756331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explain_rt, "field 'explainRt' and method 'onButtonClicked'");
    target.explainRt = Utils.castView(view, R.id.explain_rt, "field 'explainRt'", RelativeLayout.class);
    view2131756332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Plain field bindings: these views only get a lookup and a type check, with no listener
    // attached.
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewPager, "field 'bannerViewPager'", ConvenientBanner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hotelRec = Utils.findRequiredViewAsType(source, R.id.hotel_rec, "field 'hotelRec'", RecyclerView.class);
    target.footHotelRec = Utils.findRequiredViewAsType(source, R.id.foot_hotel_rec, "field 'footHotelRec'", RecyclerView.class);
    target.cityHotRec = Utils.findRequiredViewAsType(source, R.id.city_hot_rec, "field 'cityHotRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.travel_line_more, "field 'travelLineMore' and method 'onButtonClicked'");
    // travel_line_more is bound as a TextView here, so the layout must declare it as a TextView or
    // a subclass, or the cast throws.
    target.travelLineMore = Utils.castView(view, R.id.travel_line_more, "field 'travelLineMore'", TextView.class);
    view2131756308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // jiafen_rt is only a field in this class; no click listener is set on it.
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

  /**
   * Called once when the fragment's views are torn down; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target becomes null at the end of this method, so a second call stops here with a clear
    // message rather than failing on the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor assigned, so the fragment holds no views after its layout
    // is gone.
    target.jifenTvShow = null;
    target.hotelRt = null;
    target.travelRt = null;
    target.giftRt = null;
    target.explainRt = null;
    target.bannerViewPager = null;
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

    // Detach each listener before dropping the view, since the listener refers back to the
    // fragment.
    view2131756329.setOnClickListener(null);
    view2131756329 = null;
    view2131756330.setOnClickListener(null);
    view2131756330 = null;
    view2131756331.setOnClickListener(null);
    view2131756331 = null;
    view2131756332.setOnClickListener(null);
    view2131756332 = null;
    view2131756308.setOnClickListener(null);
    view2131756308 = null;

    this.target = null;
  }
}
