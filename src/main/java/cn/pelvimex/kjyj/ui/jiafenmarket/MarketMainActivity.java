/*
 * Lists redeemable goods in a two-column grid under a collapsing header that shows either the
 * user's points or an avatar and login prompt. initView styles the status bar, then setParams sets
 * up the grid and an app-bar offset listener, then initData picks the header state from the login
 * status and requests the goods list. The offset listener cross-fades the expanded header views
 * against the collapsed ones and slides the ll bar upward as the bar collapses. handleMessage
 * rechecks the header when refresh messages arrive, and getAccountInfo fetches the account, shows
 * its score and stores the user in the application. Tapping a goods item opens its web detail
 * page.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.InterFirstPage;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.FirstFragment;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MarketMainActivity extends BaseActivity {

    @BindView(R.id.back_rt_1)
    RelativeLayout backRt1;
    @BindView(R.id.back_iv_11)
    ImageView backIv11;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.rt_back_rule)
    RelativeLayout rtBackRule;
    @BindView(R.id.init_rt)
    RelativeLayout initRt;
    @BindView(R.id.space_text)
    TextView spaceText;
    @BindView(R.id.inter_show)
    TextView interShow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.back_iv_2)
    ImageView backIv2;
    @BindView(R.id.profile_head_img)
    CircleImageView profileHeadImg;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.change_goods_rec)
    RecyclerView changeGoodsRec;
    @BindView(R.id.jiafen_ln)
    LinearLayout jiafenLn;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.select_type_window)
    FrameLayout selectTypeWindow;
    private ImmersionBar mImmersionBar;
    private FragmentTransaction transaction;
    /**
     * Header geometry in pixels, read from dimension resources in setParams; offSetHeight is how
     * far the app bar can scroll before only the toolbar remains.
     */
    private float toolBarHeight;
    private float offSetHeight;
    private float totalHeight;
    /**
     * Values for the ll bar, captured lazily on the first offset callback because the measured
     * height and top margin are only known after layout.
     */
    private float llHeight;
    private float llHeightOffScale;
    private float llOffDistance;
    private float llOffDistanceScale;
    private FrameLayout.LayoutParams params;
    private FragmentManager fragmentManager;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_market_main;
    }

    /**
     * The login view reacts only while the header is nearly expanded: its alpha is 1 - scale, so
     * alpha > 0.9 means less than a tenth of the collapse range has been scrolled, and a faded-out
     * prompt cannot be tapped by mistake.
     */
    @OnClick({R.id.back_rt_1, R.id.back_iv_2,R.id.login})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rt_1:
                finish();
                break;
            case R.id.back_iv_2:
                startActivity(SecondMarketActivity.class);
                break;
            case R.id.login:
                float alpha = login.getAlpha();
                if(alpha>0.9){
                    if(!LoginUtils.isLogined()){
                        startActivity(new Intent(this, LoginActivity.class).putExtra("openType",1));
                    }
                }
                break;
        }
    }

    /**
     * Created on the first call to setTabSelection(0), then reused by hiding and showing it.
     */
    FirstFragment firstFragment;


    /**
     * Builds one transaction that hides any existing fragment and then adds or shows the one for
     * the index; only index 0 is handled, so any other index just hides firstFragment.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private void setTabSelection(int index) {
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.share_dialog_enter, R.anim.share_dialog_exit, R.anim.share_dialog_enter, R.anim.share_dialog_exit);
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (firstFragment == null) {
                    firstFragment = FirstFragment.newInstance();
                    transaction.add(R.id.select_type_window, firstFragment);
                } else {
                    transaction.show(firstFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }


    private void hideFragments(FragmentTransaction transaction) {
        if (firstFragment != null) {
            transaction.hide(firstFragment);
        }
    }

    /**
     * "refresh_myinfo" re-applies the same header switch as initData, reloading the points when
     * logged in; "TS0001" always forces the logged-out header without checking LoginUtils.
     */
    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        if ("refresh_myinfo".equals(message)) {
            if (LoginUtils.isLogined()) {
                getAccountInfo();
                profileHeadImg.setVisibility(View.GONE);
                login.setVisibility(View.GONE);
                jiafenLn.setVisibility(View.VISIBLE);
                interShow.setVisibility(View.VISIBLE);
            } else {
                profileHeadImg.setVisibility(View.VISIBLE);
                login.setVisibility(View.VISIBLE);
                jiafenLn.setVisibility(View.GONE);
                interShow.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(message, "TS0001")) {
            profileHeadImg.setVisibility(View.VISIBLE);
            login.setVisibility(View.VISIBLE);
            jiafenLn.setVisibility(View.GONE);
            interShow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshLogin() {
    }

    /**
     * setParams must run before initData, because initData's response handler sets an adapter on
     * the RecyclerView that setParams configures.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.color_black_dep).init();
        }

        setParams();
        initData();


    }

    /**
     * Also stores the FragmentManager that setTabSelection relies on.
     */
    private void setParams() {
        fragmentManager = getSupportFragmentManager();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        changeGoodsRec.setLayoutManager(gridLayoutManager);
        changeGoodsRec.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle), true));
        changeGoodsRec.setHasFixedSize(true);

        // Example: with an app bar of 200px and a toolbar of 50px, offSetHeight is 150px of scroll
        // range.
        totalHeight = getResources().getDimension(R.dimen.app_bar_height);
        toolBarHeight = getResources().getDimension(R.dimen.tool_bar_height);
        offSetHeight = totalHeight - toolBarHeight;

        // verticalOffset runs from 0 when fully expanded down to -offSetHeight when fully
        // collapsed, so -verticalOffset is the distance already scrolled.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // llHeight of 0 serves as the "not yet measured" marker, so the capture runs on
                // every callback until ll reports a non-zero height.
                if (llHeight == 0) {
                    llHeight = ll.getMeasuredHeight();
                    params = (FrameLayout.LayoutParams) ll.getLayoutParams();
                    llHeightOffScale = (1 - (toolBarHeight / llHeight));
                    llOffDistance = params.topMargin;
                    llOffDistanceScale = llOffDistance / offSetHeight;
                }
                // scale runs from 0 (expanded) to 1 (collapsed). distance moves the ll top margin
                // linearly from its laid-out value to 0: with a 90px margin and 150px range,
                // llOffDistanceScale is 0.6, so at offset -75 scale is 0.5 and distance is 90 -
                // 0.6*75 = 45px.
                float scale = -verticalOffset / offSetHeight;
                float distance = llOffDistance - llOffDistanceScale * (-verticalOffset);

                // Expanded-state views fade out with 1 - scale while the collapsed-state title, ll
                // bar and back icon fade in with scale, so at any offset the two sets' alphas sum
                // to 1.
                initRt.setAlpha(1 - scale);
                interShow.setAlpha(1 - scale);
                login.setAlpha(1 - scale);
                spaceText.setAlpha(scale);
                ll.setAlpha(scale);
                backIv2.setAlpha(scale);

                float heightScale = (1 - llHeightOffScale * (-verticalOffset / offSetHeight));

                params.height = (int) (llHeight);
                // The new margin takes effect only after a layout pass, which requestLayout on the
                // parent FrameLayout schedules.
                params.setMargins(0, (int) distance, 0, 0);
                fl.requestLayout();
            }

        });
    }

    /**
     * Last points balance loaded by getAccountInfo.
     */
    private double integral = 0;

    /**
     * The header views are switched right away; the goods request runs asynchronously and fills
     * the grid only when the response's api_code is "0", while errors leave the grid empty.
     */
    private void initData() {
        if (LoginUtils.isLogined()) {
            getAccountInfo();
            profileHeadImg.setVisibility(View.GONE);
            login.setVisibility(View.GONE);
            jiafenLn.setVisibility(View.VISIBLE);
            interShow.setVisibility(View.VISIBLE);
        } else {
            profileHeadImg.setVisibility(View.VISIBLE);
            login.setVisibility(View.VISIBLE);
            jiafenLn.setVisibility(View.GONE);
            interShow.setVisibility(View.GONE);
        }
        RetrofitService.InterFirstPage().subscribe(new RxSubscribe<InterFirstPage>() {
            @Override
            protected void _onNext(final InterFirstPage interFirstPageBean) {
                if (TextUtils.equals(interFirstPageBean.getApi_code(), "0")) {
                    final List<InterFirstPage.ApiDataBean> api_data = interFirstPageBean.getApi_data();
                    MarketAdapter marketAdapter = new MarketAdapter(R.layout.item_market_goods, api_data);
                    changeGoodsRec.setAdapter(marketAdapter);
                    marketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position indexes the same api_data list the adapter was built
                            // from. The product id, the whole bean and its detail URL all go to
                            // the detail screen as extras.
                            InterFirstPage.ApiDataBean productVosBean = api_data.get(position);
                            String productId = productVosBean.getId();
                            Intent intent = new Intent(MarketMainActivity.this, GoodsWebDetailActivity.class);
                            intent.putExtra("productId", productId);
                            intent.putExtra("goodsItemBean", productVosBean);
                            intent.putExtra("detailUrl", productVosBean.getDetailUrl());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected boolean showDialog() {
                return false;
            }
        });
    }

    /**
     * Runs only when logged in, from initData or handleMessage, and updates the points text from
     * the response.
     */
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                // A non-"0" api_code shows the server's message as a toast; a network failure is
                // ignored and leaves the previous points text.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    integral = objectModel.getData().score;
                    interShow.setText(DoubleToIntgerUtils.formatDoubleTwo(integral));
                    DoubleToIntgerUtils.formatDoubleTwo(integral);
                    // The fetched user is given the application's current token before being
                    // stored, so the saved user keeps the session token.
                    String token = MApplication.getInstance().getToken();
                    User user = objectModel.getData();
                    user.token = token;
                    MApplication.getInstance().setUser(user);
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
     * Binds each goods item to a grid cell: name, first picture, price, sales count and a hot
     * marker.
     */
    private class MarketAdapter extends BaseQuickAdapter<InterFirstPage.ApiDataBean, BaseViewHolder> {

        public MarketAdapter(@LayoutRes int layoutResId, @Nullable List<InterFirstPage.ApiDataBean> data) {
            super(layoutResId, data);
        }

        /**
         * The fallback image is also the Glide placeholder, so a cell shows the same image while
         * loading as when it has no picture.
         */
        @Override
        protected void convert(BaseViewHolder helper, InterFirstPage.ApiDataBean item) {
            helper.setText(R.id.goods_name, item.getName());
            ImageView goodsImg = helper.getView(R.id.goods_img);
            List<String> picture = item.getPicture();
            // Only the first picture is shown, and only when at least one exists; otherwise the
            // default goods image is shown.
            if (picture != null && picture.size() > 0) {
                String picUrl = item.getPicture().get(0);
                GlideUtils.getInstance().loadImage(mContext, picUrl, goodsImg, R.mipmap.three_four);
            } else {
                goodsImg.setImageResource(R.mipmap.three_four);
            }
            helper.setText(R.id.goods_jiafen, DoubleToIntgerUtils.formatDoubleTwo(item.getPrice()));
            // Sales is appended to an empty string so setText receives a String value.
            helper.setText(R.id.had_sale_num, item.getSales() + "");
            boolean topStatus = item.isTopStatus();
            // The hot marker follows topStatus on every bind, so both branches are needed to reset
            // recycled cells.
            if (topStatus) {
                helper.setVisible(R.id.goods_hot_img, true);
            } else {
                helper.setVisible(R.id.goods_hot_img, false);
            }
        }
    }

}
