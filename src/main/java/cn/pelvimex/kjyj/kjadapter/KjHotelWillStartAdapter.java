/*
 * Binds one system project entry from the first-page data into a grid or list cell. It loads the
 * picture with only the top corners rounded, at a density-scaled 4 dp radius and with a default
 * mipmap, then sets the name.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjHotelFirstBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 品牌高星酒店
 */

public class KjHotelWillStartAdapter extends BaseQuickAdapter<KjHotelFirstBean.ApiDataBean.SystemProjectsBean, BaseViewHolder> {
    /**
     * Forwards the layout resource and initial list to BaseQuickAdapter.
     */
    public KjHotelWillStartAdapter(@LayoutRes int layoutResId, @Nullable List<KjHotelFirstBean.ApiDataBean.SystemProjectsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjHotelFirstBean.ApiDataBean.SystemProjectsBean item) {
        ImageView kjlife_img = helper.getView(R.id.item_start_hotel_img);
        //设置图片圆角角度
        int roundPx = CommonUtils.dpToPx(mContext, 4);
        // CornerType.TOP rounds only the upper corners, so the image's bottom edge can meet the
        // name text below it flush.
        GlideUtils.getInstance().loadCornerImage(mContext, kjlife_img, item.getPicture(),
                R.mipmap.kjdefault_will_start, RoundedCornersTransformation.CornerType.TOP, roundPx);
        helper.setText(R.id.item_start_hotel_name, item.getName());
    }
}
