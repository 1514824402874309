/*
 * Shows the detail page of one travel note in the com.tencent.smtt.sdk WebView. initView styles
 * the status bar and enables JavaScript, zoom and, on API 19 and up, mixed content before calling
 * initData, so these settings apply to the page it loads. initData reads the travelId extra set by
 * TravelSelectNotesFragment, requests the detail through NetUtils, and loads the returned URL only
 * when api_code is "0". The back key walks the web history before closing the activity, and
 * onDestroy destroys the WebView.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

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
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class TravelWebActivity extends BaseActivity {


    @BindView(R.id.web_travel)
    WebView webTravel;
    private ImmersionBar mImmersionBar;

    private String travelId;
    private String mTravelDetailH5;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_web;
    }

    /**
     * Bound by TravelWebActivity_ViewBinding; the back view closes the activity directly, without
     * stepping through web history.
     */
    @OnClick({R.id.back})
    protected void onTravelWebClicked(View view) {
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
        //获取WebSettings
        WebSettings webSettings = webTravel.getSettings();

        //支持javascript
        webSettings.setJavaScriptEnabled(true);

        //设置可以支持缩放
        webSettings.setSupportZoom(true);

        // Mixed-content mode needs API 19 or higher here. The value 0 is the always-allow mode, so
        // HTTPS pages may load HTTP images, not HTTP scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //混合内容只加载图片等被动内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        initData();
    }

    private void initData() {

        // Null if the activity was started without the extra; it is passed to the request
        // unchanged.
        travelId = getIntent().getStringExtra("travelId");


        // NetUtils receives the loading-text string together with the activity.
        NetUtils<BaseObjectModel<TravelSelectDetialBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));

        netUtils.enqueue(NetworkRequest.getInstance().getTravelSelectDetial(travelId),
                new ResponseCallBack<BaseObjectModel<TravelSelectDetialBean>>() {
                    @Override
                    public void onFailureCallback() {

                    }

                    @Override
                    public void onResponseCallback(BaseObjectModel<TravelSelectDetialBean> ObjectModel) {
                        // Any other api_code leaves the WebView empty; mTravelDetailH5 keeps the
                        // URL that was loaded.
                        if (TextUtils.equals(ObjectModel.api_code, "0")) {
                            mTravelDetailH5 = ObjectModel.getData().getUrl();
                            webTravel.loadUrl(mTravelDetailH5);
                        }
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first pops WebView history; only when there is no history does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webTravel.canGoBack()) {
            webTravel.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed after super.onDestroy; the null check covers a view that was
        // never bound.
        super.onDestroy();
        if (webTravel != null) {

            webTravel.destroy();
        }
    }
}
