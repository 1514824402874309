/*
 * Binds the travel-person edit screen's views into the target activity's fields and sends clicks
 * on five views to one handler, onConnectPersonMsgClicked, which has to tell them apart by the
 * view it receives. The constructor finds each view in source, casts it where a typed field
 * receives it, keeps each clickable view in a private field and gives it a debouncing click
 * listener. unbind undoes this: it nulls the target's fields, removes each listener and drops the
 * target. unbind works once per binding, because a second call finds target null and throws.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class TravelPersonMsgEditActivity_ViewBinding<T extends TravelPersonMsgEditActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; back and add_new_card_type
   * have no field on the target, so these references are the only way to reach them.
   */
  private View view2131821026;

  private View view2131821961;

  private View view2131821962;

  private View view2131820852;

  private View view2131821963;

  @UiThread
  public TravelPersonMsgEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onConnectPersonMsgClicked'");
    // castView fails with a message naming 'save' if the found view is not a TextView.
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view2131821026 = view;
    // The debouncing listener ignores a click that comes too soon after a previous one, so a quick
    // double tap on save does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectPersonMsgClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.tiName = Utils.findRequiredViewAsType(source, R.id.ti_name, "field 'tiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.adult_choose, "field 'adultChoose' and method 'onConnectPersonMsgClicked'");
    target.adultChoose = Utils.castView(view, R.id.adult_choose, "field 'adultChoose'", TextView.class);
    view2131821961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectPersonMsgClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.children_choose, "field 'childrenChoose' and method 'onConnectPersonMsgClicked'");
    target.childrenChoose = Utils.castView(view, R.id.children_choose, "field 'childrenChoose'", TextView.class);
    view2131821962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectPersonMsgClicked(p0);
      }
    });
    target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcardEt'", EditText.class);
    target.passportEt = Utils.findRequiredViewAsType(source, R.id.passport_et, "field 'passportEt'", EditText.class);
    target.passportRt = Utils.findRequiredViewAsType(source, R.id.passport_rt, "field 'passportRt'", RelativeLayout.class);
    target.gangaoNumberEt = Utils.findRequiredViewAsType(source, R.id.gangao_number_et, "field 'gangaoNumberEt'", EditText.class);
    target.gangaoRt = Utils.findRequiredViewAsType(source, R.id.gangao_rt, "field 'gangaoRt'", RelativeLayout.class);
    target.taiwanNumberEt = Utils.findRequiredViewAsType(source, R.id.taiwan_number_et, "field 'taiwanNumberEt'", EditText.class);
    target.taiwanRt = Utils.findRequiredViewAsType(source, R.id.taiwan_rt, "field 'taiwanRt'", RelativeLayout.class);
    // back is bound only for its click, so the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onConnectPersonMsgClicked'");
    view2131820852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectPersonMsgClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_card_type, "method 'onConnectPersonMsgClicked'");
    view2131821963 = view;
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
    // A binding that has already been unbound refuses a second call instead of acting on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.save = null;
    target.nameEt = null;
    target.mobileEt = null;
    target.tiName = null;
    target.adultChoose = null;
    target.childrenChoose = null;
    target.idcardEt = null;
    target.passportEt = null;
    target.passportRt = null;
    target.gangaoNumberEt = null;
    target.gangaoRt = null;
    target.taiwanNumberEt = null;
    target.taiwanRt = null;

    // Listeners are removed through the private references, which also cover the two views that
    // have no target field.
    view2131821026.setOnClickListener(null);
    view2131821026 = null;
    view2131821961.setOnClickListener(null);
    view2131821961 = null;
    view2131821962.setOnClickListener(null);
    view2131821962 = null;
    view2131820852.setOnClickListener(null);
    view2131820852 = null;
    view2131821963.setOnClickListener(null);
    view2131821963 = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
