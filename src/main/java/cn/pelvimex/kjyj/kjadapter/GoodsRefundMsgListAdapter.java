/*
 * Shows one refund record per OrderRefundsBean from a goods order detail. Each row holds the
 * refund comment, plus a status label and a reviewer remark chosen by the refund progress code.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrderDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsRefundMsgListAdapter extends BaseQuickAdapter<GoodsOrderDetail.ApiDataBean.OrderRefundsBean, BaseViewHolder> {
    public GoodsRefundMsgListAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsOrderDetail.ApiDataBean.OrderRefundsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderDetail.ApiDataBean.OrderRefundsBean item) {
        // A null comment becomes an empty string, so a recycled row never shows the previous
        // record's reason.
        helper.setText(R.id.tv_refund_reason_show, item.getComment() != null ? item.getComment() : "");
        // 退款进度 0申请审核 1审核同意 2审核不同意
        Integer refundProgress = item.getRefundProgress();
        // Only codes 0, 1 and 2 write anything; for any other value, the status label and the
        // remark keep the text last bound to this holder. All three cases show the refund remark,
        // with null mapped to "", and differ only in the label text.
        switch (refundProgress) {
            case 0: //申请中
                helper.setText(R.id.tv_check_status, "审核状态：");
                helper.setText(R.id.tv_check_suggestion_show, item.getRefundRemark() != null ? item.getRefundRemark() : "");
                break;
            case 1: //审核同意
                helper.setText(R.id.tv_check_status, "审核同意：");
                helper.setText(R.id.tv_check_suggestion_show, item.getRefundRemark() != null ? item.getRefundRemark() : "");
                break;
            case 2: //审核不同意
                helper.setText(R.id.tv_check_status, "审核不同意：");
                helper.setText(R.id.tv_check_suggestion_show, item.getRefundRemark() != null ? item.getRefundRemark() : "");
                break;
        }
    }
}
