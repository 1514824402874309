/*
 * Shows the details of a posthouse order in the refunded state and lets the user delete it.
 * initView sets the status bar and the fixed refunded header. It then reads the order id from the
 * launching intent, computes the image corner radius and calls initData, which fetches the order
 * detail and fills the bound views. moneyImgChange swaps the payment label and currency icons by
 * pay type. The delete button opens a confirmation dialog whose listener sends the delete request;
 * on success it posts a refresh event to RxBusNew and closes the screen, with orderid shared
 * between loading and deleting.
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

/**
 * 交易状态：已退款
 */

public class PosthouseHadRefundActivity extends BaseActivity {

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
     * Corner radius in pixels for the cover image, converted from 4 dp in initView before initData
     * needs it.
     */
    private int fourRadius;
    /**
     * Order id taken from the intent extra "orderid" and sent with both the detail request and the
     * delete request; getStringExtra returns null when the extra is absent, and that null is
     * passed on unchanged.
     */
    private String orderid;
    /**
     * Pay type last read from the order detail; it is only stored here and passed to
     * moneyImgChange.
     */
    private int payWay;

    /**
     * Held so onDestroy can release the status bar settings made in initView.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse_had_refund;
    }

    /**
     * Both the back arrow and the delete button route here, because the binding class attaches
     * this same method to each view.
     */
    @OnClick({R.id.back, R.id.btn_to_delete_order})
    protected void onPosthouseHadRefundClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_delete_order://删除订单
                // The confirmation dialog opens only when CommonUtils.isFastClick() returns true;
                // otherwise the click is dropped.
                if (CommonUtils.isFastClick()){
                    orderHandle();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        //状态栏设置
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }

        // The header is fixed to the refunded state here, whatever the fetched order later
        // contains.
        imgTopBg.setImageResource(R.mipmap.had_return);
        orderStatus.setText("已退款");
        orderIntroduce.setText("退款成功");

        // Must be read before initData runs, since the detail request sends it.
        orderid = getIntent().getStringExtra("orderid");

        // Computed before initData so the cover image load already has the radius.
        fourRadius = CommonUtils.dpTopx(this,4);
        initData();//获取数据
    }

    private void initData() {
        //加分店铺订单详情
        RetrofitService.getPosthouseOrderMsg(orderid).subscribe(new RxSubscribe<PosthouseDetail>(this) {
            @Override
            protected void _onNext(PosthouseDetail posthouseDetail) {
                // Views are filled only when api_code is "0" and api_data is non-null; any other
                // reply leaves the screen with its layout text.
                if (TextUtils.equals(posthouseDetail.getApi_code(),"0")){
                    PosthouseDetail.ApiDataBean api_data = posthouseDetail.getApi_data();
                    if (api_data!=null){

                        posthouseName.setText(api_data.getEntertainmentName());
                        String entertainmentCover = api_data.getEntertainmentCover();
                        GlideUtils.getInstance().loadCornerImageWithImg(PosthouseHadRefundActivity.this,posthouseItemImg,
                                entertainmentCover,R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL,fourRadius);

                        tvTimeShow.setText(api_data.getDateTypeName());
                        locationAdr.setText(api_data.getStationAddress());
                        posthouseItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(api_data.getPrice()));
                        // The quantity gets an "X" prefix, so an amount of 3 shows as "X3".
                        posthouseOrderTotalNum.setText("X"+api_data.getAmount());

                        orderNum.setText(api_data.getOrderSn());
                        orderTime.setText(api_data.getCreateDate());

                        // The pay type picks the label and currency icons before the amounts are
                        // written.
                        payWay = api_data.getPayType();
                        moneyImgChange(payWay);

                        double totolmoney = api_data.getTotalPrice();
                        double reducemoney = api_data.getCouponPrice();
                        double realitymoney = api_data.getPaymentPrice();

                        costTotolMoney.setText(""+ DoubleToIntgerUtils.formatDoubleTwo(totolmoney));
                        // The coupon discount is shown with a leading minus, and the amount
                        // actually paid is written to both realityMoney and tvOrderTotalMoneyShow.
                        couponReduceMoneyShow.setText("-"+DoubleToIntgerUtils.formatDoubleTwo(reducemoney));
                        realityMoney.setText(""+DoubleToIntgerUtils.formatDoubleTwo(realitymoney));
                        tvOrderTotalMoneyShow.setText(""+DoubleToIntgerUtils.formatDoubleTwo(realitymoney));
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
        // Checked for null because the bar is released only if initView created one.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    // 根据payType改变支付的图标
    private void moneyImgChange(int payType) {
        // Types 0 and 1 use the RMB icons, 2 the points icons, and 3 the R.string.jiabi label with
        // its own icons and a hidden pay-type image; any other value leaves all four views as they
        // were.
        switch (payType){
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
                imgPayType.setVisibility(View.INVISIBLE);
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }
    /**
     * 删除订单
     */
    private void orderHandle() {
        // Each call builds a new dialog; the delete request is sent from the listener registered
        // with setOnClickCancelListener, not directly from this method.
        HotelOrderCanCelDialog hotelOrderCanCelDialog = new
                HotelOrderCanCelDialog(this);
        hotelOrderCanCelDialog.show("确定要删除订单吗？", " ", "删除",
                "再想一下", false);
        hotelOrderCanCelDialog.show();

        hotelOrderCanCelDialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order id is sent to posthouseOrderHandleOtherOb with action code 2 and an
                // empty string.
                RetrofitService.posthouseOrderHandleOtherOb(PosthouseHadRefundActivity.this.orderid,2,"").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(PosthouseHadRefundActivity.this) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                        // Success needs both api_code "0" and a true api_data; either failure
                        // shows the server's api_message instead.
                        if (TextUtils.equals(cancelOrderResultBean.getApi_code(),"0")){
                            // isApi_data() is a primitive boolean, so a missing api_data reads as
                            // false.
                            Boolean api_data = cancelOrderResultBean.isApi_data();
                            if (api_data){
                                // The refresh event is posted before finish, so it is sent even
                                // though this screen then closes.
                                RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
                                ToastUtils.init(PosthouseHadRefundActivity.this).show("操作成功");
                                finish();
                            }else {

                                ToastUtils.init(PosthouseHadRefundActivity.this).show(cancelOrderResultBean.getApi_message());
                            }
                        }else {

                            ToastUtils.init(PosthouseHadRefundActivity.this).show(cancelOrderResultBean.getApi_message());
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
