/*
 * Comment input dialog for a travel note that posts either a new comment or a reply when its send
 * button is tapped. Every public constructor chains to the theme constructor, which inflates the
 * layout, wires the send button and schedules focus and the keyboard. The public constructor then
 * stores the note id, type and, for replies, the reply value. onClick reads the trimmed text and
 * enqueues postTravelComment for type 0 or postTravelCommentReply for type 1. It dismisses the
 * dialog only when the server answers with api_code "0".
 */
package cn.pelvimex.kjyj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

public class TopicTravelCommentSendDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View mContentView;
    private String travelId;
    private String reply;
    private int position;
    private EditText travelComment;

    /**
     * Any value other than 0 or 1 makes the send button do nothing.
     */
    private int type;   //type=0 发表游记评论，type=1回复

    public TopicTravelCommentSendDialog(@NonNull Context context, String travelId, int position, int type) {
        // 引入自定义的style
        this(context, R.style.LoadingDialogStyle);
        this.travelId = travelId;
        this.position = position;
        this.type = type;
    }

    /**
     * This is the only constructor that sets reply. With the other constructors reply stays null,
     * and a type 1 request then carries null.
     */
    public TopicTravelCommentSendDialog(@NonNull Context context, String travelId, String reply, int position, int type) {
        // 引入自定义的style
        this(context, R.style.LoadingDialogStyle);
        this.travelId = travelId;
        this.position = position;
        this.type = type;
        this.reply = reply;
    }

    public TopicTravelCommentSendDialog(@NonNull Context context, String travelId, int type) {
        // 引入自定义的style
        this(context, R.style.LoadingDialogStyle);
        this.travelId = travelId;
        this.type = type;
    }

    // 自定义对话框
    public TopicTravelCommentSendDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // 获取到要填充的布局
        mContentView = getLayoutInflater().inflate(R.layout.dialog_topic_travel_comment_send, null);
        // 找到对应的view
        mContentView.findViewById(R.id.travel_comment_send).setOnClickListener(this);
        travelComment = (EditText) mContentView.findViewById(R.id.travel_comment_input_et);
        // Focus and the keyboard request run 300 ms after construction instead of at once. new
        // Handler() uses the constructing thread's Looper, so the dialog must be created on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                travelComment.setFocusable(true);
                travelComment.setFocusableInTouchMode(true);
                travelComment.requestFocus();
                openSoftKeyboard(travelComment);
            }
        }, 300);
        setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_comment_send:
                // Surrounding whitespace is removed, so "  nice  " is sent as "nice".
                String content = travelComment.getText().toString().trim();
                if (type == 0) {
                    NetUtils<BaseObjectModel> mNetUtils = new NetUtils<>(context, this.context.getString(R.string.tips_data_loading));
                    mNetUtils.enqueue(NetworkRequest.getInstance().postTravelComment(travelId, type, content), new ResponseCallBack<BaseObjectModel>() {
                        @Override
                        public void onResponseCallback(BaseObjectModel response) {
                            // A success code closes the dialog. Any other code keeps it open with
                            // the typed text and shows the server message.
                            if (TextUtils.equals(response.api_code, "0")) {
                                dismiss();
                            } else {
                                ToastUtils.init(context).show(response.api_message);
                            }
                        }

                        @Override
                        public void onFailureCallback() {

                        }
                    });
                } else if (type == 1) {
                    // The type argument is passed through here too, so a reply request always
                    // carries 1.
                    NetUtils<BaseObjectModel> mNetUtils = new NetUtils<>(context, this.context.getString(R.string.tips_data_loading));
                    mNetUtils.enqueue(NetworkRequest.getInstance().postTravelCommentReply(travelId, type, content, reply), new ResponseCallBack<BaseObjectModel>() {
                        @Override
                        public void onResponseCallback(BaseObjectModel response) {
                            if (TextUtils.equals(response.api_code, "0")) {
                                dismiss();
                            } else {
                                ToastUtils.init(context).show(response.api_message);
                            }
                        }

                        @Override
                        public void onFailureCallback() {

                        }
                    });
                }
                break;
        }
    }
    private void openSoftKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without forcing it, unlike the SHOW_FORCED variant in the
        // newer dialog.
        imm.showSoftInput(view, 0);
    }
}
