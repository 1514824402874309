/*
 * Shows the user's points detail as a paged list fetched through RetrofitService.InterDetailList.
 * initView colours the status bar, sets up the back button and the list, then requests page 1.
 * That first response either shows the empty layout, or builds the adapter and a load-more
 * listener that fetches and appends one page at a time. The page index, the total page count and
 * the loaded-row count are fields that both the first response and each later page read and
 * update. A later page whose response is rejected is handled the same way as a network failure.
 */
package cn.pelvimex.kjyj.ui.profile.integral;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.InterDetailBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.profile.adapter.InterDetailAdapter;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import rx.Subscriber;

/**
 * ButterKnife resolves the BindView fields by view id, so activity_inter_detail must contain all
 * five of these views.
 */
public class InterDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.inter_detail_rec)
    RecyclerView interDetailRec;
    /**
     * Created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;
    /**
     * The 1-based number of the last page requested; it goes forward only from the load-more
     * listener.
     */
    private int index = 1;//当前页
    /**
     * The page size is sent with every request and is also the limit below which the first page is
     * taken as the only page.
     */
    private int item_size = AutoItemPageSize.pageSize;//每页显示个数
    //设置分页的总页数
    private int page_count;//总页数

    /**
     * Compared with the server's total row count to tell when every row has been loaded.
     */
    private int mCurrentCounter = 0;//已加载数据条数

    @Override
    protected int getLayoutID() {
        return R.layout.activity_inter_detail;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar!=null){
            mImmersionBar.statusBarColor(R.color.inter_bar_color)
                    .init();
        }
        // The list is given its layout manager before the request is sent, so it already has one
        // when the adapter is set.
        initViewParams();
        initDate();
    }

    private void initViewParams() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置recyclerview 的布局方式
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        interDetailRec.setLayoutManager(layoutManager1);
        interDetailRec.addItemDecoration(new MyDividerItemDecoration(this,0,R.drawable.recycle_divider_line));
    }

    private void initDate() {
        // Requests the first page with index still at 1.
        RetrofitService.InterDetailList(index,item_size)
                .subscribe(new RxSubscribe<InterDetailBean>(InterDetailActivity.this) {
                    @Override
                    protected void _onNext(InterDetailBean interDetailBean) {
                        // Only an api_code of "0" fills the screen; any other code leaves the
                        // layout as it first shows.
                        if (TextUtils.equals(interDetailBean.getApi_code(),"0")){
                            InterDetailBean.ApiPageBean api_page = interDetailBean.getApi_page();
                            // page_count comes only from this first response. totalRows is final
                            // so the listener created below can capture it.
                            page_count = api_page.getTotalPages();
                            final int totalRows = api_page.getTotalRows();
                            List<InterDetailBean.ApiDataBean> api_data = interDetailBean.getApi_data();
                            // An empty first page shows the empty layout and sets no adapter, so
                            // load more never starts.
                            if (api_data.size() == 0) {
                                emptylayout.setVisibility(View.VISIBLE);
                                interDetailRec.setVisibility(View.GONE);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                interDetailRec.setVisibility(View.VISIBLE);
                                // The adapter starts with page one, and every later page is
                                // appended to this same adapter.
                                final InterDetailAdapter interDetailAdapter = new InterDetailAdapter(R.layout.item_inter_detail, api_data);
                                interDetailAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                                interDetailAdapter.setLoadMoreView(new CustomLoadMoreView());
                                interDetailRec.setAdapter(interDetailAdapter);
                                // The loaded count starts at the size of page one.
                                mCurrentCounter = interDetailAdapter.getData().size();
                                interDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // A first page shorter than a full page means it is the
                                        // only page, and loadMoreEnd(true) also hides the footer.
                                        // For example, with a page size of 10 and 7 rows on page
                                        // one, loading ends at once.
                                        if (interDetailAdapter.getData().size() < item_size) {
                                            interDetailAdapter.loadMoreEnd(true);
                                        } else {
                                            // Stops when every row is loaded. For example, with 10
                                            // rows per page and 25 rows in all, the count goes 10,
                                            // 20 and then 25 after page 3, and the next call ends
                                            // here.
                                            if (mCurrentCounter >= totalRows) {
                                                interDetailAdapter.loadMoreEnd(false);
                                            } else {
                                                // For example, with page_count 3, index 3 ends
                                                // loading instead of asking for page 4.
                                                if (index < page_count) {
                                                    //设置为下一页
                                                    index++;
                                                    // The page index has already been advanced when this
                                                    // is sent. A failure steps it back so that the same
                                                    // page is requested on the next attempt.
                                                    RetrofitService.InterDetailList(index,item_size)
                                                            .subscribe(new Subscriber<InterDetailBean>() {
                                                                @Override
                                                                public void onCompleted() {

                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    index--;
                                                                    // Puts the footer into its failed state.
                                                                    interDetailAdapter.loadMoreFail();
                                                                }

                                                                @Override
                                                                public void onNext(InterDetailBean interDetailBean) {
                                                                    List<InterDetailBean.ApiDataBean> api_data = interDetailBean.getApi_data();
                                                                    // A response with an api_code other than "0", or
                                                                    // with no data list, is rejected. It steps the index
                                                                    // back and fails the footer in the same way as
                                                                    // onError, so the same page is asked for again.
                                                                    if (!TextUtils.equals(interDetailBean.getApi_code(), "0") || api_data == null) {
                                                                        index--;
                                                                        interDetailAdapter.loadMoreFail();
                                                                        return;
                                                                    }
                                                                    // Appends the page's rows after those already shown.
                                                                    interDetailAdapter.addData(api_data);
                                                                    // Refreshes the count that the next load-more check
                                                                    // compares with totalRows.
                                                                    mCurrentCounter = interDetailAdapter.getData().size();
                                                                    // Ends this round so that a later scroll can trigger
                                                                    // the next page.
                                                                    interDetailAdapter.loadMoreComplete();
                                                                }
                                                            });
                                                } else {
                                                    // The last page has been requested, so loading ends.
                                                    interDetailAdapter.loadMoreEnd(false);
                                                }

                                            }
                                        }
                                    }
                                }, interDetailRec);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made in initView.
        if (mImmersionBar!=null){
            mImmersionBar.destroy();
        }
    }
}
