/*
 * Fills a RecyclerView with twelve MonthView rows. The adapter works out each row's year and month
 * by adding the position to the current month. Each view measures itself from how many week rows
 * its month needs, then draws the title, weekday labels and numbered days on a seven-column grid.
 * It only shows days; no selection state is held.
 */
package cn.pelvimex.kjyj.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * A vertical list of month calendars from the current month on (twelve months), each with its
 * title, the weekday row and the days, past days greyed out.
 */
public class DayPickerView extends RecyclerView {

    private static final int MONTH_COUNT = 12;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A vertical LinearLayoutManager stacks the months, and the adapter is fixed at
        // construction.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MonthAdapter());
    }

    private static class MonthAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MonthView view = new MonthView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Calendar month = Calendar.getInstance();
            // Starting from day 1 gives the month arithmetic a day every month has; position 0 is
            // the current month and position 11 is eleven months later.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, position);
            ((MonthView) holder.itemView).setMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
        }

        @Override
        public int getItemCount() {
            return MONTH_COUNT;
        }
    }

    /**
     * One month: "yyyy年M月", then 日 一 二 三 四 五 六 and a row per week.
     */
    private static class MonthView extends View {

        /**
         * Labels start on Sunday, matching DAY_OF_WEEK - 1 as the column.
         */
        private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

        private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int titleHeight;
        private final int rowHeight;

        private int year;
        private int month;

        MonthView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            // Title band and row heights in dp: at density 2 they are 88 px and 80 px.
            titleHeight = (int) (44 * density);
            rowHeight = (int) (40 * density);
            titlePaint.setTextSize(16 * density);
            titlePaint.setColor(Color.parseColor("#333333"));
            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setFakeBoldText(true);
            weekPaint.setTextSize(12 * density);
            weekPaint.setColor(Color.parseColor("#888888"));
            weekPaint.setTextAlign(Paint.Align.CENTER);
            dayPaint.setTextSize(14 * density);
            dayPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setMonth(int year, int month) {
            this.year = year;
            this.month = month;
            // A new month can need a different number of week rows, so the height is remeasured as
            // well as redrawn.
            requestLayout();
            invalidate();
        }

        private Calendar firstDay() {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month, 1);
            return first;
        }

        private int weekRows() {
            Calendar first = firstDay();
            // Blank cells before the 1st: Sunday gives 0, Saturday gives 6.
            int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
            int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Ceiling of filled cells over seven: a 31-day month starting on Saturday needs (6 +
            // 31 + 6) / 7 = 6 rows, and a 28-day month starting on Sunday needs (0 + 28 + 6) / 7 =
            // 4.
            return (offset + days + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The extra row holds the weekday labels; five week rows at density 2 give 88 + 80 * 6
            // = 568 px. Width is taken from the spec as given.
            int height = titleHeight + rowHeight * (weekRows() + 1);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            // Month is stored zero-based, so one is added for the title; the baseline sits at 65%
            // of the title band.
            canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, titleHeight * 0.65f, titlePaint);
            // Text baselines sit at 60% of their row.
            float weekBaseline = titleHeight + rowHeight * 0.6f;
            for (int i = 0; i < 7; i++) {
                canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), weekBaseline, weekPaint);
            }
            Calendar today = Calendar.getInstance();
            Calendar first = firstDay();
            int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
            int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Only the current month has past days to grey; later months show every day as normal.
            boolean thisMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month;
            for (int day = 1; day <= days; day++) {
                // Grid cell of the day: with the 1st on a Wednesday (offset 3), day 1 is row 0
                // column 3, and day 5 is cell 7, row 1 column 0.
                int cell = offset + day - 1;
                int row = cell / 7;
                int column = cell % 7;
                // Today itself is not greyed, only the days before it.
                boolean past = thisMonth && day < today.get(Calendar.DAY_OF_MONTH);
                dayPaint.setColor(Color.parseColor(past ? "#CCCCCC" : "#333333"));
                // Week row r sits r + 1 rows under the title, below the weekday row.
                float baseline = titleHeight + rowHeight * (row + 1) + rowHeight * 0.6f;
                canvas.drawText(String.valueOf(day), cellWidth * (column + 0.5f), baseline, dayPaint);
            }
        }
    }
}
