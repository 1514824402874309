/*
 * Sets up a screen that holds a two-column vertical grid list inside a pull-to-refresh layout,
 * with an empty-state image, text and layout bound by id. initView first tints the status bar,
 * then takes the refresh header, configures the grid, and finally calls initData.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SojournFacilitiesActivity extends BaseActivity {

    @BindView(R.id.rec_sojourn_facil)
    RecyclerView recSojournFacil;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    private MaterialHeader mMaterialHeader;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_facilities;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        // ImmersionBar is configured and applied only when with(this) returns an object: a white
        // status bar with dark icons.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        // The cast requires the layout's refresh header to be a MaterialHeader; any other header
        // type throws ClassCastException here.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        initViewParams();
        initData();
    }

    private void initData() {

    }

    private void initViewParams() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recSojournFacil.setLayoutManager(layoutManager);
        recSojournFacil.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scroll movements on to an
        // enclosing scrolling parent.
        recSojournFacil.setNestedScrollingEnabled(false);
        // The decoration gets the same 2 as the grid's column count, plus the padding_middle_life
        // dimension converted to whole pixels by getDimensionPixelSize.
        recSojournFacil.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_life), true));
    }
}
