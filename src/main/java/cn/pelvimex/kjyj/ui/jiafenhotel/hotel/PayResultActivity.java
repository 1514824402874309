/*
 * Shows the outcome screen after a payment, reading the details from the MerchantPayParams held on
 * the application instance. initView copies the price, order id, jiafen value and order kind into
 * fields. It then picks which of two panels is visible and, in the non-sojourn panel, which of
 * three indicators shows. onPayResultClicked later uses the stored kind and order id to open the
 * matching order screen, so it relies on initView having run. The status-bar helper created in
 * initView is destroyed in onDestroy.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitTripActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWaitDeliverActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseWaitUseActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWaitJournActivity;

import com.gyf.barlibrary.ImmersionBar;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.img_c)
    ImageView imgC;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_show_pay_money)
    TextView tvShowPayMoney;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.ln_hotelgoodsact)
    LinearLayout lnHotelgoodsact;
    @BindView(R.id.ln_sojourn)
    LinearLayout lnSojourn;

    private ImmersionBar mImmersionBar;

    private String price;
    private String orderId;
    private int jiafen;
    private int payHotleOrGoodsOrActOrSojourn;//支付成功的走向。0是订酒店 1是商品 2是活动 3是驿站 4是漫居


    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null)
            mImmersionBar
                    .statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();

        // The params come from application-wide state, not from the Intent, and are dereferenced
        // directly. They must therefore be set before this screen starts.
        MerchantPayParams merchantPayParams = MApplication.getInstance().getMerchantPayParams();
        // String concatenation turns the numeric price into text for display.
        price = merchantPayParams.price + "";
        tvShowPayMoney.setText(price);
        orderId = merchantPayParams.orderId;
        jiafen = merchantPayParams.jiafen;
        payHotleOrGoodsOrActOrSojourn = merchantPayParams.payHotleOrGoodsOrActOrSojourn;

        // Kind 4 gets the sojourn panel and skips the jiafen indicators entirely; every other kind
        // gets the hotel, goods and activity panel.
        if (payHotleOrGoodsOrActOrSojourn == 4) {
            lnSojourn.setVisibility(View.VISIBLE);
            lnHotelgoodsact.setVisibility(View.GONE);
        } else {
            lnSojourn.setVisibility(View.GONE);
            lnHotelgoodsact.setVisibility(View.VISIBLE);
            // jiafen 0 and 1 both show tvB, 2 shows imgA and 3 shows imgC, each hiding the other
            // two with INVISIBLE. Any other value leaves all three at their layout defaults.
            switch (jiafen) {
                case 0:
                    tvB.setVisibility(View.VISIBLE);
                    imgA.setVisibility(View.INVISIBLE);
                    imgC.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    tvB.setVisibility(View.VISIBLE);
                    imgA.setVisibility(View.INVISIBLE);
                    imgC.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    imgA.setVisibility(View.VISIBLE);
                    tvB.setVisibility(View.INVISIBLE);
                    imgC.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    imgC.setVisibility(View.VISIBLE);
                    imgA.setVisibility(View.INVISIBLE);
                    tvB.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * The two sojourn buttons are bound for clicks only and have no fields in this class.
     */
    @OnClick({R.id.back, R.id.tv_look_order, R.id.btn_sojourn_reserve, R.id.btn_sojourn_back})
    protected void onPayResultClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_look_order:
                // Kinds 0 to 3 open their order screen with the order id under the "orderid"
                // extra. Any other kind, 4 included, opens nothing, and every case then finishes
                // this screen.
                switch (payHotleOrGoodsOrActOrSojourn) {
                    case 0://酒店
                        startActivity(new Intent(PayResultActivity.this, HotelOrderWaitToLiveActivity.class).putExtra("orderid", orderId));
                        break;
                    case 1://商品
                        startActivity(new Intent(PayResultActivity.this, GoodsWaitDeliverActivity.class).putExtra("orderid", orderId));
                        break;
                    case 2://活动
                        startActivity(new Intent(PayResultActivity.this, ActWaitJournActivity.class).putExtra("orderid", orderId));
                        break;
                    case 3://驿站
                        startActivity(new Intent(PayResultActivity.this, PosthouseWaitUseActivity.class).putExtra("orderid", orderId));
                        break;
                }
                finish();

                break;

            case R.id.btn_sojourn_reserve:
                // The reserve button opens the sojourn trip screen with the same extra key, then
                // closes this one.
                startActivity(new Intent(PayResultActivity.this, SojournWaitTripActivity.class).putExtra("orderid", orderId));
                finish();
                break;
            case R.id.btn_sojourn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, and only if initView created it.
        if (mImmersionBar != null) mImmersionBar.destroy();
    }
}
