/*
 * Binds the grid cells that KjNewFirstGoodsAdapter fills with the fourth and later products of a
 * category. Each cell shows a picture with rounded top corners, the name, a price label chosen
 * from the category id given at construction, the price, and the struck-through market price. Both
 * prices get a "¥" prefix and the formatDoubleTwo formatting. Clicks are set by the creating
 * adapter, which maps each cell position back to the full product list.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjSpecialityGoodsAdapter extends BaseQuickAdapter<KjNewFirst.ApiDataBean.IntegralProductsBean.ListBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, so every cell in one grid shows the same label: "2" picks
     * the first label text, while any other value or null picks the second.
     */
    private String productTypeId;

    public KjSpecialityGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<KjNewFirst.ApiDataBean.IntegralProductsBean.ListBean> data,String productTypeId) {
        super(layoutResId, data);
        this.productTypeId = productTypeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, KjNewFirst.ApiDataBean.IntegralProductsBean.ListBean item) {
        ImageView view = helper.getView(R.id.special_img);
        // A 4 dp radius in pixels, used for the top corners of the picture.
        int px = CommonUtils.dpToPx(mContext, 4);
        List<String> picture = item.getPicture();

        // Only the first picture is used, with the top corners rounded; an empty list loads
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
        // setFlags replaces the whole flag set with strike-through only, so anti-aliasing is
        // switched on again in the next line.
        origPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
        origPrice.getPaint().setAntiAlias(true);

        helper.setText(R.id.origin_price,"¥"+ DoubleToIntgerUtils.formatDoubleTwo(item.getMarketPrice()));
    }
}
