/*
 * Shows a market screen whose pages are goods categories. On creation it fetches the category
 * list, builds one secondary-menu fragment per category into a pager, binds a scrolling tab strip
 * to that pager, and then jumps to a start page chosen from the launching intent. A button opens
 * or hides a category-chooser fragment placed in an overlay container. The shared istrue flag
 * records which action the next tap performs, and two event-bus subscriptions (chooser closed,
 * category chosen) also hide the chooser and flip that flag. As the collapsing app bar scrolls, a
 * compact title fades in.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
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
import cn.pelvimex.kjyj.beans.ChooseTypeIndex;
import cn.pelvimex.kjyj.beans.GoodsTypeWindowClose;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.BaseFragmentAdapter;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.CustomViewPager;
import cn.pelvimex.kjyj.view.indicat.ScaleTransitionPagerTitleView;

import com.gyf.barlibrary.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.Subscriber;
import rx.Subscription;

/**
 * Screen state is spread over the fields below: the category list and start position come from the
 * network reply and the intent, while istrue and goodsTypeChooseFragment drive the chooser
 * overlay.
 */
public class SecondMarketActivity extends BaseActivity {
    @BindView(R.id.back_iv_22)
    ImageView backIv22;
    @BindView(R.id.profile_head_img)
    CircleImageView profileHeadImg;
    @BindView(R.id.inter_show)
    TextView interShow;
    @BindView(R.id.jiafen_ln)
    LinearLayout jiafenLn;
    @BindView(R.id.ll_content_top)
    LinearLayout llContentTop;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.search_022)
    ImageView search022;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.button_more_columns)
    ImageView buttonMoreColumns;
    @BindView(R.id.ll_more_columns)
    RelativeLayout llMoreColumns;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_ln)
    LinearLayout titleLn;
    @BindView(R.id.select_type_window_container)
    FrameLayout selectTypeWindowContainer;
    /**
     * Set in setParams and used by setTabSelection, so setParams must run before any open or close
     * of the chooser.
     */
    private FragmentManager fragmentManager;
    List<Fragment> mFragments;
    /**
     * Created lazily the first time the chooser opens, then reused by showing and hiding it
     * instead of adding it again.
     */
    GoodsTypeChooseFragment goodsTypeChooseFragment;
    private ImmersionBar mImmersionBar;
    private FragmentTransaction transaction;
    /**
     * Measured once after the first layout pass; before that it stays 0.
     */
    private int mHeight;
    /**
     * True means the next tap on the more-columns area opens the chooser; false means it closes
     * it. Every open, close or category pick flips it.
     */
    private boolean istrue = true;
    /**
     * Starts empty and is replaced by the server list in initData; a chooser opened before the
     * reply arrives is built with this empty list.
     */
    private List<GoodsTpyesBean.ApiDataBean> goodsTpyesList = new ArrayList<>();
    private double integral;
    /**
     * Page to show first: the intent's "pos" extra (default 0), overridden by the index of the
     * category whose id equals posId.
     */
    private int pos;
    private String posId;
    private String secid;
    /**
     * Sticky category-choice subscription, released in onDestroy.
     */
    private Subscription subscribe;
    /**
     * Chooser-closed subscription, released in onDestroy.
     */
    private Subscription subscribe1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_second_market;
    }

    /**
     * Three ids close the screen, three open the goods search screen, and the login id opens the
     * login screen only when no user is logged in.
     */
    @OnClick({R.id.back_rt_1, R.id.back_iv_2, R.id.login,
            R.id.search_01, R.id.search_02, R.id.back_iv_22, R.id.search_022})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rt_1:
                this.finish();
                break;
            case R.id.back_iv_2:
                this.finish();
                break;
            case R.id.back_iv_22:
                this.finish();
                break;
            case R.id.login:
                if (!LoginUtils.isLogined()) {//点击登录
                    // Passes openType 1 as an extra to the login screen.
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.search_01:
                startActivity(SearchGoodsActivity.class);
                break;
            case R.id.search_02:
                startActivity(SearchGoodsActivity.class);
                break;
            case R.id.search_022:
                startActivity(SearchGoodsActivity.class);
                break;
        }
    }


    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        // The status bar is styled only when ImmersionBar returns a helper; otherwise the default
        // bar is left as is.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .flymeOSStatusBarFontColor(R.color.color_black_dep)  //修改flyme OS状态栏字体颜色
                    .init();
        }
        setSupportActionBar(toolbar);
        // A close event from the type window hides it, restores the collapsed icon and flips
        // istrue so the next tap opens the panel again. This subscription is released in onDestroy.
        subscribe1 = RxBusNew.getDefault().toObservable(GoodsTypeWindowClose.class)
                .subscribe(new Subscriber<GoodsTypeWindowClose>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GoodsTypeWindowClose goodsTypeWindowClose) {
                        // Events whose isClose is false are ignored, so istrue changes only when
                        // the chooser is actually hidden.
                        if (goodsTypeWindowClose.isClose()) {
                            buttonMoreColumns.setImageResource(R.mipmap.more_goods_type);
                            // Selection 1 falls to the default branch of setTabSelection, which
                            // only hides the chooser.
                            setTabSelection(1, null);
                            istrue = !istrue;
                        }
                    }
                });

        llMoreColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istrue) {
                    //展开
                    buttonMoreColumns.setImageResource(R.mipmap.more_goods_type_close);
                    // The list is used only if the chooser does not exist yet; an existing chooser
                    // is just shown with the data it was built with.
                    setTabSelection(0, goodsTpyesList);
                } else {
                    //关闭
                    buttonMoreColumns.setImageResource(R.mipmap.more_goods_type);
                    setTabSelection(1, null);
                }
                istrue = !istrue;
            }
        });
        // Runs before initData so fragmentManager is ready before the sticky subscription there
        // can call setTabSelection.
        setParams();

        initData();
    }


    private void setParams() {
        fragmentManager = getSupportFragmentManager();

        // Layout has not happened yet in initView, so getHeight would return 0 here; the listener
        // waits for the first pass.
        llContentTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once keeps the height from being re-read on every later
                // layout; this removal call needs API 16, hence the annotation.
                llContentTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = findViewById(R.id.ll_content_top).getHeight();
            }
        });


        final float toolbarHeight = getResources().getDimension(R.dimen.tool_bar_height);
        final float initHeight = getResources().getDimension(R.dimen.app_bar_height);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (expanded) down to minus the collapsible range, so
                // alpha goes from 0 to 1. For example, with app bar 200 px and toolbar 56 px, the
                // range is 144 px: offset -72 gives 0.5, and offset -144 gives a fully opaque
                // title.
                float v = (-verticalOffset) / (initHeight - toolbarHeight);
                titleLn.setAlpha(v);
            }
        });
    }


    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        if ("refresh_myinfo".equals(messageType)) {
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent, pos stays 0 and both ids stay null, so the first page and first
        // sub-item are used.
        if (intent != null) {
            pos = intent.getIntExtra("pos", 0);
            posId = intent.getStringExtra("posId");
            secid = intent.getStringExtra("secid");
        }
        RetrofitService.getGoodsTypes()
                .subscribe(new RxSubscribe<GoodsTpyesBean>(SecondMarketActivity.this) {
                    @Override
                    protected void _onNext(GoodsTpyesBean goodsTpyesBean) {
                        // Replacing the field here also makes later chooser openings use the
                        // server list.
                        goodsTpyesList = goodsTpyesBean.getApi_data();
                        mFragments = new ArrayList<>();
                        int size = goodsTpyesList.size();
                        for (int i = 0; i < size; i++) {
                            GoodsTpyesBean.ApiDataBean itemType = goodsTpyesList.get(i);
                            // If several categories share posId, the last one wins; if none match,
                            // pos keeps the intent value.
                            if (posId != null && !TextUtils.isEmpty(posId)) {
                                if (posId.equals(itemType.getId())) {
                                    pos = i;
                                }
                            }
                            // Reset for every category, so each fragment starts on its first child
                            // unless secid matches one of that category's children (the last match
                            // wins).
                            int secPosition = 0;
                            List<GoodsTpyesBean.ApiDataBean.ChildrensBean> childrens = itemType.getChildrens();
                            if (childrens != null && childrens.size() > 0) {
                                if (secid != null) {
                                    for (int j = 0; j < childrens.size(); j++) {
                                        if (secid.equals(childrens.get(j).getId())) {
                                            secPosition = j;
                                        }
                                    }
                                }
                            }

                            GoodsTypeSecondaryMenuFragment listFragment = GoodsTypeSecondaryMenuFragment.newInstance(itemType, secPosition);
                            mFragments.add(listFragment);
                        }
                        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, goodsTpyesList);
                        // The adapter and the fragment list follow the same order as
                        // goodsTpyesList, so a category index is also a page index.
                        viewpager.setAdapter(adapter);
                        //初始化magicindecitor
                        initMagicIndicator(goodsTpyesList);

                        // The jump to pos is posted 400 ms after the adapter and tab strip are
                        // set, instead of being made at once.
                        viewpager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewpager.setCurrentItem(pos);
                            }
                        }, 400);


                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

        //选择分类后切换到对应页面
        subscribe = RxBusNew.getDefault().toObservableSticky(ChooseTypeIndex.class)
                .subscribe(new Subscriber<ChooseTypeIndex>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChooseTypeIndex chooseTypeIndex) {
                        int index = chooseTypeIndex.getIndex();
                        // The index is used directly as a pager position, so it must be below the
                        // number of categories.
                        viewpager.setCurrentItem(index);
                        buttonMoreColumns.setImageResource(R.mipmap.more_goods_type);
                        setTabSelection(1, null);
                        istrue = !istrue;
                    }
                });
    }

    /**
     * Builds one text tab per category, with a 4 dp underline as wide as the tab text, and binds
     * the strip to the pager so swipes and tab taps stay in step.
     */
    private void initMagicIndicator(final List<GoodsTpyesBean.ApiDataBean> goodsTpyesList) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return goodsTpyesList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.tab_text_normal_color));
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(14f);
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setText(goodsTpyesList.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that category; the bound indicator then
                        // follows the pager.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(CommonUtils.dpToPx(SecondMarketActivity.this, 4));
                indicator.setColors(getResources().getColor(R.color.color_base_project));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps up to three pages on each side of the current one alive, so nearby category
        // fragments are not rebuilt on every swipe.
        viewpager.setOffscreenPageLimit(3);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    /**
     * Every call first hides the chooser. Only selection 0 then shows it, creating it on the first
     * call, so any other value simply leaves it hidden.
     */
    private void setTabSelection(int selection, List<GoodsTpyesBean.ApiDataBean> goodsTpyesList) {
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (selection) {
            case 0:
                if (goodsTypeChooseFragment == null) {
                    goodsTypeChooseFragment = GoodsTypeChooseFragment.newInstance(goodsTpyesList);
                    transaction.add(R.id.select_type_window_container, goodsTypeChooseFragment);
                } else {
                    transaction.show(goodsTypeChooseFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the change go through even after the activity state was
        // saved; the change may then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }


    //隐藏所有fragment
    private void hideFragments(FragmentTransaction transaction) {
        // The chooser does not exist until the first opening, so there may be nothing to hide.
        if (goodsTypeChooseFragment != null) {
            transaction.hide(goodsTypeChooseFragment);
        }

    }

    /**
     * 获取账户信息
     */
    private void getAccountInfo() {
        // Requests the account. When api_code is "0", it shows the score formatted to two decimals
        // and stores the returned user; any other code shows the server message as a toast, and a
        // failed request does nothing.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    integral = objectModel.getData().score;
                    interShow.setText(DoubleToIntgerUtils.formatDoubleTwo(integral));
                    String s = DoubleToIntgerUtils.formatDoubleTwo(integral);
                    String token = MApplication.getInstance().getToken();
                    User user = objectModel.getData();
                    // The user saved in the application gets the token the application already
                    // holds, replacing whatever token the reply carried.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both bus subscriptions are released here so events arriving after destruction do not
        // reach this activity's views.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if (subscribe1 != null && !subscribe1.isUnsubscribed()) {
            subscribe1.unsubscribe();
        }
    }
}
