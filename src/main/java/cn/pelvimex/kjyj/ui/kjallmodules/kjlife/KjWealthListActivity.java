/*
 * Shows a two-column grid of projects with pull-to-refresh and page-by-page load-more, using the
 * same index, page_count and mCurrentCounter state as the other paged lists. initData builds a new
 * KjActMoreAdapter from each successful first page, and its load-more listener appends later
 * pages. Tapping an item copies its fields into activity fields, fetches the item's web page on a
 * worker thread with Jsoup and takes the third paragraph's text as a share introduction. A Handler
 * then opens ChangeLiveWebActivity with the stored fields. The map text and map image both open
 * GlobalActivity with showListBtn set to true.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.KjActMoreAdapter;
import cn.pelvimex.kjyj.kjbeans.KjActMoreBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.map.GlobalActivity;
import cn.pelvimex.kjyj.ui.cooperation.ChangeLiveWebActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class KjWealthListActivity extends BaseActivity {

    @BindView(R.id.rec_wealth_list)
    RecyclerView recWealthList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ImmersionBar mImmersionBar;
    private MaterialHeader mMaterialHeader;
    /**
     * mUrl through projectid hold the tapped item's fields. The click listener writes them on the
     * main thread, the background fetch reads mUrl, and the handler passes all of them on.
     */
    private String mUrl;
    private String mImage;
    private String mText;
    private String mContact;
    /**
     * Share text taken from the item page. It is empty when the page has at most two paragraphs.
     */
    private String mShareIntroduceText;
    /**
     * Replaced on each tap and used by the fetch thread to get back to the main thread.
     */
    private Handler handler;
    private String projectid;
    /**
     * One-based page number for the next request. Refresh resets it to 1, and load more advances
     * it.
     */
    private int index = 1;
    private int item_size = AutoItemPageSize.pageSize;
    private int page_count;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    /**
     * Number of rows the current adapter holds, compared with totalRows to end load more.
     */
    private int mCurrentCounter = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_wealth_list;
    }

    /**
     * The map text and map image lead to the same screen, so either tap starts GlobalActivity with
     * the list button shown.
     */
    @OnClick({R.id.back, R.id.map_tv,R.id.map_img})
    protected void onKjWealthListClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.map_tv:
                startActivity(new Intent(this, GlobalActivity.class).putExtra("showListBtn", true));
                break;
            case R.id.map_img:
                startActivity(new Intent(this, GlobalActivity.class).putExtra("showListBtn", true));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (null != mImmersionBar) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        // initParms reads the header and sets up the grid before initData can fill the grid.
        initParms();
        initData();
        // A pull resets index to 1 and reloads, which replaces the adapter and the rows it had
        // appended.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                initData();
            }
        });
    }

    private void initData() {
        RetrofitService.projectsMore(index, item_size).subscribe(new RxSubscribe<KjActMoreBean>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(KjActMoreBean kjActMoreBean) {
                if (null != refreshLayout) refreshLayout.finishRefresh();
                if (TextUtils.equals(kjActMoreBean.getApi_code(), "0")) {
                    final KjActMoreBean.ApiPageBean apiPageBean = kjActMoreBean.getApi_page();
                    page_count = apiPageBean.getTotalPages();
                    final int totalRows = apiPageBean.getTotalRows();
                    final List<KjActMoreBean.ApiDataBean> api_data = kjActMoreBean.getApi_data();
                    // An empty first page shows the empty layout with the search_empt image. The
                    // adapter already attached stays in place but hidden.
                    if (api_data.size() == 0) {
                        emptylayout.setVisibility(View.VISIBLE);
                        recWealthList.setVisibility(View.GONE);
                        emptytext.setText("什么都没找到");
                        emptyimt.setBackgroundResource(R.mipmap.search_empt);
                    } else {
                        emptylayout.setVisibility(View.GONE);
                        recWealthList.setVisibility(View.VISIBLE);
                        // A new adapter is built for each successful first page and discards the
                        // rows loaded earlier.
                        final KjActMoreAdapter kjActMoreAdapter = new KjActMoreAdapter(R.layout.item_will_start_hotel, api_data);
                        kjActMoreAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                        kjActMoreAdapter.setLoadMoreView(new CustomLoadMoreView());
                        recWealthList.setAdapter(kjActMoreAdapter);

                        kjActMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // The item's fields are copied into activity fields before the
                                // thread starts, so the thread and the handler read this tap's
                                // values.
                                KjActMoreBean.ApiDataBean apiDataBean = api_data.get(position);
                                mUrl = apiDataBean.getUrl();
                                mImage = apiDataBean.getPicture();
                                mText = apiDataBean.getName();
                                mContact = apiDataBean.getContact();
                                projectid = apiDataBean.getId();
                                // Jsoup.connect(...).get() blocks on the network, and Android does
                                // not allow network access on the main thread, so the fetch runs
                                // on its own thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Document document = Jsoup.connect(mUrl).get();
                                            Elements element = document.select("p");
                                            // The size check is needed before get(2). For example,
                                            // a page with two p elements takes the else branch
                                            // with an empty introduction.
                                            if (document != null && element != null && element.size() > 2) {
                                                mShareIntroduceText = element.get(2).text();
                                                // Codes 11 and 22 are treated alike, because
                                                // handleMessage ignores msg.what and opens the
                                                // detail screen for both.
                                                handler.sendEmptyMessage(11);
                                            } else {
                                                mShareIntroduceText = "";
                                                handler.sendEmptyMessage(22);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                                // A Handler made without a Looper uses the thread that creates it,
                                // which is the main thread here, so ChangeLiveWebActivity is
                                // started from the main thread.
                                handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        ChangeLiveWebActivity.startActivity(KjWealthListActivity.this, mText, mUrl, mImage, mShareIntroduceText, mContact, projectid);
                                    }
                                };
                            }
                        });

                                // The load-more listener is installed once for each new adapter.
                                mCurrentCounter = kjActMoreAdapter.getData().size();
                                kjActMoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // A list shorter than item_size means the first page held
                                        // everything, for example 7 rows with item_size 10, and
                                        // loadMoreEnd(true) hides the footer.
                                        if (kjActMoreAdapter.getData().size() < item_size) {
                                            kjActMoreAdapter.loadMoreEnd(true);
                                        } else {
                                            // With totalRows 25 and item_size 10, the counter
                                            // reaches 10, 20 and then 25. At that point load more
                                            // ends and the end footer stays visible.
                                            if (mCurrentCounter >= totalRows) {
                                                kjActMoreAdapter.loadMoreEnd(false);
                                            } else {
                                                // This check stops requests past the last reported
                                                // page even when the row counts disagree.
                                                if (index < page_count) {
                                                    // index advances before the request and is
                                                    // stepped back if the request fails.
                                                    ++index;
                                                    RetrofitService.projectsMore(index, item_size).subscribe(new RxSubscribe<KjActMoreBean>(KjWealthListActivity.this) {
                                                        @Override
                                                        protected boolean showDialog() {
                                                            return false;
                                                        }

                                                        @Override
                                                        protected void _onNext(KjActMoreBean kjActMoreBean) {
                                                            List<KjActMoreBean.ApiDataBean> data = kjActMoreBean.getApi_data();
                                                            if (!TextUtils.equals(kjActMoreBean.getApi_code(), "0") || data == null) {
                                                                --index;
                                                                kjActMoreAdapter.loadMoreFail();
                                                                return;
                                                            }
                                                            // Rows are appended and the counter is updated
                                                            // before loadMoreComplete allows the next trigger.
                                                            kjActMoreAdapter.addData(data);
                                                            mCurrentCounter = kjActMoreAdapter.getData().size();
                                                            kjActMoreAdapter.loadMoreComplete();
                                                        }

                                                        @Override
                                                        protected void _onError(String message) {
                                                            --index;
                                                            kjActMoreAdapter.loadMoreFail();
                                                        }
                                                    });
                                                } else {
                                                    kjActMoreAdapter.loadMoreEnd(false);
                                                }
                                            }
                                        }
                                    }
                                }, recWealthList);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // The pull ends as failed, and the grid already shown stays.
                if (null != refreshLayout) refreshLayout.finishRefresh(false);
            }
        });
    }

    private void initParms() {
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        // The span count of 2 must match the 2 given to GridSpacingItemDecoration below, so
        // changing the column count means changing both.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recWealthList.setLayoutManager(layoutManager);
        recWealthList.setHasFixedSize(true);
        // The list does not take part in nested scrolling with its parent.
        recWealthList.setNestedScrollingEnabled(false);
        recWealthList.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_next_start), true));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
        }
    }

}
