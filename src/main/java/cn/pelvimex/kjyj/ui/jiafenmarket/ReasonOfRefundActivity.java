/*
 * Collects a return reason for a goods order and submits it as a refund request. initView reads
 * the order id and pay method from the launching intent. The commit button requires a non-blank
 * reason and a passing CommonUtils.isFastClick() check, then orderHandle asks for confirmation in
 * a dialog and sends the request from the dialog's cancel listener. If the server accepts, the
 * order lists are told to refresh, the refund-progress screen opens, and both this screen and any
 * open GoodsHadDeliverActivity are finished.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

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
import cn.pelvimex.kjyj.beans.RefreshGoodsOrderList;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 用户退货原因
 */

public class ReasonOfRefundActivity extends BaseActivity {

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
     * Set once in initView; payWay falls back to 2 when the intent has no "payWay" extra.
     */
    private String orderid;
    private int payWay;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reason_of_refund;
    }

    @OnClick({R.id.back, R.id.call_phone_img, R.id.btn_refund_commit})
    protected void onReasonOfRefundClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_phone_img://联系客服
                UtilsWithPermission.makeCall(ReasonOfRefundActivity.this, "4000000000");
                break;
            case R.id.btn_refund_commit:
                String reasonStr = reasonEdit.getText().toString();
                // Trimming rejects a reason made only of whitespace, but the untrimmed text is
                // what gets submitted.
                if (TextUtils.isEmpty(reasonStr.trim())) {
                    showToast("请填写退货理由");
                    return;
                }
                // The request starts only when isFastClick() returns true, which keeps repeated
                // taps from opening several dialogs.
                if (CommonUtils.isFastClick()) {
                    orderHandle(reasonStr);
                }
        }
    }


    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        payWay = intent.getIntExtra("payWay", 2);

    }

    /**
     * The network call happens only inside the dialog's cancel listener, so closing the dialog any
     * other way sends nothing. The request passes action 3, the stored payWay, two empty strings
     * and the user's reason.
     */
    private void orderHandle(final String userMark) {
        HotelOrderCanCelDialog hotelOrderCanCelDialog = new HotelOrderCanCelDialog(this);
        hotelOrderCanCelDialog.show("确定取消该订单吗？", "符合退款规定将自动退回到您的账户", "申请退款", "再想一下", true);
        hotelOrderCanCelDialog.show();
        hotelOrderCanCelDialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RetrofitService.goodsOrderHandleOtherOb(orderid, 3, payWay, "", "", userMark).subscribe(new RxSubscribe<cancelOrderResultBeanOb>(ReasonOfRefundActivity.this) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                        // On api_code "0" the server's message is toasted whether or not api_data
                        // is true; the navigation and finishing happen only when api_data is true.
                        if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                            Boolean api_data = cancelOrderResultBean.isApi_data();
                            if (api_data) {
                                // Posting the event as sticky lets order lists that subscribe
                                // later still receive the refresh.
                                RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                                startActivity(new Intent(ReasonOfRefundActivity.this, GoodsRefundInProgressActivity.class).putExtra("orderid", orderid));
                                // The delivered-order screen is removed from LActivityManager's
                                // registry and finished, so going back from the progress screen
                                // skips it.
                                GoodsHadDeliverActivity classActivity = LActivityManager.getActivity(GoodsHadDeliverActivity.class);
                                if(classActivity!=null){
                                    LActivityManager.removeActivity(classActivity);
                                    classActivity.finish();
                                }
                                finish();

                            }
                            ToastUtils.init(ReasonOfRefundActivity.this).show(cancelOrderResultBean.getApi_message());
                        } else {
                            ToastUtils.init(ReasonOfRefundActivity.this).show(cancelOrderResultBean.getApi_message());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
