/*
 * Shows a pull-to-refresh travel-sharing screen whose whole content sits in one header view. The
 * header is added to a wrapped two-row placeholder adapter once the three-topic request succeeds.
 * Building that header fills the topic grid, starts the ad request and fetches the first page of
 * travel posts into a nested list that pages itself. Paging state is the static curPage with
 * mCurrentCounter, and the load-more listener and both refresh paths share it. Two event-bus
 * subscriptions, made after the first page arrives, either replace one edited post in place or
 * restart from page one.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.ThreeTopicTravelBean;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.beans.TravelSelectAdBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.AddTravelToRefresh;
import cn.pelvimex.kjyj.ui.activity.adapter.NotAllupDate;
import cn.pelvimex.kjyj.ui.activity.adapter.ThreeTopicTravelAdapter;
import cn.pelvimex.kjyj.ui.activity.adapter.TopicTravelListAdapterNew;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.ninegrid.NineGridView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

/**
 * 旅行分享--摄影
 */

public class PhotographFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    public static boolean isCommentRefresh = false;
    @BindView(R.id.travel_rec)
    XRecyclerView travelRecyclerView;
    @BindView(R.id.add_travel)
    FrameLayout addTravel;
    private  RecyclerView travelList;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private TopicTravelListAdapterNew TopicTravelListAdapterNew;
    /**
     * Page size for every list request; it is also the stride used to turn a page and an in-page
     * position into an adapter index.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Static, so every instance of this fragment shares one value; load-more increments it and
     * refresh events reset it to 1.
     */
    public static int curPage = 1;
    /**
     * Total page count from the first-page response.
     */
    private int page_count;
    /**
     * First page of posts; the item click listener indexes this list by adapter position.
     */
    private List<TopicTravelListAllBean.ApiDataBean> TravelListData;
    /**
     * Rows from the latest load-more page, appended to the nested adapter.
     */
    private List<TopicTravelListAllBean.ApiDataBean> TravelListDataUpdate;
    /**
     * Assigned in initHeadView before getTravelAd is called, so the ad callback finds it set.
     */
    private ImageView TravelAd;


    /**
     * Arguments are an empty Bundle; the fragment reads none of its settings from them.
     */
    public static PhotographFragment newInstance() {
        PhotographFragment fragment = new PhotographFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_travel_photograph;
    }

    @Override
    protected void initView() {
        TopicTravelOtherActivity.accountPhotoIsClick = true;
        // The outer list holds no rows of its own; a vertical manager stacks the placeholder rows
        // under the header.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        travelRecyclerView.setLayoutManager(layoutManager);
        //设置RecyclerView下拉刷新的回调函数
        travelRecyclerView.setLoadingListener(this);
        travelRecyclerView.setPullRefreshEnabled(true);
        // Bottom loading is off on the outer list because paging runs in the nested travelList
        // adapter instead.
        travelRecyclerView.setLoadingMoreEnabled(false);
        initData();
    }

    /**
     * Requests the featured topics. Only an api_code of "0" replaces the outer adapter. On any
     * other code or a failure nothing changes, so the list keeps its current adapter and header.
     */
    private void initData() {
        NetUtils<BaseListModel<ThreeTopicTravelBean>> netUtils = new NetUtils<>(getContext());
        netUtils.enqueue(NetworkRequest.getInstance().getThreeTopicTravel(), new ResponseCallBack<BaseListModel<ThreeTopicTravelBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<ThreeTopicTravelBean> ObjectModel) {
                if (TextUtils.equals(ObjectModel.api_code, "0")) {
                    // Two placeholder rows inflated from dplayout with no binding; the visible
                    // content comes from the header added below.
                    CommonAdapter<String> commonAdapter = new CommonAdapter<String>(PhotographFragment.this.getContext(), R.layout.dplayout, new ArrayList<String>(Arrays.asList("1", "1"))) {
                        @Override
                        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String s, int position) {

                        }
                    };
                    // A new wrapper and header are built on each successful call, so a refresh
                    // swaps in a fresh header instead of updating the old one.
                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
                    mHeaderAndFooterWrapper.addHeaderView(initHeadView(ObjectModel.getData()));
                    travelRecyclerView.setAdapter(mHeaderAndFooterWrapper);
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }
    /**
     * 精选广告
     */
    private void getTravelAd() {
        // Shows the ad image only when the response has code "0" and at least one entry. Otherwise
        // TravelAd keeps whatever visibility its layout gives it.
        NetUtils<BaseListModel<TravelSelectAdBean>> netUtilsAd = new NetUtils<>(getContext());
        netUtilsAd.enqueue(NetworkRequest.getInstance().getTravelSelectAd("4"), new ResponseCallBack<BaseListModel<TravelSelectAdBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<TravelSelectAdBean> ObjectModel) {
                if (TextUtils.equals(ObjectModel.api_code, "0")) {
                    if (ObjectModel.getData() != null && ObjectModel.getData().size() > 0) {
                        TravelAd.setVisibility(View.VISIBLE);
                        if (ObjectModel.getData().size() > 0) {
                            TravelAd.getLayoutParams();
                            // Only the first entry is used; R.mipmap.ic_defaul_4_1 is passed as
                            // the placeholder image.
                            GlideUtils.getInstance().loadImage(getContext(), ObjectModel.getData().get(0).getPicture(), TravelAd, R.mipmap.ic_defaul_4_1);
                        }
                        TravelAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click reads entry 0 from the response captured by this
                                // callback, so it opens the ad shown at load time.
                                Intent intent = new Intent(getContext(), TravelAdActivity.class)
                                        .putExtra("hrefUrl", ObjectModel.getData().get(0).getHrefUrl())
                                        .putExtra("PicUrl", ObjectModel.getData().get(0).getPicture())
                                        .putExtra("content", ObjectModel.getData().get(0).getContent());
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });

    }
    /**
     * Builds the header and starts its requests: the topic grid is filled from listData at once,
     * while the ad and the travel list fill in when their responses arrive. The view is inflated
     * with no parent.
     */
    private View initHeadView(List<ThreeTopicTravelBean> listData) {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.activity_topic_travel_header, null);
        RecyclerView threeTopicList = (RecyclerView) mView.findViewById(R.id.select_topic);
        travelList = (RecyclerView) mView.findViewById(R.id.travel_list);
        TravelAd = (ImageView) mView.findViewById(R.id.travel_select_ad);
        // Three columns, so the featured topics lay out in rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        threeTopicList.setLayoutManager(gridLayoutManager);
        threeTopicList.setNestedScrollingEnabled(false);//禁止ScrollView滑动
        ThreeTopicTravelAdapter adapter = new ThreeTopicTravelAdapter(R.layout.three_topic_travel_item,listData);
        threeTopicList.setAdapter(adapter);
        // position indexes listData directly, since the grid adapter was built from that same
        // list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), TopicTravelContentActivity.class);
                intent.putExtra("topicIm",listData.get(position).getCover());
                intent.putExtra("topicTv",listData.get(position).getName());
                intent.putExtra("activityId",listData.get(position).getActivityId());
                startActivity(intent);
            }
        });
        /**
         * 精选广告
         */
        getTravelAd();
        // Fetches page curPage; the refresh paths set it to 1 before calling initData, which leads
        // here.
        NetworkRequest.getInstance().getTopicTravelListAll(curPage, item_size).enqueue(new Callback<TopicTravelListAllBean>() {
            @Override
            public void onResponse(Call<TopicTravelListAllBean> call, Response<TopicTravelListAllBean> response) {
                // Only an HTTP success is handled, and the body is read without a null check; on
                // failure the nested list stays empty.
                if (response.isSuccessful()) {
                    TravelListData = response.body().getApi_data();
                    page_count = response.body().getApi_page().getTotalPages();
                    // totalRows is captured by the load-more listener below and compared against
                    // mCurrentCounter.
                    int totalRows = response.body().getApi_page().getTotalRows();
                    travelList.setLayoutManager(new LinearLayoutManager(getContext()));
                    TopicTravelListAdapterNew = new TopicTravelListAdapterNew(R.layout.topic_travel_list_item_new, TravelListData);
                    NineGridView.setImageLoader(new GlideImageLoader());
                    TopicTravelListAdapterNew.openLoadAnimation(1);
                    TopicTravelListAdapterNew.setLoadMoreView(new CustomLoadMoreView());
                    travelList.setAdapter(TopicTravelListAdapterNew);
                    // Starts the loaded-row count at the first page's size.
                    mCurrentCounter = TopicTravelListAdapterNew.getData().size();
                    TopicTravelListAdapterNew.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the post by its travelId, with detailType "0" and the tapped
                            // position passed along.
                            Intent intent = new Intent(getActivity(), TopicTravelDetailActivity.class).putExtra("travelId",TravelListData.get(position).getTravelId()).putExtra("detailType","0")
                            .putExtra("position",position);
                            startActivity(intent);
                        }
                    });
                    //上拉加载
                    TopicTravelListAdapterNew.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            Log.i("curPage", curPage + "haha");
                            // A first page shorter than item_size means nothing more exists. With
                            // 10 per page and 7 rows, this branch ends loading with true, which in
                            // BaseQuickAdapter hides the footer.
                            if (TopicTravelListAdapterNew.getData().size() < item_size)
                                TopicTravelListAdapterNew.loadMoreEnd(true);
                            else {
                                // Stops once every row is loaded. With 10 per page and 25 rows,
                                // the count reaches 25 after page 3 and the end footer is shown.
                                if (mCurrentCounter >= totalRows) {
                                    TopicTravelListAdapterNew.loadMoreEnd(false);
                                } else {
                                    // The page number advances before the request is sent.
                                    curPage++;
                                    Log.i("curPage", curPage + "");
                                    NetworkRequest.getInstance().getTopicTravelListAll(curPage, item_size).enqueue(new Callback<TopicTravelListAllBean>() {
                                        @Override
                                        public void onResponse(Call<TopicTravelListAllBean> call, Response<TopicTravelListAllBean> response) {
                                            if (response.isSuccessful()) {
                                                TravelListDataUpdate = response.body().getApi_data();
                                                // Appends the new page, then recounts so the
                                                // totalRows check above sees the new size.
                                                TopicTravelListAdapterNew.addData(TravelListDataUpdate);
                                                mCurrentCounter = TopicTravelListAdapterNew.getData().size();
                                                TopicTravelListAdapterNew.loadMoreFail();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<TopicTravelListAllBean> call, Throwable t) {

                                        }
                                    });
                                }
                            }
                        }
                    }, travelList);
                    RxBusNew.getDefault().toObservable(NotAllupDate.class).subscribe(new Subscriber<NotAllupDate>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(NotAllupDate notAllupDate) {
                            // Refetches the page that holds the edited post, using the event's
                            // page number.
                            NetworkRequest.getInstance().getTopicTravelListAll(notAllupDate.getPage(), item_size).enqueue(new Callback<TopicTravelListAllBean>() {
                                @Override
                                public void onResponse(Call<TopicTravelListAllBean> call, Response<TopicTravelListAllBean> response) {
                                    // getUpdate is the post's index within that page.
                                    int positoin = notAllupDate.getUpdate();
                                    Log.i("wangzhixin", notAllupDate.getPage() + "|" + positoin);
                                    // The whole page is fetched, but only the one entry is read
                                    // from it.
                                    TopicTravelListAllBean.ApiDataBean topicTravelListAllBean = response.body().getApi_data().get(positoin);
                                    // Maps the page and in-page index to an adapter slot. Page 2,
                                    // index 3 and 10 per page give (2-1)*10+3 = 13. Turning off
                                    // change animations lets notifyItemChanged redraw that row
                                    // without the default cross-fade.
                                    TopicTravelListAdapterNew.setData((notAllupDate.getPage() - 1) * item_size + positoin, topicTravelListAllBean);
                                    ((SimpleItemAnimator) travelList.getItemAnimator()).setSupportsChangeAnimations(false);
                                    TopicTravelListAdapterNew.notifyItemChanged((notAllupDate.getPage() - 1) * item_size + positoin);
                                }

                                @Override
                                public void onFailure(Call<TopicTravelListAllBean> call, Throwable t) {

                                }
                            });
                        }
                    });
                    // A newly added post restarts the screen from page one.
                    RxBusNew.getDefault().toObservable(AddTravelToRefresh.class).subscribe(new Subscriber<AddTravelToRefresh>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AddTravelToRefresh addTravelToRefresh) {
                            curPage = 1;
                            initData();
                            // Called right after initData enqueues its request, so the pull
                            // indicator stops before the new data arrives.
                            travelRecyclerView.refreshComplete();

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TopicTravelListAllBean> call, Throwable t) {

            }
        });
        return mView;
    }

    /**
     * onButtonClicked here is the handler the generated binding calls for the add_travel view.
     */
    class GlideImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
        @OnClick({R.id.add_travel})
        protected void onButtonClicked(View view) {//登录后跳入发布界面 如果没登陆就调用登录界面
            switch (view.getId()) {
                case R.id.add_travel:
                    if (LoginUtils.isLogined()) {
                        startActivity(new Intent(getContext(), TopicTravelAddActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class).putExtra("openType", 1));
                    }
                    break;
            }
        }

        /**
         * Resets paging to page one and rebuilds the header through initData. Completion is
         * signalled at once, while those requests are still pending.
         */
        public void onRefresh() {
            curPage = 1;
            initData();
            ((SimpleItemAnimator) travelList.getItemAnimator()).setSupportsChangeAnimations(false);
            travelRecyclerView.refreshComplete();
        }

        public void onLoadMore() {

        }

    }

    /**
     * Rows currently in the nested adapter, updated after each page load and compared with
     * totalRows to end paging.
     */
    private int mCurrentCounter = 0;
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }


}
