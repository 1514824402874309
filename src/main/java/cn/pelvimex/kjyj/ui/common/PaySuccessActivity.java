/*
 * Payment-success screen built on BaseHeaderActivity. The static startActivity passes a
 * MerchantPayParams as the "MerchantPayParams" extra, which initView reads back to show the amount
 * and payment method. From here the user goes to an order list, hotel or not as chosen by
 * payParams.isHotel, or to HouseOwnerMainActivity, and each of these exits finishes this screen.
 * RxBus events are posted at launch ("refresh_profile") and on the home path ("order_success").
 */
package cn.pelvimex.kjyj.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.ui.profile.order.HotelOrderPersonCenterActivity;
import cn.pelvimex.kjyj.ui.profile.order.PlayOrderActivity;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.view.HeaderView;

/*
 * 描述    ：支付成功页面
 */
public class PaySuccessActivity extends BaseHeaderActivity {

    /**
     * 标题
     */
    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * 支付金额
     */
    @BindView(R.id.price_tv)
    TextView priceTv;
    /**
     * 付款图标
     */
    @BindView(R.id.pay_type_iv)
    ImageView payTypeIv;
    /**
     * 付款类型
     */
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    private MerchantPayParams payParams;

    public static void startActivity(Context mContext, MerchantPayParams mMerchantPayParams) {
        Intent intent = new Intent(mContext, PaySuccessActivity.class);
        intent.putExtra("MerchantPayParams", mMerchantPayParams);
        mContext.startActivity(intent);

        // Posted on every launch through this helper, right after the start request.
        RxBus.getInstance().post("refresh_profile");
    }

    /**
     * Set to true only when the order button leads to PlayOrderActivity; nothing in this class
     * resets it.
     */
    public static boolean PaySucess;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("支付成功");

        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        payParams = getIntent().getParcelableExtra("MerchantPayParams");

        if (payParams != null) {
            priceTv.setText(StringUtils.decimalFormat(payParams.price));
            // Codes 0 to 3 each set an icon and a label, with 2 and 3 sharing the wallet icon; any
            // other code leaves both views as the layout defines them.
            int payType = payParams.payType;
            if (payType == 0) {//支付宝支付
                payTypeIv.setImageResource(R.mipmap.ic_pay_alipay);
                payTypeTv.setText("支付宝支付");
            } else if (payType == 1) {//微信支付
                payTypeIv.setImageResource(R.mipmap.ic_pay_wechat);
                payTypeTv.setText("微信支付");
            } else if (payType == 2) {//钱包支付
                payTypeIv.setImageResource(R.mipmap.ic_pay_wallet);
                payTypeTv.setText("钱包支付");
            } else if (payType == 3) {//嘉分支付
                payTypeIv.setImageResource(R.mipmap.ic_pay_wallet);
                payTypeTv.setText("嘉分支付");
            }
        }
    }

    @Override
    protected void onLeftImageClicked() {
        gotoHomePage();
    }

    @OnClick({R.id.order_tv, R.id.shopping_tv})
    protected void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_tv:
                // Both branches pass goHome=true to the order screen, but only the non-hotel
                // branch sets PaySucess.
                if (!payParams.isHotel) {
                    Intent intent = new Intent(this, PlayOrderActivity.class);
                    intent.putExtra("goHome", true);
                    PaySucess = true;
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, HotelOrderPersonCenterActivity.class).putExtra("goHome", true));
                }
                finish();
                break;
            case R.id.shopping_tv:
                gotoHomePage();
                break;
        }
    }

    /**
     * Shared by the header's left image and the shopping button: the home screen is started first,
     * order_success is posted, then this screen closes.
     */
    private void gotoHomePage() {
        startActivity(HouseOwnerMainActivity.class);
        RxBus.getInstance().post("order_success");
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same routing as the order button but does not set PaySucess.
        if (!payParams.isHotel) {
            Intent intent = new Intent(this, PlayOrderActivity.class);
            intent.putExtra("goHome", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, HotelOrderPersonCenterActivity.class).putExtra("goHome", true));
        }
        finish();
    }
}
