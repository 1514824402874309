/*
 * Activity that uses activity_test_img and sets up its two RecyclerViews, bound by ButterKnife,
 * inside initView. rec is laid out horizontally but refuses horizontal scrolling and passes nested
 * scrolling to its parent; banner is a vertical list that measures itself and takes part in nested
 * scrolling. TestAdapter is a BaseQuickAdapter over strings that takes an item layout id and a
 * list.
 */
package cn.pelvimex.kjyj.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TestImgActivity extends BaseActivity {

  @BindView(R.id.rec)
  RecyclerView rec;
  @BindView(R.id.banner)
  RecyclerView banner;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_test_img;
  }

  @Override
  protected void initView() {
    // Returning false from canScrollHorizontally stops rec from scrolling sideways, so items
    // beyond its width stay off screen.
    LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
      @Override
      public boolean canScrollHorizontally() {
        //重点：这里不允许水平滚动
        return false;
      }

    };
    // Promises that rec's size does not depend on adapter changes, so item updates need no full
    // relayout.
    rec.setHasFixedSize(true);

    rec.setLayoutManager(layoutManager3);
    //禁用嵌套滑动，滑动事件交给父布局处理
    rec.setNestedScrollingEnabled(false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    layoutManager.setSmoothScrollbarEnabled(true);
    // Lets the list size itself to its content, as a wrap_content height needs.
    layoutManager.setAutoMeasureEnabled(true);
    banner.setHasFixedSize(true);
    //recycler的layoutManager设置
    banner.setLayoutManager(layoutManager);
    // Unlike rec, banner joins nested scrolling with its parent.
    banner.setNestedScrollingEnabled(true);
    initData();

  }

  private void initData() {
  }

  private class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout id is the item layout inflated for each row; the data list may be null.
     */
    public TestAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
  }

}
