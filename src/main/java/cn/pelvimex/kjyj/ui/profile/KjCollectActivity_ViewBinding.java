/*
 * Binds KjCollectActivity's swipe list and three empty-state views by id, and sends debounced
 * clicks on the back view to onKjCollectClicked. unbind clears those fields, detaches the back
 * listener and then drops the target.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class KjCollectActivity_ViewBinding<T extends KjCollectActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the back click listener.
   */
  private View view2131820852;

  @UiThread
  public KjCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or its view has another type, so a layout change
    // without a matching field fails as soon as binding runs.
    target.swipeRec = Utils.findRequiredViewAsType(source, R.id.swipe_rec, "field 'swipeRec'", SwipeRecyclerView.class);
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onKjCollectClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjCollectClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call nulls the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRec = null;
    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;

    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
