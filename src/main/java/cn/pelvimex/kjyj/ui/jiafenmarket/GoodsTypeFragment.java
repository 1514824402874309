/*
 * Lists the goods of one sub-category in a two-column XRecyclerView with pull-to-refresh and
 * load-more. Loading and paging are handed to a GoodsItemListAdapter built from the sub-category's
 * name, id and parent id. The adapter reports whether its result is empty through a callback,
 * which switches between the "未找到相关商品" placeholder and the list. When the sub-category is the
 * "无二级" placeholder or has no name, no adapter is created, and refresh, load-more and login
 * refresh do nothing.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodsTypeFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private GoodsTpyesBean.ApiDataBean.ChildrensBean dataBeanChild;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    GoodsItemListAdapter goodsItemListAdapter;

    public static GoodsTypeFragment newInstance(GoodsTpyesBean.ApiDataBean.ChildrensBean itemType) {

        Bundle args = new Bundle();
        GoodsTypeFragment fragment = new GoodsTypeFragment();
        args.putSerializable("key", itemType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goods_type;
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the arguments are missing, dataBeanChild stays null and the getName call below
            // throws.
            dataBeanChild = (GoodsTpyesBean.ApiDataBean.ChildrensBean) arguments.getSerializable("key");
        }
        String childName = dataBeanChild.getName();
        String id = dataBeanChild.getId();
        String oneID = dataBeanChild.getParentId();
        if ("无二级".equals(childName) || TextUtils.isEmpty(childName)) {
            emptylayout.setVisibility(View.VISIBLE);
            emptytext.setText("未找到相关商品");
        } else {
            goodsItemListAdapter = new GoodsItemListAdapter(getActivity(), childName, id, oneID);
            // The callback may be called more than once. Showing the list also makes the recycler
            // visible again, and showing the placeholder only reveals the empty layout.
            goodsItemListAdapter.setShowEmpty(new GoodsItemListAdapter.OnShowEmptyCallBack() {
                @Override
                public void onShow(boolean show) {
                    if (show) {
                        emptylayout.setVisibility(View.VISIBLE);
                        emptytext.setText("未找到相关商品");
                    } else {
                        emptylayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
            recyclerView.setAdapter(goodsItemListAdapter);
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is null in the placeholder case, so this check keeps pull-to-refresh from
        // throwing.
        if (goodsItemListAdapter != null) {
            goodsItemListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (goodsItemListAdapter != null) {
            goodsItemListAdapter.loadMore(recyclerView);
        }
    }

    @Override
    protected void refreshLogin() {
        if (goodsItemListAdapter != null) {
            goodsItemListAdapter.refresh(recyclerView);
        }
    }

}
