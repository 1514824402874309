/*
 * Shows an activity-introduction web page in Tencent's WebView, loading the URL passed as the
 * "introduceUrl" extra with JavaScript and zoom on. Once the page finishes loading, the title bar
 * shows the page's title, or fixed text when the title is empty. Links inside the page are not
 * followed. The back button closes the screen, and onDestroy clears the WebView cache and destroys
 * it.
 */
package cn.pelvimex.kjyj.ui.rankvip;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 *活动介绍详情
 *
 */

public class TravelWebIntroduceActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web)
    WebView web;

    private ImmersionBar mImmersionBar;


    @OnClick({R.id.back})
    protected void onTravelWebClicked(View view) {
        // Only the back button is bound here; a click on it finishes the activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_web_introduce;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }

        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setSupportZoom(true);// 支持缩放

        if (Build.VERSION.SDK_INT >= 19) {
            // api 19 解决图片不显示
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            String actUrl = intent.getStringExtra("introduceUrl");
            web.loadUrl(actUrl);
            // The client is set right after loadUrl is called; returning true from
            // shouldOverrideUrlLoading stops the WebView from loading any URL the page tries to
            // open, so it stays on the first page.
            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    return true;
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    String title = webView.getTitle();
                    // A null or empty page title falls back to the fixed title text.
                    if (!TextUtils.isEmpty(title)) {
                        titleTv.setText(title);
                    } else {
                        titleTv.setText("旅居");
                    }
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            // Clearing with true also removes cached files on disk; destroy comes last because the
            // WebView cannot be used afterwards.
            web.clearCache(true);
            web.destroy();
        }

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
