/*
 * Butter Knife binding for JiafenPayPasswordDialog. The constructor finds each required view in
 * source, casts it and writes it into the dialog's fields, and unbind clears them. Only the close
 * button gets a click listener, which forwards to onButtonClicked. Its view is kept so that unbind
 * can remove that listener.
 */
package cn.pelvimex.kjyj.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelvimex.kjyj.R;

import com.jungly.gridpasswordview.GridPasswordView;

public class JiafenPayPasswordDialog_ViewBinding<T extends JiafenPayPasswordDialog> implements Unbinder {
    protected T target;

    private View payCloseView;

    @UiThread
    public JiafenPayPasswordDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from source, so a
        // layout without the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.pay_close, "field 'payClose' and method 'onButtonClicked'");
        target.payClose = Utils.castView(view, R.id.pay_close, "field 'payClose'", TextView.class);
        payCloseView = view;
        // The debouncing listener filters out rapid repeat taps, so one tap triggers
        // onButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClicked(p0);
            }
        });
        target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
        target.forgetPswd = Utils.findRequiredViewAsType(source, R.id.forget_pswd1, "field 'forgetPswd'", TextView.class);
        target.dialogErrorHint = Utils.findRequiredViewAsType(source, R.id.dialog_error_hint, "field 'dialogErrorHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payClose = null;
        target.pswView = null;
        target.forgetPswd = null;
        target.dialogErrorHint = null;

        payCloseView.setOnClickListener(null);
        payCloseView = null;

        this.target = null;
    }
}
