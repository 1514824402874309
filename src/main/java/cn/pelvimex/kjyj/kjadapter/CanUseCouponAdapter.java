/*
 * Binds each discounted goods item to a recycled list row: the first picture goes into an image
 * rounded at the top, name and prices come from the item, and up to three tag labels are shown.
 * The productId given to the constructor is kept for the adapter's life and decides, for every
 * row, whether the price is labelled as a member price with a logo or as a promotion price with a
 * currency sign.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.CanUseCouponGoods;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CanUseCouponAdapter extends BaseQuickAdapter<CanUseCouponGoods.ApiDataBean, BaseViewHolder> {

    /**
     * Only compared against "2" in convert; any other value, null included, selects the
     * promotion-price layout.
     */
    private String prodictId;

    public CanUseCouponAdapter(@LayoutRes int layoutResId, @Nullable List<CanUseCouponGoods.ApiDataBean> data, String productId) {
        super(layoutResId, data);
        prodictId = productId;
    }

    protected void convert(BaseViewHolder helper, CanUseCouponGoods.ApiDataBean item) {
        ImageView mImageView = (ImageView) helper.getView(R.id.member_goods_img);
        // A radius of 4 dp is converted to pixels for the device density, and the load below
        // rounds only the top corners.
        int mCornerPixel = CommonUtils.dpToPx(mContext, 4);
        List<String> pictures = item.getPicture();
        // A null or empty picture list skips the image load, so no request is made for that row.
        if (pictures != null) {
            if (pictures.size() > 0) {
                GlideUtils.getInstance()
                        .loadCornerImage(mContext, mImageView, pictures.get(0), R.mipmap.kjdefault_shop_bottom, RoundedCornersTransformation.CornerType.TOP, mCornerPixel);
            }
        }
        helper.setText(R.id.member_goods_name, item.getName());
        ImageView mImageViewLogo = (ImageView) helper.getView(R.id.member_log_img);
        // 根据productId来显示会员价或促销价
        if ("2".equals(prodictId)) {
            mImageViewLogo.setVisibility(View.VISIBLE);
            helper.setText(R.id.member_goods_price, DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
            helper.setText(R.id.discount_tv, "会员价: ");
        } else {
            mImageViewLogo.setVisibility(View.GONE);
            helper.setText(R.id.member_goods_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
            helper.setText(R.id.discount_tv, "促销价: ");
        }
        //添加原有价格的删除线
        TextView originPrice = (TextView) helper.getView(R.id.member_goods_origin_price);
        // setFlags replaces every paint flag at once, so anti-aliasing has to be switched back on
        // after the strike-through is set.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originPrice.getPaint().setAntiAlias(true);//抗锯齿
        helper.setText(R.id.member_goods_origin_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getMarketPrice()));

        List<String> tags = item.getTag();
        if (tags != null) {
            int size = tags.size();
            // The tag slots are filled in list order; a size of 0 or above 3 falls to the default
            // case and hides all three, so four tags show none.
            switch (size) {
                case 1:
                    helper.setVisible(R.id.goods_marker_one, true);
                    helper.setText(R.id.goods_marker_one, tags.get(0));
                    helper.setVisible(R.id.goods_marker_two, false);
                    helper.setVisible(R.id.goods_marker_thr, false);
                    break;
                case 2:
                    helper.setVisible(R.id.goods_marker_one, true);
                    helper.setText(R.id.goods_marker_one, tags.get(0));
                    helper.setVisible(R.id.goods_marker_two, true);
                    helper.setText(R.id.goods_marker_two, tags.get(1));
                    helper.setVisible(R.id.goods_marker_thr, false);
                    break;
                case 3:
                    helper.setVisible(R.id.goods_marker_one, true);
                    helper.setText(R.id.goods_marker_one, tags.get(0));
                    helper.setVisible(R.id.goods_marker_two, true);
                    helper.setText(R.id.goods_marker_two, tags.get(1));
                    helper.setVisible(R.id.goods_marker_thr, true);
                    helper.setText(R.id.goods_marker_thr, tags.get(2));
                    break;
                default:
                    helper.setVisible(R.id.goods_marker_one, false);
                    helper.setVisible(R.id.goods_marker_two, false);
                    helper.setVisible(R.id.goods_marker_thr, false);
                    break;
            }
        } else {
            helper.setVisible(R.id.goods_marker_one, false);
            helper.setVisible(R.id.goods_marker_two, false);
            helper.setVisible(R.id.goods_marker_thr, false);
        }
    }

}
