/*
 * Binds activity list items. Each row gets the cover with rounded top corners, the departure
 * place, the day count, the trimmed name, the join and date counts, and the price. The journey and
 * right-circle views are shown on every row. The tag strip is shown only when there are exactly
 * one, two or three tags. Any other count, including zero or more than three, hides the whole
 * strip, and so does a null list.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActListBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjActWithSearchAdapter extends BaseQuickAdapter<ActListBean.ApiDataBean, BaseViewHolder> {
    public KjActWithSearchAdapter(@LayoutRes int layoutResId, @Nullable List<ActListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActListBean.ApiDataBean item) {
        ImageView imageView = helper.getView(R.id.act_img);
        int px = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext,
                imageView, item.getCover(), R.mipmap.kjdefault_near_travel, RoundedCornersTransformation.CornerType.TOP, px);
        helper.setText(R.id.traffic_type, item.getDepartPlace() + "出发");
        helper.setVisible(R.id.rt_journ, true);
        helper.setVisible(R.id.right_circle, true);
        // The "" prefix makes the int a String, so setText treats it as text rather than as a
        // string resource id.
        helper.setText(R.id.act_day_num, "" + item.getDays());
        //活动介绍
        helper.setText(R.id.act_introduce, item.getName().trim());
        int joinNum = item.getJoinNum();
        int departureDateNum = item.getDepartureDateNum();
        // For example, joinNum 40 and departureDateNum 6 give "40人已去过 |6 个出发日可选".
        helper.setText(R.id.tv_act_msg_show, joinNum + "人已去过 |" + departureDateNum + " 个出发日可选");
        //标签设置
        List<String> tags = item.getTags();
        LinearLayout lin_ActTags = helper.getView(R.id.travel_act_tags_ln);
        // A null list is handled in the else branch at the end, which hides the strip just as the
        // default case does.
        if (tags != null) {
            int size = tags.size();
            // For example, ["a","b"] shows markers one and two and hides marker three. Four tags
            // fall into the default case and hide the strip, so no tag is shown, not even the
            // first three.
            switch (size) {
                case 1:
                    // Each case sets the visibility of every marker it uses or hides, so a
                    // recycled row is fully overwritten. The strip itself is set back to VISIBLE
                    // because the default case may have hidden it in an earlier bind.
                    lin_ActTags.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.travel_marker_one, true);
                    helper.setText(R.id.travel_marker_one, tags.get(0));
                    helper.setVisible(R.id.travel_marker_two, false);
                    helper.setVisible(R.id.travel_marker_thr, false);
                    break;
                case 2:
                    lin_ActTags.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.travel_marker_one, true);
                    helper.setText(R.id.travel_marker_one, tags.get(0));
                    helper.setVisible(R.id.travel_marker_two, true);
                    helper.setText(R.id.travel_marker_two, tags.get(1));
                    helper.setVisible(R.id.travel_marker_thr, false);
                    break;
                case 3:
                    lin_ActTags.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.travel_marker_one, true);
                    helper.setText(R.id.travel_marker_one, tags.get(0));
                    helper.setVisible(R.id.travel_marker_two, true);
                    helper.setText(R.id.travel_marker_two, tags.get(1));
                    helper.setVisible(R.id.travel_marker_thr, true);
                    helper.setText(R.id.travel_marker_thr, tags.get(2));
                    break;
                // The default case also covers a size of 0, so an empty list hides the strip the
                // same way null does.
                default:
                    lin_ActTags.setVisibility(View.GONE);
            }
        } else {
            lin_ActTags.setVisibility(View.GONE);
        }
        //加分
        helper.setText(R.id.jiafen_tv, "¥" + item.getPrice());
    }
}
