/*
 * Shows a paged list of travel activities with pull-to-refresh and load-more. initView sets up the
 * status bar, the refresh header and the list layout, then calls initData for the first page. Each
 * successful first-page response builds a new ActAdapter, and that adapter's load-more listener
 * appends later pages. The activity fields index, page_count and mCurrentCounter carry the paging
 * state between initData, the refresh listener and the load-more listener. Tapping an item opens
 * ActWebActivity with the item's detail URL and the item itself, while ActAdapter draws the cover,
 * departure place, day count, name, start and end dates and price.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TravelActiesListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rec)
    RecyclerView activiesRec;

    private ImmersionBar mImmersionBar;
    private MaterialHeader mMaterialHeader;
    /**
     * One-based page number sent with each request. It increases as pages are loaded, and refresh
     * resets it to the first page.
     */
    private int index = 1;
    /**
     * Rows requested per page. If the list holds fewer rows than this when load more fires, load
     * more treats everything as already shown.
     */
    private int item_size = AutoItemPageSize.pageSize ;
    /**
     * Total page count from the latest first-page response. Load more stops asking once index
     * reaches it; with totalPages 3, pages 2 and 3 are fetched and then the end footer shows.
     */
    private int page_count;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    /**
     * Number of rows the current adapter holds. It is reset from each new adapter and updated
     * after each appended page, and it is compared with totalRows to decide when the list is
     * complete.
     */
    private int mCurrentCounter = 0;

    /**
     * Only the back button is bound, and it closes the screen.
     */
    @OnClick({R.id.back})
    protected  void onTravelActiesListClicked(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return  R.layout.activity_travel_acties_list;
    }

    @Override
    protected void initView() {
        // The same ImmersionBar instance configured here is released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm)
                .statusBarDarkFont(true)
                .init();
        // The header must be read before initViewParams, which configures it, so this call stays
        // ahead of that one.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        initViewParams();
        initData();

        // Refresh resets index and calls initData again, so the replaced adapter shows the
        // first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                initData();
            }
        });
    }

    /**
     * Requests page index and rebuilds the list from the response. Non-"0" api codes and errors
     * leave the list as it is, and the refresh spinner is finished in every case.
     */
    private void initData() {
        RetrofitService.getAllActivies(index,item_size).subscribe(new RxSubscribe<ActListBean>(this) {
            @Override
            protected void _onNext(ActListBean actListBean) {
                if (refreshLayout != null) refreshLayout.finishRefresh();
                if (TextUtils.equals(actListBean.getApi_code(),"0")){
                    ActListBean.ApiPageBean apiPageBean = actListBean.getApi_page();
                    // page_count is overwritten on every first-page load, so a refresh picks up a
                    // changed page total.
                    page_count = apiPageBean.getTotalPages();
                    // totalRows is captured for the load-more listener below and stays at this
                    // response's value until the next refresh builds a new adapter.
                    final int totalRows = apiPageBean.getTotalRows();
                    final List<ActListBean.ApiDataBean> api_data = actListBean.getApi_data();
                    // An empty first page hides the list and shows the empty layout with its
                    // message and image. The adapter already attached is not replaced in this
                    // case, only hidden.
                    if (api_data.size() == 0) {
                        activiesRec.setVisibility(View.GONE);
                        emptylayout.setVisibility(View.VISIBLE);
                        emptytext.setText("暂无旅游活动");
                        emptyimt.setBackgroundResource(R.mipmap.travel_act_list_empty);
                    }else {
                        emptylayout.setVisibility(View.GONE);
                        activiesRec.setVisibility(View.VISIBLE);
                        // A fresh adapter replaces any earlier one, which drops the rows appended
                        // by load more and the old load-more listener along with it.
                        final ActAdapter actAdapter = new ActAdapter(R.layout.item_act_constraint_list, api_data);
                        actAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                        actAdapter.setLoadMoreView(new CustomLoadMoreView());
                        activiesRec.setAdapter(actAdapter);
                        actAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The tapped item supplies the URL and is also passed whole as the
                                // actItemBean extra, so ApiDataBean has to remain a type that
                                // Intent.putExtra accepts.
                                String detailUrl = api_data.get(position).getDetailUrl();
                                ActListBean.ApiDataBean actItemBean = api_data.get(position);
                                startActivity(new Intent(TravelActiesListActivity.this,ActWebActivity.class).putExtra("actUrl",detailUrl).putExtra("actItemBean",actItemBean));
                            }
                        });

                        // The counter starts at the first page's size, for example 10 rows when
                        // item_size is 10 and the first page is full.
                        mCurrentCounter = actAdapter.getData().size();
                        actAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // A list shorter than item_size ends load more, and
                                // loadMoreEnd(true) hides the footer. For example, 7 rows with
                                // item_size 10 means the first page already held everything.
                                if (actAdapter.getData().size() < item_size) {
                                    actAdapter.loadMoreEnd(true);
                                } else {
                                    // With totalRows 25 and item_size 10, the counter goes 10, 20,
                                    // 25. At 25 this branch ends load more, and loadMoreEnd(false)
                                    // keeps the end footer visible.
                                    if (mCurrentCounter >= totalRows) {
                                        actAdapter.loadMoreEnd(false);
                                    } else {
                                        // This check stops requests past the last page even when
                                        // the row counts and the page count disagree.
                                        if (index < page_count) {
                                            // index advances before the request is made. If the
                                            // request fails, index is stepped back and the footer
                                            // shows the failure so the page can be retried.
                                            ++index;
                                            RetrofitService.getAllActivies(index, item_size).subscribe(new RxSubscribe<ActListBean>(TravelActiesListActivity.this) {
                                                @Override
                                                protected void _onNext(ActListBean actListBean) {
                                                    List<ActListBean.ApiDataBean> data = actListBean.getApi_data();
                                                    if (!TextUtils.equals(actListBean.getApi_code(), "0") || data == null) {
                                                        --index;
                                                        actAdapter.loadMoreFail();
                                                        return;
                                                    }
                                                    // New rows go after the existing ones, and the
                                                    // counter is updated before loadMoreComplete lets
                                                    // the next load-more trigger fire.
                                                    actAdapter.addData(data);
                                                    mCurrentCounter = actAdapter.getData().size();
                                                    actAdapter.loadMoreComplete();
                                                }
                                                @Override
                                                protected void _onError(String message) {
                                                    --index;
                                                    actAdapter.loadMoreFail();
                                                }
                                            });
                                        } else {
                                            actAdapter.loadMoreEnd(false);
                                        }
                                    }
                                }
                            }
                        },activiesRec);
                    }
                }
            }
            @Override
            protected void _onError(String message) {
                // finishRefresh(false) ends the pull as failed, and the list already shown stays
                // on screen.
                if (refreshLayout != null) refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Runs once before the first load to set how the refresh layout behaves and to give the list a
     * vertical linear layout.
     */
    private void initViewParams() {
        // The list stays in place while the header is pulled, and it stays touchable during
        // refresh and load more.
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        // A refresh starts only when the pull reaches 1.5 times the header height.
        refreshLayout.setHeaderTriggerRate(1.5f);
        // Bounce and drag past the list edges are turned off, so the list stops at its ends.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the RecyclerView's
        // own size.
        activiesRec.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activiesRec.setLayoutManager(layoutManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mImmersionBar){
            mImmersionBar.destroy();
        }
    }

    /**
     * Binds one activity item to the item_act_constraint_list layout. It is an inner class so it
     * can use the activity as the context for Glide and for the dp conversion.
     */
    private class ActAdapter extends BaseQuickAdapter<ActListBean.ApiDataBean,BaseViewHolder> {

        public ActAdapter(@LayoutRes int layoutResId, @Nullable List<ActListBean.ApiDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActListBean.ApiDataBean item) {

            ImageView imageView = helper.getView(R.id.act_img);
            // Corner radius of 3 dp converted to pixels, for example 9 px on a screen of density
            // 3.
            int px = CommonUtils.dpToPx(TravelActiesListActivity.this, 3);
            // Only the top corners of the cover are rounded, and ft_hot_city_default1 is the
            // fallback image.
            GlideUtils.getInstance().loadCornerImage(TravelActiesListActivity.this,imageView,item.getCover(),R.mipmap.ft_hot_city_default1, RoundedCornersTransformation.CornerType.TOP,px );
            helper.setText(R.id.traffic_type,item.getDepartPlace()+"出发");
            // The day count is turned into a String so setText treats it as text and not as a
            // string resource id.
            helper.setText(R.id.act_day_num,item.getDays()+"");
            helper.setText(R.id.act_introduce,item.getName());

            // Both dates are expected in yyyy-MM-dd form and are parsed with this same format.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            String startDate = item.getStartDate();
            String endDate = item.getEndDate();
            Date startDate1 = null;
            try {
                // On a missing or unparsable date startDate1 stays null, and that date's fields
                // are left blank.
                startDate1 = sdf.parse(startDate);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
            }
            Calendar startcalendar = Calendar.getInstance();
            if (startDate1 != null) startcalendar.setTime(startDate1);

            Date endDate1 = null;
            try {
                endDate1 = sdf.parse(endDate);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
            }
            Calendar endcalendar = Calendar.getInstance();
            if (endDate1 != null) endcalendar.setTime(endDate1);

            // Calendar.MONTH counts from 0, so 1 is added. A date with month 03 gives 2 and shows
            // 3 with the 月 suffix, and day 05 shows as 5 because the day has no leading zero.
            helper.setText(R.id.start_month,startDate1 == null ? "" : (startcalendar.get(Calendar.MONTH)+1) + "月");
            helper.setText(R.id.start_day,startDate1 == null ? "" : ""+ startcalendar.get(Calendar.DAY_OF_MONTH));
            helper.setText(R.id.end_month,endDate1 == null ? "" : (endcalendar.get(Calendar.MONTH)+1) + "月");
            helper.setText(R.id.end_day,endDate1 == null ? "" : ""+ endcalendar.get(Calendar.DAY_OF_MONTH));

            // The price is shown with a ¥ prefix and no formatting of its own.
            helper.setText(R.id.jiafen_tv,"¥"+item.getPrice());
        }
    }

}
