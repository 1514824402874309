/*
 * Connects a hotel detail activity's views to its fields and sends clicks on seven of them to its
 * onViewClicked, using Butter Knife's lookup helpers. The constructor finds each view by resource
 * id inside the source view, casts it to the field's type and stores it on the target. The
 * clickable views are also kept in private fields so their listeners can be removed later. unbind
 * reverses all of this and may succeed only once per binding.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;
import cn.pelvimex.kjyj.view.lookbigimg.ImageWatcher;

public class ChooseHotelDetailNewActivity_ViewBinding<T extends ChooseHotelDetailNewActivity> implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these private view fields exists only so unbind can detach the click listener after
   * the target's own fields have been nulled.
   */
  private View collectionIvView;

  private View mapTvView;

  private View hotelIntroduceView;

  private View userCommentsView;

  private View surroundingView;

  private View housePriceRankView;

  private View houseSelectView;

  @UiThread
  public ChooseHotelDetailNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bannerimg = Utils.findRequiredViewAsType(source, R.id.bannerimg, "field 'bannerimg'", ImageView.class);
    // The lookup and the cast are split because the plain View is needed for the listener and the
    // private field, while the cast result goes to the typed field.
    view = Utils.findRequiredView(source, R.id.collection_iv, "field 'collection_iv' and method 'onViewClicked'");
    target.collection_iv = Utils.castView(view, R.id.collection_iv, "field 'collection_iv'", ImageView.class);
    collectionIvView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so the activity has to
        // tell them apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.hotelname = Utils.findRequiredViewAsType(source, R.id.hotelname, "field 'hotelname'", TextView.class);
    target.hoteladr = Utils.findRequiredViewAsType(source, R.id.hoteladr, "field 'hoteladr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_tv, "field 'map_tv' and method 'onViewClicked'");
    target.map_tv = Utils.castView(view, R.id.map_tv, "field 'map_tv'", TextView.class);
    mapTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id; the lookup goes by R.id.choose_hotel_list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.choose_hotel_list, "field 'recyclerView'", SpecialListView.class);
    view = Utils.findRequiredView(source, R.id.hotel_introduce, "field 'hotel_introduce' and method 'onViewClicked'");
    target.hotel_introduce = Utils.castView(view, R.id.hotel_introduce, "field 'hotel_introduce'", TextView.class);
    hotelIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_comments, "field 'user_comments' and method 'onViewClicked'");
    target.user_comments = Utils.castView(view, R.id.user_comments, "field 'user_comments'", TextView.class);
    userCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.surrounding, "field 'surrounding' and method 'onViewClicked'");
    target.surrounding = Utils.castView(view, R.id.surrounding, "field 'surrounding'", TextView.class);
    surroundingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_price_rank, "field 'house_price_rank' and method 'onViewClicked'");
    target.house_price_rank = Utils.castView(view, R.id.house_price_rank, "field 'house_price_rank'", TextView.class);
    housePriceRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_select, "field 'house_select' and method 'onViewClicked'");
    target.house_select = Utils.castView(view, R.id.house_select, "field 'house_select'", TextView.class);
    houseSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last views get no click handler, so no private reference is kept for them.
    target.notice_list = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'notice_list'", SpecialListView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.imgWatch = Utils.findRequiredViewAsType(source, R.id.img_watch, "field 'imgWatch'", ImageWatcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.bannerimg = null;
    target.collection_iv = null;
    target.hotelname = null;
    target.hoteladr = null;
    target.map_tv = null;
    target.recyclerView = null;
    target.hotel_introduce = null;
    target.user_comments = null;
    target.surrounding = null;
    target.house_price_rank = null;
    target.house_select = null;
    target.notice_list = null;
    target.headerView = null;
    target.imgWatch = null;

    // Removing each listener drops the anonymous listener's reference to target, so a detached
    // view can no longer reach the activity.
    collectionIvView.setOnClickListener(null);
    collectionIvView = null;
    mapTvView.setOnClickListener(null);
    mapTvView = null;
    hotelIntroduceView.setOnClickListener(null);
    hotelIntroduceView = null;
    userCommentsView.setOnClickListener(null);
    userCommentsView = null;
    surroundingView.setOnClickListener(null);
    surroundingView = null;
    housePriceRankView.setOnClickListener(null);
    housePriceRankView = null;
    houseSelectView.setOnClickListener(null);
    houseSelectView = null;

    // Cleared last, so that any later call to unbind hits the guard above.
    this.target = null;
  }
}
