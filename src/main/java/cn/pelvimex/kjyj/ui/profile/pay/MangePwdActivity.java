/*
 * Wallet password management menu. Back closes it, and the two entries open
 * `RevisePayAndEnquireActivity` with pwd_type 2. They differ only in the "type" extra: 1 for the
 * pay_resetting entry and 0 for the enquire_resetting entry.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;

/**
 * 功能描述：钱包 管理密码
 */

public class MangePwdActivity extends BaseActivity {


    @Override
    protected int getLayoutID() {
        return R.layout.activity_mange_pwd;
    }

    @Override
    protected void initView() {

    }
    /**
     * Both reset entries carry the same pwd_type, so the receiving screen can only tell them apart
     * by "type".
     */
    @OnClick({R.id.back, R.id.pay_resetting_tv, R.id.enquire_resetting_tv})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_resetting_tv:
                startActivity(new Intent(this, RevisePayAndEnquireActivity.class).putExtra("pwd_type", 2).putExtra("type",1));
                break;

            case R.id.enquire_resetting_tv:
                startActivity(new Intent(this, RevisePayAndEnquireActivity.class).putExtra("pwd_type", 2).putExtra("type",0));
                break;
        }
    }


}
