/*
 * Binds the special goods of a life detail page into cards. Each card shows the first product
 * picture with rounded top corners, the sale price, the market price struck through and the
 * product name. Both prices are formatted by DoubleToIntgerUtils.formatDoubleTwo and get a ¥
 * prefix. The base adapter calls convert for each bound position.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjLifeDetailBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LjLifeSpecialGoodsListAdapter extends BaseQuickAdapter<KjLifeDetailBean.ApiDataBean.IntegralProductBean.ListBean, BaseViewHolder> {

    public LjLifeSpecialGoodsListAdapter(@LayoutRes int layoutResId, @Nullable List<KjLifeDetailBean.ApiDataBean.IntegralProductBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjLifeDetailBean.ApiDataBean.IntegralProductBean.ListBean item) {
        ImageView view= (ImageView) helper.getView(R.id.special_img);
        int px= CommonUtils.dpToPx(mContext,4);
        // Only the first picture is used, so every item needs a non-empty picture list. Only the
        // top corners are rounded.
        GlideUtils.getInstance().loadCornerImage(mContext,view,item.getPicture().get(0),R.mipmap.kjdefault_firstpage_speciality, RoundedCornersTransformation.CornerType.TOP,px);
        helper.setText(R.id.discount_price,"¥"+DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
        TextView orignTv=helper.getView(R.id.origin_price);
        // Setting the flags wipes anti-aliasing, which is why it is switched back on right after
        // the strike-through.
        orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orignTv.getPaint().setAntiAlias(true);
        // The struck-through figure here is the market price, not an original price field.
        helper.setText(R.id.origin_price,"¥"+DoubleToIntgerUtils.formatDoubleTwo(item.getMarketPrice()));
        helper.setText(R.id.special_name,item.getName());
    }
}
