/*
 * Shows one merchant coupon's details before booking. startActivty puts a merchant id and coupon
 * id into the intent, initView reads them back and requests the coupon detail, and the reply fills
 * the price, title, validity range, use time and description. The commit row passes the same two
 * ids on to MerchantFoodOrderEditActivity.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.MerchantCoupon;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;
import cn.pelvimex.kjyj.view.HeaderView;

public class MerchantFoodOrderActivity extends BaseHeaderActivity {


    /**
     * The extra keys must stay equal to the ones initView reads back.
     */
    public static void startActivty(Context context,String merchantId,String couponId){

        Intent intent=new Intent(context,MerchantFoodOrderActivity.class);
        intent.putExtra("merchantId",merchantId);
        intent.putExtra("couponId",couponId);
        context.startActivity(intent);
    }
    String merchantId,couponId;

    @BindView(R.id.coupont_title_tv)
    TextView titleTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.totle_price_tv)
    TextView totlePriceTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected HeaderView getHeaderView() {
        // Sets the header title each time the base class asks for the header view.
        headerView.setTitleLabelText("预订");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_merchant_food_order;
    }

    @Override
    protected void initView() {
        merchantId=getIntent().getStringExtra("merchantId");
        couponId=getIntent().getStringExtra("couponId");

        loadCouponDetail();

    }

    @OnClick(R.id.commit_lt)
    protected void commitClicked(){
        MerchantFoodOrderEditActivity.startActivty(this, merchantId, couponId);
    }

    private void loadCouponDetail(){
        // Uses the constructor without a loading-tip string, unlike the detail screen.
        NetUtils<BaseObjectModel<MerchantCoupon>> netUtils=new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().businessCouponDetail(couponId), new ResponseCallBack<BaseObjectModel<MerchantCoupon>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<MerchantCoupon> baseObjectModel) {
                // This reply is not checked by api_code. The content only becomes visible when
                // getData returns a coupon, so a null coupon or a failure leaves the scroll view
                // as it was.
                MerchantCoupon merchantCoupon= baseObjectModel.getData();
                if (merchantCoupon!=null){
                    findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
                    // Both price fields show the same formatted coupon price with a ￥ prefix.
                    priceTv.setText("￥"+ StringUtils.decimalFormat(merchantCoupon.price));
                    totlePriceTv.setText("￥"+StringUtils.decimalFormat(merchantCoupon.price));
                    titleTv.setText("·"+merchantCoupon.title);
                    // The start and end dates are each reformatted from "yyyy-MM-dd HH:mm:ss" to
                    // "yyyy-MM-dd" and joined by 至.
                    dateTv.setText(TimeFormatUtils.formatTime(merchantCoupon.startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")+"至"+
                            TimeFormatUtils.formatTime(merchantCoupon.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                    timeTv.setText(merchantCoupon.useTime);

                    String desc = merchantCoupon.desc;
                    // An empty or null description hides its view; otherwise the view is shown
                    // with the text.
                    if (TextUtils.isEmpty(desc)) {
                        descTv.setVisibility(View.GONE);

                    } else {
                        descTv.setVisibility(View.VISIBLE);
                        descTv.setText(desc);
                    }
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });

    }

}
