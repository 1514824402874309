/*
 * Shows the signed-in user's name, avatar and card count above a pull-to-refresh list of package
 * cards, and opens a detail screen for a tapped card. initView sets up the refresh header and the
 * list layout, then starts two independent requests. The account request fills the header views,
 * and the card request fills the list or shows the empty state. Pulling to refresh repeats only
 * the card request, so the name, avatar and count stay as first loaded.
 */
package cn.pelvimex.kjyj.ui.rankvip;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.kjadapter.PackageCardListAdapter;
import cn.pelvimex.kjyj.kjbeans.PackageCardListBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PackgaeCardActivity extends BaseActivity {

    @BindView(R.id.profile_head_img)
    CircleImageView profileHeadImg;
    @BindView(R.id.tv_packcard_user_name)
    TextView tvPackcardUserName;
    @BindView(R.id.tv_packcard_num)
    TextView tvPackcardNum;
    @BindView(R.id.rec_packcard)
    RecyclerView recPackcard;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ln_user_base_msg)
    LinearLayout lnUserBaseMsg;

    /**
     * Kept so that onDestroy can release the status bar setup made in initView.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Taken from the layout's refresh header in initParms; the cast there requires that header to
     * be a MaterialHeader, or a ClassCastException is thrown.
     */
    private MaterialHeader mMaterialHeader;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_packgae_card;
    }

    /**
     * Only the back view is wired to this handler, and it closes the screen.
     */
    @OnClick({R.id.back})
    protected void onPackgaeCardClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        //初始化沉浸式状态栏
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)     //状态栏颜色
                    .statusBarDarkFont(true).init();
        }
        // initParms runs before either request starts, so the list already has its layout manager
        // when a response sets an adapter.
        initParms();
        getAccountInfo();
        initData();
        // The pull-to-refresh listener reloads only the card list; getAccountInfo is not called
        // again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    /**
     * Requests the card list without a progress dialog. Each successful load builds a new adapter
     * from that response alone, so a refresh replaces the list and never appends to it.
     */
    private void initData() {
        RetrofitService.packageCardList()
                .subscribe(new RxSubscribe<PackageCardListBean>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(PackageCardListBean packageCardListBean) {
                        String api_code = packageCardListBean.getApi_code();
                        // The refresh indicator is finished on any response.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Any api_code other than "0" leaves every view as it was and shows no
                        // message.
                        if (TextUtils.equals(api_code, "0")) {
                            List<PackageCardListBean.ApiDataBean> api_data = packageCardListBean.getApi_data();
                            // A null or empty list hides both the list and the user header and
                            // shows the empty-card picture with its text in their place.
                            if (api_data == null || api_data.size() == 0) {
                                recPackcard.setVisibility(View.GONE);
                                emptylayout.setVisibility(View.VISIBLE);
                                emptytext.setText("暂无卡券");
                                emptyimt.setBackgroundResource(R.mipmap.icon_empty_card_list);
                                lnUserBaseMsg.setVisibility(View.GONE);
                            } else {
                                lnUserBaseMsg.setVisibility(View.VISIBLE);
                                emptylayout.setVisibility(View.GONE);
                                recPackcard.setVisibility(View.VISIBLE);
                                PackageCardListAdapter packageCardListAdapter=new PackageCardListAdapter(R.layout.item_package_card_layout,api_data);
                                recPackcard.setAdapter(packageCardListAdapter);
                                // The listener indexes into the api_data of the response that
                                // built this adapter. For example, position 2 opens the third card
                                // of that load, passing its id as the "cardId" extra.
                                packageCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        PackageCardListBean.ApiDataBean apiDataBean = api_data.get(position);
                                        startActivity(new Intent(PackgaeCardActivity.this,PackageCardDeatailActivity.class)
                                         .putExtra("cardId",apiDataBean.getCardId()));
                                    }
                                });
                            }

                        }

                    }

                    // Errors stop the refresh indicator and show the message, while the layout
                    // keeps whatever state the last successful load left.
                    @Override
                    protected void _onError(String message) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        showToast(message);
                    }
                });
    }

    /**
     * Configures pull-to-refresh behaviour and a vertical list before any data arrives.
     */
    private void initParms() {
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        // The content stays in place while the header is pulled down, and the list stays touchable
        // during refresh and loading.
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        // A refresh triggers only once the pull reaches 1.5 times the header height.
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        // A fixed size lets the RecyclerView skip re-measuring itself when its adapter contents
        // change.
        recPackcard.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recPackcard.setLayoutManager(layoutManager);

    }

    /**
     * Loads the account once and fills the header views. A failed call does nothing, so those
     * views keep their layout defaults.
     */
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    User data = objectModel.getData();
                    if (data != null) {
                        tvPackcardUserName.setText(data.name);
                        int coinCardNum = data.coinCardNum;
                        // For example, a coinCardNum of 3 shows (您有3张卡片可以使用).
                        tvPackcardNum.setText("(您有"+coinCardNum+"张卡片可以使用)");
                        if (data.picture != null) {
                            // The avatar URL is also saved under "user_avatar_img". A null picture
                            // skips both saving and loading, leaving the layout's own image in
                            // place.
                            SharedPreferencesUtils.setParam(PackgaeCardActivity.this, "user_avatar_img", data.picture);
                            GlideUtils.getInstance().loadCircleImage(PackgaeCardActivity.this, profileHeadImg, data.picture, R.mipmap.empty_head1);
                        }

                    }

                } else {
                    // A non-"0" api_code shows the server's api_message as a toast.
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The status bar state is released after the base class teardown has run.
        if (mImmersionBar != null) {
            //结束界面时，销毁沉浸式状态
            mImmersionBar.destroy();
        }
    }


}
