/*
 * Binds recommended activities to rows built from the given layout, filling each row with a cover
 * image, name, price and date taken from the item.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.ActFirstBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommandAdapter extends BaseQuickAdapter<ActFirstBean.RecommendationActivitiesBean,BaseViewHolder> {
    public CommandAdapter(@LayoutRes int layoutResId, @Nullable List<ActFirstBean.RecommendationActivitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActFirstBean.RecommendationActivitiesBean item) {
        ImageView commandImg = (ImageView) helper.getView(R.id.act_command_img);
        // GlideUtils.loadImage takes the URL before the view, while loadCircleImage in the other
        // adapters takes the view first.
        GlideUtils.getInstance().loadImage(mContext, item.getCover(), commandImg, R.mipmap.default_icon960_600);
        helper.setText(R.id.act_command_name_tv,item.getName());
        // The price is prefixed with a yuan sign and a space by string concatenation, so a price
        // of 120 shows as "¥ 120".
        helper.setText(R.id.act_command_price,"¥ "+item.getPrice());
        helper.setText(R.id.act_command_date_tv,item.getDate());
    }
}
