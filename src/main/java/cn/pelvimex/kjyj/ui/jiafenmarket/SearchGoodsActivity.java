/*
 * Shows a two-column goods grid whose query comes from FirstSearchSave events on the RxBusNew bus,
 * not from its own search box. On creation it subscribes for those events and at once opens
 * SearchGoodsSecondActivity, which does the interactive searching. When that screen posts an
 * earlier term, onNext here fills the box and rebuilds the adapter through search. Typing a term
 * and pressing the search icon or the keyboard's search key opens another
 * SearchGoodsSecondActivity with that term, with "全部" sent for blank input. Refresh and load-more
 * gestures go to whichever adapter search built last.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Subscriber;
import rx.Subscription;

public class SearchGoodsActivity extends BaseActivity implements XRecyclerView.LoadingListener {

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
    /**
     * Replaced on every search and null until the first FirstSearchSave event arrives, which
     * onRefresh and onLoadMore guard against.
     */
    GoodsItemListAdapter goodsItemListAdapter;


    private boolean isFirstSearch=true;
    private String LastSearchName;
    private String CurrentSearchName;
    private ImmersionBar mImmersionBar;
    /**
     * Kept so onDestroy can end the bus subscription.
     */
    private Subscription firstSearchSubscription;


    @Override
    protected int getLayoutID() {

        return R.layout.activity_search_goods;
    }

    @OnClick({R.id.search_img,R.id.back_01})
    protected void onButtonClicked(View v){
        switch (v.getId()){
            // The term is not searched here but handed to a new second activity; whitespace-only
            // input such as "  " is sent as "全部".
            case R.id.search_img:
                String etName = searchEt.getText().toString();
              if(TextUtils.isEmpty(etName.trim())){
                  etName="全部";
              }
                startActivity(new Intent(this,SearchGoodsSecondActivity.class).putExtra("etName",etName));

                break;
            case R.id.back_01:
                finish();
                break;
        }
    }

    /**
     * Builds a fresh adapter for the term and swaps it in, so paging state from the previous term
     * is dropped. The callback shows the empty placeholder and hides the grid when the adapter
     * reports no results, and reverses that otherwise.
     */
    private void search(String etName){

        goodsItemListAdapter = new GoodsItemListAdapter(this, etName, "", "");
        goodsItemListAdapter.setShowEmpty(new GoodsItemListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if(isShow){
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("未找到相关商品");
                    emptyimt.setImageResource(R.mipmap.goods_list_empty);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(goodsItemListAdapter);
    }



    @Override
    protected void initView()

    {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar!=null){
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        initParems();
        // Events are posted by SearchGoodsSecondActivity when the user leaves it with two or more
        // searches in its history; errors and completion are ignored.
        firstSearchSubscription = RxBusNew.getDefault().toObservable(FirstSearchSave.class).subscribe(new Subscriber<FirstSearchSave>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FirstSearchSave firstSearchSave) {
                String name = firstSearchSave.getName();
                // "全部" marks an unrestricted search, so it is shown and searched as an empty term
                // rather than as literal text.
                if(TextUtils.isEmpty(name)||"全部".equals(name)){
                    name="";
                }
                searchEt.setText(name);
                search(name);
            }
        });
        // Opened with no "etName" extra, so the second activity starts without running a search
        // until the user enters a term.
        startActivity(new Intent(this,SearchGoodsSecondActivity.class));
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken() ,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String etName = searchEt.getText().toString();
                    if(TextUtils.isEmpty(etName.trim())){
                        etName="全部";
                    }
                    startActivity(new Intent(SearchGoodsActivity.this,SearchGoodsSecondActivity.class).putExtra("etName",etName));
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

    @Override
    protected void onDestroy() {
        // Unsubscribing stops later bus posts from updating the views of a destroyed activity.
        if (firstSearchSubscription != null && !firstSearchSubscription.isUnsubscribed()) {
            firstSearchSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
