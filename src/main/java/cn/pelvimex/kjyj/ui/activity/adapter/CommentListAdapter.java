/*
 * Declares a BaseQuickAdapter for travel comment entries, whose row layout and list are fixed by
 * the caller through the constructor.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean,BaseViewHolder> {
    /**
     * Passes the layout resource and the possibly null list straight to BaseQuickAdapter, which
     * builds one row per list entry.
     */
    public CommentListAdapter(@LayoutRes int layoutResId, @Nullable List<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicTravelListAllBean.ApiDataBean.TravelCommentListBean item) {

    }
}
