/*
 * Shows one unpaid activity order and drives its payment or cancellation. On start it reads the
 * order id from the launching Intent and sends two independent requests. One loads the order
 * detail into the views and sets payWay, paymentPrice and allMoney; the other loads the account
 * and sets noDisScoreCan and the cached user. The pay button runs jiafenPayCheck and then commit,
 * which routes by payWay: 0 and 1 create an SDK payment through payOrder, and 2 and 3 go through
 * orderHandle to a password dialog or a confirmation dialog. Since both loads are asynchronous, a
 * click acts on whatever the fields hold at that moment, so payWay is 2 and the amounts are 0
 * until the responses arrive.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.content.Intent;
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
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.base.RefreshActOrderListBean;
import cn.pelvimex.kjyj.beans.ActDetail;
import cn.pelvimex.kjyj.beans.GoodsHandleResult;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.PersonMsg;
import cn.pelvimex.kjyj.beans.RefreshOrderListBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.CreatOrderBean;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.ui.profile.pay.FindPassWordActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.common.UserPrivateMothodUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActWaitPayMoneyActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.act_im)
    ImageView actIm;
    @BindView(R.id.act_order_name)
    TextView actOrderName;
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.tv_pay_type_show)
    TextView tvPayTypeShow;
    @BindView(R.id.rt_vip_adult)
    RelativeLayout rtVipAdult;
    @BindView(R.id.adult_vip_price)
    TextView adultVipPrice;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.tv_adult_num)
    TextView tvAdultNum;

    @BindView(R.id.rt_vip_child)
    RelativeLayout rtVipChild;
    @BindView(R.id.chlid_vip_price)
    TextView chlidVipPrice;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.act_person_show)
    TextView actPersonShow;
    @BindView(R.id.act_person_rec)
    RecyclerView actPersonRec;
    @BindView(R.id.act_person_rt)
    RelativeLayout actPersonRt;
    @BindView(R.id.act_person_connect_show)
    TextView actPersonConnectShow;
    @BindView(R.id.act_person_connect_rt)
    RelativeLayout actPersonConnectRt;

    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.btn_to_pay_money)
    TextView btnToPayMoney;
    @BindView(R.id.img_pay_show_type_left)
    ImageView imgPayShowTypeLeft;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.img_pay_show_type_right)
    ImageView imgPayShowTypeRight;
    @BindView(R.id.vip_img_type_left)
    ImageView vipImgTypeLeft;
    @BindView(R.id.vip_img_type_right)
    ImageView vipImgTypeRight;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;

    /**
     * Read from the "orderid" Intent extra in initView before any request is sent; it keys the
     * detail, cancel, order-handle and payment calls.
     */
    private String orderid;
    /**
     * Created in initView to tint the status bar, and released again in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    /*
     * 1、检测钱包状态
     * 2、检查余额支付余额
     * 3、支付
     * */
    private boolean hasPassword;
    /**
     * Filled together with hasPassword from the account response in getAccountInfo.
     */
    private double totalScore;
    /**
     * Passed unchanged to the cancel, order-handle and jiafen password-pay requests.
     */
    private String jiaFenAccountType;
    /**
     * Passed unchanged, together with jiaFenAccountType, to the same three requests.
     */
    private String contractAccountId;
    /**
     * Payment method code used by every branch here: 0 Alipay, 1 WeChat, 2 jiafen, 3 the card
     * payment whose label comes from getCardNameDesc. It starts at 2 and is replaced by the order
     * detail's getPayWay, so a pay click before the detail arrives takes the jiafen path.
     */
    private int payWay=2;
    /**
     * Account value that jiafenPayCheck compares with paymentPrice; it stays 0 until
     * getAccountInfo succeeds.
     */
    private double noDisScoreCan;
    /**
     * Computed locally from head counts times unit prices. It is the amount handed to the password
     * dialog, not the server's paymentPrice.
     */
    private double allMoney = 0;
    /**
     * Server amount due after coupons. It is shown in two totals, compared with noDisScoreCan, and
     * passed to showJiaBiDialog; it stays 0 until the detail loads.
     */
    private double paymentPrice;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_act_wait_pay_money;
    }

    @OnClick({R.id.back, R.id.cancel_order, R.id.btn_to_pay_money})
    protected void onActWaitPayMoneyClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel_order:
                // Cancel acts only when CommonUtils.isFastClick() returns true. It sends type 1,
                // whereas orderHandle and payOrder send type 0.
                if (CommonUtils.isFastClick()) {
                    cancelOrder(orderid, 1, payWay);
                }
                break;
            case R.id.btn_to_pay_money:
                // Paying goes through the same isFastClick gate before the balance check.
                if (CommonUtils.isFastClick()) {
                    jiafenPayCheck();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // ImmersionBar sets a status bar colour with dark icons; init is skipped if with returns
        // null.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        Intent intent = getIntent();
        // The order id must be read before initData, because its request uses the field straight
        // away.
        orderid = intent.getStringExtra("orderid");
        // The account and detail requests run at the same time and can finish in either order;
        // nothing here waits for them.
        getAccountInfo();
        initData();
        String flag = intent.getStringExtra("flag");
        // "findpwd" opens FindPassWordActivity on top of this screen and closes any open
        // TravelActOrderActivity; "close" only closes it; any other value, or no extra at all,
        // does neither.
        if ("findpwd".equals(flag)) {
            startActivity(new Intent(ActWaitPayMoneyActivity.this, FindPassWordActivity.class));
            // LActivityManager can return null when no such activity is registered, so finish and
            // removal are guarded.
            TravelActOrderActivity activity = LActivityManager.getActivity(TravelActOrderActivity.class);
            if (activity != null) {
                activity.finish();
                LActivityManager.removeActivity(activity);
            }
        } else if ("close".equals(flag)) {
            TravelActOrderActivity activity = LActivityManager.getActivity(TravelActOrderActivity.class);
            if (activity != null) {
                activity.finish();
                LActivityManager.removeActivity(activity);
            }
        }
    }

    /**
     * Fills every order view from getActOrderMsg and sets payWay, allMoney and paymentPrice. When
     * api_code is not "0", or the request fails, the views and fields keep their previous values.
     */
    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the person list size itself to its rows.
        layoutManager.setAutoMeasureEnabled(true);
        actPersonRec.setLayoutManager(layoutManager);
        RetrofitService.getActOrderMsg(orderid)
                .subscribe(new RxSubscribe<ActDetail>(this) {
                    @Override
                    protected void _onNext(ActDetail actDetail) {
                        if (TextUtils.equals(actDetail.getApi_code(), "0")) {
                            ActDetail.ApiDataBean api_data = actDetail.getApi_data();
                            String cover = api_data.getCover();
                            GlideUtils.getInstance().loadImage(ActWaitPayMoneyActivity.this,
                                    cover,actIm, R.mipmap.kjdefault_hotel_detail_room);
                            actOrderName.setText(api_data.getActivityName());
                            actTime.setText(api_data.getActivityDate());
                            // payWay is stored first because everything after it in this callback
                            // depends on it: icons, labels, VIP rows and the PersonMsg rows.
                            payWay = api_data.getPayWay();
                            moneyImgChange(payWay);
                            // For 3, both the top label and the bottom VIP label show the card
                            // description, and the icon becomes INVISIBLE, which keeps its space.
                            // A code other than 0 to 3 leaves the label and icon as the layout
                            // defines them.
                            switch (payWay) {
                                case 0:
                                    tvPayTypeShow.setText("支付宝支付");
                                    payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                                    break;
                                case 1:
                                    tvPayTypeShow.setText("微信");
                                    payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                                    break;
                                case 2:
                                    tvPayTypeShow.setText("加分支付");
                                    payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                                    break;
                                case 3:
                                    tvPayTypeShow.setText(api_data.getCardNameDesc());
                                    //底部显示
                                    tvBottomVipReduceMoneyName.setText(api_data.getCardNameDesc());

                                    payTypeImg.setVisibility(View.INVISIBLE);
                                    break;
                            }
                            int adultNum = api_data.getAdultNum();
                            int childNum = api_data.getChildNum();
                            double activityPrice = api_data.getActivityPrice();
                            double activityChildPrice = api_data.getActivityChildPrice();
                            // Counts are shown with a leading "x", so 2 adults show as "x2";
                            // prices go through formatDoubleTwo.
                            tvAdultNum.setText("x" + adultNum);
                            tvChildNum.setText("x" + childNum);
                            tvAdultPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityPrice));
                            tvChildPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityChildPrice));
                            //vip货币显示控件
                            if (payWay == 3) {
                                rtVipAdult.setVisibility(View.VISIBLE);
                                rtVipChild.setVisibility(View.VISIBLE);
                            } else {
                                rtVipAdult.setVisibility(View.GONE);
                                rtVipChild.setVisibility(View.GONE);
                            }
                            actPersonConnectShow.setText(api_data.getContact());
                            orderNum.setText(api_data.getActivityOrderNo());
                            orderTime.setText(api_data.getCreateDate());
                            // The VIP prices are written by string concatenation, so they show
                            // Java's default double text: 12.5 shows as "12.5" and 12.0 as "12.0",
                            // unlike the formatDoubleTwo prices above.
                            double vipCoinActivityChildPrice = api_data.getVipCoinActivityChildPrice();
                            double vipCoinActivityPrice = api_data.getVipCoinActivityPrice();
                            String discountShowPicture = api_data.getDiscountShowPicture();
                            if (payWay == 3) {
                                rtVipAdult.setVisibility(View.VISIBLE);
                                rtVipChild.setVisibility(View.VISIBLE);
                                adultVipPrice.setText("" + vipCoinActivityPrice);
                                chlidVipPrice.setText("" + vipCoinActivityChildPrice);
                                //底部显示
                                GlideUtils.getInstance().loadCircleImage(ActWaitPayMoneyActivity.this,
                                        vipImgTypeLeft, discountShowPicture, R.mipmap.icon_vip_circle_bg);
                                GlideUtils.getInstance().loadCircleImage(ActWaitPayMoneyActivity.this, vipImgTypeRight,
                                        discountShowPicture, R.mipmap.icon_vip_circle_bg);
                            } else {
                                rtVipAdult.setVisibility(View.GONE);
                                rtVipChild.setVisibility(View.GONE);
                            }
                            //房客显示
                            List<ActDetail.ApiDataBean.TouristsBean> tourists = api_data.getTourists();
                            // With more than three tourists, the row becomes clickable and opens a
                            // bottom sheet that lists all of them through TravelPersonAdapter.
                            // With three or fewer, the row gets no listener.
                            if (tourists.size() > 3) {
                                actPersonRt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NiceDialog.init()
                                                .setLayoutId(R.layout.live_person_bottom_show)       //设置dialog布局文件
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                                        RecyclerView rec = (RecyclerView) holder.getView(R.id.rec_live_person);
                                                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActWaitPayMoneyActivity.this);
                                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                        rec.setLayoutManager(layoutManager);
                                                        TravelPersonAdapter travelPersonAdapter = new TravelPersonAdapter(R.layout.item_live_person_bottom_show, tourists);
                                                        rec.setAdapter(travelPersonAdapter);
                                                    }
                                                })
                                                .setOutCancel(true)  //设置是否可以被取消
                                                .setGravity(Gravity.BOTTOM)
                                                .setAnimStyle(R.style.EnterExitAnimation)
                                                .show(getSupportFragmentManager());
                                    }
                                });
                            }
                            // Names are collected in the order the server returns the tourists.
                            List<String> allLivePerson = new ArrayList<>();
                            int size = tourists.size();
                            for (int i = 0; i < size; i++) {
                                String userName = tourists.get(i).getUserName();
                                allLivePerson.add(userName);
                            }
                            // With five tourists A to E, the first two names are joined by
                            // listToString with '／' and followed by 等 and the count, giving
                            // "A／B等5人". With three or fewer, every name is joined.
                            if (size > 3) {
                                String allNamesStr = listToString(allLivePerson.subList(0, 2), '／');
                                actPersonShow.setText(allNamesStr + "等" + size + "人");
                            } else {
                                String allNamesStr = listToString(allLivePerson, '／');
                                actPersonShow.setText(allNamesStr);
                            }
                            actPersonConnectShow.setText(api_data.getContact());
                            orderNum.setText(api_data.getActivityOrderNo());
                            orderTime.setText(api_data.getCreateDate());
                            //当前订单应该支付的金钱
                            allMoney = adultNum * activityPrice + childNum * activityChildPrice;
                            // A row is added only for a head type with a non-zero count, so 2
                            // adults and 0 children give one "成人" row. Each row also carries
                            // payWay.
                            List<PersonMsg> persons = new ArrayList<>();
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
                            // Shows the gross total, the coupon with a leading minus, and
                            // paymentPrice in both the payable field and the bottom total.
                            double totalPrice = api_data.getTotalPrice();
                            double couponPrice = api_data.getCouponPrice();
                            paymentPrice = api_data.getPaymentPrice();
                            costTotolMoney.setText(""+DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                            reduceMoney.setText("-"+DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                            realityPayMoney.setText(""+DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                            tvOrderTotalMoneyShow.setText(""+DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                            //底部vip显示
                            double cardFreePrice = api_data.getCardFreePrice();
                            tvBottomVipReduceMoneyShow.setText("-"+DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //需要根据支付方式来改变，图标样式
    private void moneyImgChange(int payAway) {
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

    @Override
    protected void refreshLogin() {
        getAccountInfo();
    }

    /**
     * The check runs only for payWay 2 and uses a strict greater-than. With paymentPrice 120 and
     * noDisScoreCan 100 the notice dialog opens; at 100 and 100, commit runs directly. Before
     * either response arrives both values are 0, so commit runs directly.
     */
    private void jiafenPayCheck() {
        if (payWay == 2) {
            if (paymentPrice > noDisScoreCan) {
                NiceDialog.init()
                        .setLayoutId(R.layout.noticedialog_jiafen_cant_pay)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                // pay_cancel only closes the notice, and no request is sent.
                                holder.setOnClickListener(R.id.pay_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.pay_continue, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Continue still calls commit, so the notice warns but
                                        // does not stop the payment; commit runs before the dialog
                                        // is dismissed.
                                        commit();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setGravity(Gravity.CENTER)
                        .setWidth(250)
                        .setAnimStyle(R.style.EnterExitAnimation)
                        .show(getSupportFragmentManager());
            } else {
                commit();
            }
        } else {
            commit();
        }
    }

    /**
     * Routes by the field payWay. 0 and 1 go to payOrder with type 0 for an SDK payment, 2 and 3
     * go to orderHandle, and any other code does nothing.
     */
    private void commit() {
        switch (payWay) {
            case 0:
                payOrder(orderid, 0, payWay);
                break;
            case 1:
                payOrder(orderid, 0, payWay);
                break;
            case 2:
                orderHandle();
                break;
            case 3:
                orderHandle();
                break;
        }
    }

    /**
     * Shows a confirmation dialog. The cancel request is sent only from the listener registered
     * with setOnClickCancelListener, so leaving the dialog any other way keeps the order.
     */
    private void cancelOrder(final String orderid, final int type, final int payWay) {
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
        dialog.show();
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the order id, the type and payWay from the click handler, the two account
                // fields and an empty string.
                RetrofitService.handleActOrderOb(orderid, type, payWay, contractAccountId, jiaFenAccountType, "")
                        .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(ActWaitPayMoneyActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb jsonObject) {
                                if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                                    Boolean api_data = jsonObject.isApi_data();
                                    // When api_code is "0" and api_data is true, a sticky
                                    // RefreshOrderListBean is posted, so a list subscriber that
                                    // registers later still receives it, and this screen finishes.
                                    if (api_data) {
                                        //刷新订单列表
                                        RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));
                                        ActWaitPayMoneyActivity.this.finish();
                                    }
                                    // The server message is shown as a toast whenever api_code is
                                    // "0", whether api_data is true or false, and also for any
                                    // other code.
                                    ToastUtils.init(ActWaitPayMoneyActivity.this).show(jsonObject.getApi_message());
                                } else {
                                    ToastUtils.init(ActWaitPayMoneyActivity.this).show(jsonObject.getApi_message());
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
            }
        });
    }

    private void orderHandle() {
        // Sends type 0 with the field payWay. The response's payWay is kept in a local variable
        // that shadows the field and picks the next step: 2 opens the password dialog with
        // allMoney, and 3 opens the JiaBi confirmation with paymentPrice. Any other returned value
        // opens nothing, and the field itself is not changed.
        RetrofitService.handleActOrderPay(orderid, 0, payWay, contractAccountId, jiaFenAccountType)
                .subscribe(new RxSubscribe<GoodsHandleResult>(ActWaitPayMoneyActivity.this) {
                    @Override
                    protected void _onNext(GoodsHandleResult goodsHandleResult) {
                        if (TextUtils.equals(goodsHandleResult.getApi_code(), "0")) {
                            int payWay;
                            GoodsHandleResult.ApiDataBean api_data = goodsHandleResult.getApi_data();
                            payWay = api_data.getPayWay();
                            switch (payWay) {
                                case 2:
                                    showPasswordDialog(orderid, allMoney);
                                    break;
                                case 3:
                                    showJiaBiDialog(orderid, paymentPrice);
                                    break;
                            }
                        } else {
                            // A non-"0" code shows the server message, and no dialog opens.
                            ToastUtils.init(ActWaitPayMoneyActivity.this).show(goodsHandleResult.getApi_message());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Opens a password dialog that touching outside cannot close (setOutCancel(false)); pay_close
     * is the button that dismisses it. Each completed entry sends a pay request, so the user can
     * retry in the same dialog after a failed status.
     */
    private void showPasswordDialog(final String orderId, final double price) {
        NiceDialog.init()
                .setLayoutId(R.layout.jiafen_pay_password_layout)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // The hint text and icon are kept as finals, so the listeners below can
                        // show or hide them on every change and every response.
                        final TextView pay_hint_show = (TextView) holder.getView(R.id.dialog_error_hint);
                        final ImageView pay_hint_img = (ImageView) holder.getView(R.id.dialog_error_hint_img);
                        final GridPasswordView pswView = (GridPasswordView) holder.getView(R.id.pswView);
                        // After a 100 ms delay, UserPrivateMothodUtils.setObjectFunction is called
                        // on the password view. Any exception it throws is printed, and the dialog
                        // keeps working.
                        pswView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    UserPrivateMothodUtils.setObjectFunction(pswView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                            public void onTextChanged(String psw) {
                                // When the input drops below six characters, the error hint from
                                // an earlier failed attempt is hidden again.
                                if (psw.length() < 6) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                }
                            }

                            // Sends the entered password with the order id and the two account
                            // fields to JiaFenActPayBack. The dialog stays open while the request
                            // runs.
                            public void onInputFinish(String password) {
                                RetrofitService.JiaFenActPayBack(orderId, password, contractAccountId, jiaFenAccountType)
                                        .subscribe(new RxSubscribe<PayResultBean>(ActWaitPayMoneyActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    int status = payResultBean.getApi_data().getStatus();
                                                    String api_message = payResultBean.getApi_message();
                                                    // Status 0 is treated as success. Any other status
                                                    // shows api_message inside the dialog, and a non-"0"
                                                    // api_code shows a toast instead.
                                                    if (status == 0) {
                                                        pay_hint_show.setVisibility(View.GONE);
                                                        pay_hint_img.setVisibility(View.GONE);
                                                        // This local price shadows the method parameter. The
                                                        // amount passed to ActWaitJournActivity is the
                                                        // response's getPrice as a string.
                                                        String price = "" + payResultBean.getApi_data().getPrice();
                                                        String orderId = payResultBean.getApi_data().getOrderId();
                                                        startActivity(new Intent(ActWaitPayMoneyActivity.this, ActWaitJournActivity.class)
                                                                .putExtra("price", price)
                                                                .putExtra("orderid", orderId)
                                                        );
                                                        //关闭所有订单界面器
                                                        TravelActOrderActivity activity = LActivityManager.getActivity(TravelActOrderActivity.class);
                                                        if (activity != null) {
                                                            activity.finish();
                                                            LActivityManager.removeActivity(activity);
                                                        }
                                                        ActWaitPayMoneyActivity.this.finish();
                                                    } else {
                                                        pay_hint_show.setVisibility(View.VISIBLE);
                                                        pay_hint_img.setVisibility(View.VISIBLE);
                                                        pay_hint_show.setText(api_message);
                                                    }
                                                } else {
                                                    ActWaitPayMoneyActivity.this.showToast(payResultBean.getApi_message());
                                                }
                                            }

                                            @Override
                                            protected void _onError(String message) {

                                            }
                                        });

                            }
                        });
                    }
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }
    /**
     * Shows a confirmation dialog with the amount that touching outside cannot close. sure_pay
     * sends JiaBiPayActBack with only the order id: no password and no account fields. cancel_pay
     * just dismisses it.
     */
    private void showJiaBiDialog(final String orderId, final double price) {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_jiabi_pay_sure)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView payScore = (TextView) holder.getView(R.id.jiabi_pay_score);
                        // Shows the server's paymentPrice, the amount due after coupons.
                        payScore.setText("" + price);
                        holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RetrofitService.JiaBiPayActBack(orderId)
                                        .subscribe(new RxSubscribe<PayResultBean>(ActWaitPayMoneyActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    int status = payResultBean.getApi_data().getStatus();
                                                    String api_message = payResultBean.getApi_message();
                                                    // Success follows the same steps as the password
                                                    // path. A failed status is only shown as a toast,
                                                    // because this layout has no hint view, and the
                                                    // dialog is not dismissed.
                                                    if (status == 0) {
                                                        String price = "" + payResultBean.getApi_data().getPrice();
                                                        String orderId = payResultBean.getApi_data().getOrderId();
                                                        startActivity(new Intent(ActWaitPayMoneyActivity.this, ActWaitJournActivity.class)
                                                                .putExtra("price", price)
                                                                .putExtra("orderid", orderId)
                                                        );
                                                        //关闭所有订单界面器
                                                        TravelActOrderActivity activity = LActivityManager.getActivity(TravelActOrderActivity.class);
                                                        if (activity != null) {
                                                            activity.finish();
                                                            LActivityManager.removeActivity(activity);
                                                        }
                                                        ActWaitPayMoneyActivity.this.finish();
                                                    } else {
                                                        ActWaitPayMoneyActivity.this.showToast(api_message);
                                                    }
                                                } else {
                                                    ActWaitPayMoneyActivity.this.showToast(payResultBean.getApi_message());
                                                }
                                            }

                                            @Override
                                            protected void _onError(String message) {

                                            }
                                        });
                            }
                        });
                    }
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Creates an SDK payment for orderid through NetUtils, which shows the loading text. The
     * response's payWay chooses Alipay (0) or WeChat (1); any other value does nothing, and a
     * non-"0" code shows the server message.
     */
    private void payOrder(final String orderid, int type, final int payWay) {
        NetUtils<BaseObjectModel<CreatOrderBean>> netUtils = new NetUtils<>(this, this.getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().payActOrder(orderid, type, payWay),
                new ResponseCallBack<BaseObjectModel<CreatOrderBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<CreatOrderBean> creatOrderBeanBaseObjectModel) {
                        if (TextUtils.equals(creatOrderBeanBaseObjectModel.api_code, "0")) {
                            CreatOrderBean data = creatOrderBeanBaseObjectModel.getData();
                            int payWay = data.getPayWay();
                            switch (payWay) {
                                case 0:
                                    alipay(data);
                                    break;
                                case 1:
                                    wechat(data);
                                    break;
                            }
                        } else {
                            showToast(creatOrderBeanBaseObjectModel.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    /**
     * payV2 runs on a new thread because it blocks until the Alipay flow returns; true asks the
     * SDK to show its loading view.
     */
    private void alipay(final CreatOrderBean data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(ActWaitPayMoneyActivity.this);
                Map<String, String> result = payTask.payV2(data.getAlipay(), true);
                // Navigation happens only when the result map is not null and its resultStatus
                // equals "9000"; any other result leaves the screen as it is.
                if (null != result && TextUtils.equals(result.get("resultStatus"), "9000")) {
                    // On this path only orderid is passed to ActWaitJournActivity, with no price
                    // extra, unlike the jiafen and JiaBi paths. Afterwards the order form is
                    // closed, this screen finishes, and a sticky RefreshActOrderListBean is
                    // posted.
                    startActivity(new Intent(ActWaitPayMoneyActivity.this,
                            ActWaitJournActivity.class).putExtra("orderid", data.getOrderId()));
                    TravelActOrderActivity travelActOrderActivity = LActivityManager.getActivity(TravelActOrderActivity.class);
                    if (null != travelActOrderActivity) {
                        travelActOrderActivity.finish();
                        LActivityManager.removeActivity(travelActOrderActivity);
                    }
                    ActWaitPayMoneyActivity.this.finish();
                    //刷新列表
                    RxBusNew.getDefault().postSticky(new RefreshActOrderListBean(true));
                }
            }
        }).start();
    }

    /**
     * 微信支付
     */
    private void wechat(CreatOrderBean data) {
        // The payment context is stored on the MApplication instance before the request goes out,
        // because sendReq returns no result here and this method has no callback.
        MerchantPayParams params = new MerchantPayParams();
        params.orderId = (data.getOrderId());
        params.price = (data.getPrice());
        params.creatOrder = (false);
        params.jiafen = (1);
        params.payHotleOrGoodsOrActOrSojourn = (2);
        MApplication.getInstance().setMerchantPayParams(params);
        String wechatPayStr = data.wechatPay;
        // Every backslash is removed from the string before Gson parses it into the wechatPay
        // fields.
        wechatPayStr = wechatPayStr.replace("\\", "");
        Gson gson = new Gson();
        CreatOrderBean.wechatPay wechatPay1 = gson.fromJson(wechatPayStr, CreatOrderBean.wechatPay.class);
        // The API object is created and registered with the app id string before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        req.appId = wechatPay1.appid;
        req.partnerId = wechatPay1.partnerid;
        req.prepayId = wechatPay1.prepayid;
        // packageValue is the fixed "Sign=WXPay"; every other request field is copied from the
        // parsed server object.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wechatPay1.noncestr;
        req.timeStamp = wechatPay1.timestamp;
        req.sign = wechatPay1.sign;
        api.sendReq(req);
    }

    /**
     * 获取用户账户信息
     */
    private void getAccountInfo() {
        // When api_code is "0", it stores hasPassword, totalScore and noDisScoreCan. It also
        // copies the token MApplication currently holds into the returned User before caching it
        // with setUser. Any other code shows the server message, and a failed request changes
        // nothing.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(ActWaitPayMoneyActivity.this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    hasPassword = objectModel.getData().hasPassword;
                    totalScore = objectModel.getData().score;
                    String token = MApplication.getInstance().getToken();
                    User user = objectModel.getData();
                    user.token = token;
                    noDisScoreCan = user.noDisScoreCan;
                    MApplication.getInstance().setUser(user);
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The base class is torn down first, and then the status-bar helper created in initView is
        // destroyed if it exists.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
