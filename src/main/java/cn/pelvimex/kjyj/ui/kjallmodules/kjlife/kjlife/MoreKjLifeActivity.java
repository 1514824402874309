/*
 * Lists "more" life entries in a two-column grid, with keyword search and paged load-more but no
 * pull-to-refresh. initView styles the status bar, sets up the grid and loads page 1 with an empty
 * keyword. The search button and the keyboard's search action both reset index to 1 and reload
 * with the typed text. Each successful first-page response with data builds a new adapter, whose
 * load-more listener requests further pages with the keyword captured at that time. Tapping an
 * entry opens KjLifeDetailActivity with the entry's id.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.pelvimex.kjyj.kjadapter.KjLifeMoreListAdapter;
import cn.pelvimex.kjyj.kjbeans.KjMoreLifeList;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class MoreKjLifeActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.rec_life_more_list)
    RecyclerView recLifeMoreList;
    private ImmersionBar mImmersionBar;
    /**
     * 1-based page number last requested. Search resets it to 1, load-more raises it before
     * sending, and a failed load-more lowers it again.
     */
    private int index = 1;
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Items currently held by the adapter, compared with the total row count to decide when to
     * stop loading.
     */
    private int mCurrentCounter = 0;
    /**
     * Total pages reported by the last successful first-page response.
     */
    private int page_count;
    /**
     * Kept in a field so the search handlers can reach it. It is replaced on each successful
     * non-empty first page, and keeps pointing at the old adapter when a search comes back empty.
     */
    private KjLifeMoreListAdapter kjLifeMoreListAdapter;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_more_kj_life;
    }

    @OnClick({R.id.back,R.id.search_img})
    protected void onMoreKjLifeClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_img:
                String etName = searchEt.getText().toString();
                // index is reset before the request so the search starts from page 1.
                index = 1;
                initData(etName);
                // This runs right after the request is started, on whichever adapter is current
                // then. The search results arrive later in a new adapter.
                if (kjLifeMoreListAdapter!=null){
                    kjLifeMoreListAdapter.notifyDataSetChanged();
                }
                break;


        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }

        initParms();
        initData("");
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Other actions return
                // false so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the reload, using the window token of the
                    // focused view.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String etName = searchEt.getText().toString();
                    index = 1;
                    initData(etName);
                    if (kjLifeMoreListAdapter!=null){
                        kjLifeMoreListAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * etName is captured by the load-more listener built here, so later pages keep the keyword of
     * the search that built the adapter.
     */
    private void initData(String etName) {
        RetrofitService.getKjLifeMoreList(etName,index,item_size).subscribe(new RxSubscribe<KjMoreLifeList>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(KjMoreLifeList kjMoreLifeList) {
                if (TextUtils.equals(kjMoreLifeList.getApi_code(),"0")){
                    page_count = kjMoreLifeList.getApi_page().getTotalPages();
                   int totalRows = kjMoreLifeList.getApi_page().getTotalRows();
                    List<KjMoreLifeList.ApiDataBean> api_data = kjMoreLifeList.getApi_data();
                    // An empty first page hides the grid and shows the travel placeholder image
                    // with the text "暂无旅居活动".
                    if (api_data.size()==0){
                        recLifeMoreList.setVisibility(View.GONE);
                        emptylayout.setVisibility(View.VISIBLE);

                        emptyimt.setImageResource(R.mipmap.kj_travel_empty);
                        emptytext.setText("暂无旅居活动");


                    }else {
                        emptylayout.setVisibility(View.GONE);
                        recLifeMoreList.setVisibility(View.VISIBLE);


                        // A new adapter per successful search, so results from an earlier keyword
                        // are never mixed in.
                        kjLifeMoreListAdapter = new KjLifeMoreListAdapter(R.layout.item_kjfirst_life, api_data);
                        kjLifeMoreListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                        kjLifeMoreListAdapter.setLoadMoreView(new CustomLoadMoreView());
                        recLifeMoreList.setAdapter(kjLifeMoreListAdapter);

                        kjLifeMoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // Only the tapped entry's id is passed to the detail screen.
                                startActivity(new Intent(MoreKjLifeActivity.this, KjLifeDetailActivity.class).putExtra("id",api_data.get(position).getId()));
                            }
                        });


                        //当前数据总量
                        mCurrentCounter= kjLifeMoreListAdapter.getData().size();

                        //上啦加载更多监听
                        kjLifeMoreListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // A first page shorter than item_size means there are no more
                                // pages. Example: item_size 10 and 6 results gives 6 < 10, so
                                // loading ends at once with true.
                                if (kjLifeMoreListAdapter.getData().size() < item_size) {
                                    kjLifeMoreListAdapter.loadMoreEnd(true);

                                } else {
                                    //判断是否当前显示条目 等于或者大于总数据条目 条目也是关闭上啦加载更多效果
                                    if (mCurrentCounter >= totalRows) {
                                        //数据全部加载完毕
                                        kjLifeMoreListAdapter.loadMoreEnd(false);
                                    } else {
                                        // A page-count guard. When index has already reached
                                        // page_count, nothing is requested and loading is ended.
                                        if (index < page_count) {
                                            // The page number is bumped before the request goes
                                            // out; a failed request sets it back so the same
                                            // page can be requested again.
                                            index = index + 1;

                                            RetrofitService.getKjLifeMoreList(etName,index,item_size).subscribe(new RxSubscribe<KjMoreLifeList>(MoreKjLifeActivity.this) {
                                                @Override
                                                protected void _onNext(KjMoreLifeList kjMoreLifeList) {
                                                    List<KjMoreLifeList.ApiDataBean> api_data1 = kjMoreLifeList.getApi_data();
                                                    // A code other than "0", or a null list, counts as a
                                                    // failure: index is stepped back and the adapter
                                                    // shows the failed state, so the user can retry the
                                                    // same page.
                                                    if (!TextUtils.equals(kjMoreLifeList.getApi_code(), "0") || api_data1 == null) {
                                                        index = index - 1;
                                                        kjLifeMoreListAdapter.loadMoreFail();
                                                        return;
                                                    }
                                                    kjLifeMoreListAdapter.addData(api_data1);

                                                    // The new total is what lets the totalRows check end
                                                    // loading after the last page.
                                                    mCurrentCounter = kjLifeMoreListAdapter.getData().size();
                                                    kjLifeMoreListAdapter.loadMoreComplete();


                                                }

                                                @Override
                                                protected void _onError(String message) {
                                                    // An error rolls index back the same way as a failed
                                                    // code.
                                                    index = index - 1;
                                                    kjLifeMoreListAdapter.loadMoreFail();
                                                }
                                            });



                                        } else {
                                            kjLifeMoreListAdapter.loadMoreEnd(false);
                                        }
                                    }

                                }

                            }
                        }, recLifeMoreList);




                    }
                }
            }

            // A failed first-page request changes nothing on screen, and the previous list or
            // placeholder stays.
            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * The same two-column grid as the special goods list, but with the padding_middle_life
     * spacing.
     */
    private void initParms() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recLifeMoreList.setLayoutManager(layoutManager);
        recLifeMoreList.setHasFixedSize(true);
        recLifeMoreList.setNestedScrollingEnabled(false);
        recLifeMoreList.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_life), true));
    }
}
