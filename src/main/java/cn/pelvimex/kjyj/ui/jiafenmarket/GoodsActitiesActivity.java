/*
 * Shows a web page named by the intent extra actAddressHtml and sends each link the page navigates
 * to into GoodsWebDetailActivity, so this screen keeps showing the first page. initView sets up
 * the status bar first, then setParams configures the WebView before the URL is loaded. onDestroy
 * tears down the WebView and the status-bar helper.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class GoodsActitiesActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.web_goods)
    WebView webGoods;
    @BindView(R.id.activity_one_goods_detail)
    RelativeLayout activityOneGoodsDetail;
    //沉浸式状态条
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_actities;
    }

    @OnClick({R.id.back})
    protected void onButtonClicked(View mView) {
        switch (mView.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns true so this screen opts into the swipe-back gesture.
        return true;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            if (mImmersionBar != null) {
                mImmersionBar
                        .statusBarColor(R.color.color_tm)
                        .statusBarDarkFont(true)
                        .init();            //状态栏字体是深色，不写默认为亮色

            }
        }
        // Settings are applied before loadUrl, so scripts and storage are already on for the first
        // page.
        setParams();
        Intent intent = getIntent();
        if (intent != null) {
            final String actAddressHtml = intent.getStringExtra("actAddressHtml");
            webGoods.loadUrl(actAddressHtml);
            webGoods.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //点击的链接交给商品详情页打开
                    Intent intent1 = new Intent(GoodsActitiesActivity.this, GoodsWebDetailActivity.class);
                    intent1.putExtra("detailUrl", url);
                    startActivity(intent1);
                    return true;
                }
            });
        }
    }

    private void setParams() {
        WebSettings settings = webGoods.getSettings();
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        //不支持缩放
        settings.setSupportZoom(false);
        //不显示缩放工具
        settings.setBuiltInZoomControls(false);
        //设置应用缓存开启
        settings.setAppCacheEnabled(true);
        //设置数据库缓存开启
        settings.setDatabaseEnabled(true);
        //设置Dom缓存开启
        settings.setDomStorageEnabled(true);
        // 判断是否有网络，有的话，使用默认缓存策略。没有网络，加载本地缓存数据。
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The network check runs once, when the screen is set up, so a connection that drops
            // or comes back later does not switch the cache mode.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        // 兼容模式加载http和https混合的页面(允许部分图片等被动内容，解决部分图片不显示的问题)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webGoods != null) {
            webGoods.destroy();
            webGoods.clearCache(true);
        }

        // Releases the status-bar helper created in initView.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
