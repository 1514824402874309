/*
 * First step of changing the wallet payment password, which needs an SMS code and the old
 * password. initView shows the phone number stored under the "_name" preference key, and getCode
 * reads that number back from the view before requesting a "walletPay" SMS code. checkCode
 * requires a code and an old password. It then sends the code and the MD5 hash of the password
 * through RetrofitService.revisePwdCode. When the server returns api_code "0", it opens
 * PasswordStepOneWActivity with pwd_type 1, and this screen stays underneath.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.PasswordBaseBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.MD5Util;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.CountdownSetPsdView;

import com.gyf.barlibrary.ImmersionBar;

public class RevisePassWordActivity extends BaseActivity {

    @BindView(R.id.phone_num_show)
    TextView phoneNumShow;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.get_code)
    CountdownSetPsdView getCode;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.old_pwd_show)
    EditText oldPwdShow;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_revise_pass_word;
    }

    @OnClick({R.id.back, R.id.get_code, R.id.next_step})
    protected void RevisePassWordClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_code:
                getCode();
                break;
            case R.id.next_step:
                checkCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // The number comes from stored preferences, not from the user object; the displayed text
        // is the only link to getCode.
        String mobile = SharePreHelper.getIns().getTextData("_name");
        phoneNumShow.setText(mobile);
    }

    private void getCode() {
        // The number is read back from the view, so both checks apply to whatever was stored; if
        // nothing was saved the text is empty and the first toast fires.
        String mobile = phoneNumShow.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(mobile)) {
            showToast("请输入有效的手机号");
            return;
        }
        NetUtils<BaseObjectModel<String>> netUtils1 = new NetUtils<>(this, getString(R.string.tips_data_loading));
        // Uses the same "walletPay" purpose key as the verification screen; the two middle
        // arguments are empty strings.
        netUtils1.enqueue(NetworkRequest.getInstance().getCode1(mobile,"","","walletPay"), new ResponseCallBack<BaseObjectModel<String>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<String> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    // The countdown starts only after the server accepts the request.
                    getCode.startCountdown();
                } else {
                    ToastUtils.init(RevisePassWordActivity.this).show(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    private void checkCode() {
        String codeStr = etSmsCode.getText().toString();
        // Trimming makes whitespace-only input count as empty, but the untrimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(codeStr.trim())) {
            showToast("请输入验证码");
            return;
        }
        String oldPwd = oldPwdShow.getText().toString();
        if (TextUtils.isEmpty(oldPwd.trim())) {
            showToast("请输入旧密码");
            return;
        }
        // Only the MD5 hash of the old password leaves the device.
        String md5StringPwd = MD5Util.getMD5String(oldPwd);
        RetrofitService.revisePwdCode(codeStr, md5StringPwd)
                .subscribe(new RxSubscribe<PasswordBaseBean>(RevisePassWordActivity.this) {
                    @Override
                    protected void _onNext(PasswordBaseBean jsonObject) {
                        if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                            startActivity(new Intent(RevisePassWordActivity.this, PasswordStepOneWActivity.class)
                                    .putExtra("pwd_type", 1));
                        } else {
                            showToast(jsonObject.getApi_message());
                        }
                    }

                    // Errors passed to _onError are ignored here.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * Releases the ImmersionBar set up in initView; the null check covers the case where initView
     * never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
