/*
 * Binds the products of one flash-sale detail page. Each row shows an image, a name, the sale
 * price and a struck-through original price, plus a bar for the share of units still in stock. The
 * isCanBuy flag, fixed at construction, chooses for every row between the buy panel and the
 * not-started panel. The not-started panel shows the stock limit and a reminder button whose look
 * follows the item's remind flag. Taps on the two buttons are registered as child clicks on the
 * holder, so the listener attached to this adapter handles them.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.FlashSaleBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LimitDetailGoodsListAdapter extends BaseQuickAdapter<FlashSaleBean.ApiDataBean.IntegralProductsBean, BaseViewHolder> {
    /**
     * This is set once in the constructor, so all rows show the same panel until a new adapter is
     * built.
     */
    boolean isCanBuy;

    public LimitDetailGoodsListAdapter(@LayoutRes int layoutResId, @Nullable List<FlashSaleBean.ApiDataBean.IntegralProductsBean> data, boolean isCanBuy) {
        super(layoutResId, data);
        this.isCanBuy = isCanBuy;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashSaleBean.ApiDataBean.IntegralProductsBean item) {
        ImageView imageView = helper.getView(R.id.limited_buy_img);
        int px = CommonUtils.dpToPx(mContext, 4);
        // The picture list must hold at least one entry, because only the first is loaded.
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, item.getPicture().get(0), R.mipmap.kjdefault_life_detail_travel, RoundedCornersTransformation.CornerType.ALL, px);
        helper.setText(R.id.limited_buy_describe, item.getName());
        helper.setText(R.id.limited_buy_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
        //限时购中也是展示原价
        TextView orignTv = helper.getView(R.id.limited_buy_original_price);
        // setFlags replaces all paint flags with strike-through, which drops anti-aliasing, so
        // anti-aliasing is turned back on in the next line.
        orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orignTv.getPaint().setAntiAlias(true);
        helper.setText(R.id.limited_buy_original_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getOriginalPrice()));
        int stock = item.getStock();
        helper.setText(R.id.limited_goods_sale_num, "仅剩" + stock + "件");
        ProgressBar progressBar = helper.getView(R.id.detail_pro);
        // The bar shows remaining stock over sales plus stock. With 30 left and 70 sold, deciMal
        // gives 0.30 and the progress becomes 30.
        int total = (item.getSales() + item.getStock());
        // This guard avoids the 0/0 case. There the float division gives NaN, and new
        // BigDecimal(NaN) would throw.
        if (total > 0) {
            double v = deciMal(stock, total);
            progressBar.setProgress((int) (v * 100));
        } else {
            progressBar.setProgress(0);
        }
        helper.addOnClickListener(R.id.ln_not_start_buy);
        helper.addOnClickListener(R.id.limited_buy_btn);
        RelativeLayout StartRt = helper.getView(R.id.rt_start_buy);
        RelativeLayout notStartRt = helper.getView(R.id.rt_not_start_buy);
        if (isCanBuy) {
            //抢购状态的显示
            StartRt.setVisibility(View.VISIBLE);
            notStartRt.setVisibility(View.GONE);
        } else {
            //提醒状态的显示
            StartRt.setVisibility(View.GONE);
            notStartRt.setVisibility(View.VISIBLE);
            helper.setText(R.id.not_start_sale_num, "限量"+item.getStock()+"件");
            boolean remindUser = item.isRemindUser();
            // The remind flag sets the button background, icon and label together, so a recycled
            // row never mixes the two states.
            if (remindUser) {
                //已提醒
                helper.setBackgroundRes(R.id.ln_not_start_buy, R.drawable.shop_limit_buy_had_hint);
                helper.setImageResource(R.id.img_not_start_setting_hint, R.mipmap.limit_buy_hint_on);
                helper.setText(R.id.tv_not_start_setting_hint, "已提醒");
            } else {
                //提醒我
                helper.setBackgroundRes(R.id.ln_not_start_buy, R.drawable.shop_limit_buy_no_hint);
                helper.setImageResource(R.id.img_not_start_setting_hint, R.mipmap.limit_buy_hint_off);
                helper.setText(R.id.tv_not_start_setting_hint, "提醒我");
            }
        }

    }

    /**
     * The ratio is computed in float, widened to an exact BigDecimal and then rounded half-up to
     * two places. For 1 over 8 the exact 0.125 becomes 0.13, and for 2 over 3 it becomes 0.67.
     */
    private double deciMal(int top, int below) {
        BigDecimal bigDecimal = new BigDecimal((float) top / below);
        double result = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        return result;
    }
}
