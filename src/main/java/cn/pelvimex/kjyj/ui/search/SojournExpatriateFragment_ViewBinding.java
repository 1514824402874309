/*
 * Looks up eleven views of a SojournExpatriateFragment by resource ID in the given root view and
 * stores each in the matching field of that fragment, then clears all of them again in unbind. The
 * constructor must run against a root view that already holds these IDs. Each instance may be
 * unbound only once, since a second call finds no target and throws.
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

public class SojournExpatriateFragment_ViewBinding<T extends SojournExpatriateFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public SojournExpatriateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the quoted field, if the ID is absent from source
    // or the view is not of the given class, so a layout change fails here rather than as a later
    // null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cityHotRec = Utils.findRequiredViewAsType(source, R.id.city_hot_rec, "field 'cityHotRec'", RecyclerView.class);
    target.travlLineMore = Utils.findRequiredViewAsType(source, R.id.travl_line_more, "field 'travlLineMore'", TextView.class);
    target.travlLineRec = Utils.findRequiredViewAsType(source, R.id.travl_line_rec, "field 'travlLineRec'", RecyclerView.class);
    target.travlLifeMore = Utils.findRequiredViewAsType(source, R.id.travl_life_more, "field 'travlLifeMore'", TextView.class);
    target.travlLifeRec = Utils.findRequiredViewAsType(source, R.id.travl_life_rec, "field 'travlLifeRec'", RecyclerView.class);
    target.goldCardImg = Utils.findRequiredViewAsType(source, R.id.gold_card_img, "field 'goldCardImg'", ImageView.class);
    target.threeHotelRec = Utils.findRequiredViewAsType(source, R.id.three_hotel_rec, "field 'threeHotelRec'", RecyclerView.class);
    target.specialLineRt = Utils.findRequiredViewAsType(source, R.id.special_line_rt, "field 'specialLineRt'", RelativeLayout.class);
    target.lifeRt = Utils.findRequiredViewAsType(source, R.id.life_rt, "field 'lifeRt'", RelativeLayout.class);
    target.threeRt = Utils.findRequiredViewAsType(source, R.id.three_rt, "field 'threeRt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.cityHotRec = null;
    target.travlLineMore = null;
    target.travlLineRec = null;
    target.travlLifeMore = null;
    target.travlLifeRec = null;
    target.goldCardImg = null;
    target.threeHotelRec = null;
    target.specialLineRt = null;
    target.lifeRt = null;
    target.threeRt = null;

    // Dropping the reference releases the fragment and makes any further unbind throw at the check
    // above.
    this.target = null;
  }
}
