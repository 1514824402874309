/*
 * Shows a rent summary for one contract account, split into four lists headed current, not
 * activated, not granted and granted. initView styles the status bar and gives each RecyclerView a
 * non-scrolling vertical layout. initData then loads the totals for the contractAccountId extra
 * through RetrofitService.getRentMoneyTotalDeatail. When the reply arrives, each list gets its own
 * BaseQuickAdapter subclass, and a section whose list is empty has its RelativeLayout hidden. All
 * four adapters fill the same three text views, start date, end date and given coin, from their
 * row beans.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.RentMoneyTotalBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 租金合计
 */
public class RentMoneyTotalActivity extends BaseActivity {

    //头部返回
    @BindView(R.id.back)
    ImageView back;
    //当期汇合
    @BindView(R.id.current_rec)
    RecyclerView currentRec;
    //未激活
    @BindView(R.id.noactivate_rec)
    RecyclerView noactivateRec;
    //未发放
    @BindView(R.id.nogrant_rec)
    RecyclerView nograntRec;
    //已发放
    @BindView(R.id.grant_rec)
    RecyclerView grantRec;
    @BindView(R.id.activity_rent_money_total)
    LinearLayout activityRentMoneyTotal;
    /**
     * Section containers for the four lists; initData sets one to GONE when its list comes back
     * empty.
     */
    @BindView(R.id.rt_current)
    RelativeLayout rtCurrent;
    @BindView(R.id.rt_noactivate)
    RelativeLayout rtNoactivate;
    @BindView(R.id.rt_nogrant)
    RelativeLayout rtNogrant;
    @BindView(R.id.rt_grant)
    RelativeLayout rtGrant;

    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rent_money_total;
    }

    @Override
    protected void initView() {
        //黑色字体
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Layout managers are installed before the request starts, so each list is ready when its
        // adapter is attached in the reply.
        initViewParams();
        //初始化下数据
        initData();
    }


    /**
     * 初始化下View的参数
     */
    private void initViewParams() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置为纵向布局
        mLayoutManager.setOrientation(mLayoutManager.VERTICAL);
        currentRec.setLayoutManager(mLayoutManager);
        // This anonymous manager replaces the one set on the line above; its canScrollVertically
        // returns false, so the list never scrolls vertically by itself.
        currentRec.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // With nested scrolling off, this list does not pass its scroll events to a
        // nested-scrolling parent.
        currentRec.setNestedScrollingEnabled(false);
        //未激活
        noactivateRec.setLayoutManager(mLayoutManager);
        // The same pattern repeats for the other three lists, and each ends with its own
        // non-scrolling manager, since a LinearLayoutManager can be attached to only one
        // RecyclerView at a time.
        noactivateRec.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        noactivateRec.setNestedScrollingEnabled(false);
        //已发放
        grantRec.setLayoutManager(mLayoutManager);
        grantRec.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        grantRec.setNestedScrollingEnabled(false);
        //未发放
        nograntRec.setLayoutManager(mLayoutManager);
        nograntRec.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        nograntRec.setNestedScrollingEnabled(false);
    }

    private void initData() {
        //传过来的 id
        String contract_account_id = getIntent().getStringExtra("contractAccountId");

        RetrofitService.getRentMoneyTotalDeatail(contract_account_id)
                .subscribe(new RxSubscribe<RentMoneyTotalBean>(this) {


                    @Override
                    protected void _onNext(RentMoneyTotalBean rentMoneyTotalBean) {
                        // api_data and its four lists are read without null checks, so the reply
                        // must carry all of them.
                        final RentMoneyTotalBean.ApiDataBean apiData = rentMoneyTotalBean.getApi_data();
                        //当期汇合 数据
                        List<RentMoneyTotalBean.ApiDataBean.CurrentBean> currentList = apiData.getCurrent();
                        // An empty list hides its section but still gets an adapter, leaving an
                        // empty RecyclerView attached.
                        if (currentList.size() == 0) {
                            rtCurrent.setVisibility(View.GONE);
                        }
                        CurrentAdapter currentAdapter = new CurrentAdapter(R.layout.item_rentmoneytotal_current, currentList);
                        currentRec.setAdapter(currentAdapter);
                        //未激活
                        List<RentMoneyTotalBean.ApiDataBean.NoGrantBean> noGrantBeanList = apiData.getNoGrant();
                        if (noGrantBeanList.size() == 0) {
                            rtNoactivate.setVisibility(View.GONE);
                        }
                        NoActivateAdpater noActivateAdpater = new NoActivateAdpater(R.layout.item_rentmoneytotal_noactivate, noGrantBeanList);
                        noactivateRec.setAdapter(noActivateAdpater);
                        //未发放
                        List<RentMoneyTotalBean.ApiDataBean.NoActivateBean> noActivateBeanList = apiData.getNoActivate();
                        if (noActivateBeanList.size() == 0) {
                            rtNogrant.setVisibility(View.GONE);
                        }
                        NoGrantAdapter noGrantAdapter = new NoGrantAdapter(R.layout.item_rentmoneytotal_nogrant, noActivateBeanList);
                        nograntRec.setAdapter(noGrantAdapter);
                        //已发放
                        List<RentMoneyTotalBean.ApiDataBean.GrantBean> grantBeanList = apiData.getGrant();
                        if (grantBeanList.size() == 0) {
                            rtGrant.setVisibility(View.GONE);
                        }
                        GrantAdapter grantAdapter = new GrantAdapter(R.layout.item_rentmoneytotal_grant, grantBeanList);
                        grantRec.setAdapter(grantAdapter);


                    }

                    // This override does nothing, so after an error the four lists keep no adapter
                    // and this screen shows no message.
                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    /**
     * Only the back view is bound to this handler, and it closes the screen.
     */
    @OnClick(R.id.back)
    protected void onhintBackClicked(View view) {
        switch (view.getId()) {
            case R.id.back: {
                //点击返回
                finish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar created in initView, and skips this when it is null.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    //当期汇合
    private class CurrentAdapter extends BaseQuickAdapter<RentMoneyTotalBean.ApiDataBean.CurrentBean, BaseViewHolder> {

        /**
         * data may be null; BaseQuickAdapter then starts from an empty list.
         */
        public CurrentAdapter(@LayoutRes int layoutResId, @Nullable List<RentMoneyTotalBean.ApiDataBean.CurrentBean> data) {
            super(layoutResId, data);
        }

        /**
         * Called for each row; writes the bean's start date, end date and given coin into the row
         * views with those ids in item_rentmoneytotal_current.
         */
        @Override
        protected void convert(BaseViewHolder helper, RentMoneyTotalBean.ApiDataBean.CurrentBean item) {
            helper.setText(R.id.start_date, item.getStartDate());
            helper.setText(R.id.end_date, item.getEndDate());
            helper.setText(R.id.given_coin, item.getGivenCoin());
        }
    }

    //"未激活"
    private class NoActivateAdpater extends BaseQuickAdapter<RentMoneyTotalBean.ApiDataBean.NoGrantBean, BaseViewHolder> {

        public NoActivateAdpater(@LayoutRes int layoutResId, @Nullable List<RentMoneyTotalBean.ApiDataBean.NoGrantBean> data) {
            super(layoutResId, data);
        }

        /**
         * Fills the same three view ids as the current list, here from a NoGrantBean row in
         * item_rentmoneytotal_noactivate.
         */
        @Override
        protected void convert(BaseViewHolder helper, RentMoneyTotalBean.ApiDataBean.NoGrantBean item) {
            helper.setText(R.id.start_date, item.getStartDate());
            helper.setText(R.id.end_date, item.getEndDate());
            helper.setText(R.id.given_coin, item.getGivenCoin());
        }
    }

    //"未发放"
    private class NoGrantAdapter extends BaseQuickAdapter<RentMoneyTotalBean.ApiDataBean.NoActivateBean, BaseViewHolder> {
        public NoGrantAdapter(@LayoutRes int layoutResId, @Nullable List<RentMoneyTotalBean.ApiDataBean.NoActivateBean> data) {
            super(layoutResId, data);
        }

        /**
         * Fills start date, end date and given coin from a NoActivateBean row in
         * item_rentmoneytotal_nogrant.
         */
        @Override
        protected void convert(BaseViewHolder helper, RentMoneyTotalBean.ApiDataBean.NoActivateBean item) {
            helper.setText(R.id.start_date, item.getStartDate());
            helper.setText(R.id.end_date, item.getEndDate());
            helper.setText(R.id.given_coin, item.getGivenCoin());

        }
    }

    //"已发放"
    private class GrantAdapter extends BaseQuickAdapter<RentMoneyTotalBean.ApiDataBean.GrantBean, BaseViewHolder> {

        public GrantAdapter(@LayoutRes int layoutResId, @Nullable List<RentMoneyTotalBean.ApiDataBean.GrantBean> data) {
            super(layoutResId, data);
        }

        /**
         * Fills start date, end date and given coin from a GrantBean row in
         * item_rentmoneytotal_grant.
         */
        @Override
        protected void convert(BaseViewHolder helper, RentMoneyTotalBean.ApiDataBean.GrantBean item) {
            helper.setText(R.id.start_date, item.getStartDate());
            helper.setText(R.id.end_date, item.getEndDate());
            helper.setText(R.id.given_coin, item.getGivenCoin());
        }
    }

}
