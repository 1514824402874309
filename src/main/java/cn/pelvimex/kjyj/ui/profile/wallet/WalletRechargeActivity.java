/*
 * Shows the recharge screen: a header with the recharge title and a grid password input whose
 * characters are visible from the start. Clicks on next_tv reach onButtonClicked, which chooses by
 * view id.
 */
package cn.pelvimex.kjyj.ui.profile.wallet;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jungly.gridpasswordview.GridPasswordView;

/**
 * Function: 充值
 */
public class WalletRechargeActivity extends BaseHeaderActivity{
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.pswView)
    GridPasswordView pswView;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("充值");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wallet_recharge;
    }

    @Override
    protected void initView() {
        // With visibility on, the grid shows typed characters instead of masking them.
        pswView.setPasswordVisibility(true);
    }

    @OnClick(R.id.next_tv)
    protected void onButtonClicked(View view){
        switch (view.getId()) {
            case R.id.next_tv:
                break;
        }
    }

}
