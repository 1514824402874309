/*
 * Loads one SojournExpBean response and fills a scrolling page of sections from it: a horizontal
 * hot-city list with header and footer, travel lines, activities, a card image and a hotel list,
 * each opening a detail screen on click. initView sets the status bar color, then initViewParams
 * configures the lists and the pull-to-refresh, then initData runs the first load with a loading
 * dialog. Pulling down calls initData again without the dialog, passing the RefreshLayout so the
 * response or error can close the refresh. ClassicsHeader is the pull-down header view that the
 * refresh layout drives through its state callbacks.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.SojournExpBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.ui.search.adapter.SojournCityAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.ThreeSojournHotelAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.TravelLifeAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.TravelLineAdapter;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SojournExpatriateFragment extends BaseFragment {

    /**
     * Rebuilt from the banner pictures on each successful load; it is cleared first so repeated
     * refreshes do not pile up entries.
     */
    private List<BannerItemBean> bannerItemBeens = new ArrayList<>();
    private ImmersionBar mImmersionBar;
    Unbinder unbinder;
    @BindView(R.id.city_hot_rec)
    RecyclerView cityHotRec;
    @BindView(R.id.travl_line_more)
    TextView travlLineMore;
    @BindView(R.id.special_line_rt)
    RelativeLayout specialLineRt;
    @BindView(R.id.travl_line_rec)
    RecyclerView travlLineRec;
    @BindView(R.id.three_hotel_rec)
    RecyclerView threeHotelRec;
    @BindView(R.id.three_rt)
    RelativeLayout threeRt;
    @BindView(R.id.gold_card_img)
    ImageView goldCardImg;
    @BindView(R.id.travl_life_rec)
    RecyclerView travlLifeRec;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.life_rt)
    RelativeLayout lifeRt;
    @BindView(R.id.travl_life_more)
    TextView travlLifeMore;

    private static int SOJOURNEXP_THEME = 1;
    private int SOJOURNEXP_LINK = -1;
    private int SOJOURNEXP_HOTEL = 0;
    private int SOJOURNEXP_GOODS = 2;
    private int SOJOURNEXP_ACT = 3;
    private int SOJOURNEXP_INTEGRAL = 4;

    /**
     * Holds the stay dates last sent to the hotel detail screen; it is replaced on every hotel
     * click.
     */
    private SelectedDays<CalendarDay> mSelectedDays;

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it in this class.
     */
    public static SojournExpatriateFragment newInstance() {
        SojournExpatriateFragment fragment = new SojournExpatriateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_sojourn_expatriate;
    }

    @Override
    protected void initView() {
        // The ImmersionBar is kept in a field so onHiddenChanged can apply the same status bar
        // color again later.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        initViewParams();
        // The first load shows the loading dialog and passes no RefreshLayout, because no pull
        // refresh is in progress yet.
        initData(true, null);

    }

    private void initViewParams() {

        // The hot-city list scrolls sideways, so its items line up in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cityHotRec.setLayoutManager(linearLayoutManager);
        cityHotRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 1, R.drawable.recycle_divider));

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        travlLineRec.setLayoutManager(linearLayoutManager2);
        travlLineRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 0, R.drawable.recycle_divider_line));
        // The replacement manager reports that it cannot scroll vertically, so the list lays out
        // all its items and vertical drags are left to the parent. The same pattern is repeated
        // for the activities and hotel lists below.
        travlLineRec.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //滑动不可滑动
                return false;
            }
        });
        // Turning off nested scrolling keeps this list out of the parent's nested-scroll handling.
        travlLineRec.setNestedScrollingEnabled(false);

        travlLifeRec.setLayoutManager(linearLayoutManager2);
        travlLifeRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 0, R.drawable.recycle_divider_line));
        travlLifeRec.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //滑动不可滑动
                return false;
            }
        });
        travlLifeRec.setNestedScrollingEnabled(false);

        threeHotelRec.setLayoutManager(linearLayoutManager2);
        threeHotelRec.addItemDecoration(new MyDividerItemDecoration(getActivity(), 0, R.drawable.recycle_divider_line));
        threeHotelRec.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //滑动不可滑动
                return false;
            }
        });
        threeHotelRec.setNestedScrollingEnabled(false);

        // The ClassicsHeader defined below is the view shown while the user pulls down.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setHeaderHeight(60);

        // A pull refresh reloads without the dialog and passes the layout, so _onNext or _onError
        // can end the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(false, refreshlayout);
            }
        });

    }

    /**
     * showDialog picks whether RxSubscribe shows its loading dialog. refreshLayout is null on the
     * first load and non-null for a pull refresh. Each successful response replaces every adapter
     * and click listener with new ones built from that response.
     */
    private void initData(boolean showDialog, final RefreshLayout refreshLayout) {

        RetrofitService.getSojournExp()
                .subscribe(new RxSubscribe<SojournExpBean>(getActivity(), "加载中") {
                    @Override
                    protected boolean showDialog() {
                        return showDialog;
                    }

                    @Override
                    protected void _onNext(final SojournExpBean sojournExpBean) {
                        // The refresh is finished before the api_code check, so a pull refresh
                        // also ends when the server returns a non-zero code.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Only api_code "0" updates the screen. On any other code the old content
                        // stays.
                        if (TextUtils.equals(sojournExpBean.getApi_code(), "0")) {

                            // Both sections are made visible on every successful load.
                            specialLineRt.setVisibility(View.VISIBLE);
                            threeRt.setVisibility(View.VISIBLE);
                            if (bannerItemBeens != null) {
                                bannerItemBeens.clear();
                            }
                            //热门城市（轮播）
                            List<SojournExpBean.ApiDataBean.BannerBean> banner = sojournExpBean.getApi_data().getBanner();
                            if (banner != null) {
                                for (int i = 0, size = banner.size(); i < size; i++) {
                                    // Only the picture of each banner entry is kept.
                                    BannerItemBean searchItemBean = new BannerItemBean(banner.get(i).getPicture());
                                    bannerItemBeens.add(searchItemBean);
                                }
                            }

                            //城市热荐
                            final List<SojournExpBean.ApiDataBean.HotCitiesBean> hotCities = sojournExpBean.getApi_data().getHotCities();
                            if (hotCities != null) {
                                int size = hotCities.size();
                                // A new adapter is built for each response, so the click listener
                                // below reads from this response's hotCities list.
                                SojournCityAdapter sojournCityAdapter = new SojournCityAdapter(R.layout.item_sojourn_hotcity, hotCities);
                                View top = getActivity().getLayoutInflater().inflate(R.layout.search_three_header,
                                        (ViewGroup) cityHotRec.getParent(), false);
                                // Header and footer are added with horizontal orientation to match
                                // the sideways row of cities.
                                sojournCityAdapter.addHeaderView(top, 0, LinearLayout.HORIZONTAL);

                                View foot = getActivity().getLayoutInflater().inflate(R.layout.search_three_footer,
                                        (ViewGroup) cityHotRec.getParent(), false);
                                sojournCityAdapter.addFooterView(foot, size, LinearLayout.HORIZONTAL);
                                cityHotRec.setAdapter(sojournCityAdapter);

                                sojournCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The id is read from the captured list at click time and
                                        // passed under the extra key lineCityId.
                                        String lineCityId = hotCities.get(position).getLineCityId();
                                        startActivity(new Intent(getActivity(), TravleBannerCardDetailActivity.class).
                                                putExtra("lineCityId", lineCityId));

                                    }
                                });

                            }

                            //特色线路
                            travlLineMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), TravelLinesActivity.class));
                                }
                            });
                            // The list is final so the click listener can read the tapped line's
                            // id from it.
                            final List<SojournExpBean.ApiDataBean.TravelLinesBean> travelLines = sojournExpBean.getApi_data().getTravelLines();
                            TravelLineAdapter travelLineAdapter = new TravelLineAdapter(R.layout.item_travel_line_layout, travelLines);
                            travlLineRec.setAdapter(travelLineAdapter);
                            travelLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    String travelLineId = travelLines.get(position).getTravelLineId();
                                    startActivity(new Intent(getActivity(), TravleLineDetailActivity.class).putExtra("travelLineId", travelLineId));
                                }
                            });

                            //上品活动
                            travlLifeMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), ActiesListActivity.class));
                                }
                            });
                            final List<SojournExpBean.ApiDataBean.ActivitiesBean> activities = sojournExpBean.getApi_data().getActivities();
                            TravelLifeAdapter travelLifeAdapter = new TravelLifeAdapter(R.layout.item_travel_special_layout, activities);
                            // No header or footer is added to this adapter, so a count of 0 means
                            // the response had no activities, and the lifeRt section is hidden.
                            // For example, an empty activities list gives 0 and lifeRt becomes
                            // GONE. A later refresh with one activity makes it VISIBLE again.
                            if (travelLifeAdapter.getItemCount() == 0) {
                                lifeRt.setVisibility(View.GONE);
                            } else {
                                lifeRt.setVisibility(View.VISIBLE);
                            }
                            travlLifeRec.setAdapter(travelLifeAdapter);
                            travelLifeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    SojournExpBean.ApiDataBean.ActivitiesBean activitiesBean = activities.get(position);
                                    // The detail URL, contact phone and activity id go to
                                    // NewWebActivity as extras.
                                    startActivity(new Intent(getActivity(), NewWebActivity.class).
                                            putExtra("detailUrl", activitiesBean.getDetailUrl()).
                                            putExtra("contactPhone", activitiesBean.getContact()).
                                            putExtra("actId", activitiesBean.getActivityId()));
                                }
                            });

                            //金卡推荐
                            String sojournCardIndexPic = sojournExpBean.getApi_data().getSojournCardIndex().getSojournCardIndexPic();
                            GlideUtils.getInstance().loadImage(getActivity(), sojournCardIndexPic, goldCardImg, R.mipmap.sixteen_nine);
                            final String sojournCardId = sojournExpBean.getApi_data().getSojournCardIndex().getSojournCardId();
                            goldCardImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The card id is passed under the extra key id.
                                    Intent intent = new Intent(getActivity(), TravelMembershipCardDetailActivity.class).putExtra("id", sojournCardId);
                                    startActivity(intent);
                                }
                            });

                            //大牌酒店
                            final List<SojournExpBean.ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels = sojournExpBean.getApi_data().getMallBusinessHotels();
                            ThreeSojournHotelAdapter threeSojournHotelAdapter = new ThreeSojournHotelAdapter(R.layout.three_sojourn_hotel_item, mallBusinessHotels);
                            threeHotelRec.setAdapter(threeSojournHotelAdapter);
                            threeSojournHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    CalendarDay startCalendarDay;
                                    CalendarDay endCalendarDay;

                                    // The default stay for a tapped hotel is today through
                                    // tomorrow. start is built before now is moved forward one
                                    // day. On the 31st of a month the add rolls into the 1st of
                                    // the next month, so the range stays one night.
                                    Calendar now = Calendar.getInstance();
                                    startCalendarDay = new CalendarDay(now);
                                    now.add(Calendar.DAY_OF_MONTH, 1);
                                    endCalendarDay = new CalendarDay(now);
                                    // A fresh SelectedDays is made on each click, so an earlier
                                    // selection is never reused. It is sent to HotelDetailActivity
                                    // under date, together with the tapped hotel's id.
                                    mSelectedDays = new
                                            SelectedDays<>();

                                    mSelectedDays.setFirst(startCalendarDay);
                                    mSelectedDays.setLast(endCalendarDay);
                                    startActivity(new Intent(getActivity(), HotelDetailActivity.class).
                                            putExtra("id", mallBusinessHotels.get(position).getId())
                                            .putExtra("date", mSelectedDays));
                                }
                            });
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors show a toast and finish a pull refresh.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Pull-down header for the SmartRefreshLayout: a centered row of spinner, arrow, empty spacer
     * and status text. Its text and icons follow the refresh state that the layout reports.
     */
    public static class ClassicsHeader extends LinearLayout implements RefreshHeader {

        /**
         * 刷新提示文字
         */
        private TextView mHeaderText;

        /**
         * 刷新动画进度条
         */
        private ProgressDrawable mProgressDrawable;

        private PathsView mArrowView;

        private ImageView mProgressView;

        /**
         * All three constructors end in initView, so the child views exist whether the header is
         * created from code or from XML.
         */
        public ClassicsHeader(Context context) {
            super(context);
            initView(context);
        }

        public ClassicsHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {

            // LinearLayout's default horizontal orientation places the children in one centered
            // row.
            setGravity(Gravity.CENTER);
            mHeaderText = new TextView(context);
            mProgressDrawable = new ProgressDrawable();
            mArrowView = new PathsView(context);
            mProgressView = new ImageView(context);
            // The progress drawable is shown through an ImageView so its visibility can be
            // switched apart from the arrow's.
            mProgressView.setImageDrawable(mProgressDrawable);
            // The path data is parsed into the arrow drawing once; later state changes only rotate
            // the arrow, they do not redraw it.
            mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");

            // Spinner and arrow each take a 20dp square; onStateChanged shows one and hides the
            // other.
            addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));//为了对称，添加一个占位图
            addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // Keeps the header at least 60dp tall.
            setMinimumHeight(DensityUtil.dp2px(60));

        }


        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            // Translate makes the header move down together with the content.
            return SpinnerStyle.Translate;
        }

        /**
         * Colors passed in by the layout are ignored, so the header keeps its default colors.
         */
        @Override
        public void setPrimaryColors(@ColorInt int... colors) {

        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
            // The spinner animates only between onStartAnimator and onFinish.
            mProgressDrawable.start();
        }

        @Override
        public int onFinish(@NonNull RefreshLayout layout, boolean success) {
            mProgressDrawable.stop();
            if (success) {
                mHeaderText.setText("刷新完成");
            } else {
                mHeaderText.setText("刷新失败");
            }
            // The returned value is how long, in milliseconds, the layout keeps the header open
            // showing the finished text before closing it.
            return 200;//延迟200ms
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // None and PullDownToRefresh share one branch: the arrow is shown at 0 degrees and the
            // spinner is hidden. ReleaseToRefresh turns the arrow 180 degrees without changing
            // visibility. Refreshing swaps the arrow for the spinner. Any other state leaves the
            // header as it is.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mHeaderText.setText("下拉开始刷新");
                    mArrowView.setVisibility(VISIBLE);
                    mProgressView.setVisibility(GONE);
                    // Rotating back to 0 undoes the 180-degree turn from ReleaseToRefresh when the
                    // user drags back up.
                    mArrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mHeaderText.setText("正在刷新");
                    mProgressView.setVisibility(VISIBLE);
                    mArrowView.setVisibility(GONE);
                    break;
                case ReleaseToRefresh:
                    mHeaderText.setText("释放立即刷新");
                    mArrowView.animate().rotation(180);
                    break;
            }
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            // Horizontal drag is declared unsupported, and onHorizontalDrag below does nothing.
            return false;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        /**
         * Pull progress is not tracked; the arrow changes only on state changes.
         */
        @Override
        public void onPulling(float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void onReleasing(float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void onReleased(RefreshLayout layout, int height, int extendHeight) {

        }

    }
@Override
public void onHiddenChanged(boolean hidden) {
  super.onHiddenChanged(hidden);
  if (!hidden) {
    if (mImmersionBar != null) {
      mImmersionBar.statusBarColor(R.color.color_tm).init();
    }
  }
}

}
