/*
 * Shows the jiafen exchange history for one contract account as a paged list. initView styles the
 * status bar, gives the RecyclerView a vertical layout manager and then calls initData, which
 * reads the account id from the launching Intent and requests page 1. A successful first response
 * either reveals the empty layout or installs an ExchangeAdapter whose load-more listener fetches
 * later pages one at a time. The fields index, page_count and mCurrentCounter are shared by the
 * first response and every later load-more callback, so together they hold the paging state for
 * the life of the screen. onDestroy releases the status bar helper.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.pelvimex.kjyj.beans.ExchangeDetail;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import rx.Subscriber;

/**
 * exchange details
 */
@SuppressWarnings("all")
public class ExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.hint_text)
    TextView hintText;
    @BindView(R.id.exchange_history_rec)
    RecyclerView exchangeHistoryRec;

    /**
     * 1-based number of the last page requested; raised before each load-more request and lowered
     * again when that request fails.
     */
    private int index = 1;            //page start
    /**
     * Rows asked for per request; also the size below which the loaded data is taken to be the
     * whole history.
     */
    private int item_size = AutoItemPageSize.pageSize;     //page limit num

    private String contractAccountId;
    /**
     * Total pages reported by the first response; later pages are requested only while index is
     * below it.
     */
    private int page_count;
    /**
     * Rows the adapter holds now, compared against the first response's totalRows to decide when
     * paging ends.
     */
    private int mCurrentCounter = 0;
    /**
     * Kept in a field so onDestroy can release it.
     */
    private ImmersionBar mImmersionBar;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void initView() {
        //this page 's status bar color
        mImmersionBar = ImmersionBar.with(this);
        // With a null helper, styling is skipped instead of throwing; onDestroy applies the same
        // check before destroy.
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        //set up the record list layout
        initViewParams();
        // Runs after the layout manager is attached, so the adapter set from the response has a
        // layout to render into.
        initData();
    }

    @OnClick(R.id.back)
    protected void onExchangeDetailClicked(View view) {
        // Only the back button is bound to this handler; any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.back:      //click to go back
                finish();
                break;
        }
    }

    private void initViewParams() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        exchangeHistoryRec.setLayoutManager(layoutManager);
    }

    private void initData() {
        //contract account id passed in by the caller
        contractAccountId = getIntent().getStringExtra("contractAccountId");
        // index starts at 1, so this first request asks for page 1 with item_size rows.
        RetrofitService.getJiafenExchangeHistory(contractAccountId, index, item_size)
                .subscribe(new RxSubscribe<ExchangeDetail>(this) {
                    @Override
                    protected boolean showDialog() {
                        return true;
                    }

                    @Override
                    protected void _onNext(final ExchangeDetail exchangeDetail) {

                        // Only an api_code of exactly "0" is handled; any other code leaves the
                        // list and the empty layout as they already are.
                        if(TextUtils.equals(exchangeDetail.getApi_code(),"0")){
                           final ExchangeDetail.ApiPageBean page = exchangeDetail.getApi_page();
                            // Stored in a field because the load-more listener reads it later;
                            // totalRows stays a final local captured by that listener, so it
                            // always holds the first response's value.
                            page_count = page.getTotalPages();
                            final int totalRows = page.getTotalRows();
                            List<ExchangeDetail.ApiDataBean> api_data = exchangeDetail.getApi_data();
                            // A null or empty first page shows the empty layout and hides the
                            // list; no adapter or load-more listener is created in that case.
                            if (api_data == null || api_data.size() == 0) {
                                emptylayout.setVisibility(View.VISIBLE);
                                exchangeHistoryRec.setVisibility(View.GONE);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                exchangeHistoryRec.setVisibility(View.VISIBLE);
                                //exchange record list view set
                                final ExchangeAdapter exchangeAdapter = new ExchangeAdapter(R.layout.item_exchange_history, api_data);
                                exchangeHistoryRec.setAdapter(exchangeAdapter);
                                // Seeds the loaded-row count with the first page's size before any
                                // load-more can run.
                                mCurrentCounter = exchangeAdapter.getData().size();
                                //request next page data when scrolling to end automatically
                                exchangeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // Checks all loaded rows, not just the newest page: a
                                        // first page shorter than item_size means everything fit,
                                        // so loadMoreEnd(true) removes the footer. Once the first
                                        // page is full, this branch cannot fire again, because the
                                        // data only grows.
                                        if (exchangeAdapter.getData().size() < item_size) {
                                            exchangeAdapter.loadMoreEnd(true);
                                        } else {
                                            // Example with item_size 10, totalRows 25 and
                                            // page_count 3: page 1 gives 10 rows. One load-more
                                            // raises index to 2 and the count to 20, and another
                                            // raises index to 3 and the count to 25. The next
                                            // request finds 25 >= 25 and ends paging with the end
                                            // footer left in place.
                                            if (mCurrentCounter >= totalRows) {
                                                exchangeAdapter.loadMoreEnd(false);
                                            } else {
                                                // Page-number limit: once index reaches page_count,
                                                // paging ends through loadMoreEnd(false) even if
                                                // fewer than totalRows rows have arrived.
                                                if (index < page_count) {
                                                    // Incremented before the request is made; a
                                                    // failed request steps it back so the next
                                                    // attempt asks for the same page.
                                                    index = index + 1;
                                                    // Later pages use a plain Subscriber, so only the
                                                    // three callbacks below handle the response.
                                                    RetrofitService.getJiafenExchangeHistory(contractAccountId, index, item_size)
                                                            .subscribe(new Subscriber<ExchangeDetail>() {
                                                                @Override
                                                                public void onCompleted() { }

                                                                // Errors mark the load-more as failed so the footer
                                                                // leaves its loading state and the page can be retried.
                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    index = index - 1;
                                                                    exchangeAdapter.loadMoreFail();
                                                                }

                                                                @Override
                                                                public void onNext(ExchangeDetail exchangeDetail) {
                                                                    List<ExchangeDetail.ApiDataBean> api_data = exchangeDetail.getApi_data();
                                                                    // A non-zero api_code or missing list fails this
                                                                    // load-more; otherwise the whole page is appended and
                                                                    // the count refresh below is what lets the
                                                                    // total-rows check stop further paging.
                                                                    if (!TextUtils.equals(exchangeDetail.getApi_code(), "0") || api_data == null) {
                                                                        index = index - 1;
                                                                        exchangeAdapter.loadMoreFail();
                                                                        return;
                                                                    }
                                                                    exchangeAdapter.addData(api_data);
                                                                    // Recounted from the adapter rather than adding
                                                                    // api_data.size(), so the count matches the rows the
                                                                    // adapter holds.
                                                                    mCurrentCounter = exchangeAdapter.getData().size();
                                                                    // Returns the footer to its idle state so the
                                                                    // adapter can request the next page on a later
                                                                    // scroll.
                                                                    exchangeAdapter.loadMoreComplete();
                                                                }
                                                            });
                                                } else {
                                                    exchangeAdapter.loadMoreEnd(false);
                                                }
                                            }
                                        }
                                    }
                                }, exchangeHistoryRec);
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
        // Released after super.onDestroy, and only if initView obtained a helper.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    //exchange record list view set
    private class ExchangeAdapter extends BaseQuickAdapter<ExchangeDetail.ApiDataBean, BaseViewHolder> {
        /**
         * Hands the first page list to the base adapter; addData later appends to that adapter's
         * data set.
         */
        public ExchangeAdapter(@LayoutRes int layoutResId, @Nullable List<ExchangeDetail.ApiDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExchangeDetail.ApiDataBean item) {
            // Types outside 0 to 7 match no case, so this method sets no label or icon for that
            // row.
            int type = item.getType(); //0:hotel  1:travel  2:gift
            switch (type) {
                case 0:
                    helper.setText(R.id.exchange_history_use_tv, "住酒店");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_hotel);
                    break;
                case 1:
                    helper.setText(R.id.exchange_history_use_tv, "换旅居");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_travel);
                    break;
                case 2:
                    helper.setText(R.id.exchange_history_use_tv, "换礼品");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_gift);
                    break;
                case 3:
                    helper.setText(R.id.exchange_history_use_tv, "房租");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_jiafen);
                    break;
                case 4:
                    helper.setText(R.id.exchange_history_use_tv, "折现");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_tixian);
                    break;
                case 5:
                    helper.setText(R.id.exchange_history_use_tv, "清零");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_clear);
                    break;
                case 6:
                    helper.setText(R.id.exchange_history_use_tv, "赠送");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_interest);
                    break;
                case 7:
                    helper.setText(R.id.exchange_history_use_tv, "退款");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_return_money);
                    break;
            }

            helper.setText(R.id.exchange_history_adr, item.getContent()); //title
            //set the record time
            String createDate = item.getCreateDate();
            // Only a date longer than 10 characters is cut to its first 10; a null or shorter date
            // leaves the time text unset. For example, a 19-character timestamp shows characters 0
            // through 9.
            if (createDate != null && createDate.length() > 10) {
                String substring = createDate.substring(0, 10);
                helper.setText(R.id.exchange_history_time, substring + "");
            }

            //how many jiafen
            if (item.getPrice().contains("+")) {
                // Chosen when the price text contains a plus sign anywhere; every other price gets
                // the second color below.
                helper.setTextColor(R.id.exchange_history_score, Color.parseColor("#FFFF6642"));
            } else {
                helper.setTextColor(R.id.exchange_history_score, Color.parseColor("#FF00A2EA"));
            }
            // The price string is shown as given, sign included; only its color depends on the
            // check above.
            helper.setText(R.id.exchange_history_score, item.getPrice());
        }
    }
}
