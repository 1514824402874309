/*
 * Connects KjLifeDetailActivity's annotated fields and its click handler to the views found under
 * a source view, and undoes that in unbind. The constructor looks up eight fields with
 * Butterknife's findRequiredViewAsType, which throws if a view is missing or has the wrong type.
 * Five click targets each get a listener that forwards to onKjLifeDetailClicked, and each of those
 * views is kept in a field so unbind can detach it. unbind clears all of it and may run only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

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

import com.bigkoo.convenientbanner.ConvenientBanner;

public class KjLifeDetailActivity_ViewBinding<T extends KjLifeDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * These five fields each keep one click target for unbind; by assignment they are start_kj_life,
   * back, travel_look_more, travel_speciality_look_more and live_look_more.
   */
  private View view2131821486;

  private View view2131820852;

  private View view2131821480;

  private View view2131821484;

  private View view2131821476;

  @UiThread
  public KjLifeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cityBanner = Utils.findRequiredViewAsType(source, R.id.city_banner, "field 'cityBanner'", ConvenientBanner.class);
    target.recLife = Utils.findRequiredViewAsType(source, R.id.rec_life, "field 'recLife'", RecyclerView.class);
    target.recNearTravel = Utils.findRequiredViewAsType(source, R.id.rec_near_travel, "field 'recNearTravel'", RecyclerView.class);
    // start_kj_life is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.start_kj_life, "field 'startKjLife' and method 'onKjLifeDetailClicked'");
    target.startKjLife = Utils.castView(view, R.id.start_kj_life, "field 'startKjLife'", TextView.class);
    view2131821486 = view;
    // Butterknife's DebouncingOnClickListener ignores a repeat click that arrives before it
    // re-enables itself, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjLifeDetailClicked(p0);
      }
    });
    target.cityImg = Utils.findRequiredViewAsType(source, R.id.city_img, "field 'cityImg'", ImageView.class);
    target.recTravelSpeciality = Utils.findRequiredViewAsType(source, R.id.rec_travel_speciality, "field 'recTravelSpeciality'", RecyclerView.class);
    target.lnTravelCanHide = Utils.findRequiredViewAsType(source, R.id.ln_travel_can_hide, "field 'lnTravelCanHide'", LinearLayout.class);
    target.specialGoodsLn = Utils.findRequiredViewAsType(source, R.id.special_goods_ln, "field 'specialGoodsLn'", LinearLayout.class);
    // back has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onKjLifeDetailClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjLifeDetailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_look_more, "method 'onKjLifeDetailClicked'");
    view2131821480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjLifeDetailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_speciality_look_more, "method 'onKjLifeDetailClicked'");
    view2131821484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjLifeDetailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_look_more, "method 'onKjLifeDetailClicked'");
    view2131821476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjLifeDetailClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityBanner = null;
    target.recLife = null;
    target.recNearTravel = null;
    target.startKjLife = null;
    target.cityImg = null;
    target.recTravelSpeciality = null;
    target.lnTravelCanHide = null;
    target.specialGoodsLn = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the activity.
    view2131821486.setOnClickListener(null);
    view2131821486 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131821480.setOnClickListener(null);
    view2131821480 = null;
    view2131821484.setOnClickListener(null);
    view2131821484 = null;
    view2131821476.setOnClickListener(null);
    view2131821476 = null;

    this.target = null;
  }
}
