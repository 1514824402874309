/*
 * Connects KjFeedBackActivity's bound fields and click handler to views found in the source
 * layout, and undoes the wiring in unbind. The constructor looks up each required view, assigns it
 * to the target, and gives each of the four clickable views a DebouncingOnClickListener that
 * forwards to onKjFeedBackClicked. Each of those views is also kept in a field of its own. unbind
 * clears the target's fields and those listeners, and can succeed only once.
 */
package cn.pelvimex.kjyj.ui.profile;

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

public class KjFeedBackActivity_ViewBinding<T extends KjFeedBackActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each view field below holds one clickable view, so unbind can remove its listener later.
   */
  private View view2131820852;

  private View view2131821458;

  private View view2131821460;

  private View view2131821459;

  @UiThread
  public KjFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing or has the
    // wrong type.
    target.recFeedBack = Utils.findRequiredViewAsType(source, R.id.rec_feed_back, "field 'recFeedBack'", RecyclerView.class);
    // btn_phone is both a field and a click source, so it is found once, then cast and wired.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onKjFeedBackClicked'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", ImageView.class);
    view2131821458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjFeedBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onKjFeedBackClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    view2131821459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjFeedBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_write, "field 'tvUserWrite' and method 'onKjFeedBackClicked'");
    target.tvUserWrite = Utils.castView(view, R.id.tv_user_write, "field 'tvUserWrite'", TextView.class);
    view2131821460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjFeedBackClicked(p0);
      }
    });
    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptytext = Utils.findRequiredViewAsType(source, R.id.emptytext, "field 'emptytext'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // back is bound only for its click, so no field on the target is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onKjFeedBackClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKjFeedBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of running into null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recFeedBack = null;
    target.btnPhone = null;
    target.btnSend = null;
    target.tvUserWrite = null;
    target.emptyimt = null;
    target.emptytext = null;
    target.emptylayout = null;
    target.refreshLayout = null;

    // Removing each listener drops the listener's reference to the target activity.
    view2131821458.setOnClickListener(null);
    view2131821458 = null;
    view2131821459.setOnClickListener(null);
    view2131821459 = null;
    view2131821460.setOnClickListener(null);
    view2131821460 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;

    this.target = null;
  }
}
