/*
 * Shows a two-column grid of travel activities for one type id and search key, fetched page by
 * page from a remote service. initView reads the arguments, sets up the grid and requests the
 * first page through initData. It then reloads from the first page on pull-to-refresh, and on an
 * event-bus search event that carries the same type id, which also supplies a new key. Each
 * successful first-page response builds a new adapter whose load-more listener requests further
 * pages and appends them. The fields index, page_count and mCurrentCounter hold the paging state
 * shared by the refresh, first-page and load-more callbacks, and onDestroy releases the bus
 * subscription and the status bar helper.
 */
package cn.pelvimex.kjyj.ui.rankvip;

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
import cn.pelvimex.kjyj.kjadapter.TravelSearchItemAdapter;
import cn.pelvimex.kjyj.kjbeans.RefreshSearchTravelData;
import cn.pelvimex.kjyj.kjbeans.TravelWithVipListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.bannernetview.CrashGridLayoutManager;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Is: 类型Fragment
 *
 */

public class TravelTypeFragment extends BaseFragment {
    @BindView(R.id.travel_rec)
    RecyclerView travelRec;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Holds the list from the latest first-page response; it is handed to the new adapter, item
     * clicks read from it by position, and the bus handler clears it to blank the grid.
     */
    private List<TravelWithVipListBean.ApiDataBean> api_data;

    //item条数
    private int item_size = AutoItemPageSize.pageSize;
    private ImmersionBar mImmersionBar;
    //总页数
    private int page_count;

    /**
     * The 1-based page number sent with every request: reset to 1 on any reload, raised by one for
     * each load-more request and lowered again when that page fails.
     */
    private int index = 1;
    //当前条数
    private int mCurrentCounter = 0;
    //搜索key
    private String keyWord;
    //类型id
    private String type;



    /**
     * Kept so that onDestroy can end the event-bus subscription made in initView.
     */
    private Subscription subscribe;

    /**
     * Stores the type id under "type" and the key under "key"; initView reads them back under the
     * same names, so both places must change together.
     */
    public static TravelTypeFragment myInstance(String typeId, String keyWordSearch) {
        TravelTypeFragment fragment = new TravelTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeId);
        bundle.putString("key", keyWordSearch);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_travel_type;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        // Without arguments, keyWord and type stay null; a null type also makes the bus handler
        // ignore every event.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyWord = bundle.getString("key");
            type = bundle.getString("type");
        }
        // The grid's layout manager and spacing are set before the first request, so the adapter
        // that arrives with the response can be laid out at once.
        initViewParams();
        initData();

        // Search events for another type id, or those arriving while this fragment is not visible,
        // are ignored, so only the visible fragment of the matching type reloads; errors and
        // completion are ignored.
        subscribe = RxBusNew.getDefault().toObservable(RefreshSearchTravelData.class).subscribe(new Subscriber<RefreshSearchTravelData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RefreshSearchTravelData refreshSearchTravelData) {
                if (type != null) {
                    String typeSerch = refreshSearchTravelData.getSearchTypeId();
                    if (type.equals(typeSerch) && isVisible()) {
                        // Paging state goes back to page 1 with no rows counted, as if the
                        // fragment had just opened.
                        index = 1;
                        page_count = 0;
                        mCurrentCounter=0;
                        // api_data is still null before the first successful response; clearing it
                        // and notifying the adapter empties the grid while the new search loads.
                        if (api_data != null) {
                            api_data.clear();
                            if (travelRec.getAdapter() != null) {
                                travelRec.getAdapter().notifyDataSetChanged();
                            }
                        }

                        // The new key is stored before initData runs, because the request reads
                        // keyWord.
                        keyWord = refreshSearchTravelData.getSearchKey();
                    
                        initData();
                    }
                }
            }
        });

        // Pull-to-refresh keeps the current key and type and only resets paging; the old items
        // stay on screen until a response replaces the adapter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page_count = 0;
                mCurrentCounter = 0;
                index = 1;
                initData();

            }
        });
    }

    private void initData() {
        // Requests page index with item_size rows, filtered by key and type and with the other
        // filters left empty; the request shows no dialog.
        RetrofitService.getKjAllActivies(keyWord, "", "", type, "", index, item_size)
                .subscribe(new RxSubscribe<TravelWithVipListBean>(getActivity()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(TravelWithVipListBean travelWithVipListBean) {

                        // Only api_code "0" is handled; for any other code the refresh spinner
                        // stops and the view stays as it was.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (TextUtils.equals(travelWithVipListBean.getApi_code(), "0")){
                            //获取总页数
                            TravelWithVipListBean.ApiPageBean api_page = travelWithVipListBean.getApi_page();
                            // page_count and totalRows steer the load-more listener; totalRows is
                            // captured by that listener, so later pages are compared with the
                            // total from this response.
                            page_count = api_page.getTotalPages();
                            int totalRows = api_page.getTotalRows();
                            //获取数据列表
                            api_data = travelWithVipListBean.getApi_data();
                            // An empty first page hides the grid and shows the empty view with its
                            // image and text instead.
                            if (api_data.size() == 0) {
                                //未查询到相关数据
                                emptylayout.setVisibility(View.VISIBLE);
                                emptyimt.setImageResource(R.mipmap.jd_empty);
                                emptytext.setText("暂无旅游活动");
                                travelRec.setVisibility(View.GONE);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                travelRec.setVisibility(View.VISIBLE);
                                // A new adapter is built on every successful first-page load, so
                                // pages appended to the previous adapter are dropped.
                                TravelSearchItemAdapter travelSearchItemAdapter = new TravelSearchItemAdapter(R.layout.item_travel_rank_vip_search, api_data);
                                travelSearchItemAdapter.isFirstOnly(false);
                                travelSearchItemAdapter.openLoadAnimation(2);
                                CustomLoadMoreView moreView = new CustomLoadMoreView();
                                travelSearchItemAdapter.setLoadMoreView(moreView);
                                travelRec.setAdapter(travelSearchItemAdapter);
                                travelSearchItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position is looked up in api_data, and the item's
                                        // detail URL is passed to the web activity as "actUrl".
                                        String detailUrl = api_data.get(position).getDetailUrl();
                                        startActivity(new Intent(getActivity(), ActWebActivity.class).putExtra("actUrl", detailUrl));

                                    }
                                });
                                // After the first page, mCurrentCounter equals the number of items
                                // shown.
                                mCurrentCounter = travelSearchItemAdapter.getData().size();
                                travelSearchItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // A first page shorter than a full page means no more rows
                                        // exist; for example, with item_size 10 and 7 items
                                        // loaded, loading ends with true, which hides the
                                        // load-more footer in that library.
                                        if (travelSearchItemAdapter.getData().size() < item_size) {
                                            travelSearchItemAdapter.loadMoreEnd(true);
                                        } else {
                                            // Example with totalRows 25 and item_size 10: the
                                            // counter moves 10, 20, 25 over three pages, and the
                                            // next request ends loading with false, which keeps
                                            // the end footer visible.
                                            if (mCurrentCounter >= totalRows) {
                                                travelSearchItemAdapter.loadMoreEnd(false);
                                            } else {
                                                // When index has reached page_count nothing is
                                                // requested and loading is ended instead.
                                                if (index < page_count) {
                                                    // index is advanced before the request and stepped
                                                    // back on a failure, so a failed page is retried.
                                                    index = index + 1;
                                                    // Same filters as the first request, now for the
                                                    // advanced page number.
                                                    RetrofitService.getKjAllActivies(keyWord, "", "", type, "", index, item_size)
                                                            .subscribe(new RxSubscribe<TravelWithVipListBean>(getActivity()) {
                                                                @Override
                                                                protected boolean showDialog() {
                                                                    return false;
                                                                }

                                                                @Override
                                                                protected void _onNext(TravelWithVipListBean nextPageBean) {

                                                                    List<TravelWithVipListBean.ApiDataBean> nextPageData = nextPageBean.getApi_data();
                                                                    // A next page with another api_code or no list
                                                                    // counts as a failed load.
                                                                    if (!TextUtils.equals(nextPageBean.getApi_code(), "0") || nextPageData == null) {
                                                                        index = index - 1;
                                                                        travelSearchItemAdapter.loadMoreFail();
                                                                        return;
                                                                    }
                                                                    // The page is appended and the counter is refreshed
                                                                    // so that the next totalRows check sees the new
                                                                    // count.
                                                                    travelSearchItemAdapter.addData(nextPageData);
                                                                    mCurrentCounter = travelSearchItemAdapter.getData().size();
                                                                    // Marks this load as finished so the listener can
                                                                    // fire again when the list is scrolled to its end.
                                                                    travelSearchItemAdapter.loadMoreComplete();
                                                                }

                                                                @Override
                                                                protected void _onError(String message) {
                                                                    // On a request error the page number is stepped back
                                                                    // and the footer shows a failure, so the next
                                                                    // attempt asks for the same page.
                                                                    index = index - 1;
                                                                    travelSearchItemAdapter.loadMoreFail();
                                                                }
                                                            });
                                                } else {
                                                    travelSearchItemAdapter.loadMoreEnd(false);
                                                }
                                            }
                                        }

                                    }
                                }, travelRec);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed first-page request only stops the refresh spinner; the current
                        // list or empty view is left unchanged.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });

    }

    private void initViewParams() {
        // Two columns scrolling vertically; the spacing decoration below also uses two columns and
        // must stay in step with it.
        CrashGridLayoutManager gridLayoutManager = new CrashGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        travelRec.setLayoutManager(gridLayoutManager);
        travelRec.setHasFixedSize(true);
        // Nested scrolling is turned off so that the grid does not take part in nested scrolling
        // with its parent views.
        travelRec.setNestedScrollingEnabled(false);
        travelRec.addItemDecoration(new GridSpacingItemDecoration(2, getActivity().getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Ends the bus subscription so that later search events no longer reach this destroyed
        // fragment.
        if (subscribe != null&&!subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
