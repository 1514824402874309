/*
 * Shows the user's past feedback as a paged list with pull-to-refresh, and lets the user write new
 * feedback in a bottom dialog. initView sets up the status bar, the refresh header and the list,
 * then calls initData. initData fetches page 1 and, on each success, builds a new adapter with a
 * header and footer. The load-more listener it installs pages forward through the shared index,
 * page_count and mCurrentCounter fields. Text sent from the dialog goes to commitData, which calls
 * initData again on success so the new entry is shown from page 1.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.kjadapter.KjFeedBackListAdapater;
import cn.pelvimex.kjyj.kjbeans.KjFeedBackListBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.PhoneInfoUtils;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 用户反馈列表界面
 */

public class KjFeedBackActivity extends BaseActivity {
    private MaterialHeader mMaterialHeader;
    private ImmersionBar mImmersionBar;
    @BindView(R.id.rec_feed_back)
    RecyclerView recFeedBack;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    private KjFeedBackListAdapater kjFeedBackListAdapater;
    /**
     * One-based number of the last page requested. initData resets it to 1, a next-page request
     * raises it first, and a failed next-page request lowers it again.
     */
    private int index = 1;
    /**
     * Total page count from the latest page-1 response; no next page is requested once index
     * reaches it.
     */
    private int page_count;
    /**
     * Page size sent with every request. It is also the threshold below which the first page
     * counts as the whole list.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Number of rows currently in the adapter. It is compared with totalRows to decide whether
     * more pages exist.
     */
    private int mCurrentCounter = 0;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_user_write)
    TextView tvUserWrite;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_feed_back;
    }

    /**
     * Handles the four bound clicks. The write entry opens the input dialog, and the phone button
     * passes a fixed number to UtilsWithPermission.makeCall.
     */
    @OnClick({R.id.back, R.id.btn_phone, R.id.btn_send, R.id.tv_user_write})
    protected void onKjFeedBackClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_phone:
                //打电话
                UtilsWithPermission.makeCall(this, "4000000000");
                break;
            case R.id.btn_send:
                break;
            case R.id.tv_user_write:
                etComment();
                break;
        }
    }

    /**
     * initViewParams configures the refresh header and the list's layout manager before the first
     * load. The refresh listener reruns initData, which starts again from page 1.
     */
    @Override
    protected void initView() {
        //开启沉浸式
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        initViewParams();
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });


    }

    /**
     * Reloads from page 1. A new adapter is built on every success, so rows added by load more are
     * dropped on refresh, and the header and footer are added once to each new adapter.
     */
    private void initData() {
        index = 1;
        RetrofitService.getFeedBacksList(index, item_size)
                .subscribe(new RxSubscribe<KjFeedBackListBean>(this) {
                    @Override
                    protected boolean showDialog() {
                        // Unlike the next-page subscriber, which keeps the default, this one
                        // returns false here; the pull-to-refresh header serves as the progress
                        // indicator.
                        return false;
                    }

                    @Override
                    protected void _onNext(KjFeedBackListBean kjFeedBackListBean) {
                        // Only api_code "0" is handled. For any other code the refresh spinner is
                        // finished and the old list stays.
                        if (TextUtils.equals(kjFeedBackListBean.getApi_code(), "0")) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            KjFeedBackListBean.ApiPageBean page = kjFeedBackListBean.getApi_page();
                            // totalRows is a local captured by the load-more listener, so each
                            // adapter keeps the row total from the response that created it.
                            page_count = page.getTotalPages();
                            int totalRows = page.getTotalRows();
                            List<KjFeedBackListBean.ApiDataBean> kjFeedBackList = kjFeedBackListBean.getApi_data();
                            kjFeedBackListAdapater = new KjFeedBackListAdapater(R.layout.item_feed_back_list, kjFeedBackList);
                            // The list's parent is passed only for layout parameters; attachToRoot
                            // is false, so the adapter, not the parent, holds the header and
                            // footer views.
                            View head = getLayoutInflater().inflate(R.layout.head_feed_back, (ViewGroup) recFeedBack.getParent(), false);
                            kjFeedBackListAdapater.addHeaderView(head);
                            View foot = getLayoutInflater().inflate(R.layout.foot_common_bg_80, (ViewGroup) recFeedBack.getParent(), false);
                            kjFeedBackListAdapater.addFooterView(foot);
                            recFeedBack.setAdapter(kjFeedBackListAdapater);
                            // Starts the counter at the size of page 1, for example 10 when the
                            // first response carries 10 rows.
                            mCurrentCounter = kjFeedBackListAdapater.getData().size();
                            // The adapter calls this listener when recFeedBack scrolls to its end.
                            kjFeedBackListAdapater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    // With item_size 10 and totalRows 25: page 1 gives 10 rows, so
                                    // pages 2 and 3 are fetched and the count reaches 25. On the
                                    // next call, 25 >= 25 ends loading. A first page of only 6
                                    // rows ends loading at once, with true hiding the load-more
                                    // view.
                                    if (kjFeedBackListAdapater.getData().size() < item_size) {
                                        kjFeedBackListAdapater.loadMoreEnd(true);
                                    } else {
                                        if (mCurrentCounter >= totalRows) {
                                            kjFeedBackListAdapater.loadMoreEnd(false);
                                        } else {
                                            // If index has already reached page_count while rows
                                            // are still short of totalRows, no request is sent and
                                            // loading is ended.
                                            if (index < page_count) {
                                                index++;
                                                // Requests the page index was just raised to,
                                                // keeping the same page size as the first request.
                                                RetrofitService.getFeedBacksList(index, item_size)
                                                        .subscribe(new RxSubscribe<KjFeedBackListBean>(KjFeedBackActivity.this) {
                                                            @Override
                                                            protected void _onNext(KjFeedBackListBean kjFeedBackListBean) {
                                                                List<KjFeedBackListBean.ApiDataBean> api_data = kjFeedBackListBean.getApi_data();
                                                                if (!TextUtils.equals(kjFeedBackListBean.getApi_code(), "0") || api_data == null) {
                                                                    index--;
                                                                    kjFeedBackListAdapater.loadMoreFail();
                                                                    return;
                                                                }
                                                                // addData appends after the existing rows, so
                                                                // mCurrentCounter then counts every row loaded so
                                                                // far for the totalRows check.
                                                                kjFeedBackListAdapater.addData(api_data);
                                                                mCurrentCounter = kjFeedBackListAdapater.getData().size();
                                                                // A successful response clears the loading state; a
                                                                // failed page steps index back and marks the footer
                                                                // as failed, so that page is asked for again.
                                                                kjFeedBackListAdapater.loadMoreComplete();
                                                            }

                                                            @Override
                                                            protected void _onError(String message) {
                                                                // A network or server error is handled like a bad
                                                                // page.
                                                                index--;
                                                                kjFeedBackListAdapater.loadMoreFail();
                                                            }
                                                        });
                                            } else {
                                                // index has reached page_count; false keeps the
                                                // end-of-list view shown rather than hiding it.
                                                kjFeedBackListAdapater.loadMoreEnd(false);
                                            }
                                        }
                                    }
                                }
                            }, recFeedBack);
                        } else if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On error the spinner stops and the message is shown. Any adapter built
                        // by an earlier load stays in place.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        showToast(message);
                    }
                });
    }

    private void initViewParams() {
        // The cast requires the layout's refresh header to be a MaterialHeader; any other header
        // type throws a ClassCastException here.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        // The list stays in place while the header is pulled down, instead of moving with it.
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setHeaderTriggerRate(1.5f);  //触发刷新距离 与 HeaderHeight 的比率1.5表示 1.5*HeaderHeight
        refreshLayout.setEnableNestedScroll(true);  //开启嵌套滚动功能
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        // Tells RecyclerView that content changes don't change its own size, so adapter updates
        // don't force a relayout of the list itself.
        recFeedBack.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recFeedBack.setLayoutManager(layoutManager);
    }

    /**
     * Opens a bottom dialog with an input field and a send button. The send button's background
     * tracks whether there is text, and sending hides the keyboard, submits and closes the dialog.
     */
    private void etComment() {
        NiceDialog.init().setLayoutId(R.layout.feedback_comment_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final EditText editText = holder.getView(R.id.comment_et);
                // Posting defers the keyboard request until the EditText has been laid out in the
                // dialog's window, so the input field can take the focus.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        //自动弹出键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // 显示
                        imm.showSoftInput(editText, 0);
                    }
                });
                final TextView sentBtn = holder.getView(R.id.comment_send);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Uses the trimmed text, so input of only spaces, such as "   ", keeps the
                        // greyed-out background.
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            sentBtn.setBackgroundResource(R.drawable.rect_feed_back_send_ddd);
                        } else {
                            sentBtn.setBackgroundResource(R.drawable.rect_feed_back_send);
                        }
                    }
                });
                sentBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeats the trim check. Whitespace-only input shows a prompt and leaves
                        // the dialog open.
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            showToast("请输入您要反馈的内容");
                        } else {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                            }
                            //发送数据
                            commitData(editText);
                            dialog.dismiss();
                        }
                    }
                });
            }
        }).setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setDimAmount(0f)
                .show(getSupportFragmentManager());
    }

    /**
     * Sends the raw text together with the app name and version and the device's system, system
     * version and model name in one feedback request. On api_code "0" it reloads page 1 and
     * confirms; any other code shows the server's api_message.
     */
    private void commitData(EditText conentEt) {
        String content = conentEt.getText().toString();
        String terminal = PhoneInfoUtils.getAppName(this, "cn.pelvimex.kjyj");
        String terminalVersion = PhoneInfoUtils.getVersionName(this);
        String system = PhoneInfoUtils.getSystem();
        String systemVersion = PhoneInfoUtils.getSystemVersion();
        String phoneName = PhoneInfoUtils.getPhoneName();
        NetUtils<BaseObjectModel> netUtils = new NetUtils<BaseObjectModel>(this, "");
        netUtils.enqueue(NetworkRequest.getInstance().feedback(content, terminal, terminalVersion, system, systemVersion, phoneName), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {//返回成功
                    initData();
                    showToast("您的反馈内容已提交");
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
     * Releases the ImmersionBar set up in initView, after the base class has done its own
     * teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }


}
