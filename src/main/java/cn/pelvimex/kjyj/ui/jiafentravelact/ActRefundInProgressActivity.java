/*
 * Shows the details of an activity order whose refund is in progress. initView reads an order id
 * from the launching intent and requests that order from the server. On a success code the
 * response fills the cover, name, date, payment method, per-person prices, travellers, contact,
 * order number and totals. One payment code from the response drives three things together: the
 * payment label and icon, the currency icons set by moneyImgChange, and whether the member-price
 * rows are visible. Tapping back closes the screen, and tapping call dials a fixed number.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.ActPersonShowAdapter;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.ActDetail;
import cn.pelvimex.kjyj.beans.PersonMsg;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ActRefundInProgressActivity extends BaseActivity {
    /**
     * Fields marked with BindView are filled from the layout returned by getLayoutID, so each of
     * these ids must exist in that layout and the fields cannot be private.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.act_im)
    ImageView actIm;
    @BindView(R.id.act_order_name)
    TextView actOrderName;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.act_person_show)
    TextView actPersonShow;
    @BindView(R.id.act_person_rt)
    RelativeLayout actPersonRt;
    @BindView(R.id.act_person_rec)
    RecyclerView actPersonRec;
    @BindView(R.id.act_person_connect_show)
    TextView actPersonConnectShow;
    @BindView(R.id.tv_pay_type_show)
    TextView tvPayTypeShow;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.call_phone)
    TextView callPhone;
    /**
     * Status bar helper, kept so onDestroy can release it.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Order id read from the "orderid" extra. It is null if the intent lacks that extra, and it is
     * passed to the request as is.
     */
    private String orderid;
    private String jiaFenAccountType;
    private String contractAccountId;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.img_pay_show_type_left)
    ImageView imgPayShowTypeLeft;
    @BindView(R.id.tv_adult_num)
    TextView tvAdultNum;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.rt_vip_adult)
    RelativeLayout rtVipAdult;
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.adult_vip_price)
    TextView adultVipPrice;
    @BindView(R.id.vip_img_type_left)
    ImageView vipImgTypeLeft;
    @BindView(R.id.rt_vip_child)
    RelativeLayout rtVipChild;
    @BindView(R.id.chlid_vip_price)
    TextView chlidVipPrice;
    @BindView(R.id.vip_img_type_right)
    ImageView vipImgTypeRight;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.img_pay_show_type_right)
    ImageView imgPayShowTypeRight;
    /**
     * Payment method code; values 0, 1, 2 and 3 are handled below. It stays 2 until a successful
     * response overwrites it.
     */
    private int payWay = 2;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_act_refund_in_progress;
    }

    @Override
    protected void initView() {
//        状态栏设置
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
//        获取数据
        orderid = getIntent().getStringExtra("orderid");

        initData();


    }

    private void initData() {
        // The price-breakdown list needs a layout manager before the response handler sets its
        // adapter. Auto-measure lets it take the height of its rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        actPersonRec.setLayoutManager(linearLayoutManager);
        // The request runs asynchronously, and every view update below happens in _onNext.
        RetrofitService.getActOrderMsg(orderid)
                .subscribe(new RxSubscribe<ActDetail>(this) {
                    @Override
                    protected void _onNext(ActDetail actDetail) {
                        // Only api_code "0" counts as success. Any other code leaves every view as
                        // inflated.
                        if (TextUtils.equals(actDetail.getApi_code(), "0")) {
                            ActDetail.ApiDataBean api_data = actDetail.getApi_data();
                            String cover = api_data.getCover();
                            GlideUtils.getInstance()
                                    .loadImage(ActRefundInProgressActivity.this, cover
                                    , actIm, R.mipmap.kjdefault_hotel_detail_room);
//                            活动名称
                            actOrderName.setText(api_data.getActivityName());
//                            时间
                            actTime.setText(api_data.getActivityDate());
                            // The server's code replaces the default here, before any view depends
                            // on it.
                            payWay = api_data.getPayWay();
                            // Currency icons are set first, from the same code that picks the
                            // label below.
                            moneyImgChange(payWay);
//                            支付方式
                            switch (payWay) {
                                case 1:
                                    tvPayTypeShow.setText("微信");
                                    payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                                    break;
                                case 0:
                                    tvPayTypeShow.setText("支付宝支付");
                                    payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                                    break;
                                case 2:
                                    tvPayTypeShow.setText("加分支付");
                                    payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                                    break;
                                // For code 3 the card name replaces both the payment label and the
                                // member-discount label. The icon is hidden with INVISIBLE, so it
                                // still takes its space.
                                case 3:
                                    tvPayTypeShow.setText(api_data.getCardNameDesc());
                                    tvBottomVipReduceMoneyName.setText(api_data.getCardNameDesc());
                                    payTypeImg.setVisibility(View.INVISIBLE);
                                    break;
                            }
//                            价格
                            int adultNum = api_data.getAdultNum();
                            // The adult and child counts and unit prices feed both the labels here
                            // and the breakdown rows built further down.
                            int childNum = api_data.getChildNum();
                            double activityPrice = api_data.getActivityPrice();
                            double activityChildPrice = api_data.getActivityChildPrice();
                            // Counts get an x prefix; for example, 2 adults shows "x2".
                            tvAdultNum.setText("x" + adultNum);
                            tvChildNum.setText("x" + childNum);
                            tvAdultPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityPrice));
                            tvChildPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityChildPrice));
                            // Member-price rows are visible only for payment code 3. The block
                            // below applies the same rule again when it fills them.
                            if (payWay == 3) {
                                rtVipAdult.setVisibility(View.VISIBLE);
                                rtVipChild.setVisibility(View.VISIBLE);
                            } else {
                                rtVipAdult.setVisibility(View.GONE);
                                rtVipChild.setVisibility(View.GONE);
                            }
//                           联系人
                            actPersonConnectShow.setText(api_data.getContact());
//                            订单编号
                            orderNum.setText(api_data.getActivityOrderNo());
//                            下单时间
                            orderTime.setText(api_data.getCreateDate());
//                            会员价
                            double vipCoinActivityChildPrice = api_data.getVipCoinActivityChildPrice();
                            double vipCoinActivityPrice = api_data.getVipCoinActivityPrice();
                            String discountShowPicture = api_data.getDiscountShowPicture();
                            if (payWay == 3) {
                                rtVipAdult.setVisibility(View.VISIBLE);
                                rtVipChild.setVisibility(View.VISIBLE);
                                // Member prices are concatenated as raw doubles rather than passed
                                // through formatDoubleTwo. So 12.5 shows as "12.5" and 12 shows as
                                // "12.0".
                                adultVipPrice.setText(vipCoinActivityPrice + "");
                                chlidVipPrice.setText(vipCoinActivityChildPrice + "");
                                // Both member rows load the same discount picture as a circle,
                                // with the circle placeholder resource as the fallback.
                                GlideUtils.getInstance()
                                        .loadCircleImage(ActRefundInProgressActivity.this, vipImgTypeLeft,
                                                discountShowPicture, R.mipmap.icon_vip_circle_bg);
                                GlideUtils.getInstance()
                                        .loadCircleImage(ActRefundInProgressActivity.this, vipImgTypeRight,
                                                discountShowPicture, R.mipmap.icon_vip_circle_bg);
                            } else {
                                rtVipAdult.setVisibility(View.GONE);
                                rtVipChild.setVisibility(View.GONE);
                            }
//                            出行人
                            List<ActDetail.ApiDataBean.TouristsBean> tourists = api_data.getTourists();
                            // The full list opens in a bottom dialog only when there are more than
                            // three travellers. Otherwise this code adds no click listener to the
                            // row.
                            if (tourists.size() > 3) {
                                actPersonRt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        NiceDialog.init()
                                                .setLayoutId(R.layout.live_person_bottom_show)
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                        RecyclerView rec = (RecyclerView) holder.getView(R.id.rec_live_person);
                                                        // Each time the dialog is shown it builds a new
                                                        // vertical layout manager and adapter for its own
                                                        // list.
                                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActRefundInProgressActivity.this);
                                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                        rec.setLayoutManager(linearLayoutManager);
                                                        // The dialog lists every traveller, including those
                                                        // left out of the summary text.
                                                        TravelPersonAdapter travelPersonAdapter = new TravelPersonAdapter(R.layout.item_live_person_bottom_show, tourists);
                                                        rec.setAdapter(travelPersonAdapter);
                                                    }
                                                }).setOutCancel(true)
                                                .setGravity(Gravity.BOTTOM)
                                                .setAnimStyle(R.style.EnterExitAnimation)
                                                .show(getSupportFragmentManager());

                                    }
                                });
                            }
                            // Names are collected in the order the server lists the travellers,
                            // and that order fixes which names appear in the summary.
                            List<String> allLivePerson = new ArrayList<>();
                            int size = tourists.size();
                            for (int i = 0; i < size; i++) {
                                String userName = tourists.get(i).getUserName();
                                allLivePerson.add(userName);
                            }

                            // With more than three travellers only the first two names are passed
                            // to listToString, followed by the count. For five travellers the text
                            // is the joined first two names plus "等5人". With three or fewer, every
                            // name is joined and no count is added.
                            if (size > 3) {
                                String allNamesStr = listToString(allLivePerson.subList(0, 2), '／');
                                actPersonShow.setText(allNamesStr + "等" + size + "人");
                            } else {
                                String allNamesStr = listToString(allLivePerson, '／');
                                actPersonShow.setText(allNamesStr);
                            }

//                          价格的详细信息
                            List<PersonMsg> persons = new ArrayList<>();
                            // A breakdown row is added only for a category with a positive count.
                            // So 2 adults and 0 children give one row, and zero of both leaves the
                            // list empty.
                            if (adultNum > 0) {
                                PersonMsg personMsg = new PersonMsg("成人", payWay, adultNum, activityPrice);
                                persons.add(personMsg);
                            }
                            if (childNum > 0) {
                                PersonMsg personMsg = new PersonMsg("儿童", payWay, childNum, activityChildPrice);
                                persons.add(personMsg);
                            }

                            ActPersonShowAdapter actPersonShowAdapter = new ActPersonShowAdapter(R.layout.item_act_person_show, persons);
                            actPersonRec.setAdapter(actPersonShowAdapter);
//                          合计
                            double totalPrice = api_data.getTotalPrice();
                            double couponPrice = api_data.getCouponPrice();
                            double paymentPrice = api_data.getPaymentPrice();
                            costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice) + "");
                            reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice) + "");
                            realityPayMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice) + "");
                            tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice) + "");
                            double cardFreePrice = api_data.getCardFreePrice();
                            tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));

                        }
                    }

                    // A failed request changes no views.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 根据支付方式切换金额图标
     */
    private void moneyImgChange(int payAway) {
        // Codes 0 and 1 share the RMB icons, 2 uses the points icons and 3 uses the card icons.
        // Any other code leaves the icons from the layout. In every case the total icon takes a
        // different image from the three row icons.
        switch (payAway) {
            case 0:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule);
                imgA.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgPayShowTypeRight.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgA.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    /**
     * Bound to both ids, so the tapped view's id picks the action.
     */
    @OnClick({R.id.back, R.id.call_phone})
    protected void onActRefundInProgressClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_phone:
                // Dials a fixed number through makeCall, with this activity passed as the first
                // argument.
                UtilsWithPermission.makeCall(this, "4000000000");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The status bar helper is released after the base teardown. The null check covers a run
        // where initView never assigned it.
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
