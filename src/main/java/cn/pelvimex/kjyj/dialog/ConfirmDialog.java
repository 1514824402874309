/*
 * Two-button confirmation dialog built on BaseDialog. getLayoutId supplies the layout, and
 * initView caches the title views and wires confirm and cancel. Each button dismisses the dialog
 * first and then calls its matching listener if one is set, so a listener may be registered at any
 * time before the tap. The show overloads fill in text after calling show(), and hintCancelButton
 * turns the dialog into a single-button dialog that cannot be cancelled.
 */
package cn.pelvimex.kjyj.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

/**
 * Description:    CONFIRM DIALOG
 */
public class ConfirmDialog extends BaseDialog {
    private TextView titleView;
    private TextView subTitleView;
    private View.OnClickListener listener;
    private View.OnClickListener cancelListener;
    private Context context;

    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_layout;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.title_tv);
        subTitleView = (TextView) findViewById(R.id.sub_title_tv);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }

    public void show(String title) {
        // The text is set after show(), so titleView must already have been assigned by initView
        // at this point.
        show();
        titleView.setText(title);
    }

    public void show(String title, String subTitle) {
        show();
        titleView.setText(title);
        subTitleView.setText(subTitle);
        // Only this overload makes the subtitle visible; the one-argument show leaves it as the
        // layout defines it.
        subTitleView.setVisibility(View.VISIBLE);
    }

    public void hintCancelButton() {
        findViewById(R.id.cancel).setVisibility(View.GONE);
        findViewById(R.id.line).setVisibility(View.GONE);
        // With the cancel button gone, back press and outside touches are disabled too, so only
        // confirm can close the dialog.
        setCancelable(false);
    }

    /**
     * color is a colour resource id resolved through the stored context, not a raw ARGB value.
     */
    public void setConfirmColor(int color) {
        ((TextView) findViewById(R.id.confirm)).setTextColor(context.getResources().getColor(color));
    }

    public void setCancelAndConfirmText(String cancel, String confirm) {
        ((TextView) findViewById(R.id.confirm)).setText(confirm);
        ((TextView) findViewById(R.id.cancel)).setText(cancel);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnClickCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }


}
