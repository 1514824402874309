/*
 * Shows the coupon list in a pull-to-refresh RecyclerView and sends each coupon's buttons to the
 * screen where the coupon is shown or used. initView sets up the status bar, then initParms
 * configures the refresh layout and list, then a refresh starts whose listener calls initData.
 * initData fetches the list in one request and tags every item with a view type. It then builds a
 * new adapter with a footer and installs a child-click handler that reads from the same list the
 * adapter shows. Both the success and error callbacks end the refresh so the header stops
 * spinning.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.veltelio.mlink.annotation.MLinkRouter;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.CouponExchangeAdapter;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournListActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.CanUseCouponListActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjact.KjActMoreActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.kJHotelListActivity;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The MLinkRouter annotation maps the key "coupon" to this activity.
 */
@MLinkRouter(keys = "coupon")
public class CouponListActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife from the layout returned by getLayoutID, so they
     * hold null until binding has run.
     */
    @BindView(R.id.rec_coupon)
    RecyclerView recCoupon;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    /**
     * Empty-state container shown in place of recCoupon when the server returns zero coupons;
     * emptyimt and emptytext inside it are filled at that moment.
     */
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Kept in a field so onDestroy can release the bar configured in initView.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Obtained in initParms by casting the layout's refresh header, so that header must be a
     * MaterialHeader or the cast throws ClassCastException.
     */
    private MaterialHeader mMaterialHeader;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coupon_list;
    }

    /**
     * Only the back button is bound here; any other id falls through to the empty default.
     */
    @OnClick({R.id.back})
    protected void onCouponListClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            // White status bar with dark icons, so the icons stay visible on the light background.
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        // initParms casts the header and attaches the layout manager; a RecyclerView with no
        // layout manager lays out no rows even after an adapter is set.
        initParms();

        // Every refresh, whether started here or by a user pull, runs initData, which reloads and
        // replaces the whole list; nothing is appended or paged.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initData() {
        // Each call rebuilds the list from the response alone; earlier items are not merged in.
        RetrofitService.CouponList("", "", null)
                .subscribe(new RxSubscribe<CouponList>(this) {
                    @Override
                    protected boolean showDialog() {
                        // No blocking progress dialog is shown, because the refresh header already
                        // marks the load.
                        return false;
                    }

                    @Override
                    protected void _onNext(CouponList r) {
                        // finishRefresh() is called for every response, whatever its api_code.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Only api_code "0" touches the list; with any other code the previous
                        // content stays on screen and only the refresh is ended above.
                        if (TextUtils.equals(r.getApi_code(), "0")) {
                            List<CouponList.ApiDataBean> api_data = r.getApi_data();
                            // With zero coupons the list is hidden and the empty layout gets its
                            // text and image; the adapter from an earlier refresh stays attached
                            // but out of sight.
                            if (api_data.size() == 0) {
                                recCoupon.setVisibility(View.GONE);
                                emptylayout.setVisibility(View.VISIBLE);
                                emptytext.setText("暂无优惠券");
                                emptyimt.setBackgroundResource(R.mipmap.empty_kjcoupon);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                recCoupon.setVisibility(View.VISIBLE);
                                // The item type depends on couponType, useType and currency.
                                // couponType 1, useType 1 and currency true gives 2. Any other
                                // couponType-1 coupon gives 0. Every other couponType gives 1. For
                                // example, couponType 1, useType 1, currency false gives 0, and
                                // couponType 2 gives 1 whatever the other fields hold.
                                int size = api_data.size();
                                for (int i = 0; i < size; i++) {
                                    int couponType = api_data.get(i).getCouponType();
                                    if (couponType == 1) {
                                        boolean currency = api_data.get(i).isCurrency();
                                        int useType = api_data.get(i).getUseType();
                                        if (useType == 1) {
                                            //是否是现金券
                                            if (currency) {
                                                //现金
                                                api_data.get(i).setItemType(2);
                                            } else {
                                                //非现金
                                                api_data.get(i).setItemType(0);
                                            }
                                        } else {
                                            api_data.get(i).setItemType(0);
                                        }
                                    } else {
                                        api_data.get(i).setItemType(1);
                                    }
                                }


                                // A new adapter is made on every successful refresh, replacing the
                                // previous adapter together with its footer and click listener.
                                final CouponExchangeAdapter couponExchangeAdapter = new CouponExchangeAdapter(api_data);
                                //添加底部提示
                                View foot = getLayoutInflater().inflate(R.layout.foot_common_bg, (ViewGroup) recCoupon.getParent(), false);
                                couponExchangeAdapter.addFooterView(foot);
                                recCoupon.setAdapter(couponExchangeAdapter);
                                //itemchild控件的点击
                                couponExchangeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // position indexes api_data, the same list instance passed
                                        // to the adapter, so the tapped row and the bean read here
                                        // match.
                                        final CouponList.ApiDataBean apiDataBean = api_data.get(position);
                                        final String couponCode = apiDataBean.getCouponCode();
                                        final int useType = apiDataBean.getUseType();
                                        // Currency coupons pass an empty id to the target screen;
                                        // others pass their own id.
                                        String id;
                                        if (apiDataBean.isCurrency()) {
                                            id = "";
                                        } else {
                                            id = apiDataBean.getId();
                                        }
                                        switch (view.getId()) {
                                            // The bar-code image opens BigbarCodeImgActivity with
                                            // the coupon code under "couponCodeStr", using a scale
                                            // transition.
                                            case R.id.img_bar_code:
                                                Intent intent = new Intent(CouponListActivity.this, BigbarCodeImgActivity.class);
                                                intent.putExtra("couponCodeStr", couponCode);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.scale_skip_in, R.anim.scale_out_not_use);
                                                break;
                                            case R.id.look_can_user:
                                                // useType chooses the destination, with the values 0
                                                // to 4 each mapped to one screen; any other value
                                                // does nothing. Cases 3 and 4 also finish this
                                                // screen, so going back from those screens skips it,
                                                // while cases 0 to 2 leave it on the back stack.
                                                switch (useType) {
                                                    case 0:
                                                        //去家分商城
                                                        startActivity(new Intent(CouponListActivity.this, CanUseCouponListActivity.class)
                                                                .putExtra("id", id)
                                                        );
                                                        break;
                                                    case 1:
                                                        //去购买酒店
                                                        startActivity(new Intent(CouponListActivity.this, kJHotelListActivity.class)
                                                                .putExtra("id", id)
                                                        );
                                                        break;
                                                    case 2:
                                                        //去参加活动
                                                        startActivity(new Intent(CouponListActivity.this, KjActMoreActivity.class)
                                                                .putExtra("id", id));
                                                        break;
                                                    case 3:
                                                        //去驿站
                                                        startActivity(new Intent(CouponListActivity.this, PosthouseActivity.class)
                                                                .putExtra("id", id)
                                                        );
                                                        finish();
                                                        break;
                                                    case 4:
                                                        //去旅居列表
                                                        startActivity(new Intent(CouponListActivity.this, SojournListActivity.class)
                                                                .putExtra("id", id)
                                                        );
                                                        finish();
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    private void initParms() {
        //recycleView的额配置
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        //是否在加载的时候禁止列表的操作   false正常
        refreshLayout.setDisableContentWhenLoading(false);
        // 触发刷新距离与头部高度的比率
        refreshLayout.setHeaderTriggerRate(1.5f);
        // Over-scroll bounce and drag are both off, so the list stops at its ends instead of
        // stretching.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size, which saves a layout pass on updates.
        recCoupon.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recCoupon.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onDestroy() {
        // The immersion bar is released after the base class has finished its own teardown.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
