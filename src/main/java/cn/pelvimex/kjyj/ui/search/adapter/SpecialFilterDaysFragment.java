/*
 * Creates a fragment for a special day filter, packing the selected days and a list of close times
 * into its arguments bundle.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.os.Bundle;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import java.util.ArrayList;

public class SpecialFilterDaysFragment extends BaseFragment {
    public static SpecialFilterDaysFragment newInstance(SelectedDays<CalendarDay> date, ArrayList<String> closetime)  {

        SpecialFilterDaysFragment fragment = new SpecialFilterDaysFragment();
        Bundle bundle = new Bundle();
        // The keys date and closetime are the names the fragment's arguments must be read back
        // under.
        bundle.putSerializable("date",  date);
        bundle.putStringArrayList("closetime",  closetime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_special_daysfilter;
    }

    @Override
    protected void initView() {

    }
}
