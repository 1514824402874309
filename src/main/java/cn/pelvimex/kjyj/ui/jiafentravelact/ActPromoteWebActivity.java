/*
 * Shows a promotional H5 page in the Tencent SDK WebView and turns the page's script calls into
 * native screens. initView styles the status bar, then setParams configures the WebView and
 * registers ActJsInteration as the script object before initData loads the URL from the intent
 * extra hrefUrl. The title bar follows the page title. Every link the page tries to follow is
 * blocked except coupon links, which open the native coupon list and close this screen. Each
 * script call checks the login state first and sends logged-out users to LoginActivity; onDestroy
 * releases the WebView and the status bar binding.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.CanUseCouponListActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.CouponListActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.common.LoginUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 推广活动界面
 */
public class ActPromoteWebActivity extends BaseActivity {

  @BindView(R.id.web) WebView web;
  @BindView(R.id.title) TextView titleBar;
  @BindView(R.id.back) ImageView back;

  @Override protected int getLayoutID() {
    return R.layout.activity_act_promote;
  }

  private ImmersionBar mImmersionBar;
  @Override public boolean isSupportSwipeBack() {
    return true;
  }



  @OnClick({ R.id.back }) protected void onActPromoteClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  @Override @SuppressLint("SetJavaScriptEnabled") protected void initView() {
    //设置状态栏颜色和深色字体
    mImmersionBar = ImmersionBar.with(this);
    if (mImmersionBar != null) {
      mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
    }
    // setParams has to run before initData so JavaScript and the Android bridge are already in
    // place when the page starts loading.
    setParams();
    initData();
  }
  private void initData() {
    MApplication.getInstance().getToken();
    //接收跳转传过来的url并加载
    Intent intent = getIntent();
    if (intent != null) {
      String hrefUrl = intent.getStringExtra("hrefUrl");
      // With no hrefUrl extra nothing is loaded and neither client is installed, so the screen
      // stays blank under the layout's own title.
      if (hrefUrl != null) {
        web.loadUrl(hrefUrl);
        //WebView WebChromeClient辅助WebView处理JavaScript对话框，网站图标，网站标题等
        WebChromeClient wvcc = new WebChromeClient() {
          // Sets the title as soon as the page reports one; onPageFinished sets it again once
          // loading ends.
          @Override public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleBar.setText(title);
          }
        };
        web.setWebChromeClient(wvcc);
        web.setWebViewClient(new WebViewClient() {
          /**
           * 拦截所有链接；优惠券链接跳转到原生优惠券列表
           * @param webView
           * @param detailUrl
           * @return
           */
          @Override public boolean shouldOverrideUrlLoading(WebView webView, String detailUrl) {
            // Because true is returned for every URL, no link ever navigates inside this WebView:
            // a URL containing couponActivity/coupon also finishes this screen after opening the
            // list, and any other link is simply dropped.
            if (detailUrl.contains("couponActivity/coupon")) {
              startActivity(CouponListActivity.class);
              finish();
            }
            return true;
          }

          @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // When the page has no title, the fixed festival name is used instead, so an untitled
            // page still gets a heading.
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
              titleBar.setText(title);
            } else {
              titleBar.setText("全民旅居节");
            }
          }
        });
      }
    }
  }

  //WebView属性设置
  private void setParams() {
    // Zoom is switched off entirely, while app cache, DOM storage and database are switched on for
    // the page's own storage APIs.
    WebSettings settings = web.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(false);
    settings.setBuiltInZoomControls(false);/*不显示webview缩放按钮*/
    settings.setAppCacheEnabled(true);/* 开启 Application Caches 功能 */
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    //app注入js对象，在H5页面上以“Android”访问
    web.addJavascriptInterface(new ActJsInteration(), "Android");
    //Android 5.0以上默认不支持Mixed Content，这里只允许图片等被动内容
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
  }

  //定义js接口所调用的类
  public class ActJsInteration {
    /**
     * 跳转到酒店详情
     * @param id
     * @param url
     */
    @JavascriptInterface public void goToHotel(String id, String url) {
      // Every bridge method has the same shape: when logged in it opens the target screen,
      // otherwise it opens LoginActivity with openType 1; the web page itself is never navigated.
      if (LoginUtils.isLogined()) {
        startActivity(new Intent(ActPromoteWebActivity.this, HotelDetailActivity.class).putExtra(
            "id", id));
      } else {
        startActivity(new Intent(ActPromoteWebActivity.this, LoginActivity.class).putExtra(
            "openType", 1));
      }
    }

    /**
     * 跳转到旅居活动
     *
     * @param id
     * @param actUrl
     * @param contact
     */
    @JavascriptInterface
    public void goToTravel(String id, String actUrl, String contact) {
      if (LoginUtils.isLogined()) {
        Intent intent = new Intent(ActPromoteWebActivity.this, ActWebActivity.class);
        // contact is added as one more query parameter, so actUrl must already carry a query
        // string: "...?id=5" with contact "abc" becomes "...?id=5&contact=abc", and a null contact
        // is appended as the text null.
        intent.putExtra("actUrl", actUrl + "&contact=" + contact);
        intent.putExtra("actId", id);
        startActivity(intent);
      } else {
        startActivity(new Intent(ActPromoteWebActivity.this, LoginActivity.class).putExtra(
            "openType", 1));
      }
    }

    /**
     * 跳转到旅居活动
     * @param id
     * @param actUrl
     */
    @JavascriptInterface
    public void goToTravel(String id, String actUrl) {
      // Same as the three-argument overload, but actUrl is passed on unchanged.
      if (LoginUtils.isLogined()) {
        Intent intent = new Intent(ActPromoteWebActivity.this, ActWebActivity.class);
        //旅居活动详情 跳转Url
        intent.putExtra("actUrl", actUrl);
        intent.putExtra("actId", id);
        startActivity(intent);
      } else {
        startActivity(new Intent(ActPromoteWebActivity.this, LoginActivity.class).putExtra(
            "openType", 1));
      }
    }

    /**
     * 跳转到商城商品详情，并传入商城商品id
     *
     * @param id
     * @param detailUrl 整合了h5方法的商品详情页面的url
     */
    @JavascriptInterface
    public void goToGoods(String id, String detailUrl) {
      if (LoginUtils.isLogined()) {
        Intent intent1 = new Intent(ActPromoteWebActivity.this, GoodsWebDetailActivity.class);
        // The product id travels under the key productId and the page URL under detailUrl.
        intent1.putExtra("productId", id);
        intent1.putExtra("detailUrl", detailUrl);
          startActivity(intent1);
      } else {
        startActivity(new Intent(ActPromoteWebActivity.this, LoginActivity.class).putExtra(
            "openType", 1));
      }
    }
    /**
     * 跳转到可用优惠券商品列表，并传入标签id
     *
     * @param tagId  标签id
     * @param url 未使用
     */
    @JavascriptInterface
    public void goToGoodsTag(String tagId, String url) {
      if (LoginUtils.isLogined()) {
        // Only tagId and the isActSkip flag set to true reach CanUseCouponListActivity.
        startActivity(
            new Intent(ActPromoteWebActivity.this, CanUseCouponListActivity.class).putExtra(
                "tagId", tagId).putExtra("isActSkip", true));
      } else {
        startActivity(new Intent(ActPromoteWebActivity.this, LoginActivity.class).putExtra(
            "openType", 1));
      }
    }
  }

  /**
   * 销毁时释放WebView和状态栏
   */
  @Override protected void onDestroy() {
    // The null check covers a web field that was never bound. Otherwise the view is cleared and
    // destroyed after the superclass teardown.
    super.onDestroy();
    if (web != null) {
      // clearCache(true) also removes the disk cache files, so cached page data does not outlive
      // this screen.
      web.clearCache(true);
      web.destroy();
    }
    if (mImmersionBar != null) {
      mImmersionBar.destroy(); //解除状态栏绑定
    }
  }

}
