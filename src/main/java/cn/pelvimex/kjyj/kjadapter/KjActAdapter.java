/*
 * Binds activity entries to list rows. Each row gets a cover image with rounded top corners, the
 * day count, the name, the departure place, the price, and a line with the join count and the
 * number of departure dates. The journey and right-circle views are hidden on every row. A count
 * num, given at construction, is compared with the row's layout position to hide the bottom
 * divider on the last row.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjLifeDetailBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjActAdapter extends BaseQuickAdapter<KjLifeDetailBean.ApiDataBean.ActivitiesBean, BaseViewHolder> {
    /**
     * num is only set in the constructor. The divider check compares positions against this value,
     * not against the current size of the data list.
     */
    private int num;
    public KjActAdapter(@LayoutRes int layoutResId, @Nullable List<KjLifeDetailBean.ApiDataBean.ActivitiesBean> data,int num) {
        super(layoutResId, data);
        this.num = num;
    }

    @Override
    protected void convert(BaseViewHolder helper, KjLifeDetailBean.ApiDataBean.ActivitiesBean item) {
        ImageView imageView = helper.getView(R.id.act_img);
        int px = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext,
                imageView, item.getCover(), R.mipmap.kjdefault_life_detail_travel, RoundedCornersTransformation.CornerType.TOP, px);
        // Concatenating with "" turns the int day count into a String, so the CharSequence form of
        // setText is used rather than the form that takes a string resource id.
        helper.setText(R.id.act_day_num, "" + item.getDays());
        helper.setText(R.id.act_introduce, item.getName());
        helper.setText(R.id.traffic_type, item.getDepartPlace() + "出发");

        helper.setVisible(R.id.rt_journ, false);
        helper.setVisible(R.id.right_circle, false);
        helper.setText(R.id.jiafen_tv, "¥" + item.getPrice());
        int joinNum = item.getJoinNum();
        int departureDateNum = item.getDepartureDateNum();
        // For example, joinNum 12 and departureDateNum 3 give "12人已去过 |3 个出发日可选".
        helper.setText(R.id.tv_act_msg_show, joinNum + "人已去过 |" + departureDateNum + " 个出发日可选");

        int layoutPosition = helper.getLayoutPosition();
        // Positions start at zero, so with num 5 the row at position 4 hides line2 and rows 0 to 3
        // show it.
        if (layoutPosition + 1 == num) {
            helper.setVisible(R.id.line2, false);
        } else {
            helper.setVisible(R.id.line2, true);
        }
    }
}
