/*
 * Fills one row of a nearby-activity list from a PosthouseIndexBean activity. The row shows a
 * rounded-top cover, the departure place, day count, name, a join and departure-date summary, up
 * to three tags, and the price. It uses the same view ids as MoreTravelListAdapter, but it shows
 * the journey-time badge and circle and adds the tag row.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.PosthouseIndexBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PosthouseWithTravelAdapter extends BaseQuickAdapter<PosthouseIndexBean.ApiDataBean.ActivitiesBean, BaseViewHolder> {
    public PosthouseWithTravelAdapter(@LayoutRes int layoutResId, @Nullable List<PosthouseIndexBean.ApiDataBean.ActivitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosthouseIndexBean.ApiDataBean.ActivitiesBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.act_img);
        int px = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, item.getCover(), R.mipmap.kjdefault_near_travel, RoundedCornersTransformation.CornerType.TOP, px);

        helper.setText(R.id.traffic_type, item.getDepartPlace() + "出发");

        //是否显示 时间
        helper.setVisible(R.id.rt_journ, true);
        helper.setVisible(R.id.right_circle, true);
        //左侧描述数据
        helper.setText(R.id.act_day_num, item.getDays() + "");

        helper.setText(R.id.act_introduce, item.getName().trim());

        int travelNum = item.getJoinNum();
        int departureDate = item.getDepartureDateNum();
        // Builds the summary from two counts; for example, 12 joins and 3 departure dates give
        // "12人已去过 |3 个出发日可选".
        helper.setText(R.id.tv_act_msg_show, travelNum + "人已去过 |" + departureDate + " 个出发日可选");

        //后台 tags
        List<String> tags = item.getTags();
        LinearLayout lin_ActTags = helper.getView(R.id.travel_act_tags_ln);
        // Tags are shown only for lists of one to three entries. A null list, an empty one, or one
        // with four or more hides the whole tag row; for example, four tags fall to the default
        // branch and the row becomes GONE.
        if (tags != null) {
            int size = tags.size();
            switch (size) {
                case 1:
                    // Each shown case first makes the row visible again, since a recycled row may
                    // have been hidden by an earlier item with no tags. It then shows the first
                    // markers up to the tag count and hides the rest.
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
                default:
                    lin_ActTags.setVisibility(View.GONE);
                    break;
            }

        } else {
            lin_ActTags.setVisibility(View.GONE);
        }
        // The price is prefixed with the yuan sign as it comes, with no rounding here.
        helper.setText(R.id.jiafen_tv, "¥" + item.getPrice());
    }
}
