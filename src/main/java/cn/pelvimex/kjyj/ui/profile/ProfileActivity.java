/*
 * Supplies BaseHeaderActivity with the activity_profile_detail layout and the HeaderView bound
 * from header_view; initView is empty, so the screen adds no behaviour beyond what the base class
 * does.
 */
package cn.pelvimex.kjyj.ui.profile;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.view.HeaderView;

public class ProfileActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected HeaderView getHeaderView() {
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_profile_detail;
    }

    @Override
    protected void initView() {

    }
}
