/*
 * Shows a registration web page in an X5 WebView and offers two exits: one closes only this page,
 * the other also closes an open ExperRegisteWebOneActivity. initView styles the status bar, sets
 * the title, configures the WebView and hides the share icon, then calls initData. initData reads
 * the Intent extras and chooses which URL to load. While the WebView has history, the back key
 * steps back through it instead of closing the screen.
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
import cn.pelvimex.kjyj.utils.common.LActivityManager;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ExperRegisteWebTwoActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.exper_close_all)
    ImageView experCloseAll;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.exper_share_url)
    ImageView experShareUrl;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exper_registe_web_one;
    }

    /**
     * The click binding covers the back, close-all and share views, but the switch has no share
     * branch, so a share click does nothing; initView also hides that icon.
     */
    @OnClick({R.id.back, R.id.exper_close_all, R.id.exper_share_url})
    protected void onExperRegisteClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exper_close_all:
                // Finds the earlier registration page through LActivityManager, finishes it and
                // drops it from the manager, then finishes this page, so both pages close
                // together; when none is registered, only this page closes.
                ExperRegisteWebOneActivity experRegisteWebOneActivity = LActivityManager.getActivity(ExperRegisteWebOneActivity.class);
                if (experRegisteWebOneActivity != null) {
                    experRegisteWebOneActivity.finish();
                    LActivityManager.removeActivity(experRegisteWebOneActivity);
                }
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        // Gives this screen a white status bar with dark icons; the same ImmersionBar instance is
        // released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        title.setText("旅居报名");
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Mixed content mode exists only from API 19; http scripts in https pages are blocked.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Hidden because the click handler has no share action.
        experShareUrl.setVisibility(View.GONE);
        initData();
    }

    /**
     * skipType selects the source of the URL; a missing extra defaults to 0, which takes the plain
     * "url" path.
     */
    private void initData() {
        Intent intent = getIntent();
        int skipType = intent.getIntExtra("skipType",0);
        if(skipType == 1){
            String signUpUrl = intent.getStringExtra("signUpUrl");
            String experienceActivityId = intent.getStringExtra("experienceActivityId");
            // signUpUrl must already contain a query string, because the id is appended with "&"
            // and never with "?"; for example "…?a=1" becomes "…?a=1&experienceActivityId=42".
            web.loadUrl(signUpUrl+"&experienceActivityId="+experienceActivityId);
        }else {
            String url = intent.getStringExtra("url");
            web.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the page has history, so the first back press steps back
        // one page and the activity closes only once the history is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack(); //goBack()表示返回上一次的浏览页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the status bar helper created in initView.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
