/*
 * Notice dialog on BaseDialog with a main text, an optional secondary message, two labelled
 * buttons and a close icon. initView caches the views and wires them. The close icon and the right
 * button both dismiss and call listener; the left button dismisses and calls cancelListener. Each
 * listener is called only when set. show fills every text after calling show(), and isShow decides
 * whether the secondary line appears.
 */
package cn.pelvimex.kjyj.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

/**
 * Description:    CONFIRM DIALOG
 */
public class HotelOrderCanCelDialog extends BaseDialog {
    private TextView tv;
    private TextView msg_show;
    private TextView leftTitleView;
    private TextView rightTitleView;
    private ImageView close;
    private View.OnClickListener listener;
    private View.OnClickListener cancelListener;
    private Context context;

    public HotelOrderCanCelDialog(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.noticedialog_return_money;
    }

    /**
     * Looks each view up again by id instead of using the cached fields. Unlike show, it leaves
     * the secondary message's visibility unchanged.
     */
    public void setCancelAndConfirmText(String hintA, String hintB, String cancel, String wait) {
        ((TextView) findViewById(R.id.tv)).setText(hintA);
        ((TextView) findViewById(R.id.msg_show)).setText(hintB);
        ((TextView) findViewById(R.id.return_money)).setText(cancel);
        ((TextView) findViewById(R.id.wait)).setText(wait);
    }

    public void show(String hintA, String hintB, String cancel, String wait, boolean isShow) {
        show();
        tv.setText(hintA);
        // With isShow false the secondary line becomes GONE and hintB is not applied at all.
        if (isShow) {
            msg_show.setVisibility(View.VISIBLE);
            msg_show.setText(hintB);
        } else {
            msg_show.setVisibility(View.GONE);
        }
        leftTitleView.setText(cancel);
        rightTitleView.setText(wait);
    }


    @Override
    protected void initView() {
        tv = (TextView) findViewById(R.id.tv);
        msg_show = (TextView) findViewById(R.id.msg_show);
        leftTitleView = (TextView) findViewById(R.id.return_money);
        rightTitleView = (TextView) findViewById(R.id.wait);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // The right button and the close icon share listener, so a caller can tell them apart only
        // by the clicked view's id.
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        leftTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }


    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnClickCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }


}
