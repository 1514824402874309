/*
 * Shows the score detail list. initView sets up an XRecyclerView with a vertical layout, dividers,
 * pull-to-refresh and load-more, and hands paging to JScoreRecordsAdapter. The activity registers
 * itself as the loading listener, so pull and scroll gestures come back through onRefresh and
 * onLoadMore, which pass the list to the adapter. The adapter reports an empty or non-empty result
 * through a callback that toggles the empty-state layout.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.ui.profile.adapter.JScoreRecordsAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 积分明细
 */

public class JScoreRecordsActivity extends BaseHeaderActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    private JScoreRecordsAdapter jScoreRecordsAdapter;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list_layout;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a 5 dp band in the background color, converted to pixels for the
        // current screen density.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                CommonUtils.dpToPx(this, 5), getResources().getColor(R.color.color_bg)));
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        jScoreRecordsAdapter = new JScoreRecordsAdapter(this);
        // The adapter decides whether the list is empty. This callback only swaps the empty
        // layout, with its image and text, in or out.
        jScoreRecordsAdapter.setShowEmpty(new JScoreRecordsAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                // 空列表
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("还没有交易记录");
                    emptyimt.setBackgroundResource(R.mipmap.empty_order);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(jScoreRecordsAdapter);
    }


    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("积分明细");
        return headerView;
    }

    @Override
    public void onRefresh() {
        // The null check covers loading callbacks that arrive before initView has created the
        // adapter. Such a callback is simply ignored.
        if (null != jScoreRecordsAdapter) {
            jScoreRecordsAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (null != jScoreRecordsAdapter) {
            jScoreRecordsAdapter.loadMore(recyclerView);
        }
    }
}
