/*
 * Notice dialog with a title line and a message line, filled in by showMsg. It closes from either
 * its close icon or its acknowledge button. Both buttons dismiss first and then forward the
 * clicked view to the optional listener, so the caller can tell them apart by view id.
 */
package cn.pelvimex.kjyj.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

public class ToLiveReturnMoneyDialog extends BaseDialog {

    private TextView tv;
    private TextView msg_show;
    private TextView know_btn;
    private ImageView close;
    private View.OnClickListener listener;
    private Context context;

    public ToLiveReturnMoneyDialog(Context context) {
        super(context);
    this.context =context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.noticedialog_return_error;
    }
    /**
     * show() runs before the texts are set because tv and msg_show are assigned only in initView.
     * The setters rely on initView having run by the time show() returns.
     */
    public void showMsg(String hintA,String hintB){
        show();
        tv.setText(hintA);
        msg_show.setText(hintB);
    }

    @Override
    protected void initView() {
        tv = (TextView) findViewById(R.id.tv);
        msg_show = (TextView) findViewById(R.id.msg_show);
        know_btn = (TextView) findViewById(R.id.know_btn);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onClick(v);
                }
            }
        });
        know_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onClick(v);
                }
            }
        });

    }
    /**
     * Optional; while it is null, both buttons only dismiss the dialog.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
