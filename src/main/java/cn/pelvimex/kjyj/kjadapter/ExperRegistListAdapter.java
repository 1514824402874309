/*
 * Binds each registration record into a row. The row shows the experience level and name, the
 * registrant's name, phone, invite code, departure date and ID card, plus a status area driven by
 * the numeric status code.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.ExperRegistListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p> 预约列表adapter
 */

public class ExperRegistListAdapter extends BaseQuickAdapter<ExperRegistListBean.ApiDataBean, BaseViewHolder> {
    public ExperRegistListAdapter(@LayoutRes int layoutResId, @Nullable List<ExperRegistListBean.ApiDataBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperRegistListBean.ApiDataBean item) {
        helper.setText(R.id.exper_level, item.getExperienceLevel());
        helper.setText(R.id.exper_name, item.getExperienceName());
        // Status 0 (已报名) and 1 (已确认) share the registered colour, 2 (已参加) uses the attended
        // colour, and 3 hides the text and shows the cancel image. Any other value changes none of
        // these views, so they keep their state from the previous binding.
        int status = item.getStatus();
        LinearLayout linearLayout = helper.getView(R.id.exper_list_item_ln);
        TextView textView = helper.getView(R.id.exper_regist_status);
        ImageView imgCancel = helper.getView(R.id.cancel_img);
        switch (status) {
            case 0:
                // Each non-cancelled case sets the text visible and hides the cancel image,
                // because a recycled row may last have been bound as cancelled.
                textView.setVisibility(View.VISIBLE);
                imgCancel.setVisibility(View.GONE);
                linearLayout.setAlpha(1f);
                textView.setText("已报名");
                textView.setTextColor(mContext.getResources().getColor(R.color.had_registed));
                break;
            case 1:
                textView.setVisibility(View.VISIBLE);
                imgCancel.setVisibility(View.GONE);
                linearLayout.setAlpha(1f);
                textView.setText("已确认");
                textView.setTextColor(mContext.getResources().getColor(R.color.had_registed));
                break;
            case 2:
                textView.setVisibility(View.VISIBLE);
                imgCancel.setVisibility(View.GONE);
                linearLayout.setAlpha(1f);
                textView.setText("已参加");
                textView.setTextColor(mContext.getResources().getColor(R.color.had_attend));
                break;
            case 3:
                // Cancelled rows are dimmed; the other statuses set alpha back to 1.
                linearLayout.setAlpha(0.7f);
                textView.setVisibility(View.GONE);
                imgCancel.setVisibility(View.VISIBLE);
                break;
        }
        helper.setText(R.id.tv_regist_exper_name, item.getUserName());
        helper.setText(R.id.tv_regist_exper_phone, item.getPhone());
        // The invite code and departure date get fixed suffixes: an invite code ABC shows as
        // ABC(邀请码), and the date is followed by -出发.
        helper.setText(R.id.tv_regist_exper_code, item.getInviteCode() + "(邀请码)");
        helper.setText(R.id.tv_regist_date, item.getSetOutDate() + "-出发");
        helper.setText(R.id.tv_regist_exper_card, item.getIdCard());
    }
}
