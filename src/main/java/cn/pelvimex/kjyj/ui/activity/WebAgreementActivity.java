/*
 * Shows the user agreement in a WebView. The header gets a fixed title, and initView loads the URL
 * passed in the "agreementUrl" intent extra.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.view.HeaderView;

public class WebAgreementActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.web_agree)
    WebView webAgree;
    private String agreementUrl;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("用户协议");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_agreement;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // agreementUrl stays null when the intent or this extra is missing.
            agreementUrl = intent.getStringExtra("agreementUrl");
        }
        webAgree.loadUrl(agreementUrl);
    }

}
