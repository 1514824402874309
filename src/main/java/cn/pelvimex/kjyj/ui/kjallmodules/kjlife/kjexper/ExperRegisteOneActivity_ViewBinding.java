/*
 * Wires the views of the first registration step into the fields of an ExperRegisteOneActivity. It
 * routes clicks on the register button and on the back view to the activity's
 * onExperRegisteOneClicked handler. The constructor looks up every view by id in the given source
 * view and stores each one in the target. unbind later nulls those fields and detaches the click
 * listeners, so it must come after construction and can succeed only once.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

public class ExperRegisteOneActivity_ViewBinding<T extends ExperRegisteOneActivity> implements Unbinder {
    protected T target;
    /**
     * The two click sources are kept here so unbind can remove their listeners; the back view is
     * bound only for its click and has no field on the target.
     */
    private View experRegistBtnView;
    private View backView;

    @UiThread
    public ExperRegisteOneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.experShare = Utils.findRequiredViewAsType(source, R.id.exper_share, "field 'experShare'", ImageView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.cardEt = Utils.findRequiredViewAsType(source, R.id.card_et, "field 'cardEt'", EditText.class);
        target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.invite_code_et, "field 'inviteCodeEt'", EditText.class);
        target.recDate = Utils.findRequiredViewAsType(source, R.id.rec_date, "field 'recDate'", RecyclerView.class);
        // findRequiredView throws IllegalStateException with this description if the id is absent,
        // and castView then throws if the view is not a TextView; findRequiredViewAsType above
        // does both steps in one call.
        View view = Utils.findRequiredView(source, R.id.exper_regist_btn, "field 'experRegistBtn' and method 'onExperRegisteOneClicked'");
        target.experRegistBtn = Utils.castView(view, R.id.exper_regist_btn, "field 'experRegistBtn'", TextView.class);
        experRegistBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExperRegisteOneClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onExperRegisteOneClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExperRegisteOneClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.experShare = null;
        target.nameEt = null;
        target.phoneEt = null;
        target.cardEt = null;
        target.inviteCodeEt = null;
        target.recDate = null;
        target.experRegistBtn = null;

        experRegistBtnView.setOnClickListener(null);
        experRegistBtnView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
