/*
 * Hosts the main screen, where a bottom radio group switches among four tab fragments that share
 * one container, and runs one-time startup work from initView. initView sets up the status bar and
 * a RefreshTab subscription that shows or hides the update strip. It then wires the tab listeners,
 * starts location, starts the push listener, checks the app version and registers a client id.
 * setTabSelection hides every created fragment and then adds or shows the chosen one in one
 * transaction; the tags tab0 to tab3 let initView find restored fragments again. onDestroy
 * releases both subscriptions and the immersion bar, and clears all sticky events on RxBusNew.
 */
package cn.pelvimex.kjyj.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.UpdateAdapter;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.AutoRefresh;
import cn.pelvimex.kjyj.beans.BaseBean;
import cn.pelvimex.kjyj.beans.JPushMessageBean;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.RefreshTab;
import cn.pelvimex.kjyj.beans.UpdateMsgBean;
import cn.pelvimex.kjyj.dialog.NoticeDialog;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.ActFagment;
import cn.pelvimex.kjyj.ui.activity.TravleFragment;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelFragment;
import cn.pelvimex.kjyj.ui.cooperation.CooperationFragment;
import cn.pelvimex.kjyj.ui.explore.ExploreFragment;
import cn.pelvimex.kjyj.ui.profile.ProfileFragment;
import cn.pelvimex.kjyj.ui.search.SearchFragment;
import cn.pelvimex.kjyj.ui.search.SearchWithCardFragment;
import cn.pelvimex.kjyj.ui.search.SojournExpatriateFragment;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.MD5Util;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Listens for both checked changes and plain clicks: reselecting an already checked radio button
 * fires no checked change, so only the click listener can react to a tap on the travel tab that is
 * already selected.
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private SojournExpatriateFragment sojournExpatriateFragment;
    private TopicTravelFragment topicTravelFragment;
    private CooperationFragment cooperationFragment;
    private ProfileFragment profileFragment;
    /**
     * Set in initView before the first setTabSelection call, which uses it for every transaction.
     */
    private FragmentManager fragmentManager;
    private SearchFragment searchFragment;
    private ImmersionBar immersionBar;
    @BindView(R.id.search_rb)
    RadioButton searchRb;
    @BindView(R.id.travle_rb)
    RadioButton travleRb;
    @BindView(R.id.cooperation_rb)
    RadioButton cooperationRb;
    @BindView(R.id.profile_rb)
    RadioButton profileRb;
    @BindView(R.id.toolbar_rg)
    RadioGroup toolBar;
    @BindView(R.id.show_update_ln)
    LinearLayout showUpdateLn;
    /**
     * subscription holds the push listener and subscription1 the RefreshTab listener; onDestroy
     * unsubscribes each one that is still active.
     */
    private Subscription subscription, subscription1;
    private TravleFragment travleFragment;
    private ActFagment actFagment;
    private SearchWithCardFragment searchWithCardFragment;
    private ExploreFragment exploreFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        //初始化状态栏
        immersionBar = ImmersionBar.with(this);
        // The bar is only initialised if one was returned, and onDestroy checks for null the same
        // way before destroying it.
        if (immersionBar != null)
            immersionBar.init();
        //根据RefreshTab事件显示或隐藏showUpdateLn
        subscription1 = RxBusNew.getDefault().toObservableSticky(RefreshTab.class)
                .subscribe(new Subscriber<RefreshTab>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RefreshTab msg) {
                        if (msg.isShwoTab()) {
                            showUpdateLn.setVisibility(View.VISIBLE);
                        } else {
                            showUpdateLn.setVisibility(View.GONE);
                        }

                    }
                });
        fragmentManager = getSupportFragmentManager();
        // Fragments restored by the manager after recreation are reused instead of added again.
        sojournExpatriateFragment = (SojournExpatriateFragment) fragmentManager.findFragmentByTag("tab0");
        topicTravelFragment = (TopicTravelFragment) fragmentManager.findFragmentByTag("tab1");
        cooperationFragment = (CooperationFragment) fragmentManager.findFragmentByTag("tab2");
        profileFragment = (ProfileFragment) fragmentManager.findFragmentByTag("tab3");
        // The listener is set before check(search_rb), so that call goes through onCheckedChanged:
        // it shows tab 0 and posts RefreshTab(false) on the first layout.
        toolBar.setOnCheckedChangeListener(this);
        // Catches every tap on the travel button, including a tap while that tab is already
        // checked.
        travleRb.setOnClickListener(this);
        toolBar.check(R.id.search_rb);
        initLocaiton();
        //推送登录
        subscription = listenPush(this);


        //版本升级
        versionUpdate();
//获取注册码
        giveRoot();
    }

    /**
     * 推送登录: listens for push messages on RxBus for the given screen until the returned
     * subscription is released.
     */
    public static Subscription listenPush(final Activity activity) {
        // Messages are handled on the main thread because onNext builds a dialog or starts an
        // activity. Code TS0006 shows a notice dialog over the given activity with the message's
        // title and text. Any other code opens LoginDialogActivity and passes the whole bean as
        // the JPushMessageBean extra.
        return RxBus.getInstance().toObservable(JPushMessageBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JPushMessageBean>() {
            // Held by the observer so that the dismiss listener created inside onNext can reach
            // the dialog; each later TS0006 message replaces the reference.
            private NoticeDialog noticeDialog;

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JPushMessageBean jPushMessageBean) {
                if (TextUtils.equals(jPushMessageBean.getCode(), "TS0006")) {
                    noticeDialog = new NoticeDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            noticeDialog.dismiss();
                        }
                    }).setMessage(jPushMessageBean.getMsg()).setDialogTitle(jPushMessageBean.getTitle());
                    noticeDialog.show();

                } else {
                    // The intent is built with the application context but started from the given
                    // activity.
                    activity.startActivity(new Intent(MApplication.getInstance().getApplicationContext(), LoginDialogActivity.class).putExtra("JPushMessageBean", jPushMessageBean));
                }
            }
        });
    }

    /**
     * 版本升级
     */
    private void versionUpdate() {
        String versionName = CommonUtils.getVersionName(this);
        // If no version name is available, no request is sent.
        if (versionName != null) {
            RetrofitService.upDateVersion(versionName).subscribe(new RxSubscribe<cn.pelvimex.kjyj.beans.UpdateMsgBean>(this, "") {
                @Override
                protected boolean showDialog() {
                    return false;
                }

                @Override
                protected void _onNext(UpdateMsgBean t) {
                    // Only a response whose api_code is "0" is acted on; any other code, and any
                    // request error, leaves the screen unchanged.
                    if (TextUtils.equals(t.getApi_code(), "0")) {
                        int upgradeType = t.getApi_data().getUpgradeType();
                        // Type 0 shows the update dialog on every check. Type 1 shows a
                        // dismissable hint at most three times. Any other type shows nothing.
                        switch (upgradeType) {
                            case 0:
                                List<String> description = t.getApi_data().getVersionDesc();
                                // This dialog hides its later button and does not cancel on an
                                // outside tap, so its only wired action is the update button.
                                NiceDialog.init().setLayoutId(R.layout.ad_layout).setConvertListener(new ViewConvertListener() {

                                    @Override
                                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                        RecyclerView rycy = holder.getConvertView().findViewById(R.id.update_rec);
                                        LinearLayoutManager linea = new LinearLayoutManager(HomeActivity.this);
                                        linea.setOrientation(LinearLayoutManager.VERTICAL);
                                        rycy.setLayoutManager(linea);
                                        UpdateAdapter adapter = new UpdateAdapter(R.layout.item_update, description);
                                        rycy.setAdapter(adapter);
                                        holder.getConvertView().findViewById(R.id.next_time).setVisibility(View.GONE);
                                        holder.setOnClickListener(R.id.update_tv,new View.OnClickListener(){
                                            @Override
                                            public void onClick(View v) {
                                                intit_getClick();
                                            }
                                        });

                                    }
                                }).setWidth(280)
                                        .setOutCancel(false)
                                        .setAnimStyle(R.style.EnterExitAnimation)
                                        .show(getSupportFragmentManager());
                                break;
                            case 1:
                                List<String> versionDesc = t.getApi_data().getVersionDesc();
                                // Counts how often the type-1 hint has been shown. A stored 0
                                // shows it and stores 1, then 1 becomes 2 and 2 becomes 3. From 3
                                // on nothing is shown, so a user sees the hint on the first three
                                // checks that return type 1.
                                Integer updateTimes = (Integer) SharedPreferencesUtils.getParam(HomeActivity.this, "updateTimes", 0);
                                if (updateTimes == null || updateTimes == 0) {
                                    showHint(versionDesc);
                                    SharedPreferencesUtils.setParam(HomeActivity.this, "updateTimes", 1);
                                } else if (updateTimes == 1) {
                                    showHint(versionDesc);
                                    SharedPreferencesUtils.setParam(HomeActivity.this, "updateTimes", 2);
                                } else if (updateTimes == 2) {
                                    showHint(versionDesc);
                                    SharedPreferencesUtils.setParam(HomeActivity.this, "updateTimes", 3);
                                }
                                break;
                        }
                    }
                }

                @Override
                protected void _onError(String message) {

                }
            });
        }
    }

    /**
     * 设备校验，获取并保存clientId
     */
    private void giveRoot() {
        // A stored id that is empty or the literal text "null" counts as missing, and only then is
        // the device registered.
        String data = SharePreHelper.getIns().getTextData("clientId", "");
        if (TextUtils.isEmpty(data) || "null".equals(data)) {
            // The push registration id is the device code. The client key is a fixed prefix plus
            // that code, and its MD5 hash is sent together with the raw code and the constant
            // "02".
            String deviceCode = JPushInterface.getRegistrationID(this);
            String clientKey="pelvimex-Android-"+deviceCode;
            String md5String = MD5Util.getMD5String(clientKey);
            RetrofitService.EquipmentValidation(md5String,deviceCode,"02").subscribe(new Subscriber<BaseBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseBean baseBean) {
                    // The returned api_data is saved as clientId, so later launches skip the
                    // request once it is non-empty; a failed request leaves nothing stored and the
                    // next launch tries again.
                    String clientId=baseBean.getApi_data();
                    SharePreHelper.getIns().setTextData("clientId", clientId);
                }
            });
        }
    }

    /**
     * Shows the same layout as the type-0 dialog, but here the later button stays visible and
     * closes the dialog, while the update button opens the store page.
     */
    private void showHint(List<String> versionDesc) {

        NiceDialog.init().setLayoutId(R.layout.ad_layout).setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                RecyclerView rycy = holder.getConvertView().findViewById(R.id.update_rec);
                LinearLayoutManager linea = new LinearLayoutManager(HomeActivity.this);
                linea.setOrientation(LinearLayoutManager.VERTICAL);
                rycy.setLayoutManager(linea);
                UpdateAdapter adapter = new UpdateAdapter(R.layout.item_update, versionDesc);
                rycy.setAdapter(adapter);

                holder.setOnClickListener(R.id.next_time, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.update_tv,new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        intit_getClick();
                    }
                });
            }
        }).setWidth(280)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }
    /**
     * Opens the store page for a fixed package name. If the store app named by its package is
     * installed, launchAppDetail targets that app directly. Otherwise an ACTION_VIEW intent opens
     * a web page for the same package in whatever app handles it.
     */
    private void  intit_getClick(){
        if(isAvilible(this, "com.tencent.android.qqdownloader")){
            launchAppDetail(getApplicationContext(), "cn.pelvimex.eshop","com.tencent.android.qqdownloader");
        }else{
            //打开应用商店网页
            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=cn.pelvimex.eshop");
            Intent it = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(it);
        }
    }

    /**
     * 打开应用商店详情页
     *
     * @param appPkg    应用的包名
     * @param marketPkg 应用商店的包名
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // NEW_TASK is required because callers may pass a non-activity context, such as the
            // application context used by intit_getClick.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no app handling the intent are printed and swallowed, so the caller
            // gets no result either way.
            e.printStackTrace();
        }
    }

    /**
     * 判断指定包名的应用是否已安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 定位
     */
    private void initLocaiton() {
        // A successful fix is stored on the application singleton for other screens to read; a
        // failure is ignored and leaves the previous value.
        LocationUtils locationUtils = new LocationUtils(this);
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress result) {
                MApplication.getInstance().setLocationAddress(result);
            }

            @Override
            public void onLocationFailure() {

            }
        });
        // The client is initialised before location starts.
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

    /**
     * Starts at 0, so the first back press always shows the exit hint.
     */
    long exitTime;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms finishes the activity. Example: a press at 10000 ms shows
        // the toast and stores 10000; a press at 11500 gives a gap of 1500 and finishes, while a
        // press at 12500 gives 2500, shows the toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(getString(R.string.tips_exit_str));
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travle_rb:
                // Posted on each tap of the travel button, including repeated taps on the selected
                // tab, so the travel content can refresh itself.
                RxBusNew.getDefault().postSticky(new AutoRefresh(true));
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.search_rb://寄居外派
                setTabSelection(0);
                RxBusNew.getDefault().postSticky(new RefreshTab(false));
                break;
            // No RefreshTab is posted for this tab, so the update strip keeps whatever state it
            // had last.
            case R.id.travle_rb://专题游
                setTabSelection(1);
                break;
            case R.id.cooperation_rb://协作
                setTabSelection(2);
                RxBusNew.getDefault().postSticky(new RefreshTab(false));
                break;
            case R.id.profile_rb://个人中心
                setTabSelection(3);
                RxBusNew.getDefault().postSticky(new RefreshTab(false));
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleMessage(String message) {
        //profile 不为空时才执行，否则空指针
        if (profileFragment != null) {
            profileFragment.handleRxMsg(message);
        }
    }


    /**
     * Index 0 to 3 selects search, topic travel, cooperation and profile. Any other index hides
     * all fragments and shows none.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (sojournExpatriateFragment == null) {
                    sojournExpatriateFragment = SojournExpatriateFragment.newInstance();
                    // The tag matches the lookup in initView, so after a recreation the restored
                    // fragment is reused rather than added a second time.
                    transaction.add(R.id.container_fragment, sojournExpatriateFragment, "tab0");
                } else {
                    transaction.show(sojournExpatriateFragment);
                }
                break;
            case 1:
                if (topicTravelFragment == null) {
                    topicTravelFragment = topicTravelFragment.newInstance();
                    transaction.add(R.id.container_fragment, topicTravelFragment, "tab1");
                } else {
                    transaction.show(topicTravelFragment);
                }
                break;
            case 2:
                if (cooperationFragment == null) {
                    // 如果不存在就创建一个并添加到Activity
                    cooperationFragment = CooperationFragment.newInstance();
                    transaction.add(R.id.container_fragment, cooperationFragment, "tab2");
                } else {
                    // 如果存在就直接显示
                    transaction.show(cooperationFragment);
                }
                break;
            case 3:
                if (profileFragment == null) {
                    // 如果不存在就创建一个并添加到Activity
                    profileFragment = profileFragment.newInstance();
                    transaction.add(R.id.container_fragment, profileFragment, "tab3");
                } else {
                    // 如果存在就直接显示
                    RxBus.getInstance().post("refresh_profile");
                    transaction.show(profileFragment);

                }
                break;
        }
        // Commits even if the activity state has already been saved; in that case this tab change
        // may be lost on restore instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments that have been created are hidden; those never selected are still null
        // and are skipped.
        if (sojournExpatriateFragment != null) {
            transaction.hide(sojournExpatriateFragment);
        }
        if (topicTravelFragment != null) {
            transaction.hide(topicTravelFragment);
        }
        if (cooperationFragment != null) {
            transaction.hide(cooperationFragment);
        }
        if (profileFragment != null) {
            transaction.hide(profileFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Clears every sticky event, including RefreshTab and AutoRefresh, so a later HomeActivity
        // does not receive them on subscribing.
        RxBusNew.getDefault().removeAllStickyEvents();
        if (subscription1 != null && !subscription1.isUnsubscribed()) {
            subscription1.unsubscribe();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
