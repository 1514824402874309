/*
 * A tab page with no state that shows the shared empty layout and binds nothing in initView.
 */
package cn.pelvimex.kjyj.ui.search;

import android.os.Bundle;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;

/**
 * The "room type" tab of {@link RoomInfoFragment}. RoomInfoFragment hands it no room data and reads
 * no choice back from it, so the tab shows the plain empty panel.
 */
public class RoomTypeFragment extends BaseFragment {

    /**
     * Sets an empty Bundle so that getArguments() on this fragment is never null.
     */
    public static RoomTypeFragment newInstance() {
        RoomTypeFragment fragment = new RoomTypeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.empty_layout;
    }

    @Override
    protected void initView() {
    }
}
