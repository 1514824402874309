/*
 * Shows a goods detail page in a WebView and lets the page call back into the app. initView reads
 * the detail URL and caller flags from the intent, loads the page, and pulls a product id out of
 * the URL; getOneGoodMsg then fills stock, name, price and picUrl from two separate requests. The
 * buy button reads stock to decide whether to open the order screen. The JavaScript bridge named
 * "android" reads name, price and picUrl for a customer service request, or posts remind events
 * that carry the caller flags and list position. These fields are filled asynchronously, so a tap
 * made before the replies arrive sees stock 0, an empty name and price 0.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.OneGoodMsg;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.kjbeans.GoodsLocus;
import cn.pelvimex.kjyj.kjbeans.RxLimitBuyActNotfi;
import cn.pelvimex.kjyj.kjbeans.RxLimitBuyFragmentNotfi;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.CustomerServiceUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class GoodsWebDetailActivity extends BaseActivity {

    @BindView(R.id.web_goods)
    WebView webGoods;
    @BindView(R.id.btn_change_state)
    TextView btnChangeState;
    /**
     * Replaced in initView by the "detailUrl" extra, which may be null, so later code checks for
     * null as well as empty.
     */
    private String detailUrl = "";
    private String productId = "";
    /**
     * These three flags and upDataPosition come from the intent and are read only by clickRemind,
     * to choose which remind events to post and where.
     */
    private boolean isShopFragment;
    private boolean isLimitBuy;
    private boolean isOneList;
    private String detail = "";
    /**
     * The caller's list position, defaulting to 0, passed through unchanged in the remind events.
     */
    private int upDataPosition;
    //商品库存
    private int stock;
    /**
     * Created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    // 商品名字
    private String name = "";

    // 商品价格
    private double price = 0;

    // 商品图片地址
    private String picUrl = "";
    private String shareUrl;
    public boolean hasPassword;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_web_detail;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Only back and btn_change_state are handled here, so any other id falls through.
     */
    @OnClick({R.id.back, R.id.btn_change_state})
    protected void onButtonClicked(View view) {

        switch (view.getId()) {
            //返回
            case R.id.back:
                finish();
                break;

            case R.id.btn_change_state:
                // A user who is not logged in is sent to LoginActivity with openType 1, whatever
                // the stock.
                if (LoginUtils.isLogined()) {
                    // stock stays 0 until getOneGoodMsg gets a reply with api_code "0", so until
                    // then, or when stock is really 0 or less, the tap does nothing visible.
                    if (stock > 0) {
                        // The order screen gets only productId, which is "" if the detail URL
                        // lacked "id=" or "&serviceAddress".
                        startActivity(new Intent(this, GoodsOrderActivity.class).
                                putExtra("productId", productId));
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
        }

    }

    @Override
    protected void refreshLogin() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            // Gives the status bar the color_tm color with dark icons; the null check only skips
            // this styling.
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true).init();
        }
        // Settings and the "android" bridge are applied before loadUrl, so the first page loaded
        // already has JavaScript and the bridge.
        setParams();
        Intent intent = getIntent();
        if (intent != null) {
            detailUrl = intent.getStringExtra("detailUrl");
            isShopFragment = intent.getBooleanExtra("isShopFragment", false);
            isLimitBuy = intent.getBooleanExtra("isLimitBuy", false);
            isOneList = intent.getBooleanExtra("isOneList", false);
            upDataPosition = intent.getIntExtra("position", 0);
            webGoods.loadUrl(detailUrl);
            // Returning true for every URL keeps the WebView on the page it was given: links and
            // redirects started by the page are consumed and not loaded.
            webGoods.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 拦截页面内的跳转
                    return true;
                }
            });
            // productId is taken from between "id=" and the last "&serviceAddress". For example,
            // "...?id=42&serviceAddress=x" gives "42". If "id=" comes after "&serviceAddress",
            // substring throws. With no "id=" or no "&serviceAddress", productId stays "" and
            // nothing is fetched.
            if (detailUrl != null && !TextUtils.isEmpty(detailUrl) && detailUrl.contains("&serviceAddress")
                    && detailUrl.contains("id=")) {
                productId = detailUrl.substring(detailUrl.indexOf("id="), detailUrl.lastIndexOf("&serviceAddress")).replace("id=", "");
                // Requested only after productId has been parsed; with no id in the URL, stock,
                // name, price and picUrl keep their defaults.
                getOneGoodMsg(productId);
            }

        }
    }

    /**
     * Starts two independent requests. Each one only updates fields and refreshes nothing on
     * screen, and errors are ignored, which leaves the earlier values in place.
     */
    public void getOneGoodMsg(String productId) {
        RetrofitService.getOneGoodsMsg(productId)
                .subscribe(new RxSubscribe<OneGoodMsg>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(OneGoodMsg data) {
                        // Only api_code "0" is taken as success; any other code leaves stock
                        // unchanged.
                        if (TextUtils.equals(data.getApi_code(), "0")) {
                            OneGoodMsg.ApiDataBean datas = data.getApi_data();
                            stock = datas.getStock();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

        // This request does not override showDialog, so it uses whatever RxSubscribe does by
        // default.
        RetrofitService.getGoodsLocus(productId).subscribe(new RxSubscribe<GoodsLocus>(this) {
            @Override
            protected void _onNext(GoodsLocus data) {
                // On success the name, price and picture become available to the customer service
                // bundles; on any other code they keep their defaults.
                if (TextUtils.equals(data.getApi_code(), "0")) {
                    GoodsLocus.ApiDataBean datas = data.getApi_data();
                    name = datas.getProductName();
                    price = datas.getProductPrice();
                    picUrl = datas.getProductPic();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /* 设置参数 */
    private void setParams() {
        WebSettings settings = webGoods.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheEnabled(true);
        // DOM storage and the database are enabled so that page scripts relying on web storage can
        // run.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Exposes JsInteration to page JavaScript as the global "android", for example
        // android.clickRemind() or android.clickCustomerServiceIM(phone).
        webGoods.addJavascriptInterface(new JsInteration(), "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // http scripts are never loaded inside https pages.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 底部dialog
     *
     * @param phone customerServicePhone
     */
    private void showBottomDialog(String phone) {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_customer_service)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_online_customer_service, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When logged in, this builds the goods card from the fields
                                // filled by getOneGoodMsg. price + "" gives "0.0" while the price
                                // is unknown and "12.5" for 12.5.
                                if (LoginUtils.isLogined()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("desc", name);
                                    bundle.putString("title", name);
                                    bundle.putString("price", price + "");
                                    bundle.putString("img_url", picUrl);
                                    bundle.putString("item_url", detail);

                                    intent.putExtra("HxTrackMsg", bundle);
                                    intent.putExtra("img_selected", 2);
                                    intent.putExtra("message_to", 2);

                                    intent.putExtra("IsEaseMob", true);
                                    intent.setClass(GoodsWebDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(GoodsWebDetailActivity.this, LoginActivity.class).putExtra("openType", 1));
                                }
                                // Runs after either branch, so the dialog closes whether or not
                                // the user was logged in.
                                dialog.dismiss();
                            }
                        });
                        // Writes the phone number, after its label, into the same view that the
                        // next listener makes clickable to place the call.
                        holder.setText(R.id.tv_phone_customer_service, "拨打电话：" + phone);

                        holder.setOnClickListener(R.id.tv_phone_customer_service, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilsWithPermission.makeCall(GoodsWebDetailActivity.this, phone);
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setDimAmount(0.3f)     //调节灰色背景透明度
                .setOutCancel(true)     //点击dialog外是否可取消
                .setGravity(Gravity.BOTTOM)     //dialog显示的位置
                .show(getSupportFragmentManager());
    }


    public class JsInteration {
        //现在提醒
        @JavascriptInterface
        public void clickRemind() {
            // The two checks are independent: if both flags are set, both events are posted with
            // the same position, and if neither is set, nothing happens.
            if (isShopFragment) {
                RxBusNew.getDefault().post(new RxLimitBuyFragmentNotfi(true, upDataPosition));
            }
            if (isLimitBuy) {
                RxBusNew.getDefault().post(new RxLimitBuyActNotfi(true, isOneList, upDataPosition));
            }
        }

        @JavascriptInterface
        public void clickCustomerServiceIM(String phone) {
            // Unlike the bottom dialog, item_url and title are sent empty here, and desc is "" if
            // the goods request has not returned yet.
            Bundle bundle = new Bundle();
            bundle.putString("item_url", "");
            bundle.putString("title", "");
            bundle.putString("desc", name);
            bundle.putString("price", price+"");
            bundle.putString("img_url", picUrl);
            CustomerServiceUtils.showCustomerDialog(GoodsWebDetailActivity.this, getSupportFragmentManager(), phone, 2, bundle);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webGoods != null) {
            // clearCache(true) also deletes the cached files on disk before destroy() releases the
            // WebView; the null check covers a view that was never bound.
            webGoods.clearCache(true);
            webGoods.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

}
