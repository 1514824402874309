/*
 * Renders a flat list of HotelDateBean1 items, telling months from days by their runtime type.
 * Each bind first resets a recycled day cell to plain and then applies the look of its state, and
 * may post a start or end date on RxBusNew along the way, so every rebind of a check-in or
 * check-out cell posts again. Clicks are wired on each bind: only cells with a nonzero year that
 * are not past get a listener, and that listener reads the holder's position at click time.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhoteldateselect;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import java.util.List;

/**
 * The hotel date picker's list: month header rows ({@link HotelMonthBean1}) and day cells
 * ({@link HotelDayBean1}), drawn by the cell state (see {@link DateBeanHelper1}). Drawing the
 * check-in day (picked or range start) posts {@link RxChooseStartDateNofi}, drawing the check-out
 * day posts {@link RxChooseEndDateNofi}; the screen fills its header from these. Taps on
 * selectable days reach the {@link OnItemClickListener} with the list position.
 */
public class CalendarAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DAY = 1;
    private static final int TYPE_MONTH = 2;

    private final Context mContext;
    private final List<HotelDateBean1> items;
    private OnItemClickListener mOnItemClickListener;

    public CalendarAdapter1(Context context, List<HotelDateBean1> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a day is drawn as a month, and onBindViewHolder casts it to
        // HotelMonthBean1, so the list must hold only these two kinds.
        return items.get(position) instanceof HotelDayBean1 ? TYPE_DAY : TYPE_MONTH;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_DAY) {
            return new DayViewHolder(inflater.inflate(R.layout.item_hotel_date_day, parent, false));
        }
        // The month layout's root must be a TextView, because it is cast directly.
        TextView month = (TextView) inflater.inflate(R.layout.item_hotel_date_month, parent, false);
        return new MonthViewHolder(month);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Month headers only need their label, so the day logic below is skipped.
        if (holder instanceof MonthViewHolder) {
            ((MonthViewHolder) holder).month.setText(((HotelMonthBean1) items.get(position)).getMonth());
            return;
        }
        final DayViewHolder dayHolder = (DayViewHolder) holder;
        HotelDayBean1 bean = (HotelDayBean1) items.get(position);

        // Padding cells have day 0 and show no number.
        dayHolder.day.setText(bean.getDay() > 0 ? String.valueOf(bean.getDay()) : "");
        // Colour, both backgrounds and the hint are reset first, because a recycled holder still
        // carries the look of the cell it showed before.
        dayHolder.day.setTextColor(ContextCompat.getColor(mContext, R.color.color_555555));
        dayHolder.day.setBackgroundDrawable(null);
        dayHolder.dayContainer.setBackgroundDrawable(null);
        dayHolder.hint.setVisibility(View.GONE);

        switch (bean.getState()) {
            case DateBeanHelper1.STATE_PAST:
                dayHolder.day.setTextColor(ContextCompat.getColor(mContext, R.color.past_gray));
                break;
            // A picked check-in with no check-out yet fills the whole container, while STARTED
            // draws only behind the number and adds a hint.
            case DateBeanHelper1.STATE_CHOSED:
                dayHolder.day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                dayHolder.dayContainer.setBackgroundResource(R.color.color_blue);
                // Cells hold 0-based months, so 1 is added for the event: a cell in March (month
                // 2) posts month 3.
                RxBusNew.getDefault().post(new RxChooseStartDateNofi(bean.getYear(), bean.getMonth() + 1, bean.getDay()));
                break;
            case DateBeanHelper1.STATE_STARTED:
                dayHolder.day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                dayHolder.day.setBackgroundResource(R.drawable.back_start_selected);
                dayHolder.hint.setText("入住");
                dayHolder.hint.setVisibility(View.VISIBLE);
                RxBusNew.getDefault().post(new RxChooseStartDateNofi(bean.getYear(), bean.getMonth() + 1, bean.getDay()));
                break;
            case DateBeanHelper1.STATE_END:
                dayHolder.day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                dayHolder.day.setBackgroundResource(R.drawable.back_end_selected);
                dayHolder.hint.setText("离店");
                dayHolder.hint.setVisibility(View.VISIBLE);
                RxBusNew.getDefault().post(new RxChooseEndDateNofi(bean.getYear(), bean.getMonth() + 1, bean.getDay()));
                break;
            // Nights inside the range are only highlighted and post nothing.
            case DateBeanHelper1.STATE_PERIOD_CHOSED:
                dayHolder.day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                dayHolder.dayContainer.setBackgroundResource(R.drawable.back_period_selected);
                break;
            default:
                break;
        }

        // Padding cells (year 0) and past days are excluded; the past days that DateBeanHelper1
        // builds also have year 0, so either test rules them out.
        boolean selectable = bean.getYear() != 0 && bean.getState() != DateBeanHelper1.STATE_PAST;
        // Passing null removes any listener an earlier selectable cell left on this recycled
        // holder.
        dayHolder.itemView.setOnClickListener(selectable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; if the item has been removed meanwhile it is
                // NO_POSITION and the click is dropped.
                int adapterPosition = dayHolder.getAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(adapterPosition);
                }
            }
        } : null);
        // Setting a listener makes a view clickable, and setting null does not undo that, so the
        // flag is set explicitly here.
        dayHolder.itemView.setClickable(selectable);
    }

    /**
     * Only one listener is held; a later call replaces it and null removes it.
     */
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
        final TextView hint;

        /**
         * The day layout must contain a FrameLayout day_container and the TextViews day and hint.
         */
        DayViewHolder(View view) {
            super(view);
            dayContainer = (FrameLayout) view.findViewById(R.id.day_container);
            day = (TextView) view.findViewById(R.id.day);
            hint = (TextView) view.findViewById(R.id.hint);
        }
    }
}
