/*
 * Shows a web page in a Tencent SDK WebView under a title, both passed in as Intent extras by
 * startActivity, and offers two buttons: one shares the page to WeChat through
 * ChangeLiveShareSdkUtils, the other opens a customer-service dialog. initView reads the extras,
 * loads the page and starts an asynchronous lookup by project id; that lookup's reply fills name
 * and picUrl. The consult button reads those fields, so a tap before the reply arrives sends the
 * empty defaults. The back key steps back through the web history before it closes the screen.
 */
package cn.pelvimex.kjyj.ui.cooperation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;
import cn.pelvimex.kjyj.kjbeans.KjProjectLocus;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.CustomerServiceUtils;
import cn.pelvimex.kjyj.utils.common.ChangeLiveShareSdkUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ChangeLiveWebActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * CONTACT and PROJECTID are private, so those two extras can only be set through startActivity
     * in this class.
     */
    private static final String CONTACT = "contact";
    private static final String PROJECTID = "projectid";
    public static final String URL_CH = "url";
    public static final String URL_IM = "imurl";
    public static final String TEXT_CH = "text";
    public static final String TITLE_CH = "title";
    /**
     * Customer-service contact read from the Intent and handed unchanged to the consult dialog.
     */
    private String contact;
    private CooperationChageLiveShareBean mCooperationChageLiveShareBean;
    private ImmersionBar mImmersionBar;
    private String projectid;
    /**
     * These are the values the consult dialog sends until the locus reply overwrites name and
     * picUrl. price and detail are not reassigned in this class.
     */
    private String name = "";
    private double price = 0.00;
    private String detail = "";
    private String picUrl = "";


    @Override
    protected int getLayoutID() {
        return R.layout.activity_webview_changelive__layout;
    }

    @OnClick({R.id.back})
    protected void onChangeLiveWebClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        String titleC = getIntent().getStringExtra(TITLE_CH);
        title.setText(titleC);
        contact = getIntent().getStringExtra(CONTACT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.loadUrl(getIntent().getStringExtra(URL_CH));
        if (Build.VERSION.SDK_INT >= 19) {
            // 混合内容只加载图片等被动内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        projectid = getIntent().getStringExtra(PROJECTID);
        // Called last so projectid has already been read from the Intent; the reply is delivered
        // later, after initView has returned.
        getcooperationProjectLocus();
    }

    /**
     * 伙伴咨询数据
     */
    private void getcooperationProjectLocus() {
        RetrofitService.getcooperationProjectLocus(projectid)
                .subscribe(new RxSubscribe<KjProjectLocus>(this) {
                    @Override
                    protected void _onNext(KjProjectLocus projectLocus) {
                        // Only an api code of "0" is read. Any other code, and an error, leave
                        // name and picUrl at their previous values.
                        if (TextUtils.equals(projectLocus.getApi_code(), "0")) {
                            KjProjectLocus.ApiDataBean data = projectLocus.getApi_data();
                            name = data.getName();
                            picUrl = data.getPicture();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @OnClick({R.id.cooperation_consulting, R.id.cooperation_forwarding})
    protected void onButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.cooperation_forwarding:
                // The share data is rebuilt from the Intent extras on every tap. It therefore
                // shares the page the screen was opened with, not a page reached by navigating
                // inside the WebView.
                mCooperationChageLiveShareBean = new CooperationChageLiveShareBean();
                mCooperationChageLiveShareBean.setshareTitle(getIntent().getStringExtra(TITLE_CH));
                mCooperationChageLiveShareBean.setshareUrl(getIntent().getStringExtra(URL_CH));
                mCooperationChageLiveShareBean.setSharePic(getIntent().getStringExtra(URL_IM));
                mCooperationChageLiveShareBean.setShareText(getIntent().getStringExtra(TEXT_CH));
                if (mCooperationChageLiveShareBean != null) {
                    ChangeLiveShareSdkUtils.showShare(this, "Wechat", mCooperationChageLiveShareBean);
                } else {
                    ToastUtils.init(ChangeLiveWebActivity.this).show("获取数据失败，请返回重试");
                }
                break;
            case R.id.cooperation_consulting:
                // title and item_url go out empty and desc is the project name from the locus
                // reply. price is the double turned into text, so 0.00 is sent as "0.0".
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("desc", name);
                bundle.putString("price", price + "");
                bundle.putString("img_url", picUrl);
                bundle.putString("item_url", "");
                CustomerServiceUtils.showCustomerDialog(ChangeLiveWebActivity.this, getSupportFragmentManager(), contact, 7, bundle);
                break;
        }
    }

    /**
     * Every argument becomes an extra that is read back in initView or onButtonClicked. ImUrl
     * becomes the share picture and text becomes the share text.
     */
    public static void startActivity(Context context, String title, String url, String ImUrl, String text, String contact, String projectid) {
        Intent intent = new Intent(context, ChangeLiveWebActivity.class);
        intent.putExtra(TITLE_CH, title);
        intent.putExtra(URL_CH, url);
        intent.putExtra(URL_IM, ImUrl);
        intent.putExtra(TEXT_CH, text);
        intent.putExtra(CONTACT, contact);
        intent.putExtra(PROJECTID, projectid);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. The activity's default handling, which closes the
        // screen, runs only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
        }
    }
}
