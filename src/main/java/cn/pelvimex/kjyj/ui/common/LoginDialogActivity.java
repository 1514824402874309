/*
 * Reads the push message from the intent, fills the dialog, acts on a logout code, then waits for
 * one of two buttons, each of which closes this screen.
 */
package cn.pelvimex.kjyj.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.JPushMessageBean;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.constant.MessageType;

/**
 * 推送提示登录: a dialog-styled screen for a push message about the account (the
 * "JPushMessageBean" extra), showing its title and text. For a logout push (TS0001, or TS0002
 * forced logout) the local login is dropped first and "TS0001" is posted on the bus, the way a
 * "not logged in" server reply is handled. "重新登录" opens the login screen, "取消" just closes.
 */
public class LoginDialogActivity extends BaseActivity {

    @BindView(R.id.dialog_title_txt)
    TextView dialogTitleTxt;
    @BindView(R.id.dialog_message_txt)
    TextView dialogMessageTxt;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login_dialog;
    }

    @Override
    protected void initView() {
        // A tap outside must not dismiss the notice without a choice.
        setFinishOnTouchOutside(false);
        // A missing extra gives null, and the screen then closes at once without showing anything.
        JPushMessageBean message = (JPushMessageBean) getIntent().getSerializableExtra("JPushMessageBean");
        if (message == null) {
            finish();
            return;
        }
        // An empty or null title falls back to 提示; the message text is shown as given.
        dialogTitleTxt.setText(TextUtils.isEmpty(message.getTitle()) ? "提示" : message.getTitle());
        dialogMessageTxt.setText(message.getMsg());
        // TextUtils.equals accepts null, so a message without a code only shows its text and
        // changes nothing.
        if (TextUtils.equals(message.getCode(), MessageType.LOGOUT)
                || TextUtils.equals(message.getCode(), MessageType.FORCED_LOGOUT)) {
            // Login data is cleared before the post, so anything that reacts to the event already
            // finds the user logged out.
            MApplication.getInstance().clearUserInfo();
            RxBus.getInstance().post(MessageType.LOGOUT);
        }
    }

    @OnClick({R.id.dialog_cancel_btn, R.id.dialog_ensure_btn})
    protected void onLoginDialogClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_ensure_btn:
                // This screen finishes on either button, so it is never left behind the login
                // screen.
                startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                finish();
                break;
            case R.id.dialog_cancel_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
