/*
 * Shows a project page in a web view and lets the user share it, call a number from it, or follow
 * its links to ProjectWithVideoTwoActivity. initView loads the "projectUrl" extra and, at the same
 * time, asks RetrofitService for share data for the "projectId" extra. The response fills title,
 * content, picture, url and api_data, which share() and the link handler read later. Nothing waits
 * for that response, so a share or link tap made before it arrives, or after a failed or non-"0"
 * reply, uses null values. A contact-insert path asks for WRITE_CONTACTS with request code 1 and
 * finishes in onRequestPermissionsResult.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.ShareDialog;
import cn.pelvimex.kjyj.kjbeans.ProjectWithVideoMsg;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ProjectWithVideoActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_project)
    WebView webProject;
    @BindView(R.id.activity_project_with_video)
    LinearLayout activityProjectWithVideo;
    @BindView(R.id.close_line)
    TextView closeLine;
    @BindView(R.id.exper_close_all)
    ImageView experCloseAll;

    /**
     * Number shown in the call dialog and passed to addContact; it starts at a fixed default and
     * is overwritten by each tel: link the page opens.
     */
    private String phone = "4001234567";
    private ImmersionBar mImmersionBar;

    /**
     * Share fields stay null until a successful share-data response arrives; the local title in
     * onPageFinished shadows this field and never changes it.
     */
    private String title;
    private String content;
    private String picture;
    private String url;
    /**
     * Whole share payload, forwarded as an extra to every link opened in
     * ProjectWithVideoTwoActivity so that screen can share without its own request; it stays null
     * if the response carried no data.
     */
    private ProjectWithVideoMsg.ApiDataBean api_data;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_project_with_video;
    }

    /**
     * Back finishes the screen; both share views do the same thing through share().
     */
    @OnClick({R.id.back, R.id.share_url_tv, R.id.share_url_img})
    protected void onProjectWithVideoClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_url_tv:
                share();
                break;
            case R.id.share_url_img:
                share();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        //设置状态栏底色
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)     //设置状态栏底色
                    .statusBarDarkFont(true)//设置状态栏深色字体
                    .init();
        }
        // This is the first level, so the close-all controls are hidden;
        // ProjectWithVideoTwoActivity uses the same layout and shows them.
        closeLine.setVisibility(View.GONE);
        experCloseAll.setVisibility(View.GONE);
        //开启js支持
        WebSettings webSettings = webProject.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Lets the page load its images over the network.
        webSettings.setBlockNetworkImage(false);
        //支持缩放
        webSettings.setSupportZoom(true);
        //允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Compatibility mode lets an HTTPS page still load some plain HTTP content; the
            // constant comes from android.webkit, and the version check keeps the call off older
            // platforms.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        // All loading and link handling sit inside this check, so without an intent the page stays
        // blank and no WebViewClient is set.
        Intent intent = getIntent();
        if (intent != null) {
            String projectUrl = intent.getStringExtra("projectUrl");
            String projectId = intent.getStringExtra("projectId");

            // Share data is requested before the page loads and arrives asynchronously on its own;
            // the page does not wait for it. A null projectId is passed on as is.
            RetrofitService.getProjectShareMsg(projectId)
                    .subscribe(new RxSubscribe<ProjectWithVideoMsg>(ProjectWithVideoActivity.this) {
                        @Override
                        protected void _onNext(ProjectWithVideoMsg projectWithVideoMsg) {
                            // Only an api_code of "0" counts as success; TextUtils.equals also
                            // returns false for a null code, so any other reply leaves the share
                            // fields as they were.
                            if (TextUtils.equals(projectWithVideoMsg.getApi_code(), "0")) {
                                api_data = projectWithVideoMsg.getApi_data();
                                if (api_data != null) {
                                    title = api_data.getTitle();
                                    content = api_data.getContent();
                                    picture = api_data.getPicture();
                                    url = api_data.getUrl();
                                }
                            }
                        }

                        // Errors are dropped, leaving the share fields null for share() and the
                        // link handler.
                        @Override
                        protected void _onError(String message) {
                        }
                    });

            //加载需要显示的网页
            webProject.loadUrl(projectUrl);
            //设置Web视图
            webProject.setWebViewClient(new WebViewClient() {
                // Returning true means this web view never follows a link itself. A URL containing
                // "tel:" has every "tel:" removed and goes to the call dialog, so "tel:12345"
                // becomes "12345". Any other URL opens in ProjectWithVideoTwoActivity as
                // "skipUrl".
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String detailUrl) {
                    if (detailUrl.contains("tel:")) {
                        phone = detailUrl.replace("tel:", "");
                        showPhoneDialog(phone);
                    } else {
                        // api_data travels as a Serializable extra, which the second screen reads
                        // back with getSerializableExtra; if the share request has not returned
                        // yet, it is null there too.
                        startActivity(new Intent(ProjectWithVideoActivity.this, ProjectWithVideoTwoActivity.class)
                                .putExtra("skipUrl", detailUrl).putExtra("projectWithVideoMsg", api_data));
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Uses the page's own title when it has one, else a fixed fallback; this local
                    // title shadows the share field of the same name.
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        titleTv.setText(title);
                    } else {
                        titleTv.setText("项目详情");
                    }
                }
            });
        }
    }

    //  拨打电话
    private void showPhoneDialog(final String phone) {
        // Builds and shows a centred confirm dialog from noticedialog_project_with_video that
        // names the number. Tapping call hands the number to UtilsWithPermission.makeCall and then
        // dismisses the dialog, while cancel or a tap outside just closes it.
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_project_with_video)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {      //进行相关View操作的回调
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.phone_show, "确定要拨打" + phone + "吗？");
                        holder.setOnClickListener(R.id.call, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilsWithPermission.makeCall(ProjectWithVideoActivity.this, phone);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(254)     //dialog宽度
                .setGravity(Gravity.CENTER)     //dialog居中显示
                .setOutCancel(true)     //点击外部可关闭dialog
                .setAnimStyle(R.style.EnterExitAnimation)    //设置dialog进入、退出的动画
                .show(getSupportFragmentManager());
    }

    /**
     * Builds a fresh share bean from the four share fields on every tap, so it reflects the latest
     * response, and hands it to ShareDialog.
     */
    private void share() {
        CooperationChageLiveShareBean mCooperationChageLiveShareBean = new CooperationChageLiveShareBean();
        mCooperationChageLiveShareBean.setshareTitle(title);
        mCooperationChageLiveShareBean.setShareText(content);
        mCooperationChageLiveShareBean.setSharePic(picture);
        mCooperationChageLiveShareBean.setshareUrl(url);

        if (mCooperationChageLiveShareBean != null) {
            ShareDialog shareDialog = new ShareDialog(this, mCooperationChageLiveShareBean);
            shareDialog.show();
        } else {
            ToastUtils.init(this).show("获取数据失败，请返回重试");
        }
    }


    /**
     * On API 23 and later WRITE_CONTACTS is checked at run time. If it is missing, it is requested
     * with code 1 and the insert continues in onRequestPermissionsResult. If it is granted, or on
     * older versions where install-time grants apply, the insert form opens at once with an empty
     * name and the current phone.
     */
    private void writeContectPersonIntoSystem() {
        if (Build.VERSION.SDK_INT >= 23) {
            //验证是否许可权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS}, 1);
            } else {
                //这里就是权限打开之后自己要操作的逻辑
                addContact(this, "", phone);
            }
        } else {
            //这里就是权限打开之后自己要操作的逻辑
            addContact(this, "", phone);
        }

    }

    /**
     * 申请权限回调
     *
     * @param requestCode  请求码
     * @param permissions  所有的权限集合
     * @param grantResults 授权结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request in writeContectPersonIntoSystem. Only one permission was
        // asked for, so only grantResults[0] is checked, and an empty array, as when the request
        // is interrupted, counts as denied.
        if (requestCode == 1) {
            //如果1个权限的话，那么就是grantResult［0］，2个的话就是grantResults［1］,依次类推
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addContact(this, "", phone);
            } else {
                Toast.makeText(this, "授权被禁止", Toast.LENGTH_SHORT).show();
            }
        }
        // The base class still receives every result, including codes this screen does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 添加通讯录到电话
     *
     * @param context 上下文
     * @param name    通讯录的姓名
     * @param number  通讯录的电话
     */
    public static void addContact(Context context, String name, String number) {
        // Opens the system contact-insert screen with the name and number filled in; the user
        // confirms the save there. The context must be able to start an activity, and the callers
        // here pass this activity.
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_INSERT, uri);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web history; only when none is left does the default
        // handling run and close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webProject.canGoBack()) {
            webProject.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is cleared, including its disk cache because of true, and destroyed so it
        // releases its resources.
        super.onDestroy();
        if (webProject != null) {
            webProject.clearCache(true);
            webProject.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();//必须调用该方法，防止内存泄漏
        }
    }
}
