/*
 * Renders a horizontal row of flash-sale time slots, one per FitFlashSaleList. Each slot shows its
 * start month and day, and either its start time as HH:mm or a started label. The slot whose
 * adapter position equals checkItemPosition gets the selected colours and bottom marker, and every
 * other slot gets the normal colours. Callers move the highlight through setCheckItem, which
 * rebinds all rows.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.FitFlashSaleList;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LimitBuyHorTimeAdapter extends BaseQuickAdapter<FitFlashSaleList, BaseViewHolder> {

    /**
     * Adapter position of the highlighted slot. It starts at 0, so the first slot is selected. A
     * value of -1 skips the colouring block in convert, so rows keep whatever colours their views
     * already had.
     */
    private int checkItemPosition = 0;

    public LimitBuyHorTimeAdapter(@LayoutRes int layoutResId, @Nullable List<FitFlashSaleList> data) {
        super(layoutResId, data);
    }

    /**
     * Every row is rebound, not only the new one, so the previously selected slot also gets its
     * normal colours back.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, FitFlashSaleList item) {

        String startDateStr= item.getStartDate();
        // Start dates must match "yyyy-MM-dd HH:mm:ss". The parsed Date is read through a Calendar
        // in the default time zone.
        Date startDate= TimeFormatUtils.strToDate(startDateStr,"yyyy-MM-dd HH:mm:ss");
        Calendar startcalendar=Calendar.getInstance();
        startcalendar.setTime(startDate);
        // Calendar.MONTH counts from 0, so 1 is added. A MONTH value of 10 is shown as 11月.
        int startMonth=startcalendar.get(Calendar.MONTH)+1;
        int startDay=startcalendar.get(Calendar.DAY_OF_MONTH);
        int startHour=startcalendar.get(Calendar.HOUR_OF_DAY);
        int startMinute=startcalendar.get(Calendar.MINUTE);


        helper.setText(R.id.limit_buy_date,startMonth+"月"+startDay+"日");
        int statusYesOrNot=item.getStatus();
        // Status 1 replaces the start time with "已开抢". Any other status shows the time.
        if (statusYesOrNot==1) {
            helper.setText(R.id.limit_buy_time, "已开抢");

        } else {
            // These four branches zero-pad hour and minute to two digits. Hour 9 and minute 5 give
            // "09:05", hour 9 and minute 30 give "09:30", hour 14 and minute 5 give "14:05", and
            // hour 14 and minute 30 give "14:30".
            if (startHour < 10 && startMinute < 10) {
                helper.setText(R.id.limit_buy_time, "0" + startHour + ":" + "0" +
                        startMinute);
            } else if (startHour < 10 && startMinute >= 10) {
                helper.setText(R.id.limit_buy_time, "0" + startHour + ":" +
                        startMinute);
            } else if (startHour >= 10 && startMinute < 10) {
                helper.setText(R.id.limit_buy_time, startHour + ":" + "0" +
                        startMinute);

            } else if (startHour >= 10 && startMinute >= 10) {
                helper.setText(R.id.limit_buy_time, startHour + ":" + startMinute);

            }
        }
        String endDateStr= item.getEndDate();
        Date endDate= TimeFormatUtils.strToDate(endDateStr,"yyyy-MM-dd HH:mm:ss");
        Calendar endcalendar=Calendar.getInstance();
        endcalendar.setTime(endDate);
        int endMonth=endcalendar.get(Calendar.MONTH)+1;
        int endDay=endcalendar.get(Calendar.DAY_OF_MONTH);
        int endHour=endcalendar.get(Calendar.HOUR_OF_DAY);
        int endMinute=endcalendar.get(Calendar.MINUTE);

        if (checkItemPosition != -1) {
            // The holder's current adapter position is compared here, not a position captured when
            // the holder was created, so recycled holders are coloured correctly.
            if (checkItemPosition == helper.getAdapterPosition()) {
                helper.setVisible(R.id.bottom_img, true);
                helper.setBackgroundColor(R.id.rt_limit_buy, mContext.getResources().getColor(R.color.color_time_bg_select));
                helper.setTextColor(R.id.limit_buy_date, mContext.getResources().getColor(R.color.color_white));
                helper.setTextColor(R.id.limit_buy_time, mContext.getResources().getColor(R.color.color_white));
            } else {
                helper.setVisible(R.id.bottom_img, false);
                helper.setBackgroundColor(R.id.rt_limit_buy, mContext.getResources().getColor(R.color.color_time_bg_normal));
                helper.setTextColor(R.id.limit_buy_date, mContext.getResources().getColor(R.color.color_time_text_normal));
                helper.setTextColor(R.id.limit_buy_time, mContext.getResources().getColor(R.color.color_time_text_normal));
            }
        }

    }
}
