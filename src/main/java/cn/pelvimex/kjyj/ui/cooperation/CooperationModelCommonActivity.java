/*
 * Shows a cooperation model's detail page, starting from its id alone. initView turns on
 * JavaScript, zoom and mixed content on the WebView, reads the id extra and starts an asynchronous
 * detail request. On an HTTP success the callback stores the detail URL, contact and name, sets
 * the header title and loads the URL. The consulting icon opens a phone-call dialog using that
 * contact, back finishes the screen, and onDestroy destroys the WebView.
 */
package cn.pelvimex.kjyj.ui.cooperation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.CooperationModelDetailBean;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CooperationModelCommonActivity extends BaseActivity {
    private ImmersionBar mImmersionBar;
    public static final String ID = "id";
    /**
     * Filled only by the detail callback, so they stay null until the response arrives; the
     * consulting dialog reads contact whenever it is opened.
     */
    private String id, name, contact, detailUrl;
    @BindView(R.id.cooperation_model_wv)
    WebView mWebView;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cooperation_model_common;
    }

    @OnClick({R.id.back})
    protected void onCooperationModelClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only the id is needed, because title, URL and contact are all fetched by
     * getSearchCooperationModel1.
     */
    public static void startActivity(Context mContext, String id) {
        Intent intent = new Intent(mContext, CooperationModelCommonActivity.class);
        intent.putExtra(ID, id);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }

        // Settings are applied before the request starts, so they are already in place when
        // loadUrl runs later in the callback.
        WebSettings webSettings = mWebView.getSettings();

        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置支持页面内缩放操作
        webSettings.setSupportZoom(true);
        //开启https 与http 不同源问题 解决
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // Compatibility mode lets an https page load http images but no http scripts; the setting
            // only exists from API 19 on, hence the version check.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // id must be read before the request starts, since getSearchCooperationModel1 sends this
        // field.
        id = getIntent().getStringExtra(ID);
        getSearchCooperationModel1();

    }

    /**
     * xuanzhong  详情
     */
    private void getSearchCooperationModel1() {
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // on the main thread, so title and mWebView can be touched directly.
        NetworkRequest.getInstance().searchCooperationModelDetail(id).enqueue(new Callback<CooperationModelDetailBean>() {
            @Override
            public void onResponse(Call<CooperationModelDetailBean> call, Response<CooperationModelDetailBean> response) {
                // isSuccessful holds only for HTTP 200–299; other statuses and onFailure leave the
                // page unloaded and the fields unset.
                if (response.isSuccessful()) {
                    detailUrl = response.body().getApi_data().getDetail();
                    contact = response.body().getApi_data().getContact();
                    //中间的title 标题
                    name = response.body().getApi_data().getName();
                    title.setText(name);
                    // The page is loaded here rather than in initView because its URL is known
                    // only once the response arrives.
                    mWebView.loadUrl(detailUrl);
                }
            }

            @Override
            public void onFailure(Call<CooperationModelDetailBean> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.cooperation_consulting})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {

            case R.id.cooperation_consulting:
                // Wait and close only dismiss the dialog, and call passes contact to makeCall and
                // then dismisses; contact is read each time the dialog opens, so it reflects the
                // latest response.
                NiceDialog.init().setLayoutId(R.layout.noticedialog_phone_call)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.wait, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                TextView phone_show = (TextView) holder.getView(R.id.phone_show);
                                phone_show.setText("电话号码：" + contact);
                                holder.setOnClickListener(R.id.call, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UtilsWithPermission.makeCall(CooperationModelCommonActivity.this, contact);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).setDimAmount(0.3f)
                        .setWidth(280)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * After super.onDestroy the WebView is destroyed so its resources are freed when the screen
     * closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
