/*
 * Binds one life-section entry from the first page into a card. It loads the cover with all
 * corners rounded at a density-scaled 4 dp radius and a default image, and sets the name. It hides
 * the like-count area on every bind, because this list never shows likes.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjFirstPage;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 生活， 图标， 标题
 */

public class KjLifeAdapter extends BaseQuickAdapter<KjFirstPage.ApiDataBean.LifeListBean, BaseViewHolder> {

    /**
     * Forwards the layout resource and initial list to BaseQuickAdapter.
     */
    public KjLifeAdapter(@LayoutRes int layoutResId, @Nullable List<KjFirstPage.ApiDataBean.LifeListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, KjFirstPage.ApiDataBean.LifeListBean item) {

        ImageView kjlife_img = helper.getView(R.id.kjlife_img);
        //设置图片圆角角度
        int roundPx = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext, kjlife_img, item.getCover(),
                R.mipmap.kjdefault_firstpage_life, RoundedCornersTransformation.CornerType.ALL, roundPx);
        helper.setText(R.id.kjlife_name, item.getName());
        // setVisible(false) hides the like area on every bind, so a row reused from any layout
        // state never shows likes here.
        helper.setVisible(R.id.dianzan_ln, false);
    }
}
