/*
 * Binds one activity-type tile per ActivityTypeListBean from FirstRankVipBeanTest. It loads only
 * the type picture, rounded on the top corners, with the first-page default image as placeholder.
 * No text or click handling is set here.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.FirstRankVipBeanTest;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FirstTravelRankvipHorAdapter extends BaseQuickAdapter<FirstRankVipBeanTest.ApiDataBean.ActivityTypeListBean, BaseViewHolder> {
    public FirstTravelRankvipHorAdapter(@LayoutRes int layoutResId, @Nullable List<FirstRankVipBeanTest.ApiDataBean.ActivityTypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstRankVipBeanTest.ApiDataBean.ActivityTypeListBean item) {
        // Converted to pixels for the device density before it is passed to Glide as the radius
        // for the top corners.
        int px = CommonUtils.dpToPx(mContext, 4); //圆角
        ImageView imageView = helper.getView(R.id.img_travel);
        GlideUtils.getInstance().loadCornerImage(mContext,imageView,item.getTypePicture(),R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.TOP,px);
    }
}
