/*
 * Binds the views of a PosthouseActivity's layout to the activity's fields with ButterKnife, and
 * sends clicks on three of those views to the activity's onHotelListClicked method. The
 * constructor looks up each id under the given root view and casts it to the field's type. It also
 * keeps the three clickable views so that unbind can detach their listeners. unbind nulls every
 * field it set, clears those listeners and drops the target, so it works once per binding.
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

public class PosthouseActivity_ViewBinding<T extends PosthouseActivity> implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view. The back and
   * station-row views below are kept for the same reason.
   */
  private View couponCardImgView;

  private View backView;

  private View lnChangeStationView;

  @UiThread
  public PosthouseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The coupon card is both a bound field and a click source, so one lookup feeds both the cast
    // and the listener. A missing id or a wrong view type fails at bind time, and the quoted
    // description names the field or method involved.
    view = Utils.findRequiredView(source, R.id.coupon_card_img, "field 'couponCardImg' and method 'onHotelListClicked'");
    target.couponCardImg = Utils.castView(view, R.id.coupon_card_img, "field 'couponCardImg'", ImageView.class);
    couponCardImgView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap starts one screen rather than two.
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
    // The back view and the station row have no field and are bound only for clicks. All three
    // clicks share onHotelListClicked, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHotelListClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotelListClicked(p0);
      }
    });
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
    // A second call to unbind fails here instead of touching views that were already nulled.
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

    // Listeners are cleared before the view references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    couponCardImgView.setOnClickListener(null);
    couponCardImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    lnChangeStationView.setOnClickListener(null);
    lnChangeStationView = null;

    this.target = null;
  }
}
