/*
 * Opens one URL from the "url" extra in an X5 WebView and titles the screen after the loaded page.
 * initView styles the status bar, configures the WebView with a single script bridge, loads the
 * URL and installs a client. That client's onPageFinished copies the page title into the title
 * view, with a fixed fallback when the page has none. The back view and the hardware back key
 * leave the screen or step back through page history, and onDestroy releases the WebView.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.KjLifeWebActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SojournWebSkipActivity extends BaseActivity {
    @BindView(R.id.web_sojourn)
    WebView webSojourn;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    private ImmersionBar mImmersionBar;
    private String url = "";
    /**
     * Unlike SojournWebActivity, this screen keeps the back view visible, so this handler is a
     * normal way out.
     */
    @OnClick({R.id.back})
    protected void onSojournWebSkipClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_web_skip;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        setParams();
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            webSojourn.loadUrl(url);
            // onPageFinished runs for every page that finishes loading in this view. The title
            // therefore follows links the user opens here, not only the first URL.
            webSojourn.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    String titleName = view.getTitle();
                    // An empty or null page title shows the fixed fallback text instead of a blank
                    // title.
                    if (!TextUtils.isEmpty(titleName)){
                        title.setText(titleName);
                    }else {
                        title.setText("旅居详情");
                    }
                }
            });

        }
    }
    private void setParams() {
        WebSettings webSettings = webSojourn.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Only clickMallLifeContent is exposed, and only under "Android". Pages opened here cannot
        // order, call or close the screen through script.
        webSojourn.addJavascriptInterface(new JsInteration(), "Android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
    public class JsInteration {
        @JavascriptInterface
        public void clickMallLifeContent(String id){
            startActivity(new Intent(SojournWebSkipActivity.this,KjLifeWebActivity.class).putExtra("lifeWebId",id));
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same history rule as SojournWebActivity: back returns to the previous page
        // while one exists.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webSojourn.canGoBack()) {
            webSojourn.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webSojourn!=null) {
            // Clears both the memory and disk caches before destroy, so cached files from these
            // pages are not reused on the next visit.
            webSojourn.clearCache(true);
            webSojourn.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
