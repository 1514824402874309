/*
 * Runs the profile settings screen: cache size and clearing, a message-receiving switch, an app
 * update check, the payment settings entry and logout. initView styles the status bar, shows the
 * cache size, reads the stored user to set the switch and logout visibility, asks the server
 * whether the payment entry should appear, and runs a silent update check. Clicks go through
 * onButtonClicked to dialogs and network requests, whose callbacks update the shared isMessage
 * flag, the noticeDialog field and the bound views. Cache clearing runs on a worker thread and
 * reports back through the Handler field, so view changes happen on the main thread. onDestroy
 * releases the status bar instance and closes any open notice dialog.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.UpdateAdapter;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.UpdateMsgBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.VersionBean;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.ConfirmDialog;
import cn.pelvimex.kjyj.dialog.NoticeDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.profile.pay.RevisePayAndEnquireActivity;
import cn.pelvimex.kjyj.utils.BaseFourSkipUtils;
import cn.pelvimex.kjyj.utils.common.CacheDataManager;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.ChatClient;

import java.util.ArrayList;
import java.util.List;

public class ProfileSettingActivity extends BaseActivity {


    /**
     * Views injected by the BindView annotations; their ids come from the layout returned by
     * getLayoutID, and the callbacks below change their icon, text and visibility.
     */
    @BindView(R.id.messageswitch)
    ImageView messageswitch;
    @BindView(R.id.clearsize)
    TextView clearsize;
    @BindView(R.id.hint_red_dot)
    ImageView hintRedDot;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.pay_tv)
    TextView payTv;
    /**
     * Local copy of the user's receive-message setting. initView and refreshLogin load it from the
     * stored user, and messageSwitch flips it only after the server accepts a toggle. It picks the
     * switch icon and the failure toast text.
     */
    private boolean isMessage;

    /**
     * 沉浸式状态栏实例
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_profile_setting;
    }

    /**
     * Only the back view is wired here and it just closes the screen; every other clickable row
     * goes to onButtonClicked.
     */
    @OnClick({R.id.back})
    protected void onProfileSettingClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {

        // White status bar with dark font, so the status icons stay readable on the white
        // background.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true).init(); //状态栏字体是深色，不写默认为亮色
        }

        // Reading the cache size can throw; the exception is printed and the label keeps its
        // layout text.
        try {
            clearsize.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // When logged in, the switch icon follows accountMall.receiveMessage; if accountMall is
        // null, isMessage stays false and the icon stays as laid out. The payment entry is left
        // for getAccountInfo to decide. When logged out, both logout and payment entries are
        // removed from the layout.
        if (LoginUtils.isLogined()) {
            User user_2 = MApplication.getInstance().getUser_2();
            if (user_2.accountMall != null) {
                isMessage = user_2.accountMall.receiveMessage;
                messageswitch.setImageResource(isMessage ? R.mipmap.on : R.mipmap.off);
            }
            logoutTv.setVisibility(View.VISIBLE);
            // Asynchronous; payTv changes only when the response arrives.
            getAccountInfo();
        } else {
            logoutTv.setVisibility(View.GONE);
            payTv.setVisibility(View.GONE);
        }
        // Passing false means a pending update only shows the red dot, with no dialog or toast on
        // screen entry.
        isUpdate(false);


    }

    /**
     * The payment, message switch and logout rows need a login; when there is none they open
     * LoginActivity with openType 1 instead of acting.
     */
    @OnClick({R.id.pay_tv,
            R.id.cache_tv,
            R.id.messageswitch,
            R.id.updeta_tv,
            R.id.about_tv,
            R.id.jiafen_agree_tv,
            R.id.logout_tv})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_tv:
                if (LoginUtils.isLogined()) {
                    startActivity(RevisePayAndEnquireActivity.class);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.cache_tv:
                //清除缓存
                noticeDialog = new NoticeDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a logged-in user, the preference stored under the user's phone
                        // number is overwritten with an empty string before the files are cleared.
                        if (LoginUtils.isLogined()) {
                            String userJson = MApplication.getInstance().getUser_2().phone;
                            SharedPreferencesUtils.setParam(ProfileSettingActivity.this, userJson, "");
                        }

                        // The progress dialog opens before the worker starts. The Handler closes
                        // it on success, and the posted runnable closes it on failure.
                        showAlertDialog("清除缓存中...");
                        // Clearing and re-measuring run off the main thread; the one-second sleep
                        // delays the re-measure and keeps the progress dialog up at least that
                        // long.
                        Thread th = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CacheDataManager.clearAllCache(ProfileSettingActivity.this);
                                    Thread.sleep(1000);
                                    String cachesize = CacheDataManager.getTotalCacheSize(ProfileSettingActivity.this);
                                    // The "0" prefix check is the only success signal; if anything
                                    // remains after clearing, the progress dialog is closed with a
                                    // failure toast and the size label keeps its old value.
                                    if (cachesize.startsWith("0")) {
                                        // Message 0 is handled by the Handler below: success
                                        // toast, new size label, progress dialog closed.
                                        handler.sendEmptyMessage(0);
                                    } else {
                                        // Posting to the handler runs the failure UI on the thread
                                        // the handler was built on, the main thread.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideAlertDialog();
                                                ToastUtils.init(ProfileSettingActivity.this).show("清除失败，请重试");
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    hideAlertDialog();
                                    ToastUtils.init(ProfileSettingActivity.this).show("清除失败，请重试");
                                }
                            }
                        });
                        th.start();
                        // The confirm dialog closes as soon as the worker starts and does not wait
                        // for the result.
                        noticeDialog.dismiss();
                    }
                }).setMessage("缓存大小为" + clearsize.getText().toString().trim() + "，是否清理缓存？")
                        .setDialogTitle("提示");
                noticeDialog.show();


                break;
            case R.id.messageswitch:
                if (LoginUtils.isLogined()) {
                    messageSwitch();       //消息接受开关
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.updeta_tv:
                // Passing true shows the update dialog if there is one, or the server's message as
                // a toast if there is not.
                isUpdate(true);
                break;

            case R.id.about_tv:
                startActivity(AboutActivity.class);
                break;
            case R.id.jiafen_agree_tv:
                startActivity(JiafenPayAgreementActivityActivity.class);
                break;
            case R.id.logout_tv:
                //清除登录信息
                if (LoginUtils.isLogined()) {
                    showLogoutDialog();
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
        }
    }

    /**
     * Sends the installed version name and skips the request when it is null. The loading dialog
     * is turned off and errors are ignored. Only responses with api_code "0" are used: an
     * available upgrade shows the red dot and, when showDiaog is true, the update dialog.
     * Otherwise the dot is made invisible, keeping its space, and the server message is shown as a
     * toast only when showDiaog is true.
     */
    private void isUpdate(final boolean showDiaog) {
        String versionName = CommonUtils.getVersionName(this);
        if (versionName != null) {
            RetrofitService.upDateVersion(versionName)
                    .subscribe(new RxSubscribe<UpdateMsgBean>(ProfileSettingActivity.this, "") {
                        @Override
                        protected boolean showDialog() {
                            return false;
                        }

                        @Override
                        protected void _onNext(UpdateMsgBean updateMsgBean) {
                            if (TextUtils.equals(updateMsgBean.getApi_code(), "0")) {
                                boolean upradeStatus = updateMsgBean.getApi_data().isUpgradeStatus(); //是否有更新
                                final List<String> desc = updateMsgBean.getApi_data().getVersionDesc();//更新内容
                                final String version = updateMsgBean.getApi_data().getVersionName();//版本号
                                String message = updateMsgBean.getApi_message();//提示信息
                                if (upradeStatus) {
                                    hintRedDot.setVisibility(View.VISIBLE);
                                    if (showDiaog) {
                                        // The dialog hides the "hide" view, shows the new version
                                        // name if present, and lists each description line in a
                                        // vertical RecyclerView. "Next time" only closes it;
                                        // "update" starts the download and install through
                                        // UtilsWithPermission and then closes it. Width is 280 and
                                        // touching outside does not cancel it.
                                        NiceDialog.init()
                                                .setLayoutId(R.layout.ad_layout)
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                                                        TextView hide = holder.getConvertView().findViewById(R.id.hide);
                                                        hide.setVisibility(View.GONE);
                                                        TextView tv_num = holder.getConvertView().findViewById(R.id.update_version_num);
                                                        if (version != null) {
                                                            tv_num.setText(version);
                                                        }
                                                        RecyclerView recyclerView = holder.getConvertView().findViewById(R.id.update_rec);
                                                        LinearLayoutManager manager = new LinearLayoutManager(ProfileSettingActivity.this);
                                                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                                                        recyclerView.setLayoutManager(manager);
                                                        UpdateAdapter updateAdapter = new UpdateAdapter(R.layout.item_update, desc);
                                                        recyclerView.setAdapter(updateAdapter);

                                                        holder.setOnClickListener(R.id.next_time, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        //更新
                                                        holder.setOnClickListener(R.id.update_tv, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                UtilsWithPermission.downAndInstallAPk(ProfileSettingActivity.this);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                })
                                                .setWidth(280)
                                                .setOutCancel(false)
                                                .setAnimStyle(R.style.EnterExitAnimation)
                                                .show(getSupportFragmentManager());
                                    }
                                } else {
                                    if (showDiaog) {
                                        showToast(message);
                                    }
                                    hintRedDot.setVisibility(View.INVISIBLE);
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
     * Opens a fixed download web page with ACTION_VIEW, so whichever app handles web links shows
     * it.
     */
    private void downLoadApk() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        Uri content_url = Uri.parse("http://mall-download.example/mall/download/index.html");

        intent.setData(content_url);

        startActivity(intent);
    }

    /**
     * If the named store app is installed, opens this app's detail page there. If not, opens a web
     * page for this package name in a browser.
     */
    private void intit_getClick() {
        if (isAvilible(ProfileSettingActivity.this, "com.tencent.android.qqdownloader")) {
            launchAppDetail(getApplicationContext(), "cn.pelvimex.kjyj", "com.tencent.android.qqdownloader");
        } else {
            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=cn.pelvimex.kjyj");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }

    }

    /**
     * Builds a market details URI for appPkg and returns silently when appPkg is empty. A
     * non-empty marketPkg pins the intent to that store; an empty one lets the system choose.
     * NEW_TASK is needed because ctx may be an application context, as in intit_getClick. Any
     * exception, such as no activity being able to handle the URI, is printed and swallowed.
     */
    public static void launchAppDetail(Context ctx, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 描述：判断是否安装目标应用.
     * @param context
     * @param packageName 包名
     * @return true 安装 false 未安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Copies every installed package name into a list and checks membership; a null package
        // list gives an empty list, so the result is false.
        final PackageManager packageManager = context.getPackageManager();
        //获取手机安装的应用包名
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    private void getNewVersion() {

    }

    /**
     * 获取更新地址
     */
    private void getNewVersionUrl() {
        // Sends the version code. A response whose data carries a non-empty code opens the shared
        // notice dialog; the first listener closes it and the second has an empty body. Otherwise
        // the server's api_message is shown. Request failures are ignored.
        NetUtils netUtils = new NetUtils(ProfileSettingActivity.this, "");
        netUtils.enqueue(NetworkRequest.getInstance().updateVersion(CommonUtils.getVersionCode(this)),
                new ResponseCallBack<BaseObjectModel<VersionBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<VersionBean> versionBeanBaseObjectModel) {
                        if (versionBeanBaseObjectModel.getData() != null && !TextUtils.isEmpty(versionBeanBaseObjectModel.getData().getCode())) {
                            noticeDialog = new NoticeDialog(ProfileSettingActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    noticeDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).setMessage("您有新的版本，是否更新")
                                    .setDialogTitle("提示");
                            noticeDialog.show();
                        } else {
                            showToast(versionBeanBaseObjectModel.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    /**
     * The request carries no target state, so the server toggles the setting. On api_code "0" the
     * flag and icon flip, the new value is saved as a boolean preference, and "refresh_myinfo" is
     * posted on RxBus so subscribers reload user info. On any other code or failure, isMessage and
     * the icon stay unchanged and the toast text is chosen by the current isMessage.
     */
    private void messageSwitch() {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().messageSwitch(),
                new ResponseCallBack<BaseObjectModel>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            isMessage = !isMessage;
                            messageswitch.setImageResource(isMessage ? R.mipmap.on : R.mipmap.off);
                            if (isMessage) {
                                SharePreHelper.getIns().setBooleanData("jpushMessage", true);
                                ToastUtils.init(ProfileSettingActivity.this).show("消息接收已开启");
                            } else {
                                ToastUtils.init(ProfileSettingActivity.this).show("消息接收已关闭");
                                SharePreHelper.getIns().setBooleanData("jpushMessage", false);
                            }
                            RxBus.getInstance().post("refresh_myinfo");
                        } else {
                            showToast(objectModel.api_message);
                            if (!isMessage) {
                                ToastUtils.init(ProfileSettingActivity.this).show("消息接收关闭失败，请重试");
                            } else {
                                ToastUtils.init(ProfileSettingActivity.this).show("消息接收开启失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onFailureCallback() {
                        if (!isMessage) {
                            ToastUtils.init(ProfileSettingActivity.this).show("消息接收关闭失败，请重试");
                        } else {
                            ToastUtils.init(ProfileSettingActivity.this).show("消息接收开启失败，请重试");
                        }
                    }
                });
    }

    /**
     * Shared by the cache-clear and update-address dialogs. Their listeners read this field when
     * clicked, so it must hold the dialog they belong to; onDestroy closes it if it is still
     * showing.
     */
    private NoticeDialog noticeDialog;

    /**
     * The confirm listener calls logout; nothing happens on the server until the user confirms.
     */
    private void showLogoutDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show("提示", "是否确认退出登录？");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }

    /**
     * Only on api_code "0": posts "TS0001" on RxBus, clears the application's user info and the
     * values BaseFourSkipUtils keeps, logs out of the chat client, then closes the screen. Any
     * other code shows the server message and keeps the user logged in; request failures are
     * ignored.
     */
    private void logout() {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().logout(),
                new ResponseCallBack<BaseObjectModel>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            RxBus.getInstance().post("TS0001");
                            MApplication.getInstance().clearUserInfo();
                            BaseFourSkipUtils baseFourSkipUtils = new BaseFourSkipUtils();
                            baseFourSkipUtils.clearBaseFourSPvalue(ProfileSettingActivity.this);
                            ChatClient.getInstance().logout(false, null);

                            finish();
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
     * 获取用户信息的网络请求，目前只需要获「是否实名认证」信息
     */
    private void getAccountInfo() {
        // The payment entry becomes visible only when the account reports approveStatus true. On a
        // non-zero code or a failed request it keeps its current visibility.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(),
                new ResponseCallBack<BaseObjectModel<User>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<User> objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            boolean approveStatus = objectModel.getData().approveStatus;
                            if (approveStatus) {
                                payTv.setVisibility(View.VISIBLE);
                            } else {
                                payTv.setVisibility(View.GONE);
                            }
                        }
                    }


                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    /**
     * Dismissing is wrapped in try because closing a dialog while the activity is being destroyed
     * can throw; the error is only printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        try {
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the login branch of initView for the switch and logout row, but leaves payTv alone
     * and does not request account info again.
     */
    @Override
    protected void refreshLogin() {
        if (LoginUtils.isLogined()) {
            User user_2 = MApplication.getInstance().getUser_2();
            if (user_2.accountMall != null) {
                isMessage = user_2.accountMall.receiveMessage;
                messageswitch.setImageResource(isMessage ? R.mipmap.on : R.mipmap.off);
            }
            logoutTv.setVisibility(View.VISIBLE);
        } else {
            logoutTv.setVisibility(View.GONE);
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there. Only
     * message 0 is handled; if the size cannot be read after a clear, the label falls back to
     * "0M".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.init(ProfileSettingActivity.this).show("清除缓存成功");
                    try {
                        clearsize.setText(CacheDataManager.getTotalCacheSize(ProfileSettingActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        clearsize.setText("0M");
                    }
                    hideAlertDialog();
                    break;
            }
        }
    };

}
