/*
 * Shows one experience's detail page: on creation it reads the "experId" extra, asks the server
 * for the detail, and on api_code "0" loads the returned URL into the web view and fills in the
 * sign-up count. The id from that response is kept in experId1 and handed to the registration step
 * when its button is tapped, and another button dials a fixed number through the permission
 * helper. The status bar is set up in initView and released in onDestroy.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.kjbeans.ExperDetailWe;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ExperDetailActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    private ImmersionBar mImmersionBar;
    @BindView(R.id.exper_share)
    ImageView experShare;
    @BindView(R.id.had_regist_num_show)
    TextView hadRegistNumShow;
    @BindView(R.id.regist_rt_btn)
    RelativeLayout registRtBtn;
    private String detailUrl;
    /**
     * Id taken from the server response, not from the launch intent; it stays null until a
     * response with api_code "0" arrives, so a register tap before that sends a null "experId".
     */
    private String experId1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exper_detail;
    }


    @OnClick({R.id.back,
            R.id.regist_rt_btn,
            R.id.exper_regist_call_phone,
            R.id.exper_share
    })
    protected void onExperDetailClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.regist_rt_btn:
                startActivity(new Intent(this,ExperRegisteOneActivity.class)
                .putExtra("experId",experId1));
                break;
            case R.id.exper_regist_call_phone:
                UtilsWithPermission.makeCall(this, "4001234567");
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Script and zoom support are set before initData runs, so they are already in place when
        // the response loads a page.
        final WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // 混合内容中只加载图片等被动内容，不加载 http 脚本
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        initData();
    }

    private void initData() {
        String experId = getIntent().getStringExtra("experId");
        RetrofitService.getExperWeb(experId)
                .subscribe(new RxSubscribe<ExperDetailWe>(ExperDetailActivity.this) {
                    @Override
                    protected void _onNext(ExperDetailWe experDetailWe) {
                        // Any other api_code leaves the page blank and the count text unset.
                        if (TextUtils.equals(experDetailWe.getApi_code(), "0")) {
                            ExperDetailWe.ApiDataBean api_data = experDetailWe.getApi_data();
                            detailUrl = api_data.getDetailUrl();
                            web.loadUrl(detailUrl);
                            experId1 = api_data.getId();
                            int joinNum = api_data.getJoinNum();
                            // The count is shown in units of 万, so a joinNum of 3 displays as
                            // "(已报名3万)".
                            hadRegistNumShow.setText("(已报名" + joinNum+"万)");
                        }

                    }

                    @Override
                    protected void _onError(String message) {


                    }

                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar setup made in initView, after the base class has done its own
        // teardown.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

    }
}
