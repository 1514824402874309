/*
 * Shows one of two agreement web pages in an embedded WebView. The intent's "agreement" extra
 * picks both the title and the URL constant, and the status bar is set to white with dark icons
 * while the page is open.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.constant.Constants;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class JiafenPayAgreementActivityActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_agreement)
    WebView webAgreement;

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jiafen_pay_agreement_activity;
    }

    @OnClick({R.id.back})
    protected void onJiafenPayAgreementClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        WebSettings webSettings = webAgreement.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webAgreement.setWebViewClient(new MyWebviewClient());
        // Only the exact value "jiafen" selects the user service agreement. Any other value,
        // including a missing extra, shows the privacy policy.
        String agreement = getIntent().getStringExtra("agreement");
        if ("jiafen".equals(agreement)) {
            title.setText("用户服务协议");
            webAgreement.loadUrl(Constants.JIAFEN_AGREE);
        } else {
            title.setText("隐私政策");
            webAgreement.loadUrl(Constants.PRIVATE_AGREE);
        }


    }


    /**
     * Returning true without opening the URL anywhere else means taps on links do nothing. Only
     * the initial loadUrl call puts content on screen.
     */
    class MyWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // 阻止页面内跳转
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The immersion bar is released after the base class teardown, and only if initView
        // created it.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
