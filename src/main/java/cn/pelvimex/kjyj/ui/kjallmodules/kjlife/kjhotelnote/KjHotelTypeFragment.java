/*
 * Shows a two-column, pull-to-refresh grid of hotels for one hotel type and loads further pages as
 * the user scrolls. newInstance stores the type bean in the arguments. initView reads the bean's
 * id into type, sets up the refresh header and the grid, and registers a refresh listener that
 * resets index to 1 and calls initData. Each first-page response replaces the grid adapter and
 * attaches a load-more listener that requests later pages. Paging uses three fields: index for the
 * page requested, page_count for the server's page total and mCurrentCounter for the items loaded.
 * Tapping an item opens HotelDetailActivity with that hotel's id.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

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
import cn.pelvimex.kjyj.kjadapter.KjHotelListWithRankVipAdapter;
import cn.pelvimex.kjyj.kjbeans.KjHotelListBean;
import cn.pelvimex.kjyj.kjbeans.KjHotelTypeBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class KjHotelTypeFragment extends BaseFragment {

    @BindView(R.id.rec_life_list)
    RecyclerView recLifeList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    /**
     * 1-based number of the last page requested, reset to 1 on every refresh.
     */
    private int index = 1;
    /**
     * Page size sent with each request, also used to decide whether a first page already holds the
     * whole list.
     */
    private int item_size = AutoItemPageSize.pageSize;
    private MaterialHeader mMaterialHeader;

    /**
     * Number of items the current adapter holds, compared with the server's total row count to
     * stop loading more.
     */
    private int mCurrentCounter = 0;

    private KjHotelTypeBean.ApiDataBean key;
    private String type;


    /**
     * Total pages reported by the latest first-page response; load-more requests stop once index
     * reaches it.
     */
    private int page_count;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;

    public static KjHotelTypeFragment newInstance(KjHotelTypeBean.ApiDataBean itemType) {

        KjHotelTypeFragment fragment = new KjHotelTypeFragment();

        Bundle bundle = new Bundle();
        // The bean is stored as a Serializable under "key", and initView reads it back under the
        // same key.
        bundle.putSerializable("key", itemType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_kj_hotel_type;
    }


    private ImmersionBar mImmersionBar;

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if(mImmersionBar != null){
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        initViewParams();

        // Without arguments, key and type stay null and list requests are sent with a null type.
        Bundle arguments = getArguments();
        if (arguments != null) {
            key = (KjHotelTypeBean.ApiDataBean) arguments.getSerializable("key");
            type = key.getId();
        }
        // initData is only called from the refresh listener registered next, so hotel lists load
        // only through a refresh.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes every refresh fetch the first page, whatever page load-more
                // had reached.
                index = 1;
                initData(type);
            }
        });
    }

    private void initData(final String type) {
        RetrofitService.getKjHotelListType(index, item_size, "","",type,"","",longitude,latitude)
                .subscribe(new RxSubscribe<KjHotelListBean>(getActivity()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(KjHotelListBean hotelListBean) {
                        if (refreshLayout != null) {
                            // The spinner is stopped before the api_code is checked, so a rejected
                            // response does not leave it running.
                            refreshLayout.finishRefresh();
                        }
                        if (TextUtils.equals(hotelListBean.getApi_code(), "0")) {
                            KjHotelListBean.ApiPageBean api_page = hotelListBean.getApi_page();
                            page_count = api_page.getTotalPages();
                            final int totalRows = api_page.getTotalRows();
                            final List<KjHotelListBean.ApiDataBean> api_data = hotelListBean.getApi_data();
                            // An empty first page shows the empty-state image in place of the
                            // grid; any earlier adapter stays on the hidden list.
                            if (api_data.size() == 0) {
                                emptylayout.setVisibility(View.VISIBLE);
                                emptyimt.setImageResource(R.mipmap.jd_empty);
                                recLifeList.setVisibility(View.GONE);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                recLifeList.setVisibility(View.VISIBLE);

                                // A new adapter is built on every refresh, so pages added by
                                // load-more are dropped and the grid restarts from this first
                                // page.
                                final KjHotelListWithRankVipAdapter kjHotelListAdapter = new KjHotelListWithRankVipAdapter(R.layout.item_kjhotel_grid, api_data);

                                kjHotelListAdapter.isFirstOnly(false);
                                kjHotelListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                kjHotelListAdapter.setLoadMoreView(new CustomLoadMoreView());
                                recLifeList.setAdapter(kjHotelListAdapter);
                                kjHotelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The tapped hotel's id is passed under the extra "id".
                                        startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("id", api_data.get(position).getId()));
                                    }
                                });

                                // The loaded count starts at the size of the first page.
                                mCurrentCounter = kjHotelListAdapter.getData().size();
                                kjHotelListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {

                                        // A first page shorter than item_size means nothing more
                                        // exists. For example, with item_size 10 and 7 hotels,
                                        // loading ends and the footer is hidden.
                                        if (kjHotelListAdapter.getData().size() < item_size) {
                                            // not enough data to load more, hide the load-more view
                                            kjHotelListAdapter.loadMoreEnd(true);
                                        } else {
                                            // With item_size 10 and totalRows 25, the count goes
                                            // 10, 20, 25, and loading stops after the third page.
                                            if (mCurrentCounter >= totalRows) {
                                                kjHotelListAdapter.loadMoreEnd(false);//true is gone,false is visible
                                            } else {
                                                // If index has already reached page_count, nothing
                                                // is requested and loading is ended.
                                                if (index < page_count) {
                                                    // index is advanced before the request and stepped
                                                    // back if the request fails.
                                                    index ++;
                                                    // The query matches the first-page request except
                                                    // for the advanced page number, so the type and
                                                    // location filters stay the same across pages.
                                                    RetrofitService.getKjHotelListType(index, item_size, "","",type,"","",longitude,latitude)
                                                            .subscribe(new RxSubscribe<KjHotelListBean>(getActivity()) {
                                                                @Override
                                                                protected boolean showDialog() {
                                                                    return false;
                                                                }

                                                                @Override
                                                                protected void _onNext(KjHotelListBean kjHotelListBean) {
                                                                    List<KjHotelListBean.ApiDataBean> api_data = kjHotelListBean.getApi_data();
                                                                    // A code other than "0" or missing data undoes the
                                                                    // page step, so the next load-more retries the same
                                                                    // page.
                                                                    if (!TextUtils.equals(kjHotelListBean.getApi_code(), "0") || api_data == null) {
                                                                        index--;
                                                                        kjHotelListAdapter.loadMoreFail();
                                                                        return;
                                                                    }
                                                                    // Appending first and then recounting keeps
                                                                    // mCurrentCounter equal to the adapter size for the
                                                                    // next totalRows check.
                                                                    kjHotelListAdapter.addData(api_data);
                                                                    mCurrentCounter = kjHotelListAdapter.getData().size();
                                                                    kjHotelListAdapter.loadMoreComplete();
                                                                }

                                                                @Override
                                                                protected void _onError(String message) {
                                                                    // A failure reported here rolls back the page step
                                                                    // the same way.
                                                                    index--;
                                                                    kjHotelListAdapter.loadMoreFail();
                                                                }
                                                            });
                                                } else {
                                                    // Reached when totalRows says more rows exist but
                                                    // index has already reached page_count.
                                                    kjHotelListAdapter.loadMoreEnd(false);
                                                }
                                            }
                                        }
                                    }
                                }, recLifeList);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only the spinner is stopped, and the grid keeps whatever it showed
                        // before.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void initViewParams() {
        // The list content stays in place instead of moving down with the header while the user
        // pulls.
        refreshLayout.setEnableHeaderTranslationContent(false);
        // The cast requires the layout's refresh header to be a MaterialHeader; any other header
        // type throws ClassCastException here.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setHeaderTriggerRate(1.5f);// 触发刷新距离的比率
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(false);//越界拖动

        // Two vertical columns, matching the span count of 2 given to the spacing decoration
        // below.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recLifeList.setLayoutManager(layoutManager);
        recLifeList.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scrolling on to an outer scrolling
        // parent.
        recLifeList.setNestedScrollingEnabled(false);

        recLifeList.addItemDecoration(new GridSpacingItemDecoration(2, getResources()
                .getDimensionPixelSize(R.dimen.padding_middle_life), true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }
}
