/*
 * Binds each entry to a row that shows its picture and its name. The picture is loaded with its
 * top corners rounded by 4 dp, and kjdefault_will_start is used as the fallback. BaseQuickAdapter
 * calls convert for each row it shows, and this class keeps no state between calls.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjActMoreBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjActMoreAdapter extends BaseQuickAdapter<KjActMoreBean.ApiDataBean, BaseViewHolder> {
    public KjActMoreAdapter(@LayoutRes int layoutResId, @Nullable List<KjActMoreBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjActMoreBean.ApiDataBean item) {
        ImageView view = helper.getView(R.id.item_start_hotel_img);
        // The 4 dp radius is converted to pixels for this device, and this is recomputed on each
        // bind.
        int px = CommonUtils.dpToPx(mContext, 4);
        // The mipmap argument is the fallback drawable passed to GlideUtils together with the
        // picture URL.
        GlideUtils.getInstance().loadCornerImage(mContext,
                view, item.getPicture(), R.mipmap.kjdefault_will_start, RoundedCornersTransformation.CornerType.TOP, px);
        helper.setText(R.id.item_start_hotel_name, item.getName());

    }
}
