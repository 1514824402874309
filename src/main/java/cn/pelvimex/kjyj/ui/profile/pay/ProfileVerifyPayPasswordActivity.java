/*
 * Lets the user prove who they are before setting the wallet payment password, using an SMS code,
 * their name and their ID card number. initView loads the phone number from the application's
 * current user into the shared mobile field. code_tv asks the server to send an SMS code to that
 * number under the wallet-payment key, and next_tv sends the phone and code back for checking. If
 * the server accepts them, the activity opens ProfilePayPasswordActivity with the phone, code,
 * name and ID card number. The activity closes itself when a "password_update" message reaches
 * handleMessage.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import cn.pelvimex.kjyj.utils.common.EditUtils;
import cn.pelvimex.kjyj.utils.common.IdcardValidator;
import cn.pelvimex.kjyj.view.CountdownView;

import com.gyf.barlibrary.ImmersionBar;

public class ProfileVerifyPayPasswordActivity extends BaseActivity {
    /**
     * Purpose key sent with the phone number when requesting the SMS code.
     */
    private static final String WALLET_PAY_KEY = "walletPay";
    @BindView(R.id.mobile_et)
    TextView mobileEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_tv)
    CountdownView codeTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.idcard_et)
    EditText idcardEt;
    private ImmersionBar mImmersionBar;
    /**
     * Set only in initView and read by both network requests; it stays null when there is no
     * current user, and null is then sent as the phone.
     */
    String mobile;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_profile_pay_verify;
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
        User user = MApplication.getInstance().getUser_2();
        // Starts as "" so that "no user" and "user without a name" reach the same check below.
        String name = "";
        if (user != null) {
            mobile = user.phone;
            name = user.name;
        }
        mobileEt.setText(mobile);
        // The name is prefilled only when it is non-empty and differs from the phone number, so an
        // account whose stored name is just its phone leaves the field blank.
        if (!TextUtils.isEmpty(name) && !name.equals(mobile)) {
            nameEt.setText(name);
        }
        EditUtils.setEtFilter(nameEt, 16);

    }

    @OnClick({R.id.back, R.id.code_tv, R.id.next_tv})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.code_tv:
                getCode();
                break;
            case R.id.next_tv:
                checkWalletPayCode();
                break;
            default:
                break;
        }
    }

    private void getCode() {
        NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getCode(mobile, WALLET_PAY_KEY), new ResponseCallBack<BaseObjectModel<String>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<String> objectModel) {
                // Only api_code "0" starts the countdown; any other code shows the server's
                // message and leaves the button usable.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    String smsCode = objectModel.getData();
                    codeTv.startCountdown();
                } else {
                    showToast(objectModel.api_message);
                }
            }

            // Transport failures get no handling here.
            @Override
            public void onFailureCallback() {
            }
        });
    }

    /**
     * The checks run in order (code, name, ID card present, ID card format), and the first failure
     * shows a toast and returns, so nothing is sent until all four pass. Only the phone and code
     * go to the server; the name and ID card are just handed on to the next screen.
     */
    private void checkWalletPayCode() {
        String code = codeEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        } else {
            String name = nameEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                showToast("请输入姓名");
                return;
            }
            String idcard = idcardEt.getText().toString();
            if (TextUtils.isEmpty(idcard)) {
                showToast("请输入身份证号");
                return;
            }
            if (!IdcardValidator.isValidatedAllIdcard(idcard)) {
                showToast("请输入正确的身份证号码");
                return;
            }
            NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
            netUtils.enqueue(NetworkRequest.getInstance().checkWalletPayCode(mobile, code), new ResponseCallBack<BaseObjectModel<Boolean>>() {
                @Override
                public void onResponseCallback(BaseObjectModel<Boolean> objectModel) {
                    // Success needs both api_code "0" and a data value of true; anything else
                    // shows the server's message.
                    if (TextUtils.equals(objectModel.api_code, "0") && objectModel.getData()) {
                        ProfilePayPasswordActivity.startActivity(ProfileVerifyPayPasswordActivity.this, mobile, code, name, idcard);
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

    /**
     * The base handling runs first, then a "password_update" message closes this screen.
     */
    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        if (TextUtils.equals(messageType, "password_update")) {
            finish();
        }
    }
}
