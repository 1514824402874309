/*
 * Shows a travel detail page in an X5 WebView and lets that page drive native navigation. initView
 * styles the status bar, hides the native back view, configures the WebView and registers two
 * script bridges. It then loads the URL passed as the "detailUrl" extra. Page script calls the
 * bridges to open life content, picture or facility pages, start an order or the login screen,
 * dial a phone number, or close this screen. The hardware back key walks page history before
 * leaving, and onDestroy releases the WebView.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.KjLifeWebActivity;
import cn.pelvimex.kjyj.utils.common.LoginUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class SojournWebActivity extends BaseActivity {
    @BindView(R.id.web_sojourn)
    WebView webSojourn;
    @BindView(R.id.back)
    ImageView back;
    private ImmersionBar mImmersionBar;
    /**
     * Filled from the launching intent in initView. The empty default only lasts until then.
     */
    private String detailUrl = "";
    private String detail = "";
    private String name = "";
    private double price = 0.00;
    private String picUrl = "";
    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_web;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Only reachable if the back view is shown, and initView hides it. The exits in use are swipe
     * back, the back key and the page calling clickTravelLifeBack.
     */
    @OnClick({R.id.back})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Hidden, so the native back button never appears on this screen.
        back.setVisibility(View.GONE);
        // Settings and bridges must be in place before loadUrl. Otherwise the first page could run
        // without JavaScript or without the bridge objects to call.
        setParams();
        Intent intent = getIntent();
        if (intent != null) {
            detailUrl = intent.getStringExtra("detailUrl");
            webSojourn.loadUrl(detailUrl);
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
        // The same handlers are registered under both "Android" and "android", so a page calling
        // either name reaches the same behaviour.
        webSojourn.addJavascriptInterface(new JsInteration(), "Android");
        webSojourn.addJavascriptInterface(new JsInterationHx(), "android");

        // Compatibility mode lets a secure page load some insecure resources, the way browsers do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
    /**
     * Page script calls these methods through the JavaScript bridge rather than on the UI thread.
     * Each method only starts an activity or finishes this one, passing ids and URLs through
     * unchanged as intent extras.
     */
    public class JsInteration {
        @JavascriptInterface
        public void clickMallLifeContent(String id){
            startActivity(new Intent(SojournWebActivity.this,KjLifeWebActivity.class).putExtra("lifeWebId",id));
        }
        @JavascriptInterface
        public void clickToTravelPic(String url){
            startActivity(new Intent(SojournWebActivity.this,SojournWebSkipActivity.class).putExtra("url",url));
        }
        @JavascriptInterface
        public void clickToFacility(String url){
            startActivity(new Intent(SojournWebActivity.this,SojournWebSkipActivity.class).putExtra("url",url));
        }
        /**
         * Ordering needs a logged-in user. With a session, both ids go to SojournOrderActivity.
         * Without one, LoginActivity opens with openType 1 and the ids are not forwarded.
         */
        @JavascriptInterface
        public void clickTravelLifeOrder(String travelLifeId,String travelLifeProductId){
            if (LoginUtils.isLogined())
            startActivity(new Intent(SojournWebActivity.this,SojournOrderActivity.class)
            .putExtra("travelLifeId",travelLifeId)
            .putExtra("travelLifeProductId",travelLifeProductId));
            else
                startActivity(new Intent(SojournWebActivity.this, LoginActivity.class).putExtra("openType", 1));
        }
        @JavascriptInterface
        public void clickTravelLifeBack(){
            finish();
        }
        /**
         * Dials phone through UtilsWithPermission.makeCall, using this activity as the context.
         */
        @JavascriptInterface
        public void clickCustomerServiceIM(String phone,String travelLifeId,String travelLifeProductId){
            UtilsWithPermission.makeCall(SojournWebActivity.this,phone);
        }
    }
    /**
     * Repeats JsInteration method for method under the lowercase bridge name. A change to one
     * class needs the same change in the other, or the two names will behave differently.
     */
    public class JsInterationHx {
        @JavascriptInterface
        public void clickMallLifeContent(String id){
            startActivity(new Intent(SojournWebActivity.this,KjLifeWebActivity.class).putExtra("lifeWebId",id));
        }
        @JavascriptInterface
        public void clickToTravelPic(String url){
            startActivity(new Intent(SojournWebActivity.this,SojournWebSkipActivity.class).putExtra("url",url));
        }
        @JavascriptInterface
        public void clickToFacility(String url){
            startActivity(new Intent(SojournWebActivity.this,SojournWebSkipActivity.class).putExtra("url",url));
        }
        @JavascriptInterface
        public void clickTravelLifeOrder(final String travelLifeId, final String travelLifeProductId){
            if (LoginUtils.isLogined())
                startActivity(new Intent(SojournWebActivity.this,SojournOrderActivity.class)
                        .putExtra("travelLifeId",travelLifeId)
                        .putExtra("travelLifeProductId",travelLifeProductId));
            else
                startActivity(new Intent(SojournWebActivity.this, LoginActivity.class).putExtra("openType", 1));
        }
        @JavascriptInterface
        public void clickTravelLifeBack(){
            finish();
        }
        @JavascriptInterface
        public void clickCustomerServiceIM(String phone,String travelLifeId,String travelLifeProductId){
            UtilsWithPermission.makeCall(SojournWebActivity.this,phone);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first. For example, after opening page A and following a
        // link to B, one press returns to A. Only when no history is left does the key reach
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webSojourn.canGoBack()) {
            webSojourn.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        // clearCache(true) also removes cached files on disk, so pages are fetched again on the
        // next visit. destroy then releases the WebView once the screen is gone.
        super.onDestroy();
        if (webSojourn!=null) {
            webSojourn.clearCache(true);
            webSojourn.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
