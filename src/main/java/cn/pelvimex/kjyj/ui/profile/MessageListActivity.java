/*
 * Shows the user's messages in a pull-to-refresh, load-more list and lets the user clear them
 * after confirming. Paging is left to MessageListAdapter: onRefresh and onLoadMore pass the
 * recycler view to its refresh and loadMore methods. The clear button takes the adapter's id
 * string, asks for confirmation in a NoticeDialog, and sends a delete request; when the reply's
 * api_code is "0", the list reloads through onRefresh. The adapter reports whether the list is
 * empty through a callback, which switches the placeholder and the clear button's label. The click
 * handler uses the adapter without a null check, so it depends on initView having created it.
 */
package cn.pelvimex.kjyj.ui.profile;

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
import cn.pelvimex.kjyj.dialog.NoticeDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.profile.adapter.MessageListAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 消息中心
 */

public class MessageListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.clean_all)
    TextView cleanAll;
    private ImmersionBar mImmersionBar;
    private MessageListAdapter messageListAdapter;
    private NoticeDialog noticeDialog;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list_layout;
    }

    @OnClick({R.id.back, R.id.clean_all})
    protected void onMessageListClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clean_all:
                // The ids are read when the button is pressed, before the dialog opens. The
                // confirm action deletes exactly that set, even if the list reloads while the
                // dialog is showing.
                final String ids = messageListAdapter.getIds();
                // The first listener is the cancel action and the second is the confirm action.
                // Both dismiss the dialog through the noticeDialog field, which is assigned before
                // show() runs, so it is set by the time either can fire.
                noticeDialog = new NoticeDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDatas(ids);
                        noticeDialog.dismiss();
                    }
                }).setMessage("是否确认删除？").
                        setDialogTitle("提示");
                noticeDialog.show();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).
                    statusBarDarkFont(true).
                    init();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtils.dpToPx(this, 5),
                getResources().getColor(R.color.color_bg)));
        // With this activity as the loading listener, pulling down calls onRefresh and reaching
        // the end of the list calls onLoadMore.
        recyclerView.setLoadingListener(this);
        messageListAdapter = new MessageListAdapter(this);
        recyclerView.setAdapter(messageListAdapter);
        // When the list is empty, the placeholder image and text appear and the clear button's
        // label is set to an empty string, so the button shows no text. When it is not empty, the
        // placeholder hides, the list shows, and the label comes back.
        messageListAdapter.setShowEmpty(new MessageListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                if (isShow){
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("什么都没找到");
                    emptyimt.setBackgroundResource(R.mipmap.me_message_empty);
                    cleanAll.setText("");
                }else {
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    cleanAll.setText("清除");
                }
            }
        });
    }


    //删除消息
    private void deleteDatas(String ids) {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<BaseObjectModel>(this, "");
        netUtils.enqueue(NetworkRequest.getInstance().deleteMessages(ids), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel result) {
                // Only the code "0" counts as success. Any other code shows the server's message
                // as a toast. The failure callback is empty, so a failed request changes nothing
                // on screen.
                if (TextUtils.equals(result.api_code, "0")) {
                    // Reloading from the start makes the deleted messages disappear from the list.
                    onRefresh();
                } else {
                    showToast(result.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }


    @Override
    public void onRefresh() {
        // These null checks keep a loading callback that arrives before initView has created the
        // adapter from throwing.
        if (messageListAdapter != null) {
            messageListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (messageListAdapter != null) {
            messageListAdapter.loadMore(recyclerView);
        }
    }
}
