/*
 * Shows a paged list of hotel travel notes loaded through RetrofitService, with pull-to-refresh
 * and load-more. initView styles the status bar, sets up the refresh layout and RecyclerView, and
 * then calls initData for page 1. A pull to refresh sets index back to 1 and calls initData again,
 * which builds a new adapter from that first page. The adapter's load-more listener fetches later
 * pages by advancing the shared index, stopping on page_count and totalRows from the first
 * response. Tapping a note opens HotelNoteWebActivity with that note's id, like data and detail
 * URL.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.pelvimex.kjyj.kjadapter.KjMoreNotesListAdapter;
import cn.pelvimex.kjyj.kjbeans.HotelNoteListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HotelNoteListActivity extends BaseActivity {

    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    private MaterialHeader mMaterialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rec_hotel_note)
    RecyclerView recHotelNote;
    private ImmersionBar mImmersionBar;
    /**
     * The 1-based number of the last page requested; it only changes on refresh and load-more.
     */
    private int index = 1;
    /**
     * The total page count from the most recent page-1 response, used as the upper bound for
     * index.
     */
    private int page_count;
    /**
     * The page size sent with every request; it is also compared with the first page's size to
     * spot a list that fits on one page.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * The number of items the current adapter holds, compared with totalRows to decide whether
     * more pages exist.
     */
    private int mCurrentCounter = 0;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_note_list;
    }

    /**
     * The back view is the only one bound here, and tapping it closes the screen.
     */
    @OnClick({R.id.back})
    protected void onHotelNoteWebClicked(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // This must run before initViewParams, which calls setShowBezierWave on mMaterialHeader;
        // the cast assumes the layout's refresh header is a MaterialHeader.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        initViewParams();
        initData();
        // A refresh always reloads from the first page, replacing whatever load-more had appended.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                initData();
            }
        });
    }

    /**
     * Requests page index. Both callers leave index at 1, so this always rebuilds the list from
     * the first page.
     */
    private void initData(){
        RetrofitService.getHotelNoteList(index,item_size).subscribe(new RxSubscribe<HotelNoteListBean>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(HotelNoteListBean hotelNoteListBean) {
                // Only api_code "0" is handled; any other code stops the refresh spinner and
                // leaves the list unchanged.
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                }
                if (TextUtils.equals(hotelNoteListBean.getApi_code(),"0")){
                    HotelNoteListBean.ApiPageBean page = hotelNoteListBean.getApi_page();
                    // Both totals come from the first page only; totalRows is final so the
                    // load-more closure keeps this value for the life of the adapter.
                    page_count = page.getTotalPages();
                    final int totalRows = page.getTotalRows();
                    final List<HotelNoteListBean.ApiDataBean> api_data = hotelNoteListBean.getApi_data();
                    // An empty first page hides the list and shows the empty layout with its own
                    // text and image instead.
                    if (api_data.size()==0){
                        recHotelNote.setVisibility(View.GONE);
                        emptylayout.setVisibility(View.VISIBLE);
                        emptytext.setText("暂无游记");
                        emptyimt.setBackgroundResource(R.mipmap.travel_act_list_empty);
                    }else {
                        emptylayout.setVisibility(View.GONE);
                        recHotelNote.setVisibility(View.VISIBLE);
                        // A new adapter is created on each successful first-page response, so a
                        // refresh drops the old adapter along with its appended pages and
                        // load-more state.
                        final KjMoreNotesListAdapter kjMoreHotelListAdapter = new KjMoreNotesListAdapter(R.layout.item_kjhotel_list,api_data);
                        // The footer is inflated against the list's parent only for its layout
                        // params; passing false leaves attaching it to the adapter.
                        View foot1 = getLayoutInflater().inflate(R.layout.foot_common_bg, (ViewGroup) recHotelNote.getParent(), false);
                        kjMoreHotelListAdapter.addFooterView(foot1);
                        recHotelNote.setAdapter(kjMoreHotelListAdapter);
                        kjMoreHotelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                HotelNoteListBean.ApiDataBean apiDataBean = api_data.get(position);
                                // HotelNoteWebActivity reads the hotelCommentId and
                                // hotelNoteLikeUrl extras set here.
                                startActivity(new Intent(HotelNoteListActivity.this,HotelNoteWebActivity.class).putExtra("hotelCommentId",apiDataBean.getId())
                                        .putExtra("hotelNoteLikeNum",apiDataBean.getLikeNum())
                                        .putExtra("hotelNoteLikeFlag",apiDataBean.isLikeFlag())
                                        .putExtra("hotelNoteLikeUrl",apiDataBean.getDetailUrl()));
                            }
                        });
                        mCurrentCounter = kjMoreHotelListAdapter.getData().size();
                        kjMoreHotelListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {

                                // Example: item_size 10 and a first page of 7 items means there is
                                // nothing more to load. This case passes true to loadMoreEnd,
                                // unlike the two end cases below.
                                if (kjMoreHotelListAdapter.getData().size() < item_size){
                                    //不够一页的时候
                                    kjMoreHotelListAdapter.loadMoreEnd(true);
                                }else {
                                    // Example: if totalRows is 25 and item_size is 10, the counter
                                    // reaches 25 after pages 1 to 3 and the list is ended here.
                                    if (mCurrentCounter >= totalRows) {
                                        kjMoreHotelListAdapter.loadMoreEnd(false);
                                    }else {
                                        // index is advanced before the request is made; if the
                                        // request fails, it is stepped back so the page is retried.
                                        if (index < page_count){
                                            index ++;
                                            // The request uses the already advanced index, and
                                            // each page is added to the same adapter captured by
                                            // this closure.
                                            RetrofitService.getHotelNoteList(index,item_size).subscribe(new RxSubscribe<HotelNoteListBean>(HotelNoteListActivity.this) {
                                                @Override
                                                protected boolean showDialog() {
                                                    return false;
                                                }

                                                @Override
                                                protected void _onNext(HotelNoteListBean hotelNoteListBean) {
                                                    List<HotelNoteListBean.ApiDataBean> api_data = hotelNoteListBean.getApi_data();
                                                    // A non-zero code or missing data is treated like a
                                                    // network error: the page number is rolled back and
                                                    // the adapter shows its retry state.
                                                    if (!TextUtils.equals(hotelNoteListBean.getApi_code(), "0") || api_data == null) {
                                                        index --;
                                                        kjMoreHotelListAdapter.loadMoreFail();
                                                        return;
                                                    }
                                                    // After appending, the counter is updated before
                                                    // loadMoreComplete so the next load-more request
                                                    // checks against the new total.
                                                    kjMoreHotelListAdapter.addData(api_data);
                                                    mCurrentCounter = kjMoreHotelListAdapter.getData().size();
                                                    kjMoreHotelListAdapter.loadMoreComplete();
                                                }

                                                @Override
                                                protected void _onError(String message) {
                                                    index --;
                                                    kjMoreHotelListAdapter.loadMoreFail();
                                                }
                                            });
                                        } else {
                                            kjMoreHotelListAdapter.loadMoreEnd(false);
                                        }
                                    }
                                }

                            }
                        },recHotelNote);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // A failed first-page request only stops the spinner, so any list already shown
                // stays as it was.
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * Sets up the refresh header so it does not move the content, keeps the list usable while
     * refreshing or loading, needs a pull of 1.5 times the header height to trigger, and turns off
     * overscroll bounce and drag.
     */
    private void initViewParams() {
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        // The list declares that its size does not depend on adapter contents, so item changes do
        // not remeasure the RecyclerView itself.
        recHotelNote.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recHotelNote.setLayoutManager(layoutManager);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initView.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
