/*
 * Looks up the four views that AccountDetailFragment binds with @BindView and writes them into its
 * fields, then sets them back to null on unbind. Utils.findRequiredViewAsType throws if an id is
 * missing from the layout or its view has another type, naming the field in the message.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class AccountDetailFragment_ViewBinding<T extends AccountDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AccountDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyimt = Utils.findRequiredViewAsType(source, R.id.emptyimt, "field 'emptyimt'", ImageView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", LinearLayout.class);
    target.accountDetailRec = Utils.findRequiredViewAsType(source, R.id.account_detail_rec, "field 'accountDetailRec'", RecyclerView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyimt = null;
    target.emptylayout = null;
    target.accountDetailRec = null;
    target.hintText = null;

    this.target = null;
  }
}
