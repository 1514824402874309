/*
 * Shows pictures in a two-column grid inside a pull-to-refresh layout that has an empty-state
 * view. initView styles the status bar white with dark text, takes the refresh header from the
 * layout, and then sets up the grid before calling initData.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SojournPictureListActivity extends BaseActivity {

    private int index = 1;
    private int item_size =AutoItemPageSize.pageSize;
    private int page_count;
    private ImmersionBar mImmersionBar;
    private MaterialHeader mMaterialHeader;

    @BindView(R.id.rec_sojourn_pic)
    RecyclerView recSojournPic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    private int mCurrentCounter = 0;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_picture_list;
    }

    @OnClick(R.id.back)
    protected void onSojournPictureListClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        // Styling is applied only when ImmersionBar returns an instance.
        mImmersionBar = ImmersionBar.with(this); //默认状态栏字体颜色为黑色
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        initViewParams();
        initData();
    }

    private void initData(){

    }
    private void initViewParams() {
        // Vertical grid of two columns; the decoration below uses the same column count, so its
        // spacing lines up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recSojournPic.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's content
        // changes. Turning nested scrolling off leaves scroll handling to the surrounding layout.
        recSojournPic.setHasFixedSize(true);
        recSojournPic.setNestedScrollingEnabled(false);
        recSojournPic.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_life), true));
    }




}
