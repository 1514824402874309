/*
 * Connects the activity's annotated fields to views found by id in the given source view, and
 * wires the save button to onSaveClicked; unbind reverses all of it. Each lookup is required, so a
 * layout missing any of these ids fails during binding instead of leaving a null field.
 */
package cn.pelvimex.kjyj.ui.activity;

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
import cn.pelvimex.kjyj.view.HeaderView;

public class TriperPersonalMsgActivity_ViewBinding<T extends TriperPersonalMsgActivity> implements Unbinder {
  /**
   * Held until unbind, which also uses it to detect a second call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the save button.
   */
  private View saveTriperMsgView;

  @UiThread
  public TriperPersonalMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcardEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.ftNamePinying = Utils.findRequiredViewAsType(source, R.id.ft_name_pinying, "field 'ftNamePinying'", EditText.class);
    target.namePinying = Utils.findRequiredViewAsType(source, R.id.name_pinying, "field 'namePinying'", EditText.class);
    target.cfNumber = Utils.findRequiredViewAsType(source, R.id.cf_number, "field 'cfNumber'", EditText.class);
    target.chooseSex = Utils.findRequiredViewAsType(source, R.id.choose_sex, "field 'chooseSex'", TextView.class);
    target.chooseBornDate = Utils.findRequiredViewAsType(source, R.id.choose_born_date, "field 'chooseBornDate'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.save_triper_msg, "field 'saveTriperMsg' and method 'onSaveClicked'");
    target.saveTriperMsg = Utils.castView(view, R.id.save_triper_msg, "field 'saveTriperMsg'", TextView.class);
    saveTriperMsgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which limits duplicate save
    // requests from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.abroadMsg = Utils.findRequiredViewAsType(source, R.id.abroad_msg, "field 'abroadMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.nameEt = null;
    target.idcardEt = null;
    target.mobileEt = null;
    target.ftNamePinying = null;
    target.namePinying = null;
    target.cfNumber = null;
    target.chooseSex = null;
    target.chooseBornDate = null;
    target.saveTriperMsg = null;
    target.abroadMsg = null;

    // Clearing the listener drops the click handler's reference to the activity.
    saveTriperMsgView.setOnClickListener(null);
    saveTriperMsgView = null;

    this.target = null;
  }
}
