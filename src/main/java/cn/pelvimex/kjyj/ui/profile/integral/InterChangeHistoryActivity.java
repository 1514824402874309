/*
 * Shows the user's exchange history as a paged list fetched through RetrofitService.ChangeHistory.
 * initView colours the status bar, sets up the back button and the list, then requests page 1.
 * That first response chooses between the empty layout and the list, builds the adapter, and
 * registers a load-more listener. Each later page is fetched from that listener and appended to
 * the same adapter. The paging state is kept in the fields index, page_count and mCurrentCounter
 * rather than in the adapter, and both the first response and later pages update it.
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
import cn.pelvimex.kjyj.beans.ChangeHistoryBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.profile.adapter.ChangeHistoryAdapter;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import rx.Subscriber;

/**
 * ButterKnife resolves the BindView fields below by view id, so activity_inter_change_history must
 * contain all five of these views.
 */
public class InterChangeHistoryActivity extends BaseActivity {

    /**
     * Created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.change_history_rec)
    RecyclerView changeHistoryRec;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    /**
     * The 1-based number of the last page requested; it is 1 for the first request and goes
     * forward only from the load-more listener.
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
        return R.layout.activity_inter_change_history;
    }

    @Override
    protected void initView() {
        // The instance is kept in a field so that onDestroy can release what init sets up here.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar!=null){
            mImmersionBar.statusBarColor(R.color.inter_bar_color)
                    .init();
        }
        // The layout manager is set before the request is sent, so the list already has one when
        // the adapter arrives.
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
        changeHistoryRec.setLayoutManager(layoutManager1);
        changeHistoryRec.addItemDecoration(new MyDividerItemDecoration(this,0,R.drawable.recycle_divider_line));
    }

    private void initDate() {
        // Requests the first page, while index is still 1.
        RetrofitService.ChangeHistory(index,item_size)
                .subscribe(new RxSubscribe<ChangeHistoryBean>(InterChangeHistoryActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        // This screen returns false from the base subscriber's showDialog hook,
                        // while InterDetailActivity leaves that hook as it inherits it.
                        return false;
                    }

                    @Override
                    protected void _onNext(ChangeHistoryBean changeHistoryBean) {
                       // Only an api_code of "0" is handled; with any other code the screen stays
                       // as the layout first shows it.
                       if (TextUtils.equals(changeHistoryBean.getApi_code(),"0")){
                           ChangeHistoryBean.ApiPageBean api_page = changeHistoryBean.getApi_page();
                           // page_count is written only from this first response. The total row
                           // count is held in a final local variable so that the load-more
                           // listener can read it.
                           page_count = api_page.getTotalPages();
                           final int totalRows = api_page.getTotalRows();
                           List<ChangeHistoryBean.ApiDataBean> api_data = changeHistoryBean.getApi_data();
                           // An empty first page shows the empty layout and sets no adapter, so
                           // load more can never run.
                           if (api_data.size() == 0) {
                               emptylayout.setVisibility(View.VISIBLE);
                               changeHistoryRec.setVisibility(View.GONE);
                           } else {
                               emptylayout.setVisibility(View.GONE);
                               changeHistoryRec.setVisibility(View.VISIBLE);
                               // The adapter starts with the rows of page one, and later pages are
                               // appended to the same list.
                               final ChangeHistoryAdapter changeHistoryAdapter = new ChangeHistoryAdapter(R.layout.item_change_history, api_data);
                               changeHistoryAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                               changeHistoryAdapter.setLoadMoreView(new CustomLoadMoreView());
                               changeHistoryRec.setAdapter(changeHistoryAdapter);
                               // The loaded count starts at the size of page one.
                               mCurrentCounter = changeHistoryAdapter.getData().size();
                               changeHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                   @Override
                                   public void onLoadMoreRequested() {
                                       // A first page shorter than a full page means there is
                                       // nothing more to fetch, and loadMoreEnd(true) also hides
                                       // the load-more footer. For example, with a page size of 10
                                       // and 4 rows returned, loading stops here at once.
                                       if (changeHistoryAdapter.getData().size() < item_size) {
                                           changeHistoryAdapter.loadMoreEnd(true);
                                       } else {
                                           // Loading ends once every row is in the adapter. For
                                           // example, with 10 rows per page and 25 rows in all,
                                           // pages 1, 2 and 3 bring the count to 10, 20 and then
                                           // 25, and the next request stops here.
                                           if (mCurrentCounter >= totalRows) {
                                               changeHistoryAdapter.loadMoreEnd(false);
                                           } else {
                                               // Another guard against asking for a page past the
                                               // last one. If it fails, loading is ended.
                                               if (index < page_count) {
                                                   //设置为下一页
                                                   index++;
                                                   // The index is increased before the request is sent.
                                                   // A failed request steps it back, so the next attempt
                                                   // asks for the same page again.
                                                   RetrofitService.ChangeHistory(index,item_size)
                                                           .subscribe(new Subscriber<ChangeHistoryBean>() {
                                                               @Override
                                                               public void onCompleted() {

                                                               }

                                                               @Override
                                                               public void onError(Throwable e) {
                                                                   index--;
                                                                   // Puts the footer into its failed state.
                                                                   changeHistoryAdapter.loadMoreFail();
                                                               }

                                                               @Override
                                                               public void onNext(ChangeHistoryBean changeHistoryBean) {
                                                                   List<ChangeHistoryBean.ApiDataBean> api_data = changeHistoryBean.getApi_data();
                                                                   // Appends this page's rows after the rows already
                                                                   // shown.
                                                                   changeHistoryAdapter.addData(api_data);
                                                                   // Refreshes the count that the next load-more check
                                                                   // compares with totalRows.
                                                                   mCurrentCounter = changeHistoryAdapter.getData().size();
                                                                   // Ends this round so that a later scroll can trigger
                                                                   // the next page.
                                                                   changeHistoryAdapter.loadMoreComplete();
                                                               }
                                                           });
                                               } else {
                                                   // index has reached page_count, so no further page
                                                   // is requested.
                                                   changeHistoryAdapter.loadMoreEnd(false);
                                               }

                                           }
                                       }
                                   }
                               }, changeHistoryRec);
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
