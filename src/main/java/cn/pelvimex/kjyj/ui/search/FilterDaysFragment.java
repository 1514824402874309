/*
 * Fragment that inflates fragment_daysfilter. newInstance stores the selected days under "date"
 * and the closetime strings under "closetime" in its arguments bundle.
 */
package cn.pelvimex.kjyj.ui.search;

import android.os.Bundle;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import java.util.ArrayList;

public class FilterDaysFragment extends BaseFragment {

    /**
     * Values travel through setArguments, so they are restored when the system recreates the
     * fragment.
     */
    public static FilterDaysFragment newInstance(SelectedDays<CalendarDay> days, ArrayList<String> close) {

        Bundle args = new Bundle();
        FilterDaysFragment fragment = new FilterDaysFragment();
        args.putSerializable("date", days);
        args.putStringArrayList("closetime", close);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_daysfilter;
    }

    @Override
    protected void initView() {

    }
}
