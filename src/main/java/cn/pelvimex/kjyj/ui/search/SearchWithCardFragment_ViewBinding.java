/*
 * Fills each @BindView field of a SearchWithCardFragment from a source view and clears them again.
 * The constructor looks up every id with Utils.findRequiredViewAsType, which fails when a view is
 * absent or of another type, so the layout must contain all nine ids. unbind nulls the same fields
 * and drops the target; a second unbind throws IllegalStateException, and the fragment calls it
 * once from onDestroyView.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchWithCardFragment_ViewBinding<T extends SearchWithCardFragment> implements Unbinder {
  /**
   * This field is null after unbind, and the null check in unbind relies on that.
   */
  protected T target;

  @UiThread
  public SearchWithCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.searchRec = Utils.findRequiredViewAsType(source, R.id.search_rec, "field 'searchRec'", RecyclerView.class);
    target.hotRec = Utils.findRequiredViewAsType(source, R.id.hot_rec, "field 'hotRec'", RecyclerView.class);
    target.travlSpecialRec = Utils.findRequiredViewAsType(source, R.id.travl_special_rec, "field 'travlSpecialRec'", RecyclerView.class);
    target.goldCardMore = Utils.findRequiredViewAsType(source, R.id.gold_card_more, "field 'goldCardMore'", TextView.class);
    target.goldCardRt = Utils.findRequiredViewAsType(source, R.id.gold_card_rt, "field 'goldCardRt'", RelativeLayout.class);
    target.threeHotelRec = Utils.findRequiredViewAsType(source, R.id.three_hotel_rec, "field 'threeHotelRec'", RecyclerView.class);
    target.goldCardImg = Utils.findRequiredViewAsType(source, R.id.gold_card_img, "field 'goldCardImg'", ImageView.class);
    target.travlSpecialMore = Utils.findRequiredViewAsType(source, R.id.travl_special_more, "field 'travlSpecialMore'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchRec = null;
    target.hotRec = null;
    target.travlSpecialRec = null;
    target.goldCardMore = null;
    target.goldCardRt = null;
    target.threeHotelRec = null;
    target.goldCardImg = null;
    target.travlSpecialMore = null;
    target.refreshLayout = null;

    // Clearing target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
