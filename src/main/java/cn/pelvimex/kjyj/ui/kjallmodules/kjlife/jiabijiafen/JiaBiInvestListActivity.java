/*
 * Lists the goods that can be bought with coins in a two-column grid, loading pages through
 * RetrofitService.JiaBiGoodsList with index and item_size. The first load and each pull-to-refresh
 * set index to 1 and build a new adapter. Later pages are appended from the adapter's load-more
 * callback, which uses the shared fields index, page_count and mCurrentCounter, along with
 * totalRows from the response that built the adapter. Tapping an item opens JiaBiOrderActivity
 * with the chosen bean under the extra "goodsInvestDataBean". ImmersionBar colours the status bar
 * in initView and is destroyed in onDestroy.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen;

import android.content.Intent;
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
import cn.pelvimex.kjyj.kjadapter.JiaBiListAdapter;
import cn.pelvimex.kjyj.kjbeans.JiaBiGoodsList;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class JiaBiInvestListActivity extends BaseActivity {
  //~ Instance fields ................................................................................................

  private int index = 1;
  /**
   * Sent as the page size in every request, and also used to test whether the first page came back
   * short.
   */
  private int item_size = AutoItemPageSize.pageSize;
  /**
   * Number of rows in the current adapter, updated after the first page and after each appended
   * page.
   */
  private int mCurrentCounter = 0;
  private ImmersionBar mImmersionBar;
  /**
   * Total page count taken from the last successful first-page response.
   */
  private int page_count;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.rec_jiabi_invest_list)
  RecyclerView recJiabiInvestList;
  @BindView(R.id.emptyimt)
  ImageView emptyimt;
  @BindView(R.id.emptytext)
  TextView emptytext;
  @BindView(R.id.emptylayout)
  LinearLayout emptylayout;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  //~ Methods ........................................................................................................

  @Override
  protected int getLayoutID() {
    return R.layout.activity_jia_bi_invest_list;
  }

  /**
   * The back button only finishes the activity.
   */
  @OnClick({R.id.back})
  protected void onJiaBiInvestListClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  @Override
  protected void initView() {
    mImmersionBar = ImmersionBar.with(this);
    if (mImmersionBar != null) {
      mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
    }
    initViewParams();
    initData();
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      //~ Methods ......................................................................................................

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // The index is reset before reloading, so a refresh always asks for page 1 even after
        // several pages were appended.
        index = 1;
        initData();
      }
    });
  }

  private void initViewParams() {
    // Two columns. The span count passed to the spacing decoration must match the layout
    // manager's.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
    recJiabiInvestList.setLayoutManager(layoutManager);
    recJiabiInvestList.setHasFixedSize(true);
    recJiabiInvestList.setNestedScrollingEnabled(false);
    recJiabiInvestList.addItemDecoration(new GridSpacingItemDecoration(2,
                                                                       getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true));
  }

  //加币商品选择
  private void initData() {
    RetrofitService.JiaBiGoodsList(index, item_size)
      .subscribe(new RxSubscribe<JiaBiGoodsList>(this) {
        //~ Methods ....................................................................................................

        @Override
        protected boolean showDialog() {
          return false;
        }

        @Override
        protected void _onNext(JiaBiGoodsList jiaBiGoodsList) {
          // The refresh is finished before the code is checked, so the spinner stops for success
          // and error codes alike.
          if (refreshLayout != null)
            refreshLayout.finishRefresh();
          if (TextUtils.equals(jiaBiGoodsList.getApi_code(), "0")) {
            final List<JiaBiGoodsList.ApiDataBean> jiaBiGoodsListApi_data = jiaBiGoodsList.getApi_data();
            final JiaBiGoodsList.ApiPageBean page = jiaBiGoodsList.getApi_page();
            // page_count and totalRows come from api_page, which is read without a null check.
            page_count = page.getTotalPages();
            final int totalRows = page.getTotalRows();
            if (null == jiaBiGoodsListApi_data || jiaBiGoodsListApi_data.size() == 0) {
              //empty layout
              recJiabiInvestList.setVisibility(View.GONE);
              emptylayout.setVisibility(View.VISIBLE);
              emptytext.setText("暂无可充值加币商品");
              emptyimt.setBackgroundResource(R.mipmap.goods_list_empty);
            } else {
              emptylayout.setVisibility(View.GONE);
              recJiabiInvestList.setVisibility(View.VISIBLE);
              // A fresh adapter replaces any earlier one, along with its load-more state.
              final JiaBiListAdapter jiaBiListAdapter = new JiaBiListAdapter(R.layout.item_jiabi_invest, jiaBiGoodsListApi_data);
              recJiabiInvestList.setAdapter(jiaBiListAdapter);
              jiaBiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  JiaBiGoodsList.ApiDataBean apiDataBean = jiaBiGoodsListApi_data.get(position);
                  startActivity(new Intent(JiaBiInvestListActivity.this, JiaBiOrderActivity.class).putExtra("goodsInvestDataBean", apiDataBean));
                }
              });
              // Right after the first page, this equals the number of items that page returned.
              mCurrentCounter = jiaBiListAdapter.getData().size();
              jiaBiListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                //~ Methods ..................................................................................................

                @Override
                public void onLoadMoreRequested() {
                  // Fewer items than one page means nothing more exists. With item_size 10 and 7
                  // items, loadMoreEnd(true) hides the footer.
                  if (jiaBiListAdapter.getData().size() < item_size) {
                    jiaBiListAdapter.loadMoreEnd(true);
                  } else {
                    // totalRows is fixed from the response that built this adapter. With totalRows
                    // 25, pages of 10, 10 and 5 bring the counter to 25, so the visible end footer
                    // is shown.
                    if (mCurrentCounter >= totalRows) {
                      jiaBiListAdapter.loadMoreEnd(false);//true is gone,false is visible
                    } else {
                      // index is raised before the request so the next page is fetched. When index
                      // reaches page_count, the end footer is shown instead.
                      if (index < page_count) {
                        index += 1;
                        RetrofitService.JiaBiGoodsList(index, item_size).subscribe(new RxSubscribe<JiaBiGoodsList>(JiaBiInvestListActivity.this) {
                          @Override
                          protected boolean showDialog() {
                            return false;
                          }

                          @Override
                          protected void _onNext(JiaBiGoodsList jiaBiGoodsList) {
                            if (TextUtils.equals(jiaBiGoodsList.getApi_code(), "0")) {
                              List<JiaBiGoodsList.ApiDataBean> jiaBiGoodsListApi_data = jiaBiGoodsList.getApi_data();
                              jiaBiListAdapter.addData(jiaBiGoodsListApi_data);
                              mCurrentCounter = jiaBiListAdapter.getData().size();
                              jiaBiListAdapter.loadMoreComplete();
                            } else {
                              // On a bad code the index is rolled back, so a retry asks for the
                              // same page again.
                              index -= 1;
                              jiaBiListAdapter.loadMoreFail();
                            }
                          }

                          @Override
                          protected void _onError(String message) {
                            // On a transport error the index is also rolled back, and loadMoreFail
                            // lets the user retry.
                            index -= 1;
                            jiaBiListAdapter.loadMoreFail();
                          }
                        });

                      } else {
                        jiaBiListAdapter.loadMoreEnd(false);
                      }
                    }
                  }
                }
              }, recJiabiInvestList);
            }

          }
        }

        @Override
        protected void _onError(String message) {
          // A failed first-page load only stops the spinner, and the existing grid is left
          // unchanged.
          if (refreshLayout != null)
            refreshLayout.finishRefresh();
        }
      });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the ImmersionBar created in initView.
    if (mImmersionBar != null) {
      mImmersionBar.destroy();
    }
  }
}
