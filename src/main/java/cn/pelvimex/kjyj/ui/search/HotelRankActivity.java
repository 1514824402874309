/*
 * Shows a hotel ranking page in a WebView. initView reads the hotel id extra, configures the
 * WebView, then requests the feature page for that id. With a success code and a non-null page
 * URL, the WebView loads that URL and the header shows the feature name; any other response shows
 * the empty layout instead. Taps on links inside the page never navigate the WebView: a
 * theme-scheme link with an id opens the hotel detail screen, and any other link is dropped.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.PageBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.HeaderView;

/**
 * 酒店榜单
 */

public class HotelRankActivity extends BaseHeaderActivity {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.banner_web_view)
    WebView webView;
    @BindView(R.id.emptylayout)
    RelativeLayout emptyLayout;

    /**
     * Read from the "id" extra and sent as the only argument of the feature-page request.
     */
    private String hotelId;
    private String title;

    @Override
    protected HeaderView getHeaderView() {
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rank_hotel;
    }

    @Override
    protected void initView() {

        hotelId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("name");

        // A missing or empty id shows a toast and closes the screen.
        if (TextUtils.isEmpty(hotelId)) {
            ToastUtils.init(this).show("获取酒店ID失败，请返回重试");
            finish();
        }
        // Settings and the client are installed before the request starts, so they are in place
        // when the response loads a URL.
        webView();
        getUrl();

    }

    private void webView() {

        WebSettings mWebSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the page's scripts. A wide viewport with overview
        // mode fits the page to the screen width, and zoom is off.
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);

                // For example, a link "theme:…?id=42" starts ChooseHotelDetailNewActivity with id
                // "42", while a theme link with no id does nothing.
                if (uri.getScheme().equals("theme")) {
                    if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                        String id = uri.getQueryParameter("id");
                        startActivity(new Intent(HotelRankActivity.this, ChooseHotelDetailNewActivity.class).putExtra("id", id));
                    }
                }
                // Returning true on every path means the WebView never loads a clicked URL itself,
                // including non-theme links.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged; the page stays visible and the empty layout is not
                // shown.
                Log.e("onReceivedError",
                        String.format("errorCode: %s, description: %s, when open: %s",
                                errorCode, description, failingUrl));
            }
        });

        // Consuming the long click turns off the WebView's default long-press handling, such as
        // text selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * 获取url
     */
    private void getUrl() {
        // NetUtils is given the loading tip string for this request.
        NetUtils<BaseObjectModel<PageBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getFeatureHotel(hotelId), new ResponseCallBack<BaseObjectModel<PageBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<PageBean> feature) {
                // An api_code of "0" means success; a different code, or success with a null
                // featurePage, hides the WebView and shows the empty layout.
                if (TextUtils.equals(feature.api_code, "0")) {
                    if (feature.api_data.featurePage != null) {
                        webView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        webView.loadUrl(feature.api_data.featurePage);
                        headerView.setTitleLabelText(feature.api_data.mallHotelFeatureName);
                    } else {
                        webView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    webView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            // Failures change nothing, so the views keep whatever visibility the layout gave them.
            @Override
            public void onFailureCallback() {

            }
        });
    }

}
