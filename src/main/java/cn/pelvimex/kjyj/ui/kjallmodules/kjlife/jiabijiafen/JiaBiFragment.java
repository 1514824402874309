/*
 * Shows the account's coin balance and its deal history in a vertical list, both taken from one
 * RetrofitService.getKjJiabiHistory response, with an empty layout shown when there are no deals.
 * A separate account request sets the visibility of the invest button, and that button opens
 * JiaBiInvestListActivity. Pull-to-refresh re-runs both requests. Any RxJiaBiInvestNotif posted on
 * RxBusNew reloads only the history. The bus subscription lives in mInvestSubscription from
 * initView until onDestroyView. Views are injected by JiaBiFragment_ViewBinding, whose unbind sets
 * them back to null.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.kjadapter.KjJiabiDetailAdapter;
import cn.pelvimex.kjyj.kjbeans.JiaBiDetail;
import cn.pelvimex.kjyj.kjbeans.RxJiaBiInvestNotif;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 类说明：加币
 */
public class JiaBiFragment extends BaseFragment {
    @BindView(R.id.jiabi_score)
    TextView jiabiScore;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.hint_text)
    TextView hintText;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.jiabi_history_rec)
    RecyclerView jiabiHistoryRec;
    @BindView(R.id.btn_invest_jiabi)
    TextView btnInvestJiabi;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The refresh layout's header is cast to MaterialHeader in initParms, so the layout must
     * declare that header type or the cast throws ClassCastException.
     */
    private MaterialHeader mMaterialHeader;
    /**
     * Holds the RxBusNew subscription so onDestroyView can release it.
     */
    private Subscription mInvestSubscription;

    private int index = 1;
    private int page_count;
    private int item_size = AutoItemPageSize.pageSize;
    private int mCurrentCounter = 0;

    /**
     * Arguments are set to an empty Bundle, so the fragment reads no parameters.
     */
    public static JiaBiFragment newInstance() {
        JiaBiFragment fragment = new JiaBiFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_jia_bi;
    }

    /**
     * The binding class reaches this through a debouncing click listener, and the only id handled
     * opens the goods list for buying coins.
     */
    @OnClick({R.id.btn_invest_jiabi})
    protected void onJiaBiClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invest_jiabi:
                startActivity(new Intent(getActivity(), JiaBiInvestListActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        // initParms runs first so the header and the list's layout manager are set up before
        // either request answers. The first history load passes true to show a loading dialog.
        initParms();
        getAccountInfo();
        initData(true);
        // A manual refresh repeats both requests without a dialog, and the history callbacks call
        // finishRefresh to stop the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAccountInfo();
                initData(false);
            }
        });
        // Each notification reloads the history silently. Because onError is empty, an error in
        // the stream is swallowed, and under the Rx contract no later events arrive after it.
        mInvestSubscription = RxBusNew.getDefault().toObservable(RxJiaBiInvestNotif.class).subscribe(new Subscriber<RxJiaBiInvestNotif>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RxJiaBiInvestNotif rxJiaBiInvestNotif) {
                initData(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The subscription is cancelled so notifications that arrive after the view is gone no
        // longer start requests. Nulling the field keeps a second destroy from unsubscribing
        // again.
        super.onDestroyView();
        if (mInvestSubscription != null) {
            mInvestSubscription.unsubscribe();
            mInvestSubscription = null;
        }
    }

    private void initParms() {
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(true);//刷新时，不准许操作内容视图
        refreshLayout.setDisableContentWhenLoading(true);//加载时，不准许操作内容视图
        // The header must be pulled 1.5 times its height before a release triggers a refresh.
        refreshLayout.setHeaderTriggerRate(1.5f);//最佳比例
        refreshLayout.setEnableNestedScroll(true);//是否启用嵌套滚动
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jiabiHistoryRec.setLayoutManager(layoutManager);
    }

    //加币投资记录
    private void initData(final boolean showDialog) {
        RetrofitService.getKjJiabiHistory()
                .subscribe(new RxSubscribe<JiaBiDetail>(getActivity()) {
                    @Override
                    protected boolean showDialog() {
                        return showDialog;
                    }

                    @Override
                    protected void _onNext(JiaBiDetail jiaBiDetail) {
                        // refreshLayout is null once the binding has been unbound, so a response
                        // that arrives after the view is destroyed is dropped here.
                        if (refreshLayout == null) {
                            return;
                        }
                        // An api_code of "0" means success, and any other code leads to the
                        // no-records branch.
                        if (TextUtils.equals(jiaBiDetail.getApi_code(), "0")) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            JiaBiDetail.ApiDataBean api_data = jiaBiDetail.getApi_data();
                            final double coinBalance = api_data.getCoinBalance();
                            // The balance is shown through formatDoubleTwo rather than the raw
                            // double.
                            jiabiScore.setText(DoubleToIntgerUtils.formatDoubleTwo(coinBalance));
                            final List<JiaBiDetail.ApiDataBean.DealListBean> dealList = api_data.getDealList();
                            // A non-empty deal list shows the recycler, and an empty list shows
                            // the empty layout instead.
                            if (dealList.size() != 0 && api_data != null) {
                                emptylayout.setVisibility(View.GONE);
                                jiabiHistoryRec.setVisibility(View.VISIBLE);
                                // A new adapter is built for every response, so a refresh replaces
                                // the whole list rather than appending to it. The footer is
                                // inflated against the recycler's parent for layout params but is
                                // not attached there (false); the adapter adds it.
                                KjJiabiDetailAdapter kjJiabiDetailAdapter = new KjJiabiDetailAdapter(R.layout.item_kj_jiabi_detail, dealList);
                                View foot = getActivity().getLayoutInflater().inflate(R.layout.foot_common_bg, (ViewGroup) jiabiHistoryRec.getParent(), false);
                                kjJiabiDetailAdapter.addFooterView(foot);
                                jiabiHistoryRec.setAdapter(kjJiabiDetailAdapter);
                            } else {
                                emptylayout.setVisibility(View.VISIBLE);
                                jiabiHistoryRec.setVisibility(View.GONE);
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            // A non-"0" code shows a fixed no-records message and hides the list.
                            hintText.setText("未查询到您的交易记录");
                            emptylayout.setVisibility(View.VISIBLE);
                            jiabiHistoryRec.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request only stops the spinner, and whatever list or balance
                        // was shown before stays on screen.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                    }
                });
    }


    //查询账户是否开通充值通道
    private void getAccountInfo() {
        // On success the invest button is hidden for either value of rechargeChannel. On a non-"0"
        // code the server's api_message is shown as a toast, and a transport failure is ignored.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(getActivity());
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    User data = objectModel.getData();
                    if (null != data) {
                        boolean rechargeChannel = data.rechargeChannel;
                        if (rechargeChannel) {
                            //开通了充值通道
                            btnInvestJiabi.setVisibility(View.GONE);
                        } else {
                            //未开通充值通道
                            btnInvestJiabi.setVisibility(View.GONE);
                        }
                    }
                } else
                    showToast(objectModel.api_message);
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }
}
