/*
 * Binds one coin transaction into a history row: description, optional sale date, signed amount
 * with sign-based colour, and a type label with icon. A description containing the refund keyword
 * overrides the numeric type and shows the refund label and icon. Otherwise the type codes 0 to 7
 * choose among eight labels and icons. When the description is null, neither the label nor the
 * icon is set.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.JiaBiDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 红尚币明细
 */

public class KjJiabiDetailAdapter extends BaseQuickAdapter<JiaBiDetail.ApiDataBean.DealListBean, BaseViewHolder> {
    /**
     * Forwards the layout resource and initial list to BaseQuickAdapter.
     */
    public KjJiabiDetailAdapter(@LayoutRes int layoutResId, @Nullable List<JiaBiDetail.ApiDataBean.DealListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiaBiDetail.ApiDataBean.DealListBean item) {
        helper.setText(R.id.consume_score_name, item.getSorts());
        String saleDate = item.getSaleDate();
        // A null date skips the setText, so the time view keeps its current text instead of being
        // given null.
        if (saleDate != null) {
            helper.setText(R.id.consume_score_time, saleDate);
        }
        double money = item.getMoney();
        // Double concatenation means 100 is shown as "100.0" and -8.5 as "-8.5".
        helper.setText(R.id.consume_score_money, money + "");
        // Strictly negative amounts take color_base_project; zero and positive amounts take
        // color_FF6642.
        if (money < 0) {
            helper.setTextColor(R.id.consume_score_money, mContext.getResources().getColor(R.color.color_base_project));
        } else {
            helper.setTextColor(R.id.consume_score_money, mContext.getResources().getColor(R.color.color_FF6642));
        }
        ImageView consume_score_img = helper.getView(R.id.consume_score_img);
        int type = item.getType();
        String sorts = item.getSorts();
        // The type and icon are only set inside this null check, so an item without a description
        // leaves both views untouched.
        if (sorts != null) {
            //退款
            if (sorts.contains("退款")) {
                helper.setText(R.id.consume_score_type, "退款");
                consume_score_img.setImageResource(R.mipmap.icon_history_return_money);
            } else {//类型（0住酒店1换礼品2换旅行3赠送4充值5扣减6合并转入7合并转出）
                // Codes follow the mapping in the comment above; a code outside 0 to 7 leaves the
                // label and icon unchanged.
                switch (type) {
                    case 0:
                        helper.setText(R.id.consume_score_type, "住酒店");
                        consume_score_img.setImageResource(R.mipmap.icon_history_hotel);
                        break;
                    case 1:
                        helper.setText(R.id.consume_score_type, "换礼品");
                        consume_score_img.setImageResource(R.mipmap.icon_history_gift);

                        break;
                    case 2:
                        helper.setText(R.id.consume_score_type, "换旅行");
                        consume_score_img.setImageResource(R.mipmap.icon_history_travel);
                        break;
                    case 3:
                        helper.setText(R.id.consume_score_type, "赠送");
                        consume_score_img.setImageResource(R.mipmap.icon_history_give);

                        break;
                    case 4:
                        helper.setText(R.id.consume_score_type, "充值");
                        consume_score_img.setImageResource(R.mipmap.icon_history_invest);
                        break;
                    case 5:
                        helper.setText(R.id.consume_score_type, "扣减");
                        consume_score_img.setImageResource(R.mipmap.icon_history_koujian);

                        break;
                    case 6:
                        helper.setText(R.id.consume_score_type, "合并转入");
                        consume_score_img.setImageResource(R.mipmap.icon_history_in);
                        break;
                    case 7:
                        helper.setText(R.id.consume_score_type, "合并转出");
                        consume_score_img.setImageResource(R.mipmap.icon_history_out);
                        break;
                }
            }
        }
    }
}
