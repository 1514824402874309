/*
 * Binds topic travel entries to rows, showing each entry's name and cover image.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.ThreeTopicTravelBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThreeTopicTravelAdapter extends BaseQuickAdapter<ThreeTopicTravelBean,BaseViewHolder> {
    public ThreeTopicTravelAdapter(@LayoutRes int layoutResId, @Nullable List<ThreeTopicTravelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeTopicTravelBean item) {
        // A null item skips all binding, so the row keeps whatever text and image its views
        // already hold.
        if (item!=null) {
            helper.setText(R.id.three_topic_travel_tv, item.getName());
            ImageView imageView = helper.getView(R.id.three_topic_travel_im);
          // The cover goes through GlideUtils.loadImage, which takes the URL before the view, with
          // default_icon960_600 as the last argument.
          GlideUtils.getInstance().loadImage(mContext,item.getCover(),imageView,R.mipmap.default_icon960_600);
        }
    }
}
