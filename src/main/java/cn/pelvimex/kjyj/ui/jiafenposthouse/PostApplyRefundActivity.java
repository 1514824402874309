/*
 * Screen where a user enters a refund reason for a post-house order and submits it. The order id
 * comes from the launch intent's "orderid" extra in initView. The submit button checks for a
 * non-blank reason and then shows a confirmation dialog whose listener sends the request. On a
 * successful reply it posts a sticky refresh event, opens the wait-refund screen for the same
 * order, finishes any open wait-use screen, and closes itself.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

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
import cn.pelvimex.kjyj.beans.RefreshPosthouseOrderList;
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

public class PostApplyRefundActivity extends BaseActivity {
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
     * Read once in initView; it stays null if the launching intent has no "orderid" extra, and is
     * then sent as is.
     */
    private String orderid;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_post_apply_refund;
    }

    @OnClick({R.id.back, R.id.call_phone_img, R.id.btn_refund_commit})
    protected void onPostApplyRefundClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_phone_img:
                // Dials a fixed number through the permission-aware helper.
                UtilsWithPermission.makeCall(this, "4000000000");
                break;
            case R.id.btn_refund_commit:
                // The untrimmed text is what gets submitted. Trimming is used only for the blank
                // check, so a reason made only of spaces is rejected with a toast.
                String userMark = reasonEdit.getText().toString();
                if (TextUtils.isEmpty(userMark.trim())){
                    showToast("请填写退款理由");
                    return;
                }
                if (CommonUtils.isFastClick()){
                    orderHandle(userMark);
                }
                break;
        }
    }



    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }

        orderid = getIntent().getStringExtra("orderid");

    }

    /**
     * 确认后提交退款申请
     *
     * @param userMark 退款理由
     */
    private void orderHandle(String userMark) {
        HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
            dialog.show("确定取消该订单吗？",
                    "符合退款规定将自动退回到您的账户",
                    "申请退款", "再想一下", true);

        // The request is sent only from this dialog listener, so closing the dialog another way
        // sends nothing. The reason is the text captured at submit time, not re-read from the
        // field.
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitService.posthouseOrderHandleOtherOb(orderid,3,userMark)
                        .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(PostApplyRefundActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                                // Success needs both api_code "0" and a true api_data. A missing
                                // api_data reads as false.
                                if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                                    Boolean api_data = cancelOrderResultBean.isApi_data();
                                    if (api_data) {
                                        //成功跳转成功页面并刷新上级页面
                                        RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
                                        startActivity(new Intent(PostApplyRefundActivity.this, PosthouseWaitRefundActivity.class).putExtra("orderid",orderid));
                                        //删除待使用页面
                                        PosthouseWaitUseActivity posthouseWaitUseActivity = LActivityManager.getActivity(PosthouseWaitUseActivity.class);
                                        if (posthouseWaitUseActivity != null) {
                                            LActivityManager.removeActivity(posthouseWaitUseActivity);
                                            posthouseWaitUseActivity.finish();
                                        }
                                        ToastUtils.init(PostApplyRefundActivity.this).show("操作成功");
                                        // Closes the form after the wait-refund screen has been
                                        // started, so going back does not return to the refund
                                        // form.
                                        finish();
                                    } else {
                                        // An api_code of "0" with a false payload shows the server
                                        // message and leaves the form open for another try.
                                        ToastUtils.init(PostApplyRefundActivity.this).show(cancelOrderResultBean.getApi_message());
                                    }

                                } else {
                                    //提示失败信息
                                    ToastUtils.init(PostApplyRefundActivity.this).show(cancelOrderResultBean.getApi_message());
                                }
                            }

                            // Failures are not handled here, and the form simply stays open.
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
