/*
 * Fills twenty-eight fields of a fragment with views looked up by resource ID. Clicks on four of
 * those views go to onFirstMoreClicked: the search bar, the live and travel-route "look more"
 * links, and the advertisement image. The constructor and unbind form a pair: the constructor
 * binds everything once, and unbind, called at most once, reverses it. Only the four clickable
 * views are also kept privately, because unbind needs them to remove listeners after the
 * fragment's fields are gone.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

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

public class KjyjNewFirstFragment_ViewBinding<T extends KjyjNewFirstFragment> implements Unbinder {
  /**
   * The bound fragment. It becomes null in unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Private copies of the four clickable views. Each exists only so unbind can detach its
   * listener.
   */
  private View searchLnView;

  private View liveLookMoreView;

  private View advertisementImgView;

  private View travelRouteLookMoreView;

  /**
   * Must run on the main thread. Any ID missing from source, or any view whose type differs from
   * the requested class, throws IllegalStateException with the quoted description. Bindings made
   * before that point stay in place.
   */
  @UiThread
  public KjyjNewFirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The top banner is display-only and is found and cast in one call.
    target.firstTopBanner = Utils.findRequiredViewAsType(source, R.id.first_top_banner, "field 'firstTopBanner'", ConvenientBanner.class);
    // The search bar is both stored and made clickable, so it is fetched uncast first and then
    // cast into the field.
    view = Utils.findRequiredView(source, R.id.search_ln, "field 'searchLn' and method 'onFirstMoreClicked'");
    target.searchLn = Utils.castView(view, R.id.search_ln, "field 'searchLn'", LinearLayout.class);
    searchLnView = view;
    // The listener holds target, so the view keeps the fragment reachable until unbind clears it.
    // Debouncing discards a repeat click that arrives before the previous one is released on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstMoreClicked(p0);
      }
    });
    // A run of display-only views. img_left_intro and img_left_name must be TextViews in the
    // layout; castView rejects any other type despite the prefix.
    target.entireGlobeImg = Utils.findRequiredViewAsType(source, R.id.entire_globe_img, "field 'entireGlobeImg'", ImageView.class);
    target.imgLeftTravel = Utils.findRequiredViewAsType(source, R.id.img_left_travel, "field 'imgLeftTravel'", ImageView.class);
    target.imgLeftIntro = Utils.findRequiredViewAsType(source, R.id.img_left_intro, "field 'imgLeftIntro'", TextView.class);
    target.imgLeftName = Utils.findRequiredViewAsType(source, R.id.img_left_name, "field 'imgLeftName'", TextView.class);
    target.imgRightTopShop = Utils.findRequiredViewAsType(source, R.id.img_right_top_shop, "field 'imgRightTopShop'", ImageView.class);
    target.imgRightBottomHotel = Utils.findRequiredViewAsType(source, R.id.img_right_bottom_hotel, "field 'imgRightBottomHotel'", ImageView.class);
    target.imgRightBottomMember = Utils.findRequiredViewAsType(source, R.id.img_right_bottom_member, "field 'imgRightBottomMember'", ImageView.class);
    target.lifeRt = Utils.findRequiredViewAsType(source, R.id.life_rt, "field 'lifeRt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_look_more, "field 'liveLookMore' and method 'onFirstMoreClicked'");
    target.liveLookMore = Utils.castView(view, R.id.live_look_more, "field 'liveLookMore'", TextView.class);
    liveLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstMoreClicked(p0);
      }
    });
    target.liveTopBigRec = Utils.findRequiredViewAsType(source, R.id.live_top_big_rec, "field 'liveTopBigRec'", RecyclerView.class);
    target.liveRec = Utils.findRequiredViewAsType(source, R.id.live_rec, "field 'liveRec'", RecyclerView.class);
    // The advertisement image uses the same handler as the "look more" links. onFirstMoreClicked
    // can tell the sources apart only by the view it is passed.
    view = Utils.findRequiredView(source, R.id.advertisement_img, "field 'advertisementImg' and method 'onFirstMoreClicked'");
    target.advertisementImg = Utils.castView(view, R.id.advertisement_img, "field 'advertisementImg'", ImageView.class);
    advertisementImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstMoreClicked(p0);
      }
    });
    // Counter labels with no click handling.
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.totelNum = Utils.findRequiredViewAsType(source, R.id.totel_num, "field 'totelNum'", TextView.class);
    target.travleExperienceBanner = Utils.findRequiredViewAsType(source, R.id.travle_experience_banner, "field 'travleExperienceBanner'", ConvenientBanner.class);
    target.travleExperienceRt = Utils.findRequiredViewAsType(source, R.id.travle_experience_rt, "field 'travleExperienceRt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.travel_route_look_more, "field 'travelRouteLookMore' and method 'onFirstMoreClicked'");
    target.travelRouteLookMore = Utils.castView(view, R.id.travel_route_look_more, "field 'travelRouteLookMore'", TextView.class);
    travelRouteLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstMoreClicked(p0);
      }
    });
    target.travelTopBigImg = Utils.findRequiredViewAsType(source, R.id.travel_top_big_img, "field 'travelTopBigImg'", ImageView.class);
    target.trafficCity = Utils.findRequiredViewAsType(source, R.id.traffic_city, "field 'trafficCity'", TextView.class);
    target.travelTopCommendPrice = Utils.findRequiredViewAsType(source, R.id.travel_top_commend_price, "field 'travelTopCommendPrice'", TextView.class);
    target.travelTopCommendIntroduce = Utils.findRequiredViewAsType(source, R.id.travel_top_commend_introduce, "field 'travelTopCommendIntroduce'", TextView.class);
    target.travelRec = Utils.findRequiredViewAsType(source, R.id.travel_rec, "field 'travelRec'", RecyclerView.class);
    target.recNewFirstGoods = Utils.findRequiredViewAsType(source, R.id.rec_new_first_goods, "field 'recNewFirstGoods'", RecyclerView.class);
    // Each lookup searches source on its own, so the order of these display-only bindings does not
    // affect the result.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lnTravelCanHide = Utils.findRequiredViewAsType(source, R.id.ln_travel_can_hide, "field 'lnTravelCanHide'", LinearLayout.class);
    target.labelRec = Utils.findRequiredViewAsType(source, R.id.label_rec, "field 'labelRec'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call through. A second call throws IllegalStateException
   * instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-eight fields set in the constructor are nulled, so the fragment no longer holds
    // these views through them.
    target.firstTopBanner = null;
    target.searchLn = null;
    target.entireGlobeImg = null;
    target.imgLeftTravel = null;
    target.imgLeftIntro = null;
    target.imgLeftName = null;
    target.imgRightTopShop = null;
    target.imgRightBottomHotel = null;
    target.imgRightBottomMember = null;
    target.lifeRt = null;
    target.liveLookMore = null;
    target.liveTopBigRec = null;
    target.liveRec = null;
    target.advertisementImg = null;
    target.currentNum = null;
    target.totelNum = null;
    target.travleExperienceBanner = null;
    target.travleExperienceRt = null;
    target.travelRouteLookMore = null;
    target.travelTopBigImg = null;
    target.trafficCity = null;
    target.travelTopCommendPrice = null;
    target.travelTopCommendIntroduce = null;
    target.travelRec = null;
    target.recNewFirstGoods = null;
    target.refreshLayout = null;
    target.lnTravelCanHide = null;
    target.labelRec = null;

    // Listeners are removed through the private copies, because the fragment's fields were nulled
    // just above.
    searchLnView.setOnClickListener(null);
    searchLnView = null;
    liveLookMoreView.setOnClickListener(null);
    liveLookMoreView = null;
    advertisementImgView.setOnClickListener(null);
    advertisementImgView = null;
    travelRouteLookMoreView.setOnClickListener(null);
    travelRouteLookMoreView = null;

    // Cleared last; any later unbind fails the check at the top.
    this.target = null;
  }
}
