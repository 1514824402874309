/*
 * Connects ConnectPersonMsgActivity's annotated view fields to the views in its layout and routes
 * save and back clicks to onConnectPersonMsgClicked. The constructor looks up each required view
 * by id and casts it to its field type; unbind clears all of that again. unbind can be called only
 * once.
 */
package cn.pelvimex.kjyj.ui.profile.addconnectperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class ConnectPersonMsgActivity_ViewBinding<T extends ConnectPersonMsgActivity> implements Unbinder {
  protected T target;

  /**
   * The save and back views are kept so that unbind can remove their click listeners.
   */
  private View saveView;

  private View backView;

  @UiThread
  public ConnectPersonMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onConnectPersonMsgClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on save does not
    // normally call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectPersonMsgClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcardEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.cfNumber = Utils.findRequiredViewAsType(source, R.id.cf_number, "field 'cfNumber'", EditText.class);
    target.tiName = Utils.findRequiredViewAsType(source, R.id.ti_name, "field 'tiName'", TextView.class);
    target.abroadMsg = Utils.findRequiredViewAsType(source, R.id.abroad_msg, "field 'abroadMsg'", LinearLayout.class);
    // Back has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onConnectPersonMsgClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectPersonMsgClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.save = null;
    target.nameEt = null;
    target.idcardEt = null;
    target.mobileEt = null;
    target.cfNumber = null;
    target.tiName = null;
    target.abroadMsg = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
