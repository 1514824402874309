/*
 * Binds a product cell from the member-rank first-page data. Each cell shows a picture with
 * rounded top corners, the name, a price label chosen from the category id given at construction,
 * the price with a "¥" prefix, and the market price with a "¥" prefix, struck through. The binding
 * is step for step the same as KjSpecialityGoodsAdapter's, but it takes FirstRankVipBean ListBeanX
 * items. Clicks are not set here and are left to the adapter's owner.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//会员等级
public class KjSpecialityGoodsRankvipAdapter extends BaseQuickAdapter<FirstRankVipBean.ApiDataBean.IntegralProductsBean.ListBeanX, BaseViewHolder> {
    /**
     * One value for the whole adapter: "2" gives every cell the first label text, and any other
     * value, including null, gives the second.
     */
    private String productTypeId;

    public KjSpecialityGoodsRankvipAdapter(@LayoutRes int layoutResId, @Nullable List<FirstRankVipBean.ApiDataBean.IntegralProductsBean.ListBeanX> data, String productTypeId) {
        super(layoutResId, data);
        this.productTypeId = productTypeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstRankVipBean.ApiDataBean.IntegralProductsBean.ListBeanX item) {
        ImageView view = helper.getView(R.id.special_img);
        // A 4 dp radius converted to pixels, applied to the picture's top corners.
        int px = CommonUtils.dpToPx(mContext, 4);
        List<String> picture = item.getPicture();
        // Only the first picture loads, top corners rounded; a null or empty list loads
        // nothing.
        if (picture!=null && !picture.isEmpty()){
            GlideUtils.getInstance().loadCornerImage(mContext,view,picture.get(0),R.mipmap.kjdefault_firstpage_speciality, RoundedCornersTransformation.CornerType.TOP,px);
        }
        helper.setText(R.id.special_name,item.getName());
        if ("2".equals(productTypeId)){
            helper.setText(R.id.can_change_to_member,"加分特价: ");
        }else {
            helper.setText(R.id.can_change_to_member,"促销价: ");
        }
        helper.setText(R.id.discount_price,"¥"+DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
        TextView origPrice = helper.getView(R.id.origin_price);
        // setFlags replaces every paint flag with strike-through, which is why anti-aliasing has
        // to be turned back on right after.
        origPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
        origPrice.getPaint().setAntiAlias(true);

        helper.setText(R.id.origin_price,"¥"+ DoubleToIntgerUtils.formatDoubleTwo(item.getMarketPrice()));
    }
}
