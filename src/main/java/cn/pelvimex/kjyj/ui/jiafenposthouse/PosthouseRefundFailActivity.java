/*
 * Shows the details of one order whose refund failed. initView sets up the status bar, writes the
 * fixed failure banner and reads the order id from the launching Intent, then calls initData.
 * initData fetches the order, and its success callback fills the bound views and hands the pay
 * type to moneyImgChange, which picks the label and currency icons. orderid and fourRadius are set
 * in initView before the request starts, and the callback reads them later. Clicks either close
 * the screen or dial the service line.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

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

/**
 * 加分驿站 --- 退款失败详情界面
 */
public class PosthouseRefundFailActivity extends BaseActivity {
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

    private ImmersionBar mImmersionBar;// 状态栏适配
    private String orderid;// 订单编号
    /**
     * Pay type code copied from the fetched order. Codes 0 to 3 each select a branch in
     * moneyImgChange.
     */
    private int payWay;
    /**
     * Corner radius for the cover image, computed once in initView by passing 4 to
     * CommonUtils.dpTopx.
     */
    private int fourRadius;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse_refund_fail;
    }

    @Override
    protected void initView() {
        // The status bar takes the color_tm color with dark icons. onDestroy releases this same
        // handle.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        // The banner image and both texts are fixed, so they still show when the request fails or
        // returns no data.
        imgTopBg.setImageResource(R.mipmap.return_error);
        orderStatus.setText("退款失败");
        orderIntroduce.setText("不符合退款规定");

        // The caller must put the order id under the extra key orderid. It is the only input to
        // the request in initData.
        orderid = getIntent().getStringExtra("orderid");
        // This runs before initData because the success callback reads fourRadius when it loads
        // the cover image.
        fourRadius = CommonUtils.dpTopx(this, 4);

        initData();
    }

    private void initData() {
        // Requests the order detail. RxSubscribe is built with this activity, and only _onNext
        // writes to the views.
        RetrofitService.getPosthouseOrderMsg(orderid)
                .subscribe(new RxSubscribe<PosthouseDetail>(this) {
                    @Override
                    protected void _onNext(PosthouseDetail posthouseDetail) {
                        // Only an api_code of exactly "0" fills the screen. TextUtils.equals
                        // returns false for a null code, so any other or missing code, or a null
                        // api_data, leaves the layout defaults.
                        if (TextUtils.equals(posthouseDetail.getApi_code(), "0")) {
                            PosthouseDetail.ApiDataBean data = posthouseDetail.getApi_data();
                            if (data != null) {
                                posthouseName.setText(data.getEntertainmentName());
                                String posterImg = data.getEntertainmentCover();// 图片
                                // Loads the cover with all four corners rounded by fourRadius,
                                // passing kjdefault_hotel_detail_room as the default image
                                // resource.
                                GlideUtils.getInstance().loadCornerImageWithImg(PosthouseRefundFailActivity.this, posthouseItemImg, posterImg,
                                        R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL, fourRadius);

                                tvTimeShow.setText(data.getDateTypeName());
                                locationAdr.setText(data.getStationAddress());
                                posthouseItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(data.getPrice()));
                                // The quantity gets an X prefix, so an amount of 3 shows as X3.
                                posthouseOrderTotalNum.setText("X" + data.getAmount());
                                orderNum.setText(data.getOrderSn());
                                orderTime.setText(data.getCreateDate());

                                // Stored in a field as well as passed on, so payWay holds the last
                                // fetched pay type.
                                payWay = data.getPayType();// 支付方式
                                moneyImgChange(payWay);

                                // totalPrice is the amount before the coupon, and the coupon is
                                // shown with a leading minus: couponPrice 5 shows as "-" followed
                                // by its two-place format. paymentPrice fills both realityMoney
                                // and the summary line tvOrderTotalMoneyShow.
                                double total = data.getTotalPrice();// 总费用
                                double couponPrice = data.getCouponPrice();// 优惠券
                                double orderTotal = data.getPaymentPrice();// 实际支付/积分消耗
                                costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(total));
                                couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                                realityMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(orderTotal));
                                tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(orderTotal));
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * Back finishes the activity. call_phone passes this activity and the fixed service number to
     * UtilsWithPermission.makeCall.
     */
    @OnClick({R.id.back, R.id.call_phone})
    protected void onPosthouseRefundFailClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_phone:
                UtilsWithPermission.makeCall(this, "4000000000");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar created in initView, once the base class teardown has run.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    // 支付方式
    private void moneyImgChange(int payway) {
        // Sets the pay type label and three icons: the pay type icon, imgB beside the unit price
        // and imgMoneyTotal beside the total. Alipay and WeChat share the RMB icons, while point
        // and coin payment use their own. Any other code matches no case and leaves the layout
        // defaults.
        switch (payway) {
            case 0:// 支付宝支付
                tvPayType.setText("支付宝");
                imgPayType.setImageResource(R.mipmap.ali_pay_img);
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:// 微信
                tvPayType.setText("微信");
                imgPayType.setImageResource(R.mipmap.wechat_pay_img);
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:// 加分支付
                tvPayType.setText("加分支付");
                imgPayType.setImageResource(R.mipmap.jiafen_pay_type);
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:// 加币支付
                tvPayType.setText(getResources().getString(R.string.jiabi));
                // Coin payment has no pay type icon. INVISIBLE hides it but keeps its space, so
                // the label does not shift.
                imgPayType.setVisibility(View.INVISIBLE);
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }
}
