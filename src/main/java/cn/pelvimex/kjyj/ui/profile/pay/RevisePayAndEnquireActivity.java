/*
 * Changes the six-digit password after SMS verification. The user enters an SMS code, the old
 * password, and the new password twice. initData shows the current user's phone and reads the
 * "type" intent extra. tv_get_sms_code requests a "jiafenPassword" SMS code for the displayed
 * number and starts a countdown on success. update_tv checks the inputs, then posts all four
 * values as multipart parts through RetrofitService.postPwd. On api_code "0" the preference keyed
 * by the phone number is set to "" and the screen closes.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.kjbeans.MangPwdResult;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.SoftHideKeyBoardUtil;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.CountdownView;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class RevisePayAndEnquireActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.update_tv)
    TextView updateTv;
    @BindView(R.id.hint_tv_1)
    TextView hintTv1;
    @BindView(R.id.hint_tv_2)
    TextView hintTv2;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_sms_code)
    EditText tvSmsCode;
    @BindView(R.id.tv_get_sms_code)
    CountdownView tvGetSmsCode;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;
    private ImmersionBar mImmersionBar;
    /**
     * Holds the current user's phone: initData displays it, and on success it is used as the
     * preference key that gets cleared.
     */
    private String phone;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_revise_pay_and_enquire;
    }

    @OnClick({R.id.back, R.id.update_tv, R.id.tv_get_sms_code})
    protected void onRevisePayAndEnquireClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.update_tv:
                upDate();
                break;
            case R.id.tv_get_sms_code:
                getCode();
                break;
            default:
                break;
        }
    }

    private int type;

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Called before initData, so the keyboard helper is attached before any data is shown.
        SoftHideKeyBoardUtil.assistActivity(this);
        initData();


    }

    private void initData() {
        // Requires a current user, because getUser_2() is dereferenced without a check.
        phone = MApplication.getInstance().getUser_2().phone;
        tvPhoneNum.setText(phone);
        // Defaults to 0 when the intent has no "type" extra.
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * The checks run in order: SMS code present, old password present and 6 characters, new
     * password present, repeat present, new password 6 characters, repeat 6 characters. Length is
     * measured on the untrimmed text, so " 12345" passes. The two new entries are never compared
     * here.
     */
    private void upDate() {
        String tvSmsCodeStr = tvSmsCode.getText().toString();
        if (TextUtils.isEmpty(tvSmsCodeStr.trim())) {
            showToast("请输入短信验证码");
            return;
        }
        String etOldPwdStr = etOldPwd.getText().toString();
        if (TextUtils.isEmpty(etOldPwdStr.trim())) {
            showToast("请输入旧密码");
            return;
        }
        if (etOldPwdStr.length() != 6) {
            showToast("密码为6位数");
            return;
        }
        String etNewPwdStr = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(etNewPwdStr.trim())) {
            showToast("请输入新密码");
            return;
        }
        String etNewPwdAgainStr = etNewPwdAgain.getText().toString();
        if (TextUtils.isEmpty(etNewPwdAgainStr.trim())) {
            showToast("请再次输入新密码");
            return;
        }
        if (etNewPwdStr.length() != 6) {
            showToast("密码为6位数");
            return;
        }
        if (etNewPwdAgainStr.length() != 6) {
            showToast("密码为6位数");
            return;
        }

        // Each value becomes a multipart part with no media type, keyed by the form field name the
        // request sends.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("smsCode", RequestBody.create(null, tvSmsCodeStr));
        map.put("oldPassword", RequestBody.create(null, etOldPwdStr));
        map.put("newPassword", RequestBody.create(null, etNewPwdStr));
        map.put("repeatNewPassword", RequestBody.create(null, etNewPwdAgainStr));

       RetrofitService.postPwd(map)
               .subscribe(new RxSubscribe<MangPwdResult>(RevisePayAndEnquireActivity.this) {
                   @Override
                   protected void _onNext(MangPwdResult mangPwdResult) {
                       if (TextUtils.equals(mangPwdResult.getApi_code(), "0")) {
                           // Clears the preference stored under the phone number before closing.
                           SharedPreferencesUtils.setParam(RevisePayAndEnquireActivity.this, phone, "");
                           finish();
                       }
                       // The server's message is shown on both success and failure.
                       showToast(mangPwdResult.getApi_message());
                   }

                   @Override
                   protected void _onError(String message) {
                   }
               });
    }

    private void getCode() {
        NetUtils<BaseObjectModel<String>> netUtils1 = new NetUtils<>(this, getString(R.string.tips_data_loading));
        // The number comes from the displayed text, and the purpose key "jiafenPassword" differs
        // from the "walletPay" key used on the other screens.
        netUtils1.enqueue(NetworkRequest.getInstance().getCode1(tvPhoneNum.getText().toString(),
                "", "","jiafenPassword"), new ResponseCallBack<BaseObjectModel<String>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<String> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    tvGetSmsCode.startCountdown();
                } else {
                    ToastUtils.init(RevisePayAndEnquireActivity.this).show(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    /**
     * Releases the ImmersionBar set up in initView, if there is one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
