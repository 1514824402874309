/*
 * Shows the travel notes of one other account in a vertical list and keeps rows in step with later
 * updates. initView reads the account id and name from the launching Intent, then getTravelList
 * fetches the notes. The layout manager, adapter, item clicks and event-bus subscription are set
 * up only after a response whose api_code is "0". Each NotAllupDate event refetches the whole list
 * and copies just the item at the event's position into the adapter. The subscription is kept in
 * busSubscriptions, which onDestroy unsubscribes.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.NotAllupDate;
import cn.pelvimex.kjyj.ui.activity.adapter.TopicTravelListAdapterMyNew;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.HeaderView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class TopicTravelOtherActivity extends BaseHeaderActivity {


    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.travel_common_list)
    RecyclerView travelCommonList;
    private String accountId;
    private String accountName;
    /**
     * Holds the list from the first successful fetch; item clicks read travel ids from it by
     * adapter position, which lines up because the adapter was built from this same list.
     */
    private List<TopicTravelListAllBean.ApiDataBean> listData;

    private TopicTravelListAdapterMyNew TopicTravelListAdapterNew;
    /**
     * Collects the event-bus subscriptions so onDestroy can release them together; it is created
     * with the activity, so adding to it never meets null.
     */
    private final CompositeSubscription busSubscriptions = new CompositeSubscription();
    public static boolean accountPhotoIsClick=false;

    @Override
    protected HeaderView getHeaderView() {
        // The title is built from accountName, which initView takes from the Intent extra
        // "accountName".
        headerView.setTitleLabelText(accountName+""+"的游记");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic_travel_common_list;
    }

    @Override
    protected void initView() {



        // Both values come from the launching Intent; accountId is the only input to the list
        // request and to every refetch.
        accountId=getIntent().getStringExtra("accountId");
        accountName=getIntent().getStringExtra("accountName");
        getTravelList();
    }

    private void getTravelList() {
        NetUtils<BaseListModel<TopicTravelListAllBean.ApiDataBean>> netUtils = new NetUtils<>(this,getString(R.string.tips_data_loading));
        // The loading text passed to NetUtils goes with this request. onFailureCallback does
        // nothing, so a failed fetch leaves the RecyclerView with no adapter.
        netUtils.enqueue(NetworkRequest.getInstance().getOtherTravelList(accountId), new ResponseCallBack<BaseListModel<TopicTravelListAllBean.ApiDataBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<TopicTravelListAllBean.ApiDataBean> objectModel) {


                // Any api_code other than "0" skips all setup, so no adapter is attached and no
                // update subscription is registered.
                if (TextUtils.equals(objectModel.api_code, "0")) {

                    listData = objectModel.getData();
                    travelCommonList.setLayoutManager(new LinearLayoutManager(TopicTravelOtherActivity.this.getParent()));
                    TopicTravelListAdapterNew = new TopicTravelListAdapterMyNew(R.layout.topic_travel_list_item_my_new, listData);

                    // setImageLoader is static on NineGridView, so this loader applies to every
                    // nine-grid view, not only the ones in this list.
                    NineGridView.setImageLoader(new GlideImageLoader());

                    travelCommonList.setAdapter(TopicTravelListAdapterNew);

                    TopicTravelListAdapterNew.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                            // Opens the detail screen with the clicked travel's id, detailType "0"
                            // and the row position.
                            Intent i = new Intent(TopicTravelOtherActivity.this, TopicTravelDetailActivity.class)
                                    .putExtra("travelId", listData.get(position).getTravelId())
                                    .putExtra("detailType", "0")
                                    .putExtra("position", position);
                            startActivity(i);

                        }
                    });

                    //收到更新事件后重新拉取列表，刷新对应位置的条目
                    busSubscriptions.add(RxBusNew.getDefault().toObservable(NotAllupDate.class).subscribe(new Subscriber<NotAllupDate>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }


                        // Each event starts a fresh fetch of the same account's list, this time
                        // without a loading text.
                        @Override
                        public void onNext(final NotAllupDate notAllupDate) {
                            final NetUtils<BaseListModel<TopicTravelListAllBean.ApiDataBean>> netUtils = new NetUtils<>(TopicTravelOtherActivity.this);
                            netUtils.enqueue(NetworkRequest.getInstance().getOtherTravelList(accountId), new ResponseCallBack<BaseListModel<TopicTravelListAllBean.ApiDataBean>>() {
                                @Override
                                public void onResponseCallback(final BaseListModel<TopicTravelListAllBean.ApiDataBean> listModel) {
                                    // The event's update value indexes the refetched list and must
                                    // be within its size. For example, an update of 2 copies the
                                    // third fetched item over adapter row 2 and leaves every other
                                    // row as it was.
                                    int positoin = notAllupDate.getUpdate();

                                    TopicTravelListAllBean.ApiDataBean topicTravelListAllBean = listModel.getData().get(positoin);

                                    TopicTravelListAdapterNew.setData(positoin, topicTravelListAllBean);

                                    // Redraws all rows after the single replacement.
                                    TopicTravelListAdapterNew.notifyDataSetChanged();

                                }

                                @Override
                                public void onFailureCallback() {

                                }
                            });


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
     * Renders NineGridView images with Glide, showing the same default icon while loading and on
     * error. DiskCacheStrategy.ALL keeps both the source and the resized images on disk.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_icon450_450)
                    .placeholder(R.mipmap.default_icon450_450)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(options).into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            // No cached bitmap is offered, so NineGridView gets null for every url.
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops later update events from reaching this
        // activity's views.
        busSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
