/*
 * Applies a fixed set of settings to the Tencent X5 WebView given at construction. It turns on
 * JavaScript, DOM storage, the database and the app cache, and uses mixed-content compatibility
 * mode from KitKat up. Call setParems once the WebView exists and before it loads pages.
 */
package cn.pelvimex.kjyj.utils;

import android.os.Build;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebSettingUtils {
    private WebView w;

    public WebSettingUtils(WebView w) {
        this.w = w;
    }

    public void setParems() {
        WebSettings webSettings = w.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
// 设置不支持缩放
        webSettings.setSupportZoom(false);
// 不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        //支持缓存
        webSettings.setAppCacheEnabled(true);
        //支持DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);  //支持缩放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
