/*
 * Connects ProfilePayPasswordActivity's two view fields to their views and clears them again. The
 * constructor looks up the header and the grid by id and type, failing with the field name if
 * either is missing. unbind sets both fields and the target to null, and a second call throws
 * IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jungly.gridpasswordview.GridPasswordView;

public class ProfilePayPasswordActivity_ViewBinding<T extends ProfilePayPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfilePayPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'gridPasswordView'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.gridPasswordView = null;

    this.target = null;
  }
}
