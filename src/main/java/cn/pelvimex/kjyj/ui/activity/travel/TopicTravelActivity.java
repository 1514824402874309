/*
 * Shows the travel-note screen: a header with a grid of topics and the full list of notes under
 * it, all placed as one header inside the pull-to-refresh list. initData fetches the topics and
 * builds that header through initHeadView. initHeadView starts the request for the notes and, once
 * they arrive, replaces the bus subscriptions that patch one row, reload everything or drop one
 * row. Every refresh, pulled or sent over the bus, repeats the whole chain with new adapters, and
 * onDestroy ends the subscriptions for good.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.ThreeTopicTravelBean;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.AddTravelToRefresh;
import cn.pelvimex.kjyj.ui.activity.adapter.NotAllupDate;
import cn.pelvimex.kjyj.ui.activity.adapter.ThreeTopicTravelAdapter;
import cn.pelvimex.kjyj.ui.activity.adapter.TopicTravelListAdapterNew;
import cn.pelvimex.kjyj.ui.activity.adapter.UpdateTravelListDelete;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.HeaderView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.ninegrid.NineGridView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class TopicTravelActivity extends BaseHeaderActivity implements XRecyclerView.LoadingListener, HeaderView.OnHeaderClickListener {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.travel_rec)
    XRecyclerView travelRecyclerView;

    @BindView(R.id.add_travel)
    FrameLayout addTravel;

    private int item_size = AutoItemPageSize.pageSize;

    //头布局
    private RecyclerView travelList;


    /**
     * Nothing in this class changes this from 1, so every list request, including the one-row
     * patch, asks for the first page of item_size entries.
     */
    private int curPage = 1;


    public static boolean isCommentRefresh = false;


    /**
     * Replaced on every successful initData; it holds two placeholder rows plus the header that
     * carries the real content.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    /**
     * Points at the adapter of the latest note list; the bus handlers act on whichever instance is
     * current when an event arrives.
     */
    private TopicTravelListAdapterNew TopicTravelListAdapterNew;
    private final CompositeSubscription busSubscriptions = new CompositeSubscription();

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("游记");
        headerView.setRightLabelText("我的");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic_travel;
    }

    @Override
    protected void initView() {
        // A static flag on another activity, set again each time this screen builds its views.
        TopicTravelOtherActivity.accountPhotoIsClick = true;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        travelRecyclerView.setLayoutManager(layoutManager);
        travelRecyclerView.setLoadingListener(this);
        travelRecyclerView.setPullRefreshEnabled(true);
        // Only pull-to-refresh is turned on, so onRefresh is the path that reloads the list, while
        // onLoadMore and loadMoreTravel stay empty.
        travelRecyclerView.setLoadingMoreEnabled(false);
        initData();
    }

    /**
     * Loads the topics, then builds the whole list content from them. The first load and every
     * refresh both come through here, and each call makes a fresh wrapper, header view and
     * adapters instead of updating the old ones. If the request fails, or api_code is anything but
     * "0", nothing happens and the old content stays.
     */
    private void initData() {

        NetUtils<BaseListModel<ThreeTopicTravelBean>> netUtils;
        netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getThreeTopicTravel(), new ResponseCallBack<BaseListModel<ThreeTopicTravelBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<ThreeTopicTravelBean> ObjectModel) {
                if (TextUtils.equals(ObjectModel.api_code, "0")) {
                    // The inner adapter only gives the wrapper two empty rows from the dplayout
                    // layout; convert binds nothing, and the visible content is the header added
                    // below.
                    CommonAdapter<String> commonAdapter = new CommonAdapter<String>(getBaseContext(), R.layout.dplayout, new ArrayList<String>(Arrays.asList("1", "1"))) {
                        @Override
                        protected void convert(ViewHolder holder, String s, int position) {

                        }
                    };

                    mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(commonAdapter);

                    // initHeadView builds the header and also starts the note-list request, so the
                    // header's lower list fills in only when that second response arrives.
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
     * Inflates the header layout, fills its three-column topic grid from listData, and requests
     * the first page of notes for the travelList inside it. The view is returned at once, and
     * travelList stays empty until the note response arrives. The travelList field is reassigned
     * on each call, so it refers to the newest header.
     */
    private View initHeadView(final List<ThreeTopicTravelBean> listData) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_topic_travel_header, null);
        RecyclerView threeTopicList = (RecyclerView) headerView.findViewById(R.id.select_topic);
        travelList = (RecyclerView) headerView.findViewById(R.id.travel_list);
        threeTopicList.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is off, so the grid does not scroll on its own inside the outer list.
        threeTopicList.setNestedScrollingEnabled(false);

        ThreeTopicTravelAdapter adapter = new ThreeTopicTravelAdapter(R.layout.three_topic_travel_item, listData);
        threeTopicList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped topic's cover, name and activity id as the extras topicIm,
                // topicTv and activityId; position indexes listData, the same list the adapter
                // shows.
                startActivity(new Intent(getBaseContext(), TopicTravelContentActivity.class).putExtra("topicIm", listData.get(position).getCover()).putExtra("topicTv", listData.get(position).getName()).putExtra("activityId",listData.get(position).getActivityId()));
            }
        });


        NetUtils<TopicTravelListAllBean> netUtils1;
        netUtils1 = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils1.enqueue(NetworkRequest.getInstance().getTopicTravelListAll(curPage, item_size), new ResponseCallBack<TopicTravelListAllBean>() {
            @Override
            public void onResponseCallback(TopicTravelListAllBean ObjectModel) {
                if (TextUtils.equals(ObjectModel.api_code, "0")) {

                    List<TopicTravelListAllBean.ApiDataBean> listData = ObjectModel.getApi_data();

                    travelList.setLayoutManager(new LinearLayoutManager(getParent()));
                    TopicTravelListAdapterNew = new TopicTravelListAdapterNew(R.layout.topic_travel_list_item_new, listData);
                    // Sets the image loader for NineGridView globally; the loader defined below
                    // displays nothing and returns no cached bitmap.
                    NineGridView.setImageLoader(new GlideImageLoader());
                    travelList.setAdapter(TopicTravelListAdapterNew);

                    //刷新单独部分
                    busSubscriptions.clear();
                    // Old subscriptions are cleared first so a reload does not leave earlier
                    // handlers listening beside the new ones, which leaves one handler per event
                    // type after each reload. clear keeps the composite usable, unlike the
                    // unsubscribe in onDestroy.
                    busSubscriptions.add(RxBusNew.getDefault().toObservable(NotAllupDate.class).subscribe(new Subscriber<NotAllupDate>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(final NotAllupDate notAllupDate) {

                            NetUtils<TopicTravelListAllBean> netUtils;
                            netUtils = new NetUtils<>(TopicTravelActivity.this);
                            netUtils.enqueue(NetworkRequest.getInstance().getTopicTravelListAll(curPage, item_size), new ResponseCallBack<TopicTravelListAllBean>() {
                                @Override
                                public void onResponseCallback(TopicTravelListAllBean topicTravelListAllBeanBaseListModel) {

                                    // The whole first page is fetched again and the item at the
                                    // event's position is taken from it, so that position must lie
                                    // within the page just returned; the row is swapped into the
                                    // current adapter, then the full list is redrawn.
                                    int positoin = notAllupDate.getUpdate();

                                    TopicTravelListAllBean.ApiDataBean topicTravelListAllBean = topicTravelListAllBeanBaseListModel.getApi_data().get(positoin);
                                    TopicTravelListAdapterNew.setData(positoin, topicTravelListAllBean);

                                    TopicTravelListAdapterNew.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailureCallback() {

                                }
                            });
                        }
                    }));
                    // 刷新列表
                    busSubscriptions.add(RxBusNew.getDefault().toObservable(AddTravelToRefresh.class).subscribe(new Subscriber<AddTravelToRefresh>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AddTravelToRefresh addTravelToRefresh) {

                            // Rebuilds everything through initData; refreshComplete runs straight
                            // away, not after the new requests answer.
                            initData();

                            travelRecyclerView.refreshComplete();
                        }
                    }));

                    /**
                     * 删除单条游记
                     */
                    busSubscriptions.add(RxBusNew.getDefault().toObservable(UpdateTravelListDelete.class).subscribe(new Subscriber<UpdateTravelListDelete>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UpdateTravelListDelete updateTravelListDelete) {
                            // Removes the row at the event's position from the current adapter
                            // only; no request is sent.
                            TopicTravelListAdapterNew.remove(updateTravelListDelete.getUpdate());
                        }
                    }));
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
        return headerView;
    }

    @Override
    public void onLeftImageClicked() {
        finish();
    }

    @Override
    public void onRightTextClicked() {
        startActivity(new Intent(TopicTravelActivity.this, TopicTravelMyActivity.class));
    }

    @Override
    public void onRightImageClicked() {

    }

    //使edittext获取焦点
    private void openSoftKeyboard(EditText et) {
        // Focuses the field first, then asks the input method service to show the keyboard for it
        // with no flags.
        et.requestFocus();
        ((InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
    }

    @OnClick(R.id.add_travel)
    protected void onButtonClicked(View view) {
        // Only add_travel is bound to this handler, so the switch has a single case, which opens
        // TopicTravelAddActivity.
        switch (view.getId()) {
            case R.id.add_travel:

                startActivity(new Intent(this, TopicTravelAddActivity.class));

                break;
        }
    }


    @Override
    public void onRefresh() {
        // The same reload as the AddTravelToRefresh event: the pull indicator closes as soon as
        // the requests are queued.
        initData();

        travelRecyclerView.refreshComplete();
    }

    public void loadMoreTravel() {
    }


    @Override
    public void onLoadMore() {
    }

    /**
     * Meets NineGridView's loader contract without loading anything: onDisplayImage leaves the
     * ImageView untouched and getCacheImage returns null.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing the composite ends all bus handlers and makes any later add unsubscribe at
        // once, so a response that lands after this cannot leave new handlers running.
        busSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
