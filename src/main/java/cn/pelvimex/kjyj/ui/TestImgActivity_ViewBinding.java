/*
 * ButterKnife binding that fills TestImgActivity's two RecyclerView fields from a root view and
 * clears them again in unbind.
 */
package cn.pelvimex.kjyj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class TestImgActivity_ViewBinding<T extends TestImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rec = null;
    target.banner = null;

    this.target = null;
  }
}
