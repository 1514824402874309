/*
 * Shows a payment dialog with two grid inputs, a verification code and a payment password, and
 * hands both to a listener once either grid is completed while the other already holds text.
 * PayPasswordDialog_ViewBinding fills the grid, button and icon fields. Its click handlers route
 * the code button and the close icon to onButtonClicked. Tapping the code button requests a code
 * for the current user, with a scene string chosen from type, and starts the countdown when the
 * server reports success. Callers register the listener with setOnInputFinish and can reset either
 * grid with setClearPassword or setClearCode.
 */
package cn.pelvimex.kjyj.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.view.CountdownView;

import com.jungly.gridpasswordview.GridPasswordView;

public class PayPasswordDialog extends BaseDialog {

    /**
     * codeView : {验证码}
     */
    @BindView(R.id.code_view)
    GridPasswordView codeView;
    /**
     * gridPasswordView : {密码}
     */
    @BindView(R.id.pswView)
    GridPasswordView gridPasswordView;

    @BindView(R.id.pay_close)
    ImageView pay_close;

    @BindView(R.id.code_tv)
    CountdownView codeTv;

    /**
     * 1消费旅游基金 0酒店消费
     */
    int type;
    /**
     * type decides the scene string in getCode: 0 sends "walletPayHotel", and any other value, 1
     * included, sends "walletPayFun".
     */
    public PayPasswordDialog(Context context,int type){
        super(context);
        this.type =type;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.pay_password_layout;
    }


    @Override
    protected void initView() {
        // Only the code grid is switched to visible characters; the password grid keeps its
        // default display.
        codeView.setPasswordVisibility(true);
        codeView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String code) {
                // Finishing the code grid fires the listener only if the password grid already
                // holds text. With an empty password nothing happens here, and the pair is
                // delivered later from the password grid's own callback.
                String psw = gridPasswordView.getPassWord();
                if (onInputFinishListener!=null&&!TextUtils.isEmpty(psw)){
                    onInputFinishListener.onFinish(code,psw);
                }else if (TextUtils.isEmpty(psw)){
                }
            }
        });
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Mirrors the code-grid handler: onFinish(code, psw) runs only when the code is
                // non-empty. For example, finishing the password with an empty code shows the
                // prompt below and calls nothing.
                String code = codeView.getPassWord();
                if (onInputFinishListener!=null&&!TextUtils.isEmpty(code)){
                    onInputFinishListener.onFinish(code,psw);
                }else if (TextUtils.isEmpty(code)){
                    showToast("请输入验证码");
                }
            }
        });
    }

    //设置监听
    OnInputFinishListener onInputFinishListener;

    /**
     * If no listener is set, completed input is not delivered anywhere; only the empty-code prompt
     * still appears.
     */
    public void setOnInputFinish(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    public void setClearPassword(){
        gridPasswordView.clearPassword();
    }

    public void setClearCode(){
        codeView.clearPassword();
    }

    public interface OnInputFinishListener{
        void onFinish(String code, String psw);
    }

    @OnClick({R.id.code_tv,R.id.pay_close})
    protected void onButtonClicked(View view){
        // Both ids are bound to this method by the view binding class, which wraps the clicks in a
        // debouncing listener.
        switch (view.getId()){
            case R.id.code_tv:
                getCode();
                break;
            case R.id.pay_close:
                dismiss();
                break;
        }
    }
    /**
     * 获取验证码
     */
    private void getCode() {
        // With no user returned, no request is sent and the countdown does not start.
        User user = MApplication.getInstance().getUser_2();
        if (user != null) {
            NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(getContext(),"");
            netUtils.enqueue(NetworkRequest.getInstance().getCode(user.phone,(type == 0 ? "walletPayHotel" : "walletPayFun")), new ResponseCallBack<BaseObjectModel<String>>() {
                @Override
                public void onResponseCallback(BaseObjectModel<String> objectModel) {
                    // api_code "0" marks success, and only then does the countdown start; any
                    // other code shows the server's api_message.
                    if (TextUtils.equals(objectModel.api_code, "0")) {
                        String data = objectModel.getData();
                        codeTv.startCountdown();
                    } else {
                        showToast(objectModel.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {

                }
            });
        }
    }

}
