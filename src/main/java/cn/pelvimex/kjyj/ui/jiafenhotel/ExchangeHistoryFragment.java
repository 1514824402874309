/*
 * Shows the jiafen exchange history list inside a host activity, loading it page by page. initView
 * attaches a vertical layout manager and requests page 1. A successful response with rows installs
 * an ExchangeAdapter and a load-more listener, while an empty list or a non-"0" api_code shows the
 * empty layout instead. The load-more listener and its request callbacks share index, page_count
 * and mCurrentCounter with the first response, and none of these fields is ever reset, so the
 * paging state lasts as long as the fragment instance.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.ExchangeDetail;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import rx.Subscriber;

/**
 * @desc 兑换记录
 */
@SuppressWarnings("all")
public class ExchangeHistoryFragment extends BaseFragment {
    @BindView(R.id.backgroud)
    LinearLayout backgroud;
    @BindView(R.id.exchange_history_rec)
    RecyclerView exchangeHistoryRec;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.hint_text)
    TextView hintText;

    /**
     * 1-based page last requested; stepped up before a load-more request and back down when that
     * request fails or returns an unusable response.
     */
    private int index = 1;            //page start
    private int item_size = AutoItemPageSize.pageSize;     //page limit num
    /**
     * Total pages from the first response, read later by the load-more listener.
     */
    private int page_count;
    /**
     * Rows now in the adapter, updated after the first page and after each appended page.
     */
    private int mCurrentCounter = 0;

    /**
     * Creates the fragment with an empty argument Bundle; this class reads no arguments.
     */
    public static ExchangeHistoryFragment newInstance() {
        ExchangeHistoryFragment fragment = new ExchangeHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exchange_history;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        exchangeHistoryRec.setLayoutManager(layoutManager);

        // index starts at 1, so this first call asks for page 1 with item_size rows.
        RetrofitService.getJiafenExchangeHistory(" ", index, item_size)
                .subscribe(new RxSubscribe<ExchangeDetail>(getActivity()) {
                    @Override
                    protected boolean showDialog() {
                        return true;
                    }

                    @Override
                    protected void _onNext(final ExchangeDetail exchangeDetail) {

                        // Only api_code "0" reaches the list; the else branch below shows the
                        // empty layout for every other code.
                        if(TextUtils.equals(exchangeDetail.getApi_code(),"0")){
                             final ExchangeDetail.ApiPageBean page = exchangeDetail.getApi_page();
                            page_count = page.getTotalPages();
                            // A final local so the load-more listener can capture it; it keeps the
                            // first response's total even if later pages report a different one.
                            final int totalRows = page.getTotalRows();
                            List<ExchangeDetail.ApiDataBean> api_data = exchangeDetail.getApi_data();
                            // A null or empty list shows the empty layout and installs no adapter,
                            // so no load-more listener exists in that case.
                            if (api_data == null || api_data.size() == 0) {
                                emptylayout.setVisibility(View.VISIBLE);
                                exchangeHistoryRec.setVisibility(View.GONE);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                exchangeHistoryRec.setVisibility(View.VISIBLE);
                                final ExchangeAdapter exchangeAdapter = new ExchangeAdapter(R.layout.item_exchange_history, api_data);
                                exchangeHistoryRec.setAdapter(exchangeAdapter);

                                // Starting count for the totalRows comparison inside the listener.
                                mCurrentCounter = exchangeAdapter.getData().size();

                                exchangeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // Compares all loaded rows, not the newest page, with
                                        // item_size: a short first page means the whole history
                                        // arrived, so loadMoreEnd(true) removes the footer.
                                        if (exchangeAdapter.getData().size() < item_size) {
                                            exchangeAdapter.loadMoreEnd(true);
                                        } else {
                                            // Example with item_size 10, totalRows 12 and
                                            // page_count 2: page 1 gives 10 rows. The next scroll
                                            // raises index to 2 and appends 2 rows, for a count of
                                            // 12. The scroll after that ends paging here because
                                            // 12 >= 12.
                                            if (mCurrentCounter >= totalRows) {
                                                exchangeAdapter.loadMoreEnd(false);
                                            } else {
                                                // Page-number limit: once index equals page_count,
                                                // paging ends through loadMoreEnd(false) even if the
                                                // row count is still below totalRows.
                                                if (index < page_count) {
                                                    // Raised before the request and lowered again if the
                                                    // request fails, so a failed page is retried.
                                                    index = index + 1;
                                                    RetrofitService.getJiafenExchangeHistory("", index, item_size)
                                                            .subscribe(new Subscriber<ExchangeDetail>() {
                                                                @Override
                                                                public void onCompleted() {
                                                                }

                                                                // Failures restore the page number and mark the
                                                                // load-more footer as failed.
                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    index = index - 1;
                                                                    exchangeAdapter.loadMoreFail();
                                                                }

                                                                @Override
                                                                public void onNext(ExchangeDetail exchangeDetail) {
                                                                    List<ExchangeDetail.ApiDataBean> api_data = exchangeDetail.getApi_data();
                                                                    // A non-zero api_code or missing list fails this
                                                                    // load-more; otherwise the page is appended and the count
                                                                    // update below feeds the total-rows stop condition.
                                                                    if (!TextUtils.equals(exchangeDetail.getApi_code(), "0") || api_data == null) {
                                                                        index = index - 1;
                                                                        exchangeAdapter.loadMoreFail();
                                                                        return;
                                                                    }
                                                                    exchangeAdapter.addData(api_data);
                                                                    // Recounted from the adapter, so the next totalRows
                                                                    // check sees every appended row.
                                                                    mCurrentCounter = exchangeAdapter.getData().size();
                                                                    // Returns the footer to its idle state so the
                                                                    // adapter may request the next page.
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

                        } else {
                            // A non-"0" api_code is shown the same way as an empty list.
                            emptylayout.setVisibility(View.VISIBLE);
                            exchangeHistoryRec.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                          // Request errors are only logged; the list and the empty layout keep
                          // their current visibility.
                          Log.i("ExchangeHistoryFragment",message);
                    }
                });


    }



    /**
     * Binds one record per row with the same type-to-label-and-icon mapping as the activity's
     * adapter, but shows the date untrimmed.
     */
    private class ExchangeAdapter extends BaseQuickAdapter<ExchangeDetail.ApiDataBean,BaseViewHolder>{
        public ExchangeAdapter(@LayoutRes int layoutResId, @Nullable List<ExchangeDetail.ApiDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExchangeDetail.ApiDataBean item) {
            // Types 0 to 7 each set a fixed label and icon; any other value leaves both unset for
            // that row.
            int type = item.getType(); //0:hotel  1:travel  2:gift
            ImageView  exchangeHistoryImg = (ImageView) helper.getView(R.id.exchange_history_img_new);
            switch (type){
                case 0:
                    helper.setText(R.id.exchange_history_use_tv,"住酒店");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_hotel);
                    break;
                case 1:
                    helper.setText(R.id.exchange_history_use_tv,"换旅居");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_travel);
                    break;
                case 2:
                    helper.setText(R.id.exchange_history_use_tv,"换礼品");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_gift);
                    break;
                case 3:
                    helper.setText(R.id.exchange_history_use_tv,"房租");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_jiafen);
                    break;
                case 4:
                    helper.setText(R.id.exchange_history_use_tv,"折现");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_tixian);
                    break;
                case 5:
                    helper.setText(R.id.exchange_history_use_tv,"清零");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_clear);
                    break;
                case 6:
                    helper.setText(R.id.exchange_history_use_tv,"赠送");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_interest);
                    break;
                case 7:
                    helper.setText(R.id.exchange_history_use_tv,"退款");
                    helper.setBackgroundRes(R.id.exchange_history_img_new, R.mipmap.history_return_money);
                    break;
            }

            helper.setText(R.id.exchange_history_adr,item.getContent()); //title
            //set the record time
            String createDate = item.getCreateDate();
            // The full createDate string is shown; string concatenation turns a null date into the
            // text "null".
            helper.setText(R.id.exchange_history_time,createDate+"");

            //how many jiafen
            if(item.getPrice().contains("+")){
                // Used when the price contains a plus sign; all other prices take the second
                // color.
                helper.setTextColor(R.id.exchange_history_score, Color.parseColor("#FFFF6642"));
            } else {
                helper.setTextColor(R.id.exchange_history_score, Color.parseColor("#FF00A2EA"));
            }
            // The price text is shown unchanged, sign included.
            helper.setText(R.id.exchange_history_score,item.getPrice());
        }
    }
}
