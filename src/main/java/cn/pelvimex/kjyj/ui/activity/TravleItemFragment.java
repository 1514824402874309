/*
 * One list page of the travel screen, showing either activities or travel notes depending on the
 * "type" argument. initView wires an XRecyclerView to a NewActListAdapter built for that type. The
 * list's pull-to-refresh and load-more events, login changes and "refresh_travle" messages are all
 * passed to the adapter's refresh or loadMore. The adapter reports through a callback whether the
 * empty placeholder should show.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.ui.activity.adapter.NewActListAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 旅行  活动列表和游记列表
 */
public class TravleItemFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    Unbinder unbinder;
    Unbinder unbinder1;
    private NewActListAdapter newActListAdapter;
    /**
     * List type read from the arguments in initView; 0 when absent.
     */
    private int type;


    /**
     * The type travels in the arguments under "type", which initView reads back.
     */
    public static TravleItemFragment newInstance(int type) {
        TravleItemFragment travleItemFragment = new TravleItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        travleItemFragment.setArguments(bundle);

        return travleItemFragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.list_layout;
    }


    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(getActivity(), 0),
                getResources().getColor(R.color.color_bg)));
        // This fragment is the loading listener, so pull-to-refresh reaches onRefresh and
        // scrolling to the end reaches onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        // Read before the adapter is built, because the adapter takes the type in its constructor.
        type = getArguments().getInt("type", 0);
        newActListAdapter = new NewActListAdapter(getActivity(), type);
        // true shows the placeholder with the travel empty image; false hides it and makes the
        // list visible again.
        newActListAdapter.setShowEmpty(new NewActListAdapter.OnShowEmptyCallBack() {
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
        recyclerView.setAdapter(newActListAdapter);
    }

    @Override
    public void onRefresh() {
        // Guards against calls that arrive before initView has created the adapter.
        if (newActListAdapter != null) {
            newActListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (newActListAdapter != null) {
            newActListAdapter.loadMore(recyclerView);
        }
    }

    /**
     * A login change reloads the list from the first page through the same refresh path as
     * pull-to-refresh.
     */
    @Override
    protected void refreshLogin() {
        //网络请求  判断登录状态
        if (newActListAdapter != null) {
            newActListAdapter.refresh(recyclerView);
        }
    }


    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Only the "refresh_travle" message reloads this list; TextUtils.equals also accepts a
        // null messageType.
        if (TextUtils.equals(messageType, "refresh_travle")) {
            if (newActListAdapter != null) {
                newActListAdapter.refresh(recyclerView);
            }
        }
    }

}
