/*
 * Message dialog with an ensure button and a cancel button. Every constructor chains to the theme
 * constructor, which inflates dialog_notice and routes both buttons to onClick. The setters change
 * text on the inflated view and return this so calls can be chained. onClick dismisses and then
 * calls the ensure or cancel listener when one was given. The ensure-only constructor hides the
 * cancel button and its divider, leaving a single button.
 */
package cn.pelvimex.kjyj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

public class NoticeDialog extends Dialog implements View.OnClickListener{

    private View.OnClickListener mCancelListener;
    private View.OnClickListener mEnsureListener;

    private View mContentView;

    /**
     * Without listeners both buttons still close the dialog, because onClick dismisses before
     * checking for a listener.
     */
    public NoticeDialog(Context context){
        this(context, R.style.LoadingDialogStyle);
    }

    public NoticeDialog(Context context,View.OnClickListener cancelListener, View.OnClickListener ensureListener){
        this(context, R.style.LoadingDialogStyle);
        mCancelListener = cancelListener;
        mEnsureListener = ensureListener;
    }

    public NoticeDialog(Context context,View.OnClickListener ensureListener){
        this(context, R.style.LoadingDialogStyle);
        mEnsureListener = ensureListener;
        // The views can be hidden only after chaining, since they exist once the theme constructor
        // has inflated the layout.
        mContentView.findViewById(R.id.dialog_cancel_btn).setVisibility(View.GONE);
        mContentView.findViewById(R.id.img_line).setVisibility(View.GONE);
    }

    public NoticeDialog(Context context, int theme){
        super(context, theme);
        mContentView = getLayoutInflater().inflate(R.layout.dialog_notice, null);
        mContentView.findViewById(R.id.dialog_ensure_btn).setOnClickListener(this);
        mContentView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
        setContentView(mContentView);
    }

    public NoticeDialog setMessage(String message){
        TextView messageTxt = (TextView)mContentView.findViewById(R.id.dialog_message_txt);
        messageTxt.setText(message);
        return this;
    }

    public NoticeDialog setMessage(int resId){
        TextView messageTxt = (TextView)mContentView.findViewById(R.id.dialog_message_txt);
        messageTxt.setText(resId);
        return this;
    }
    /**
     * Only a gravity value of 1 has an effect, switching to left alignment; any other value keeps
     * the layout's alignment.
     */
    public NoticeDialog setMessageGravity(int gravity) {
        if (gravity ==1) {
            ((TextView) mContentView.findViewById(R.id.dialog_message_txt)).setGravity(Gravity.LEFT);
        }
        return this;
    }

    /**
     * Setting a title always makes the title view visible; without this call it keeps the
     * visibility given by the layout.
     */
    public NoticeDialog setDialogTitle(String title){
        TextView messageTxt = (TextView)mContentView.findViewById(R.id.dialog_title_txt);
        messageTxt.setText(title);
        messageTxt.setVisibility(View.VISIBLE);
        return this;
    }
    public NoticeDialog setDialogTitle(int titleId){
        TextView messageTxt = (TextView)mContentView.findViewById(R.id.dialog_title_txt);
        messageTxt.setText(titleId);
        messageTxt.setVisibility(View.VISIBLE);
        return this;
    }
    public NoticeDialog setPositiveBtnText(int strId) {

        TextView messageTxt = (TextView)mContentView.findViewById(R.id.dialog_ensure_btn);
        messageTxt.setText(strId);
        return this;
    }
    public NoticeDialog setPositiveBtnText(String text) {

        TextView messageTxt = (TextView)mContentView.findViewById(R.id.dialog_ensure_btn);
        messageTxt.setText(text);
        return this;
    }

    /**
     * The text is applied even when the ensure-only constructor hid this button, and the button
     * stays hidden.
     */
    public NoticeDialog setNegativeBtnText(String text){
        TextView messageTxt = (TextView)mContentView.findViewById(R.id.dialog_cancel_btn);
        messageTxt.setText(text);
        return this;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_ensure_btn:
                // Dismissal comes before the listener, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (mEnsureListener != null) {
                    mEnsureListener.onClick(v);
                }
                break;
            case R.id.dialog_cancel_btn:
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
                break;
        }
    }
}
