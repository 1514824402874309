/*
 * Binds flash-sale products on the shop's front page into rows. Each row has a rounded image, the
 * sale price, a struck-through original price and a stock progress bar. A status value fixed at
 * construction picks the mode. Status 0 hides the sale-count area and turns the button into a
 * remind or reminded toggle based on the item's flag. Any other status shows the sale count with
 * the buy-now background.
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
import cn.pelvimex.kjyj.kjbeans.KjShopFirst;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LimitedBuyAdapter extends BaseQuickAdapter<KjShopFirst.ApiDataBean.FlashSaleBean.IntegralProductsBean,BaseViewHolder> {
    /**
     * Only the constructor assigns this, so every row of one adapter takes the same branch in
     * convert.
     */
    private int status;
    public LimitedBuyAdapter(@LayoutRes int layoutResId, @Nullable List<KjShopFirst.ApiDataBean.FlashSaleBean.IntegralProductsBean> data,int status) {
        super(layoutResId, data);
        this.status=status;
    }

    @Override
    protected void convert(BaseViewHolder helper, KjShopFirst.ApiDataBean.FlashSaleBean.IntegralProductsBean item) {
        ImageView imageView=helper.getView(R.id.limited_goods_img);
        int px= CommonUtils.dpToPx(mContext,4);
        // The picture list must not be empty, because its first entry is used as the product
        // image.
        GlideUtils.getInstance().loadCornerImage(mContext,imageView,item.getPicture().get(0),R.mipmap.kjdefault_shop_limit_buy, RoundedCornersTransformation.CornerType.ALL,px);
        helper.setText(R.id.limited_goods_price,"¥"+DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
        //限时购中也是展示原价
        TextView orignTv=helper.getView(R.id.limited_goods_orgin_price);
        // setFlags clears every other paint flag, so anti-aliasing must be restored after the
        // strike-through is applied.
        orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orignTv.getPaint().setAntiAlias(true);
        helper.setText(R.id.limited_goods_orgin_price,"¥"+DoubleToIntgerUtils.formatDoubleTwo(item.getOriginalPrice()));
        int stock=item.getStock();
        helper.setText(R.id.limited_goods_sale_num,"仅剩"+stock+"件");
        //进度条
        int total=(item.getSales()+item.getStock());
        ProgressBar progressBar=helper.getView(R.id.pro);
        // With zero total, the division in deciMal would give NaN, which BigDecimal rejects, so
        // the bar is set straight to 0.
        if (total>0){
            double v = deciMal(stock, total);
            progressBar.setProgress((int) (v*100));
        }else{
            progressBar.setProgress(0);
        }
        RelativeLayout rtNum = helper.getView(R.id.rt_sale_num);
        // Status 0 is the not-yet-started mode. The sale-count area is hidden and the button
        // becomes a reminder toggle.
        if (status==0){
            rtNum.setVisibility(View.GONE);
            boolean remindUser = item.isRemindUser();
            if (remindUser){
                //已提醒
                helper.setBackgroundRes(R.id.goods_buy_right_now,R.drawable.shop_limit_buy_had_hint);
                helper.setTextColor(R.id.goods_buy_right_now,mContext.getResources().getColor(R.color.color_white));
                 helper.setText(R.id.goods_buy_right_now,"已提醒");
            }else{
                //提醒我
                helper.setBackgroundRes(R.id.goods_buy_right_now,R.drawable.shop_limit_buy_hint_stork);
                helper.setTextColor(R.id.goods_buy_right_now,mContext.getResources().getColor(R.color.red_buy_right_now));
                helper.setText(R.id.goods_buy_right_now,"提醒我");
            }
        }else{
            // Only the background is changed here. The button's text and colour stay as the layout
            // defines them, and this is consistent because this adapter's rows never run the
            // reminder branch.
            rtNum.setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.goods_buy_right_now,R.drawable.rect_buy_right_now);
        }

    }
    /**
     * The float quotient is rounded half-up to two decimals. For example, 1 over 3 gives 0.33 and
     * then a progress of 33.
     */
    private double deciMal(int top, int below){
        BigDecimal bigDecimal=new BigDecimal((float)top/below);
        double result=bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        return result;
    }
}
