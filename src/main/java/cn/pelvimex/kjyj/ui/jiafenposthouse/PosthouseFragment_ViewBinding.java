/*
 * Binds the PosthouseFragment layout's views to the fragment's annotated fields, and sends clicks
 * on the coupon card and the station row to onHotelListClicked. The constructor resolves each id
 * under the root view and fails at once when a required view is absent or of another type. It
 * keeps the two clickable views for later. unbind reverses all of this once: fields are nulled,
 * listeners are removed and the target is dropped.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PosthouseFragment_ViewBinding<T extends PosthouseFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses a null value to detect a repeated call.
   */
  protected T target;

  private View couponCardImgView;

  private View lnChangeStationView;

  @UiThread
  public PosthouseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the couponCardImg field and its click listener.
    view = Utils.findRequiredView(source, R.id.coupon_card_img, "field 'couponCardImg' and method 'onHotelListClicked'");
    target.couponCardImg = Utils.castView(view, R.id.coupon_card_img, "field 'couponCardImg'", ImageView.class);
    couponCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
    target.entertainmentImg = Utils.findRequiredViewAsType(source, R.id.entertainment_img, "field 'entertainmentImg'", ImageView.class);
    target.recEntertainment = Utils.findRequiredViewAsType(source, R.id.rec_entertainment, "field 'recEntertainment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvStationLocation = Utils.findRequiredViewAsType(source, R.id.tv_station_location, "field 'tvStationLocation'", TextView.class);
    target.recTravel = Utils.findRequiredViewAsType(source, R.id.rec_travel, "field 'recTravel'", RecyclerView.class);
    target.travelCanHide = Utils.findRequiredViewAsType(source, R.id.travel_can_hide, "field 'travelCanHide'", LinearLayout.class);
    target.entertainmentCanHide = Utils.findRequiredViewAsType(source, R.id.entertainment_can_hide, "field 'entertainmentCanHide'", LinearLayout.class);
    target.bgAlpha = Utils.findRequiredViewAsType(source, R.id.bg_alpha, "field 'bgAlpha'", TextView.class);
    // The station row has no field, only a click handler. onHotelListClicked switches on the view
    // id to open the station chooser.
    view = Utils.findRequiredView(source, R.id.ln_change_station, "method 'onHotelListClicked'");
    lnChangeStationView = view;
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
    // Calling unbind a second time throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponCardImg = null;
    target.entertainmentImg = null;
    target.recEntertainment = null;
    target.refreshLayout = null;
    target.imgBanner = null;
    target.tvStationName = null;
    target.tvStationLocation = null;
    target.recTravel = null;
    target.travelCanHide = null;
    target.entertainmentCanHide = null;
    target.bgAlpha = null;

    // Removing the listeners breaks the reference from each view back to the fragment before the
    // views are released.
    couponCardImgView.setOnClickListener(null);
    couponCardImgView = null;
    lnChangeStationView.setOnClickListener(null);
    lnChangeStationView = null;

    this.target = null;
  }
}
