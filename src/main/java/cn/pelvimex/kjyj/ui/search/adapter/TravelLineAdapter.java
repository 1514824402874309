/*
 * Binds travel line beans to cards holding only a cover image, sized to the screen width minus a
 * margin at roughly 16:9 before the cover loads.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SojournExpBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelLineAdapter extends BaseQuickAdapter<SojournExpBean.ApiDataBean.TravelLinesBean, BaseViewHolder> {

    public TravelLineAdapter(@LayoutRes int layoutResId, @Nullable List<SojournExpBean.ApiDataBean.TravelLinesBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournExpBean.ApiDataBean.TravelLinesBean item) {
        ImageView imageView = helper.getView(R.id.travel_line_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int margin = CommonUtils.dpTopx(mContext, 28);
        // A 28 dp margin converted to pixels is subtracted from the screen width.
        int screenWidth = CommonUtils.getScreenWidth(mContext) - margin;
        // Integer division runs first, e.g. 996 gives 62*9 = 558 pixels high.
        int sereenHeight = screenWidth / 16 * 9;
        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;
        imageView.setLayoutParams(layoutParams);
        String cover = item.getCover();
        // The sixteen_nine placeholder fills the sized view until the cover loads or when loading
        // fails.
        GlideUtils.getInstance().loadImage(mContext,cover,imageView,R.mipmap.sixteen_nine);
    }
}
