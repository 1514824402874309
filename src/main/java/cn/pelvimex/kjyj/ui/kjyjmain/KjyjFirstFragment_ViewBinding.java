/*
 * Looks up views by resource ID in a fragment's inflated view tree, stores them in fourteen of the
 * fragment's fields, and sends clicks on five of them to the fragment's onFirstMoreClicked. The
 * constructor does all of the binding in one pass, and unbind undoes it. unbind may be called only
 * once; after that this instance is spent. The five clickable views are also kept here, so their
 * listeners can still be removed after the fragment's own references have been nulled.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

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

public class KjyjFirstFragment_ViewBinding<T extends KjyjFirstFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener. Each of the next four fields does the
   * same for its own view.
   */
  private View searchLnView;

  private View liveLookMoreView;

  private View travelRouteLookMoreView;

  private View travelSpecialityLookMoreView;

  private View advertisementImgView;

  /**
   * Must run on the main thread. Every lookup is required: a missing ID or a view of another type
   * throws IllegalStateException, and the quoted description goes into the message. A failure
   * partway leaves earlier fields set and earlier listeners attached, and no binding is returned.
   */
  @UiThread
  public KjyjFirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is first fetched as a plain View because the same object is both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.search_ln, "field 'searchLn' and method 'onFirstMoreClicked'");
    target.searchLn = Utils.castView(view, R.id.search_ln, "field 'searchLn'", LinearLayout.class);
    searchLnView = view;
    // The listener captures target, so this view keeps the fragment reachable until unbind removes
    // it. Debouncing drops a repeat click that arrives before the previous one has been released
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_look_more, "field 'liveLookMore' and method 'onFirstMoreClicked'");
    target.liveLookMore = Utils.castView(view, R.id.live_look_more, "field 'liveLookMore'", TextView.class);
    liveLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstMoreClicked(p0);
      }
    });
    // Views that need no click handling are found and cast in a single call.
    target.recLife = Utils.findRequiredViewAsType(source, R.id.rec_life, "field 'recLife'", RecyclerView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    target.totelNum = Utils.findRequiredViewAsType(source, R.id.totel_num, "field 'totelNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.travel_route_look_more, "field 'travelRouteLookMore' and method 'onFirstMoreClicked'");
    target.travelRouteLookMore = Utils.castView(view, R.id.travel_route_look_more, "field 'travelRouteLookMore'", TextView.class);
    travelRouteLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstMoreClicked(p0);
      }
    });
    target.recTravelRoute = Utils.findRequiredViewAsType(source, R.id.rec_travel_route, "field 'recTravelRoute'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.travel_speciality_look_more, "field 'travelSpecialityLookMore' and method 'onFirstMoreClicked'");
    target.travelSpecialityLookMore = Utils.castView(view, R.id.travel_speciality_look_more, "field 'travelSpecialityLookMore'", TextView.class);
    travelSpecialityLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstMoreClicked(p0);
      }
    });
    target.recTravelSpeciality = Utils.findRequiredViewAsType(source, R.id.rec_travel_speciality, "field 'recTravelSpeciality'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The advertisement image shares one handler with the "look more" links. The clicked view
    // passed to onFirstMoreClicked is therefore the only thing that tells these sources apart.
    view = Utils.findRequiredView(source, R.id.advertisement_img, "field 'advertisementImg' and method 'onFirstMoreClicked'");
    target.advertisementImg = Utils.castView(view, R.id.advertisement_img, "field 'advertisementImg'", ImageView.class);
    advertisementImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstMoreClicked(p0);
      }
    });
    target.advertisementLn = Utils.findRequiredViewAsType(source, R.id.advertisement_ln, "field 'advertisementLn'", LinearLayout.class);
    target.travelSpecialityImg = Utils.findRequiredViewAsType(source, R.id.travel_speciality_img, "field 'travelSpecialityImg'", ImageView.class);
    target.travelSpecialityName = Utils.findRequiredViewAsType(source, R.id.travel_speciality_name, "field 'travelSpecialityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchLn = null;
    target.liveLookMore = null;
    target.recLife = null;
    target.currentNum = null;
    target.totelNum = null;
    target.travelRouteLookMore = null;
    target.recTravelRoute = null;
    target.travelSpecialityLookMore = null;
    target.recTravelSpeciality = null;
    target.refreshLayout = null;
    target.advertisementImg = null;
    target.advertisementLn = null;
    target.travelSpecialityImg = null;
    target.travelSpecialityName = null;

    // Clearing each listener drops the view's reference to an anonymous listener that holds
    // target. The private copies are used because the fragment's fields were nulled above.
    searchLnView.setOnClickListener(null);
    searchLnView = null;
    liveLookMoreView.setOnClickListener(null);
    liveLookMoreView = null;
    travelRouteLookMoreView.setOnClickListener(null);
    travelRouteLookMoreView = null;
    travelSpecialityLookMoreView.setOnClickListener(null);
    travelSpecialityLookMoreView = null;
    advertisementImgView.setOnClickListener(null);
    advertisementImgView = null;

    // Cleared last; from here on, any further call fails the check at the top.
    this.target = null;
  }
}
