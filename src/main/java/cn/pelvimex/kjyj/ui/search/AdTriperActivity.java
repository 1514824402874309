/*
 * Lets the user pick travellers for a trip from a list that AdTripListAdapter loads and pages,
 * then returns them to the caller. The intent extras userIds, type and activityId go to the
 * adapter, and type and activityId are also forwarded when opening the screen that adds a new
 * traveller. Pull-to-refresh, load-more and a "usaul_user_update" message all end in the adapter's
 * refresh or loadMore. The adapter reports an empty list back through OnShowEmptyCallBack.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.ui.activity.TriperPersonalMsgActivity;
import cn.pelvimex.kjyj.ui.profile.address.AdTripListAdapter;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.List;

public class AdTriperActivity extends BaseHeaderActivity  implements  XRecyclerView.LoadingListener{

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    AdTripListAdapter adTripListAdapter;
    private String userIds;
    private boolean  type;
    private String activityId;


    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("添加出行人");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ad_triper;
    }

    @Override
    protected void initView() {
        Intent intent  = getIntent();
        userIds = intent.getStringExtra("userIds");
        // type defaults to true when the caller does not set it.
        type = intent.getBooleanExtra("type",true);
        activityId = intent.getStringExtra("activityId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        adTripListAdapter = new AdTripListAdapter(this,userIds,type,activityId);


        adTripListAdapter.setShowEmpty(new AdTripListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("还没有联系人");
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });


        recyclerView.setAdapter(adTripListAdapter);
    }


    @OnClick({R.id.add_tv, R.id.select_tv})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
                Intent intent = new Intent(this, TriperPersonalMsgActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("activityId",activityId);
                startActivity(intent);

                break;
            // Confirming checks every selected traveller and counts adults and children before
            // returning. A single incomplete entry cancels the whole confirmation with a toast.
            case R.id.select_tv:
                CertificateNo cN =  new CertificateNo();
               List<UsualUser> users = adTripListAdapter.getUsers();
               int adultNum = 0;
               int childNum = 0;
               if(users.size()>0){
                   for(int i=0;i<users.size();i++){
                        boolean complete = users.get(i).complete;
                        String certificateNo = users.get(i).IDCard;
                       // An entry is refused if it is marked incomplete, has an empty ID number,
                       // or holds the literal text "null".
                       if(!complete||TextUtils.isEmpty(certificateNo)||"null".equals(certificateNo)){
                           ToastUtils.init(this).show("请补全信息");
                           return;
                       }
                       if(!TextUtils.isEmpty(certificateNo)&&"null".equals(certificateNo)){

                       }
                       ResultDTO resultDTO =  cN.parseCertificateNo(certificateNo);
                       // Ages above 12 count as adults, and 12 or under as children. For example,
                       // parsed ages 30, 12 and 8 give adultNum 1 and childNum 2.
                       if(resultDTO.getAge()>12){
                           adultNum++;
                       }else {
                           childNum++;
                       }
                   }
                   Intent intentb = new Intent();
                   // The result carries the selected list and both counts. RESULT_OK followed by
                   // finish hands them to the activity that started this one.
                   intentb.putExtra("users", (Serializable) users);
                   intentb.putExtra("adultNum",adultNum);
                   intentb.putExtra("childNum",childNum);
                   setResult(RESULT_OK, intentb);
                   finish();
               }else {
                   ToastUtils.init(this).show("请选择出行人");
               }

                break;

        }
    }

    @Override
    public void onRefresh() {
        if (adTripListAdapter != null) {
            adTripListAdapter.refresh( recyclerView);
            // Unlike refreshLogin, this refresh also calls notifyDataSetChanged right after asking
            // the adapter to reload.
            adTripListAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onLoadMore() {
        if (adTripListAdapter != null) {
            adTripListAdapter.loadMore( recyclerView);
        }
    }

    @Override
    protected void handleMessage(String string) {
        super.handleMessage(string);
        // The match is exact, so the sender must post this same spelling for the list to reload.
        if(TextUtils.equals(string, "usaul_user_update")){
            onRefresh();
        }
    }
    @Override
    protected void refreshLogin() {
        if (adTripListAdapter != null) {
            adTripListAdapter.refresh( recyclerView);
        }
    }
}
