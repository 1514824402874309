/*
 * Supplies the activity_total_rent layout and does no further setup, since initView is empty.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;

public class TotalRentActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_total_rent;
    }

    @Override
    protected void initView() {

    }
}
