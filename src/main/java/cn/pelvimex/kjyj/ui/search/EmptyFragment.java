/*
 * Fragment that only inflates empty_layout, with no setup in initView.
 */
package cn.pelvimex.kjyj.ui.search;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    protected int getLayoutID() {
        return R.layout.empty_layout;
    }

    @Override
    protected void initView() {

    }
}
