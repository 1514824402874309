/*
 * Shows an event detail page in a WebView and offers two actions. initView reads "detailUrl",
 * "contactPhone" and "actId" from the intent, then loads the URL with JavaScript on and zoom off.
 * The call button hands contactPhone to UtilsWithPermission.makeCall, and the apply button opens
 * JoinTripActivity with the same "actId". onDestroy destroys the WebView after the base teardown.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.view.HeaderView;

public class NewWebActivity extends BaseHeaderActivity {
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.apply)
    TextView apply;
    private String detailUrl;
    private String contactPhone;
    private String actId;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("活动详情");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_wen;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent!=null){
            detailUrl = intent.getStringExtra("detailUrl");
            contactPhone = intent.getStringExtra("contactPhone");
            actId = intent.getStringExtra("actId");
        }
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
       //隐藏原生的缩放控件
        webSettings.setBuiltInZoomControls(false);
        // SINGLE_COLUMN fits the content into one column the width of the view, which suits a page
        // with zoom disabled.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.loadUrl(detailUrl);
    }

    @OnClick({R.id.call, R.id.apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                UtilsWithPermission.makeCall(this,contactPhone);
                break;
            case R.id.apply:
                Intent intent = new Intent(this, JoinTripActivity.class);
                // JoinTripActivity reads this same "actId" key to load the trip details.
                intent.putExtra("actId",actId);
                startActivity(intent);
                break;
        }
    }
    private void call(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView's resources; the null check skips it when the field is not
        // bound.
        if (web!=null){
            web.destroy();
        }
    }
}
