/*
 * Checks login once when the view is set up, then routes on one of two taps; every path finishes
 * this screen, so back never returns to it.
 */
package cn.pelvimex.kjyj.ui.common;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.utils.common.LoginUtils;

/**
 * 启动后的登录引导页, shown instead of the main screen when the server's guidance says so: "登录"
 * opens the login screen (which goes on to the main screen after a login), "随便逛逛" goes to the
 * main screen without logging in. A user who is already logged in goes straight to the main
 * screen.
 */
public class LoginWithVideoActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login_with_video;
    }

    @Override
    protected void initView() {
        // A logged-in user skips the guide; initView returns right after finish, and the buttons
        // are never used.
        if (LoginUtils.isLogined()) {
            startActivity(KjyjMainActivity.class);
            finish();
        }
    }

    /**
     * Both buttons share one handler and are told apart by view id.
     */
    @OnClick({R.id.login_tv, R.id.look_around_tv})
    protected void onLoginWithVideoClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                // openType 0: after logging in, the login screen opens the main screen.
                startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 0));
                finish();
                break;
            case R.id.look_around_tv:
                // Goes to the main screen without a login, so the user stays logged out.
                startActivity(KjyjMainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
