/*
 * Connects MyInfoActivity's fields to views found under the given source view, and wires clicks:
 * the avatar and save views call onViewClicked, and back calls onMyInfoClicked. Every lookup is
 * required, so a missing id or a view of the wrong type fails with the quoted field or method
 * description. unbind undoes this: it nulls the fields, removes the three click listeners, and
 * clears target, so calling it a second time throws IllegalStateException.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind uses it to detect a repeated call.
   */
  protected T target;

  /**
   * These view references are kept only so that unbind can remove the click listeners they carry.
   */
  private View avatarIvView;

  private View saveView;

  private View backView;

  @UiThread
  public MyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onViewClicked'");
    target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    avatarIvView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on the avatar runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.malebutoon = Utils.findRequiredViewAsType(source, R.id.malebutoon, "field 'malebutoon'", RadioButton.class);
    target.femalebutoon = Utils.findRequiredViewAsType(source, R.id.femalebutoon, "field 'femalebutoon'", RadioButton.class);
    target.adrTv = Utils.findRequiredViewAsType(source, R.id.adr_tv, "field 'adrTv'", EditText.class);
    target.adrTextView = Utils.findRequiredViewAsType(source, R.id.adr_text, "field 'adrTextView'", TextView.class);
    target.adrdetailTv = Utils.findRequiredViewAsType(source, R.id.adrdetail_tv, "field 'adrdetailTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutContent is bound as a plain View, so it needs no cast.
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    // The back view has no field on the activity; backView is its only reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onMyInfoClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyInfoClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check and throws, because target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarIv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.malebutoon = null;
    target.femalebutoon = null;
    target.adrTv = null;
    target.adrTextView = null;
    target.adrdetailTv = null;
    target.save = null;
    target.layoutContent = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
