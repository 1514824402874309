/*
 * Shows the message list in an XRecyclerView. The list's refresh and load-more gestures are
 * forwarded to KjMessageListAdapter, which does the loading itself. initView sets the status bar,
 * gives the list a vertical layout manager, and then installs the adapter together with an
 * empty-state callback that switches the placeholder on or off.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.ui.profile.adapter.KjMessageListAdapter;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 消息列表界面
 */

public class KjMsgActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.rt)
    RelativeLayout rt;
    private ImmersionBar mImmersionBar;
    @BindView(R.id.rec)
    XRecyclerView rec;
    KjMessageListAdapter listAdapter;

    private int index = 1;
    private int item_size = AutoItemPageSize.pageSize;
    private int mCurrentCounter = 0;
    private int page_count;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_msg;
    }

    /**
     * Only the back button is bound, and it closes the screen.
     */
    @OnClick(R.id.back)
    protected void onKjMsgClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        //开启沉浸式
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        initViewParams();
        initData();
    }

    private void initViewParams() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        rec.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rec.setLayoutManager(layoutManager);
    }

    /**
     * Loads nothing itself. It registers this activity as the loading listener, attaches a new
     * adapter, and lets that adapter report through the callback whether the empty placeholder
     * should show.
     */
    private void initData() {
        rec.setLoadingListener(this);
        listAdapter = new KjMessageListAdapter(this);
        rec.setAdapter(listAdapter);
        listAdapter.setShowEmpty(new KjMessageListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                // When the list is empty, the placeholder gets its text and image; the list's own
                // visibility is changed only in the non-empty branch.
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("什么都没找到");
                    emptyimt.setBackgroundResource(R.mipmap.me_message_empty);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    rec.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // listAdapter is null until initData has run, so a gesture arriving earlier is ignored.
        if (listAdapter != null) {
            listAdapter.refresh(rec);
        }
    }

    @Override
    public void onLoadMore() {
        // The list view is passed in so the adapter can act on the XRecyclerView directly.
        if (listAdapter != null) {
            listAdapter.loadMore(rec);
        }
    }
}
