/*
 * Shows bookable dates with their remaining places and highlights one selected row. The owner
 * calls setCheckItem with a position, which stores it and rebinds every row so convert can restyle
 * both the old and the new selection.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.ExperRegistDefaultDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p> 预约日期adapter
 */

public class ExperDateAdapter extends BaseQuickAdapter<ExperRegistDefaultDataBean.ApiDataBean.DateListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first date is highlighted before any choice is made; -1 skips restyling
     * entirely, and rows keep whatever style they last had.
     */
    private int checkItemPosition = 0;

    public ExperDateAdapter(@LayoutRes int layoutResId, @Nullable List<ExperRegistDefaultDataBean.ApiDataBean.DateListBean> data) {

        super(layoutResId, data);
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperRegistDefaultDataBean.ApiDataBean.DateListBean item) {
        helper.setText(R.id.exper_date, item.getDate());
        // The remaining amount is shown as 仅剩N名; for example, amount 3 gives 仅剩3名.
        helper.setText(R.id.exper_stock, "仅剩"+item.getAmount()+"名");
        if(checkItemPosition!=-1){
            if(checkItemPosition == helper.getAdapterPosition()){
                helper.setBackgroundRes(R.id.exper_rt,R.drawable.rect_exper_regist_date_select);
                helper.setTextColor(R.id.exper_date,mContext.getResources().getColor(R.color.color_exper_select));
                helper.setTextColor(R.id.exper_stock,mContext.getResources().getColor(R.color.color_exper_select));
            }else{
                helper.setBackgroundRes(R.id.exper_rt,R.drawable.rect_exper_regist_date);
                helper.setTextColor(R.id.exper_date,mContext.getResources().getColor(R.color.color_AAAAAA));
                helper.setTextColor(R.id.exper_stock,mContext.getResources().getColor(R.color.color_AAAAAA));

            }
        }
    }
}
