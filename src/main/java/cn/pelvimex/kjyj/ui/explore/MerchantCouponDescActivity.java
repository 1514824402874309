/*
 * A header screen titled "使用说明" ("usage instructions") whose content comes from the
 * activity_merchant_coupon_desc layout alone, since initView sets nothing up.
 */
package cn.pelvimex.kjyj.ui.explore;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.view.HeaderView;

public class MerchantCouponDescActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("使用说明");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_merchant_coupon_desc;
    }

    @Override
    protected void initView() {

    }
}
