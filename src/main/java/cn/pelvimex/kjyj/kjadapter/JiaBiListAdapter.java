/*
 * Binds each goods entry to one list row for a BaseQuickAdapter, which calls convert once for each
 * row it shows and passes that row's item. convert loads a picture into the row's image with its
 * top corners rounded, writes the name, and writes the price after formatting it. The class holds
 * no state of its own beyond what the base adapter keeps, such as mContext.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.JiaBiGoodsList;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class JiaBiListAdapter extends BaseQuickAdapter<JiaBiGoodsList.ApiDataBean, BaseViewHolder> {
    public JiaBiListAdapter(@LayoutRes int layoutResId, @Nullable List<JiaBiGoodsList.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiaBiGoodsList.ApiDataBean item) {
        ImageView imageView = helper.getView(R.id.member_goods_img);
        // The 4 dp corner radius is converted to pixels for the current screen density, and this
        // is done again on every bind.
        int px = CommonUtils.dpToPx(mContext, 4);
        List<String> picture = item.getPicture();
        // With no pictures the default image is shown; only the first picture is ever used.
        if (picture != null && picture.size() > 0) {
            GlideUtils.getInstance().loadCornerImage(mContext, imageView, picture.get(0),
                    R.mipmap.kjdefault_shop_bottom, RoundedCornersTransformation.CornerType.TOP, px);
        } else {
            imageView.setImageResource(R.mipmap.kjdefault_shop_bottom);
        }

        helper.setText(R.id.jiabi_invest_name, item.getName());
        // The price goes through DoubleToIntgerUtils.formatDoubleTwo rather than plain string
        // concatenation, so the text shown comes from that helper's rules.
        helper.setText(R.id.invest_discount_price, DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
    }
}
