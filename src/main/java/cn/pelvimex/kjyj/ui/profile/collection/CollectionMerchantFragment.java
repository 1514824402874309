/*
 * Shows a list of merchant favourites, with the variant chosen by an integer type passed in the
 * arguments and handed to MerchantCollectionListAdapter. initView reads the type, sets up a
 * pull-to-refresh, load-more list and shows a placeholder while the adapter reports no data.
 * Refresh, load-more, toggleCheck and delete are all delegated to the adapter, so the last two
 * require initView to have run first. Unlike the hotel list it reports nothing back to its host.
 */
package cn.pelvimex.kjyj.ui.profile.collection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.MerchantCollectionListAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 商家收藏
 */
public class CollectionMerchantFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;


    MerchantCollectionListAdapter collectionListAdapter;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    Unbinder unbinder;

    /**
     * The type is stored in the arguments so it is available again when initView reads it.
     */
    public static CollectionMerchantFragment newInstance(int type) {
        CollectionMerchantFragment fragment = new CollectionMerchantFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This stays 0 when there are no arguments, and it must be set before the adapter is created
     * because the adapter takes it in its constructor.
     */
    int type;

    @Override
    protected int getLayoutID() {
        return R.layout.list_layout;
    }

    @Override
    protected void initView() {
        Bundle bundle;
        // This is an assignment inside the condition: the bundle is read once and the type is
        // copied only if arguments exist; Bundle.getInt gives 0 for a missing key.
        if ((bundle = getArguments()) != null)
            type = bundle.getInt("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(getActivity(), 5), getResources().getColor(R.color.color_bg)));
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        collectionListAdapter = new MerchantCollectionListAdapter(getActivity(), type);
        // isShow true swaps in the empty placeholder, and false hides it and makes the list
        // visible; nothing is passed on to the host.
        collectionListAdapter.setShowEmpty(new MerchantCollectionListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("没有找到任何收藏");
                    emptyimt.setBackgroundResource(R.mipmap.empty_collection);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                }
            }
        });
        recyclerView.setAdapter(collectionListAdapter);

    }

    @Override
    public void onRefresh() {
        // The null checks cover a refresh or load-more triggered before initView has created the
        // adapter.
        if (collectionListAdapter != null)
            collectionListAdapter.refresh(recyclerView);
    }

    @Override
    public void onLoadMore() {
        if (collectionListAdapter != null)
            collectionListAdapter.loadMore(recyclerView);
    }

    /**
     * Unlike the loading callbacks there is no null check here, so this call and delete must come
     * after initView.
     */
    public void toggleCheck() {
        collectionListAdapter.toggleCheck();
    }

    public void delete() {
        collectionListAdapter.delete();
    }
}
