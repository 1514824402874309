/*
 * Shows a posthouse order that is waiting for a refund: a fixed status header, then the order
 * details fetched from the server. initView sets up the status bar and the header, reads the order
 * id from the launching intent, computes the image corner radius and then calls initData. initData
 * requests the order and fills the text and image views only when api_code is "0". moneyImgChange
 * then picks the payment label and the currency icons from the pay type. Back closes the screen,
 * and the phone button places a call through UtilsWithPermission.makeCall.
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
 * 等待退款
 */

public class PosthouseWaitRefundActivity extends BaseActivity {

    /**
     * The view fields are filled by PosthouseWaitRefundActivity_ViewBinding from ids in this
     * layout; each id must exist there, or binding throws.
     */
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
     * Created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Corner radius in pixels for the cover image, converted from 4 dp before the request so it is
     * ready when the response arrives.
     */
    private int fourRadius;
    /**
     * Taken from the intent extra "orderid" and passed unchanged to the order request, even when
     * the extra is missing and the value is null.
     */
    private String orderid;
    /**
     * The pay type code from the response, interpreted by moneyImgChange.
     */
    private int payWay;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse_wait_refund;
    }

    /**
     * call_phone has no field on this activity but is still bound for clicks, so both ids share
     * this handler and are told apart by view id.
     */
    @OnClick({R.id.back,R.id.call_phone})
    protected void onPosthouseWaitRefundClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_phone:
                UtilsWithPermission.makeCall(this,"4000000000");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true)
                    .init();
        }
        // The header is set before the request, so the refund status shows even if loading the
        // details fails.
        imgTopBg.setImageResource(R.mipmap.current_return);
        orderStatus.setText("退款中");
        orderIntroduce.setText("正在为您处理");

        // Must be read before initData, because the request uses it.
        orderid = getIntent().getStringExtra("orderid");
        fourRadius = CommonUtils.dpTopx(this, 4);

        initData();
    }

    private void initData() {
        RetrofitService.getPosthouseOrderMsg(orderid)
                .subscribe(new RxSubscribe<PosthouseDetail>(this) {

                    @Override
                    protected void _onNext(PosthouseDetail posthouseDetail) {
                        // TextUtils.equals also handles a null api_code, so a null code or any
                        // code other than "0" leaves every detail view at its layout default.
                        if (TextUtils.equals(posthouseDetail.getApi_code(), "0")) {
                            //查询订单详情
                            PosthouseDetail.ApiDataBean api_data = posthouseDetail.getApi_data();
                            if (api_data != null) {
                                posthouseName.setText(api_data.getEntertainmentName());
                                String entertainmentCover = api_data.getEntertainmentCover();
                                GlideUtils.getInstance()
                                        .loadCornerImageWithImg(PosthouseWaitRefundActivity.this, posthouseItemImg, entertainmentCover
                                                , R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL,
                                                fourRadius);
                                tvTimeShow.setText(api_data.getDateTypeName());
                                locationAdr.setText(api_data.getStationAddress());

                                posthouseItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(api_data.getPrice()));
                                // The quantity is prefixed with X, so an amount of 3 shows as
                                // "X3".
                                posthouseOrderTotalNum.setText("X" + api_data.getAmount());
                                orderNum.setText(api_data.getOrderSn());

                                orderTime.setText(api_data.getCreateDate());
                                payWay = api_data.getPayType();
                                // Called after payWay is stored; it updates the pay label and the
                                // icons beside the prices.
                                moneyImgChange(payWay);

                                double totalPrice = api_data.getTotalPrice();
                                double couponPrice = api_data.getCouponPrice();
                                double paymentPrice = api_data.getPaymentPrice();

                                // The three totals come straight from the server and are not
                                // recomputed here, and the paid amount fills both realityMoney and
                                // tvOrderTotalMoneyShow. The coupon value gets a leading minus
                                // sign.
                                costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                                couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                                realityMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                                tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                            }
                        }
                    }


                    // On failure nothing is shown or retried, so the screen keeps only the fixed
                    // header.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Pay type 0 and 1 share the RMB icons, while 2 and 3 each use their own icons. Any other code
     * changes nothing, leaving the label and icons as the layout defines them.
     */
    private void moneyImgChange(int payWay) {

        switch (payWay) {
            case 0:
                //支付宝
                tvPayType.setText("支付宝");
                imgPayType.setImageResource(R.mipmap.ali_pay_img);
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:
                //微信
                tvPayType.setText("微信");
                imgPayType.setImageResource(R.mipmap.wechat_pay_img);
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);

                break;
            case 2:
                //加分支付
                tvPayType.setText("加分支付");
                imgPayType.setImageResource(R.mipmap.jiafen_pay_type);
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:
                //家币
                tvPayType.setText(getResources().getString(R.string.jiabi));
                // INVISIBLE rather than GONE keeps the view's space, so the label next to it does
                // not shift.
                imgPayType.setVisibility(View.INVISIBLE);
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
            default:
                break;
        }
    }
}
