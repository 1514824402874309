/*
 * Lets the user choose guests from a contact list that AddressListAdapter loads and pages, and
 * returns the selection to the caller. userIds from the intent is passed to the adapter, and
 * chooseType decides whether more than one guest may be returned. Refresh, load-more and the
 * "usaul_user_update" message all go through the adapter, which reports an empty list through
 * OnShowEmptyCallBack.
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
import cn.pelvimex.kjyj.ui.profile.address.AddressListAdapter;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.List;

public class AddConsumerActivity extends BaseHeaderActivity  implements  XRecyclerView.LoadingListener{

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    AddressListAdapter mAdapter;
    private String userIds;
    private int chooseType;


    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    @BindView(R.id.header_view)
    HeaderView headerView;
    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("入住人");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_addconsumer;
    }

    @Override
    protected void initView() {
        userIds = getIntent().getStringExtra("userIds");
        // chooseType 1 limits the result to a single contact. 0, the default, and any other value
        // allow several.
        chooseType = getIntent().getIntExtra("chooseType",0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        mAdapter = new AddressListAdapter(this,userIds);
        mAdapter.setShowEmpty(new AddressListAdapter.OnShowEmptyCallBack() {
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
        recyclerView.setAdapter(mAdapter);
    }


    @OnClick({R.id.add_tv, R.id.select_tv})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
                Intent intent = new Intent(this, TriperPersonalMsgActivity.class);
                // New contacts added from here are always opened with type true and no activity
                // id.
                intent.putExtra("type",true);
                startActivity(intent);

                break;
            case R.id.select_tv:
               List<UsualUser> users = mAdapter.getUsers();
               int count = users.size();
               if(count>0){
                  // With chooseType 1, selecting two or more contacts only shows a toast and keeps
                  // the screen open. For example, a count of 2 is refused and a count of 1 is
                  // returned.
                  if(chooseType==1&&count>1){
                      ToastUtils.init(this).show("只能选择一个联系人");
                   }else {

                      // The result reuses the launching intent, so the caller gets its own extras,
                      // such as userIds and chooseType, back together with users.
                      Intent intentb = getIntent();
                      intentb.putExtra("users", (Serializable) users);
                      setResult(RESULT_OK, intentb);
                      finish();
                  }

               }else {
                   ToastUtils.init(this).show("请选择入住人");
               }

                break;

        }
    }

    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            mAdapter.refresh( recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (mAdapter != null) {
            mAdapter.loadMore( recyclerView);
        }
    }

    @Override
    protected void handleMessage(String string) {
        super.handleMessage(string);
        if(TextUtils.equals(string, "usaul_user_update")){
            onRefresh();
        }
    }

}
