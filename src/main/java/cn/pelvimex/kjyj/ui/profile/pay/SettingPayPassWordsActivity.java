/*
 * Runs the SMS check that comes before setting a payment password. initView shows the mobile
 * number read from shared preferences. The get_code button asks the server to send a code to that
 * number and starts the countdown view when the server accepts. The next_step button submits the
 * typed code, and once the server accepts it, opens PasswordStepOneWActivity with pwd_type 0. The
 * number sent is read back from the label that initView fills, so the send step relies on initView
 * having run first.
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
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.CountdownSetPsdView;

import com.gyf.barlibrary.ImmersionBar;

public class SettingPayPassWordsActivity extends BaseActivity {
    private ImmersionBar mImmersionBar;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.phone_num_show)
    TextView phoneNumShow;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.et_body_card_num)
    EditText etBodyCardNum;
    /**
     * This field has the same name as the getCode() method; inside the request callback, getCode
     * means this countdown view.
     */
    @BindView(R.id.get_code)
    CountdownSetPsdView getCode;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting_pay_pass_words;
    }

    /**
     * One handler serves three views and chooses by view id, so a newly bound id also needs a case
     * here or it falls to default and does nothing.
     */
    @OnClick({R.id.back,R.id.get_code,R.id.next_step})
    protected void SettingPayPassWordsClicked(View view) {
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

        // The status bar is set white with dark icons so its text stays readable; the null check
        // guards the chained calls.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // The value stored under "_name" is shown as it is; if it is empty, getCode() stops at the
        // enter-number prompt.
        String mobile = SharePreHelper.getIns().getTextData("_name");
        phoneNumShow.setText(mobile);
    }
    // 验证短信验证码
    private void checkCode(){
        String codeStr = etSmsCode.getText().toString();
        // An empty code is rejected here with a prompt, and no request is sent.
        if(TextUtils.isEmpty(codeStr)){
            showToast("请输入验证码");
        }else {
            RetrofitService
                    .setPwdCheckCode(codeStr)
                    .subscribe(new RxSubscribe<PasswordBaseBean>(SettingPayPassWordsActivity.this) {
                        @Override
                        protected void _onNext(PasswordBaseBean bean) {
                            // Success is the string api_code "0"; any other code shows
                            // api_message. On success the next screen opens with pwd_type 0 and
                            // this screen stays in the back stack, since finish() is not called.
                            if (TextUtils.equals("0",bean.getApi_code())){
                                startActivity(new Intent(SettingPayPassWordsActivity.this, PasswordStepOneWActivity.class).putExtra("pwd_type",0));
                            }else {
                                showToast(bean.getApi_message());
                            }
                        }

                        @Override
                        protected void _onError(String message) {

                        }
                    });

        }

    }
    // 获取短信验证码
    private void getCode(){
        // The number comes back from the display label rather than from preferences, so whatever
        // initView put there is what gets checked and sent.
        String mobile = phoneNumShow.getText().toString();
        if(TextUtils.isEmpty(mobile)){
            showToast("请输入手机号");
        }else if (!StringUtils.isMobileNO(mobile)) {
            //手机号格式不对
            showToast("请输入有效的手机号");
        }
        else {
            // NetUtils is given the loading-tip string along with this activity.
            NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(SettingPayPassWordsActivity.this,getString(R.string.tips_data_loading));
            // getCode1 gets the mobile number, two empty arguments and the literal "walletPay".
            netUtils.enqueue(NetworkRequest.getInstance().getCode1(mobile,
                    "","","walletPay"), new ResponseCallBack<BaseObjectModel<String>>() {
                @Override
                public void onResponseCallback(BaseObjectModel<String> objectModel) {
                    // The countdown starts only when api_code is "0", so a rejected request leaves
                    // the button usable and shows api_message through ToastUtils.
                    if (TextUtils.equals("0",objectModel.api_code)) {
                        getCode.startCountdown();
                    } else {

                        ToastUtils.init(SettingPayPassWordsActivity.this).show(objectModel.api_message);
                    }
                }
                @Override
                public void onFailureCallback() {
                }
            });

        }
    }

}
