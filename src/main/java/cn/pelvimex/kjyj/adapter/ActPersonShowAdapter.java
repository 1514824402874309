/*
 * Binds each PersonMsg row in a BaseQuickAdapter list. It shows the adult-or-child label, the
 * count with an "x" in front, the price formatted by formatDoubleTwo, and an icon picked from the
 * payment-way code.
 */
package cn.pelvimex.kjyj.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.PersonMsg;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActPersonShowAdapter extends BaseQuickAdapter<PersonMsg,BaseViewHolder>{

    public ActPersonShowAdapter(@LayoutRes int layoutResId, @Nullable List<PersonMsg> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonMsg item) {
        helper.setText(R.id.adult_or_child, item.getAdultOrChild());// 成人或儿童
        helper.setText(R.id.person_num, "x"+item.getPersonNum());
        helper.setText(R.id.money_tv_show, DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));

        int payAway = item.getPayAway();
        ImageView imgView = (ImageView) helper.getView(R.id.jiafen_or_money_img);
        // Codes 0 and 1 use the same icon, so a free row looks like a cash row. A code outside 0
        // to 3 matches no case, and no image is set here.
        switch (payAway) {//0免费（不支付），1现金，2嘉分，3嘉币
            case 0:
                imgView.setImageResource(R.mipmap.jifen_bule_rmb);
                break;
            case 1:
                imgView.setImageResource(R.mipmap.jifen_bule_rmb);
                break;
            case 2:
                imgView.setImageResource(R.mipmap.jifen_bule);
                break;
            case 3:
                imgView.setImageResource(R.mipmap.jiabi_pay_type_10);
                break;
        }
    }
}
