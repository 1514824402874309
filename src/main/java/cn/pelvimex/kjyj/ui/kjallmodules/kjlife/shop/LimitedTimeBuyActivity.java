/*
 * Runs a flash-sale screen: it fetches the sale sessions, shows them as a horizontal tab strip,
 * lists the chosen session's products and counts down to that session's start or end. The first
 * session's products go into a list that is built once in initData. Tapping a tab whose status is
 * 1 shows that list again; any other tab gets a fresh adapter over its own products in the second
 * list. Two self-rescheduling handler messages drive the clock, what 0 for hours, minutes and
 * seconds read from DateStr and what 11 for a tenths digit, and onDestroy clears both. Reminder
 * flags are flipped in place, both by row buttons, which also send a request, and by
 * RxLimitBuyActNotfi bus events that name a list and a row.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.shop;

import android.content.Intent;
import android.net.ParseException;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.FitFlashSaleList;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.kjadapter.LimitBuyHorTimeAdapter;
import cn.pelvimex.kjyj.kjadapter.LimitDetailGoodsListAdapter;
import cn.pelvimex.kjyj.kjbeans.FlashSaleBean;
import cn.pelvimex.kjyj.kjbeans.RxLimitBuyActNotfi;
import cn.pelvimex.kjyj.kjbeans.RxLimitBuyFragmentNotfi;
import cn.pelvimex.kjyj.kjbeans.SettingHintResult;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * The three RecyclerViews bound below are the session tab strip, the first session's goods list
 * and the goods list for the other sessions; the TextViews show the hours, minutes, seconds and
 * tenths of the countdown and its label.
 */
public class LimitedTimeBuyActivity extends BaseActivity {
    @BindView(R.id.top_image)
    ImageView limitedTopBg;
    @BindView(R.id.rec_limited_buy_goods)
    RecyclerView recLimitedBuyGoods;
    @BindView(R.id.rec_limited_buy_goods_one)
    RecyclerView recLimitedBuyGoodsOne;
    @BindView(R.id.rec_limited_buy_time)
    RecyclerView recLimitedBuyTime;
    @BindView(R.id.tv_isStart)
    TextView tvIsStart;
    @BindView(R.id.tv_miaosha_shi)
    TextView tvMiaoshaShi;
    @BindView(R.id.tv_miaosha_minter)
    TextView tvMiaoshaMinter;
    @BindView(R.id.tv_miaosha_second)
    TextView tvMiaoshaSecond;
    @BindView(R.id.tv_miaosha_delayMillis)
    TextView tvMiaoshaDelayMillis;
    @BindView(R.id.tv_count_down_show)
    TextView tvCountDownShow;
    /**
     * True when the countdown targets the selected session's end date and false when it targets
     * its start date; countDownTotal reads it only to pick the label text.
     */
    private boolean isStart = true;
    /**
     * Products of api_data index 0, shown in recLimitedBuyGoodsOne; bus events whose isOneList is
     * true index into this list.
     */
    private List<FlashSaleBean.ApiDataBean.IntegralProductsBean> integralProductsOneList;
    /**
     * Products of the most recently tapped tab, reassigned on every tab tap, including status 1
     * tabs whose list stays hidden; bus events whose isOneList is false index into it.
     */
    private List<FlashSaleBean.ApiDataBean.IntegralProductsBean> integralProducts;
    /**
     * One entry per session built in api_data order, so a tab position is also an index into
     * api_data.
     */
    private List<FitFlashSaleList> fitFlashSaleLists;
    private List<FlashSaleBean.ApiDataBean> api_data;
    /**
     * The "yyyy-MM-dd HH:mm:ss" target that countDownTotal reads on every tick; replacing it on a
     * tab tap retargets the running loop without restarting it.
     */
    private String DateStr;
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity. Both message kinds reschedule themselves, which keeps the loops going until
     * onDestroy clears the queue.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           switch (msg.what){
               case 0:
                   countDownTotal(DateStr);
                   break;
               case 11:
                   countDownMill();
                   break;
               default:
                   break;
           }
        }
    };
    /**
     * Bus subscription opened in initView; holding it lets onDestroy unsubscribe.
     */
    private Subscription subscribe;
    /**
     * Holds the digit last shown in tvMiaoshaDelayMillis; starting at 9 means the first tick shows
     * 8.
     */
    private int mill = 9;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_limited_time_buy;
    }

    @OnClick({R.id.back_iv_2})
    protected void onHotelListClicked(View v) {
        switch (v.getId()) {
            case R.id.back_iv_2:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .init();
        }
        // The layout managers must be set here before the async response in initData attaches
        // adapters to these RecyclerViews.
        initViewParams();
        initData();
        // Each event toggles the reminder flag of one row and redraws only that row. A position at
        // or beyond the list size, or a list that has not loaded yet, is ignored. onError and
        // onCompleted do nothing.
        subscribe = RxBusNew.getDefault().toObservable(RxLimitBuyActNotfi.class).subscribe(new Subscriber<RxLimitBuyActNotfi>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RxLimitBuyActNotfi rxLimitBuyActNotfi) {
                boolean oneList = rxLimitBuyActNotfi.isOneList();
                int position = rxLimitBuyActNotfi.getPosition();
                if (oneList) {  //第一个场次的列表
                    if (integralProductsOneList != null && integralProductsOneList.size() > position) {
                        FlashSaleBean.ApiDataBean.IntegralProductsBean integralProductsBean = integralProductsOneList.get(position);
                        boolean remindUser = integralProductsBean.isRemindUser();
                        // This toggles rather than sets, so two events for the same row cancel
                        // each other out.
                        integralProductsBean.setRemindUser(!remindUser);
                        if (limitDetailGoodsListAdapterOne != null) {
                            limitDetailGoodsListAdapterOne.notifyItemChanged(position);
                        }
                    }
                } else {  //其他场次的列表
                    if (integralProducts != null && integralProducts.size() > position) {
                        FlashSaleBean.ApiDataBean.IntegralProductsBean integralProductsBean = integralProducts.get(position);
                        boolean remindUser = integralProductsBean.isRemindUser();
                        integralProductsBean.setRemindUser(!remindUser);
                        if (limitDetailGoodsListAdapter != null) {
                            limitDetailGoodsListAdapter.notifyItemChanged(position);
                        }
                    }
                }

            }
        });
    }

    /**
     * Only api_code "0" builds the screen. Other codes and network errors (_onError is empty)
     * leave the lists empty and start no countdown.
     */
    private void initData() {
       RetrofitService.getLimitBuy().subscribe(new RxSubscribe<FlashSaleBean>(this) {
           @Override
           protected void _onNext(FlashSaleBean flashSaleBean) {
               if (TextUtils.equals(flashSaleBean.getApi_code(),"0")){ //成功
                   api_data = flashSaleBean.getApi_data();
                   fitFlashSaleLists = new ArrayList<>();
                   // A null or empty api_data skips every step below, so neither handler loop is
                   // started.
                   int size = api_data != null ? api_data.size() : 0;
                   if (api_data !=null&& size> 0){
                       for (int i = 0; i < size ; i++) {
                           String startDate = api_data.get(i).getStartDate();
                           String endDate = api_data.get(i).getEndDate();
                           int status = api_data.get(i).getStatus();
                           FitFlashSaleList fitFlashSaleList = new FitFlashSaleList(startDate, endDate, status);
                           fitFlashSaleLists.add(fitFlashSaleList);
                       }
                       // Index 0 is always the first session, and its list is shown by default.
                       integralProductsOneList = api_data.get(0).getIntegralProducts();
                       final LimitBuyHorTimeAdapter limitBuyHorTimeAdapter = new LimitBuyHorTimeAdapter(R.layout.item_limitbuy_hor_time,fitFlashSaleLists);
                       recLimitedBuyTime.setAdapter(limitBuyHorTimeAdapter);
                       // Highlights the first tab so it matches the first-session list shown by
                       // default.
                       limitBuyHorTimeAdapter.setCheckItem(0);
                       // At startup only status 1 counts down to the end date; any other status
                       // counts down to the start date. For example, status 1 with an end two
                       // hours away shows 02:00:00 beside the end label.
                       boolean startStatus = api_data.get(0).getStatus()==1?true:false;
                       if (startStatus){
                           DateStr = api_data.get(0).getEndDate();
                           isStart = true;
                       }else{
                           DateStr = api_data.get(0).getStartDate();
                           isStart = false;
                       }
                       // Draws the digits at once so they do not wait for the first handler
                       // message; countDownTotal also queues its own next tick.
                       countDownTotal(DateStr);
                       // Starts the tenths loop and sends one immediate countdown tick.
                       startCountDown();
                           // Built only once here. Later status 1 tab taps only make this list
                           // visible again.
                           limitDetailGoodsListAdapterOne = new LimitDetailGoodsListAdapter(R.layout.item_limitbuy_goods, integralProductsOneList,startStatus);
                           recLimitedBuyGoodsOne.setAdapter(limitDetailGoodsListAdapterOne);
                           // The extras carry the row position and isOneList true, the same pair
                           // RxLimitBuyActNotfi carries when onNext toggles a row.
                           limitDetailGoodsListAdapterOne.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                               @Override
                               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                   FlashSaleBean.ApiDataBean.IntegralProductsBean integralProductsBean = integralProductsOneList.get(position);
                                   String productId = integralProductsBean.getId();
                                   Intent intent = new Intent(LimitedTimeBuyActivity.this, GoodsWebDetailActivity.class);
                                   intent.putExtra("productId", productId);
                                   intent.putExtra("detailUrl", integralProductsBean.getDetailUrl());
                                   intent.putExtra("position", position);
                                   intent.putExtra("isLimitBuy", true);
                                   intent.putExtra("isOneList", true);
                                   startActivity(intent);
                               }
                           });
                           limitDetailGoodsListAdapterOne.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                               @Override
                               public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                   switch (view.getId()) {
                                       case R.id.ln_not_start_buy:  //未开始，切换提醒
                                           // A guest is sent to LoginActivity with openType 1 and
                                           // the flag stays unchanged.
                                           if (LoginUtils.isLogined()) {
                                               FlashSaleBean.ApiDataBean.IntegralProductsBean integralProductsBean = integralProductsOneList.get(position);
                                               boolean remindUser = integralProductsBean.isRemindUser();
                                               // The flag is flipped and the row redrawn before the
                                               // request is sent, and the request result is never
                                               // used to undo the change.
                                               integralProductsBean.setRemindUser(!remindUser);
                                               limitDetailGoodsListAdapterOne.notifyItemChanged(position);

                                             // The type comes from the value before the flip. A
                                             // row whose reminder was off sends "0" and now shows
                                             // on; a row whose reminder was on sends "1".
                                             String type =  remindUser?"1":"0";
                                               settimgHint(integralProductsBean.getFlashSaleProductId(), type);
                                           } else {
                                               startActivity(new Intent(LimitedTimeBuyActivity.this, LoginActivity.class)
                                                       .putExtra("openType", 1));
                                           }
                                           break;
                                       case R.id.limited_buy_btn:  //已开始，进入详情
                                           FlashSaleBean.ApiDataBean.IntegralProductsBean integralProductsBean = integralProductsOneList.get(position);
                                           String productId = integralProductsBean.getId();
                                           Intent intent = new Intent(LimitedTimeBuyActivity.this, GoodsWebDetailActivity.class);
                                           intent.putExtra("productId", productId);
                                           intent.putExtra("detailUrl", integralProductsBean.getDetailUrl());
                                           intent.putExtra("position", position);
                                           intent.putExtra("isLimitBuy", true);
                                           intent.putExtra("isOneList", true);
                                           startActivity(intent);
                                           // The fragment notification is posted only from this
                                           // button in the first list. Neither a plain row tap nor
                                           // the other list posts it.
                                           RxBusNew.getDefault().post(new RxLimitBuyFragmentNotfi(true, position));
                                           break;
                                   }
                               }
                           });

                       // On a tab tap only status 0 counts down to the start date; any other
                       // status counts down to the end date. The list choice below uses status 1
                       // instead.
                       limitBuyHorTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                           @Override
                           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                               limitBuyHorTimeAdapter.setCheckItem(position);
                               FlashSaleBean.ApiDataBean apiDataBean = api_data.get(position);
                               int status = apiDataBean.getStatus();
                                if(status==0){  //展示距离开始时间
                                    isStart = false;
                                    DateStr = apiDataBean.getStartDate();
                                    // Redraws right away so the digits match the new tab without
                                    // waiting for the next tick.
                                    countDownTotal(DateStr);
                                }else{ //展示距离结束时间
                                    isStart = true;
                                    DateStr =apiDataBean.getEndDate();
                                    countDownTotal(DateStr);
                                }
                               integralProducts = api_data.get(position).getIntegralProducts();
                                   // Status 1 brings back the list built in initData, which holds
                                   // the first session's products and not necessarily the tapped
                                   // session's products.
                                   if (status == 1){
                                       recLimitedBuyGoodsOne.setVisibility(View.VISIBLE);
                                       recLimitedBuyGoods.setVisibility(View.GONE);
                                   }else{
                                       recLimitedBuyGoodsOne.setVisibility(View.GONE);
                                       recLimitedBuyGoods.setVisibility(View.VISIBLE);
                                       // Inside this branch status==1 is always false, so this
                                       // adapter always gets false. Each tap builds a new adapter
                                       // and binds its listeners again.
                                       limitDetailGoodsListAdapter = new LimitDetailGoodsListAdapter(R.layout.item_limitbuy_goods, integralProducts,status==1);
                                       // Feeds the adapter the same list again that the
                                       // constructor already received.
                                       limitDetailGoodsListAdapter.replaceData(integralProducts);
                                       recLimitedBuyGoods.setAdapter(limitDetailGoodsListAdapter);
                                       limitDetailGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                               // The listener reads the field at click time, and
                                               // that field always holds the list behind the
                                               // adapter currently shown here.
                                               FlashSaleBean.ApiDataBean.IntegralProductsBean integralProductsBean = integralProducts.get(position);
                                               String productId = integralProductsBean.getId();
                                               Intent intent = new Intent(LimitedTimeBuyActivity.this, GoodsWebDetailActivity.class);
                                               intent.putExtra("productId", productId);
                                               intent.putExtra("detailUrl", integralProductsBean.getDetailUrl());
                                               intent.putExtra("position", position);
                                               intent.putExtra("isLimitBuy", true);
                                               // isOneList false marks a row from the second list
                                               // in the extras, the same flag RxLimitBuyActNotfi
                                               // carries for onNext.
                                               intent.putExtra("isOneList", false);
                                               startActivity(intent);
                                           }
                                       });
                                       limitDetailGoodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                           @Override
                                           public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                               // Only the reminder button is handled here.
                                               // limited_buy_btn taps in this list do nothing.
                                               switch (view.getId()){
                                                   case R.id.ln_not_start_buy:
                                                       if (LoginUtils.isLogined()) {
                                                           FlashSaleBean.ApiDataBean.IntegralProductsBean integralProductsBean = integralProducts.get(position);
                                                           boolean remindUser = integralProductsBean.isRemindUser();
                                                           integralProductsBean.setRemindUser(!remindUser);
                                                           limitDetailGoodsListAdapter.notifyItemChanged(position);
                                                           String type =  remindUser?"1":"0";
                                                          settimgHint(integralProductsBean.getFlashSaleProductId(),type);
                                                       } else {
                                                           startActivity(new Intent(LimitedTimeBuyActivity.this, LoginActivity.class)
                                                                   .putExtra("openType", 1));
                                                       }
                                                       break;
                                               }
                                           }
                                       });
                                   }
                           }
                       });
                   }
               }
           }

           @Override
           protected void _onError(String message) {

           }
       });

    }

    private LimitDetailGoodsListAdapter limitDetailGoodsListAdapter;
    private LimitDetailGoodsListAdapter limitDetailGoodsListAdapterOne;
    /**
     * Holds the outcome of the latest reminder request: true only when api_code is "0", false for
     * other codes and for errors.
     */
    boolean isScccess = false;
    /**
     * Sends the reminder request without a progress dialog. It returns whatever isScccess holds at
     * the moment it returns, while the callbacks set the field once the response arrives. Both
     * callers in this file ignore the return value.
     */
    private boolean settimgHint(String flashSaleProductId, String type) {
        RetrofitService.setLimitBuyHint(flashSaleProductId,type).subscribe(new RxSubscribe<SettingHintResult>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(SettingHintResult settingHintResult) {
                if (TextUtils.equals(settingHintResult.getApi_code(),"0")){
                   isScccess = true;
                }else{
                    isScccess = false;
                }
            }

            @Override
            protected void _onError(String message) {
                isScccess = false;
            }
        });
        return isScccess;

    }
    /**
     * Override of the BaseActivity hook; it reloads the account.
     */
    @Override
    protected void refreshLogin() {
        getAccountInfo();
    }


    /**
     * 获取用户信息
     */
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this, "");
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {

            @Override
            public void onResponseCallback(BaseObjectModel<User> baseObjectModel) {
                if (TextUtils.equals(baseObjectModel.api_code, "0")) {
                    User user = baseObjectModel.getData();
                    //重新设置token
                    String token = MApplication.getInstance().getToken();
                    user.token = token;
                    MApplication.getInstance().setUser(user);
                } else {
                    showToast(baseObjectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * A horizontal manager with a divider drives the tab strip, and each goods list gets its own
     * vertical manager.
     */
    private void initViewParams() {
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recLimitedBuyTime.addItemDecoration(new MyDividerItemDecoration(this, 1,
                R.drawable.recycle_divider_1));
        manager1.setSmoothScrollbarEnabled(true);
        manager1.setAutoMeasureEnabled(true);
        recLimitedBuyTime.setHasFixedSize(true);
        recLimitedBuyTime.setNestedScrollingEnabled(true);
        recLimitedBuyTime.setLayoutManager(manager1);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recLimitedBuyGoods.setHasFixedSize(true);
        recLimitedBuyGoods.setNestedScrollingEnabled(true);
        recLimitedBuyGoods.setLayoutManager(manager);
        // With change animations off, notifyItemChanged after a reminder toggle redraws the row
        // without the default crossfade.
        RecyclerView.ItemAnimator itemAnimator = recLimitedBuyGoods.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        manager2.setSmoothScrollbarEnabled(true);
        manager2.setAutoMeasureEnabled(true);
        recLimitedBuyGoodsOne.setHasFixedSize(true);
        recLimitedBuyGoodsOne.setNestedScrollingEnabled(true);
        recLimitedBuyGoodsOne.setLayoutManager(manager2);
        RecyclerView.ItemAnimator itemAnimator2 = recLimitedBuyGoodsOne.getItemAnimator();
        if (itemAnimator2 instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator2).setSupportsChangeAnimations(false);
        }
    }

    private void countDownMill() {
        // Steps 8, 7 … 0, then 9, so ten ticks of 100 ms make one full pass of the digit per
        // second.
        if (mill >0){
            mill--;
        }else{
            mill=9;
        }
        tvMiaoshaDelayMillis.setText(mill+"");
        // Self-rescheduling every 100 ms, cycling the digit 9 down to 0 and back to 9; it stops
        // when onDestroy removes the handler's messages.
        handler.sendEmptyMessageDelayed(11,100);

    }

    /**
     * Both messages are sent without delay, and each one reschedules itself after it is handled.
     * Calling this a second time would start a second chain of each message.
     */
    private void startCountDown() {
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(11);
    }

    /**
     * The current time is formatted and parsed again, which drops its milliseconds, so for a
     * target with whole seconds diff is a whole number of seconds. Both sides use the default time
     * zone. Worked example: diff 90,061,000 ms gives days 1, hours 1, minute 1, milli 1,000 and
     * second 1, shown as 25:01:01.
     */
    private void countDownTotal(String endDateStr) {
        // The server strings must match this pattern. A string that does not match throws
        // java.text.ParseException, which is caught below.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date distanceDate = new Date(System.currentTimeMillis());
            String s1 = df.format(distanceDate);
            Date endDate = df.parse(endDateStr);
            Date startDate = df.parse(s1);
            long diff = endDate.getTime() - startDate.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minute = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            // The remainder within the current minute, which Math.round turns into seconds. With
            // whole-second input the rounding changes nothing.
            long milli = diff % (1000 * 60);  //获取毫秒数
            long second = Math.round(milli / 1000f);
            // A zero or negative difference stops the loop.
            if (diff <= 0) {
                //表示活动已经结束
                tvMiaoshaShi.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvMiaoshaSecond.setText("00");
                    }
                }, 1000);
                return;
            }
            // A 20dp cell holds up to two digits and a 25dp cell with a wider background holds
            // three or more. For example, 120 hours uses the wide cell, while 7 hours shows "07"
            // in the narrow one.
            int secSp = CommonUtils.dpTopx(this, 20);
            int thrSp = CommonUtils.dpTopx(this, 25);
            ViewGroup.LayoutParams layoutParams = tvMiaoshaShi.getLayoutParams();
            // Days are folded into the hour count, so 2 days and 3 hours shows 51.
            long totalHour = days * 24 + hours;
             if (totalHour >99){
                 layoutParams.width =  thrSp;
                 tvMiaoshaShi.setBackgroundResource(R.drawable.shape_miaosha_time_thr_length_white);
                 tvMiaoshaShi.setText(totalHour+"");
            }else{
                 layoutParams.width = secSp;
                 tvMiaoshaShi.setBackgroundResource(R.drawable.shape_miaosha_time_white_rect);
                 if (totalHour<10){
                     tvMiaoshaShi.setText("0" + totalHour);
                 }else{
                     tvMiaoshaShi.setText("" + totalHour);
                 }

             }
             tvMiaoshaShi.setLayoutParams(layoutParams);

            // Minutes and seconds are padded to two digits, so 5 shows as "05".
            if (minute >=10){
                tvMiaoshaMinter.setText(minute + "");
            }else{
                tvMiaoshaMinter.setText("0" + minute + "");
            }

            if (second >= 10) {
                tvMiaoshaSecond.setText(second + "");
            } else {
                tvMiaoshaSecond.setText("0" + second + "");
            }
            // The label follows isStart, so it stays in step with the date that DateStr was taken
            // from.
            if (isStart) {
                tvIsStart.setText("距结束还剩");
            } else {
                tvIsStart.setText("距开始还剩");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }catch (Exception e){

        }
        // Reschedules itself every second; any exception is swallowed above, so the loop keeps
        // running even when the date fails to parse. Only a zero or negative difference returns
        // before this line.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Releases the bus subscription so later notifications no longer touch this activity's
        // lists, and removes pending handler messages.
        if (subscribe!=null&&!subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
        }
        handler.removeCallbacksAndMessages(null);
    }
}
