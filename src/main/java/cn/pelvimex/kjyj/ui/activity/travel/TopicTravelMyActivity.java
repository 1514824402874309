/*
 * Lists the travel posts returned by getMyTravelList under the title 我的游记. initView calls
 * getTravelList. On success, that method stores the data in listData, installs an adapter, opens
 * TopicTravelDetailActivity when an item is tapped, and subscribes to UpdateTravelListDelete
 * events that remove a row. The single deleteSubscription field is dropped before each new
 * subscription and again in onDestroy.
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
import cn.pelvimex.kjyj.ui.activity.adapter.TopicTravelListAdapterMyNew;
import cn.pelvimex.kjyj.ui.activity.adapter.UpdateTravelListDelete;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.HeaderView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 功能: 我的游记
 * 文件名: TopicTravelMyActivity
 */

public class TopicTravelMyActivity extends BaseHeaderActivity {

  @BindView(R.id.header_view)
  HeaderView headerView;
  @BindView(R.id.travel_common_list)
  RecyclerView travelCommonList;
  /**
   * Read by the item click handler to find the travelId at the tapped position.
   */
  private List<TopicTravelListAllBean.ApiDataBean> listData;
  private TopicTravelListAdapterMyNew TopicTravelListAdapterNew;
  /**
   * Holds at most one delete listener and is replaced on each successful load.
   */
  private Subscription deleteSubscription;

  @Override
  protected HeaderView getHeaderView() {
    headerView.setTitleLabelText("我的游记");
    return headerView;

  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_topic_travel_common_list;
  }

  @Override
  protected void initView() {
    getTravelList();
  }

  @Override
  protected void onDestroy() {
    // Stays null until a load succeeds, so destroying the screen before then skips the
    // unsubscribe.
    if (deleteSubscription != null) {
      deleteSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  private void getTravelList() {
    final NetUtils<BaseListModel<TopicTravelListAllBean.ApiDataBean>> netUtils = new NetUtils<>
        (this, getString(R.string.tips_data_loading));
    netUtils.enqueue(NetworkRequest.getInstance().getMyTravelList(), new ResponseCallBack<BaseListModel<TopicTravelListAllBean.ApiDataBean>>() {
      @Override
      public void onResponseCallback(BaseListModel<TopicTravelListAllBean.ApiDataBean> ObjectModel) {
        // Other api_code values, and a failed request, leave listData, the adapter and the delete
        // listener untouched.
        if (TextUtils.equals(ObjectModel.api_code, "0")) {
          listData = ObjectModel.getData();
          travelCommonList.setLayoutManager(new LinearLayoutManager(getParent()));
          // A new adapter is built on each successful load, with rows from the
          // topic_travel_list_item_my_new layout.
          TopicTravelListAdapterNew = new TopicTravelListAdapterMyNew(R.layout.topic_travel_list_item_my_new,
              listData);
          NineGridView.setImageLoader(new GlideImageLoader());
          travelCommonList.setAdapter(TopicTravelListAdapterNew);
          TopicTravelListAdapterNew.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // The detail screen receives the tapped row's travelId, the detailType "0" and the
              // row position; for a tap on the third row, position is 2.
              Intent intent = new Intent(TopicTravelMyActivity.this, TopicTravelDetailActivity.class).putExtra("travelId",
                  listData.get(position).getTravelId()).putExtra("detailType","0").putExtra("position",position);
              startActivity(intent);
            }
          });
          //删除话题刷新集合
          if (deleteSubscription != null) {
            // Drops the previous delete listener, so after a reload a single event removes one
            // row, not one per load.
            deleteSubscription.unsubscribe();
          }
          deleteSubscription = RxBusNew.getDefault()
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
                  // getUpdate() gives the adapter position to remove.
                  TopicTravelListAdapterNew.remove(updateTravelListDelete.getUpdate());
                }
              });
        }
      }

      @Override
      public void onFailureCallback() {

      }
    });
  }
  /**
   * Installed through the static NineGridView.setImageLoader, so it replaces whichever loader
   * another screen set earlier.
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
}
