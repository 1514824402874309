/*
 * Shows one joined selected-travel entry per row: a cover image with a default placeholder, the
 * name, and two validity dates.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.JoinedMoreTravelBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description：精选游记已参加的数据展示
 **/

public class TopicTravelSelectMoreActivityAdapter extends
        BaseQuickAdapter<JoinedMoreTravelBean, BaseViewHolder> {

    public TopicTravelSelectMoreActivityAdapter(@LayoutRes int layoutResId, @Nullable List<JoinedMoreTravelBean> data) {
        super(layoutResId, data);
    }

    /**
     * Joined and refund validity dates are shown as given, in two separate text views, without
     * formatting.
     */
    @Override
    protected void convert(BaseViewHolder helper, JoinedMoreTravelBean item) {
        ImageView imageView = helper.getView(R.id.join_more_travel_im);
        GlideUtils.getInstance().loadImage(mContext, item.getCover(), imageView, R.mipmap.default_icon450_450);
        helper.setText(R.id.join_more_travel_content, item.getName());
        helper.setText(R.id.join_more_travel_content_time, item.getJoinValidDate());
        helper.setText(R.id.join_more_travel_content_time1, item.getRefundValidDate());

    }
}
