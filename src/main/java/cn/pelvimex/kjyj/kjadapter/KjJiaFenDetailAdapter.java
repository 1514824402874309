/*
 * Binds one coin transaction record into a detail row. It shows the description, the sale date and
 * the raw amount. A negative amount gets one colour and zero or positive gets another. The type
 * codes 0 to 3 choose a type label and a matching icon.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.JiafenDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 红尚币明细
 */

public class KjJiaFenDetailAdapter extends BaseQuickAdapter<JiafenDetailBean.ApiDataBean.DealListBean, BaseViewHolder> {
    /**
     * Forwards the layout resource and initial list to BaseQuickAdapter.
     */
    public KjJiaFenDetailAdapter(@LayoutRes int layoutResId, @Nullable List<JiafenDetailBean.ApiDataBean.DealListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiafenDetailBean.ApiDataBean.DealListBean item) {
        helper.setText(R.id.consume_score_name, item.getSorts());
        helper.setText(R.id.consume_score_time, item.getSaleDate());
        double money = item.getMoney();
        // The amount is printed with Java's double formatting, so -50 appears as "-50.0" and 30 as
        // "30.0".
        helper.setText(R.id.consume_score_money, money + "");
        // Only a strictly negative amount takes color_base_project; an amount of exactly 0 is
        // coloured like income.
        if (money<0){
            helper.setTextColor(R.id.consume_score_money,mContext.getResources().getColor(R.color.color_base_project));
        }else {
            helper.setTextColor(R.id.consume_score_money,mContext.getResources().getColor(R.color.color_FF6642));
        }
        ImageView consume_score_img = helper.getView(R.id.consume_score_img);
        int type = item.getType();
        // A type outside 0 to 3 matches no case, leaving the type text and icon as the view
        // already held them.
        switch (type) {
            case 0:
                helper.setText(R.id.consume_score_type, "住酒店");
                consume_score_img.setImageResource(R.mipmap.mingxi_hotel);
                break;
            case 1:
                helper.setText(R.id.consume_score_type, "换礼品");
                consume_score_img.setImageResource(R.mipmap.mingxi_gift);

                break;
            case 2:
                helper.setText(R.id.consume_score_type, "换旅行");
                consume_score_img.setImageResource(R.mipmap.mingxi_travel);
                break;
            case 3:
                helper.setText(R.id.consume_score_type, "其他项");
                consume_score_img.setImageResource(R.mipmap.mingxi_other);
                break;
        }
    }
}
