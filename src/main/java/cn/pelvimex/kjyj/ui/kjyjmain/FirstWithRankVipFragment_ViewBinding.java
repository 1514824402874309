/*
 * Binds the home fragment's banner, refresh layout, lists and sections to its fields and routes
 * three clickable views to the single handler onFirstWithRankVipClicked. The constructor fills the
 * fields from the inflated source view. The three private View fields exist only so unbind can
 * detach their listeners. unbind clears every field, removes the listeners and nulls the target,
 * so it can run once per binding.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FirstWithRankVipFragment_ViewBinding<T extends FirstWithRankVipFragment> implements Unbinder {
  /**
   * Acts as the live-binding flag: unbind throws once this is null.
   */
  protected T target;

  private View searchLnView;

  private View imgTravelView;

  private View sojournLookMoreView;

  @UiThread
  public FirstWithRankVipFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.firstTopBanner = Utils.findRequiredViewAsType(source, R.id.first_top_banner, "field 'firstTopBanner'", ConvenientBanner.class);
    // search_ln is both a field and a click target. It is found once as a plain View, cast to
    // LinearLayout for the field, and kept as the raw View for unbinding; the quoted text names
    // both uses in the exception thrown if the view is missing.
    View view = Utils.findRequiredView(source, R.id.search_ln, "field 'searchLn' and method 'onFirstWithRankVipClicked'");
    target.searchLn = Utils.castView(view, R.id.search_ln, "field 'searchLn'", LinearLayout.class);
    searchLnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstWithRankVipClicked(p0);
      }
    });
    target.labelRec = Utils.findRequiredViewAsType(source, R.id.label_rec, "field 'labelRec'", RecyclerView.class);
    target.entireGlobeImg = Utils.findRequiredViewAsType(source, R.id.entire_globe_img, "field 'entireGlobeImg'", ImageView.class);
    // The local variable view is reused for each clickable view. img_travel follows the same find,
    // cast and keep steps as search_ln.
    view = Utils.findRequiredView(source, R.id.img_travel, "field 'imgTravel' and method 'onFirstWithRankVipClicked'");
    target.imgTravel = Utils.castView(view, R.id.img_travel, "field 'imgTravel'", ImageView.class);
    imgTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstWithRankVipClicked(p0);
      }
    });
    target.travelRec = Utils.findRequiredViewAsType(source, R.id.travel_rec, "field 'travelRec'", RecyclerView.class);
    target.lnTravelCanHide = Utils.findRequiredViewAsType(source, R.id.ln_travel_can_hide, "field 'lnTravelCanHide'", LinearLayout.class);
    target.recNewFirstGoods = Utils.findRequiredViewAsType(source, R.id.rec_new_first_goods, "field 'recNewFirstGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recSojourn = Utils.findRequiredViewAsType(source, R.id.rec_sojourn, "field 'recSojourn'", RecyclerView.class);
    target.lnSojourn = Utils.findRequiredViewAsType(source, R.id.ln_sojourn, "field 'lnSojourn'", LinearLayout.class);
    // sojourn_look_more has no field in the fragment, so only the raw View is kept and only a
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.sojourn_look_more, "method 'onFirstWithRankVipClicked'");
    sojournLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstWithRankVipClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstTopBanner = null;
    target.searchLn = null;
    target.labelRec = null;
    target.entireGlobeImg = null;
    target.imgTravel = null;
    target.travelRec = null;
    target.lnTravelCanHide = null;
    target.recNewFirstGoods = null;
    target.refreshLayout = null;
    target.recSojourn = null;
    target.lnSojourn = null;

    // Each of the three anonymous listeners captures the fragment, so all three must be removed to
    // release that reference.
    searchLnView.setOnClickListener(null);
    searchLnView = null;
    imgTravelView.setOnClickListener(null);
    imgTravelView = null;
    sojournLookMoreView.setOnClickListener(null);
    sojournLookMoreView = null;

    this.target = null;
  }
}
