/*
 * Binds one content item from a life detail page into a horizontal card. It loads the picture with
 * all corners rounded at a density-scaled 5 dp radius, sets the name, and shows the like count.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjLifeDetailBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 百科详情 水平布局
 */

public class KjLifeDetailHorAdapter extends BaseQuickAdapter<KjLifeDetailBean.ApiDataBean.ContentListBean, BaseViewHolder> {
    /**
     * Forwards the layout resource and initial list to BaseQuickAdapter.
     */
    public KjLifeDetailHorAdapter(@LayoutRes int layoutResId, @Nullable List<KjLifeDetailBean.ApiDataBean.ContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjLifeDetailBean.ApiDataBean.ContentListBean item) {
        ImageView kjlife_img = helper.getView(R.id.kjlife_img);
        //设置图片圆角角度
        int roundPx = CommonUtils.dpToPx(mContext, 5);
        GlideUtils.getInstance().loadCornerImage(mContext, kjlife_img, item.getPicture()
                , R.mipmap.kjdefault_firstpage_life, RoundedCornersTransformation.CornerType.ALL,roundPx);
        helper.setText(R.id.kjlife_name, item.getName());
        // The like count is turned into text by concatenation, because an int passed alone to
        // setText would be taken as a string resource id.
        helper.setText(R.id.tv_dianzan_num,item.getLikeNum()+"");
    }
}
