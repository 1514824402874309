/*
 * Binds one points record per row: its comment, its creation time with the last three characters
 * cut off, and the amount with a sign chosen by deal type.
 */
package cn.pelvimex.kjyj.ui.profile.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.InterDetailBean;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InterDetailAdapter extends BaseQuickAdapter<InterDetailBean.ApiDataBean, BaseViewHolder> {

    public InterDetailAdapter(@LayoutRes int layoutResId, @Nullable List<InterDetailBean.ApiDataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InterDetailBean.ApiDataBean item) {
        helper.setText(R.id.award_name, item.getComment());
        String startTime = item.getCreateDate();
        // The time is trimmed only when it is non-null and longer than two characters, so
        // "10:20:30" becomes "10:20". Otherwise time_year is not set for this row.
        boolean right = ((startTime != null ? true : false) && (startTime.length() > 2 ? true : false));
        if (right) {
            // drop the trailing seconds part
            String duration = startTime.substring(0, startTime.length() - 3);
            helper.setText(R.id.time_year, "" + duration);
        }
        int dealType = item.getDealType();
        double price = item.getPrice();
        String s = DoubleToIntgerUtils.doubleTransIntger(price);
        // Deal type 0 shows the amount with a minus sign, and every other value shows a plus sign.
        // The amount text comes from doubleTransIntger.
        if (dealType == 0) {
            helper.setText(R.id.reduce_number, "-" + s);
        } else {
            helper.setText(R.id.reduce_number, "+" + s);
        }


    }
}
