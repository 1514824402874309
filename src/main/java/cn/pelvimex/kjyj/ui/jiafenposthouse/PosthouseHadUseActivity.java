/*
 * Fills the detail screen for a posthouse order that is already used, and lets the user delete
 * that order. initView sets the fixed status texts, reads orderid from the intent and computes
 * fourRadius before it calls initData. initData fetches the order and fills the views;
 * moneyImgChange then swaps the payment label and currency icons by pay type. The delete button
 * opens a confirmation dialog whose listener sends the delete request for the same orderid; on
 * success the screen posts a list-refresh event and closes.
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
import cn.pelvimex.kjyj.beans.RefreshPosthouseOrderList;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.kjbeans.PosthouseDetail;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PosthouseHadUseActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back; //返回
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg; //配图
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
     * Pay type code from the last successful detail response; moneyImgChange handles the values 0
     * to 3.
     */
    private int payWay;
    private ImmersionBar mImmersionBar;
    /**
     * Order key read from the "orderid" intent extra; both the detail request and the delete
     * request send it, and it is null when the extra is absent.
     */
    private String orderid;
    /**
     * Corner radius for the cover image, 4dp converted to pixels for this device.
     */
    private int fourRadius;

    /**
     * One handler serves the back icon and the delete button, told apart by view id.
     */
    @OnClick({R.id.back, R.id.btn_to_delete_order})
    protected void onPosthouseHadUseClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_delete_order:
                // The dialog opens only when CommonUtils.isFastClick() returns true; otherwise the
                // tap does nothing.
                if (CommonUtils.isFastClick()) {
                    orderHandle();
                }
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse_had_use;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        imgTopBg.setImageResource(R.mipmap.posthouse_had_use_img);
        orderStatus.setText("已使用");
        orderIntroduce.setText("期待您的再次光临～");
        // Must be read before initData below, because the detail request is built from orderid.
        orderid = getIntent().getStringExtra("orderid");
        // Computed before initData so the image load in _onNext sees the pixel radius and not 0.
        fourRadius = CommonUtils.dpTopx(this, 4);

        initData();
    }

    private void initData() {
        // _onNext receives the parsed PosthouseDetail; a failed request goes to _onError, which
        // leaves every view as the layout set it.
        RetrofitService.getPosthouseOrderMsg(orderid).subscribe(new RxSubscribe<PosthouseDetail>(this) {
            @Override
            protected void _onNext(PosthouseDetail posthouseDetail) {
                // Views are filled only when api_code is "0" and api_data is present; any other
                // reply leaves the screen with just the fixed status texts.
                if (TextUtils.equals(posthouseDetail.getApi_code(), "0")) {
                    PosthouseDetail.ApiDataBean api_data = posthouseDetail.getApi_data();
                    if (api_data != null){
                        posthouseName.setText(api_data.getEntertainmentName());
                        String entertainmentCover = api_data.getEntertainmentCover();
                        // The cover gets all four corners rounded by fourRadius, and the hotel
                        // room placeholder shows while it loads or if it fails.
                        GlideUtils.getInstance().loadCornerImageWithImg(PosthouseHadUseActivity.this, posthouseItemImg, entertainmentCover, R.mipmap.kjdefault_hotel_detail_room,
                                RoundedCornersTransformation.CornerType.ALL, fourRadius);
                        tvTimeShow.setText(api_data.getDateTypeName());
                        locationAdr.setText(api_data.getStationAddress());
                        posthouseItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(api_data.getPrice()));
                        // Quantity gets an "X" prefix, so an amount of 2 shows as "X2".
                        posthouseOrderTotalNum.setText("X"+api_data.getAmount());
                        orderNum.setText(api_data.getOrderSn());
                        orderTime.setText(api_data.getCreateDate());
                        // Stored in the field and applied at once, so the label and icons match
                        // this order's payment.
                        payWay = api_data.getPayType();
                        moneyImgChange(payWay);

                        // Three sums shown: the total cost, the coupon discount and the paid
                        // amount, with the paid amount written to both realityMoney and
                        // tvOrderTotalMoneyShow.
                        double totalPrice = api_data.getTotalPrice();
                        double couponPrice = api_data.getCouponPrice();
                        double paymentPrice = api_data.getPaymentPrice();
                        costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice) + "");
                        // The discount always gets a minus sign in front, so a couponPrice of 5
                        // shows as "-" followed by the formatted 5.
                        couponReduceMoneyShow.setText("-"+ DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                        realityMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice) + "");
                        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice)+"");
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
        // Releases the ImmersionBar set up in initView, after super.onDestroy().
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Codes 0 and 1 differ only in label and logo and both use the RMB icons; 2 uses the jiafen
     * label and icons; 3 takes its label from R.string.jiabi and hides the logo. Any other code
     * leaves these views as the layout set them.
     */
    private void moneyImgChange(int payWay) {
        switch (payWay) {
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
                // INVISIBLE, not GONE, so the hidden logo still takes its space in the row.
                imgPayType.setVisibility(View.INVISIBLE);
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    //删除订单
    private void orderHandle() {
        HotelOrderCanCelDialog hotelOrderCanCelDialog = new HotelOrderCanCelDialog(PosthouseHadUseActivity.this);
        hotelOrderCanCelDialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        hotelOrderCanCelDialog.show();
        // The delete request runs only from this listener, that is, after the user answers the
        // dialog.
        hotelOrderCanCelDialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 2 is sent for orderid with an empty third argument.
                RetrofitService.posthouseOrderHandleOtherOb(orderid, 2, "").subscribe(new
                        RxSubscribe<cancelOrderResultBeanOb>(PosthouseHadUseActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                                // A reply with api_code "0" closes the screen only if api_data is
                                // true; the server message is shown as a toast in every _onNext
                                // case.
                                if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                                    boolean api_data = cancelOrderResultBean.isApi_data();
                                    if (api_data) {
                                        // The refresh event is posted before finish(), so it goes
                                        // out before this screen closes.
                                        RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
                                        finish();
                                    }
                                    ToastUtils.init(PosthouseHadUseActivity.this).show(cancelOrderResultBean.getApi_message());
                                } else {
                                    ToastUtils.init(PosthouseHadUseActivity.this).show(cancelOrderResultBean.getApi_message());
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
            }
        });

    }
}
