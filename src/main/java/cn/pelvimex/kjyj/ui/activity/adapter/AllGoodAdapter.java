/*
 * Binds a list of travel like entries to rows, showing each entry's account photo as a circular
 * image in the row's image view.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllGoodAdapter extends BaseQuickAdapter<TopicTravelListAllBean.ApiDataBean.TravelLikeListBean,BaseViewHolder> {
    public AllGoodAdapter(@LayoutRes int layoutResId, @Nullable List<TopicTravelListAllBean.ApiDataBean.TravelLikeListBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds. Only the image view is filled, and the
     * empty_head mipmap is passed to GlideUtils along with the photo URL.
     */
    @Override
    protected void convert(BaseViewHolder helper, TopicTravelListAllBean.ApiDataBean.TravelLikeListBean item) {
        ImageView imageView=helper.getView(R.id.travel_like_list_item_im);
        GlideUtils.getInstance().loadCircleImage(mContext,imageView,item.getAccountPhoto(),R.mipmap.empty_head);
    }
}
