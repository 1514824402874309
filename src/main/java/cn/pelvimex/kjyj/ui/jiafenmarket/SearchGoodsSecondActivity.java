/*
 * Runs goods searches and keeps a history of every term searched on this screen, so that leaving
 * it can restore the previous result on SearchGoodsActivity. A term arrives either in the "etName"
 * extra at start or from the search icon or keyboard search key. Each term is appended to
 * searchList and passed to search, which builds a new two-column adapter. On leaving by the back
 * icon or back key, a history of fewer than two entries also closes SearchGoodsActivity, while a
 * longer one posts the second-to-last term as FirstSearchSave so that activity re-runs it.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsSecondActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.back_01)
    ImageView back01;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    GoodsItemListAdapter goodsItemListAdapter;

    private String etName;
    private int isFirst = 0;
    private ImmersionBar mImmersionBar;
    /**
     * Terms in search order, with "全部" recorded for a blank search; only the back handlers read
     * it, and only the entry at size - 2.
     */
    private List<String> searchList=new ArrayList<>();
    @Override
    protected int getLayoutID() {

        return R.layout.activity_search_goods;
    }

    @OnClick({R.id.search_img, R.id.back_01})
    protected void onButtonClicked(View v) {
        switch (v.getId()) {
            // Unlike the keyboard path, emptiness is tested without trimming, so "  " is recorded
            // and searched as typed, while "" is recorded as "全部" and searched as "".
            case R.id.search_img:
                String etName = searchEt.getText().toString();
                if (TextUtils.isEmpty(etName)) {
                    etName = "";
                    searchList.add("全部");
                }else{
                    searchList.add(etName);
                }
                search(etName);
                break;
            case R.id.back_01:
                // With entries ["鞋","包"] the size is 2, so "鞋" at index 0 is posted. With one
                // entry or none, the underlying SearchGoodsActivity is removed from
                // LActivityManager and finished, so both screens close.
                int size = searchList.size();
                if(size<2){
                    SearchGoodsActivity activity = LActivityManager.getActivity(SearchGoodsActivity.class);
                    if(activity!=null){
                        LActivityManager.removeActivity(activity);
                        activity.finish();
                    }

                }else{
                    String s = searchList.get(size - 2);
                    RxBusNew.getDefault().post(new FirstSearchSave(s));

                }
                finish();

                break;
        }
    }

    /**
     * Each call replaces the adapter, so refresh and load-more act on the latest term only. The
     * callback swaps the empty placeholder and the grid according to what the adapter reports.
     */
    private void search(String etName) {

        goodsItemListAdapter = new GoodsItemListAdapter(this, etName, "", "");
        goodsItemListAdapter.setShowEmpty(new GoodsItemListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("未找到相关商品");
                    emptyimt.setImageResource(R.mipmap.goods_list_empty);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(goodsItemListAdapter);
    }


    @Override
    protected void initView() {

        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar!=null){
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // A missing or empty extra, as when SearchGoodsActivity opens this screen at start, leaves
        // the history empty and runs no search. "全部" runs a search with an empty term and leaves
        // the box blank.
        Intent intent = getIntent();
        if (intent != null) {
            String etName = intent.getStringExtra("etName");
            if ("全部".equals(etName)) {
                searchList.add(etName);
                search("");
            } else if (!TextUtils.isEmpty(etName)) {
                searchEt.setText(etName);
                searchList.add(etName);

                search(etName);
            }


        }
        initParems();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard first. Blank or whitespace-only text is recorded as "全部" and
                // searched as an empty term.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String etName = searchEt.getText().toString();
                    if (TextUtils.isEmpty(etName.trim())) {
                        etName = "";
                        searchList.add("全部");
                    }else{
                        searchList.add(etName);
                    }
                    search(etName);
                    return true;
                }
                return false;
            }

        });

    }


    /**
     * Lays the grid out as two vertical columns and routes pull-to-refresh and load-more callbacks
     * to this activity; the text watcher's callbacks are empty.
     */
    private void initParems() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);


        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * onRefresh and onLoadMore do nothing until the first search has created an adapter.
     */
    @Override
    public void onRefresh() {
        if (goodsItemListAdapter != null) {
            goodsItemListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (goodsItemListAdapter != null) {
            goodsItemListAdapter.loadMore(recyclerView);
        }
    }


    /**
     * Applies the same history rule as the back icon: fewer than two entries also closes
     * SearchGoodsActivity, otherwise the previous term is posted before this screen finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        int size = searchList.size();
        if(size<2){
            SearchGoodsActivity activity = LActivityManager.getActivity(SearchGoodsActivity.class);
            if(activity!=null){
                LActivityManager.removeActivity(activity);
                activity.finish();
            }

        }else{
            String s = searchList.get(size - 2);
            RxBusNew.getDefault().post(new FirstSearchSave(s));

        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
