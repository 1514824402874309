/*
 * Lets a user who has forgotten the wallet payment password prove who they are before choosing a
 * new one. initView reads the phone number once from the stored user. The code button requests a
 * "walletPay" SMS code for that number and starts the countdown when the request succeeds. The
 * next button sends the entered code and ID digits for checking. When the server confirms them,
 * the new-password screen opens in mode 2 with the mobile, the code, an empty old password and the
 * ID digits. This screen closes itself when a "password_update" message arrives, which
 * ProfilePayPasswordActivity posts after a successful save.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.view.CountdownView;

import com.gyf.barlibrary.ImmersionBar;

public class ProfileForgetPayPasswordActivity extends BaseActivity {
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_tv)
    CountdownView codeTv;
    @BindView(R.id.idcard_et)
    EditText idcardEt;
    /**
     * Phone number of the stored user, set in initView. If no user is stored it stays null and is
     * sent as is in both the code request and the check request.
     */
    String mobile;

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_profile_pay_forget;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }

        User user = MApplication.getInstance().getUser_2();
        if (user != null) {
            mobile = user.phone;
        }
    }

    @OnClick({R.id.back, R.id.code_tv, R.id.next_tv})
    protected void onButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.code_tv:
                getCode();
                break;
            case R.id.next_tv:
                checkWalletPayCode();
                break;
        }
    }

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        // After the new password is saved, this screen also closes, so the user does not land back
        // on it.
        if (TextUtils.equals(message, "password_update")) {
            finish();
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getCode(mobile, "walletPay"),
                new ResponseCallBack<BaseObjectModel<String>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<String> result) {
                        // The countdown starts only when api_code is "0". For any other code, the
                        // server's message is shown instead.
                        if (TextUtils.equals(result.api_code, "0")) {
                            String code = result.getData();
                            codeTv.startCountdown();
                        } else {
                            showToast(result.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    /**
     * 验证码是否正确
     */
    private void checkWalletPayCode() {
        final String code = codeEt.getText().toString();
        // Both fields are checked only for emptiness, and the code field is checked first. The
        // length and format of the ID digits are left to the server.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        final String idcard = idcardEt.getText().toString();
        if (TextUtils.isEmpty(idcard)) {
            showToast("请输入身份证号后6位");
            return;
        }

        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().checkWalletPayCode(mobile, code, idcard),
                new ResponseCallBack<BaseObjectModel<Boolean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<Boolean> result) {
                        // Both conditions must hold: api_code "0" and a true data flag. Mode 2
                        // makes ProfilePayPasswordActivity call the update request with an empty
                        // old password, because the user no longer knows it.
                        if (TextUtils.equals(result.api_code, "0") && result.getData()) {
                            ProfilePayPasswordActivity.startActivity(ProfileForgetPayPasswordActivity.this, 2, mobile, code, "", idcard);
                        } else {
                            showToast(result.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }
}
