/*
 * Shows an activity detail page in a Tencent X5 WebView loaded from the "actUrl" intent extra, and
 * sets the screen title from the page's own title. The page calls back into the app through two
 * JavaScript bridges. The first opens the order screen when the user is logged in, or the login
 * screen when not, and dials a phone number. The second fetches the activity and date info with
 * getActLocus, keeps the name, price and picture on the activity, and opens the customer service
 * dialog with them. onDestroy clears the web cache and releases the WebView.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.kjbeans.ActLocus;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.CustomerServiceUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 说明:$旅游详情$
 */

public class ActWebActivity extends BaseActivity {
    @BindView(R.id.attend_act)
    TextView attendAct;
    @BindView(R.id.call_phone_btn)
    TextView callPhoneBtn;
    @BindView(R.id.ln_bottom)
    LinearLayout lnBottom;
    @BindView(R.id.web_act)
    WebView webAct;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private String mActDetailH5;
    private String name = "";
    /**
     * Written by the customer service callback and kept between calls; if a later response lacks
     * date info, the previous price is sent again.
     */
    private double price = 0;
    private String detail = "";
    /**
     * Like price, it keeps its last value when a response has no activity info.
     */
    private String picUrl = "";
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_act_web;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Four ids are bound to this handler, but only back has a case, so a tap on back closes the
     * screen.
     */
    @OnClick({R.id.back, R.id.web_act, R.id.call_phone_btn, R.id.attend_act})
    protected void onTravelWebClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // The status bar is turned white with dark icons; the same ImmersionBar is released in
        // onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true).init();
        }
        WebSettings webSettings = webAct.getSettings();
        // JavaScript must be on, because the page reaches the app through the two interfaces added
        // below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Mixed content mode lets an https page load some http resources, and it is applied only
        // from SDK 19 up.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // JavaScript names are case sensitive, so "Android" and "android" are two separate objects
        // in the page; each maps to its own class below.
        webAct.addJavascriptInterface(new JsInteration(), "Android");
        webAct.addJavascriptInterface(new JsInterationHX(), "android");
        Intent intent = getIntent();
        // The client is installed only when there is an intent, which means the title update and
        // link handling below depend on it.
        if (intent != null) {
            String actUrl = intent.getStringExtra("actUrl");
            webAct.loadUrl(actUrl);
            webAct.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String detailUrl) {
                    // Returning true tells the WebView the app has handled the URL, and because
                    // nothing else is done here, links tapped inside the page do not navigate.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Falls back to the fixed title when the page has no title, or only an empty
                    // one.
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        titleTv.setText(title);
                    } else {
                        titleTv.setText("旅游详情");
                    }
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webAct != null) {
            // true also removes the disk cache, so the page is downloaded again the next time the
            // screen opens.
            webAct.clearCache(true);
            webAct.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Bridge exposed to the page as window.Android.
     */
    public class JsInteration {
        @JavascriptInterface
        public void clickActivityOrder(String activityId, String activityDateId) {
            // A logged-in user goes straight to TravelActOrderActivity with both ids. Otherwise
            // the login screen opens and the order is not started automatically.
            if (LoginUtils.isLogined()) {
                Intent intent = new Intent(ActWebActivity.this, TravelActOrderActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("activityDateId", activityDateId);
                startActivity(intent);
            } else {
                startActivity(new Intent(ActWebActivity.this, LoginActivity.class).putExtra("openType", 1));
            }
        }

        @JavascriptInterface
        public void clickCallPhone(String phone) {
            // The number comes from the page unchanged and is handed to
            // UtilsWithPermission.makeCall with this activity as the context.
            UtilsWithPermission.makeCall(ActWebActivity.this, phone);
        }
    }

    /**
     * Bridge exposed to the page as window.android; it resolves the activity and date ids into
     * display data before it opens customer service.
     */
    public class JsInterationHX {
        @JavascriptInterface
        public void clickCustomerServiceIM(String phone, String activityId, String activityDateId) {
            RetrofitService.getActLocus(activityId, activityDateId)
                    .subscribe(new RxSubscribe<ActLocus>(ActWebActivity.this) {
                        @Override
                        protected boolean showDialog() {
                            return false;
                        }

                        @Override
                        protected void _onNext(ActLocus actLocus) {
                            // Only api_code "0" counts as success; any other code shows
                            // api_message as a toast.
                            if (TextUtils.equals(actLocus.getApi_code(), "0")) {
                                ActLocus.ApiDataBean api_data = actLocus.getApi_data();
                                ActLocus.ApiDataBean.ActivityInfoBean activityInfo = api_data.getActivityInfo();
                                String actName = null;
                                // Either info block can be missing; its local name then stays
                                // null.
                                if (activityInfo != null) {
                                    actName = activityInfo.getName();
                                    picUrl = activityInfo.getPicture();
                                }
                                ActLocus.ApiDataBean.ActivityDateInfoBean activityDateInfo = api_data.getActivityDateInfo();
                                String dateName = null;
                                if (activityDateInfo != null) {
                                    dateName = activityDateInfo.getName();
                                    price = activityDateInfo.getPrice();
                                }
                                // String concatenation turns a null part into the text "null", so
                                // with no date info the description reads as the activity name, a
                                // space, and "null".
                                name = actName + " " + dateName;
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "");
                                bundle.putString("item_url", "");
                                bundle.putString("desc", name);
                                // The double is turned into text as is, so a price of 199 is sent
                                // as "199.0".
                                bundle.putString("price", price + "");
                                bundle.putString("img_url", picUrl);
                                // The phone given by the page goes with the bundle, so the dialog
                                // shows this activity's name, price and picture.
                                CustomerServiceUtils.showCustomerDialog(ActWebActivity.this, getSupportFragmentManager(), phone, 4, bundle);
                            } else {
                                showToast(actLocus.getApi_message());
                            }
                        }

                        @Override
                        protected void _onError(String message) {

                        }
                    });
        }
    }
}
