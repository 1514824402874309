/*
 * Binds each life-list entry to one row of the list. convert loads the entry's picture with only
 * its top corners rounded, using a placeholder image while loading, and then fills the name and
 * content text views. The base quick adapter calls convert once for each bound position and passes
 * a holder inflated from the layout id given to the constructor.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.LjLifeListBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LifeContentListAdapter extends BaseQuickAdapter<LjLifeListBean.ApiDataBean,BaseViewHolder> {

    public LifeContentListAdapter(@LayoutRes int layoutResId, @Nullable List<LjLifeListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LjLifeListBean.ApiDataBean item) {
        // The layout must contain lj_life_img, lj_life_name and collect_hotel_desc, because each
        // is looked up by id on every bind.
        ImageView imageView=helper.getView(R.id.lj_life_img);
        // The corner radius is 4 converted by dpToPx with the adapter's context, so it scales with
        // screen density.
        int px= CommonUtils.dpToPx(mContext,4);
        GlideUtils.getInstance().loadCornerImage(mContext,imageView,item.getPicture(),R.mipmap.kjdefault_firstpage_speciality, RoundedCornersTransformation.CornerType.TOP,px);
        helper.setText(R.id.lj_life_name,item.getName());
        helper.setText(R.id.collect_hotel_desc,item.getContent());
    }
}
