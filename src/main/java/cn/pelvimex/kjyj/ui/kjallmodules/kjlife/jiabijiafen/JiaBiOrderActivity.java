/*
 * Shows one coin-top-up product passed in through the intent, lets the user pick a quantity and a
 * payment channel, then creates the order on the server and hands it to Alipay or WeChat Pay.
 * initData fills the name, picture, unit price and product id from the serialized bean, and the
 * AmountView listener keeps selectGoodsNums and allmoney in step with the chosen quantity. The pay
 * button sends productId, quantity and payType to the server. The payWay in the server's reply,
 * not the local selection, picks the payment branch. A successful Alipay result closes this page
 * and the investment list page, and posts an RxJiaBiInvestNotif on RxBusNew.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.kjbeans.JiaBiGoodsList;
import cn.pelvimex.kjyj.kjbeans.RxJiaBiInvestNotif;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenmarket.goodsorderbean.CreatGoodsOrder;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.AmountView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class JiaBiOrderActivity extends BaseActivity {

    @BindView(R.id.goods_im)
    ImageView goodsImg;
    @BindView(R.id.goods_order_name)
    TextView goodsOrderName;
    @BindView(R.id.goods_item_money)
    TextView goodsItemMoney;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.wechat_right_top)
    ImageView wechatRightTop;
    @BindView(R.id.rt_wechat_pay)
    RelativeLayout rtWechatPay;
    @BindView(R.id.ali_right_top)
    ImageView aliRightTop;
    @BindView(R.id.rt_ali_pay)
    RelativeLayout rtAliPay;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.btn_to_pay)
    TextView btnToPay;
    private ImmersionBar mImmersionBar;
    /**
     * Set only by choosePayTypeBgChange. initData selects WeChat first, so it stays 1 until the
     * Alipay row is tapped, and commitOrder sends it as the payWay form field.
     */
    private int payType = 1;//1 微信  0 支付宝
    private int selectGoodsNums = 1;//选择的商品个数
    /**
     * Stays 0.0 when the intent or the bean is missing, because initData returns
     * before setting it.
     */
    private double itemPrice = 0.0;//单价
    /**
     * Display-only total: commitOrder sends the quantity, never this value.
     */
    private double allmoney = 0.0;//总金额
    /**
     * Stays null when initData returns early for a missing intent or bean.
     */
    private String productId;//商品id

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jia_bi_order;
    }

    /**
     * All four clicks arrive here through the listeners set in JiaBiOrderActivity_ViewBinding.
     */
    @OnClick({R.id.back, R.id.rt_wechat_pay, R.id.rt_ali_pay, R.id.btn_to_pay})
    protected void onGoodsOrderClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rt_wechat_pay:
                choosePayTypeBgChange(rtWechatPay);
                break;
            case R.id.rt_ali_pay:
                choosePayTypeBgChange(rtAliPay);
                break;
            case R.id.btn_to_pay:
                // commitOrder runs only when CommonUtils.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (CommonUtils.isFastClick()) {
                    commitOrder();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_huise)
                    .statusBarDarkFont(true)
                    .init();
        }
        amountView.setGoods_storage(1000);
        //初始化数据
        initData();
        // Registered after initData, so the first recomputed total already uses the loaded
        // itemPrice.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                selectGoodsNums = amount;
                // The total is rebuilt from scratch on each change: for example, price 12.5 and
                // amount 3 give allmoney 37.5, which is then passed to formatDoubleTwo for
                // display.
                allmoney = itemPrice * selectGoodsNums;
                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(allmoney));
            }
        });
    }

    private void initData() {
        // Runs before the intent checks, so the WeChat row is highlighted and payType is 1 even
        // when no bean arrives.
        choosePayTypeBgChange(rtWechatPay);
        Intent intentJieShou = getIntent();
        if (intentJieShou == null) return;
        // The bean travels as a Serializable extra under the key goodsInvestDataBean. A missing
        // extra yields null, and the name, price and total are never filled.
        JiaBiGoodsList.ApiDataBean goodsInvestDataBean = (JiaBiGoodsList.ApiDataBean) intentJieShou.getSerializableExtra("goodsInvestDataBean");
        if (goodsInvestDataBean == null) return;
        goodsOrderName.setText(goodsInvestDataBean.getName());//商品名称
        List<String> imgs = goodsInvestDataBean.getPicture();
        // An empty picture list only skips the image; price, productId and total are still set.
        if (imgs != null && imgs.size() > 0) {
            GlideUtils.getInstance().loadImage(JiaBiOrderActivity.this, imgs.get(0), goodsImg, R.mipmap.kjdefault_hotel_detail_room);//第一张展示
        }
        itemPrice = goodsInvestDataBean.getPrice();
        // The quantity starts at 1, so the initial total equals the unit price.
        allmoney = itemPrice;
        goodsItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(itemPrice));//初始显示一份的钱
        productId = goodsInvestDataBean.getId();
        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(allmoney));//初始显示一份的钱

    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // Each value is sent as a plain-text RequestBody with no media type. For example, quantity
        // 3 with Alipay selected becomes number "3" and payWay "0".
        Map<String, RequestBody> body = new HashMap<>();
        body.put("productId", RequestBody.create(null, productId));
        body.put("number", RequestBody.create(null, selectGoodsNums + ""));
        body.put("payWay", RequestBody.create(null, payType + ""));
        RetrofitService.commitJiaBiInvestOrder(body).subscribe(new RxSubscribe<CreatGoodsOrder>(this) {
            @Override
            protected void _onNext(CreatGoodsOrder creatGoodsOrder) {
                // Api_code "0" is treated as success. Any other code shows the server's
                // Api_message as a toast and starts no payment.
                if (TextUtils.equals(creatGoodsOrder.getApi_code(),"0")){
                    CreatGoodsOrder.ApiDataBean data = creatGoodsOrder.getApi_data();
                    int payWay = data.getPayWay();
                    // A payWay other than 0 or 1 matches no case, so nothing further happens.
                    switch (payWay){
                        case 0://支付宝
                            alipay(creatGoodsOrder);
                            break;
                        case 1://微信
                            goodsWechat(creatGoodsOrder);
                            break;
                    }
                }else {
                    JiaBiOrderActivity.this.showToast(creatGoodsOrder.getApi_message());
                }

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
    /**
     * 全部支付方式背景颜色变换
     */
    private void choosePayTypeBgChange(View modeView) {
        // Branches on the tapped row's id, and any other view falls to default, changing neither
        // the highlight nor payType. Each branch sets the chosen row's background and corner mark
        // and clears the other row's, so exactly one row appears selected.
        switch (modeView.getId()) {
            case R.id.rt_wechat_pay://微信支付
                rtWechatPay.setBackgroundResource(R.drawable.rectrg_travel_mode_select);
                rtAliPay.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                wechatRightTop.setVisibility(View.VISIBLE);
                aliRightTop.setVisibility(View.GONE);
                payType = 1;
                break;
            case R.id.rt_ali_pay://支付宝支付
                rtAliPay.setBackgroundResource(R.drawable.rectrg_travel_mode_select);
                rtWechatPay.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                aliRightTop.setVisibility(View.VISIBLE);
                wechatRightTop.setVisibility(View.GONE);
                payType = 0;
                break;
            default:
                break;
        }
    }
    /**
     * 支付宝支付
     */
    private void alipay(final CreatGoodsOrder data) {

        // payV2 runs on a new thread because it blocks until the Alipay flow returns; its true
        // argument asks the SDK to show its loading indicator.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(JiaBiOrderActivity.this);
                Map<String, String> result = alipay.payV2(data.getApi_data().getAlipay(), true);
                // A null map or any status other than 9000 leaves this page open with no message.
                if (result != null) {
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                        //当支付成功时，结束当前页面
                        JiaBiInvestListActivity activity = LActivityManager.getActivity(JiaBiInvestListActivity.class);
                        // The list page is finished and removed from LActivityManager only if it
                        // is currently registered there.
                        if (activity != null) {
                            activity.finish();
                            LActivityManager.removeActivity(activity);
                        }
                        // Posts RxJiaBiInvestNotif(true) to RxBusNew subscribers before this page
                        // finishes.
                        RxBusNew.getDefault().post(new RxJiaBiInvestNotif(true));
                        finish();
                    }
                }
            }
        }).start();
    }
    /**
     * 线上商品加币
     */
    private void goodsWechat(final CreatGoodsOrder data) {
        // Stores a MerchantPayParams with creatOrder and jiabiInvest set on the application before
        // launching WeChat, since sendReq returns at once and this method reads no payment result.
        MerchantPayParams merchantPayParams = new MerchantPayParams();
        merchantPayParams.creatOrder = true;
        merchantPayParams.jiabiInvest = true;
        MApplication.getInstance().setMerchantPayParams(merchantPayParams);
        // The wechatPay field holds JSON with escaped quotes. Stripping every backslash, for
        // example turning {\"appid\":...} into {"appid":...}, lets Gson parse it into the
        // wechatPay bean.
        String wechatPays = data.getApi_data().wechatPay.replace("\\", "");
        Gson gson = new Gson();
        CreatGoodsOrder.ApiDataBean.wechatPay wechatPay = gson.fromJson(wechatPays, CreatGoodsOrder.ApiDataBean.wechatPay.class);


        IWXAPI api = WXAPIFactory.createWXAPI(JiaBiOrderActivity.this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Every PayReq field is copied from the parsed bean except packageValue, which WeChat's
        // app-payment API requires to be the fixed value Sign=WXPay.
        PayReq req = new PayReq();
        req.appId = wechatPay.appid;
        req.partnerId = wechatPay.partnerid;
        req.prepayId = wechatPay.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wechatPay.noncestr;
        req.timeStamp = wechatPay.timestamp;
        req.sign = wechatPay.sign;
        // sendReq only launches WeChat; nothing here waits for or reads the payment outcome.
        api.sendReq(req);
    }
}
