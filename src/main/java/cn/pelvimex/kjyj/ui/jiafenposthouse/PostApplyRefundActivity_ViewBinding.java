/*
 * Butter Knife binding for PostApplyRefundActivity. The constructor looks up four views in the
 * source view, stores them in the activity's fields, and routes clicks on the back, phone and
 * submit views to onPostApplyRefundClicked. unbind reverses this and may run only once per
 * binding.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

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

public class PostApplyRefundActivity_ViewBinding<T extends PostApplyRefundActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners; reasonEdit has no listener and so no matching
     * field.
     */
    private View backView;
    private View callPhoneImgView;
    private View btnRefundCommitView;

    @UiThread
    public PostApplyRefundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onPostApplyRefundClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that arrives before the earlier click has been
        // released, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostApplyRefundClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.call_phone_img, "field 'callPhoneImg' and method 'onPostApplyRefundClicked'");
        target.callPhoneImg = Utils.castView(view, R.id.call_phone_img, "field 'callPhoneImg'", ImageView.class);
        callPhoneImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostApplyRefundClicked(p0);
            }
        });
        target.reasonEdit = Utils.findRequiredViewAsType(source, R.id.reason_edit, "field 'reasonEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_refund_commit, "field 'btnRefundCommit' and method 'onPostApplyRefundClicked'");
        target.btnRefundCommit = Utils.castView(view, R.id.btn_refund_commit, "field 'btnRefundCommit'", TextView.class);
        btnRefundCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostApplyRefundClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call ends here, because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Fields are nulled and listeners removed so the binding no longer holds the activity's
        // views or routes clicks to it.
        target.back = null;
        target.callPhoneImg = null;
        target.reasonEdit = null;
        target.btnRefundCommit = null;

        backView.setOnClickListener(null);
        backView = null;
        callPhoneImgView.setOnClickListener(null);
        callPhoneImgView = null;
        btnRefundCommitView.setOnClickListener(null);
        btnRefundCommitView = null;

        this.target = null;
    }
}
