/*
 * Second-level project page opened from links on ProjectWithVideoActivity. It loads the "skipUrl"
 * extra and takes its share data from the serialized "projectWithVideoMsg" extra instead of
 * requesting it. Links other than tel: load inside this same web view, while tel: links open the
 * same call dialog as the first screen. The close-all button finishes this screen and, through
 * LActivityManager, the first screen too. Share, title and back-key handling match the first
 * screen.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.ShareDialog;
import cn.pelvimex.kjyj.kjbeans.ProjectWithVideoMsg;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ProjectWithVideoTwoActivity extends BaseActivity {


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
     * Default call number, replaced by the number from each tel: link before the dialog opens.
     */
    private String phone = "4001234567";
    private ImmersionBar mImmersionBar;

    private String title;
    private String content;
    private String picture;
    private String url;
    /**
     * Share payload handed over by the first screen; it is null when that screen's request had not
     * succeeded, and then the four share fields stay null.
     */
    private ProjectWithVideoMsg.ApiDataBean projectWithVideoMsg;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_project_with_video;
    }

    /**
     * Compared with the first screen, this handler also covers exper_close_all.
     */
    @OnClick({R.id.back, R.id.exper_close_all, R.id.share_url_tv, R.id.share_url_img})
    protected void onProjectWithVideoTwoClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exper_close_all:
                // Finishes the first screen if LActivityManager still tracks it and removes it
                // from that manager, then finishes this one, so the user leaves both levels at
                // once. If the first screen is not found, only this screen closes.
                ProjectWithVideoActivity projectWithVideoActivity = LActivityManager.getActivity(ProjectWithVideoActivity.class);
                if (projectWithVideoActivity != null) {
                    projectWithVideoActivity.finish();
                    LActivityManager.removeActivity(projectWithVideoActivity);
                }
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

    @Override
    protected void initView() {
        //设置状态栏底色
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)     //设置状态栏底色
                    .statusBarDarkFont(true)//设置状态栏深色字体
                    .init();
        }
        // Shares the first screen's layout but shows the close-all controls, since this is the
        // second level.
        closeLine.setVisibility(View.VISIBLE);
        experCloseAll.setVisibility(View.VISIBLE);
        //开启js支持
        WebSettings webSettings = webProject.getSettings();
        // Same settings as the first screen, except that network images are not explicitly
        // unblocked.
        webSettings.setJavaScriptEnabled(true);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        // Runs after the settings so they apply before the first loadUrl.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String skipUrl = intent.getStringExtra("skipUrl");

            // The cast expects the bean the first screen put in; a missing extra gives null and
            // skips the copy.
            projectWithVideoMsg = (ProjectWithVideoMsg.ApiDataBean) intent.getSerializableExtra("projectWithVideoMsg");
            if (projectWithVideoMsg != null) {
                title = projectWithVideoMsg.getTitle();
                content = projectWithVideoMsg.getContent();
                picture = projectWithVideoMsg.getPicture();
                url = projectWithVideoMsg.getUrl();
            }
            //加载需要显示的网页
            webProject.loadUrl(skipUrl);
        }

        // The client is set whether or not an intent exists, unlike on the first screen.
        webProject.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String detailUrl) {
                // A URL containing "tel:" loses every "tel:", so "tel:12345" dials "12345" after
                // confirmation, and true stops the web view from navigating to it.
                if (detailUrl.contains("tel:")) {
                    phone = detailUrl.replace("tel:", "");
                    showPhoneDialog(phone);
                    return true;
                }
                // Links that are not tel: are left to the WebView to load.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The local title shadows the share field; it only updates the title bar, with a
                // fixed fallback for untitled pages.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleTv.setText(title);
                } else {
                    titleTv.setText("项目详情");
                }
            }
        });
    }

    /**
     * Builds the share bean from whatever the first screen passed, null parts included.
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

    //  拨打电话
    private void showPhoneDialog(final String phone) {
        // Same confirm dialog as the first screen; call hands the number to
        // UtilsWithPermission.makeCall and then dismisses the dialog.
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_project_with_video)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {      //进行相关View操作的回调
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.phone_show, "确定要拨打" + phone + "吗？");
                        holder.setOnClickListener(R.id.call, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                UtilsWithPermission.makeCall(ProjectWithVideoTwoActivity.this, phone);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first, since links load in place here, and only closes the
        // screen when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webProject.canGoBack()) {
            webProject.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache, including disk files, and destroys the web view.
        if (webProject != null) {
            webProject.clearCache(true);
            webProject.destroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();//必须调用该方法，防止内存泄漏
        }
    }
}
