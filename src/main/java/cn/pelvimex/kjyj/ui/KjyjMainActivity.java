package cn.pelvimex.kjyj.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;

import butterknife.BindView;
import butterknife.OnClick;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.RetrunMainSkipWhichFragment;
import cn.pelvimex.kjyj.easemob.Preferences;
import cn.pelvimex.kjyj.ui.common.HomeActivity;
import cn.pelvimex.kjyj.ui.kjyjmain.FirstWithRankVipFragment;
import cn.pelvimex.kjyj.ui.kjyjmain.KjyjHotelFragment;
import cn.pelvimex.kjyj.ui.kjyjmain.KjyjMeFragment;
import cn.pelvimex.kjyj.ui.kjyjmain.KjyjShopFragment;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import rx.Subscriber;
import rx.Subscription;

/**
 * Main screen: four radio tabs (first page, hotels, shop, me), each backed by a fragment that is
 * created lazily and then only hidden or shown. Other screens switch tabs by posting
 * RetrunMainSkipWhichFragment with the tab index (0 to 3, in the radio group's order).
 */
public class KjyjMainActivity extends BaseActivity {
    @BindView(R.id.container_fragment)
    FrameLayout containerFragment;
    @BindView(R.id.rb_ft)
    RadioButton rbFt;
    @BindView(R.id.rb_hotel)
    RadioButton rbHotel;
    @BindView(R.id.rb_shop)
    RadioButton rbShop;
    @BindView(R.id.rb_me)
    RadioButton rbMe;
    @BindView(R.id.main_radio_group)
    RadioGroup mainRadioGroup;
    @BindView(R.id.activity_kjyj_main)
    LinearLayout activityKjyjMain;
    @BindView(R.id.tv_hxmsg_nums_hint_show)
    TextView tvHxmsgNumsHintShow;

    private FirstWithRankVipFragment firstFragment;
    private KjyjHotelFragment hotelFragment;
    private KjyjShopFragment shopFragment;
    private KjyjMeFragment meFragment;
    private Subscription skipSubscription, pushSubscription;
    private long exitTime;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kjyj_main;
    }

    @Override
    protected void initView() {
        // Fragments restored by the manager after recreation are reused instead of added again.
        FragmentManager fragmentManager = getSupportFragmentManager();
        firstFragment = (FirstWithRankVipFragment) fragmentManager.findFragmentByTag("tab0");
        hotelFragment = (KjyjHotelFragment) fragmentManager.findFragmentByTag("tab1");
        shopFragment = (KjyjShopFragment) fragmentManager.findFragmentByTag("tab2");
        meFragment = (KjyjMeFragment) fragmentManager.findFragmentByTag("tab3");
        skipSubscription = RxBusNew.getDefault().toObservableSticky(RetrunMainSkipWhichFragment.class)
                .subscribe(new Subscriber<RetrunMainSkipWhichFragment>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RetrunMainSkipWhichFragment skip) {
                        if (skip.isSkip()) {
                            mainRadioGroup.check(tabId(skip.getPositionFragment()));
                            setTabSelection(skip.getPositionFragment());
                        }
                    }
                });
        pushSubscription = HomeActivity.listenPush(this);
        if (firstFragment == null) {
            mainRadioGroup.check(R.id.rb_ft);
            setTabSelection(0);
        }
        showHxmsgNums();
    }

    @OnClick({R.id.rb_ft, R.id.rb_hotel, R.id.rb_shop, R.id.rb_me})
    public void onKjyjMainClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_ft:
                setTabSelection(0);
                break;
            case R.id.rb_hotel:
                setTabSelection(1);
                break;
            case R.id.rb_shop:
                setTabSelection(2);
                break;
            case R.id.rb_me:
                setTabSelection(3);
                break;
            default:
                break;
        }
    }

    private int tabId(int index) {
        switch (index) {
            case 1:
                return R.id.rb_hotel;
            case 2:
                return R.id.rb_shop;
            case 3:
                return R.id.rb_me;
            default:
                return R.id.rb_ft;
        }
    }

    private void setTabSelection(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hide(transaction, firstFragment);
        hide(transaction, hotelFragment);
        hide(transaction, shopFragment);
        hide(transaction, meFragment);
        switch (index) {
            case 1:
                if (hotelFragment == null) {
                    hotelFragment = new KjyjHotelFragment();
                    transaction.add(R.id.container_fragment, hotelFragment, "tab1");
                } else {
                    transaction.show(hotelFragment);
                }
                break;
            case 2:
                if (shopFragment == null) {
                    shopFragment = new KjyjShopFragment();
                    transaction.add(R.id.container_fragment, shopFragment, "tab2");
                } else {
                    transaction.show(shopFragment);
                }
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = new KjyjMeFragment();
                    transaction.add(R.id.container_fragment, meFragment, "tab3");
                } else {
                    meFragment.handleRxMsg("refresh_profile");
                    transaction.show(meFragment);
                }
                break;
            default:
                if (firstFragment == null) {
                    firstFragment = new FirstWithRankVipFragment();
                    transaction.add(R.id.container_fragment, firstFragment, "tab0");
                } else {
                    transaction.show(firstFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void hide(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Shows the unread customer-service message count once the chat client is logged in.
     */
    private void showHxmsgNums() {
        if (LoginUtils.isLogined() && ChatClient.getInstance().isLoggedInBefore()) {
            Conversation conversation = ChatClient.getInstance().chatManager()
                    .getConversation(Preferences.getInstance().getCustomerAccount());
            int noReadMsgNums = conversation.unreadMessagesCount();
            tvHxmsgNumsHintShow.setText(noReadMsgNums + "");
            tvHxmsgNumsHintShow.setVisibility(noReadMsgNums > 0 ? View.VISIBLE : View.GONE);
        } else {
            tvHxmsgNumsHintShow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showHxmsgNums();
    }

    @Override
    protected void handleMessage(String message) {
        if (TextUtils.equals(message, "clear_hx_msg") || TextUtils.equals(message, "TS0001")) {
            tvHxmsgNumsHintShow.setVisibility(View.GONE);
        }
        if (meFragment != null) {
            meFragment.handleRxMsg(message);
        }
        if (shopFragment != null) {
            shopFragment.handleRxMsg(message);
        }
    }

    @Override
    public void onBackPressed() {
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
        if (skipSubscription != null && !skipSubscription.isUnsubscribed()) {
            skipSubscription.unsubscribe();
        }
        if (pushSubscription != null && !pushSubscription.isUnsubscribed()) {
            pushSubscription.unsubscribe();
        }
        RxBusNew.getDefault().removeAllStickyEvents();
    }
}
