/*
 * Shows travel notes as a stack of swipeable cards loaded from RetrofitService.getTravelSelect,
 * and reloads the same request on pull-to-refresh. initView sets the status bar colour, wires the
 * refresh header and calls initData. initData installs the overlay card layout manager, loads the
 * list once, builds the adapter and attaches an ItemTouchHelper driven by RenRenTanCallback. The
 * list field api_data is passed to the adapter and the swipe callback. The per-card "next" button
 * and the refresh handler then change that list in place before notifying the adapter.
 * ClassicsHeader is the refresh header, whose text, arrow and spinner follow the
 * SmartRefreshLayout state.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.TravelSpecialNotes;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.tantancard.CardConfigTan;
import cn.pelvimex.kjyj.ui.jiafenhotel.tantancard.OverLayCardLayoutTanManager;
import cn.pelvimex.kjyj.ui.jiafenhotel.tantancard.RenRenTanCallback;
import cn.pelvimex.kjyj.ui.jiafenhotel.tantancard.SwipeCardTanBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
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
import java.util.Collections;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * All setup starts from initView, and the card adapter only exists after the first load succeeds.
 */
public class TravelNotesFragment extends BaseFragment {
    @BindView(R.id.tantan_rec)
    RecyclerView tantanRec;

    List<SwipeCardTanBean> mDatas = new ArrayList<>();

    CommonAdapter<SwipeCardTanBean> mAdapter1;
    /**
     * Created in initData's success callback and stays null if that first load fails, which is why
     * the refresh handler null-checks it.
     */
    CommonAdapter<TravelSpecialNotes.ApiDataBean> mAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Cards in display order. initData replaces this with the response list, and from then on it
     * is only cleared, refilled or reordered in place, so the object handed to the adapter and the
     * swipe callback stays the one being edited.
     */
    private List<TravelSpecialNotes.ApiDataBean> api_data = new ArrayList<>();


    /**
     * Attaches an empty argument Bundle, and this class reads no arguments from it.
     */
    public static TravelNotesFragment newInstance() {
        TravelNotesFragment fragment = new TravelNotesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_travel_notes;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mImmersionBar is only assigned in initView, so the check skips a visibility change that
        // arrives before that. Otherwise the status bar colour is re-applied each time the
        // fragment is shown again after being hidden.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).init();
        }
    }

    private ImmersionBar mImmersionBar;

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(TravelNotesFragment.this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        CommonUtils.getdensity(getActivity());
        CommonUtils.getdensityPx(getActivity());
        // initData fires the first network load, so the refresh header and listener set up after
        // it only act on later pulls.
        initData();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // SmartRefreshLayout takes this height in dp, matching the 60 dp minimum height
        // ClassicsHeader gives itself.
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                RetrofitService.getTravelSelect()
                        .subscribe(new RxSubscribe<TravelSpecialNotes>(getActivity()) {
                            @Override
                            protected boolean showDialog() {
                                return false;
                            }

                            @Override
                            protected void _onNext(TravelSpecialNotes travelSpecialNotes) {
                                // Clears and refills the existing list instead of assigning the
                                // new response list, so the list the adapter and swipe callback
                                // were built on receives the new items.
                                api_data.clear();
                                List<TravelSpecialNotes.ApiDataBean> api_data1 = travelSpecialNotes.getApi_data();
                                int size = api_data1.size();
                                for (int i = 0; i < size; i++) {
                                    TravelSpecialNotes.ApiDataBean apiDataBean = api_data1.get(i);
                                    // Positions are stamped in server order before the reversal,
                                    // so items A, B, C become C, B, A, with C still carrying
                                    // position 2.
                                    apiDataBean.setPostition(i);
                                    api_data.add(apiDataBean);
                                }
                                Collections.reverse(api_data);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                // The refresh indicator is closed here on success and by the
                                // error handler on failure.
                                refreshLayout.finishRefresh();

                            }

                            @Override
                            protected void _onError(String message) {
                                // Passing false ends the refresh as failed, which makes
                                // ClassicsHeader.onFinish show its failure text.
                                refreshLayout.finishRefresh(false);
                            }
                        });

            }
        });
    }

    private void initData() {
        // Read once and captured by the adapter, where each card picks its size by comparing this
        // value with the thresholds 1830 and 1920.
        final int screenHeight = CommonUtils.getScreenHeight(getActivity());
        tantanRec.setLayoutManager(new OverLayCardLayoutTanManager());
        RetrofitService.getTravelSelect()
                .subscribe(new RxSubscribe<TravelSpecialNotes>(getActivity()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(TravelSpecialNotes travelSpecialNotes) {

                        // Takes the response list object itself as api_data, so the adapter, the
                        // swipe callback and later refreshes all work on this one object.
                        api_data = travelSpecialNotes.getApi_data();
                        int size = api_data.size();
                        for (int i = 0; i < size; i++) {
                            TravelSpecialNotes.ApiDataBean apiDataBean = api_data.get(i);
                            apiDataBean.setPostition(i);
                        }
                        // Same ordering as the refresh path: positions are stamped first, then the
                        // list is reversed.
                        Collections.reverse(api_data);
                        tantanRec.setAdapter(mAdapter = new CommonAdapter<TravelSpecialNotes.ApiDataBean>(getActivity(), api_data, R.layout.item_travel_cardlayout) {
                            @Override
                            public void convert(ViewHolder viewHolder, TravelSpecialNotes.ApiDataBean apiDataBean) {
                                RoundImageView imageView = viewHolder.getView(R.id.iv);
                                RelativeLayout big_show = viewHolder.getView(R.id.rt_big_show);
                                TextView textView = viewHolder.getView(R.id.travel_title);
                                // Each branch sets the visibility of both the small title and the
                                // big_show panel, because holders are recycled and may still carry
                                // another branch's state. Up to 1830 the card and image both get
                                // CommonUtils.dpTopx of 330 by 390, with all four corners rounded
                                // by 10.
                                if (screenHeight <= 1830) {
                                    textView.setVisibility(View.VISIBLE);
                                    viewHolder.setText(R.id.travel_title, apiDataBean.getName());
                                    big_show.setVisibility(View.GONE);
                                    RelativeLayout item_rt = viewHolder.getView(R.id.item_rt);
                                    ViewGroup.LayoutParams layoutParams = item_rt.getLayoutParams();
                                    int screenWidth = CommonUtils.dpTopx(getActivity(), 330);
                                    int sereenHeight = CommonUtils.dpTopx(getActivity(), 390);
                                    layoutParams.width = screenWidth;
                                    layoutParams.height = sereenHeight;
                                    item_rt.setLayoutParams(layoutParams);
                                    ViewGroup.LayoutParams layoutParams_img = imageView.getLayoutParams();
                                    layoutParams_img.width = screenWidth;
                                    layoutParams_img.height = sereenHeight;
                                    imageView.setLayoutParams(layoutParams_img);
                                    imageView
                                            .setType(1)
                                            .setLeftTopCornerRadius(10)
                                            .setRightTopCornerRadius(10)
                                            .setRightBottomCornerRadius(10)
                                            .setLeftBottomCornerRadius(10);
                                } else if (screenHeight > 1830 && screenHeight <= 1920) {
                                    // Above 1830 and up to 1920 the layout matches the first
                                    // branch but uses a larger card, dpTopx of 350 by 500, for
                                    // both the card and the image.
                                    textView.setVisibility(View.VISIBLE);
                                    viewHolder.setText(R.id.travel_title, apiDataBean.getName());
                                    big_show.setVisibility(View.GONE);
                                    RelativeLayout item_rt = viewHolder.getView(R.id.item_rt);
                                    ViewGroup.LayoutParams layoutParams = item_rt.getLayoutParams();
                                    int screenWidth = CommonUtils.dpTopx(getActivity(), 350);
                                    int sereenHeight = CommonUtils.dpTopx(getActivity(), 500);
                                    layoutParams.width = screenWidth;
                                    layoutParams.height = sereenHeight;
                                    item_rt.setLayoutParams(layoutParams);
                                    ViewGroup.LayoutParams layoutParams_img = imageView.getLayoutParams();
                                    layoutParams_img.width = screenWidth;
                                    layoutParams_img.height = sereenHeight;
                                    imageView.setLayoutParams(layoutParams_img);
                                    imageView
                                            .setType(1)
                                            .setLeftTopCornerRadius(10)
                                            .setRightTopCornerRadius(10)
                                            .setRightBottomCornerRadius(10)
                                            .setLeftBottomCornerRadius(10);
                                } else if (screenHeight > 1920) {
                                    // Above 1920 the small title is hidden, and the big_show panel
                                    // carries both the title and the content text.
                                    textView.setVisibility(View.GONE);
                                    big_show.setVisibility(View.VISIBLE);
                                    viewHolder.setText(R.id.travel_title1, apiDataBean.getName());
                                    viewHolder.setText(R.id.travel_content1, apiDataBean.getContent());
                                    RelativeLayout item_rt = viewHolder.getView(R.id.item_rt);
                                    ViewGroup.LayoutParams layoutParams = item_rt.getLayoutParams();
                                    int screenWidth = CommonUtils.dpTopx(getActivity(), 350);
                                    // The card is 572 tall while the image below is 500, which
                                    // leaves 72 of card height beyond the image for big_show. The
                                    // image's bottom corners are set to 0 so it meets that area
                                    // square.
                                    int sereenHeight = CommonUtils.dpTopx(getActivity(), 572);
                                    layoutParams.width = screenWidth;
                                    layoutParams.height = sereenHeight;
                                    item_rt.setLayoutParams(layoutParams);
                                    // This local shadows the captured screenHeight and holds the
                                    // image height, not the screen height. It is used only for the
                                    // image's layout params.
                                    int screenHeight = CommonUtils.dpTopx(getActivity(), 500);
                                    ViewGroup.LayoutParams layoutParams_img = imageView.getLayoutParams();
                                    layoutParams_img.width = screenWidth;
                                    layoutParams_img.height = screenHeight;
                                    imageView.setLayoutParams(layoutParams_img);
                                    imageView.setType(1)
                                            .setLeftTopCornerRadius(10)
                                            .setRightTopCornerRadius(10)
                                            .setRightBottomCornerRadius(0)
                                            .setLeftBottomCornerRadius(0);
                                }
                                GlideUtils.getInstance().loadImage(getActivity(), apiDataBean.getPicture(), imageView, R.mipmap.sixteen_nine);

                                // Tapping the card body starts TravelWebActivity with this card's
                                // travelId under the "travelId" extra.
                                viewHolder.setOnClickListener(R.id.item_rt, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String travelId = apiDataBean.getTravelId();
                                        Intent intent = new Intent(mContext, TravelWebActivity.class).putExtra("travelId", travelId);
                                        mContext.startActivity(intent);
                                    }
                                });

                                // moves the clicked card to the bottom of the stack
                                viewHolder.setOnClickListener(R.id.next_tv, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // getLayoutPosition gives the card's current index in
                                        // api_data, and the removed card is reinserted at index 0.
                                        // For example, with C, B, A, tapping next on A gives A, C,
                                        // B. The whole set is redrawn because every index shifts.
                                        TravelSpecialNotes.ApiDataBean remove = api_data.remove(viewHolder.getLayoutPosition());
                                        if (remove != null) {
                                            api_data.add(0, remove);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });

                            }
                        });

                        // CardConfigTan.initConfig runs before the callback is created. The
                        // ItemTouchHelper then routes swipe gestures on the RecyclerView to
                        // RenRenTanCallback, which receives the same adapter and list.
                        CardConfigTan.initConfig(getActivity());
                        RenRenTanCallback callback = new RenRenTanCallback(tantanRec, mAdapter, api_data);
                        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                        itemTouchHelper.attachToRecyclerView(tantanRec);
                        callback.setSwipeListener(new RenRenTanCallback.SwipeListener<TravelSpecialNotes.ApiDataBean>() {
                            @Override
                            public void onItemSwipe(TravelSpecialNotes.ApiDataBean bean) {
                                int swipOutPostition = bean.getPostition();
                                int i = swipOutPostition - 1;
                            }
                        });

                    }

                    // On failure no adapter is set, and mAdapter stays null until nothing else
                    // creates it.
                    @Override
                    protected void _onError(String message) {

                    }

                });

    }

    /**
     * Pull-to-refresh header laid out as a centred horizontal row: a spinner, an arrow, a 20 dp
     * spacer and a text label. onStateChanged switches between the arrow and the spinner as the
     * refresh state changes.
     */
    public static class ClassicsHeader extends LinearLayout implements RefreshHeader {

        private ProgressDrawable mProgressDrawable;
        private TextView mHeaderText;
        private PathsView mArrowView;
        private ImageView mProgressView;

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

        /**
         * Children are added left to right. The spinner and arrow sit in the first two slots, and
         * once onStateChanged has run only one of them is visible at a time.
         */
        private void initView(Context context) {
            setGravity(Gravity.CENTER);

            mHeaderText = new TextView(context);
            mProgressDrawable = new ProgressDrawable();
            mArrowView = new PathsView(context);
            mProgressView = new ImageView(context);

            mProgressView.setImageDrawable(mProgressDrawable);
            // Vector path data that PathsView draws as the arrow view's glyph.
            mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");

            addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            // A plain 20 by 20 dp view that only spaces the icons away from the text.
            addView(new View(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            setMinimumHeight(DensityUtil.dp2px(60));

        }


        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        @NonNull
        public View getView() {
            return this;
        }

        @Override
        @NonNull
        public SpinnerStyle getSpinnerStyle() {
            // Translate makes the header move down together with the content while it is pulled,
            // instead of staying fixed behind it.
            return SpinnerStyle.Translate;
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
            // SmartRefreshLayout waits this many milliseconds before closing the header, so the
            // success or failure text stays visible for 200 ms.
            return 200;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        @Override
        public void onPulling(float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void onReleasing(float percent, int offset, int height, int extendHeight) {

        }

        @Override
        public void onReleased(RefreshLayout layout, int height, int extendHeight) {

        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                // None and PullDownToRefresh share one reset: the arrow is shown at 0 degrees and
                // the spinner is hidden. ReleaseToRefresh turns the arrow to 180 to signal that
                // letting go will refresh, and Refreshing swaps the arrow for the spinner.
                case None:
                case PullDownToRefresh:
                    mHeaderText.setText("下拉开始刷新");
                    mArrowView.setVisibility(VISIBLE);
                    mProgressView.setVisibility(GONE);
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
                // Any other state leaves the text, arrow and spinner as they were last set.
                default:
                    break;
            }
        }

        /**
         * Theme colours passed by the refresh layout are ignored, so the text and drawables keep
         * their defaults.
         */
        @Override
        public void setPrimaryColors(@ColorInt int... colors) {

        }
    }

}
