/*
 * Shows the details of one completed sojourn order, whose id arrives as the "orderid" intent
 * extra. initView styles the status bar and prepares the ticket-code list and the visible
 * sections. It then calls initData, which requests the order and, when api_code is "0", fills the
 * header, code list, order number and time, and the price breakdown. The transaction's payType
 * drives both the payment-label switch and moneyImgChange, which picks the currency icons. The
 * delete button opens a confirmation dialog whose listener sends the delete request and, on
 * success, posts a RefreshSojournOrderList event.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.RefreshSojournOrderList;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.kjadapter.SojournCodeListAdapter;
import cn.pelvimex.kjyj.kjbeans.SojournMsgDetail;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SojournHadCompletedActivity extends BaseActivity {
    @BindView(R.id.im_sojourn)
    ImageView imSojourn;
    @BindView(R.id.tv_sojourn_name)
    TextView tvSojournName;
    @BindView(R.id.tv_sojourn_tpye_name)
    TextView tvSojournTpyeName;
    @BindView(R.id.tv_soujourn_order_num)
    TextView tvSoujournOrderNum;
    @BindView(R.id.tv_sojourn_past_time)
    TextView tvSojournPastTime;
    @BindView(R.id.tv_sojourn_live_introduce)
    TextView tvSojournLiveIntroduce;
    @BindView(R.id.rec_ticket)
    RecyclerView recTicket;
    @BindView(R.id.tv_sojourn_rule)
    TextView tvSojournRule;
    @BindView(R.id.ln_sojourn_code)
    LinearLayout lnSojournCode;
    @BindView(R.id.ln_had_completed_hide)
    LinearLayout lnHadCompletedHide;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.tv_jiafen_reduce_money_show)
    TextView tvJiafenReduceMoneyShow;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.img_b)
    ImageView imgB;

    /**
     * Read from the "orderid" extra in initView. It is null when the extra is absent, and it is
     * passed unchanged to both the detail request and the delete request.
     */
    private String orderid;
    private ImmersionBar mImmersionBar;
    private int payType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_had_completed;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_huise)
                    .statusBarDarkFont(true)
                    .init();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the LinearLayoutManager measure the list from its items when the
        // list's height wraps its content.
        layoutManager.setAutoMeasureEnabled(true);
        recTicket.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recTicket.setLayoutManager(layoutManager);

        // The code section is shown and the lnHadCompletedHide block is removed before any data
        // arrives, so the screen is already in its completed-order form while the request runs.
        lnSojournCode.setVisibility(View.VISIBLE);
        lnHadCompletedHide.setVisibility(View.GONE);

        tvSojournPastTime.setTextColor(getResources().getColor(R.color.color_888888));
        tvSojournLiveIntroduce.setTextColor(getResources().getColor(R.color.color_888888));

        // This must be read before initData runs, because initData passes it straight to the
        // request.
        orderid = getIntent().getStringExtra("orderid");
        initData();
    }

    private void initData() {
        // The views change only inside _onNext, and only when api_code equals "0";
        // TextUtils.equals also treats a null code as a mismatch.
        RetrofitService.getSojournOrderMsg(orderid).subscribe(new RxSubscribe<SojournMsgDetail>(SojournHadCompletedActivity.this) {
            @Override
            protected void _onNext(SojournMsgDetail sojournMsgDetail) {
                if (TextUtils.equals(sojournMsgDetail.getApi_code(), "0")) {
                    SojournMsgDetail.ApiDataBean api_data = sojournMsgDetail.getApi_data();
                    // orderDetail, order and orderTransaction are each null-checked separately, so
                    // a missing part leaves only its own views at the layout defaults while the
                    // other parts are still filled.
                    SojournMsgDetail.ApiDataBean.OrderDetailBean orderDetail = api_data.getOrderDetail();
                    if (orderDetail != null) {
                        String cover = orderDetail.getCover();
                        int cornerRadius = CommonUtils.dpTopx(SojournHadCompletedActivity.this, 4);
                        GlideUtils.getInstance().loadCornerImage(SojournHadCompletedActivity.this, imSojourn, cover, R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL, cornerRadius);
                        String name = orderDetail.getName();
                        tvSojournName.setText(name);
                        String productName = orderDetail.getProductName();
                        tvSojournTpyeName.setText(productName);
                        double price = orderDetail.getPrice();
                        int roomNights = orderDetail.getRoomNights();
                        // Concatenating a double keeps its decimal part: a price of 199.0 with
                        // roomNights 2 shows "199.0 x 2".
                        tvSoujournOrderNum.setText(price + " x " + roomNights);
                        String endDate = orderDetail.getEndDate();
                        // The endDate text is shown with the fixed suffix 前有效 appended.
                        tvSojournPastTime.setText(endDate + "前有效");
                        String roomNightsDesc = orderDetail.getRoomNightsDesc();
                        tvSojournLiveIntroduce.setText(roomNightsDesc);
                        String notice = orderDetail.getTravelLifeNotice();
                        tvSojournRule.setText(notice);
                    }

                    List<SojournMsgDetail.ApiDataBean.OrderCodesBean> orderCodes = api_data.getOrderCodes();
                    // Each response builds a new adapter from orderCodes, with item_sojourn_code
                    // as the row layout, and it replaces any adapter set earlier.
                    SojournCodeListAdapter sojournCodeListAdapter = new SojournCodeListAdapter(R.layout.item_sojourn_code, orderCodes);
                    recTicket.setAdapter(sojournCodeListAdapter);

                    SojournMsgDetail.ApiDataBean.OrderBean order = api_data.getOrder();
                    if (order != null) {
                        String createDate = order.getCreateDate();
                        orderTime.setText(createDate);
                        String no = order.getNo();
                        orderNum.setText(no);
                    }

                    SojournMsgDetail.ApiDataBean.OrderTransactionBean orderTransaction = api_data.getOrderTransaction();
                    if (orderTransaction != null) {
                        double cardFreePrice = orderTransaction.getCardFreePrice();
                        // Each discount is shown as a minus sign before the double: a
                        // cardFreePrice of 10.0 appears as "-10.0", and 0.0 appears as "-0.0".
                        tvBottomVipReduceMoneyShow.setText("-" + cardFreePrice);
                        String cardNameDesc = orderTransaction.getCardNameDesc();
                        tvBottomVipReduceMoneyName.setText(cardNameDesc);
                        tvJiafenReduceMoneyShow.setText("-" + orderTransaction.getJiafenFreePrice());
                        double couponPrice = orderTransaction.getCouponPrice();
                        reduceMoney.setText("-" + couponPrice);
                        double paymentPrice = orderTransaction.getPaymentPrice();
                        double price = orderTransaction.getPrice();
                        // Prefixing "" turns the double into text: a price of 128.5 shows "128.5",
                        // and a paymentPrice of 100 shows "100.0". realityPayMoney and
                        // tvOrderTotalMoneyShow both show paymentPrice, while costTotolMoney shows
                        // the transaction's price.
                        costTotolMoney.setText("" + price);
                        realityPayMoney.setText("" + paymentPrice);
                        tvOrderTotalMoneyShow.setText("" + paymentPrice);
                        payType = orderTransaction.getPayType();
                        // moneyImgChange runs before the label switch, and both switch on the same
                        // payType, so a new payment type needs a case in each.
                        moneyImgChange(payType);
                        // Only the values 0 to 4 are handled; any other payType leaves
                        // tvPayAccount and payTypeImg as the layout defines them. Cases 3 and 4
                        // take their labels from string resources and hide the icon with
                        // INVISIBLE, which keeps its space in the row.
                        switch (payType) {
                            case 0:
                                tvPayAccount.setText("支付宝");
                                payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                                break;

                            case 1:
                                tvPayAccount.setText("微信");
                                payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                                break;
                            case 2:
                                tvPayAccount.setText("加分支付");
                                payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                                break;
                            case 3:
                                tvPayAccount.setText(getResources().getString(R.string.jiabi));
                                payTypeImg.setVisibility(View.INVISIBLE);
                                break;
                            case 4:
                                tvPayAccount.setText(getResources().getString(R.string.cash));
                                payTypeImg.setVisibility(View.INVISIBLE);
                                break;
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Both bound clicks arrive here and are told apart by view id: back closes the screen, and
     * delete asks for confirmation first.
     */
    @OnClick({R.id.back, R.id.btn_delete})
    protected void onSojournHadCompletedClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_delete:
                handleDeleteOrder(orderid,2);
                break;
        }
    }

    /**
     * Shows the confirmation dialog and holds back the request until the dialog's listener fires.
     * orderid and type are final because the anonymous listener captures them.
     */
    private void handleDeleteOrder(final String orderid, final int type) {
        HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(SojournHadCompletedActivity.this);
        dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        // The delete request is sent from the listener registered with setOnClickCancelListener,
        // not when the dialog opens.
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求数据的失败成功
                RetrofitService.handleSojournOrderOb(orderid, type).subscribe(new RxSubscribe<cancelOrderResultBeanOb>(SojournHadCompletedActivity.this) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                        // All three outcomes show the server's api_message as a toast. Only
                        // api_code "0" together with an api_data of true also posts
                        // RefreshSojournOrderList(true) through postSticky. The activity stays
                        // open in every case.
                        if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                            Boolean api_data = cancelOrderResultBean.isApi_data();
                            if (api_data) {
                                RxBusNew.getDefault().postSticky(new RefreshSojournOrderList(true));
                                ToastUtils.init(SojournHadCompletedActivity.this).show(cancelOrderResultBean.getApi_message());
                            } else {
                                ToastUtils.init(SojournHadCompletedActivity.this).show(cancelOrderResultBean.getApi_message());
                            }
                        } else {
                            ToastUtils.init(SojournHadCompletedActivity.this).show(cancelOrderResultBean.getApi_message());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

            }
        });

    }

    /**
     * Picks the two currency icons, imgB and imgMoneyTotal, for a pay type. Types 0, 1 and 4 share
     * the same pair, while 2 and 3 each have their own. Any other value leaves both icons
     * unchanged.
     */
    private void moneyImgChange(int paytype) {
        switch (paytype) {
            case 0:
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;

            case 1:
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
            case 4:
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
        }
    }

    /**
     * super.onDestroy runs first, and then the ImmersionBar created in initView is destroyed,
     * under the same null check used when it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
