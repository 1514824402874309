/*
 * Binds each line item to a row: the cover image view is resized to the screen width minus a fixed
 * margin at a 16:10 ratio, then the cover URL is loaded into it through GlideUtils.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.LineBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelLineListAdapter extends BaseQuickAdapter<LineBean.ApiDataBean, BaseViewHolder> {



    public TravelLineListAdapter(@LayoutRes int layoutResId, @Nullable List<LineBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineBean.ApiDataBean item) {
        ImageView imageView = helper.getView(R.id.travel_line_img);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int margin = CommonUtils.dpTopx(mContext, 28);
        int screenWidth = CommonUtils.getScreenWidth(mContext) - margin;
        // Dividing before multiplying truncates, so a width of 1052 px gives 1052 / 16 = 65, times
        // 10 = 650, not 657. The size is recomputed on every bind.
        int sereenHeight = screenWidth / 16 * 10;

        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;

        imageView.setLayoutParams(layoutParams);
        String cover = item.getCover();
        GlideUtils.getInstance().loadImage(mContext, cover, imageView,R.mipmap.sixteen_nine);
    }
}
