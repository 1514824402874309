/*
 * Shows the owner's points balance and bank card, with two tab fragments, exchange history and
 * account detail, switched by a radio group. initView sets up the status bar, registers this
 * activity as the group's listener and checks the account-detail button. It then starts a request
 * that fills in the score and card tail when the reply comes back. Each tab change runs
 * setTabSelection, which hides both fragments, creates the chosen one on first use or shows it
 * again later, and recolours the two buttons. The fragments stay in fields, so switching back
 * shows the same instance with its state.
 */
package cn.pelvimex.kjyj.ui.jiafen;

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

    @BindView(R.id.owner_total_score)
    TextView ownerTotalScore;
    @BindView(R.id.bankcard_show_tv)
    TextView bankcardShowTv;
    @BindView(R.id.exchange_history)
    RadioButton exchangeHistory;
    @BindView(R.id.account_detail)
    RadioButton accountDetail;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.container_fragment)
    FrameLayout containerFragment;
    /**
     * Taken in initView; setTabSelection needs it, so no tab can be switched before initView runs.
     */
    private FragmentManager fragmentManager;
    /**
     * Created on the first switch to its tab and kept afterwards; null means it has never been
     * added.
     */
    private AccountDetailFragment accountDetailFragment;
    private ExchangeHistoryFragment exchangeHistoryFragment;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jia_fen_detail;
    }

    @Override
    protected void initView() {
        // Status bar white with dark icons; onDestroy releases this bar.
        mImmersionBar=ImmersionBar.with(this);
        if(mImmersionBar!=null){
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        fragmentManager=getSupportFragmentManager();
        // The listener is registered before the check call below so that this first check can
        // reach onCheckedChanged and add the account-detail fragment.
        radioGroup.setOnCheckedChangeListener(this);
        // Opens on the account-detail tab, which leads to setTabSelection(1).
        radioGroup.check(R.id.account_detail);
        initData();
    }

    private void initData() {
        // Fetches the balance and card number with no progress dialog; the views are updated only
        // when a reply arrives.
        RetrofitService.getOwnerAccountMsg().subscribe(new RxSubscribe<OwnerAccountMsg>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(OwnerAccountMsg ownerAccountMsg) {
                // The score and card number both come from this api_data object.
                OwnerAccountMsg.ApiDataBean api_data = ownerAccountMsg.getApi_data();
                String bankNo = api_data.getBankNo();
                // Keeps the last four characters, for example "6222020000001234" gives "1234"; a
                // missing number or one shorter than four leaves the card text as it is.
                if (bankNo != null && bankNo.length() >= 4) {
                    String bankCardTail = bankNo.substring(bankNo.length() - 4, bankNo.length());
                    // With a tail of "1234" the label reads 银行卡(*1234).
                    bankcardShowTv.setText("银行卡(*"+bankCardTail+")");
                }
                String score = api_data.getScore();
                // The score string is shown exactly as returned, with no formatting.
                ownerTotalScore.setText(score);
            }

            // Errors are ignored, so the score and card labels keep their layout text.
            @Override
            protected void _onError(String message) {
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Exchange history maps to index 0 and account detail to 1; any other id is ignored.
        switch (checkedId){
            case R.id.exchange_history:
                setTabSelection(0);
                break;
            case R.id.account_detail:
                setTabSelection(1);
                break;
        }
    }
    @OnClick({R.id.back})
    protected void onJiaFenDetailClicked(View view){
        // Only the back view is wired here, and it closes the screen.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Index 0 selects exchange history and 1 selects account detail; any other index only hides
     * both fragments. Hiding first means only the chosen fragment stays visible.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                // The selected button takes color_new_title and the other takes color_jiafenttab;
                // the same swap is made in reverse for index 1.
                exchangeHistory.setTextColor(getResources().getColor(R.color.color_new_title));
                accountDetail.setTextColor(getResources().getColor(R.color.color_jiafenttab));
                if (exchangeHistoryFragment == null) {
                    // 如果ExchangeHistoryFragment为空，则创建一个并添加到界面上
                    exchangeHistoryFragment = ExchangeHistoryFragment.newInstance();
                    transaction.add(R.id.container_fragment, exchangeHistoryFragment);
                } else {
                    // 如果ExchangeHistoryFragment不为空，则直接将它显示出来
                    transaction.show(exchangeHistoryFragment);
                }
                break;
            case 1:
                accountDetail.setTextColor(getResources().getColor(R.color.color_new_title));
                exchangeHistory.setTextColor(getResources().getColor(R.color.color_jiafenttab));
                if (accountDetailFragment == null) {
                    // 如果AccountDetailFragment为空，则创建一个并添加到界面上
                    accountDetailFragment = AccountDetailFragment.newInstance();
                    transaction.add(R.id.container_fragment, accountDetailFragment);
                } else {
                    // 如果AccountDetailFragment不为空，则直接将它显示出来
                    transaction.show(accountDetailFragment);
                }
                break;
        }
        // The transaction is committed even if the activity state was already saved, at the cost
        // of losing this change if that state is restored.
        transaction.commitAllowingStateLoss();;
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A fragment that was never created is skipped, so the first switch to either tab does not
        // touch a null fragment.
        if (exchangeHistoryFragment != null) {
            transaction.hide(exchangeHistoryFragment);
        }
        if (accountDetailFragment != null) {
            transaction.hide(accountDetailFragment);
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the status bar setup made in initView, after the base class has torn down.
        super.onDestroy();
        if(mImmersionBar!=null){
            mImmersionBar.destroy();
        }

    }
}
