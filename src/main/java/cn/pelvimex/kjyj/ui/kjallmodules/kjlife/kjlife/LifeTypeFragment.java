/*
 * Lists the sojourn items of one type in a two-column grid with pull-to-refresh and paged loading.
 * newInstance stores the type bean in the arguments, and initView reads its id and requests page 1
 * of item_size rows. Each first-page response builds a new adapter and attaches a load-more
 * listener that requests the next page and appends it. index, page_count, mCurrentCounter and the
 * adapter are shared by the first-load, refresh and load-more callbacks. Refresh resets index to 1
 * and rebuilds the list, and a failed page rolls index back so the next attempt asks for the same
 * page.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.kjadapter.KjLifeMoreListAdapter;
import cn.pelvimex.kjyj.kjbeans.KjLifeTypeBean;
import cn.pelvimex.kjyj.kjbeans.KjMoreLifeList;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @description 旅居类型界面
 */
public class LifeTypeFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rec_life_list)
    RecyclerView recLifeList;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    private MaterialHeader mMaterialHeader;
    private KjLifeTypeBean.ApiDataBean typeBean;
    /**
     * 1-based page number shared by all requests; refresh sets it to 1, and load more raises it
     * and lowers it again on failure.
     */
    private int index = 1;
    /**
     * Rows asked per page; it is also the threshold for detecting a short first page.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Rows currently in the adapter, compared against the server's totalRows.
     */
    private int mCurrentCounter = 0;
    private String id;
    private KjLifeMoreListAdapter kjLifeMoreListAdapter;
    /**
     * Total pages from the latest first-page response; load more stops when index reaches it.
     */
    private int page_count;

    /**
     * 初始化fragment一个参数
     */
    public static LifeTypeFragment newInstance(KjLifeTypeBean.ApiDataBean itemType) {
        // The bean goes into the arguments under "key", so ApiDataBean must be Serializable.
        LifeTypeFragment fragment = new LifeTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable("key", itemType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_life_type;
    }

    @Override
    protected void initView() {
        // Runs first because it sets up the refresh layout and grid before any data arrives.
        initParms();
        Bundle args = getArguments();
        // Without arguments, no request is made and a later refresh calls initData with a null id.
        if (args != null) {
            typeBean = (KjLifeTypeBean.ApiDataBean) getArguments().getSerializable("key");
            id = typeBean.getId();
            initData(id);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts again at page 1; initData then builds a new adapter, so pages appended
                // earlier are dropped.
                index = 1;
                initData(id);
            }
        });
    }

    private void initParms() {
        // The cast throws ClassCastException if the layout gives refreshLayout any other header
        // type.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        // Two vertical columns; the spacing decoration is also set for 2 columns using the
        // padding_middle_life dimension.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recLifeList.setLayoutManager(layoutManager);
        recLifeList.setHasFixedSize(true);
        recLifeList.setNestedScrollingEnabled(false);
        recLifeList.addItemDecoration(new GridSpacingItemDecoration(2, getResources()
                .getDimensionPixelSize(R.dimen.padding_middle_life), true));
    }

    /**
     * 初始化数据
     */
    private void initData(String type) {
        // type is the category id. The first page is loaded here, and load-more pages come from
        // the listener set below.
        RetrofitService.getKjLifeMoreListType(type, index, item_size)
                .subscribe(new RxSubscribe<KjMoreLifeList>(getActivity()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(KjMoreLifeList bean) {
                        // Returns early when refreshLayout is null, so a response arriving without
                        // bound views touches nothing.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        // Any other api_code only stops the refresh spinner, and the grid keeps
                        // what it showed.
                        if (TextUtils.equals(bean.getApi_code(), "0")) {
                            page_count = bean.getApi_page().getTotalPages();
                            int totalRows = bean.getApi_page().getTotalRows();
                            List<KjMoreLifeList.ApiDataBean> api_data = bean.getApi_data();
                            // An empty first page hides the grid and shows the placeholder image
                            // and text.
                            if (api_data.size() == 0) {
                                recLifeList.setVisibility(View.GONE);
                                emptylayout.setVisibility(View.VISIBLE);
                                emptyimt.setImageResource(R.mipmap.kj_travel_empty);
                                emptytext.setText("暂无旅居活动");
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                recLifeList.setVisibility(View.VISIBLE);
                                // Each successful first load replaces the adapter, so appended
                                // pages and the old listeners go with it.
                                kjLifeMoreListAdapter = new KjLifeMoreListAdapter(R.layout.item_kjfirst_life, api_data);
                                //设置动画
                                kjLifeMoreListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                kjLifeMoreListAdapter.setLoadMoreView(new CustomLoadMoreView());
                                recLifeList.setAdapter(kjLifeMoreListAdapter);
                                kjLifeMoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Opens KjLifeDetailActivity with the tapped item's id
                                        // under "id".
                                        startActivity(new Intent(getActivity(), KjLifeDetailActivity.class)
                                                .putExtra("id", api_data.get(position).getId()));
                                    }
                                });
                                mCurrentCounter = kjLifeMoreListAdapter.getData().size();
                                //加载更多
                                kjLifeMoreListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // With item_size 10, a first page of 7 rows ends loading
                                        // with the footer hidden (true). With 20 rows shown and
                                        // totalRows 20, it ends with the end footer (false).
                                        // Otherwise the next page is requested while index is
                                        // below page_count.
                                        if (kjLifeMoreListAdapter.getData().size() < item_size) {
                                            kjLifeMoreListAdapter.loadMoreEnd(true);
                                        } else if (mCurrentCounter >= totalRows) {
                                            kjLifeMoreListAdapter.loadMoreEnd(false);
                                        } else {
                                            if (index < page_count) {
                                                // index is advanced before the request so the page
                                                // number is sent with it.
                                                index += 1;

                                                RetrofitService.getKjLifeMoreListType(type, index, item_size)
                                                        .subscribe(new RxSubscribe<KjMoreLifeList>(getActivity()) {
                                                            @Override
                                                            protected void _onNext(KjMoreLifeList bean) {
                                                                // Later pages are appended only on api_code
                                                                // "0", and the counter is then updated so the
                                                                // totalRows check stays current.
                                                                List<KjMoreLifeList.ApiDataBean> api_data = bean.getApi_data();
                                                                if (!TextUtils.equals(bean.getApi_code(), "0") || api_data == null) {
                                                                    // Rolling index back makes the next load-more
                                                                    // attempt request the same page again.
                                                                    index -= 1;
                                                                    kjLifeMoreListAdapter.loadMoreFail();
                                                                    return;
                                                                }
                                                                kjLifeMoreListAdapter.addData(api_data);
                                                                mCurrentCounter = kjLifeMoreListAdapter.getData().size();
                                                                kjLifeMoreListAdapter.loadMoreComplete();
                                                            }

                                                            @Override
                                                            protected void _onError(String message) {
                                                                // A network or parse failure also restores index and
                                                                // marks load more as failed.
                                                                index -= 1;
                                                                kjLifeMoreListAdapter.loadMoreFail();
                                                            }
                                                        });
                                            } else {
                                                // index has reached page_count, so no request is
                                                // made and the end footer shows.
                                                kjLifeMoreListAdapter.loadMoreEnd(false);
                                            }
                                        }
                                    }
                                }, recLifeList);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (refreshLayout != null) {
                            // A first-page error stops the refresh spinner as failed and leaves
                            // the grid unchanged.
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

}
