/*
 * Binds the package choices of a sojourn preview and highlights one selected row.
 * checkItemPosition holds the selection: setCheckItem changes it and rebinds every row, and
 * convert compares it with each holder's adapter position. Rows with a coin price map show a VIP
 * badge and price and strike through the normal price. Rows without a map hide the VIP block and
 * show an invisible placeholder in its place.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.SojournPreViewMsg;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SojournMealChooseAdapter extends BaseQuickAdapter<SojournPreViewMsg.ApiDataBean.LifeProductsBean, BaseViewHolder> {
    public SojournMealChooseAdapter(@LayoutRes int layoutResId, @Nullable List<SojournPreViewMsg.ApiDataBean.LifeProductsBean> data) {
        super(layoutResId, data);
    }

    /**
     * It starts at 0, so the first row is highlighted before any call to setCheckItem; -1
     * highlights no row.
     */
    private int checkItemPosition = 0;

    /**
     * notifyDataSetChanged rebinds all rows, so the old selection loses its highlight and the new
     * one gains it; convert compares the value with helper.getAdapterPosition(), so the caller
     * should pass a position on that same scale.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, final SojournPreViewMsg.ApiDataBean.LifeProductsBean item) {
        helper.setText(R.id.tv_combo_name, item.getName());
        TextView orignTv = helper.getView(R.id.tv_combo_price);
        orignTv.setText(""+item.getPrice());
        ImageView imageView = helper.getView(R.id.ic_sojourn_vip_img_type);
        LinearLayout linearLayoutVip = helper.getView(R.id.ln_vip);
        LinearLayout linearLayoutVipZhanwei = helper.getView(R.id.ln_vip_zhanwei);
        SojournPreViewMsg.ApiDataBean.LifeProductsBean.CoinPriceMapBean coinPriceMap = item.getCoinPriceMap();
        // The VIP image and price are only set when a map exists; without one, ln_vip is hidden
        // below, so stale values in it stay out of sight.
        if (coinPriceMap != null) {//显示vip价格
            GlideUtils.getInstance().loadCircleImage(mContext, imageView, coinPriceMap.getShowPicture(), R.mipmap.icon_vip_circle_bg);
            helper.setText(R.id.tv_sojourn_vip_price, "" + coinPriceMap.getVipPrice());
        }
        //选中的状态
        int position = helper.getAdapterPosition();
        if (coinPriceMap != null) {
            // A VIP price exists, so the normal price is struck through; without one the flag is
            // cleared below, since the row may be recycled.
            orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            orignTv.getPaint().setAntiAlias(true);
            linearLayoutVip.setVisibility(View.VISIBLE);
            linearLayoutVipZhanwei.setVisibility(View.GONE);

            // When checkItemPosition is -1 neither style is applied, so each row keeps the
            // background and colours its view last had.
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    helper.setBackgroundRes(R.id.ln_combo_bg, R.drawable.rect_sojourn_combo_select);
                    helper.setTextColor(R.id.tv_combo_name, mContext.getResources().getColor(R.color.color_white));
                    helper.setTextColor(R.id.tv_combo_price, mContext.getResources().getColor(R.color.color_white));
                } else {
                    helper.setTextColor(R.id.tv_combo_name, mContext.getResources().getColor(R.color.color_666666));
                    // Unselected VIP rows grey the struck-through normal price, whereas unselected
                    // rows without VIP show it in black.
                    helper.setTextColor(R.id.tv_combo_price, mContext.getResources().getColor(R.color.color_AAAAAA));
                    helper.setBackgroundRes(R.id.ln_combo_bg, R.drawable.rect_sojourn_combo_normal);
                }
            }
        } else {
            // Only the strike-through bit is cleared and other paint flags are kept, unlike
            // setFlags in the VIP branch, which replaces all of them.
            orignTv.setPaintFlags(orignTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            linearLayoutVip.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the placeholder's space in the layout while ln_vip
            // is gone.
            linearLayoutVipZhanwei.setVisibility(View.INVISIBLE);
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    helper.setBackgroundRes(R.id.ln_combo_bg, R.drawable.rect_sojourn_combo_select);
                    helper.setTextColor(R.id.tv_combo_name, mContext.getResources().getColor(R.color.color_white));
                    helper.setTextColor(R.id.tv_combo_price, mContext.getResources().getColor(R.color.color_white));
                } else {
                    helper.setTextColor(R.id.tv_combo_name, mContext.getResources().getColor(R.color.color_666666));
                    helper.setTextColor(R.id.tv_combo_price, mContext.getResources().getColor(R.color.color_black));
                    helper.setBackgroundRes(R.id.ln_combo_bg, R.drawable.rect_sojourn_combo_normal);
                }
            }
        }
    }
}
