/*
 * Hosts a station detail page in the Tencent smtt WebView and lets its JavaScript call back into
 * the app. initView configures the status bar, setParams enables JavaScript and storage and
 * registers two bridge objects, and initData loads the "entertainmentUrl" extra and keeps the
 * "stationId" extra. Order taps from the page open the order screen when the user is logged in, or
 * the login screen otherwise. Customer-service taps fetch footprint data for the item, fill the
 * shared name, price and picture fields, and hand them to the customer-service dialog. The WebView
 * is cleared and destroyed in onDestroy.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.kjbeans.StationLocus;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.CustomerServiceUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class PosthouseWebActivity extends BaseActivity {

    @BindView(R.id.web_posthouse)
    WebView webPosthouse;

    private ImmersionBar mImmersionBar;
    /**
     * Kept from the Intent so clickEntertainmentOrder can pass it to the order screen; it is null
     * if the extra was absent.
     */
    private  String stationId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse_web;
    }

    @OnClick({R.id.back})
    protected void onPosthouseWebClicked(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
               break;

        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Settings and bridges are applied before initData loads the page, so the page's first scripts
     * already run with JavaScript enabled and can see both bridge objects.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        //初始化状态栏，默认黑色字体
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        //设置webView参数
        setParams();
        //获取前一个页面的数据
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        // Nothing loads if the Intent has no "entertainmentUrl", and the WebView stays empty;
        // stationId is still read either way.
        if(intent!= null){
            //详情数据加载
            String detailUrl = intent.getStringExtra("entertainmentUrl");
            stationId = intent.getStringExtra("stationId");
            if(detailUrl!= null){
                webPosthouse.loadUrl(detailUrl);
            }
        }
    }

    /**
     * JavaScript is enabled because the page drives ordering and customer service through two
     * bridges. JsInteration is exposed as window.Android and JsInterationHx as window.android; the
     * names differ only in case, so the page must use the exact spelling.
     */
    private void setParams() {
        WebSettings settings = webPosthouse.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(false);//禁止缩放
        settings.setBuiltInZoomControls(false);//是否显示缩放按钮，默认false
        settings.setAppCacheEnabled(true);//开启 Application Caches 功能
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setDatabaseEnabled(true);//开启数据库存储

        //注入JS方法
        webPosthouse.addJavascriptInterface(new JsInteration(), "Android");
        //注入JS方法
        webPosthouse.addJavascriptInterface(new JsInterationHx(), "android");

    }

    public class JsInteration {
        @JavascriptInterface
        public void clickEntertainmentOrder(String entertainmentId,String entertainmentStockId) {
            // Logged-in users go to the order screen with this screen's station id plus the two
            // ids sent by the page. Other users get the login screen with openType 1.
            if(LoginUtils.isLogined()){
                Intent intent = new Intent(PosthouseWebActivity.this, PosthouseOrderActivity.class);
                intent.putExtra("stationId",stationId);
                intent.putExtra("entertainmentId",entertainmentId);
                intent.putExtra("entertainmentStockId",entertainmentStockId);
                startActivity(intent);
            }else {
                startActivity(new Intent(PosthouseWebActivity.this,LoginActivity.class)
                        .putExtra("openType",1));
            }
        }
        @JavascriptInterface
        public void clickCallPhone(String phoneNum) {
            //拨打电话
            UtilsWithPermission.makeCall(PosthouseWebActivity.this,phoneNum);
        }

    }
  /**
   * Footprint values shared by the customer-service callback and showBottomDialog. When a later
   * response lacks station info or a transaction, the fields keep the values an earlier response
   * set.
   */
  private String  name = "";
    private double price = 0;
    private String  picUrl = "";
    private String detail = "";
    /**
     * Exposed to the page as window.android.
     */
    public class JsInterationHx {
        /**
         * Sends the two ids to getStationLocus. The customer-service dialog opens only when the
         * response returns api code 0; any other code shows the server's api message as a toast.
         */
        @JavascriptInterface
        public void clickCustomerServiceIM(String phone,String entertainmentId, String entertainmentStockId) {
            //请求后台记录足迹等等 然后在客户电话和环信电话中二选一
            RetrofitService.getStationLocus(entertainmentId, entertainmentStockId)
                    .subscribe(new RxSubscribe<StationLocus>(PosthouseWebActivity.this){
                        @Override
                        protected boolean showDialog() {
                            return false;
                        }

                        @Override
                        protected void _onNext(StationLocus stationLocus) {
                            if(TextUtils.equals(stationLocus.getApi_code(),"0")) {

                                StationLocus.ApiDataBean apiDataBean = stationLocus.getApi_data();
                                //驿站活动的足迹
                                StationLocus.ApiDataBean.StationInfoBean stationInfo = apiDataBean.getStationInfo();
                                // When station info is present, desc becomes the name and the date
                                // type joined by a space, and picture becomes the image URL. For
                                // example, "Lake Tour" and "Weekend" give "Lake Tour Weekend".
                                if (stationInfo != null) {
                                    //最外层的名字（活动名称+时间）
                                    name = stationInfo.getName()+" "+stationInfo.getDateTypeName();
                                    //最外层的图片
                                    picUrl = stationInfo.getPicture();
                                }
                                //交易表的内层的数据（驿站活动的价格）
                                StationLocus.ApiDataBean.TransactionBean transaction = apiDataBean.getTransaction();
                                // Price is the transaction's payment price. It becomes text by
                                // string concatenation, so 12.5 becomes "12.5" and 30 becomes
                                // "30.0".
                                if (transaction != null) {
                                    price = transaction.getPaymentPrice();
                                }
                                // The bundle carries the keys title, desc, price, img_url and
                                // item_url; title and item_url are always empty strings here.
                                Bundle bd = new Bundle();
                                //标题为空但是传一个空的字符串
                                bd.putString("title", "");         //标题
                                bd.putString("desc", name); //描述
                                bd.putString("price", price+"");    //价格
                                bd.putString("img_url", picUrl);    //项目图片地址
                                bd.putString("item_url", "");  //项目地址
                                // Passes the phone number from the page, the activity's fragment
                                // manager, the fixed value 3 and the bundle; CustomerServiceUtils
                                // builds the dialog itself.
                                CustomerServiceUtils.showCustomerDialog(
                                        PosthouseWebActivity.this,
                                        getSupportFragmentManager(),
                                        phone,
                                        3,
                                        bd
                                );
                            }else {
                                PosthouseWebActivity.this.showToast(stationLocus.getApi_message());
                            }

                        }
                        @Override
                        protected void _onError(String message) {

                        }
                    });

        }
    }
    private void showBottomDialog(final String phone) {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_customer_service)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //在线客服时点击事件
                        holder.setOnClickListener(R.id.tv_online_customer_service, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //在线客服时点击事件
                                if (LoginUtils.isLogined()) {
                                    //调取环信
                                    Intent intent = new Intent();
                                    Bundle bd = new Bundle();
                                    bd.putString("desc", name); //描述
                                    bd.putString("title", name);         //标题
                                    bd.putString("price", price+"");    //价格
                                    bd.putString("img_url", picUrl);    //项目图片地址
                                    //这个是精品驿站的详情（这儿没有跳转项目地址）
                                    bd.putString("item_url", detail);  //项目地址
                                    intent.putExtra("HxTrackMsg",bd);
                                    intent.putExtra("img_selected", 3);
                                    intent.putExtra("message_to", 2);
                                    intent.putExtra("IsEaseMob", true);
                                    intent.setClass(PosthouseWebActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(PosthouseWebActivity.this, LoginActivity.class)
                                            .putExtra("openType",1));
                                }
                                dialog.dismiss();
                            }
                        });
                        holder.setText(R.id.tv_phone_customer_service, "拨打电话：" + phone);
                        //拨打电话，点击事件
                        holder.setOnClickListener(R.id.tv_phone_customer_service, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UtilsWithPermission.makeCall(PosthouseWebActivity.this, phone);
                                dialog.dismiss();
                            }
                        });
                        //取消操作
                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setDimAmount(0.3f)            //dialog的背景的暗度
                .setOutCancel(true)            //点击外部是否让取消
                .setGravity(Gravity.BOTTOM)    //dialog显示的位置
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // Clears the WebView cache, including disk files because of the true argument, then
        // destroys the view and releases the status-bar instance.
        super.onDestroy();
        if(webPosthouse!= null){
            webPosthouse.clearCache(true);
            webPosthouse.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

}
