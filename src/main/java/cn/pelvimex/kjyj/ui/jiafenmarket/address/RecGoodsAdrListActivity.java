/*
 * Shows a paged list of the user's receiving addresses from RetrofitService.ReciceGoodsAdrList.
 * Tapping a row returns that address to the caller as a result, the row's edit button opens
 * AddOrEditAdrActivity with the address, and the add button opens it empty. initView loads page 1
 * and builds the adapter; later pages come from the adapter's load-more callback, which shares
 * index, page_count and mCurrentCounter with initData. An "address_user_update" message resets
 * index to 1 and rebuilds the list from scratch.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.address;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class RecGoodsAdrListActivity extends BaseActivity {
    /**
     * One-based page number; raised before each next-page request and lowered again if that
     * request fails, so a retry asks for the same page.
     */
    private int index = 1;
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Total pages reported by the first-page response; load-more stops requesting once index
     * reaches it.
     */
    private int page_count;
    /**
     * Rows of the first page; the click handlers look items up here by adapter position.
     */
    private List<AddressItem.ApiDataBean> api_data;
    private GoodsRecListAdapter goodsRecListAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptytext)
    TextView emptytext;
    private ImmersionBar mImmersionBar;

    /**
     * Number of rows in the adapter after the latest load, compared with the server's total row
     * count to decide when to stop.
     */
    private int mCurrentCounter = 0;

    public List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rec_goods_adr_list;
    }

    /**
     * Add opens the edit screen with no "adrBean" extra, unlike the row edit button, so that
     * screen starts blank.
     */
    @OnClick({R.id.back, R.id.add_tv})
    protected void onRecGoodsAdrListClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_tv:
                startActivity(AddOrEditAdrActivity.class);
                break;
        }
    }


    @Override
    protected void initView() {
        // White status bar with dark icons; the instance is released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // The layout manager is set before the request because the adapter is only attached once
        // data arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecGoodsAdrListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        initData();

    }

    private void initData() {
        RetrofitService.ReciceGoodsAdrList(index, item_size)
                .subscribe(new RxSubscribe<AddressItem>(this) {
                    @Override
                    protected void _onNext(AddressItem addressItem) {
                        // Only api_code "0" is handled; any other code leaves the screen as it
                        // was.
                        if (TextUtils.equals(addressItem.getApi_code(), "0")) {
                            api_data = addressItem.getApi_data();
                            // An empty page swaps in the empty layout; a non-empty or null list
                            // takes the else branch and builds the adapter.
                            if (api_data != null && api_data.size() == 0) {
                                emptylayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                AddressItem.ApiPageBean api_page = addressItem.getApi_page();
                                // Both totals come from the first page only and are reused by
                                // every later load-more check; totalRows is final so the callback
                                // can capture it.
                                page_count = api_page.getTotalPages();
                                final int totalRows = api_page.getTotalRows();
                                goodsRecListAdapter = new GoodsRecListAdapter(R.layout.item_rec_person_adr, api_data);
                                goodsRecListAdapter.openLoadAnimation(1);
                                goodsRecListAdapter.setLoadMoreView(new CustomLoadMoreView());
                                recyclerView.setAdapter(goodsRecListAdapter);

                            /*点击条目 返回所选地址*/
                                goodsRecListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        AddressItem.ApiDataBean apiDataBean = api_data.get(position);
                                        // The launching intent is reused to carry the chosen
                                        // address back under "addressMsg" with RESULT_OK.
                                        Intent intent = getIntent();
                                        intent.putExtra("addressMsg", apiDataBean);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();

                                    }
                                });
                                goodsRecListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()) {
                                            case R.id.rec_person_address_btn:
                                                AddressItem.ApiDataBean apiDataBean = api_data.get(position);
                                                // The edit button passes the row's bean as "adrBean"
                                                // so the edit screen opens filled in.
                                                startActivity(new Intent(RecGoodsAdrListActivity.this, AddOrEditAdrActivity.class).putExtra("adrBean", apiDataBean));
                                                break;
                                        }
                                    }
                                });

                                // Starts at the first page's size, e.g. 10 when the page is full.
                                mCurrentCounter = goodsRecListAdapter.getData().size();

                                goodsRecListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // Checks run in order: a first page shorter than item_size
                                        // means there is only one page, so the footer is hidden.
                                        // With rows reaching totalRows the "no more" footer shows.
                                        // Otherwise the next page is fetched. Example with
                                        // item_size 10 and totalRows 25: after page 2 the count is
                                        // 20, below 25, so page 3 is requested; after it the count
                                        // is 25 and loading ends.
                                        if (goodsRecListAdapter.getData().size() < item_size) {
                                            //data size小于每页显示条数  关闭上拉加载
                                            goodsRecListAdapter.loadMoreEnd(true);
                                        } else if (mCurrentCounter >= totalRows) {
                                            //已加载条数>＝总条数   显示没有更多了
                                            goodsRecListAdapter.loadMoreEnd(false);
                                        } else {
                                            // When index has reached page_count, no request is
                                            // sent and loading is ended.
                                            if (index < page_count) {
                                                // E.g. index 1 with page_count 3 becomes 2 and page
                                                // 2 is requested.
                                                index++;
                                                // A plain Subscriber is used here, not RxSubscribe;
                                                // an error steps index back and shows the footer's
                                                // failure so the page can be retried.
                                                RetrofitService.ReciceGoodsAdrList(index, item_size).subscribe(new Subscriber<AddressItem>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // Network errors undo the page step and show the
                                                        // footer's retry state.
                                                        index--;
                                                        goodsRecListAdapter.loadMoreFail();
                                                    }

                                                    @Override
                                                    public void onNext(AddressItem addressItem) {
                                                        List<AddressItem.ApiDataBean> api_data = addressItem.getApi_data();
                                                        // A non-"0" code or a missing list is handled like a
                                                        // network error.
                                                        if (!TextUtils.equals(addressItem.getApi_code(), "0") || api_data == null) {
                                                            index--;
                                                            goodsRecListAdapter.loadMoreFail();
                                                            return;
                                                        }
                                                        goodsRecListAdapter.addData(api_data);
                                                        // Refreshed so the next load-more call compares the
                                                        // new total against totalRows.
                                                        mCurrentCounter = goodsRecListAdapter.getData().size();
                                                        goodsRecListAdapter.loadMoreComplete();

                                                    }
                                                });
                                            } else {
                                                // index has reached page_count, so no request is
                                                // sent even if the row count is still below
                                                // totalRows.
                                                goodsRecListAdapter.loadMoreEnd(false);
                                            }

                                        }
                                    }
                                }, recyclerView);

                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // index is reset before reloading so initData fetches page 1 and replaces the adapter
        // instead of appending.
        if (TextUtils.equals(messageType, "address_user_update")) {
            index = 1;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because ImmersionBar.with may have returned null in initView.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /**
     * Draws one address row with BRVAH's BaseQuickAdapter.
     */
    private class GoodsRecListAdapter extends BaseQuickAdapter<AddressItem.ApiDataBean, BaseViewHolder> {

        public GoodsRecListAdapter(@LayoutRes int layoutResId, @Nullable List<AddressItem.ApiDataBean> data) {
            super(layoutResId, data);
        }


        private int checkItemPosition = 0;

        /**
         * Redraws every row because the check position can affect any of them.
         */
        public void setCheckItem(int position) {
            checkItemPosition = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressItem.ApiDataBean item) {
            helper.setText(R.id.rec_person_name, item.getReceiver());
            helper.setText(R.id.rec_person_phone, item.getReceiverTel());
            helper.setText(R.id.rec_person_address_show, item.getAddress());
            // 设置item中点击的内容
            helper.addOnClickListener(R.id.rec_person_address_btn);
            //判断是不是默认
            boolean defaultStatus = item.isDefaultStatus();
            // The default badge is toggled both ways because recycled rows keep the visibility
            // from their previous item.
            if (defaultStatus) {
                helper.setVisible(R.id.default_adr, true);
            } else {
                helper.setVisible(R.id.default_adr, false);
            }

        }
    }


}
