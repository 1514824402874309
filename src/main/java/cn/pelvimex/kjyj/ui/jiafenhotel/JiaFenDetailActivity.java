/*
 * Shows the owner's points account: a header with a masked bank card and the total score, fetched
 * once when the view is set up, above two tabs for exchange history and account detail. initView
 * picks up any fragments the manager already holds under the "exchange_history" and
 * "account_detail" tags, then selects the account-detail tab through the radio group. Each tab
 * switch hides whichever fragments exist and then either adds the chosen fragment the first time
 * or shows it again. As a result, each fragment is created at most once and reused afterwards.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.OwnerAccountMsg;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;

import com.gyf.barlibrary.ImmersionBar;

public class JiaFenDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bankcard_show_tv)
    TextView bankcardShowTv;
    @BindView(R.id.owner_total_score)
    TextView ownerTotalScore;
    @BindView(R.id.account_detail)
    RadioButton accountDetail;
    @BindView(R.id.exchange_history)
    RadioButton exchangeHistory;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.container_fragment)
    FrameLayout containerFragment;
    /**
     * Either found by tag in initView or created the first time its tab is chosen. It stays null
     * until then, and the same holds for the field below.
     */
    private AccountDetailFragment accountDetailFragment;
    private ExchangeHistoryFragment exchangeHistoryFragment;
    private FragmentManager fragmentManager;
    private ImmersionBar mImmersionBar;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_jia_fen_detail;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).
                    statusBarDarkFont(true).
                    init();
        }
        fragmentManager = getSupportFragmentManager();
        // Looking up by tag reuses fragments the manager already holds, so they are hidden and
        // shown rather than added a second time.
        exchangeHistoryFragment = (ExchangeHistoryFragment) fragmentManager.findFragmentByTag("exchange_history");
        accountDetailFragment = (AccountDetailFragment) fragmentManager.findFragmentByTag("account_detail");
        // The listener is set before check so that the initial selection goes through
        // onCheckedChanged and setTabSelection.
        radioGroup.setOnCheckedChangeListener(this);
        // RadioGroup calls the listener only when this changes the checked id.
        radioGroup.check(R.id.account_detail);
        initData();
    }

    private void initData() {
        RetrofitService.getOwnerAccountMsg().subscribe(new RxSubscribe<OwnerAccountMsg>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(OwnerAccountMsg ownerAccountMsg) {
                // Nothing is shown when api_data is null. The card text is only set when bankNo
                // has at least 4 characters.
                OwnerAccountMsg.ApiDataBean api_data = ownerAccountMsg == null ? null : ownerAccountMsg.getApi_data();
                if (api_data == null) {
                    return;
                }
                String bankNo = api_data.getBankNo();
                // For a bankNo of "12345678", the last four characters give "银行卡(*5678)". A null
                // number, or one shorter than four characters, leaves the label's existing text.
                if (bankNo != null && bankNo.length() >= 4) {
                    String bankTail = bankNo.substring(bankNo.length() - 4, bankNo.length());
                    bankcardShowTv.setText("银行卡(*" + bankTail + ")");
                }
                String score = api_data.getScore();
                // A null score shows as empty text, since TextView treats null as empty.
                ownerTotalScore.setText(score);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps radio ids to tab indexes: exchange_history is 0 and account_detail is 1, matching
        // the cases in setTabSelection.
        switch (checkedId) {
            case R.id.exchange_history:
                setTabSelection(0);
                break;
            case R.id.account_detail:
                setTabSelection(1);
                break;

            default:
                break;
        }
    }

    /**
     * Only the back view is wired here, and clicking it finishes the activity.
     */
    @OnClick({R.id.back})
    protected void onJiaFenDetailClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;

        }

    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示兑换历史，1表示账户明细。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 每次选中之前先清楚掉上次的选中状态
        hideFragments(transaction);
        // hideFragments has already queued hide for each existing fragment, so after the commit
        // only the chosen tab's fragment is visible.
        switch (index) {
            case 0:
                // 当点击了兑换历史tab时，改变控件的文字颜色
                exchangeHistory.setTextColor(getResources().getColor(R.color.color_new_title));
                accountDetail.setTextColor(getResources().getColor(R.color.color_jiafenttab));
                if (exchangeHistoryFragment == null) {
                    // 如果ExchangeHistoryFragment为空，则创建一个并添加到界面上
                    exchangeHistoryFragment = ExchangeHistoryFragment.newInstance();
                    // This tag is the one initView looks up, so the two strings must stay equal.
                    transaction.add(R.id.container_fragment, exchangeHistoryFragment, "exchange_history");
                } else {
                    // 如果ExchangeHistoryFragment不为空，则直接将它显示出来
                    transaction.show(exchangeHistoryFragment);
                }
                break;
            case 1:
                // Mirrors tab 0: the account-detail label takes the title colour and the
                // exchange-history label the plain tab colour.
                accountDetail.setTextColor(getResources().getColor(R.color.color_new_title));
                exchangeHistory.setTextColor(getResources().getColor(R.color.color_jiafenttab));
                if (accountDetailFragment == null) {
                    // 如果AccountDetailFragment为空，则创建一个并添加到界面上
                    accountDetailFragment = AccountDetailFragment.newInstance();
                    // The tag must match the "account_detail" lookup in initView.
                    transaction.add(R.id.container_fragment, accountDetailFragment, "account_detail");
                } else {
                    // 如果AccountDetailFragment不为空，则直接将它显示出来
                    transaction.show(accountDetailFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved. The cost is that this change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden. A null field means that tab has never been
        // added through this activity.
        if (exchangeHistoryFragment != null) {
            transaction.hide(exchangeHistoryFragment);
        }
        if (accountDetailFragment != null) {
            transaction.hide(accountDetailFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar setup made in initView, and is skipped when with returned null.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
