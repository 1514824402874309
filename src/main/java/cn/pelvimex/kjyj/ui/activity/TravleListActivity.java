/*
 * Full-screen list of travel items with a header whose title depends on the "type" intent extra.
 * initView wires an XRecyclerView to a TravleListAdapter for that type. Pull-to-refresh,
 * load-more, login changes and "refresh_travle" messages all go to the adapter's refresh or
 * loadMore. The adapter's empty callback switches between the list and a placeholder.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.ui.activity.adapter.TravleListAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TravleListActivity extends BaseHeaderActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    /**
     * List type from the intent extra "type", 0 when absent; it picks both the adapter contents
     * and the header title.
     */
    private int type;
    private TravleListAdapter travleListAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list_layout;
    }


    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Items here are separated by a 5dp divider in the background color.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(this, 5),
                getResources().getColor(R.color.color_bg)));
        // This activity is the loading listener, so refresh and load-more gestures reach onRefresh
        // and onLoadMore below.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        // Read before the adapter is built, since the adapter takes the type in its constructor.
        type = getIntent().getIntExtra("type", 0);
        travleListAdapter = new TravleListAdapter(this, type);
        // true shows the placeholder with the travel empty image; false hides it and makes the
        // list visible again.
        travleListAdapter.setShowEmpty(new TravleListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("什么都没找到");
                    emptyimt.setBackgroundResource(R.mipmap.empty_travel);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(travleListAdapter);
    }

    @Override
    protected HeaderView getHeaderView() {
        // Type 0 is titled "旅居生活" and type 1 "游记"; any other value leaves the title as the layout
        // set it. The result depends on type already being read from the intent, and the field is
        // 0 until then.
        switch (type) {
            case 0:
                headerView.setTitleLabelText("旅居生活");
                break;
            case 1:
                headerView.setTitleLabelText("游记");
                break;
        }
        return headerView;
    }

    @Override
    public void onRefresh() {
        // Guards against calls that arrive before initView has created the adapter.
        if (travleListAdapter != null) {
            travleListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (travleListAdapter != null) {
            travleListAdapter.loadMore(recyclerView);
        }
    }

    /**
     * A login change reloads the list through the same refresh path as pull-to-refresh.
     */
    @Override
    protected void refreshLogin() {
        //网络请求  判断登录状态
        if (travleListAdapter != null) {
            travleListAdapter.refresh(recyclerView);
        }
    }


    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Only the "refresh_travle" message reloads this list; TextUtils.equals also accepts a
        // null messageType.
        if (TextUtils.equals(messageType, "refresh_travle")) {
            if (travleListAdapter != null) {
                travleListAdapter.refresh(recyclerView);
            }
        }
    }

}
