/*
 * Shows one travel topic: its image and text arrive as intent extras, and the posts under it are
 * fetched by activityId and listed in a RecyclerView. initView reads the extras and calls
 * getTravelList. On a successful load, that method builds a new adapter and registers three
 * RxBusNew listeners in busSubscriptions. All three listeners read the shared adapter field: one
 * re-fetches the list to refresh a single row, one reloads everything, and one removes a row by
 * position. The add button opens the post editor, or the login screen when no user is logged in,
 * and onDestroy ends every bus listener.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.AddTravelToRefresh;
import cn.pelvimex.kjyj.ui.activity.adapter.NotAllupDate;
import cn.pelvimex.kjyj.ui.activity.adapter.TopicTravelListAdapterNew;
import cn.pelvimex.kjyj.ui.activity.adapter.UpdateTravelListDelete;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.HeaderView;

import com.lzy.ninegrid.NineGridView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能:游记话题内容集合
 * 文件名:TopicTravelContentActivity
 */
public class TopicTravelContentActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.travel_common_list)
    RecyclerView travelCommonList;
    @BindView(R.id.topic_travel_content_im)
    ImageView topicIm;
    @BindView(R.id.topic_travel_content_tv)
    TextView topicTv;
    @BindView(R.id.add_travel)
    FrameLayout addTravel;
    private String topicImString;
    private String topicTvString;
    /**
     * Copied from the intent in initView; every list request in this class, including the per-row
     * refresh, is keyed by this value.
     */
    private String activityId;
    /**
     * Replaced on each successful load. The bus listeners read this field when an event fires, so
     * they act on whichever adapter the latest load installed.
     */
    private TopicTravelListAdapterNew TopicTravelListAdapterNew;
    /**
     * Holds the bus listeners of the current load. clear() empties it between loads but leaves it
     * usable, while unsubscribe() in onDestroy closes it for good.
     */
    private final CompositeSubscription busSubscriptions = new CompositeSubscription();

    @Override
    protected HeaderView getHeaderView() {
        // Dereferences the bound headerView, so this relies on the views being bound before it is
        // called.
        headerView.setTitleLabelText("话题");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic_travel_content;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null for a missing extra; a null activityId is still passed on to
        // the request as is.
        Intent intent = getIntent();
        topicImString = intent.getStringExtra("topicIm");
        topicTvString = intent.getStringExtra("topicTv");
        activityId = intent.getStringExtra("activityId");
        GlideUtils.getInstance().loadImage(this, topicImString, topicIm, R.mipmap.default_icon450_450);
        topicTv.setText(topicTvString);
        // First load; the only other call is from the AddTravelToRefresh listener.
        getTravelList();
    }
    private void getTravelList() {
        // This NetUtils is given a loading message, while the per-row refresh below builds one
        // without it.
        final NetUtils<BaseListModel<TopicTravelListAllBean.ApiDataBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getTopicTravelContent(activityId), new ResponseCallBack<BaseListModel<TopicTravelListAllBean.ApiDataBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<TopicTravelListAllBean.ApiDataBean> ObjectModel) {
                // Only api_code "0" replaces the list. Any other code, or a failed request, leaves
                // the adapter and the bus listeners as they were.
                if(TextUtils.equals(ObjectModel.api_code,"0")){
                    final List<TopicTravelListAllBean.ApiDataBean> listData = ObjectModel.getData();
                    travelCommonList.setLayoutManager(new LinearLayoutManager(getParent()));
                    // Each load builds a new adapter over the new data; the previous adapter is
                    // dropped when setAdapter runs below.
                    TopicTravelListAdapterNew =new TopicTravelListAdapterNew(R.layout.topic_travel_list_item_new,
                            listData);
                    NineGridView.setImageLoader(new GlideImageLoader());
                    travelCommonList.setAdapter(TopicTravelListAdapterNew);
                    // With nested scrolling off, the list does not pass its scroll deltas to a
                    // nested-scrolling parent.
                    travelCommonList.setNestedScrollingEnabled(false);
                    // 刷新单条item的数据
                    busSubscriptions.clear();
                    // The clear() just above unsubscribes the listeners of any earlier load, so
                    // after a reload each event reaches one listener per type, not one per load.
                    busSubscriptions.add(RxBusNew.getDefault()
                            .toObservable(NotAllupDate.class)
                            .subscribe(new Subscriber<NotAllupDate>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(final NotAllupDate notAllupDate) {
                                    // Each event triggers a full re-fetch of the topic list, and
                                    // only one item of the result is used.
                                    final NetUtils<BaseListModel<TopicTravelListAllBean.ApiDataBean>> netUtils = new NetUtils<>(TopicTravelContentActivity.this);
                                    netUtils.enqueue(NetworkRequest.getInstance().getTopicTravelContent(activityId), new ResponseCallBack<BaseListModel<TopicTravelListAllBean.ApiDataBean>>() {
                                        @Override
                                        public void onResponseCallback(BaseListModel<TopicTravelListAllBean.ApiDataBean> topicTravelListAllBeanBaseListModel) {
                                            // The same position indexes both lists: for an update
                                            // of 2, api_data.get(2) from the new response replaces
                                            // adapter row 2.
                                            int positoin = notAllupDate.getUpdate();
                                            TopicTravelListAllBean.ApiDataBean topicTravelListAllBean = topicTravelListAllBeanBaseListModel.api_data.get(positoin);
                                            TopicTravelListAdapterNew.setData(positoin, topicTravelListAllBean);
                                            // notifyDataSetChanged redraws every row, not just the
                                            // replaced one.
                                            TopicTravelListAdapterNew.notifyDataSetChanged();

                                        }

                                        @Override
                                        public void onFailureCallback() {

                                        }
                                    });


                                }
                            }));
                    // 添加话题刷新数据
                    busSubscriptions.add(RxBusNew.getDefault()
                            .toObservable(AddTravelToRefresh.class)
                            .subscribe(new Subscriber<AddTravelToRefresh>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(AddTravelToRefresh addTravelToRefresh) {
                                    // A full reload with a new adapter, which replaces this
                                    // set of subscribers.
                                    getTravelList();
                                }
                            }));
                    //删除话题刷新集合
                    busSubscriptions.add(RxBusNew.getDefault()
                            .toObservable(UpdateTravelListDelete.class)
                            .subscribe(new Subscriber<UpdateTravelListDelete>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(UpdateTravelListDelete updateTravelListDelete) {
                                    // The event's getUpdate() value goes straight to the adapter
                                    // as the row to remove.
                                    TopicTravelListAdapterNew.remove(updateTravelListDelete.getUpdate());
                                }
                            }));

                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * 功能:按钮点击监听
     * 参数：@param view
     */
    @OnClick({R.id.add_travel})
    protected void onButtonClicked(View view) {
        // add_travel is the only id bound to this handler, so the default branch is never reached
        // from the binding.
        switch (view.getId()) {
            case R.id.add_travel:
                // A logged-in user goes straight to TopicTravelAddActivity. Otherwise
                // LoginActivity opens with openType 1, and this method does not open the add
                // screen after login.
                if (LoginUtils.isLogined()) {
                    startActivity(new Intent(this, TopicTravelAddActivity.class));
                }else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }

                break;
            default:
                break;
        }
    }


    /**
     * Installed through the static NineGridView.setImageLoader on every successful load, so it
     * replaces any loader another screen set earlier.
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
        // After unsubscribe(), the composite unsubscribes anything added later at once, so a load
        // that completes after destroy cannot leave live bus listeners.
        busSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
