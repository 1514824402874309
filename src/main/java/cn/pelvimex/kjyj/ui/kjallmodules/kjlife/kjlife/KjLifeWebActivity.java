/*
 * Shows one sojourn's detail page: server HTML in a WebView, plus a like counter and a consult
 * button that opens a customer-service dialog. initView reads the id from the intent, starts the
 * summary request (getAllMsg), loads the page and then starts the name request (getLifeLocus). The
 * async responses fill travelWebPhone, likeNum and name, and the click handlers read those fields
 * later. Tapping consult before the replies arrive therefore passes a null phone and an empty
 * title. A like tapped while logged out is held in isGoodBtn and sent from refreshLogin after the
 * login screen returns.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjbeans.KjLifeAllMsg;
import cn.pelvimex.kjyj.kjbeans.KjLifeLocus;
import cn.pelvimex.kjyj.kjbeans.LikeAndBookResult;
import cn.pelvimex.kjyj.kjbeans.RxGoodsNotfi;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.CustomerServiceUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.google.gson.JsonObject;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 旅居详情
 */
public class KjLifeWebActivity extends BaseActivity {

    /**
     * These views are assigned from the layout ids by KjLifeWebActivity_ViewBinding and set back
     * to null by its unbind.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.want_see_nums)
    TextView wantSeeNums;
    @BindView(R.id.dianzan_rt)
    RelativeLayout dianzanRt;
    @BindView(R.id.zixun_rt)
    RelativeLayout zixunRt;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.title)
    TextView title;
    /**
     * travelWebId is read from the "lifeWebId" extra and used in the page URL and in every
     * request. travelWebPhone stays null until getAllMsg gets api_code "0", and it is then passed
     * to the customer-service dialog.
     */
    private String travelWebId, travelWebPhone;
    /**
     * Set when the like button is tapped, so that refreshLogin can send the like after the
     * user comes back from logging in.
     */
    private boolean isGoodBtn = false;
    /**
     * Taken from the server once, then raised by one locally after each successful like rather
     * than fetched again.
     */
    private int likeNum;
    /**
     * name is filled by getLifeLocus and sent as the dialog title.
     */
    private String name = "";
    /**
     * price is sent as text, so 0 becomes "0.0" in the bundle.
     */
    private double price = 0;
    private String detail = "";
    private String picUrl = "";
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_life_web;
    }

    @OnClick({R.id.back, R.id.dianzan_rt, R.id.zixun_rt})
    protected void onTravelWebClicked(View view) {
        // One handler serves all three bound views, and view ids choose the action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dianzan_rt:
                // The flag is set before the login check, so refreshLogin can send the like once
                // LoginActivity returns.
                isGoodBtn = true;
                if (LoginUtils.isLogined()) {
                    btnLike(travelWebId);
                } else {
                    startActivity(new Intent(KjLifeWebActivity.this, LoginActivity.class)
                            .putExtra("openType", 1));
                }
                break;
            case R.id.zixun_rt:
                // The consult tap is reported to the server first, and its response is ignored;
                // the dialog opens at once with whatever the fields hold now.
                btnZx(travelWebId);
                Bundle bundle = new Bundle();
                bundle.putString("desc", "");
                bundle.putString("title", name);
                bundle.putString("price", price + "");
                bundle.putString("img_url", picUrl);
                bundle.putString("item_url","");
                CustomerServiceUtils.showCustomerDialog(this,getSupportFragmentManager(),travelWebPhone, 7, bundle);
                break;
        }
    }


    /**
     * Called after a login. If the like button started the login, the like request is sent here.
     */
    @Override
    protected void refreshLogin() {
        if (isGoodBtn) {
            isGoodBtn = false;
            btnLike(travelWebId);
        }
    }

    @Override
    protected void initView() {
        // White status bar with dark icons; the bar is released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Mixed content mode is set only on API 19 and up; compatibility mode lets an https page
        // load some http resources.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // If the extra is missing, travelWebId is null, and string concatenation then puts "null"
        // into the URL below.
        travelWebId = getIntent().getStringExtra("lifeWebId");
        getAllMsg();
        // For id "42" this gives base URL + "mallLifeContent/42/detail".
        String intentUrl = NetworkRequest.getBaseUrl() + "mallLifeContent/" + travelWebId + "/detail";
        web.loadUrl(intentUrl);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title1 = view.getTitle();
                if (!TextUtils.isEmpty(title1)) {
                    title.setText(title1);
                } else {
                    title.setText("旅居详情");
                }

            }
        });
        getLifeLocus();
    }

    /**
     * 获取所有消息
     */
    private void getAllMsg() {
        // The UI changes only on api_code "0": the count text, the stored phone and the filled or
        // empty heart image. Errors are ignored, so the views keep their layout defaults.
        RetrofitService.getKjLifeWebAllMsg(travelWebId).
                subscribe(new RxSubscribe<KjLifeAllMsg>(KjLifeWebActivity.this) {
                    @Override
                    protected void _onNext(KjLifeAllMsg bean) {
                        if (TextUtils.equals(bean.getApi_code(), "0")) {
                            KjLifeAllMsg.ApiDataBean api_data = bean.getApi_data();
                            likeNum = api_data.getLikeNum();
                            wantSeeNums.setText("想去看看(" + likeNum + ")");
                            travelWebPhone = api_data.getHotelContract();
                            boolean likeFlag = api_data.isLikeFlag();
                            if (likeFlag) {
                                likeImg.setImageResource(R.mipmap.hotel_note_dianzan_select);
                            } else {
                                likeImg.setImageResource(R.mipmap.hotel_note_dianzan);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getLifeLocus() {
        RetrofitService.getLifeLocus(travelWebId)
                .subscribe(new RxSubscribe<KjLifeLocus>(KjLifeWebActivity.this) {
                    @Override
                    protected void _onNext(KjLifeLocus bean) {
                        if (TextUtils.equals(bean.getApi_code(), "0")) {
                            // The api_data string becomes the name used as the consult dialog
                            // title.
                            name = bean.getApi_data();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //点赞
    private void btnLike(String tripNoteId) {
        // Overrides showDialog to return false, while getAllMsg and getLifeLocus keep the
        // RxSubscribe default.
        RetrofitService.getKjLifeWebLike(tripNoteId)
                .subscribe(new RxSubscribe<LikeAndBookResult>(KjLifeWebActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(LikeAndBookResult bean) {
                        if (TextUtils.equals(bean.getApi_code(), "0")) {
                            // On success, for example 5 becomes 6 and the text reads "想去看看(6)". A
                            // sticky RxGoodsNotfi(true) is then posted on RxBusNew.
                            likeNum = likeNum + 1;
                            wantSeeNums.setText("想去看看(" + likeNum + ")");
                            RxBusNew.getDefault().postSticky(new RxGoodsNotfi(true));
                        }
                        // The heart image and the toast of the server message are applied whatever
                        // api_code is.
                        likeImg.setImageResource(R.mipmap.hotel_note_dianzan_select);
                        showToast(bean.getApi_message());
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //咨询
    private void btnZx(String tripNoteId) {
        // Reports the consult tap for this id; the body and any error are discarded.
        RetrofitService.getKjLifeWebCallPhone(tripNoteId)
                .subscribe(new RxSubscribe<JsonObject>(KjLifeWebActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(JsonObject bean) {
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ImmersionBar is released and the WebView cache is cleared before the view is destroyed;
        // each step is skipped if its object is null.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        if (web != null) {
            web.clearCache(true);
            web.destroy();
        }
    }
}
