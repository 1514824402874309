/*
 * Binds one life encyclopedia entry into a list row. It loads the cover with all corners rounded
 * at a density-scaled 5 dp radius and the first-page life default image, then sets the name and
 * the content text as the description.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjMoreLifeList;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 生活百科
 */

public class KjLifeMoreListAdapter extends BaseQuickAdapter<KjMoreLifeList.ApiDataBean, BaseViewHolder> {
    /**
     * Forwards the layout resource and initial list to BaseQuickAdapter.
     */
    public KjLifeMoreListAdapter(@LayoutRes int layoutResId, @Nullable List<KjMoreLifeList.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjMoreLifeList.ApiDataBean item) {
        ImageView kjlife_img = helper.getView(R.id.kjlife_img);
        //设置图片圆角角度
        int roundPx = CommonUtils.dpToPx(mContext, 5);
        // This reads the cover field, like the first-page life adapter, while the detail adapter
        // reads the picture field.
        GlideUtils.getInstance().loadCornerImage(mContext, kjlife_img, item.getCover(),
                R.mipmap.kjdefault_firstpage_life, RoundedCornersTransformation.CornerType.ALL, roundPx);
        helper.setText(R.id.kjlife_name, item.getName());
        // The full content string goes into the describe view; any shortening depends on that
        // view's layout attributes.
        helper.setText(R.id.kjlife_describe,item.getContent());
    }
}
