/*
 * initView reuses any fragments the manager restored, then checks the first button, which runs
 * onCheckedChanged and setTabSelection to add or show that tab. Each later tap swaps tabs in one
 * transaction, while bus events set the tab bar's visibility. Incoming messages are forwarded to
 * the owner centre, two quick back presses leave, and the bus subscription ends in onDestroy.
 */
package cn.pelvimex.kjyj.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.MainTabShowOrHide;
import cn.pelvimex.kjyj.ui.jiafenhotel.MeCenterFragment;
import cn.pelvimex.kjyj.ui.jiafenhotel.NewFirstFragment;
import cn.pelvimex.kjyj.ui.jiafenhotel.TravelSelectNotesFragment;
import cn.pelvimex.kjyj.ui.jiafenmarket.MarketFragment;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import rx.Subscriber;
import rx.Subscription;

/**
 * 业主版主界面 (the older, points-era main screen): four bottom tabs, first page, travel notes,
 * shop and owner centre, each backed by a fragment that is created lazily and then only hidden or
 * shown, so each keeps its state across tab switches. The travel-notes list hides the tab bar
 * while it is scrolled down and shows it again on the way up (MainTabShowOrHide events).
 */
public class HouseOwnerMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.frist_page)
    RadioButton fristPage;
    @BindView(R.id.travle_notes)
    RadioButton travleNotes;
    @BindView(R.id.shop)
    RadioButton shop;
    @BindView(R.id.owner_center)
    RadioButton ownerCenter;
    @BindView(R.id.toolbar_rg)
    RadioGroup toolbarRg;
    @BindView(R.id.activity_house_owner_main)
    RelativeLayout activityHouseOwnerMain;

    /**
     * Each tab field stays null until the tab is first chosen or the manager hands back a restored
     * instance; setTabSelection reads null as add and non-null as show.
     */
    private NewFirstFragment firstFragment;
    private TravelSelectNotesFragment travelNotesFragment;
    private MarketFragment marketFragment;
    private MeCenterFragment meCenterFragment;
    private FragmentManager fragmentManager;
    /**
     * Held so onDestroy can end the bus subscription.
     */
    private Subscription tabSubscription;

    /**
     * Time of the last back press in milliseconds; two presses within 2000 ms leave the app.
     */
    private long exitTime;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_house_owner_main;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        // Fragments restored by the manager after recreation are reused instead of added again.
        firstFragment = (NewFirstFragment) fragmentManager.findFragmentByTag("tab0");
        // Tags tab0 to tab3 must match the ones the add calls in setTabSelection use, or restored
        // fragments are added a second time on top.
        travelNotesFragment = (TravelSelectNotesFragment) fragmentManager.findFragmentByTag("tab1");
        marketFragment = (MarketFragment) fragmentManager.findFragmentByTag("tab2");
        meCenterFragment = (MeCenterFragment) fragmentManager.findFragmentByTag("tab3");
        // The listener goes on before check(), so the initial check adds the first tab.
        toolbarRg.setOnCheckedChangeListener(this);
        // Checking this button fires onCheckedChanged, which calls setTabSelection(0) to add or
        // show the first page.
        toolbarRg.check(R.id.frist_page);

        tabSubscription = RxBusNew.getDefault().toObservableSticky(MainTabShowOrHide.class)
                .subscribe(new Subscriber<MainTabShowOrHide>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so after one the tab bar simply stops reacting to
                    // events.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MainTabShowOrHide mainTabShowOrHide) {
                        // GONE rather than INVISIBLE, so the hidden bar takes no space in the
                        // layout.
                        toolbarRg.setVisibility(mainTabShowOrHide.isShwoTab() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps each button id to tab indices 0 to 3; any other id changes nothing.
        switch (checkedId) {
            case R.id.frist_page://首页
                setTabSelection(0);
                break;
            case R.id.travle_notes://游记
                setTabSelection(1);
                break;
            case R.id.shop://商城
                setTabSelection(2);
                break;
            case R.id.owner_center://业主中心
                setTabSelection(3);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 to 3 follows the tab order in the RadioGroup.
     */
    private void setTabSelection(int index) {
        // Every existing tab is hidden and the chosen one added or shown in the same transaction,
        // so a switch never leaves two tabs visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hide(transaction, firstFragment);
        hide(transaction, travelNotesFragment);
        hide(transaction, marketFragment);
        hide(transaction, meCenterFragment);
        // Only the travel-notes tab hides the tab bar, so every other tab starts with it shown.
        if (index != 1) {
            toolbarRg.setVisibility(View.VISIBLE);
        }
        // For index 1 the bar keeps whatever visibility the last MainTabShowOrHide event set. A
        // new fragment is added under its tag; an existing one is only shown, so it keeps its
        // state.
        switch (index) {
            case 0:
                if (firstFragment == null) {
                    firstFragment = NewFirstFragment.myInstance();
                    transaction.add(R.id.main_fragment, firstFragment, "tab0");
                } else {
                    transaction.show(firstFragment);
                }
                break;
            case 1:
                if (travelNotesFragment == null) {
                    travelNotesFragment = TravelSelectNotesFragment.newInstance();
                    transaction.add(R.id.main_fragment, travelNotesFragment, "tab1");
                } else {
                    transaction.show(travelNotesFragment);
                }
                break;
            case 2:
                if (marketFragment == null) {
                    marketFragment = MarketFragment.newInstance();
                    transaction.add(R.id.main_fragment, marketFragment, "tab2");
                } else {
                    transaction.show(marketFragment);
                }
                break;
            case 3:
                if (meCenterFragment == null) {
                    meCenterFragment = MeCenterFragment.newInstance();
                    transaction.add(R.id.main_fragment, meCenterFragment, "tab3");
                } else {
                    // The owner centre reloads the account each time it comes back into view.
                    meCenterFragment.handleRxMsg("refresh_profile");
                    transaction.show(meCenterFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets a switch go through even after the state has been saved, at
        // the cost that such a switch may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tabs never opened are still null and have nothing to hide.
     */
    private void hide(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Every message goes to the owner centre; until that tab has been opened once, messages are
     * dropped.
     */
    @Override
    protected void handleMessage(String message) {
        if (meCenterFragment != null) {
            meCenterFragment.handleRxMsg(message);
        }
    }

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the toast. Example: a press at t
        // sets exitTime to t; another at t+1500 ms finishes, while one at t+2500 ms shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(getString(R.string.tips_exit_str));
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription so later bus events no longer reach toolbarRg of a destroyed
        // screen.
        if (tabSubscription != null && !tabSubscription.isUnsubscribed()) {
            tabSubscription.unsubscribe();
        }
    }
}
