/*
 * Dialog base class whose subclasses give only a layout id and an initView step. onCreate runs
 * these in a fixed order: the layout is set, the views are bound, and then initView runs, so
 * initView can use the bound fields. showToast gives subclasses a one-line way to show a message.
 */
package cn.pelvimex.kjyj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

/**
 * 说明: Dialog 基类, untitled on a transparent, dimmed window. The layout from getLayoutId() is
 * set, the ButterKnife fields bound and initView() run when the dialog is first shown, so a
 * subclass's views exist only after show().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Every subclass gets the dialogNowhite theme, and no constructor here takes another
        // theme.
        super(context, R.style.dialogNowhite);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView, because the views to bind only exist once the
        // layout is set. Bound fields are null before this line.
        ButterKnife.bind(this);
        // Runs last, so overrides may read every bound view.
        initView();
    }

    public void showToast(String message) {
        // Uses the dialog's own context, so it works only while the dialog holds a valid context.
        ToastUtils.init(getContext()).show(message);
    }
}
