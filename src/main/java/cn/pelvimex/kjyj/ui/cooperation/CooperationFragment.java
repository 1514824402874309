/*
 * Adds the cooperation page once into cooperation_container and mirrors this fragment's hidden
 * state onto it, so the page sees the same show and hide calls the home screen makes on the tab.
 */
package cn.pelvimex.kjyj.ui.cooperation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;

/**
 * 协作 tab of the home screen. Its content is the cooperation page (CooperationSingleFragment),
 * kept as a child fragment; showing or hiding this tab shows or hides the child too, so the child
 * can restyle the status bar when it becomes visible.
 */
public class CooperationFragment extends BaseFragment {

    /**
     * One tag is used both to add and to find the child, so a restored child is reused.
     */
    private static final String TAG_SINGLE = "cooperation_single";

    /**
     * The arguments are an empty bundle; the tab takes no parameters.
     */
    public static CooperationFragment newInstance() {
        CooperationFragment fragment = new CooperationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_cooperation;
    }

    @Override
    protected void initView() {
        // After a re-creation the child manager already holds the page.
        if (getChildFragmentManager().findFragmentByTag(TAG_SINGLE) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.cooperation_container, CooperationSingleFragment.newInstance(), TAG_SINGLE)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Hiding a parent does not call onHiddenChanged on its children, so the change is passed on by
     * hiding or showing the child in the child manager.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Fragment single = getChildFragmentManager().findFragmentByTag(TAG_SINGLE);
        if (single != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (hidden) {
                transaction.hide(single);
            } else {
                transaction.show(single);
            }
            transaction.commitAllowingStateLoss();
        }
    }
}
