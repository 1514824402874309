/*
 * Lists a merchant's customer comments with pull-to-refresh and load-more, under a header showing
 * five average scores. startActivity passes the merchant id as the "merchantId" extra. initView
 * hands that id to MerchantCommentListAdapter, wraps the adapter in a HeaderAndFooterWrapper with
 * an inflated header, and fetches the averages in a separate request. initListHeaderView must run
 * before that response arrives, because the callback writes into the views it stores in fields.
 * Refresh and load-more go to the adapter, whose load-finished callback tells the wrapper to
 * redraw.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.MerchantCommentListAdapter;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.MerchantAverage;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.MRatingBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public class MerchantCommentActivity extends BaseHeaderActivity implements XRecyclerView.LoadingListener{

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    /**
     * Assigned in initView; the refresh and load-more handlers skip their work while it is still
     * null.
     */
    MerchantCommentListAdapter commentAdapter;
    /**
     * The rating bars and text views below live in the list header and are set only by
     * initListHeaderView.
     */
    MRatingBar comprehensiveRb;
    MRatingBar environmentalRb;
    MRatingBar serviceRb;
    MRatingBar trafficRb;
    MRatingBar performanceRb;
    TextView comprehensiveTv;
    TextView environmentalTv;
    TextView serviceTv;
    TextView trafficTv;
    TextView performanceTv;

    public static void startActivity(Context c,String merchantId){
        Intent intent = new Intent(c,MerchantCommentActivity.class);
        intent.putExtra("merchantId",merchantId);
        c.startActivity(intent);
    }

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("客户评价");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list_layout;
    }

    @Override
    protected void initView() {
        String merchantId = getIntent().getStringExtra("merchantId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        commentAdapter = new MerchantCommentListAdapter(this,merchantId);
        // The RecyclerView is given the wrapper, not the comment adapter, so header and comment
        // rows share one list.
        final HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(commentAdapter);
        mHeaderAndFooterWrapper.addHeaderView(initListHeaderView());
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        // After each page of comments loads, the wrapper, the adapter the list actually holds, is
        // notified so the new rows appear.
        commentAdapter.setOnDataLoadFinishLisener(new BaseAdapter.OnDataLoadFinishLisener() {
            @Override
            public void loadFinished() {
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        });
        loadHeaderData(merchantId);
    }

    private View initListHeaderView() {
        // Inflated with no parent because the wrapper places the view as its header row.
        View view = LayoutInflater.from(this).inflate(R.layout.merchant_comment_header_layout, null);
        comprehensiveRb = (MRatingBar)view.findViewById(R.id.comprehensive_rb);
        environmentalRb = (MRatingBar)view.findViewById(R.id.environmental_rb);
        serviceRb = (MRatingBar)view.findViewById(R.id.service_rb);
        trafficRb = (MRatingBar)view.findViewById(R.id.traffic_rb);
        performanceRb = (MRatingBar)view.findViewById(R.id.performance_rb);
        comprehensiveTv = (TextView)view.findViewById(R.id.comprehensive_tv);
        environmentalTv = (TextView)view.findViewById(R.id.environmental_tv);
        serviceTv = (TextView)view.findViewById(R.id.service_tv);
        trafficTv = (TextView)view.findViewById(R.id.traffic_tv);
        performanceTv = (TextView)view.findViewById(R.id.performance_tv);
        return view;
    }

    private void loadHeaderData(String merchantId){
        NetUtils<BaseObjectModel<MerchantAverage>> headerNet = new NetUtils(this);
        headerNet.enqueue(NetworkRequest.getInstance().averageFunComment(merchantId), new ResponseCallBack<BaseObjectModel<MerchantAverage>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<MerchantAverage> payload) {
                // An api_code of "0" counts as success; any other code shows the server's
                // api_message as a toast.
                if(TextUtils.equals(payload.api_code, "0")){
                    MerchantAverage merchantAverage = payload.api_data;
                    // If the data is null, the header keeps whatever its layout shows by default.
                    if (merchantAverage != null) {
                        // Stars get the full fractional score, but the text casts to int, which
                        // truncates it. Example: a comprehensive score of 4.7 fills 4.7 stars and
                        // displays "4".
                        comprehensiveRb.setStar((float)merchantAverage.comprehensive);
                        comprehensiveTv.setText(""+(int)merchantAverage.comprehensive);
                        environmentalRb.setStar((float)merchantAverage.environmental);
                        environmentalTv.setText(""+(int)merchantAverage.environmental);
                        serviceRb.setStar((float)merchantAverage.service);
                        serviceTv.setText(""+(int)merchantAverage.service);
                        trafficRb.setStar((float)merchantAverage.traffic);
                        trafficTv.setText(""+(int)merchantAverage.traffic);
                        performanceRb.setStar((float)merchantAverage.performance);
                        performanceTv.setText(""+(int)merchantAverage.performance);
                    }
                }else{
                    showToast(payload.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });

    }

    @Override
    public void onRefresh() {
        if(commentAdapter != null){
            commentAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if(commentAdapter != null){
            commentAdapter.loadMore(recyclerView);
        }
    }
}
