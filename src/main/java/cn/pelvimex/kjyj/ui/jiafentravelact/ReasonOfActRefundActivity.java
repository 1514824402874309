/*
 * Collects a written refund reason for an activity order and submits it after a confirmation
 * dialog. initView reads the order id and pay method from the launching intent into fields that
 * the later request uses, so it must run before any submit. A commit tap checks the text and a tap
 * test, then opens the dialog, and only the listener attached to that dialog sends the refund
 * request. A response with api_code "0" and a true data flag opens the refund-in-progress screen,
 * closes any tracked waiting-order screen, posts a list-refresh event and finishes this screen. A
 * false flag shows a refusal dialog instead.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.RefreshActOrderListBean;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.dialog.ToLiveReturnMoneyDialog;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Description  : 活动退款原因页面
 */
public class ReasonOfActRefundActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.call_phone_img)
    ImageView callPhoneImg;
    @BindView(R.id.reason_edit)
    EditText reasonEdit;
    @BindView(R.id.btn_refund_commit)
    TextView btnRefundCommit;

    private ImmersionBar mImmersionBar;
    /**
     * Order id from the intent extra "orderid"; it is null when the extra is absent and is passed
     * unchanged to the request and to the next screen.
     */
    private String orderid;
    /**
     * Pay method from the intent, defaulting to 2 when the caller sent no "payWay" extra; it is
     * forwarded as-is to the request.
     */
    private int payWay;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reason_of_act_refund;
    }

    /**
     * One handler serves all three clickable views and picks the action by view id.
     */
    @OnClick({R.id.back, R.id.btn_refund_commit, R.id.call_phone_img})
    protected void onReasonOfActRefundClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_phone_img:
                UtilsWithPermission.makeCall(this, "4000000000");
                break;
            case R.id.btn_refund_commit:
                String reasonStr = reasonEdit.getText().toString();
                // Emptiness is checked on the trimmed text, but the untrimmed text is what gets
                // sent. For example, "  late " passes and is submitted with its spaces, while "
                // " stops here with a prompt.
                if (TextUtils.isEmpty(reasonStr.trim())) {
                    showToast("请填写退款理由");
                    return;
                }
                // orderHandle runs only when CommonUtils.isFastClick() returns true; otherwise the
                // tap is dropped with no feedback.
                if (CommonUtils.isFastClick()) {
                    orderHandle(reasonStr);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        payWay = intent.getIntExtra("payWay", 2);
    }

    private void orderHandle(String userMark) {
        HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定取消该订单吗？", "符合退款规定将自动退回到您的账户", "申请退款", "再想一下", true);
        dialog.show();
        // The request is built only inside this listener, so opening the dialog does not by itself
        // send the reason.
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitService.handleActOrderOb(orderid, 3, payWay, "", "", userMark)
                        .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(ReasonOfActRefundActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                                // Any api_code other than "0" only shows the server's message and
                                // leaves this screen open.
                                if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                                    // isApi_data() is a primitive boolean, so a missing api_data
                                    // reads as false.
                                    Boolean api_data = cancelOrderResultBean.isApi_data();

                                    // On success the next screen is started before this one
                                    // finishes, and the lookup in LActivityManager finishes the
                                    // waiting-order screen only if one is tracked.
                                    if (api_data) {
                                        //跳转退款中界面
                                        startActivity(new Intent(ReasonOfActRefundActivity.this, ActRefundInProgressActivity.class)
                                                .putExtra("orderid", orderid));
                                        ActWaitJournActivity actWaitJournActivity = LActivityManager.getActivity(ActWaitJournActivity.class);
                                        if (actWaitJournActivity != null) {
                                            LActivityManager.removeActivity(actWaitJournActivity);
                                            actWaitJournActivity.finish();
                                        }
                                        RxBusNew.getDefault().post(new RefreshActOrderListBean(true));
                                        ToastUtils.init(ReasonOfActRefundActivity.this).show(cancelOrderResultBean.getApi_message());
                                        finish();
                                    } else {
                                        // An api_code of "0" with a false data flag keeps this
                                        // screen open and explains the refusal in a dialog.
                                        ToLiveReturnMoneyDialog toLiveReturnMoneyDialog = new ToLiveReturnMoneyDialog(ReasonOfActRefundActivity.this);
                                        toLiveReturnMoneyDialog.showMsg("退款失败", "超过活动规定的退款时间");
                                        toLiveReturnMoneyDialog.show();
                                    }
                                } else {
                                    ToastUtils.init(ReasonOfActRefundActivity.this).show(cancelOrderResultBean.getApi_message());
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
