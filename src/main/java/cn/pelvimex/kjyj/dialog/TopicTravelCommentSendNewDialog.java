/*
 * Comment input dialog that only collects text. Tapping send dismisses it and then calls the
 * caller's listener, which reads the text through commentsContent. The EditText is looked up in
 * initView, and the soft keyboard is requested there at once with SHOW_FORCED. setConfirmColor and
 * setCancelAndConfirmText restyle the send button.
 */
package cn.pelvimex.kjyj.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

public class TopicTravelCommentSendNewDialog extends BaseDialog {


    private  Context context;

    private View.OnClickListener listener;
    private  String contnets;
    public TopicTravelCommentSendNewDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_topic_travel_comment_send;
    }

    private View.OnClickListener cancelListener;
    private  EditText editText;
    @Override
    protected void initView() {
        editText = (EditText) findViewById(R.id.travel_comment_input_et);
        openSoftKeyboard(editText);
        findViewById(R.id.travel_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }



    public void show(String title) {

        show();
    }
    /**
     * The text can still be read after dismiss, because editText keeps its view. The trimmed value
     * is also stored in contnets.
     */
    public String  commentsContent(){
        contnets =editText.getText().toString().trim();
        return contnets;
    }

    public void show(String title, String subTitle) {

        show();
    }


    /**
     * color is a color resource id, resolved through the context's resources, not a packed ARGB
     * value.
     */
    public void setConfirmColor(int color) {
        ((TextView) findViewById(R.id.travel_comment_send)).setTextColor(context.getResources().getColor(color));
    }

    /**
     * Only confirm is applied, as the send button's label.
     */
    public void setCancelAndConfirmText(String cancel, String confirm) {
        ((TextView) findViewById(R.id.travel_comment_send)).setText(confirm);
    }

    /**
     * While this is null, tapping send only dismisses the dialog.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    private void openSoftKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
