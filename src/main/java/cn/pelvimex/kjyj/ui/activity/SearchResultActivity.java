/*
 * Shows activities whose destination matches a keyword, in a paged list that loads more rows as it
 * scrolls. initView reads the "endCity" extra, puts it in the search box, runs the first query and
 * posts SearchHistoryUpdate("ok") on RxBusNew. The search button runs the same query with the
 * edited text. getCurCityActies resets index and builds a fresh adapter on each first-page
 * response. That adapter's load-more listener then fetches later pages through the fields index,
 * page_count and mCurrentCounter. Leaving by the back button or back key also finishes any open
 * SearchHistoryActivity.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.NearByActBean;
import cn.pelvimex.kjyj.beans.SearchHistoryUpdate;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.ui.travle.adapter.NewNearbyActAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Subscriber;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.back_rt)
    RelativeLayout backRt;
    @BindView(R.id.act_search_et)
    EditText actSearchEt;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.result_rec)
    RecyclerView resultRec;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    //目的地城市
    private String endCity;
    private String startCity;
    /**
     * Rows per request, taken from AutoItemPageSize.pageSize; also the size below which a first
     * page counts as the last one.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Total pages the server reported for the current search; the upper bound for index during
     * load-more.
     */
    private int page_count;
    /**
     * Rows the current adapter holds, refreshed after the first page and after each appended page,
     * and compared with totalRows.
     */
    private int mCurrentCounter = 0;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        endCity = getIntent().getStringExtra("endCity");
        actSearchEt.setText(endCity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultRec.setLayoutManager(layoutManager);
        resultRec.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(this, 0),
                getResources().getColor(R.color.color_bg)));
        // First search uses only the destination keyword; departure place and type are sent as
        // empty strings.
        getCurCityActies("", endCity, "");
        //关闭作为，已经选择了目的地  所以传ok
        RxBusNew.getDefault().post(new SearchHistoryUpdate("ok"));

    }

    @OnClick({R.id.back_rt, R.id.search_btn})
    public void searchCity(View view) {
        switch (view.getId()) {
            case R.id.back_rt:
                // Finishes the search history screen as well, so leaving here does not land back
                // on it.
                closeHistoryActivity();
                finish();
                break;
            case R.id.search_btn:
                String endCityStr = actSearchEt.getText().toString();
                // Empty input only shows a toast and sends no request, so the list on screen stays
                // as it was.
                if (TextUtils.isEmpty(endCityStr)) {
                    Toast.makeText(this, "请输入目的地", Toast.LENGTH_SHORT).show();
                } else {
                    // Re-runs the first-page query, which replaces the adapter and discards rows
                    // and paging state of the previous search.
                    getCurCityActies("", endCityStr, "");

                }
                break;
        }
    }


    /**
     * Page number of the last page requested, shared by the first request and the load-more
     * callbacks; pages start at 1.
     */
    private int index = 1;

    //请求网络  获取本地城市推荐或者热门活动
    //departPlaceId出发地，keyword目的地
    private void getCurCityActies(String departPlaceId, String keyword, String typeId) {
        // Reset so a new search starts at page 1 and does not carry on from the last page of an
        // earlier search.
        index = 1;
        RetrofitService.getActies(departPlaceId, keyword, typeId, "", index, item_size).subscribe(new RxSubscribe<NearByActBean>(this) {
            @Override
            protected void _onNext(NearByActBean nearByActBean) {
                NearByActBean.ApiPageBean api_page = nearByActBean.getApi_page();
                // Overwrites the page count of any earlier search, so load-more is bounded by this
                // search's total.
                page_count = api_page.getTotalPages();
                // Held as a final local so this adapter's load-more listener compares against the
                // row total of its own search.
                final int totalRows = api_page.getTotalRows();
                final List<NearByActBean.ApiDataBean> api_data = nearByActBean.getApi_data();
                // An empty first page shows the "nothing found" placeholder and hides the list
                // instead of installing an adapter.
                if (api_data.size() == 0) {
                    emptylayout.setVisibility(View.VISIBLE);
                    resultRec.setVisibility(View.GONE);
                    emptytext.setText("什么都没找到");
                    emptyimt.setBackgroundResource(R.mipmap.search_empt);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    resultRec.setVisibility(View.VISIBLE);
                    // A new adapter per search means the previous listener and its rows stop being
                    // used once setAdapter replaces them.
                    final NewNearbyActAdapter newNearbyActAdapter = new NewNearbyActAdapter(R.layout.act_command_item_layout, api_data);
                    //加载动画
                    newNearbyActAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    newNearbyActAdapter.setLoadMoreView(new CustomLoadMoreView());//公用的底部加载提示view
                    resultRec.setAdapter(newNearbyActAdapter);
                    mCurrentCounter = newNearbyActAdapter.getData().size();
                    newNearbyActAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Fewer rows than one page means the server had no more to give; for
                            // example item_size 10 with 7 rows ends loading and hides the footer
                            // (true).
                            if (newNearbyActAdapter.getData().size() < item_size) {
                                //没数据  就是刚好或小于一页  直接显示底部不加载更多（已显示最新数据）
                                newNearbyActAdapter.loadMoreEnd(true);
                            } else if (mCurrentCounter >= totalRows) {
                                //刚好够一页
                                newNearbyActAdapter.loadMoreEnd(false);
                            } else {
                                // Only requests while the next page exists; if index already
                                // equals page_count nothing is fetched and loading is ended.
                                if (index < page_count) {
                                    // Incremented before the request so the failure paths can step
                                    // it back by one.
                                    index++;
                                    RetrofitService.getActies(departPlaceId, keyword, typeId, "", index, item_size).subscribe(new Subscriber<NearByActBean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Rolls back the page number, so the next load-more
                                            // retries the same page instead of skipping it.
                                            index--;
                                            newNearbyActAdapter.loadMoreFail();

                                        }

                                        @Override
                                        public void onNext(NearByActBean nearByActBean) {
                                            List<NearByActBean.ApiDataBean> api_data = nearByActBean.getApi_data();
                                            // A response code other than "0" or a null list counts
                                            // as a failure, with the same rollback as a network
                                            // error.
                                            if (!TextUtils.equals(nearByActBean.getApi_code(), "0") || api_data == null) {
                                                index--;
                                                newNearbyActAdapter.loadMoreFail();
                                                return;
                                            }
                                            // Appends the page, recounts the rows and re-arms
                                            // load-more so scrolling to the end can trigger the
                                            // next page.
                                            newNearbyActAdapter.addData(api_data);
                                            mCurrentCounter = newNearbyActAdapter.getData().size();
                                            newNearbyActAdapter.loadMoreComplete();
                                        }
                                    });
                                } else {
                                    newNearbyActAdapter.loadMoreEnd(false);
                                }
                            }

                        }
                    }, resultRec);
                }
            }

            @Override
            protected void _onError(String message) {
                // On a failed first request the error message is shown in the empty placeholder
                // and the list is hidden.
                emptylayout.setVisibility(View.VISIBLE);
                resultRec.setVisibility(View.GONE);
                emptytext.setText(message);
                emptyimt.setBackgroundResource(R.mipmap.search_empt);


            }
        });
    }


    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the down event of the back key and still returns super's result, so normal
        // back handling runs after the history screen is closed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            closeHistoryActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up a live SearchHistoryActivity through LActivityManager; removes it from the manager
     * before finishing it, and does nothing if none is open.
     */
    private void closeHistoryActivity() {
        SearchHistoryActivity activity = LActivityManager.getActivity(SearchHistoryActivity.class);
        if (activity != null) {
            LActivityManager.removeActivity(activity);
            activity.finish();
        }
    }
}
