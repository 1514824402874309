/*
 * Shows an activity order whose refund was refused and offers a call to customer service. initView
 * styles the status bar, reads the order id from the intent extra orderid and then requests the
 * order through RetrofitService.getActOrderMsg. On a successful reply, the activity name, date,
 * contact, order number, creation time and paid amount are written into the bound views.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.ActDetail;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 拒绝退款界面
 */

public class ActRefundFailureActivity extends BaseActivity {

  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.call_phone)
  TextView callPhone;
  @BindView(R.id.act_person_connect_show)
  TextView actPersonConnectShow;
  @BindView(R.id.act_person_rec)
  RecyclerView actPersonRec;
  @BindView(R.id.act_person_rt)
  RelativeLayout actPersonRt;
  @BindView(R.id.act_person_show)
  TextView actPersonShow;
  @BindView(R.id.reality_pay_money)
  TextView realityPayMoney;
  @BindView(R.id.reduce_money)
  TextView reduceMoney;
  @BindView(R.id.pay_rt)
  RelativeLayout payRt;
  @BindView(R.id.act_im)
  ImageView actIm;
  @BindView(R.id.act_order_name)
  TextView actOrderName;
  @BindView(R.id.img_a)
  ImageView imgA;
  @BindView(R.id.act_time)
  TextView actTime;
  @BindView(R.id.tv_order_total_money_show)
  TextView tvOrderTotalMoneyShow;
  @BindView(R.id.img_money_total)
  ImageView imgMoneyTotal;
  @BindView(R.id.bottom_magin_show)
  TextView bottomMaginShow;
  @BindView(R.id.cost_totol_money)
  TextView costTotolMoney;
  @BindView(R.id.tv_pay_type_show)
  TextView tvPayTypeShow;
  @BindView(R.id.order_num)
  TextView orderNum;
  @BindView(R.id.order_time)
  TextView orderTime;
  @BindView(R.id.show_Insufficient_banlance)
  TextView showInsufficientBanlance;

  private ImmersionBar mImmersionBar;
  private int payType=2;
  private String orderid;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_act_refund_failure;
  }

  /**
   * Back closes the screen. call_phone dials a fixed number through UtilsWithPermission.makeCall,
   * with this activity passed as the context.
   */
  @OnClick({ R.id.back, R.id.call_phone }) protected void onActRefundFailureActClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      //拨打客服电话
      case R.id.call_phone:
        UtilsWithPermission.makeCall(ActRefundFailureActivity.this, "4000000000");
        break;
    }
  }


  @Override
  protected void initView() {
    mImmersionBar = ImmersionBar.with(this);
    if (mImmersionBar != null) {
      mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
    }
    // The order id has to be read before initData, which sends it in the request; if the extra is
    // missing, the id is null.
    orderid = getIntent().getStringExtra("orderid");
    initData();
  }

  private void initData() {
      RetrofitService.getActOrderMsg(orderid)
          .subscribe(new RxSubscribe<ActDetail>(this) {
            @Override
            protected void _onNext(ActDetail actDetail) {
              // Only an api_code of "0" fills the views; any other code leaves them as they are.
              if (TextUtils.equals(actDetail.getApi_code(), "0")) {
                ActDetail.ApiDataBean data = actDetail.getApi_data();
                actOrderName.setText(data.getActivityName());
                actTime.setText(data.getActivityDate());
                actPersonConnectShow.setText(data.getContact());
                orderNum.setText(data.getActivityOrderNo());
                orderTime.setText(data.getCreateDate());
                // paymentPrice goes through DoubleToIntgerUtils.formatDoubleTwo rather than being
                // shown raw.
                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(data.getPaymentPrice()));
              }
            }

            @Override
            protected void _onError(String message) {

            }
          });
  }

  @Override
  protected void onDestroy() {
    // Releases the status bar binding after the superclass teardown, matching its setup in
    // initView.
    super.onDestroy();
    if (mImmersionBar != null) {
      mImmersionBar.destroy(); //解除状态栏绑定
    }
  }
}
