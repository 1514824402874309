/*
 * Binds a mixed list of month headers and day cells, told apart by their runtime type. The
 * constructor indexes the date conditions by their time string. Each day bind first resets every
 * view it may change, then sets text, price and tap action from the cell's day, year, state and
 * maxTime. Selected states are drawn and also announced on RxBusNew during binding, so the
 * selected dates are posted again whenever those cells are rebound. Taps report the holder's
 * current adapter position.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The room price calendar: month header rows ({@link HotelMonthBean}) and day cells
 * ({@link HotelDayBean}, 0-based month, year 0 for a cell that is no selectable day). Each day
 * shows its price from the room's date conditions, or "满房" when the room is not bookable that
 * day; days after maxTime ("yyyy-MM-dd") are blank and cannot be tapped.
 * <p>
 * Cell states as in the sojourn calendar: 1 check-in, 2 check-out, 3 picked as check-in, 4
 * disabled, 6 a night inside the range. Drawing the check-in day posts {@link NoteHotelStartDate},
 * drawing the check-out day posts {@link NoteHotelEndDate} (months 1-based).
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DAY = 1;
    private static final int TYPE_MONTH = 2;

    private static final int STATE_STARTED = 1;
    private static final int STATE_END = 2;
    private static final int STATE_CHOSED = 3;
    private static final int STATE_DISABLED = 4;
    private static final int STATE_PERIOD_CHOSED = 6;

    private final Context mContext;
    /**
     * Only HotelDayBean and HotelMonthBean instances may be in this list; any other type is bound
     * as a month and its cast fails.
     */
    private final List<HotelDateBean> items;
    /** Date conditions by their "yyyy-MM-dd" time. */
    private final Map<String, HotelItemConditionBean> conditions = new HashMap<>();
    private final String maxTime;
    private OnItemClickListener mOnItemClickListener;

    public CalendarAdapter(Context context, List<HotelDateBean> items, List<HotelItemConditionBean> conditionItems, String maxTime) {
        this.mContext = context;
        this.items = items;
        this.maxTime = maxTime;
        if (conditionItems != null) {
            for (HotelItemConditionBean condition : conditionItems) {
                // A duplicate time keeps the last condition. A null list leaves the map empty, so
                // no day shows a price.
                conditions.put(condition.getTime(), condition);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a day is treated as a month header.
        return items.get(position) instanceof HotelDayBean ? TYPE_DAY : TYPE_MONTH;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_DAY) {
            return new DayViewHolder(inflater.inflate(R.layout.item_hotel_price_day, parent, false));
        }
        TextView month = (TextView) inflater.inflate(R.layout.item_hotel_price_month, parent, false);
        return new MonthViewHolder(month);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MonthViewHolder) {
            ((MonthViewHolder) holder).month.setText(((HotelMonthBean) items.get(position)).getMonth());
            return;
        }
        final DayViewHolder dayHolder = (DayViewHolder) holder;
        HotelDayBean bean = (HotelDayBean) items.get(position);

        // Every view a bind may change is reset first, because a recycled cell still carries the
        // look of the day it showed before.
        dayHolder.day.setTextColor(ContextCompat.getColor(mContext, R.color.color_555555));
        dayHolder.price.setTextColor(ContextCompat.getColor(mContext, R.color.color_AAAAAA));
        dayHolder.day.setBackgroundDrawable(null);
        dayHolder.dayContainer.setBackgroundDrawable(null);
        dayHolder.hint.setVisibility(View.GONE);
        dayHolder.price.setText("");

        // Year 0 marks a filler cell, and disabled days are never tappable, whatever the branches
        // below decide.
        boolean selectable = bean.getYear() != 0 && bean.getState() != STATE_DISABLED;
        // A day of zero or less is a blank filler; it gets no price and no state drawing.
        if (bean.getDay() <= 0) {
            dayHolder.day.setText("");
        } else if (bean.getYear() != 0 && isAfterMaxTime(dateOf(bean))) {
            dayHolder.day.setText("");
            selectable = false;
        } else {
            dayHolder.day.setText(String.valueOf(bean.getDay()));
            // Filler cells with year 0 are not looked up, so they never show a price.
            HotelItemConditionBean condition = bean.getYear() != 0 ? conditions.get(dateOf(bean)) : null;
            if (condition != null) {
                // When status is true the price is shown as ¥ followed by the DoubleToIntgerUtils
                // result; when false the cell shows 满房 in its own colour.
                if (condition.isStatus()) {
                    dayHolder.price.setText("¥" + DoubleToIntgerUtils.doubleTransIntger(condition.getPrice()));
                } else {
                    dayHolder.price.setText("满房");
                    dayHolder.price.setTextColor(ContextCompat.getColor(mContext, R.color.color_manfang));
                }
            }
            // Runs after the price is set so that the disabled state can clear it again.
            drawState(dayHolder, bean);
        }

        // On Android a null listener alone does not make a view unclickable, because
        // setOnClickListener marks the view clickable; the setClickable call after it must stay
        // last.
        dayHolder.itemView.setOnClickListener(selectable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a cell whose position changed since binding
                // still reports the right index; NO_POSITION means the cell has been removed.
                int adapterPosition = dayHolder.getAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(adapterPosition);
                }
            }
        } : null);
        dayHolder.itemView.setClickable(selectable);
    }

    private void drawState(DayViewHolder dayHolder, HotelDayBean bean) {
        int white = ContextCompat.getColor(mContext, R.color.white);
        switch (bean.getState()) {
            case STATE_DISABLED:
                dayHolder.price.setText("");
                dayHolder.day.setTextColor(ContextCompat.getColor(mContext, R.color.past_gray));
                break;
            case STATE_CHOSED:
                dayHolder.day.setTextColor(white);
                dayHolder.price.setTextColor(white);
                dayHolder.dayContainer.setBackgroundResource(R.color.color_blue);
                // Both the picked-as-check-in state and the check-in state post the start date.
                // Months are shifted to 1-based, so month 2 is sent as 3.
                RxBusNew.getDefault().post(new NoteHotelStartDate(bean.getYear(), bean.getMonth() + 1, bean.getDay()));
                break;
            case STATE_STARTED:
                dayHolder.day.setTextColor(white);
                dayHolder.price.setTextColor(white);
                dayHolder.day.setBackgroundResource(R.drawable.back_start_selected);
                dayHolder.hint.setText("入住");
                dayHolder.hint.setVisibility(View.VISIBLE);
                RxBusNew.getDefault().post(new NoteHotelStartDate(bean.getYear(), bean.getMonth() + 1, bean.getDay()));
                break;
            case STATE_END:
                dayHolder.day.setTextColor(white);
                dayHolder.price.setTextColor(white);
                dayHolder.day.setBackgroundResource(R.drawable.back_end_selected);
                dayHolder.hint.setText("离店");
                dayHolder.hint.setVisibility(View.VISIBLE);
                // Every rebind of the check-out cell, for example when the list scrolls back to
                // it, posts the end date again.
                RxBusNew.getDefault().post(new NoteHotelEndDate(bean.getYear(), bean.getMonth() + 1, bean.getDay()));
                break;
            case STATE_PERIOD_CHOSED:
                dayHolder.day.setTextColor(white);
                dayHolder.price.setTextColor(white);
                dayHolder.dayContainer.setBackgroundResource(R.drawable.back_period_selected);
                break;
            default:
                break;
        }
    }

    /** The day as "yyyy-MM-dd", e.g. 2020, month 2 (March), 5 gives "2020-03-05". */
    private static String dateOf(HotelDayBean bean) {
        return String.format(Locale.US, "%04d-%02d-%02d", bean.getYear(), bean.getMonth() + 1, bean.getDay());
    }

    /** Zero-padded dates compare as strings; no maxTime means no limit. */
    private boolean isAfterMaxTime(String date) {
        // maxTime must use the same zero-padded form. For example, "2020-03-10" compared with
        // "2020-03-09" is greater, so that day is past the limit.
        return !TextUtils.isEmpty(maxTime) && date.compareTo(maxTime) > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * A tap on a selectable day; position is the day's index in the list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        final TextView month;

        MonthViewHolder(TextView view) {
            super(view);
            month = view;
        }
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout dayContainer;
        final TextView day;
        final TextView price;
        final TextView hint;

        DayViewHolder(View view) {
            super(view);
            dayContainer = (FrameLayout) view.findViewById(R.id.day_container);
            day = (TextView) view.findViewById(R.id.day);
            price = (TextView) view.findViewById(R.id.price);
            hint = (TextView) view.findViewById(R.id.hint);
        }
    }
}
