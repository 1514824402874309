/*
 * Binds nearby activity items: price, name, and a cover image whose view is sized on each bind to
 * the screen width minus a margin, at a 16:9 ratio.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.NearByActBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelSpecialListAdapter extends BaseQuickAdapter<NearByActBean.ApiDataBean, BaseViewHolder> {



    public TravelSpecialListAdapter(@LayoutRes int layoutResId, @Nullable List<NearByActBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByActBean.ApiDataBean item) {
        // Concatenating with an empty string turns whatever getPrice returns into text. If
        // getPrice returns a null object, the row shows the word null.
        helper.setText( R.id.travel_special_price, item.getPrice()+"");
        helper.setText( R.id.travel_special_tv,item.getName());
        ImageView imageView = helper.getView(R.id.travel_special_img);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int margin = CommonUtils.dpTopx(mContext, 28);
        int screenWidth = CommonUtils.getScreenWidth(mContext) - margin;
        // Integer division truncates first, so a width of 1052 px gives 1052 / 16 = 65, times 9 =
        // 585 px, against 591.75 for the exact ratio.
        int sereenHeight = screenWidth / 16 * 9;

        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;

        imageView.setLayoutParams(layoutParams);
        String cover = item.getCover();
        GlideUtils.getInstance().loadImage(mContext,cover,   imageView,R.mipmap.sixteen_nine);
    }
}
