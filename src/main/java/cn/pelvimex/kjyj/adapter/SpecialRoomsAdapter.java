/*
 * Binds special-offer room cards with the picture over a wide placeholder and the resource name.
 * It also shows the counter price struck through and the preferential price. Both prices pass
 * through CommonUtils.To2Decimal and are shown as a per-night amount.
 */
package cn.pelvimex.kjyj.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SpecialRoomsBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecialRoomsAdapter extends BaseQuickAdapter<SpecialRoomsBean, BaseViewHolder> {
    public SpecialRoomsAdapter(@LayoutRes int layoutResId, @Nullable List<SpecialRoomsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialRoomsBean specialRoomsBean) {
        ImageView special_offer_img = helper.getView(R.id.special_offer_img);
        GlideUtils.getInstance().loadImage(mContext,specialRoomsBean.getPicture(),special_offer_img,R.mipmap.default_icon960_600);
        TextView special_offer_name = helper.getView(R.id.special_offer_name);
        special_offer_name.setText(specialRoomsBean.getHresourceName());
        TextView origin_price = helper.getView(R.id.origin_price);
        // Each price is passed through To2Decimal before the yen sign and the per-night suffix are
        // added.
        origin_price.setText("¥ "+ CommonUtils.To2Decimal(specialRoomsBean.getCounterPrice())+"/晚");
        // This looks up R.id.origin_price again, so it is the same view as origin_price and the
        // strike-through lands on the counter price.
        TextView origin_price_strick = helper.getView(R.id.origin_price);
        // setFlags replaces all existing paint flags with strike-through only.
        origin_price_strick.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView special_price = helper.getView(R.id.special_price);
        special_price.setText("¥ "+ CommonUtils.To2Decimal(specialRoomsBean.getPreferentialPrice())+"/晚");

    }
}
