/*
 * Binds the views of an add-or-edit address screen to fields of an AddOrEditAdrActivity and routes
 * clicks on six of them to that activity's single onAddOrEditClicked handler, which tells them
 * apart by view id. The constructor does all the lookups and listener wiring against a root view,
 * and unbind undoes it. Unbind must be called at most once per instance: a second call finds
 * target cleared and throws.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

/**
 * Generic over subclasses of AddOrEditAdrActivity so the same binding can fill fields declared on
 * the base activity.
 */
public class AddOrEditAdrActivity_ViewBinding<T extends AddOrEditAdrActivity> implements Unbinder {
  protected T target;

  /**
   * Each View field keeps a clicked view only so unbind can detach its listener; the target's own
   * fields are nulled separately.
   */
  private View saveAdrView;

  private View readSymPersonBtnView;

  private View chooseAdrView;

  private View adrMessageswitchView;

  private View deleteAdrView;

  private View backView;

  @UiThread
  public AddOrEditAdrActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.save_adr, "field 'saveAdr' and method 'onAddOrEditClicked'");
    target.saveAdr = Utils.castView(view, R.id.save_adr, "field 'saveAdr'", TextView.class);
    saveAdrView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one is handled, so
    // a double tap on save triggers onAddOrEditClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrEditClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_sym_person_btn, "field 'readSymPersonBtn' and method 'onAddOrEditClicked'");
    target.readSymPersonBtn = Utils.castView(view, R.id.read_sym_person_btn, "field 'readSymPersonBtn'", ImageView.class);
    readSymPersonBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrEditClicked(p0);
      }
    });
    // Text inputs get a field but no listener, so they use findRequiredViewAsType in one step.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chooseAdr, "field 'chooseAdr' and method 'onAddOrEditClicked'");
    target.chooseAdr = Utils.castView(view, R.id.chooseAdr, "field 'chooseAdr'", TextView.class);
    chooseAdrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrEditClicked(p0);
      }
    });
    target.inputDetailAdr = Utils.findRequiredViewAsType(source, R.id.input_detail_adr, "field 'inputDetailAdr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.adr_messageswitch, "field 'adrMessageswitch' and method 'onAddOrEditClicked'");
    target.adrMessageswitch = Utils.castView(view, R.id.adr_messageswitch, "field 'adrMessageswitch'", ImageView.class);
    adrMessageswitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrEditClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_adr, "field 'deleteAdr' and method 'onAddOrEditClicked'");
    target.deleteAdr = Utils.castView(view, R.id.delete_adr, "field 'deleteAdr'", TextView.class);
    deleteAdrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrEditClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back view has no field on the target, only the click handler, so it is stored here and
    // nowhere else.
    view = Utils.findRequiredView(source, R.id.back, "method 'onAddOrEditClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrEditClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the "still bound" flag, so a repeated unbind fails here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from holding views after it is torn down.
    target.saveAdr = null;
    target.readSymPersonBtn = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.chooseAdr = null;
    target.inputDetailAdr = null;
    target.adrMessageswitch = null;
    target.deleteAdr = null;
    target.title = null;

    // Each anonymous listener captures target, so it is removed from its view before the reference
    // is dropped.
    saveAdrView.setOnClickListener(null);
    saveAdrView = null;
    readSymPersonBtnView.setOnClickListener(null);
    readSymPersonBtnView = null;
    chooseAdrView.setOnClickListener(null);
    chooseAdrView = null;
    adrMessageswitchView.setOnClickListener(null);
    adrMessageswitchView = null;
    deleteAdrView.setOnClickListener(null);
    deleteAdrView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last so the guard above rejects any later unbind.
    this.target = null;
  }
}
