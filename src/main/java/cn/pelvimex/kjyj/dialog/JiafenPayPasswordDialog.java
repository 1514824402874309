/*
 * Payment password dialog on BaseDialog built around a grid password view. Its annotated fields
 * are filled by the Butter Knife binding class, which also routes the close button to
 * onButtonClicked. initView listens on the grid and forwards a finished, non-empty password to the
 * registered OnInputFinishListener. Callers reset the grid with setClearPassword or setClearCode,
 * which behave identically.
 */
package cn.pelvimex.kjyj.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;

import com.jungly.gridpasswordview.GridPasswordView;

public class JiafenPayPasswordDialog extends BaseDialog {

    @BindView(R.id.pay_close)
    TextView payClose;
    @BindView(R.id.pswView)
    GridPasswordView pswView;
    @BindView(R.id.forget_pswd1)
    TextView forgetPswd;
    @BindView(R.id.dialog_error_hint)
    TextView dialogErrorHint;


    int type;
    OnInputFinishListener onInputFinishListener;

    public JiafenPayPasswordDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jiafen_pay_password_layout;
    }

    public void setOnInputFinish(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    public void setClearPassword() {

        pswView.clearPassword();
    }

    public void setClearCode() {

        pswView.clearPassword();
    }

    @OnClick(R.id.pay_close)
    protected void onButtonClicked(View view) {
        // Only the close id is bound to this handler, so no other view reaches the switch.
        switch (view.getId()) {
            case R.id.pay_close:
                dismiss();
                break;
        }
    }


    @Override
    protected void initView() {


        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Empty input and a missing listener are both ignored. Nothing here checks the
                // password, so validation and error display are left to the listener.
                if (onInputFinishListener != null && !TextUtils.isEmpty(psw)) {
                    onInputFinishListener.onFinish(psw);
                }
            }
        });
    }


    public interface OnInputFinishListener {
        void onFinish(String psw);
    }

}
