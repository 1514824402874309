/*
 * Binds each first-page entrance label by loading its picture, with default_icon180 as the
 * placeholder, and setting its name. No click handling is set here; any taps are left to listeners
 * that the adapter's owner registers on it.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KjNewfirstLabelAdapter extends BaseQuickAdapter<KjNewFirst.ApiDataBean.MallIndexEntranceBean.EntranceListBean, BaseViewHolder> {
    public KjNewfirstLabelAdapter(@LayoutRes int layoutResId, @Nullable List<KjNewFirst.ApiDataBean.MallIndexEntranceBean.EntranceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjNewFirst.ApiDataBean.MallIndexEntranceBean.EntranceListBean item) {
        ImageView labelImg = helper.getView(R.id.label_img);
        // The placeholder is shown while the picture loads, or instead of it if the load fails.
        GlideUtils.getInstance().loadImage(mContext,item.getPicture(),labelImg,R.mipmap.default_icon180);
        helper.setText(R.id.label_name,item.getName());
    }
}
