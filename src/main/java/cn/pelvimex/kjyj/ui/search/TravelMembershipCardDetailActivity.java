/*
 * Shows the detail of one travel membership card, identified by the "id" intent extra. initView
 * sends a single request through NetUtils. On api_code "0" the response fills the text and image
 * views, stores the contact number and loads the card's detail URL into an embedded WebView. The
 * back key first steps back through the WebView's history. The bottom button opens the phone
 * dialer with the stored contact.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.TravelMembershipCardDetailBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.HeaderView;

public class TravelMembershipCardDetailActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;


    @BindView(R.id.card_name)
    TextView mCardName;
    @BindView(R.id.card_price)
    TextView mCardPrice;
    @BindView(R.id.card_type)
    TextView mCardType;
    @BindView(R.id.card_im)
    ImageView mCardIm;
    @BindView(R.id.card_type_title)
    TextView mCardTypeTitle;
    @BindView(R.id.card_type_content)
    TextView mCardTypeContent;
    @BindView(R.id.card_h5)
    WebView mCardWebView;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;

    /**
     * Holds the phone number from the last successful response and is read by the dial button. It
     * is set only when api_code is "0".
     */
    private String contact;

    @Override
    protected HeaderView getHeaderView() {
        // Sets the header title before the header view is returned to the base class.
        headerView.setTitleLabelText("旅居卡介绍");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_membership_card_detail;
    }

    @Override
    protected void initView() {
        String id = getIntent().getStringExtra("id");
        // NetUtils is given the loading message string to show while the request runs.
        NetUtils<BaseObjectModel<TravelMembershipCardDetailBean>> netUtils = new NetUtils(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getTravelMembershipCardDetail(id), new ResponseCallBack<BaseObjectModel<TravelMembershipCardDetailBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<TravelMembershipCardDetailBean> ObjectModel) {
                // Views are filled only when api_code is "0". Other codes, and failures reported
                // through onFailureCallback, leave the layout as inflated.
                if (TextUtils.equals(ObjectModel.api_code, "0")) {
                    mCardName.setText(ObjectModel.getData().getName());
                    // The price string is converted by DoubleToIntgerUtils and then wrapped as "¥"
                    // plus the value plus a trailing space.
                    mCardPrice.setText("¥" + DoubleToIntgerUtils.doubleStringTransIntger(ObjectModel.getData().getPrice()) + " ");
                    mCardType.setText(" "+ObjectModel.getData().getType());
                    GlideUtils.getInstance().loadImage(TravelMembershipCardDetailActivity.this, ObjectModel.getData().getPicture(), mCardIm, R.mipmap.default_icon960_600);
                    mCardTypeTitle.setText(ObjectModel.getData().getTheme());
                    mCardTypeContent.setText(ObjectModel.getData().getIntroduction());
                    contact = ObjectModel.getData().getContact();
                    mPhoneNum.setText(contact);
                    //配置webview
                    final WebSettings webSettings = mCardWebView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    //设置缓存模式
                    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webSettings.setAllowContentAccess(true);
                    //关闭 Application Caches 功能
                    webSettings.setAppCacheEnabled(false);
                    webSettings.setBuiltInZoomControls(false);
                    // Wide viewport together with overview mode makes the page scale to the view's
                    // width.
                    webSettings.setUseWideViewPort(true);//关键点
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    mCardWebView.setWebChromeClient(new WebChromeClient());
                    mCardWebView.requestFocus();
                    // The detail page is loaded from the URL in the response data.
                    mCardWebView.loadUrl(ObjectModel.getData().getDetailUrl());
                    mCardWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            //使行内连接可以在webview处理
                            view.loadUrl(url);
                            // Returning true tells the WebView that the navigation has already
                            // been handled by the loadUrl call above.
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView webView, String s) {
                            super.onPageFinished(webView, s);
                        }

                    });

                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, Back goes to the previous page instead of closing the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mCardWebView.canGoBack()) {
            mCardWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.card_detail_bottom})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.card_detail_bottom:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. NEW_TASK starts the dialer in its own task.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
