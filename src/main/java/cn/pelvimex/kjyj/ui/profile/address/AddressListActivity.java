/*
 * Lists UsualUser records through an AddressListAdapter in an XRecyclerView, handing
 * pull-to-refresh and load-more to the adapter's refresh and loadMore. A choose-all button selects
 * or clears every row and uses its own label text as the toggle state. The adapter reports back
 * through two callbacks: whether the list is empty, and whether every row is checked after a check
 * box tap. Delete takes the adapter's comma-joined ids of checked rows, asks for confirmation,
 * sends one request and reloads on success. The list also reloads in refreshLogin and when
 * handleMessage receives "usaul_user_update", the string AddressDetailActivity posts after a save
 * or delete.
 */
package cn.pelvimex.kjyj.ui.profile.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.dialog.NoticeDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.TriperPersonalMsgActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddressListActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.choose_all)
    TextView chooseAll;
    AddressListAdapter mAdapter;
    private NoticeDialog noticeDialog;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_profile_address_list;
    }

    @OnClick({R.id.back})
    protected void onAddressListClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        // The status bar is set up only if ImmersionBar.with returns an instance.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a 5dp divider, converted to pixels with CommonUtils.dpToPx and
        // drawn in color_bg.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(this, 5), getResources().getColor(R.color.color_bg)));
        recyclerView.setLoadingListener(this);
        mAdapter = new AddressListAdapter(this, "");
        chooseAll.setOnClickListener(this);
        // Both callbacks are registered before setAdapter, so the first load can already report
        // back through them.
        mAdapter.setShowEmpty(new AddressListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("还没有联系人");
                    chooseAll.setVisibility(View.GONE);
                } else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    chooseAll.setVisibility(View.VISIBLE);
                }
            }
        });
        mAdapter.setAllSelectCallBack(new AddressListAdapter.OnAllSelectCallBack() {
            @Override
            public void onAllSelect(boolean isAllSelect) {
                // A false result only relabels the button and leaves its visibility as it is. Only
                // the empty-list callback hides it.
                if (isAllSelect) {
                    chooseAll.setVisibility(View.VISIBLE);
                    chooseAll.setText("取消全选");
                } else {
                    chooseAll.setText("全选");
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.add_tv, R.id.delete_tv})
    protected void onButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.add_tv:
                // Opens TriperPersonalMsgActivity with "type" set to true and no "usualUser"
                // extra, unlike a row tap, which passes the record.
                Intent intent = new Intent(this, TriperPersonalMsgActivity.class);
                intent.putExtra("type", true);
                startActivity(intent);
                break;
            case R.id.delete_tv:
                // getIds returns an empty string when nothing is checked, which this guard
                // catches. Otherwise it gives something like "3,7,", trailing comma included, and
                // that is sent as is. The value is final so the confirm listener can capture it.
                final String ids = mAdapter.getIds();
                if (TextUtils.isEmpty(ids)) {
                    showToast("还未有选中的数据");
                    return;
                }
                noticeDialog = new NoticeDialog(AddressListActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                noticeDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete request is enqueued and the dialog is dismissed without
                        // waiting for the response.
                        deleteDatas(ids);
                        noticeDialog.dismiss();
                    }
                }).setMessage("是否确认删除？").setDialogTitle("提示");
                noticeDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
       if(mAdapter != null){
           mAdapter.refresh(recyclerView);
       }
    }

    @Override
    public void onLoadMore() {
        if(mAdapter != null){
            mAdapter.loadMore(recyclerView);
        }
    }

    /**
     * Triggered from the base class. It reloads the list the same way as pull-to-refresh.
     */
    @Override
    protected void refreshLogin() {
        if(mAdapter != null){
            mAdapter.refresh(recyclerView);
        }
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);

        if (TextUtils.equals(messageType, "usaul_user_update")) {
            onRefresh();
        }
    }

    private void deleteDatas(String ids) {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, "");
        netUtils.enqueue(NetworkRequest.getInstance().deleteUsualUser(ids), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    showToast("删除成功");
                    // The checked rows are gone after a successful delete, so the label is reset
                    // before reloading.
                    chooseAll.setText("全选");
                    onRefresh();
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Only the choose-all button is registered with this listener. It does nothing while the
     * adapter has no rows. The button's current text is the state, so the strings compared and set
     * here must match exactly those set in onAllSelect and deleteDatas.
     */
    @Override
    public void onClick(View v) {
        if (mAdapter.getItemCount() > 0) {
            if (chooseAll.getText().toString().equals("全选")) {
                chooseAll.setText("取消全选");
                mAdapter.selectAll();
            } else {
                chooseAll.setText("全选");
                mAdapter.selectAllCancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same teardown as AddressDetailActivity: a showing dialog is dismissed, and any exception
        // is printed rather than thrown.
        try {
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
