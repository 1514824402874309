/*
 * Binds one voucher code row per order code and styles it by the code's status. convert shows the
 * code number and registers the tv_reserve click, then picks one of six looks. Statuses 0 through
 * 3 keep the code usable, with a coloured reserve or view button and a status caption. Statuses 4
 * (used) and 5 (refunded) grey the row and strike through the code. Each case rewrites the
 * background image, colours, button text and caption, because views are recycled between codes.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.SojournMsgDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SojournCodeListAdapter extends BaseQuickAdapter<SojournMsgDetail.ApiDataBean.OrderCodesBean, BaseViewHolder> {
    /**
     * The layout resource and list go straight to BaseQuickAdapter; the layout must contain
     * tv_code_num_show, im_code_bg, tv_reserve and tv_reserve_status, which convert looks up by
     * id.
     */
    public SojournCodeListAdapter(@LayoutRes int layoutResId, @Nullable List<SojournMsgDetail.ApiDataBean.OrderCodesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournMsgDetail.ApiDataBean.OrderCodesBean item) {
        TextView orignTv = helper.getView(R.id.tv_code_num_show);
        orignTv.setText("券号：" + item.getTravelLifeCode());
        int codeStatus = item.getCodeStatus();//券码状态

        // This runs before the switch, so every row, including used and refunded ones, reports
        // clicks on tv_reserve through the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_reserve);
        // A status outside 0 to 5 matches no case, so the row keeps whatever image, colours and
        // texts its recycled view last showed.
        switch (codeStatus) {
            // Status 0 shows the filled pay-style button reading "预约" (reserve) with an empty
            // caption; status 1 looks the same but captions the row "预约已取消" (reservation
            // cancelled).
            case 0:
                helper.setImageResource(R.id.im_code_bg, R.mipmap.ic_sojourn_code_not_use);
                helper.setTextColor(R.id.tv_code_num_show, mContext.getResources().getColor(R.color.color_base_project));
                helper.setBackgroundRes(R.id.tv_reserve, R.drawable.rectrg_pay_bg);
                helper.setTextColor(R.id.tv_reserve, mContext.getResources().getColor(R.color.color_white));
                helper.setText(R.id.tv_reserve, "预约");
                helper.setText(R.id.tv_reserve_status, "");
                // setFlags(0) replaces every paint flag, removing a strike-through left by a used
                // or refunded code on a recycled view; anti-aliasing was cleared with it and is
                // switched back on, and invalidate redraws the text with the new paint.
                orignTv.getPaint().setFlags(0);
                orignTv.getPaint().setAntiAlias(true);
                orignTv.invalidate();
                helper.addOnClickListener(R.id.tv_reserve);
                break;
            case 1:
                helper.setImageResource(R.id.im_code_bg, R.mipmap.ic_sojourn_code_not_use);
                helper.setTextColor(R.id.tv_code_num_show, mContext.getResources().getColor(R.color.color_base_project));
                helper.setTextColor(R.id.tv_reserve, mContext.getResources().getColor(R.color.color_white));
                helper.setBackgroundRes(R.id.tv_reserve, R.drawable.rectrg_pay_bg);
                helper.setText(R.id.tv_reserve, "预约");
                helper.setText(R.id.tv_reserve_status, "预约已取消");
                orignTv.getPaint().setFlags(0);
                orignTv.getPaint().setAntiAlias(true);
                orignTv.invalidate();
                helper.addOnClickListener(R.id.tv_reserve);
                break;
            // Statuses 2 ("预约中", reservation pending) and 3 ("预约已确认", reservation confirmed)
            // switch the button to the outlined cancel_order background with "查看" (view) in the
            // project colour; the two differ only in the caption.
            case 2:
                helper.setImageResource(R.id.im_code_bg, R.mipmap.ic_sojourn_code_not_use);
                helper.setTextColor(R.id.tv_code_num_show, mContext.getResources().getColor(R.color.color_base_project));
                helper.setBackgroundRes(R.id.tv_reserve, R.drawable.rectrg_cancel_order);
                helper.setTextColor(R.id.tv_reserve, mContext.getResources().getColor(R.color.color_base_project));
                helper.setText(R.id.tv_reserve, "查看");
                helper.setText(R.id.tv_reserve_status, "预约中");
                orignTv.getPaint().setFlags(0);
                orignTv.getPaint().setAntiAlias(true);
                orignTv.invalidate();
                helper.addOnClickListener(R.id.tv_reserve);
                break;
            case 3:
                helper.setImageResource(R.id.im_code_bg, R.mipmap.ic_sojourn_code_not_use);
                helper.setTextColor(R.id.tv_code_num_show, mContext.getResources().getColor(R.color.color_base_project));
                helper.setBackgroundRes(R.id.tv_reserve, R.drawable.rectrg_cancel_order);
                helper.setTextColor(R.id.tv_reserve, mContext.getResources().getColor(R.color.color_base_project));
                helper.setText(R.id.tv_reserve, "查看");
                helper.setText(R.id.tv_reserve_status, "预约已确认");
                orignTv.getPaint().setFlags(0);
                orignTv.getPaint().setAntiAlias(true);
                orignTv.invalidate();
                helper.addOnClickListener(R.id.tv_reserve);
                break;
            case 4:
                // Used (4) and refunded (5) codes share the used background image and grey
                // colours; the button text, "已使用" or "已退款", carries the difference, and the
                // caption is cleared.
                helper.setImageResource(R.id.im_code_bg, R.mipmap.ic_sojourn_code_had_use);
                helper.setTextColor(R.id.tv_code_num_show, mContext.getResources().getColor(R.color.color_BBBBBB));
                helper.setBackgroundRes(R.id.tv_reserve, R.drawable.rectrg_tm);
                helper.setTextColor(R.id.tv_reserve, mContext.getResources().getColor(R.color.color_AAAAAA));
                helper.setText(R.id.tv_reserve, "已使用");
                // Strike-through replaces all other paint flags, so anti-aliasing has to be set
                // again on the next line.
                orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                orignTv.getPaint().setAntiAlias(true);
                helper.setText(R.id.tv_reserve_status, "");
                break;
            case 5:
                helper.setImageResource(R.id.im_code_bg, R.mipmap.ic_sojourn_code_had_use);
                helper.setTextColor(R.id.tv_code_num_show, mContext.getResources().getColor(R.color.color_BBBBBB));
                helper.setBackgroundRes(R.id.tv_reserve, R.drawable.rectrg_tm);
                helper.setTextColor(R.id.tv_reserve, mContext.getResources().getColor(R.color.color_AAAAAA));
                helper.setText(R.id.tv_reserve, "已退款");
                orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                orignTv.getPaint().setAntiAlias(true);
                helper.setText(R.id.tv_reserve_status, "");
                break;
        }
    }
}
