/*
 * Renders a calendar as one RecyclerView list that mixes month header rows with day cells, and
 * picks the row kind from each item's class. Binding a day cell formats its year, zero-based month
 * and day into a yyyy-MM-dd key and compares that key with maxTime through isDate2Bigger. Only
 * days on or before maxTime become clickable, and a click forwards the position to whichever of
 * the two listeners are set. The same key reads the remaining stock from the static map
 * SojournWaitTripActivity.mDateMap. The item's state then picks colors, backgrounds and the hint,
 * and an end-date cell posts its date and position on RxBusNew.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitTripActivity;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarSojournAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = CalendarSojournAdapter.class.getSimpleName();
    /**
     * View type codes returned by getItemViewType and also stored as each inflated root view's
     * tag; any value other than DAY_VT is built as a month row.
     */
    private static final int DAY_VT = 1003;
    private static final int MONTH_VT = 1005;
    /*存放数据的集合*/
    private List<HotelSojournDateBean> items;

    /*上下文*/
    private Context mContext;

    /**
     * The two listeners are independent: a click on an enabled day calls each one that is
     * non-null, in this order, with the same position.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnSingleItemClickListener mOnSingleItemClickListener;
    /*最晚可选日期*/
    private String maxTime;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param items   items 集合
     */
    public CalendarSojournAdapter(Context context, List<HotelSojournDateBean> items, String maxTime) {
        this.items = items;
        this.mContext = context;
        this.maxTime = maxTime;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == DAY_VT) {

            // Inflating with a null parent means the layout_* attributes on the layout's root are
            // not applied, so the RecyclerView's layout manager supplies default layout params for
            // the cell.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sojourn_day, null);
            view.setTag(DAY_VT);
            holder = new DayViewHolder(view);

        } else {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sojourn_month, null);
            view.setTag(MONTH_VT);
            holder = new MonthViewHolder(view);

        }

        return holder;

    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Resources resources = mContext.getResources();

        if (holder instanceof DayViewHolder) {

            // The cast holds because getItemViewType gives DAY_VT, and so a DayViewHolder, only to
            // HotelDaySojournBean items.
            final HotelDaySojournBean item = (HotelDaySojournBean) items.get(position);

            if (item != null) {
                // A day of 0 or less marks a filler cell with no date; it goes to the else branch
                // below, which blanks it and removes any click listener left from a recycled
                // holder.
                if (item != null && item.getDay() > 0) {

                    ((DayViewHolder) holder).day.setText(item.getDay() + "");

                    String dates = null;
                    // Month is zero-based, so month < 9 means a displayed month of 1 to 9 that
                    // needs a leading zero; for example, month 8 and day 5 give "-09-05" after the
                    // year, and month 10 and day 12 give "-11-12".
                    if (item.getMonth() < 9 && item.getDay() < 10) {
                        dates = item.getYear() + "-0" + (item.getMonth() + 1) + "-0" + item.getDay();
                    }
                    if (item.getMonth() < 9 && item.getDay() >= 10) {
                        dates = item.getYear() + "-0" + (item.getMonth() + 1) + "-" + item.getDay();
                    }
                    if (item.getMonth() >= 9 && item.getDay() < 10) {
                        dates = item.getYear() + "-" + (item.getMonth() + 1) + "-0" + item.getDay();
                    }
                    if (item.getMonth() >= 9 && item.getDay() >= 10) {
                        dates = item.getYear() + "-" + (item.getMonth() + 1) + "-" + item.getDay();
                    }

                    // True when this day is on or before maxTime. Days after it are forced to
                    // STATE_NORMAL, stripped of text, backgrounds, hint and listener, and shown as
                    // blank cells.
                    boolean date2Bigger = isDate2Bigger(dates, maxTime);
                    if (!date2Bigger) {
                        item.setState(DateBeanSojournHelper.STATE_NORMAL);
                        holder.itemView.setOnClickListener(null);

                        ((DayViewHolder) holder).day.setText("");
                        ((DayViewHolder) holder).price.setText("");
                        ((DayViewHolder) holder).day.setBackgroundDrawable(null);
                        ((DayViewHolder) holder).price.setBackgroundDrawable(null);
                        ((DayViewHolder) holder).dayContainer.setBackgroundDrawable(null);
                        ((DayViewHolder) holder).hint.setVisibility(View.GONE);
                        ((DayViewHolder) holder).day.setBackType(0);
                        ((DayViewHolder) holder).price.setBackType(0);
                    } else {

                        // Only days on or before maxTime get a click listener; the captured
                        // position is the one at bind time. Other days have their listener
                        // cleared, so a recycled holder keeps no earlier listener.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(position);
                                }
                                if (mOnSingleItemClickListener != null) {
                                    mOnSingleItemClickListener.onSingleItemClick(position);
                                }
                            }

                        });
                    }
                    ((DayViewHolder) holder).day.setBackgroundDrawable(null);
                    ((DayViewHolder) holder).price.setBackgroundDrawable(null);
                    ((DayViewHolder) holder).day.setTextColor(resources.getColor(R.color.color_555555));
                    ((DayViewHolder) holder).price.setTextColor(resources.getColor(R.color.color_AAAAAA));

                    //显示当天的剩余房量
                    if (item.getMonth() < 9 && item.getDay() < 10) {
                        // Same key format as dates above; a day with no entry in the shared map
                        // gets no stock text or sold-out styling from this block.
                        if (SojournWaitTripActivity.mDateMap.get(item.getYear() + "-0" + (item.getMonth() + 1) + "-0" + item.getDay()) != null) {

                            SojournWaitTripActivity.mDateMap.get(item.getYear() + "-0" + (item.getMonth() + 1) + "-0" + item.getDay()).isStatus();
                            SojournWaitTripActivity.mDateMap.get(item.getYear() + "-0" + (item.getMonth() + 1) + "-0" + item.getDay()).getPrice();
                            int stock = SojournWaitTripActivity.mDateMap.get(item.getYear() + "-0" + (item.getMonth() + 1) + "-0" + item.getDay()).getStock();//判断是否有余量
                            // A positive stock shows a fixed prefix followed by the count; zero or
                            // less shows the prefix with 0 and paints both the day number and the
                            // price in color_manfang, with the day number in fake bold.
                            if (stock > 0) {
                                ((DayViewHolder) holder).price.setText("\u4f59" + stock);

                            } else {
                                ((DayViewHolder) holder).day.setTextColor(mContext.getResources().getColor(R.color.color_manfang));
                                TextPaint paint = ((DayViewHolder) holder).day.getPaint();
                                paint.setFakeBoldText(true);
                                paint.setColor(mContext.getResources().getColor(R.color.color_manfang));
                                ((DayViewHolder) holder).price.setText("\u4f590");
                                ((DayViewHolder) holder).price.setTextColor(mContext.getResources().getColor(R.color.color_manfang));
                            }

                        }
                    }
                    // This and the two blocks below repeat the lookup for the other three
                    // zero-padding combinations of month and day; exactly one of the four
                    // conditions matches any item.
                    if (item.getMonth() < 9 && item.getDay() >= 10) {
                        if (SojournWaitTripActivity.mDateMap.get(item.getYear() + "-0" + (item.getMonth() + 1) + "-" + item.getDay()) != null) {

                            SojournWaitTripActivity.mDateMap.get(item.getYear() + "-0" + (item.getMonth() + 1) + "-" + item.getDay()).getPrice();
                            SojournWaitTripActivity.mDateMap.get(item.getYear() + "-0" + (item.getMonth() + 1) + "-" + item.getDay()).isStatus();
                            int stock = SojournWaitTripActivity.mDateMap.get(item.getYear() + "-0" + (item.getMonth() + 1) + "-" + item.getDay()).getStock();//判断是否有余量
                            if (stock > 0) {
                                ((DayViewHolder) holder).price.setText("\u4f59" + stock);

                            } else {
                                ((DayViewHolder) holder).day.setTextColor(mContext.getResources().getColor(R.color.color_manfang));
                                TextPaint paint = ((DayViewHolder) holder).day.getPaint();
                                paint.setFakeBoldText(true);
                                paint.setColor(mContext.getResources().getColor(R.color.color_manfang));
                                ((DayViewHolder) holder).price.setText("\u4f590");
                                ((DayViewHolder) holder).price.setTextColor(mContext.getResources().getColor(R.color.color_manfang));
                            }

                        }

                    }
                    if (item.getMonth() >= 9 && item.getDay() < 10) {
                        if (SojournWaitTripActivity.mDateMap.get(item.getYear() + "-" + (item.getMonth() + 1) + "-0" + item.getDay()) != null) {

                            SojournWaitTripActivity.mDateMap.get(item.getYear() + "-" + (item.getMonth() + 1) + "-0" + item.getDay()).getPrice();
                            SojournWaitTripActivity.mDateMap.get(item.getYear() + "-" + (item.getMonth() + 1) + "-0" + item.getDay()).isStatus();
                            int stock = SojournWaitTripActivity.mDateMap.get(item.getYear() + "-" + (item.getMonth() + 1) + "-0" + item.getDay()).getStock();//判断是否有余量
                            if (stock > 0) {
                                ((DayViewHolder) holder).price.setText("\u4f59" + stock);

                            } else {
                                ((DayViewHolder) holder).day.setTextColor(mContext.getResources().getColor(R.color.color_manfang));
                                TextPaint paint = ((DayViewHolder) holder).day.getPaint();
                                paint.setFakeBoldText(true);
                                paint.setColor(mContext.getResources().getColor(R.color.color_manfang));
                                ((DayViewHolder) holder).price.setText("\u4f590");
                                ((DayViewHolder) holder).price.setTextColor(mContext.getResources().getColor(R.color.color_manfang));
                            }
                        }
                    }
                    if (item.getMonth() >= 9 && item.getDay() >= 10) {
                        if (SojournWaitTripActivity.mDateMap.get(item.getYear() + "-" + (item.getMonth() + 1) + "-" + item.getDay()) != null) {

                            SojournWaitTripActivity.mDateMap.get(item.getYear() + "-" + (item.getMonth() + 1) + "-" + item.getDay()).getPrice();
                            SojournWaitTripActivity.mDateMap.get(item.getYear() + "-" + (item.getMonth() + 1) + "-" + item.getDay()).isStatus();
                            int stock = SojournWaitTripActivity.mDateMap.get(item.getYear() + "-" + (item.getMonth() + 1) + "-" + item.getDay()).getStock();//判断是否有余量
                            if (stock > 0) {
                                ((DayViewHolder) holder).price.setText("\u4f59" + stock);

                            } else {
                                ((DayViewHolder) holder).day.setTextColor(mContext.getResources().getColor(R.color.color_manfang));
                                TextPaint paint = ((DayViewHolder) holder).day.getPaint();
                                paint.setFakeBoldText(true);
                                paint.setColor(mContext.getResources().getColor(R.color.color_manfang));
                                ((DayViewHolder) holder).price.setText("\u4f590");
                                ((DayViewHolder) holder).price.setTextColor(mContext.getResources().getColor(R.color.color_manfang));
                            }

                        }

                    }

                } else {

                    // Filler cell: the number and price are cleared and clicks are disabled, but
                    // the state styling below still runs.
                    holder.itemView.setOnClickListener(null);
                    ((DayViewHolder) holder).day.setText("");
                    ((DayViewHolder) holder).price.setText("");

                }

                // This runs after the stock styling, so a past day loses its stock text and turns
                // gray whatever the map held. The resets that follow clear the container
                // background, the hint and the back type, so a recycled holder keeps no marks from
                // its earlier state.
                if (item.getState() == DateBeanSojournHelper.STATE_PAST) {//禁用状态

                    ((DayViewHolder) holder).price.setText("");//将价格覆盖为空白
                    ((DayViewHolder) holder).day.setTextColor(resources.getColor(R.color.past_gray));

                } else if (item.getState() == DateBeanSojournHelper.STATE_NORMAL) {

                } else if (item.getState() == 5) {

                }

                ((DayViewHolder) holder).dayContainer.setBackgroundDrawable(null);
                ((DayViewHolder) holder).hint.setVisibility(View.GONE);
                ((DayViewHolder) holder).day.setBackType(0);
                ((DayViewHolder) holder).price.setBackType(0);
                //设置带颜色的类型
                if (item.getState() == DateBeanSojournHelper.STATE_STARTED) {//入住日期

                    ((DayViewHolder) holder).day.setTextColor(resources.getColor(R.color.white));
                    ((DayViewHolder) holder).day.setBackgroundResource(R.drawable.back_start_selected);
                    ((DayViewHolder) holder).price.setTextColor(resources.getColor(R.color.white));
                    ((DayViewHolder) holder).hint.setText("\u5165\u4f4f");
                    ((DayViewHolder) holder).hint.setVisibility(View.VISIBLE);
                    // Check-in day: white text on the start drawable, with the hint shown.
                    Log.i("calendar", "STATE_STARTED");

                } else if (item.getState() == DateBeanSojournHelper.STATE_END) {//离店日期

                    ((DayViewHolder) holder).day.setTextColor(resources.getColor(R.color.white));
                    ((DayViewHolder) holder).day.setBackgroundResource(R.drawable.back_end_selected);
                    ((DayViewHolder) holder).price.setTextColor(resources.getColor(R.color.white));
                    ((DayViewHolder) holder).hint.setText("\u79bb\u5e97");
                    ((DayViewHolder) holder).hint.setVisibility(View.VISIBLE);
                    // Check-out day. Every bind of this cell posts NoteReserveHotelEndDate with
                    // the one-based month and the adapter position, so scrolling it back into view
                    // posts the event again.
                    Log.i("calendar", "STATE_END");
                    //发送离店日期及其位置
                    RxBusNew.getDefault().post(new NoteReserveHotelEndDate(item.getYear(), item.getMonth() + 1, item.getDay(), position));
                } else if (item.getState() == DateBeanSojournHelper.STATE_CHOSED) {//中间选择日期

                    //将中间类型设置为蓝色色块
                    ((DayViewHolder) holder).day.setBackType(CustomCalendarSojournTextView.BACK_TYPE_BLOCK);
                    //对字体颜色和色块进行设置
                    ((DayViewHolder) holder).day.setTextColor(resources.getColor(R.color.white));
                    ((DayViewHolder) holder).day.setBackgroundDrawable(null);
                    ((DayViewHolder) holder).price.setTextColor(resources.getColor(R.color.white));
                    ((DayViewHolder) holder).price.setBackgroundDrawable(null);

                    // Days between check-in and check-out draw a block through the custom view's
                    // back type rather than through a drawable background.
                    Log.i("calendar", "STATE_CHOSED");
                } else if (item.getState() == DateBeanSojournHelper.STATE_PERIOD_CHOSED) {
                    //将字体颜色设置为白色
                    ((DayViewHolder) holder).day.setTextColor(resources.getColor(R.color.white));
                    ((DayViewHolder) holder).price.setTextColor(resources.getColor(R.color.white));
                    //设置选中区间的整体背景
                    ((DayViewHolder) holder).dayContainer.setBackgroundResource(R.drawable.back_period_selected);
                    // The whole-period style colors the container, not the number views, so the
                    // range reads as one band.
                    Log.i("calendar", "STATE_PERIOD_CHOSED");
                }else {
                    // Any other state falls back to plain cells with no backgrounds; the text
                    // colors set earlier in this bind remain.
                    Log.i("calendar", "ELSE");

                    //将数字背景设置为空
                    ((DayViewHolder) holder).day.setBackgroundDrawable(null);
                    ((DayViewHolder) holder).price.setBackgroundDrawable(null);
                    ((DayViewHolder) holder).dayContainer.setBackgroundDrawable(null);

                }

            }

        } else if (holder instanceof MonthViewHolder) {

            // Null items also reach this branch, because instanceof is false for null in
            // getItemViewType; they bind as month rows with the text left unchanged.
            HotelMonthSojournBean item = (HotelMonthSojournBean) items.get(position);

            if (item != null && item.getMonth() != null) {

                ((MonthViewHolder) holder).month.setText(item.getMonth());

            }

        }

    }

    /**
     * 获取view类型
     */
    @Override
    public int getItemViewType(int position) {

        // Any item that is not a HotelDaySojournBean, including null, becomes a month header row.
        HotelSojournDateBean item = items.get(position);

        return item instanceof HotelDaySojournBean ? DAY_VT : MONTH_VT;
    }

    /**
     * 获取类表数据数量
     */
    @Override
    public int getItemCount() {

        // The list is read directly, so changes made to it elsewhere show up only after the
        // adapter is notified.
        return items.size();
    }

    /**
     * item 点击事件接口
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replacing the listener also affects cells already bound, because their click handlers
        // read the field when clicked.
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * item 点击事件接口
     *
     * @param onItemClickListener
     */
    public void setSingleClickListener(OnSingleItemClickListener onItemClickListener) {
        // Stored separately from mOnItemClickListener; both are called on the same click.
        this.mOnSingleItemClickListener = onItemClickListener;
    }

    /**
     * Second click callback that receives the same adapter position as OnItemClickListener.
     */
    public interface OnSingleItemClickListener {
        void onSingleItemClick(int position);

    }



    /**
     * item 点击事件接口
     */
    public interface OnItemClickListener {

        /**
         * Receives the adapter position captured when the cell was bound.
         */
        void onItemClick(int position);

    }

    /**
     * 表示为月view的item
     */
    class MonthViewHolder extends RecyclerView.ViewHolder {

        TextView month;

        public MonthViewHolder(View view) {
            super(view);
            // The root of item_sojourn_month must itself be a TextView, since the whole view is
            // cast.
            month = (TextView) view;
        }

    }

    /**
     * 表示天的view
     */
    class DayViewHolder extends RecyclerView.ViewHolder {

        CustomCalendarSojournTextView day;
        CustomCalendarSojournTextView price;
        TextView hint;
        FrameLayout dayContainer;

        /**
         * Looks up the views once per holder by id in item_sojourn_day, so binding avoids repeated
         * findViewById calls.
         */
        public DayViewHolder(View view) {
            super(view);
            day = (CustomCalendarSojournTextView) view.findViewById(R.id.day);
            price = (CustomCalendarSojournTextView) view.findViewById(R.id.price);
            hint = (TextView) view.findViewById(R.id.hint);
            dayContainer = (FrameLayout) view.findViewById(R.id.day_container);
        }

    }

    /**
     * Returns true when str1 is the same day as str2 or earlier, and false when it is later; both
     * strings use the yyyy-MM-dd pattern.
     */
    public static boolean isDate2Bigger(String str1, String str2) {
        boolean isBigger = false;
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it is
        // lenient by default, so out-of-range fields roll over rather than fail.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {

            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        // The comparison uses milliseconds, so two equal dates count as "bigger" and the end date
        // itself stays selectable.
        if (dt1.getTime() > dt2.getTime()) {

            isBigger = false;

        } else if (dt1.getTime() <= dt2.getTime()) {

            isBigger = true;

        }

        return isBigger;
    }
}
