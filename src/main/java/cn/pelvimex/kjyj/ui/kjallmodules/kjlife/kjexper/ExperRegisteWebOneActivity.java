/*
 * Shows an experience sign-up page in the com.tencent.smtt WebView and lets the user share it.
 * initView styles the status bar, enables JavaScript and zoom, hides the close controls and shows
 * the share button. initData then loads the "ExperUrl" extra and installs a client that turns tel:
 * links into calls and opens every other link in ExperRegisteWebTwoActivity. The share button
 * sends the same URL with the "title" and "picUrl" extras through ChangeLiveShareSdkUtils, and the
 * back key walks the web history before leaving.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.utils.common.ChangeLiveShareSdkUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ExperRegisteWebOneActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.close_line)
    TextView closeLine;
    @BindView(R.id.exper_close_all)
    ImageView experCloseAll;
    @BindView(R.id.exper_share_url)
    ImageView experShareUrl;
    @BindView(R.id.web)
    WebView web;
    private ImmersionBar mImmersionBar;
    /**
     * Read from the intent in initData; experUrl is both the page loaded and the link shared,
     * while title and picUrl feed only the share card.
     */
    private String experUrl;
    private String title;
    private String picUrl;

    @OnClick({R.id.back, R.id.exper_share_url})
    protected void onExperWebRegisteClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();

                break;
            case R.id.exper_share_url:

                share();

                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exper_registe_web_one;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(ExperRegisteWebOneActivity.this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        WebSettings webSettings = web.getSettings();
        // The page needs JavaScript; from KitKat on, http scripts inside an https page are
        // blocked.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The close line and close-all button stay hidden on this page, leaving back and share as
        // the usable controls.
        closeLine.setVisibility(View.GONE);
        experCloseAll.setVisibility(View.GONE);
        experShareUrl.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        experUrl = intent.getStringExtra("ExperUrl");
        title = intent.getStringExtra("title");
        picUrl = intent.getStringExtra("picUrl");

        web.loadUrl(experUrl);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matches "tel:" anywhere in the URL, not just as its scheme. Everything from the
                // first "tel:" on is kept and every "tel:" is removed, so "tel:4001234567" dials
                // "4001234567".
                if (url.contains("tel:")){
                    String substring = url.substring(url.indexOf("tel:"), url.length());
                    String phone = substring.replace("tel:", "");
                    UtilsWithPermission.makeCall(ExperRegisteWebOneActivity.this, phone);
                }else{
                    // Any other navigation opens a new screen with skipType 0 and the URL instead
                    // of loading in this WebView.
                    startActivity(new Intent(ExperRegisteWebOneActivity.this, ExperRegisteWebTwoActivity.class)
                            .putExtra("skipType", 0).putExtra("url", url));
                }
                // Returning true in both branches stops this WebView from loading the URL itself.
                return true;
            }
        });
    }

    private void share() {

        CooperationChageLiveShareBean mCooperationChageLiveShareBean = new CooperationChageLiveShareBean();

        mCooperationChageLiveShareBean.setshareTitle("旅居体验报名");
        mCooperationChageLiveShareBean.setShareText(title);
        mCooperationChageLiveShareBean.setSharePic(picUrl);
        mCooperationChageLiveShareBean.setshareUrl(experUrl);

        // Passes the platform name "Wechat" to ChangeLiveShareSdkUtils, with a fixed title, the
        // intent's title as text, its picture and the loaded page URL.
        ChangeLiveShareSdkUtils.showShare(this, "Wechat", mCooperationChageLiveShareBean);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back steps through the WebView's history while it has any; otherwise the activity's
        // normal key handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            handled = true;
        } else {
            handled= super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

}
