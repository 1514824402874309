/*
 * Lets the user pick a travel to link, choosing from two server lists: travels already joined and
 * further travels. initView starts both fetches, and each section is shown only when its own
 * request returns api_code "0" with a non-empty list. Tapping a row in either list returns
 * RESULT_OK with the travel's name and activity id as "topicTravelName" and "linkId", then
 * finishes. The back arrow and the right header text both finish with
 * TopicTravelAddActivity.RESULT_CODE_UNSELECT_TRAVEL and no extras.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.JoinedMoreTravelBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.TopicTravelSelectMoreActivityAdapter;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.HeaderView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TopicTravelSelectActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.joined_travel)
    TextView joinedTravel;
    @BindView(R.id.joined_travel_list)
    RecyclerView joinTravelList;
    @BindView(R.id.more_travel)
    TextView moreTravel;
    @BindView(R.id.more_travel_list)
    RecyclerView moreTravelList;
    /**
     * Page number sent with the more-travels request; nothing here changes it from 1.
     */
    private int mPage = 1;
    /**
     * Shared by both callbacks, so whichever response arrives later overwrites it; each
     * RecyclerView keeps the manager it was given.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set in initView; the joined-list adapter uses it to load cover images.
     */
    private Context context;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("选择旅行");
        // The right label is the one handled by onRightTextClicked.
        headerView.setRightLabelText("隐藏旅行");

        return headerView;
    }


    @Override
    protected void onLeftImageClicked() {

        Intent intent = new Intent();
        // The caller receives the same result code and an empty Intent for the back arrow as for
        // the right label.
        setResult(TopicTravelAddActivity.RESULT_CODE_UNSELECT_TRAVEL, intent);
        finish();

    }

    @Override
    protected void onRightTextClicked() {

        Intent intent = new Intent();
        setResult(TopicTravelAddActivity.RESULT_CODE_UNSELECT_TRAVEL, intent);
        finish();

    }

    @Override
    protected void onRightImageClicked() {
        // Keeps the base behaviour, since the right image has no handling of its own here.
        super.onRightImageClicked();
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_travel;
    }

    @Override
    protected void initView() {
        context = this;


        // The two requests run independently and each fills only its own section, so the order in
        // which they answer does not matter.
        getJoinedTravelList();
        getMoreTravelList();

    }


    private void getJoinedTravelList() {
        NetUtils<BaseListModel<JoinedMoreTravelBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getJoinedTravelList(), new ResponseCallBack<BaseListModel<JoinedMoreTravelBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<JoinedMoreTravelBean> objectModel) {


                // A non-zero api_code shows a toast. A network failure goes to onFailureCallback,
                // which does nothing, so the section keeps its layout visibility.
                if (TextUtils.equals(objectModel.api_code, "0")) {

                    if (objectModel != null) {
                        // An empty list leaves the section title and list with the visibility set
                        // in the layout.
                        if (objectModel.getData().size() != 0) {


                            joinedTravel.setVisibility(View.VISIBLE);
                            joinTravelList.setVisibility(View.VISIBLE);

                            linearLayoutManager = new LinearLayoutManager(TopicTravelSelectActivity.this.getParent());

                            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);


                            joinTravelList.setLayoutManager(linearLayoutManager);

                            // Joined rows use a CommonAdapter whose convert fills the cover, name
                            // and two dates, and puts the click listener on the whole row view.
                            CommonAdapter<JoinedMoreTravelBean> commonAdapter = new CommonAdapter<JoinedMoreTravelBean>(getBaseContext(),
                                    R.layout.joined_more_travel_list_item, objectModel.getData()) {
                                @Override
                                protected void convert(ViewHolder holder, final JoinedMoreTravelBean data, int position) {


                                    ImageView imageView = holder.getView(R.id.join_more_travel_im);

                                    GlideUtils.getInstance().loadImage(context, data.getCover(), imageView, R.mipmap.default_icon450_450);
                                    holder.setText(R.id.join_more_travel_content, data.getName());

                                    // Both dates are shown exactly as the server sent them, with
                                    // no formatting.
                                    holder.setText(R.id.join_more_travel_content_time, data.getJoinValidDate());
                                    holder.setText(R.id.join_more_travel_content_time1, data.getRefundValidDate());


                                    // The listener is set again on every bind, so a recycled row
                                    // always returns the item it currently shows.
                                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.putExtra("topicTravelName", data.getName());
                                            intent.putExtra("linkId", data.getActivityId());
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                                }
                            };


                            joinTravelList.setAdapter(commonAdapter);
                            // With nested scrolling off, this RecyclerView does not take part in
                            // nested scrolling with its parent.
                            joinTravelList.setNestedScrollingEnabled(false);

                        }
                    }
                } else {
                    showToast("请求服务器失败");
                }


            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    private void getMoreTravelList() {
        NetUtils<BaseListModel<JoinedMoreTravelBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        // Requests page mPage with a page size of 100; only that one page is ever loaded.
        netUtils.enqueue(NetworkRequest.getInstance().getMoreTravelList(mPage, 100), new ResponseCallBack<BaseListModel<JoinedMoreTravelBean>>() {
            @Override
            public void onResponseCallback(final BaseListModel<JoinedMoreTravelBean> objectModel) {

                if (TextUtils.equals(objectModel.api_code, "0")) {


                    if (objectModel != null) {

                        if (objectModel.getData().size() != 0) {


                            moreTravel.setVisibility(View.VISIBLE);
                            moreTravelList.setVisibility(View.VISIBLE);

                            linearLayoutManager = new LinearLayoutManager(TopicTravelSelectActivity.this.getParent());

                            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);


                            moreTravelList.setLayoutManager(linearLayoutManager);

                            // More travels use the same row layout as the joined list, but clicks
                            // arrive through BaseQuickAdapter's item listener rather than a
                            // per-row view listener.
                            TopicTravelSelectMoreActivityAdapter selectMoreActivityAdapter = new TopicTravelSelectMoreActivityAdapter(R.layout.joined_more_travel_list_item, objectModel.getData());

                            selectMoreActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    Intent intent = new Intent();
                                    // Both extras are read from the response list at the clicked
                                    // position, so the result has the same shape as a joined-row
                                    // click.
                                    intent.putExtra("topicTravelName", objectModel.getData().get(position).getName());
                                    intent.putExtra("linkId", objectModel.getData().get(position).getActivityId());
                                    setResult(RESULT_OK, intent);
                                    finish();

                                }
                            });

                            moreTravelList.setAdapter(selectMoreActivityAdapter);
                            moreTravelList.setNestedScrollingEnabled(false);

                        }
                    }
                } else {
                    showToast("请求服务器失败");
                }


            }

            @Override
            public void onFailureCallback() {

            }
        });

    }


}
