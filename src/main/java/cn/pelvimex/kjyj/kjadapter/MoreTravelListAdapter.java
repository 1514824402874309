/*
 * Fills one row of a travel-activity list from a NearByActBean.ApiDataBean for BaseQuickAdapter,
 * which inflates the given layout and calls convert for each visible position. The cover loads
 * with rounded top corners. The journey-time badge and circle are hidden, and the start and end
 * dates are each split into a month label and a day label. PosthouseWithTravelAdapter uses the
 * same layout view ids but shows those two views instead.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.NearByActBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//都用活动的javabean 展示比较有规律
public class MoreTravelListAdapter extends BaseQuickAdapter<NearByActBean.ApiDataBean, BaseViewHolder> {
    public MoreTravelListAdapter(@LayoutRes int layoutResId, @Nullable List<NearByActBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByActBean.ApiDataBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.act_img);
        int px = CommonUtils.dpToPx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, item.getCover(), R.mipmap.kjdefault_near_travel, RoundedCornersTransformation.CornerType.TOP, px);
        //是否显示 时间
       helper.setVisible(R.id.rt_journ,false);
       helper.setVisible(R.id.right_circle,false);

        helper.setText(R.id.act_day_num, item.getDays() + "");
        helper.setText(R.id.act_introduce, item.getName().trim());

        // Dates are expected as year-month-day text. A string that fails to parse leaves its Date
        // null, and the matching month and day labels are then blank rather than showing today's
        // date from Calendar.getInstance().
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = item.getStartDate();
        String endDate = item.getEndDate();
        Date startDate1 = null;
        try {
            startDate1 = sdf.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startcalendar = Calendar.getInstance();
        if (startDate1 != null) {
            startcalendar.setTime(startDate1);
        }
        Date endDate1 = null;
        try {
            endDate1 = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endcalendar = Calendar.getInstance();
        if (endDate1 != null) {
            endcalendar.setTime(endDate1);
        }
        // Calendar.MONTH is zero-based and the expression adds left to right, so a March date
        // gives 2 + 1 = 3 before concatenation and shows "3月". The day of month is shown as is.
        helper.setText(R.id.start_month, startDate1 == null ? "" : startcalendar.get(Calendar.MONTH) + 1 + "月");
        helper.setText(R.id.start_day, startDate1 == null ? "" : startcalendar.get(Calendar.DAY_OF_MONTH) + "");
        helper.setText(R.id.end_month, endDate1 == null ? "" : endcalendar.get(Calendar.MONTH) + 1 + "月");
        helper.setText(R.id.end_day, endDate1 == null ? "" : endcalendar.get(Calendar.DAY_OF_MONTH) + "");


        helper.setText(R.id.jiafen_tv, "¥" + item.getPrice());
    }
}
