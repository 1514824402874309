/*
 * Binds special-price room cards. Each card shows the room picture over a wide placeholder, the
 * hotel name, and the preferential price per night, then the counter price per night drawn struck
 * through. BaseQuickAdapter receives the layout and list from the caller and calls convert for
 * each item shown.
 */
package cn.pelvimex.kjyj.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SearchIndexNewBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SerachFgmtSpecialRmAdapter extends BaseQuickAdapter<SearchIndexNewBean.SpecialPriceRoomBean, BaseViewHolder> {


    public SerachFgmtSpecialRmAdapter(@LayoutRes int layoutResId, @Nullable List<SearchIndexNewBean.SpecialPriceRoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchIndexNewBean.SpecialPriceRoomBean specialPriceRoomBean) {

        ImageView imageViewSpImg = helper.getView(R.id.special_offer_img);
        GlideUtils.getInstance().loadImage(mContext, specialPriceRoomBean.getPicture(), imageViewSpImg, R.mipmap.default_icon960_600);
        TextView special_offer_name = helper.getView(R.id.special_offer_name);
        special_offer_name.setText(specialPriceRoomBean.getHotelName());
        TextView special_price_tv = helper.getView(R.id.special_price_item);
        // The price fields are read directly and joined as they are, so the text shows their plain
        // string form with the yen sign and the per-night suffix.
        special_price_tv.setText("¥ " + specialPriceRoomBean.preferentialPrice+"/晚");
        TextView origin_price_tv = helper.getView(R.id.origin_price_item);
        // Paint.setFlags replaces every paint flag with strike-through only, rather than adding it
        // to the flags already set.
        origin_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        origin_price_tv.setText("¥ " + specialPriceRoomBean.counterPrice+"/晚");


    }
}
