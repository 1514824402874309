/*
 * Shows the app's version name and version code on an about screen. It opens the agreement page
 * with an "agreement" extra of "jiafen" or "private", depending on which button was pressed.
 * ButterKnife annotations bind the two text fields and the click handler to the layout returned by
 * `getLayoutID`. `initView` first styles the status bar, then fills in the versions.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 关于
 * */

public class AboutActivity extends BaseActivity {


    @BindView(R.id.versionname)
    TextView versionname;
    @BindView(R.id.versioncode)
    TextView versioncode;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_about;
    }

    /**
     * Three ids share one handler; the switch on the clicked view's id picks the action, and any
     * other id does nothing.
     */
    @OnClick({R.id.back, R.id.jiafen_agreement_btn,R.id.private_agreement_btn})
    protected void onAboutClicked(View v) {
        switch (v.getId()){
            case R.id.back :
                finish();
                break ;
            case R.id.jiafen_agreement_btn:
                startActivity(new Intent(this, JiafenPayAgreementActivityActivity.class).putExtra("agreement","jiafen"));
                break;
            case R.id.private_agreement_btn:
                startActivity(new Intent(this, JiafenPayAgreementActivityActivity.class).putExtra("agreement","private"));
                break;
            default:break;
        }
    }



    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        // White status bar with dark font, so the status icons stay visible on the light
        // background.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor (R.color.color_white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .init();
        }
        // Looks up this app's own package. `versionCode` is an int, so appending "" turns it into
        // text, e.g. 12 becomes "12". If the lookup throws, only the stack trace is printed and
        // both fields keep their layout text.
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = this.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            versionname.setText(versionName);
            versioncode.setText(versionCode+"");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

}
