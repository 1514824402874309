/*
 * Entry screen for payment-password management, whose buttons depend on whether the account
 * already has a payment password. initView asks the server through hasPayPassword. The same check
 * runs again when a "password_update" message arrives or refreshLogin is called, so the buttons
 * follow changes made on other screens. With a password, the set button is hidden and the reset
 * and forgot buttons are shown. Without one, the screen hands off to SettingPayPassWordsActivity
 * and closes. The reset and forgot buttons open their screens with a "pwd_type" extra of 1 and 2
 * respectively.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;

import com.gyf.barlibrary.ImmersionBar;

public class ProfilePayHomeActivity extends BaseActivity {

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_profile_pay_home;
    }

    @Override
    protected void initView() {

        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        hasPayPassword();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar setup made in initView, with the same null guard used there.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @OnClick({R.id.back, R.id.pay_setting_tv, R.id.pay_resetting_tv, R.id.pay_forget_tv})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.pay_resetting_tv:
                Intent resetting = new Intent(ProfilePayHomeActivity.this, RevisePassWordActivity.class).putExtra("pwd_type", 1);
                startActivity(resetting);
                break;
            case R.id.pay_setting_tv:
                startActivity(SettingPayPassWordsActivity.class);
                // Setting a password replaces this screen, so leaving the set screen does not
                // return here.
                finish();
                break;
            case R.id.pay_forget_tv:
                Intent forget = new Intent(ProfilePayHomeActivity.this, FindPassWordActivity.class).putExtra("pwd_type", 2);
                startActivity(forget);
                break;
        }
    }

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        if (TextUtils.equals(message, "password_update")) {
            hasPayPassword();
        }
    }

    /**
     * The check runs again after login, because the answer belongs to whichever account is now
     * signed in.
     */
    @Override
    protected void refreshLogin() {
        hasPayPassword();
    }

    /**
     * 判断是否设置了支付密码
     */
    private void hasPayPassword() {
        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().hasPayPassword(),
                new ResponseCallBack<BaseObjectModel<Boolean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<Boolean> result) {
                        // Only api_code "0" counts as an answer. Otherwise the server's message is
                        // shown and the button visibility stays as it was.
                        if (TextUtils.equals(result.api_code, "0")) {
                            if (result.getData()) {//有支付密码，展示重置忘记密码
                                findViewById(R.id.pay_setting_tv).setVisibility(View.GONE);
                                findViewById(R.id.pay_resetting_tv).setVisibility(View.VISIBLE);
                                findViewById(R.id.pay_forget_tv).setVisibility(View.VISIBLE);
                            } else {//没密码，跳转到设置密码页面
                                startActivity(SettingPayPassWordsActivity.class);
                                // finish() does not stop this callback, so the two visibility
                                // changes below still run on the closing screen.
                                finish();

                                findViewById(R.id.pay_resetting_tv).setVisibility(View.GONE);
                                findViewById(R.id.pay_forget_tv).setVisibility(View.GONE);
                            }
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
