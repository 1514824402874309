/*
 * Hosts two tabs, coin top-up (JiaBiFragment) and points (JiaFenFragment), switched by a
 * RadioGroup inside one FrameLayout. Each fragment is created and tagged (jiabi or jiafen) on
 * first selection. After that the fragments are only hidden and shown, so each keeps its state
 * while the other is visible. initView first recovers any fragments the FragmentManager already
 * holds by tag, then checks the coin tab, which fires onCheckedChanged and shows it. Tapping the
 * points button also posts a sticky RxNotiBtnAgain(true) on RxBusNew.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.RxNotiBtnAgain;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.gyf.barlibrary.ImmersionBar;

public class JiaFenAndJiaBiActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.jiabi_rb)
    RadioButton jiabiRb;
    @BindView(R.id.jiafen_rb)
    RadioButton jiafenRb;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.container_fragment)
    FrameLayout containerFragment;
    private ImmersionBar mImmersionBar;
    private FragmentManager fragmentManager;
    /**
     * Null until first selection, unless initView restores it from the FragmentManager by tag.
     */
    private JiaBiFragment jiaBiFragment;
    private JiaFenFragment jiaFenFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jia_fen_and_jia_bi;
    }

    /**
     * Separate from onCheckedChanged: the jiafen_rb click posts the sticky event on every tap,
     * even when that tab is already checked, while the tab switch itself comes from the RadioGroup
     * listener.
     */
    @OnClick({R.id.back, R.id.jiafen_rb})
    protected void onJiaFenAndJiaBiClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jiafen_rb:
                RxBusNew.getDefault().postSticky(new RxNotiBtnAgain(true));
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        fragmentManager = getSupportFragmentManager();
        // Looking the fragments up by tag lets a recreated activity reuse fragments the
        // FragmentManager restored, instead of adding duplicates on top of them.
        jiaBiFragment = (JiaBiFragment) fragmentManager.findFragmentByTag("jiabi");
        jiaFenFragment = (JiaFenFragment) fragmentManager.findFragmentByTag("jiafen");
        radioGroup.setOnCheckedChangeListener(this);
        // Must follow setOnCheckedChangeListener, so that this check triggers setTabSelection(0)
        // and the coin tab is shown at start.
        radioGroup.check(R.id.jiabi_rb);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.jiabi_rb://加币
                setTabSelection(0);
                break;
            case R.id.jiafen_rb://加分
                setTabSelection(1);
                break;
        }
    }

    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both fragments are hidden first, then the chosen one is added on first use or shown, so
        // only one is visible after the commit.
        hideFragments(transaction);
        switch (index) {
            case 0://加币
                // The selected tab's text uses color_33333 and the other tab's uses color_999999.
                jiabiRb.setTextColor(getResources().getColor(R.color.color_33333));
                jiafenRb.setTextColor(getResources().getColor(R.color.color_999999));
                if (jiaBiFragment == null) {
                    jiaBiFragment = JiaBiFragment.newInstance();
                    transaction.add(R.id.container_fragment, jiaBiFragment, "jiabi");
                } else {
                    transaction.show(jiaBiFragment);
                }
                break;
            case 1://加分
                jiabiRb.setTextColor(getResources().getColor(R.color.color_999999));
                jiafenRb.setTextColor(getResources().getColor(R.color.color_33333));
                if (jiaFenFragment == null) {
                    jiaFenFragment = JiaFenFragment.newInstance();
                    transaction.add(R.id.container_fragment, jiaFenFragment, "jiafen");
                } else {
                    transaction.show(jiaFenFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after state has been saved, at the
        // cost that this transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
    private void hideFragments(FragmentTransaction transaction) {
        if (jiaBiFragment != null) {
            transaction.hide(jiaBiFragment);
        }
        if (jiaFenFragment != null) {
            transaction.hide(jiaFenFragment);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
