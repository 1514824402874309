/*
 * Shows a paged, vertical list of activities filtered by the "id" intent extra. initView sets up
 * the status bar, the refresh layout and the layout manager, then initData requests page 1. If
 * page 1 is empty, an empty layout with a message is shown. Otherwise an adapter is built with a
 * header view, a click handler that opens ActWebActivity, and a load-more listener that fetches
 * further pages. The page number, the total page count and the item counter are fields shared by
 * the first-load and load-more callbacks. A failed first load shows the error message in the empty
 * layout.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.NearByActBean;
import cn.pelvimex.kjyj.kjadapter.MoreTravelListAdapter;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActListBean;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MoreTravelListActivity extends BaseActivity {

    @BindView(R.id.emptytext)
    TextView   emptytext;
    @BindView(R.id.emptyimt)
    ImageView  emptyimt;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.acties_rec)
    RecyclerView actiesRec;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ImmersionBar mImmersionBar;
    /**
     * Taken from the refresh layout in initViewParams; the cast assumes the layout's header is a
     * MaterialHeader.
     */
    private MaterialHeader mMaterialHeader;
    /**
     * 1-based number of the last page requested. It is raised before each load-more request and
     * lowered again when that request fails.
     */
    private int index = 1;
    /**
     * Used as the request page size and also as a threshold: a first page with fewer items than
     * this means there is nothing more to load.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Total pages as reported by the first response; load-more responses do not update it.
     */
    private int page_count;
    /**
     * Number of items the adapter holds, compared with the total row count to decide when loading
     * ends.
     */
    private int mCurrentCounter=0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_more_travel_list;
    }

    @OnClick({R.id.back})
    protected void onButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (null != mImmersionBar) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        initViewParams();
        initData();
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and the value is passed to the
        // request unchanged, after three empty filter arguments.
        String id = getIntent().getStringExtra("id");

        RetrofitService.getActies("", "", "", id, index, item_size)
                .subscribe(new RxSubscribe<NearByActBean>(this) {
                    @Override
                    protected void _onNext(final NearByActBean nearByActBean) {
                        if (TextUtils.equals(nearByActBean.getApi_code(), "0")) {
                            // Ends any pull-to-refresh animation; the null check covers a response
                            // that arrives after the views are gone.
                            if (refreshLayout!=null){
                                refreshLayout.finishRefresh();
                            }
                            NearByActBean.ApiPageBean api_page = nearByActBean.getApi_page();
                            page_count = api_page.getTotalPages();
                            // The total row count is captured once from page 1 and read later by
                            // the load-more listener.
                            final int totalRows = api_page.getTotalRows();
                            final List<NearByActBean.ApiDataBean> api_data = nearByActBean.getApi_data();
                            if (api_data.size()==0){
                                // An empty first page swaps the list for the empty layout with the
                                // text "什么都没找到".
                                emptylayout.setVisibility(View.VISIBLE);
                                actiesRec.setVisibility(View.GONE);
                                emptytext.setText("什么都没找到");
                                emptyimt.setBackgroundResource(R.mipmap.search_empt);

                            }else{
                                emptylayout.setVisibility(View.GONE);
                                actiesRec.setVisibility(View.VISIBLE);

                                // A new adapter is built for each successful non-empty first load.
                                // It starts with the page-1 items, fades items in, and uses a
                                // custom load-more footer.
                                final MoreTravelListAdapter travelSpecialListAdapter = new MoreTravelListAdapter(R.layout.item_kjact_constraint_list, api_data);
                                travelSpecialListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                                travelSpecialListAdapter.setLoadMoreView(new CustomLoadMoreView());
                                // The header is inflated against the RecyclerView's parent but not
                                // attached to it (attachToRoot false), so the adapter can add it
                                // as its header row.
                                View head = getLayoutInflater().inflate(R.layout.head_common_bg_10, (ViewGroup) actiesRec.getParent(), false);
                                travelSpecialListAdapter.addHeaderView(head);
                                actiesRec.setAdapter(travelSpecialListAdapter);

                                travelSpecialListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The click position is used directly as an index into
                                        // api_data.
                                        String detailUrl = api_data.get(position).getDetailUrl();
                                        NearByActBean.ApiDataBean activitiesBean = api_data.get(position);
                                        // The clicked item's fields are copied into an
                                        // ActListBean.ApiDataBean, the type ActWebActivity
                                        // receives under "actItemBean"; the detail URL is also
                                        // sent separately as "actUrl".
                                        ActListBean.ApiDataBean actItemBean = new ActListBean.ApiDataBean();
                                        actItemBean.setDetailUrl(activitiesBean.getDetailUrl());
                                        actItemBean.setName(activitiesBean.getName());
                                        actItemBean.setActivityId(activitiesBean.getActivityId());
                                        actItemBean.setCover(activitiesBean.getCover());
                                        actItemBean.setPrice(activitiesBean.getPrice());
                                        actItemBean.setStartDate(activitiesBean.getStartDate());
                                        actItemBean.setEndDate(activitiesBean.getEndDate());
                                        actItemBean.setDepartPlace(activitiesBean.getDepartPlace());
                                        actItemBean.setContact(activitiesBean.getContact());
                                        actItemBean.setChildPrice(activitiesBean.getChildPrice());
                                        actItemBean.setAbroad(activitiesBean.isAbroad());

                                        actItemBean.setDays(activitiesBean.getDays());

                                        startActivity(new Intent(MoreTravelListActivity.this, ActWebActivity.class).putExtra("actUrl", detailUrl).putExtra("actItemBean", actItemBean));

                                    }
                                });

                                // The counter starts at the size of page 1 so that the first
                                // load-more check has a value to compare.
                                mCurrentCounter = travelSpecialListAdapter.getData().size();

                                // Registered with actiesRec as the list to watch; this fires when
                                // the user scrolls to the end of the list.
                                travelSpecialListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // If page 1 already held fewer than a full page, there is
                                        // no next page and the footer is ended and hidden. With a
                                        // page size of 10, a first load of 7 items ends loading at
                                        // once.
                                        if (travelSpecialListAdapter.getData().size() < item_size) {

                                            travelSpecialListAdapter.loadMoreEnd(true);

                                        } else {

                                            // Once every row is loaded, the footer shows its end
                                            // state. For example, with 25 rows and a page size of
                                            // 10, the counter goes 10, 20, 25, and the fourth
                                            // request never happens.
                                            if (mCurrentCounter >= totalRows) {
                                                travelSpecialListAdapter.loadMoreEnd(false);
                                            } else {

                                                // The page count guards against requesting past the
                                                // last page. When this check fails, loading is
                                                // ended.
                                                if (index < page_count) {

                                                    // The page number goes up before the request; a
                                                    // failed request steps it back again.
                                                    index += 1;

                                                    // Same query as the first load, with only the page
                                                    // number changed.
                                                    RetrofitService.getActies("", "", "", id, index, item_size)
                                                            .subscribe(new RxSubscribe<NearByActBean>(MoreTravelListActivity.this) {
                                                                @Override
                                                                protected void _onNext(NearByActBean nearByActBean) {
                                                                    List<NearByActBean.ApiDataBean> api_data = nearByActBean.getApi_data();
                                                                    // A non-"0" code or a null list counts as failure:
                                                                    // the page number is rolled back so a retry asks for
                                                                    // the same page again, and the footer shows its
                                                                    // failed state.
                                                                    if (!TextUtils.equals(nearByActBean.getApi_code(), "0") || api_data == null) {
                                                                        index -= 1;
                                                                        travelSpecialListAdapter.loadMoreFail();
                                                                        return;
                                                                    }
                                                                    // The counter is refreshed after the append so the
                                                                    // next check against totalRows sees the new size.
                                                                    // loadMoreComplete lets the listener fire again.
                                                                    travelSpecialListAdapter.addData(api_data);
                                                                    mCurrentCounter = travelSpecialListAdapter.getData().size();
                                                                    travelSpecialListAdapter.loadMoreComplete();

                                                                }

                                                                @Override
                                                                protected void _onError(String message) {
                                                                    // A request error gets the same rollback as a bad
                                                                    // response code.
                                                                    index -= 1;
                                                                    travelSpecialListAdapter.loadMoreFail();
                                                                }
                                                            });

                                                } else {
                                                    travelSpecialListAdapter.loadMoreEnd(false);
                                                }

                                            }
                                        }

                                    }
                                }, actiesRec);

                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A first-load error replaces the list with the empty layout showing the
                        // subscriber's message.
                        emptylayout.setVisibility(View.VISIBLE);
                        actiesRec.setVisibility(View.GONE);
                        emptytext.setText(message);
                        emptyimt.setBackgroundResource(R.mipmap.search_empt);

                    }
                });

    }
    private void initViewParams() {
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        // The header does not push the content down, the bezier wave is off, and the content stays
        // touchable while refreshing or loading.
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        // The pull must pass 1.5 times the header height to trigger a refresh; overscroll bounce
        // and drag are both disabled.
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        //旅行
        LinearLayoutManager travelLayoutManager = new LinearLayoutManager(this);
        travelLayoutManager.setAutoMeasureEnabled(true);
        // Tells the RecyclerView that its own size does not change when the adapter content
        // changes.
        actiesRec.setHasFixedSize(true);
        travelLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        actiesRec.setLayoutManager(travelLayoutManager);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar helper created in initView.
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
        }
    }
}
