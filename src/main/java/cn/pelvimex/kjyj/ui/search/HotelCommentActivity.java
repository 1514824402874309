/*
 * Shows a paged, pull-to-refresh list of comments for the hotel whose id comes in the launching
 * intent. initView checks the id, sets up the XRecyclerView and builds the adapter with that id.
 * The list's pull and load-more gestures come back to this activity, which passes them to the
 * adapter together with the list. The adapter's empty callback swaps the list for the empty
 * layout.
 */
package cn.pelvimex.kjyj.ui.search;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.ui.search.adapter.HotelCommentAdapter;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The guests' comments on one hotel (the "id" extra), page by page, with pull-to-refresh and an
 * empty notice when there are none.
 */
public class HotelCommentActivity extends BaseHeaderActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptylayout)
    LinearLayout emptyLayout;

    /**
     * Stays null when the id check in initView finishes the activity, which is why both loading
     * callbacks test it first.
     */
    private HotelCommentAdapter commentAdapter;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("用户评价");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_comment;
    }

    @Override
    protected void initView() {
        String id = getIntent().getStringExtra("id");
        // A null or empty id ends the screen, and the return skips all list setup.
        if (TextUtils.isEmpty(id)) {
            showToast("获取酒店ID失败，请返回重试");
            finish();
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        commentAdapter = new HotelCommentAdapter(this, id);
        commentAdapter.setShowEmpty(new HotelCommentAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean empty) {
                // The two views are always toggled together, so exactly one of them is visible.
                emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void onRefresh() {
        if (commentAdapter != null) {
            commentAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (commentAdapter != null) {
            commentAdapter.loadMore(recyclerView);
        }
    }
}
