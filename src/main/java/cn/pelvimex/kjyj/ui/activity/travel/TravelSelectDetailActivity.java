/*
 * initView sets a white status bar with dark icons and configures the web view. It then requests
 * the guide detail for the travelId extra and loads the returned URL when the response arrives.
 * The back key first steps back through the web view's history and closes the screen only at its
 * start. onDestroy releases the web view and the status bar helper.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.TravelSelectDetialBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 精选旅行指南详情: fetches the page URL of the featured travel given by the "travelId" extra and
 * shows it in the web view. Links open inside the web view; back walks its history first.
 */
public class TravelSelectDetailActivity extends BaseActivity {

    @BindView(R.id.activity_select_webview)
    WebView webView;

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_select_detail;
    }

    @OnClick({R.id.back})
    protected void onTravelSelectDetailClicked(View view) {
        // The back button closes the screen at once; unlike the hardware back key, it does not
        // walk the web history.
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
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on. Wide viewport plus overview mode let the page lay out at its own width
        // and then zoom out to fit the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this web view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // getStringExtra gives null when the extra is missing, and that value is passed on
        // unchanged.
        String travelId = getIntent().getStringExtra("travelId");
        NetUtils<BaseObjectModel<TravelSelectDetialBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getTravelSelectDetial(travelId),
                new ResponseCallBack<BaseObjectModel<TravelSelectDetialBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<TravelSelectDetialBean> objectModel) {
                        // Only api_code "0" loads the page; any other code shows the server's
                        // message and leaves the web view blank.
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            webView.loadUrl(objectModel.getData().getUrl());
                        } else {
                            showToast(objectModel.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while there is web history to go back to; otherwise default
        // handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the web view's resources after the activity's own teardown; the null check
            // covers a view that was never bound.
            webView.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
