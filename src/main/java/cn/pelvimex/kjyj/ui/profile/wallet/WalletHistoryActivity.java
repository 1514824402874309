/*
 * Shows the transaction history screen. The header gets a title and a right-side recharge label,
 * and clicking that label opens WalletRechargeActivity. initView fills the XRecyclerView with a
 * vertical list of five fixed string entries, drawn with wallet_history_item_layout.
 */
package cn.pelvimex.kjyj.ui.profile.wallet;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 交易记录
 */
public class WalletHistoryActivity extends BaseHeaderActivity {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.header_view)
    HeaderView headerView;

    /**
     * The base class asks for the header through this method; both labels are set on each call
     * before the view is returned.
     */
    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("交易记录");
        headerView.setRightLabelText("充值");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list_layout;
    }

    @Override
    protected void initView() {

        // Without a layout manager, RecyclerView lays out no rows; LinearLayoutManager gives a
        // vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        List<String> nameList = new ArrayList<>();
        nameList.add("1");
        nameList.add("1");
        nameList.add("1");
        nameList.add("1");
        nameList.add("1");
        // convert binds nothing, so each of the five rows shows the item layout just as inflated.
        recyclerView.setAdapter(new CommonAdapter<String>(this, R.layout.wallet_history_item_layout, nameList) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
            }
        });
    }

    @Override
    protected void onRightTextClicked() {
        // The base handler runs before the navigation to recharge.
        super.onRightTextClicked();
        startActivity(WalletRechargeActivity.class);
    }

}
