/*
 * Verifies the user's identity before the wallet payment password is recovered. The screen shows
 * the phone number stored under the preference key "_name" and sends an SMS code to it through
 * `NetworkRequest`. It then submits the last six ID digits together with the typed code through
 * `RetrofitService.findPwdCode`. Only a reply with api_code "0" moves on to
 * `PasswordStepOneWActivity` with pwd_type 2. The immersion status bar is set up in `initView` and
 * released in `onDestroy`.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class FindPassWordActivity extends BaseActivity {
    @BindView(R.id.idcard_last_six)
    EditText idcardLastSix;

    @BindView(R.id.next_step)
    TextView nextStep;

    @BindView(R.id.rt)
    RelativeLayout rt;

    @BindView(R.id.phone_num_show)
    TextView phoneNumShow;

    @BindView(R.id.et_sms_code)
    EditText etSmsCode;

    @BindView(R.id.get_code)
    CountdownSetPsdView getCode;

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_find_pass_word;
    }

    /**
     * One handler serves all three ids; the generated binding routes each click here through a
     * debouncing listener, and the view id picks the action.
     */
    @OnClick({R.id.back, R.id.get_code, R.id.next_step})
    protected void SettingPayPassWordsClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_code:
                // 获取验证码
                getCode();
                break;
            case R.id.next_step:
                // 验证验证码
                checkCode();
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
        // The number comes only from preferences, and the view is a `TextView`, so `getCode` later
        // validates this stored value and not anything the user types; if nothing is stored the
        // field is empty and `getCode` stops at its first toast.
        String mobile = SharePreHelper.getIns().getTextData("_name");
        phoneNumShow.setText(mobile);
    }

    private void checkCode() {
        String codeStr = etSmsCode.getText().toString();
        if (TextUtils.isEmpty(codeStr)) {
            showToast("请输入验证码");
        } else {
            // The last six ID digits are not checked locally, so an empty or short value is still
            // sent and only the server's reply decides.
            String idCardLastSix = idcardLastSix.getText().toString();
            RetrofitService.findPwdCode(idCardLastSix, codeStr).subscribe(new RxSubscribe<PasswordBaseBean>(FindPassWordActivity.this) {
                @Override
                protected void _onNext(PasswordBaseBean returnJson) {
                    // Only api_code "0" continues; pwd_type 2 makes `PasswordStepOneWActivity`
                    // call `changeOrFindPwd` and show the "找回密码成功" toast, and on success that
                    // screen also finishes this activity through `LActivityManager`.
                    if (TextUtils.equals(returnJson.getApi_code(), "0")){
                        startActivity(new Intent(FindPassWordActivity.this, PasswordStepOneWActivity.class).putExtra("pwd_type", 2));
                    }else{
                        // Any other code shows the server's own message, and the user stays on
                        // this screen to retry.
                        showToast(returnJson.getApi_message());
                    }
                }

                @Override
                protected void _onError(String message) {

                }
            });
        }
    }

    private void getCode() {
        String mobile = phoneNumShow.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
        } else if (!StringUtils.isMobileNO(mobile)) {
            showToast("请输入有效的手机号");
        } else {
            // `NetUtils` is built with this activity and a loading message shown while the request
            // runs.
            NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
            // The mobile number, two empty strings and "walletPay" are passed to `getCode1`
            // exactly as written.
            netUtils.enqueue(NetworkRequest.getInstance().getCode1(mobile, "", "", "walletPay"), new ResponseCallBack<BaseObjectModel<String>>() {
                @Override
                public void onResponseCallback(BaseObjectModel<String> result) {
                    if (TextUtils.equals(result.api_code , "0")){
                        // The countdown on the get_code view starts only after the server accepts
                        // the request; a refused request leaves the button unchanged and toasts
                        // `api_message`.
                        getCode.startCountdown();
                    }else {
                        ToastUtils.init(FindPassWordActivity.this).show(result.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null to match the guarded setup in `initView`.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
