/*
 * Builds the points home screen: a collapsing app bar header above a two-column grid of goods
 * loaded once through InterFirstPage. As the bar collapses, an offset listener fades out the
 * expanded header controls and fades in the collapsed-bar controls. The same listener also slides
 * the ll bar's top margin toward zero. Faded controls can still be clicked, so several handlers
 * act only when their view's alpha is at least 0.9. Tapping a good opens its detail page with the
 * product id and the user's score.
 */
package cn.pelvimex.kjyj.ui.profile.integral;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.InterFirstPage;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.profile.adapter.GoodsListAdapter;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class IntegralMainActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.back_iv_2)
    ImageView backIv2;
    @BindView(R.id.rule_tv_2)
    TextView ruleTv2;
    @BindView(R.id.space_text)
    TextView spaceText;
    @BindView(R.id.rule_tv_1)
    TextView ruleTv1;
    @BindView(R.id.rule_rt_1)
    RelativeLayout ruleRt1;
    @BindView(R.id.back_rt_1)
    RelativeLayout backRt1;
    @BindView(R.id.init_rt)
    RelativeLayout initRt;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.inter_detail)
    TextView interDetail;
    @BindView(R.id.change_history)
    TextView changeHistory;
    @BindView(R.id.inter_show)
    TextView interShow;
    @BindView(R.id.change_goods_rec)
    RecyclerView changeGoodsRec;

    /**
     * These hold pixel sizes and ratios for the collapse animation. The ll-related ones are filled
     * on the first offset callback.
     */
    private float totalHeight;
    private float toolBarHeight;
    private float offSetHeight;
    private float llHeightOffScale;
    private float llHeight;
    private FrameLayout.LayoutParams params;
    private ImmersionBar mImmersionBar;
    private float llOffDistance;
    private float llOffDistanceScale;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_integral_main;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.color_black_dep)
                    .init();
        }
        setParams();
        initData();
    }

    private void setParams() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        changeGoodsRec.setLayoutManager(layoutManager);
        changeGoodsRec.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle), true));
        changeGoodsRec.setHasFixedSize(true);
        totalHeight = getResources().getDimension(R.dimen.app_bar_height);
        toolBarHeight = getResources().getDimension(R.dimen.tool_bar_height);
        // The scroll range over which the bar collapses. For example, an app bar of 200 and a
        // toolbar of 56 give 144.
        offSetHeight = totalHeight - toolBarHeight;
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // llHeight of 0 means the ll measurements have not been captured yet. They are
                // read here because ll has been measured by the time offsets arrive. If ll still
                // measures 0, the capture repeats on the next callback.
                if (llHeight == 0) {
                    llHeight = ll.getMeasuredHeight();
                    params = (FrameLayout.LayoutParams) ll.getLayoutParams();
                    llHeightOffScale = (1 - toolBarHeight / llHeight);
                    llOffDistance = params.topMargin;
                    // The margin removed per pixel of collapse, chosen so the margin reaches 0 at
                    // full collapse. For example, a topMargin of 72 over a range of 144 gives 0.5.
                    llOffDistanceScale = llOffDistance / offSetHeight;
                }
                // verticalOffset runs from 0 when expanded to -offSetHeight when collapsed, so
                // alpha runs from 0 to 1. For example, an offset of -72 over 144 gives 0.5.
                float alpha = (float) -verticalOffset / offSetHeight;//透明的改变量比例
                // Continuing the example: 72 - 72 * 0.5 = 36 pixels of top margin.
                float distance = llOffDistance - (float) (-verticalOffset) * llOffDistanceScale;
                // Expanded-header controls take 1 - alpha, and collapsed-bar controls take alpha,
                // so the two sets cross-fade.
                initRt.setAlpha(1f - alpha);
                interDetail.setAlpha(1f - alpha);
                changeHistory.setAlpha(1f - alpha);
                interShow.setAlpha(1f - alpha);
                spaceText.setAlpha(alpha);
                ll.setAlpha(alpha);
                backIv2.setAlpha(alpha);
                ruleTv2.setAlpha(alpha);
                float llScale = 1 - llHeightOffScale * ((float) -verticalOffset / offSetHeight);
                // The height is reset to the captured original, so only the top margin changes.
                // requestLayout on the parent fl applies the edited params.
                params.height = (int) llHeight;
                params.setMargins(0, (int) distance, 0, 0);
                fl.requestLayout();
            }
        });
        backRt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Taps are ignored below 0.9 alpha, so the nearly invisible collapsed-bar button does
        // nothing while the header is expanded. backRt1 and ruleRt1 have no such check.
        backIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float alpha = backIv2.getAlpha();
                if (alpha < 0.9) {
                } else {
                    finish();
                }
            }
        });
        ruleRt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegralMainActivity.this, InterRuleActivity.class);
                startActivity(intent);
            }
        });
        ruleTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float alpha = ruleTv2.getAlpha();
                if (alpha < 0.9) {
                } else {
                    Intent intent = new Intent(IntegralMainActivity.this, InterRuleActivity.class);
                    startActivity(intent);
                }
            }
        });
        // interDetail and changeHistory fade out as the bar collapses. Their alpha checks block
        // taps once they are mostly hidden.
        interDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float alpha = interDetail.getAlpha();
                if (alpha < 0.9) {
                } else {
                    Intent intent = new Intent(IntegralMainActivity.this, InterDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        changeHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float alpha = changeHistory.getAlpha();
                if (alpha < 0.9) {
                } else {
                    Intent intent = new Intent(IntegralMainActivity.this, InterChangeHistoryActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        RetrofitService.InterFirstPage().subscribe(new RxSubscribe<InterFirstPage>() {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(InterFirstPage interFirstPage) {
                // Only api_code "0" fills the grid. Any other code, or an error, leaves the grid
                // with no adapter.
                if (TextUtils.equals(interFirstPage.getApi_code(), "0")) {
                    List<InterFirstPage.ApiDataBean> api_data = interFirstPage.getApi_data();
                    GoodsListAdapter goodsListAdapter = new GoodsListAdapter(R.layout.item_inter_goods, api_data);
                    changeGoodsRec.setAdapter(goodsListAdapter);
                    goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes api_data, the same list the adapter was built from.
                            // The score is read from the current user at tap time.
                            InterFirstPage.ApiDataBean productVosBean = api_data.get(position);
                            String productId = productVosBean.getId();
                            Intent intent = new Intent(IntegralMainActivity.this, OneGoodsDetailActivity.class);
                            intent.putExtra("productId", productId);
                            intent.putExtra("integral", MApplication.getInstance().getUser_2().score);
                            startActivity(intent);


                        }
                    });

                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }


}
