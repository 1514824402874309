/*
 * A static confirmation screen: initView only styles the status bar, the click handler either
 * finishes or opens the invite screen, and onDestroy releases the status-bar helper.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.view.View;

import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.ui.profile.InviteActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Shown after a sojourn experience registration went through (the registration steps are closed
 * by then): back returns to the experience, "invite friends" opens the invitation page.
 */
public class ExperSuccessActivity extends BaseActivity {

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exper_success;
    }

    @OnClick({R.id.back, R.id.back_btn, R.id.invite_friends_btn})
    protected void onExperSuccessClicked(View view) {
        switch (view.getId()) {
            // Both back controls only close this screen, so the activity beneath it shows again.
            case R.id.back:
            case R.id.back_btn:
                finish();
                break;
            case R.id.invite_friends_btn:
                // startActivity(Class) comes from BaseActivity; this screen is not finished here.
                startActivity(InviteActivity.class);
                break;
        }
    }

    @Override
    protected void initView() {
        // A white status bar with dark icons keeps the icons readable against it.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is released after the superclass teardown; the null check covers the case
        // where initView never created it.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
