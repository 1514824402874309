/*
 * Connects TravleBannerCardDetailActivity's @BindView fields to their views. The constructor looks
 * up each id in source, casts the view to the field's type and stores it in the activity, and
 * unbind sets every one of those fields and target back to null. Construction and unbind are meant
 * to pair once: a second unbind finds target null and throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import me.codeboy.android.aligntextview.AlignTextView;

public class TravleBannerCardDetailActivity_ViewBinding<T extends TravleBannerCardDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it stays non-null from construction until unbind.
   */
  protected T target;

  /**
   * findRequiredViewAsType fails when the id is absent from source or the view is not of the given
   * class, and the quoted field name is used in that failure's message. Each lookup is
   * independent, so their order does not matter.
   */
  @UiThread
  public TravleBannerCardDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backRt = Utils.findRequiredViewAsType(source, R.id.back_rt, "field 'backRt'", RelativeLayout.class);
    target.cityDescripe = Utils.findRequiredViewAsType(source, R.id.city_descripe, "field 'cityDescripe'", AlignTextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.travelSpecialRec1 = Utils.findRequiredViewAsType(source, R.id.travel_special_rec1, "field 'travelSpecialRec1'", RecyclerView.class);
    target.threeHotelRec1 = Utils.findRequiredViewAsType(source, R.id.three_hotel_rec1, "field 'threeHotelRec1'", RecyclerView.class);
    target.cityNameEnglish = Utils.findRequiredViewAsType(source, R.id.city_name_english, "field 'cityNameEnglish'", TextView.class);
    target.goneGroup1 = Utils.findRequiredViewAsType(source, R.id.goneGroup1, "field 'goneGroup1'", LinearLayout.class);
    target.goneGroup2 = Utils.findRequiredViewAsType(source, R.id.goneGroup2, "field 'goneGroup2'", LinearLayout.class);
    target.specialRt = Utils.findRequiredViewAsType(source, R.id.special_rt, "field 'specialRt'", RelativeLayout.class);
    target.threeRt = Utils.findRequiredViewAsType(source, R.id.three_rt, "field 'threeRt'", RelativeLayout.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", TextView.class);
    target.space1 = Utils.findRequiredViewAsType(source, R.id.space1, "field 'space1'", TextView.class);
    target.titleA = Utils.findRequiredViewAsType(source, R.id.title_a, "field 'titleA'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.touchLn = Utils.findRequiredViewAsType(source, R.id.touch_ln, "field 'touchLn'", LinearLayout.class);
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt, "field 'rt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRt = null;
    target.cityDescripe = null;
    target.cityName = null;
    target.travelSpecialRec1 = null;
    target.threeHotelRec1 = null;
    target.cityNameEnglish = null;
    target.goneGroup1 = null;
    target.goneGroup2 = null;
    target.specialRt = null;
    target.threeRt = null;
    target.space = null;
    target.space1 = null;
    target.titleA = null;
    target.title1 = null;
    target.touchLn = null;
    target.rt = null;

    // Nulling target last is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
