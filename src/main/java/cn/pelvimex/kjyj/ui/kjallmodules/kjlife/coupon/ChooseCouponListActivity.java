/*
 * Lists the user's coupons for one order and lets them pick one, which is then returned to the
 * calling screen. initData reads the query from intent extras and calls
 * RetrofitService.CouponList. On success it rebuilds the adapter, checks the coupon whose id was
 * passed in, and installs a tap handler that enforces the minimum-spend rule. The chosen coupon is
 * kept in couponBean, which select mirrors in the confirm button. Confirm, the toolbar back and
 * the system back all return couponBean as the "couponBean" extra with RESULT_OK. Pull-to-refresh
 * repeats the whole load.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.pelvimex.kjyj.kjadapter.ChooseCouponAdapter;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ChooseCouponListActivity extends BaseActivity {

    private ImmersionBar mImmersionBar;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.rec_coupon_choose_list)
    RecyclerView recCouponChooseList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_choose_coupon_hint)
    TextView tvChooseCouponHint;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    /**
     * The list from the latest successful load; adapter positions index into it directly, because
     * the adapter is built from this same list.
     */
    private List<CouponList.ApiDataBean> api_data;
    private ChooseCouponAdapter chooseCouponAdapter;
    private MaterialHeader mMaterialHeader;
    /**
     * -1 means no pre-selection; it is assigned only when a loaded coupon's id matches the
     * passed-in one.
     */
    int choosePosition = -1;
    /**
     * The coupon handed back to the caller; null means no coupon is used.
     */
    private CouponList.ApiDataBean couponBean;

    @OnClick({R.id.back, R.id.tv_choose, R.id.cancel_use,R.id.tv_choose_coupon_hint})
    protected void onChooseCouponListClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_use:
                // Before the first non-empty load the adapter is null, so cancelling does nothing.
                if(chooseCouponAdapter!=null){
                    chooseCouponAdapter.setCheckItem(-1);
                    couponBean = null;
                    select(false);
                }
                break;
            case R.id.tv_choose://确定
                // The original intent is reused as the result, so its extras go back to the caller
                // together with the selection.
                Intent intent = getIntent();
                intent.putExtra("couponBean", couponBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.back://返回
                // Back is not a cancel: it returns RESULT_OK with whatever is selected, which may
                // be null.
                Intent intent0 = getIntent();
                intent0.putExtra("couponBean", couponBean);
                setResult(RESULT_OK, intent0);
                finish();

                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_coupon_list;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // initParms must set the layout manager and refresh options first, because initData
        // attaches the adapter later from its callback.
        initParms();
        initData();
        // A refresh re-applies the check from the intent's userCouponId, not from a later tap,
        // because initData rebuilds the adapter each time.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });


    }

    //返回键
    @Override
    public void onBackPressed() {
        // Does not call super; it finishes with the same result as the toolbar back button.
        Intent intent = getIntent();
        intent.putExtra("couponBean", couponBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initData() {
        final String useType = getIntent().getStringExtra("useType");
        String correlationId = getIntent().getStringExtra("correlationId");
        String userChooseCouponId = getIntent().getStringExtra("userCouponId");
        // With the 0.00 default, a rule-1 coupon with a positive fullPrice can never be selected.
        final double allMoney = getIntent().getDoubleExtra("allMoney", 0.00);
        RetrofitService.CouponList(useType, correlationId, 0)
                .subscribe(new RxSubscribe<CouponList>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(CouponList couponList) {
                        // Only api_code "0" is handled. Other codes and errors finish the refresh
                        // and leave the previous list in place.
                        if (refreshLayout != null) {
                            // This runs before the code check, so the refresh header stops for
                            // every response.
                            refreshLayout.finishRefresh();
                        }
                        if (TextUtils.equals(couponList.getApi_code(), "0")) {
                            api_data = couponList.getApi_data();
                            // An empty list switches to the empty view, leaving any earlier
                            // adapter attached but hidden.
                            if (api_data.size() == 0) {
                                //数据为空。则显示空布局
                                recCouponChooseList.setVisibility(View.GONE);
                                emptylayout.setVisibility(View.VISIBLE);
                                emptytext.setText("暂无优惠券");
                                emptyimt.setBackgroundResource(R.mipmap.empty_kjcoupon);
                            } else {//存在数据
                                emptylayout.setVisibility(View.GONE);
                                recCouponChooseList.setVisibility(View.VISIBLE);
                                chooseCouponAdapter = new ChooseCouponAdapter(R.layout.item_exchange_coupon_other_choose, api_data, allMoney);
                                // The footer is inflated against the list's parent for layout
                                // params but not attached (attachToRoot false); addFooterView
                                // places it.
                                View foot1 = getLayoutInflater().inflate(R.layout.foot_common_bg, (ViewGroup) recCouponChooseList.getParent(), false);
                                chooseCouponAdapter.addFooterView(foot1);
                                recCouponChooseList.setAdapter(chooseCouponAdapter);


                                //设置已选择的位置和优惠券
                                int size = api_data.size();
                                // Scans the whole list; with duplicate ids the last match wins.
                                // For example, passed id "A" at index 2 gives choosePosition 2 and
                                // couponBean set to that item.
                                for (int i = 0; i < size; i++) {
                                    CouponList.ApiDataBean apiDataBean = api_data.get(i);
                                    String userCouponId = apiDataBean.getUserCouponId();

                                    if (userCouponId.equals(userChooseCouponId)) {
                                        choosePosition = i;
                                        couponBean = apiDataBean;
                                    }
                                }
                                //刚点进来的时候初始化
                                if (userChooseCouponId != null && !TextUtils.isEmpty(userChooseCouponId)) {
                                    chooseCouponAdapter.setCheckItem(choosePosition); //默认初始选择
                                    select(true);
                                } else {
                                    chooseCouponAdapter.setCheckItem(-1); //未传入已选优惠券则复位选择
                                    select(false);
                                }


                                chooseCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // couponBean is replaced only when the tapped coupon is
                                        // accepted, so it always matches the checked row.
                                        CouponList.ApiDataBean tappedBean = api_data.get(position);
                                        // Rule 1 is a minimum-spend coupon; every other rule is
                                        // accepted with no money check.
                                        final int couponRule = tappedBean.getCouponRule();
                                        if (couponRule == 1) {
                                            double fullPrice = tappedBean.getFullPrice();//优惠券满多少
                                            //满足使用条件才可选中
                                            if (!(allMoney < fullPrice)) {
                                                couponBean = tappedBean;
                                                chooseCouponAdapter.setCheckItem(position);
                                                select(true);
                                            }
                                        } else {
                                            couponBean = tappedBean;
                                            chooseCouponAdapter.setCheckItem(position);
                                            select(true);
                                        }
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        if (refreshLayout != null) {
                            // finishRefresh(false) ends the header as a failed refresh; the list,
                            // the adapter and couponBean are kept.
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * Keeps the confirm button in step with couponBean: true enables it and shows the selected
     * hint, false disables it and swaps in the inactive background. It is called after every
     * change to the selection.
     */
    public void select(boolean isSelect) {
        if (isSelect) {
            tvChoose.setClickable(true);
            tvChoose.setEnabled(true);
            tvChooseCouponHint.setText("已选择优惠券");
            tvChoose.setBackgroundResource(R.drawable.rectrg_pay_bg);
        } else {
            tvChooseCouponHint.setText("请选择优惠券");
            tvChoose.setClickable(false);
            tvChoose.setEnabled(false);
            tvChoose.setBackgroundResource(R.drawable.rectrg_no_pay_bg);
        }

    }

    private void initParms() {
        // The cast requires the layout's refresh header to be a MaterialHeader, or it throws
        // ClassCastException.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();//header初始化
        //控制header是否在内容之上
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);

        //控制刷新时是否禁止内容视图的操作
        refreshLayout.setDisableContentWhenRefresh(false);
        //控制加载更多时是否禁止内容视图的操作
        refreshLayout.setDisableContentWhenLoading(false);
        //Header触发刷新的高度比率
        refreshLayout.setHeaderTriggerRate(1.5f);
        //关闭越界回弹效果
        refreshLayout.setEnableOverScrollBounce(false);
        //关闭越界拖动
        refreshLayout.setEnableOverScrollDrag(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the list view
        // itself.
        recCouponChooseList.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recCouponChooseList.setLayoutManager(layoutManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The immersion bar set up in initView is released here.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through
        // ChooseCouponListActivity_ViewBinding, found by ButterKnife's naming convention.
        ButterKnife.bind(this);
    }

}
