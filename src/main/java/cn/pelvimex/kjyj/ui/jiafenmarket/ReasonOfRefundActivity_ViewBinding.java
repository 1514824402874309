/*
 * Looks up the views of ReasonOfRefundActivity in the inflated layout, stores them in its fields,
 * and routes clicks on the back, call and commit views to onReasonOfRefundClicked. unbind reverses
 * this by clearing those fields and the three click listeners, and it may be called only once.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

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

public class ReasonOfRefundActivity_ViewBinding<T extends ReasonOfRefundActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * target's fields are cleared.
     */
    private View view2131820852;
    private View view2131821116;
    private View view2131821751;

    @UiThread
    public ReasonOfRefundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and its message names the
        // field and method that need it.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onReasonOfRefundClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131820852 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReasonOfRefundClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.call_phone_img, "field 'callPhoneImg' and method 'onReasonOfRefundClicked'");
        target.callPhoneImg = Utils.castView(view, R.id.call_phone_img, "field 'callPhoneImg'", ImageView.class);
        view2131821116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReasonOfRefundClicked(p0);
            }
        });
        // The edit text has no click handler, so it is looked up and cast in one step and needs no
        // stored copy.
        target.reasonEdit = Utils.findRequiredViewAsType(source, R.id.reason_edit, "field 'reasonEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_refund_commit, "field 'btnRefundCommit' and method 'onReasonOfRefundClicked'");
        target.btnRefundCommit = Utils.castView(view, R.id.btn_refund_commit, "field 'btnRefundCommit'", TextView.class);
        view2131821751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReasonOfRefundClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.back = null;
        target.callPhoneImg = null;
        target.reasonEdit = null;
        target.btnRefundCommit = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous handlers.
        view2131820852.setOnClickListener(null);
        view2131820852 = null;
        view2131821116.setOnClickListener(null);
        view2131821116 = null;
        view2131821751.setOnClickListener(null);
        view2131821751 = null;

        this.target = null;
    }
}
