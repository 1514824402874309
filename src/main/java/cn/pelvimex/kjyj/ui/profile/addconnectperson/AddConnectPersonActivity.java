/*
 * Shows the saved contacts in an XRecyclerView, opens ConnectPersonMsgActivity to add or view one,
 * and deletes a contact after a confirmation dialog. Pull-to-refresh, login refresh and the
 * "usaul_user_update" message all reload through the adapter's refresh with the recycler view,
 * while load-more calls loadMore. Deletion flows from the adapter's delete callback to a
 * NiceDialog, and its sure button calls deleteDatas, which refreshes the list on success. The
 * adapter's empty-state callback switches between the empty layout and the list.
 */
package cn.pelvimex.kjyj.ui.profile.addconnectperson;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * <b>功能描述：</b>添加常用联系人页面<br />
 */
public class AddConnectPersonActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener {
    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_connect_person;
    }

    @BindView(R.id.add_tv)
    ImageView add;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    private ImmersionBar mImmersionBar;
    private ConnectPersonListAdapter connectPersonListAdapter;

    /**
     * The back arrow and the add icon share this handler. The add icon starts the detail screen
     * with "type" true and no "usualUser" extra, while a row tap in the adapter passes both.
     */
    @OnClick({R.id.add_tv, R.id.back})
    protected void onAddConnectPersonClicked(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.add_tv:
                startActivity(new Intent(AddConnectPersonActivity.this,ConnectPersonMsgActivity.class).putExtra("type",true));
                break;
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingListener(this);
        // The adapter receives an empty id string, so its initData has no saved ids to mark as
        // checked on this screen.
        connectPersonListAdapter = new ConnectPersonListAdapter(this,"");

        // A row's delete icon only opens a confirmation here. The request is sent from the
        // dialog's sure button, while the close and cancel buttons just dismiss it.
        connectPersonListAdapter.setDeleteOnClickListener(new ConnectPersonListAdapter.DeleteOnClickListener() {
            @Override
            public void delete(String id) {
                NiceDialog.init().setLayoutId(R.layout.noticedialog_connect_delete).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is captured from the tapped row, so the dialog deletes
                                // that contact even if the list reloads while it is open.
                                deleteDatas(id);
                                dialog.dismiss();
                            }
                        });
                    }
                }).setDimAmount(0.3f).setWidth(280).show(getSupportFragmentManager());
            }
        });

        // Keeps exactly one of emptylayout and the list visible, following whatever flag the
        // adapter passes to showEmpty.
        connectPersonListAdapter.setShowEmpty(new ConnectPersonListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        recyclerView.setAdapter(connectPersonListAdapter);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        // The null check covers a callback that arrives before initView has created the adapter.
        if (connectPersonListAdapter != null) {
            connectPersonListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (connectPersonListAdapter != null) {
            connectPersonListAdapter.loadMore(recyclerView);
        }
    }

    /**
     * 登录更新界面
     */
    @Override
    protected void refreshLogin() {
        if (connectPersonListAdapter != null) {
            connectPersonListAdapter.refresh(recyclerView);
        }
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // The compared string must match the posted message type exactly, spelling included, or no
        // reload happens.
        if (TextUtils.equals(messageType, "usaul_user_update")) {
            onRefresh();
        }
    }

    /**
     * 删除用户
     */
    private void deleteDatas(String id) {
        // deleteUsualUser sends the request, and the callback below decides between a success
        // toast and the server's message.
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this,"");
        netUtils.enqueue(NetworkRequest.getInstance().deleteUsualUser(id), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                // An api_code of "0" counts as success: a toast is shown and the list reloads, so
                // the removed row disappears. Any other code shows the server's api_message.
                if (TextUtils.equals(objectModel.api_code,"0")){
                    showToast("删除成功");
                    onRefresh();
                }else {
                    showToast(objectModel.api_message);
                }

            }

            // Left empty, so a failed request leaves the list unchanged and shows no message from
            // this screen.
            @Override
            public void onFailureCallback() {

            }
        });
    }

}
