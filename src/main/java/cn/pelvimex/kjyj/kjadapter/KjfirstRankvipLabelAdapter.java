/*
 * Binds each member-rank first-page entrance label by loading its picture, with default_icon180 as
 * the placeholder, and setting its name. It does the same as KjNewfirstLabelAdapter but takes
 * FirstRankVipBean entries instead of KjNewFirst ones. Taps are left to listeners that the
 * adapter's owner sets on it.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KjfirstRankvipLabelAdapter extends BaseQuickAdapter<FirstRankVipBean.ApiDataBean.MallIndexEntranceBean.EntranceListBean, BaseViewHolder> {
    public KjfirstRankvipLabelAdapter(@LayoutRes int layoutResId, @Nullable List<FirstRankVipBean.ApiDataBean.MallIndexEntranceBean.EntranceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstRankVipBean.ApiDataBean.MallIndexEntranceBean.EntranceListBean item) {
        ImageView labelImg = helper.getView(R.id.label_img);
        GlideUtils.getInstance().loadImage(mContext,item.getPicture(),labelImg,R.mipmap.default_icon180);
        helper.setText(R.id.label_name,item.getName());
    }
}
