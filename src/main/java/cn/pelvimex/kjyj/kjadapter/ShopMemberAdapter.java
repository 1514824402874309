/*
 * Binds one product of an integral-shop category inside the nested grid built by
 * ShopTypeGoodsAdapter. Each cell shows the first picture with rounded top corners, the name, a
 * price with a label chosen by the category id, a struck-through market price, and up to three tag
 * markers.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjShopFirst;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShopMemberAdapter extends BaseQuickAdapter<KjShopFirst.ApiDataBean.IntegralProductListBean.ListBean, BaseViewHolder> {
    /**
     * Category id of the parent row. It stays fixed for the adapter's lifetime and is compared
     * against "2" on every bind to pick the price style.
     */
    private String productId;

    public ShopMemberAdapter(@LayoutRes int layoutResId, @Nullable List<KjShopFirst.ApiDataBean.IntegralProductListBean.ListBean> data, String productId) {
        super(layoutResId, data);
        this.productId = productId;
    }

    @Override
    protected void convert(BaseViewHolder helper, KjShopFirst.ApiDataBean.IntegralProductListBean.ListBean item) {

        ImageView imageView = helper.getView(R.id.member_goods_img);
        int px = CommonUtils.dpToPx(mContext, 4);
        // Only the first entry of the picture list is loaded, so the list needs at least one
        // element.
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, item.getPicture().get(0),
                R.mipmap.kjdefault_shop_bottom, RoundedCornersTransformation.CornerType.TOP, px);
        helper.setText(R.id.member_goods_name, item.getName());

        ImageView memberLogoImg = helper.getView(R.id.member_log_img);
        // Category "2" shows the price with no currency sign and the "加分特价: " label. Any other id,
        // including null, prefixes "¥" and uses "促销价: ". The logo stays hidden in both branches.
        if ("2".equals(productId)) {
            memberLogoImg.setVisibility(View.GONE);
            helper.setText(R.id.member_goods_price, DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
            helper.setText(R.id.discount_tv, "加分特价: ");
        } else {
            memberLogoImg.setVisibility(View.GONE);
            helper.setText(R.id.member_goods_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
            helper.setText(R.id.discount_tv, "促销价: ");
        }


        TextView orignTv = helper.getView(R.id.member_goods_origin_price);
        // setFlags replaces the paint's whole flag set, which clears anti-aliasing, so the next
        // line turns it back on after the text is struck through.
        orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orignTv.getPaint().setAntiAlias(true);
        // Both the price and the market price pass through DoubleToIntgerUtils.formatDoubleTwo
        // before display.
        helper.setText(R.id.member_goods_origin_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getMarketPrice()));


        List<String> tag = item.getTag();
        // One to three tags show that many markers and hide the rest. A null list, an empty one,
        // or four or more tags hide all three markers; unlike the travel adapter, no container
        // view is touched.
        if (tag != null) {
            int size = tag.size();
            switch (size) {
                case 1:
                    helper.setVisible(R.id.goods_marker_one, true);
                    helper.setText(R.id.goods_marker_one, tag.get(0));
                    helper.setVisible(R.id.goods_marker_two, false);
                    helper.setVisible(R.id.goods_marker_thr, false);
                    break;
                case 2:
                    helper.setVisible(R.id.goods_marker_one, true);
                    helper.setText(R.id.goods_marker_one, tag.get(0));
                    helper.setVisible(R.id.goods_marker_two, true);
                    helper.setText(R.id.goods_marker_two, tag.get(1));
                    helper.setVisible(R.id.goods_marker_thr, false);
                    break;
                case 3:
                    helper.setVisible(R.id.goods_marker_one, true);
                    helper.setText(R.id.goods_marker_one, tag.get(0));
                    helper.setVisible(R.id.goods_marker_two, true);
                    helper.setText(R.id.goods_marker_two, tag.get(1));
                    helper.setVisible(R.id.goods_marker_thr, true);
                    helper.setText(R.id.goods_marker_thr, tag.get(2));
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
