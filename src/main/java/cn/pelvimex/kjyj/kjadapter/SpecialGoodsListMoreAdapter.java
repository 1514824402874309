/*
 * Binds one special goods card: the first product picture with rounded top corners, the name, the
 * price, and the market price struck through as the original price.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.LjLifeSpecialGoodsListBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SpecialGoodsListMoreAdapter extends BaseQuickAdapter<LjLifeSpecialGoodsListBean.ApiDataBean, BaseViewHolder> {
    public SpecialGoodsListMoreAdapter(@LayoutRes int layoutResId, @Nullable List<LjLifeSpecialGoodsListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LjLifeSpecialGoodsListBean.ApiDataBean item) {
        ImageView imageView = helper.getView(R.id.member_goods_img);
        int px = CommonUtils.dpToPx(mContext, 4);
        // Only the first picture is loaded, so getPicture() must return a list with at least one
        // entry; only the top corners are rounded, with a 4 dp radius and kjdefault_shop_bottom as
        // the placeholder.
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, item.getPicture().get(0), R.mipmap.kjdefault_shop_bottom, RoundedCornersTransformation.CornerType.TOP, px);
        //名称
        helper.setText(R.id.member_goods_name, item.getName());
        //价格
        helper.setText(R.id.member_goods_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
        TextView orignTv = helper.getView(R.id.member_goods_origin_price);
        // setFlags replaces all paint flags with strike-through, and anti-aliasing is then added
        // back; this runs for every row, so every market price is struck through.
        orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orignTv.getPaint().setAntiAlias(true);
        // Both prices go through DoubleToIntgerUtils.formatDoubleTwo and get the "¥" prefix.
        helper.setText(R.id.member_goods_origin_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getMarketPrice()));
    }
}
