/*
 * Shows a banner's activity page in a WebView and offers to share it. initView reads "bannerId"
 * from the Intent and fetches that banner's detail. A response with api_code "0" fills a
 * SelectTravelAdShareBean from the share fields and loads the page link into the WebView. Tapping
 * the right header text opens TravelAdShareDialog with that bean once the fetch has succeeded, and
 * shows a toast before then.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.SelectTravelAdShareBean;
import cn.pelvimex.kjyj.beans.TravelSelectAdDetialBean;
import cn.pelvimex.kjyj.dialog.TravelAdShareDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.HeaderView;

/**
 * The activity is its own OnHeaderClickListener and registers itself in getHeaderView, so header
 * clicks reach the overrides below.
 */
public class TravelAdActivity extends BaseHeaderActivity implements HeaderView.OnHeaderClickListener{

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.activity_ad_webview)
    WebView webView;
    private String mTravelAdDetailH5;
    private String mPicUrl;
    private String mShareTitle;
    private String mShareContent;
    /**
     * Stays null until a successful detail response; onRightTextClicked checks it to choose
     * between the dialog and the toast.
     */
    private SelectTravelAdShareBean selectTravelAdShareBean;
    private String bannerId;



    @Override
    protected HeaderView getHeaderView() {

        headerView.setTitleLabelText("活动详情");
        headerView.setRightLabelText("分享");
        headerView.setOnHeaderClickListener(this);

        return headerView;
    }

    @Override
    public void onLeftImageClicked() {

        finish();

    }

    @Override
    public void onRightTextClicked() {

        if (selectTravelAdShareBean != null) {

            TravelAdShareDialog shareDialog = new TravelAdShareDialog(this, selectTravelAdShareBean);
            shareDialog.show();
            // Gravity and width are set on the dialog's window after show, which pins the dialog
            // to the bottom edge.
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
            //获取屏幕宽度，使对话框铺满屏幕宽
            WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
            // The dialog width becomes the default display's width in pixels.
            p.width = d.getWidth();
            shareDialog.getWindow().setAttributes(p);

        } else {
            ToastUtils.init(this).show("获取数据失败，请返回重试");

        }

    }

    @Override
    public void onRightImageClicked() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_ad_detial;
    }

    @Override
    protected void initView() {

        bannerId = getIntent().getStringExtra("bannerId");

        final NetUtils<BaseObjectModel<TravelSelectAdDetialBean>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().getTravelSlectAdDetial(bannerId), new ResponseCallBack<BaseObjectModel<TravelSelectAdDetialBean>>() {

            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onResponseCallback(BaseObjectModel<TravelSelectAdDetialBean> objectModel) {

                if (TextUtils.equals(objectModel.api_code, "0")) {

                    mTravelAdDetailH5 = objectModel.getData().getHrefUrl();
                    mPicUrl = objectModel.getData().getSharePicture();
                    mShareTitle = objectModel.getData().getShareTitle();
                    mShareContent = objectModel.getData().getShareCount();

                    selectTravelAdShareBean = new SelectTravelAdShareBean();

                    selectTravelAdShareBean.setShareTitle(mShareTitle);
                    selectTravelAdShareBean.setSharePic(mPicUrl);
                    selectTravelAdShareBean.setShareText(mShareContent);
                    // The share link is the same page url that is loaded below.
                    selectTravelAdShareBean.setShareUrl(mTravelAdDetailH5);


                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes
                    // to the network only when no copy exists.
                    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webSettings.setAllowContentAccess(true);
                    webSettings.setAppCacheEnabled(false);
                    webSettings.setBuiltInZoomControls(false);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webView.setWebChromeClient(new WebChromeClient());

                    webView.requestFocus();
                    // The page load starts before the WebViewClient below is set; links followed
                    // after that go through shouldOverrideUrlLoading.
                    webView.loadUrl(mTravelAdDetailH5);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Loads every link in this same WebView and returns true, so no link
                            // is handed to another app.
                            view.loadUrl(url);

                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }
                    });


                }
            }

            // On failure selectTravelAdShareBean stays null, so tapping share only shows the
            // toast.
            @Override
            public void onFailureCallback() {

            }
        });


    }


}
