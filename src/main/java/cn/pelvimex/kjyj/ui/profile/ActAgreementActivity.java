/*
 * Shows the event sign-up agreement in an embedded X5 `WebView`. It reuses the shared agreement
 * layout and sets its title text itself. `initView` styles the status bar, enables JavaScript and
 * zoom, installs a client that blocks navigation and then loads a URL from `Constants`. Back
 * closes the screen, and `onDestroy` releases the status bar helper.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.constant.Constants;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 活动报名参团协议
 * */
public class ActAgreementActivity extends BaseActivity {


    @BindView(R.id.web_agreement)
    WebView webAgreement;
    @BindView(R.id.title)
    TextView title;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jiafen_pay_agreement_activity;
    }

    @OnClick(R.id.back)
    protected void onActAgreementClicked(View v) {
        switch (v.getId()){
            case R.id.back :
                finish();
                break ;
            default:break;
        }
    }



    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor (R.color.color_white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .init();
        }
        // Title is set in code because the layout is shared with the other agreement page.
        title.setText("活动报名参团协议");
        WebSettings webSettings =  webAgreement.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // The client is installed before `loadUrl`, so link handling applies from the first page.
        webAgreement.setWebViewClient(new MyWebviewClient());
        webAgreement.loadUrl(Constants.ATTEND_AGREE);
    }

    class MyWebviewClient  extends WebViewClient {
        MyWebviewClient() {
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the navigation as handled, and nothing here loads the URL, so
            // links tapped inside the page do not open; only the initially loaded page is shown.
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the `ImmersionBar` created in `initView`; the null check covers a destroy that
        // happens before `initView` ran.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
