/*
 * Binds an entertainment entry of the posthouse index: a cover image with all corners rounded, and
 * the entry's name.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.PosthouseIndexBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class StationReserveAdapter  extends BaseQuickAdapter<PosthouseIndexBean.ApiDataBean.EntertainmentsBean, BaseViewHolder> {
      public StationReserveAdapter(@LayoutRes int layoutResId, @Nullable List<PosthouseIndexBean.ApiDataBean.EntertainmentsBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PosthouseIndexBean.ApiDataBean.EntertainmentsBean item) {
       // 6 dp is converted to pixels for the screen density and gives a larger corner radius than
       // the 4 dp the other card adapters use; wealth_xiangmu is passed as the placeholder
       // resource.
       int px = CommonUtils.dpToPx(mContext, 6);
        ImageView imageViewStation = helper.getView(R.id.item_station_img);
        GlideUtils.getInstance().loadCornerImage(mContext, imageViewStation, item.getCover(),R.mipmap.wealth_xiangmu, RoundedCornersTransformation.CornerType.ALL, px);
        helper.setText(R.id.item_station_tv,item.getName());
    }
}
