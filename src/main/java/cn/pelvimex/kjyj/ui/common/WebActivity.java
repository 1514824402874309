/*
 * Shows either a remote page or an HTML fragment in a WebView, with an optional like button for
 * travel notes and stories. The launch extras set the mode: showType 0 loads the URL extra, while
 * any other showType renders the DETAIL extra as HTML and, after loading, shrinks its images to
 * the page width. Clicked links never navigate inside the WebView; only theme: links carrying an
 * id open the hotel detail screen. The like state starts from the isfavour extra, is refreshed
 * from the server in refreshLogin, and is applied by initdata.
 */
package cn.pelvimex.kjyj.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.TravleStoryDetailBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.search.ChooseHotelDetailNewActivity;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.view.HeaderView;

public class WebActivity extends BaseHeaderActivity {
    /**
     * Extra keys shared by the startActivity helpers and the readers in initView, initdata and
     * initHeaderView.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String DETAIL = "detail";
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.collection_iv)
    ImageView collectionIv;

    @BindView(R.id.travle_right)
    RelativeLayout travleRight;
    /**
     * 0 means URL mode and any other value means HTML mode. The value 2 also triggers the
     * add_travle or add_story events after a like.
     */
    private int showType;
    /**
     * Only compared with 0, to decide whether the like area is shown.
     */
    private int detailId;
    private boolean isfavour;
    private String id;
    /**
     * Holds the DETAIL extra, which is HTML rather than an address. initdata reads the extras
     * again and does not use this field.
     */
    private String Url;

    /**
     * URL mode: showType is absent and reads back as 0, so travleRight stays hidden and the
     * address is loaded directly.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    /**
     * Without detailId the value reads back as 0, so the like area stays hidden even when showtype
     * is nonzero.
     */
    public static void startActivity(Context context, String title, String detail, int showtype, String id, boolean isfavour) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(DETAIL, detail);
        intent.putExtra("showType", showtype);
        intent.putExtra("id", id);
        intent.putExtra("isfavour", isfavour);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, plus detailId. A nonzero Showctwo together with a nonzero
     * showtype makes the like area visible.
     */
    public static void startActivity(Context context, String title, String detail, int showtype, String id, boolean isfavour, int Showctwo) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(DETAIL, detail);
        intent.putExtra("showType", showtype);
        intent.putExtra("id", id);
        intent.putExtra("isfavour", isfavour);
        intent.putExtra("detailId", Showctwo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_webview_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        detailId = getIntent().getIntExtra("detailId", 0);
        showType = getIntent().getIntExtra("showType", 0);
        isfavour = getIntent().getBooleanExtra("isfavour", false);
        Url = getIntent().getStringExtra(DETAIL);
        id = getIntent().getStringExtra("id");
        //游记详情
        if (showType != 0) {
            // The like area appears only when showType and detailId are both nonzero. For example,
            // showType 2 with detailId 0 keeps it gone.
            if (detailId != 0) {
                travleRight.setVisibility(View.VISIBLE);
            } else {
                travleRight.setVisibility(View.GONE);
            }
        } else {
            travleRight.setVisibility(View.GONE);
        }

        initdata();
    }

    /**
     * Runs from initView and again after refreshLogin. Each run resets the icon and settings,
     * reloads the content and installs a new WebViewClient.
     */
    private void initdata() {
        if (isfavour) {
            collectionIv.setImageResource(R.mipmap.praise);
        } else {
            collectionIv.setImageResource(R.mipmap.praise_un);
        }
        WebSettings webSettings = webView.getSettings();
        //允许javascript交互
        webSettings.setJavaScriptEnabled(true);
        //缩放操作
        webSettings.setSupportZoom(false);   //支持缩放，默认true
        //设置是否使用内置的缩放机制
        webSettings.setBuiltInZoomControls(false);
        // SINGLE_COLUMN makes the WebView lay content out to the screen width, which works with
        // zoom turned off above.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (this.showType != 0) {
            // With a null base URL the HTML is loaded as plain data, so relative links and image
            // paths in it have nothing to resolve against.
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra(DETAIL), "text/html", "utf-8", null);
            Log.i("ceshi_html", "DETAIL:" + getIntent().getStringExtra(DETAIL));
        } else {
            webView.loadUrl(getIntent().getStringExtra(URL));
            Log.e("ceshi", "URL:" + getIntent().getStringExtra(URL));
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Uri uri = Uri.parse(url);
                // theme://...?id=xxx 打开对应的酒店详情，其余链接一律拦截
                if (uri.getScheme().equals("theme")) {
                    if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                        String id = uri.getQueryParameter("id");
                        startActivity(new Intent(WebActivity.this, ChooseHotelDetailNewActivity.class).putExtra("id", id));
                    }

                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 页面加载完成
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only in HTML mode: the injected script caps every img at 100% width with auto
                // height, so wide images fit the screen without zooming.
                if (showType != 0) {
                    webView.loadUrl("javascript:(function(){"
                            + "var objs = document.getElementsByTagName('img'); "
                            + "for(var i=0;i<objs.length;i++) " + " {"
                            + "var img = objs[i];       "
                            + "img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                            + "}" + "})()");

                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged; the page shows whatever the WebView renders for the
                // failure.
                Log.e("onReceivedError", String.format("errorCode: %s, description: %s, when open: %s", errorCode, description, failingUrl));
            }
        });


        //防止长按弹出复制粘贴框
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // never runs.
                return true;
            }
        });
    }

    @Override
    protected HeaderView getHeaderView() {
        return headerView;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // The header title comes straight from the TITLE extra. setFavour later compares this same
        // text to choose an event.
        headerView.setTitleLabelText(getIntent().getStringExtra(TITLE));
    }


    /**
     * Only an item not yet liked sends the like request; while isfavour is true, taps on the icon
     * do nothing.
     */
    @OnClick({R.id.share_iv, R.id.collection_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_iv:
                if (!isfavour) {
                    setFavour();
                }
                break;
        }
    }

    /**
     * On success with data true, the icon switches to liked and "refresh_travle" is posted on
     * RxBus. If data is false, or api_code is not "0", the server message is shown instead.
     */
    private void setFavour() {
        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().travelStoryfavour(id), new ResponseCallBack<BaseObjectModel<Boolean>>() {

            @Override
            public void onResponseCallback(BaseObjectModel<Boolean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    if (objectModel.getData()) {
                        collectionIv.setImageResource(R.mipmap.praise);
                        RxBus.getInstance().post("refresh_travle");
                        if (showType == 2) {
                            // With showType 2 the title text picks the extra event: "游记详情" posts
                            // add_travle, "故事详情" posts add_story, and any other title posts
                            // nothing. The TITLE extra must be non-null here, because a switch on
                            // a null String throws.
                            switch (WebActivity.this.getIntent().getStringExtra(TITLE)) {
                                case "游记详情":
                                    RxBus.getInstance().post("add_travle");
                                    break;
                                case "故事详情":
                                    RxBus.getInstance().post("add_story");
                                    break;

                            }
                        }
                    } else {
                        showToast(objectModel.api_message);
                    }
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * In HTML mode this fetches the story by id again to get its current favour flag, then reruns
     * initdata so the icon matches. In URL mode it does nothing.
     */
    @Override
    protected void refreshLogin() {
        if (this.showType != 0) {
            NetUtils<BaseObjectModel<TravleStoryDetailBean>> objectModelNetUtils = new NetUtils<>(this, this.getString(R.string.tips_data_loading));
            objectModelNetUtils.enqueue(NetworkRequest.getInstance().travelStory(id), new ResponseCallBack<BaseObjectModel<TravleStoryDetailBean>>() {
                @Override
                public void onResponseCallback(BaseObjectModel<TravleStoryDetailBean> objectModel) {
                    if (TextUtils.equals(objectModel.api_code, "0")) {
                        TravleStoryDetailBean data = objectModel.getData();
                        // The server's favour flag overwrites the value from the launch extra
                        // before initdata redraws the icon.
                        isfavour = data.favour;
                        WebActivity.this.initdata();
                    } else {
                        showToast(objectModel.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {

                }
            });

        }
    }
}
