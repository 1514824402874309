/*
 * Shows the user's saved items in a paged, swipeable list. Tapping a row opens a detail screen,
 * and a right-side swipe menu deletes an entry. initView sets up the status bar and layout
 * manager, then initData installs the list listeners and requests page 1. That first reply fixes
 * the total page count, replaces api_data and creates the adapter. Later pages are appended
 * through the load-more listener, which reads and moves the shared index and page_count. The tap
 * and delete handlers both index into api_data.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.MenuAdapter;
import cn.pelvimex.kjyj.kjbeans.ExperRegistResult;
import cn.pelvimex.kjyj.kjbeans.KjCollectBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;

import com.gyf.barlibrary.ImmersionBar;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class KjCollectActivity extends BaseActivity {


    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    private ImmersionBar mImmersionBar;
    @BindView(R.id.swipe_rec)
    SwipeRecyclerView swipeRec;
    /**
     * index is the page last requested, starting at 1. page_count is the total from the first
     * reply and stays 1 if that reply has no paging data.
     */
    private int index = 1;
    private int page_count = 1;
    /**
     * Page size sent with every request and compared against the first page's row count.
     */
    private int item_size = AutoItemPageSize.pageSize;
    private List<KjCollectBean.ApiDataBean> api_data;
    private MenuAdapter menuAdapter;
    private int mCurrentCounter = 0;

    @OnClick({R.id.back})
    protected void onKjCollectClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_collect;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        swipeRec.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {
        swipeRec.useDefaultLoadMore();
        swipeRec.setLoadMoreListener(mLoadMoreListener);
        swipeRec.setOnItemMenuClickListener(mItemMenuClickListener);
        swipeRec.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(KjCollectActivity.this, HotelDetailActivity.class);
                // position indexes api_data directly, so this relies on the adapter rows matching
                // that list in order.
                intent.putExtra("id", api_data.get(position).getId());
                startActivity(intent);
            }
        });
        swipeRec.setSwipeMenuCreator(swipeMenuCreator);
        // showDialog returns false for this first request only; the load-more request keeps the
        // default. An error reply changes nothing on screen.
        RetrofitService.getCollect(0, index, item_size).subscribe(new RxSubscribe<KjCollectBean>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(KjCollectBean kjCollectBean) {
                // Only an api code of "0" counts as success. Any other code is ignored in the same
                // way as an error.
                if (TextUtils.equals(kjCollectBean.getApi_code(), "0")) {
                    KjCollectBean.ApiPageBean api_page = kjCollectBean.getApi_page();
                    if (null != api_page) {
                        page_count = api_page.getTotalPages();
                    }

                    api_data = kjCollectBean.getApi_data();
                    // An empty first page swaps the list for the empty layout with its own text
                    // and image.
                    if (api_data.size() == 0) {
                        emptylayout.setVisibility(View.VISIBLE);
                        swipeRec.setVisibility(View.GONE);
                        emptytext.setText("暂无收藏");
                        emptyimt.setBackgroundResource(R.mipmap.me_collect_empty);

                    } else {
                        emptylayout.setVisibility(View.GONE);
                        swipeRec.setVisibility(View.VISIBLE);
                        menuAdapter = new MenuAdapter(KjCollectActivity.this);
                        swipeRec.setAdapter(menuAdapter);
                        menuAdapter.notifyDataSetChanged(api_data);
                        if (api_data.size() == 0) {
                            swipeRec.loadMoreFinish(true, false);
                        } else {
                            // In loadMoreFinish(dataEmpty, hasMore), more pages are offered unless
                            // the first page fits within the page size and the server reports a
                            // single page. For example, 10 rows with totalPages 1 ends paging,
                            // while totalPages 3 keeps it open.
                            if (api_data.size() <= item_size && page_count == 1) {
                                swipeRec.loadMoreFinish(false, false);
                            } else {
                                swipeRec.loadMoreFinish(false, true);
                            }
                        }

                    }

                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    SwipeRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page number is bumped before the request and stays bumped if the call returns a
            // non-zero code, so that page is skipped.
            index += 1;
            RetrofitService.getCollect(0, index, item_size).subscribe(new RxSubscribe<KjCollectBean>(KjCollectActivity.this) {
                @Override
                protected void _onNext(KjCollectBean kjCollectBean) {
                    if (TextUtils.equals(kjCollectBean.getApi_code(), "0")) {
                        List<KjCollectBean.ApiDataBean> moreDate = kjCollectBean.getApi_data();
                        api_data.addAll(moreDate);
                        menuAdapter.notifyDataSetChanged();
                        // hasMore stays true until index reaches page_count. With 3 total pages,
                        // loading page 2 keeps paging open and loading page 3 closes it.
                        if (index < page_count) {
                            swipeRec.loadMoreFinish(false, true);
                        } else {
                            swipeRec.loadMoreFinish(false, false);
                        }
                    }
                }

                @Override
                protected void _onError(String message) {
                    // A failed request rolls index back, so the next load-more asks for the same
                    // page again, and paging stays open for that retry.
                    index -= 1;
                    swipeRec.loadMoreFinish(false, true);
                }
            });
        }
    };


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete button takes the 65 dp dimension as its width and the full row height. It
            // is added only to the right menu, so the left menu stays empty.
            int width = getResources().getDimensionPixelSize(R.dimen.height_65dp);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(KjCollectActivity.this)
                    .setImage(R.mipmap.delete_collect)
                    .setBackgroundColor(getResources().getColor(R.color.color_red))
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。


        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            // The menu is closed first, so the row slides back whether or not the delete later
            // succeeds.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

            // Only the right menu has an item, so only RIGHT_DIRECTION needs a case.
            switch (direction) {
                case SwipeRecyclerView.RIGHT_DIRECTION: {
                    // The item is captured now and looked up again when the reply arrives, since
                    // other rows may have been removed in between.
                    final KjCollectBean.ApiDataBean item = api_data.get(position);
                    RetrofitService.deleteCollection(item.getId()).subscribe(new RxSubscribe<ExperRegistResult>(KjCollectActivity.this) {
                        @Override
                        protected boolean showDialog() {
                            return false;
                        }

                        @Override
                        protected void _onNext(ExperRegistResult experRegistResult) {
                            // On success the row is removed from api_data and the adapter is told
                            // that single position. For example, deleting the item now at index 2
                            // shifts every later row up by one. If the item is already gone
                            // nothing happens, and a failed call leaves the row in place.
                            if (TextUtils.equals(experRegistResult.getApi_code(), "0")) {
                                int current = api_data.indexOf(item);
                                if (current >= 0) {
                                    api_data.remove(current);
                                    menuAdapter.notifyItemRemoved(current);
                                }
                            }
                        }

                        @Override
                        protected void _onError(String message) {

                        }
                    });
                    break;
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
