/*
 * Activity with start and end date rows, a day count, a DayPickerView and reset and save buttons.
 * The generated SelectDaysActivity_ViewBinding fills every @BindView field from the layout that
 * getLayoutID returns. initView and getHeaderView add no behavior of their own.
 */
package cn.pelvimex.kjyj.ui.search;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.calendar.DayPickerView;

public class SelectDaysActivity extends BaseHeaderActivity {


    /**
     * Each bound id must exist in fragment_daysfilter with a matching view type, or the binding
     * constructor throws.
     */
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.start_year)
    TextView startYear;
    @BindView(R.id.start_month_day)
    TextView startMonthDay;
    @BindView(R.id.start_time_linear)
    LinearLayout startTimeLinear;
    @BindView(R.id.days_couunt)
    TextView daysCouunt;
    @BindView(R.id.end_year)
    TextView endYear;
    @BindView(R.id.end_month_day)
    TextView endMonthDay;
    @BindView(R.id.end_time_linear)
    LinearLayout endTimeLinear;
    @BindView(R.id.daypickerview)
    DayPickerView daypickerview;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.save)
    TextView save;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_daysfilter;
    }


    @Override
    protected void initView() {

    }


    @Override
    protected HeaderView getHeaderView() {
        return null;
    }
}
