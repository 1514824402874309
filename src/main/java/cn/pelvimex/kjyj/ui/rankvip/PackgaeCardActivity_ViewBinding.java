/*
 * Connects PackgaeCardActivity's annotated view fields and its back-button handler to the views of
 * an inflated layout, and undoes that wiring on unbind. The constructor looks up each view by id
 * and assigns it to the target. unbind nulls the same fields, removes the click listener, and may
 * be called only once.
 */
package cn.pelvimex.kjyj.ui.rankvip;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class PackgaeCardActivity_ViewBinding<T extends PackgaeCardActivity> implements Unbinder {
  /**
   * Held until unbind, which uses a null value here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the back view.
   */
  private View view2131820852;

  @UiThread
  public PackgaeCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view has a
    // different type, so the layout must contain all nine views.
    target.profileHeadImg = Utils.findRequiredViewAsType(source, R.id.profile_head_img, "field 'profileHeadImg'", CircleImageView.class);
    target.tvPackcardUserName = Utils.findRequiredViewAsType(source, R.id.tv_packcard_user_name, "field 'tvPackcardUserName'", TextView.class);
    target.tvPackcardNum = Utils.findRequiredViewAsType(source, R.id.tv_packcard_num, "field 'tvPackcardNum'", TextView.class);
    target.recPackcard = Utils.findRequiredViewAsType(source, R.id.rec_packcard, "field 'recPackcard'", RecyclerView.class);
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lnUserBaseMsg = Utils.findRequiredViewAsType(source, R.id.ln_user_base_msg, "field 'lnUserBaseMsg'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onPackgaeCardClicked'");
    view2131820852 = view;
    // The debouncing listener ignores further clicks until the pending one has been dispatched, so
    // rapid taps on back reach onPackgaeCardClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onPackgaeCardClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profileHeadImg = null;
    target.tvPackcardUserName = null;
    target.tvPackcardNum = null;
    target.recPackcard = null;
    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.refreshLayout = null;
    target.lnUserBaseMsg = null;

    // Removing the listener drops the listener's reference to target, so the back view no longer
    // keeps the activity reachable.
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
