/*
 * Connects KjLifeWebActivity to its layout. The constructor finds each required view in source by
 * id and assigns it to the activity's field. It routes clicks on back, dianzan_rt and zixun_rt to
 * onTravelWebClicked through debouncing listeners. unbind undoes this and may run only once,
 * because a second call throws.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.tencent.smtt.sdk.WebView;

/**
 * Holds the activity and the three clickable views so unbind can detach their listeners.
 */
public class KjLifeWebActivity_ViewBinding<T extends KjLifeWebActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View dianzanRtView;

  private View zixunRtView;

  @UiThread
  public KjLifeWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source, and the quoted description appears
    // in the error message.
    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onTravelWebClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener guards against rapid repeated taps before passing the view to
    // onTravelWebClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelWebClicked(p0);
      }
    });
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.wantSeeNums = Utils.findRequiredViewAsType(source, R.id.want_see_nums, "field 'wantSeeNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dianzan_rt, "field 'dianzanRt' and method 'onTravelWebClicked'");
    target.dianzanRt = Utils.castView(view, R.id.dianzan_rt, "field 'dianzanRt'", RelativeLayout.class);
    dianzanRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelWebClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_rt, "field 'zixunRt' and method 'onTravelWebClicked'");
    target.zixunRt = Utils.castView(view, R.id.zixun_rt, "field 'zixunRt'", RelativeLayout.class);
    zixunRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelWebClicked(p0);
      }
    });
    target.likeImg = Utils.findRequiredViewAsType(source, R.id.like_img, "field 'likeImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.web = null;
    target.wantSeeNums = null;
    target.dianzanRt = null;
    target.zixunRt = null;
    target.likeImg = null;
    target.title = null;

    // Listeners are removed so the kept views no longer hold the activity through these callbacks.
    backView.setOnClickListener(null);
    backView = null;
    dianzanRtView.setOnClickListener(null);
    dianzanRtView = null;
    zixunRtView.setOnClickListener(null);
    zixunRtView = null;

    this.target = null;
  }
}
