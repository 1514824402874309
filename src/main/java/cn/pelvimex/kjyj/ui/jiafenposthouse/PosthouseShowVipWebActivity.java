/*
 * A full-screen web page: initView styles the status bar, sets up the WebView and loads the URL
 * passed in the Intent. Back finishes the activity, and onDestroy frees both the WebView and the
 * status-bar helper.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The posthouse membership card's detail page: shows the web page at the "vipDetailUrl" extra.
 */
public class PosthouseShowVipWebActivity extends BaseActivity {

    /**
     * The WebView from com.tencent.smtt, not the platform one; its settings class comes from the
     * same package.
     */
    @BindView(R.id.web_view)
    WebView webView;

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse_show_vip_web;
    }

    @OnClick({R.id.back})
    protected void onShowVipWebClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // A transparent-coloured status bar with dark icons, applied before the page loads.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are switched on so the page's own scripts can run and keep local
        // data; zooming is switched off.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);

        String vipDetailUrl = getIntent().getStringExtra("vipDetailUrl");
        // Without the extra, whether missing or empty, nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(vipDetailUrl)) {
            webView.loadUrl(vipDetailUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover views or helpers that were never set; destroying them releases
        // their resources once the activity is gone.
        if (webView != null) {
            webView.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
