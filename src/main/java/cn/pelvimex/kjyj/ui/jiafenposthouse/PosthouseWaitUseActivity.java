/*
 * Shows one order in its "waiting to use" state. initView sets the status bar and the fixed header
 * texts, reads the order id from the launching Intent, then calls initData, which fetches the
 * order and fills the bound views from the response. moneyImgChange swaps the payment label and
 * the currency icons by pay type, so the price icons match how the order was paid. The orderid
 * field is shared with the click handler, which forwards it to the refund screen; the header also
 * offers back and a phone call.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.kjbeans.PosthouseDetail;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.gyf.barlibrary.ImmersionBar;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PosthouseWaitUseActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_introduce)
    TextView orderIntroduce;
    @BindView(R.id.posthouse_item_img)
    ImageView posthouseItemImg;
    @BindView(R.id.posthouse_name)
    TextView posthouseName;
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.posthouse_item_money)
    TextView posthouseItemMoney;
    @BindView(R.id.posthouse_order_total_num)
    TextView posthouseOrderTotalNum;
    @BindView(R.id.tv_time_show)
    TextView tvTimeShow;
    @BindView(R.id.location_adr)
    TextView locationAdr;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.img_pay_type)
    ImageView imgPayType;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.discount_ln)
    LinearLayout discountLn;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.coupon_reduce_money_show)
    TextView couponReduceMoneyShow;
    @BindView(R.id.reality_money)
    TextView realityMoney;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;


    /**
     * Order id from the "orderid" Intent extra. It is set in initView before initData uses it and
     * is later forwarded to the refund screen, so both depend on initView having run first.
     */
    private String orderid;
    /**
     * Corner radius in pixels for the cover image: 4dp converted once per screen, so the device
     * density is applied before the rounded-corner transform uses it.
     */
    private int fourRadius;
    private ImmersionBar mImmersionBar;
    /**
     * Pay type copied from the response; the values 0 to 3 select the branches in moneyImgChange.
     */
    private int payWay;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse_wait_use;
    }

    /**
     * One handler serves the back, cancel-order and call buttons, dispatched on the clicked view
     * id.
     */
    @OnClick({R.id.back, R.id.cancel_order, R.id.call_phone})
    protected void onPosthouseWaitUseClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel_order:
                // The refund screen opens only when CommonUtils.isFastClick() returns true;
                // otherwise the tap does nothing. The refund screen receives the same order id
                // under the "orderid" key.
                if(CommonUtils.isFastClick()){
                    //退款
                    startActivity(new Intent(this, PostApplyRefundActivity.class)
                            .putExtra("orderid",orderid));
                }
                break;
            case R.id.call_phone:
                // Dials a fixed number through the permission-checking helper, not a number taken
                // from the order data.
                UtilsWithPermission.makeCall(PosthouseWaitUseActivity.this, "4000000000");
                break;
        }
    }

    @Override
    protected void initView() {
        //初始化状态栏，默认黑色字体
        mImmersionBar = ImmersionBar.with(this);
        // The status bar gets the color_tm color with dark icons; the same ImmersionBar instance
        // is released in onDestroy.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        imgTopBg.setImageResource(R.mipmap.posthouse_wait_use_img);
        orderStatus.setText("待使用");
        orderIntroduce.setText("期待与您相遇～");
        // Read before initData so the request carries the id; a missing extra leaves orderid null,
        // and null is what gets passed to the request.
        orderid = getIntent().getStringExtra("orderid");
        fourRadius = CommonUtils.dpTopx(this, 4);
        // Loads only once per creation of the screen; nothing in this class refreshes the data
        // later.
        initData();

    }

    /**
     * Fetches the order by orderid and fills the views only when the api code is "0" and the data
     * is non-null. Any other code, or null data, leaves the layout showing its default content.
     */
    private void initData() {
        RetrofitService.getPosthouseOrderMsg(orderid)
                .subscribe(new RxSubscribe<PosthouseDetail>(this) {
                    @Override
                    protected void _onNext(PosthouseDetail posthouseDetail) {
                        if (TextUtils.equals(posthouseDetail.getApi_code(), "0")) {
                            PosthouseDetail.ApiDataBean apiDataBean = posthouseDetail.getApi_data();
                            if (apiDataBean != null) {
                                posthouseName.setText(apiDataBean.getEntertainmentName());
                                String entertainmentCover = apiDataBean.getEntertainmentCover();
                                // The cover loads with kjdefault_hotel_detail_room as placeholder,
                                // and all four corners are rounded by fourRadius.
                                GlideUtils.getInstance().loadCornerImageWithImg(PosthouseWaitUseActivity.this,
                                        posthouseItemImg, entertainmentCover, R.mipmap.kjdefault_hotel_detail_room,
                                        RoundedCornersTransformation.CornerType.ALL, fourRadius);
                                tvTimeShow.setText(apiDataBean.getDateTypeName());
                                locationAdr.setText(apiDataBean.getStationAddress());
                                posthouseItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(apiDataBean.getPrice()));
                                // The quantity is shown with an "X" prefix; for example, an amount
                                // of 2 reads "X2".
                                posthouseOrderTotalNum.setText("X" + apiDataBean.getAmount());
                                orderNum.setText(apiDataBean.getOrderSn());
                                orderTime.setText(apiDataBean.getCreateDate());
                                // Stored and applied through moneyImgChange before the totals are
                                // written, so the currency icons next to the amounts match the pay
                                // type.
                                payWay = apiDataBean.getPayType();
                                //0,支付宝，1微信，2加分，3加币
                                moneyImgChange(payWay);
                                double totalPrice = apiDataBean.getTotalPrice();
                                double couponPrice = apiDataBean.getCouponPrice();
                                double paymentPrice = apiDataBean.getPaymentPrice();
                                // Three amounts are shown: the total, the coupon discount with a
                                // leading minus, and the amount paid, which also fills the bottom
                                // total line.
                                costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                                couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                                realityMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                                tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar instance created in initView.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Maps the pay type to a label and icons. 0 and 1 use the RMB icons with the Alipay or WeChat
     * image, 2 uses the points icons, and 3 uses the jiabi string and icons and hides the pay-type
     * image. Any other value leaves the layout defaults untouched.
     */
    private void moneyImgChange(int payType) {
        switch (payType) {
            case 0:
                tvPayType.setText("支付宝");
                imgPayType.setImageResource(R.mipmap.ali_pay_img);
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:
                tvPayType.setText("微信");
                imgPayType.setImageResource(R.mipmap.wechat_pay_img);
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:
                tvPayType.setText("加分支付");
                imgPayType.setImageResource(R.mipmap.jiafen_pay_type);
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:
                tvPayType.setText(getResources().getString(R.string.jiabi));
                // INVISIBLE keeps the image's space, so the label beside it does not shift.
                imgPayType.setVisibility(View.INVISIBLE);
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

}
