/*
 * Shows one cooperation hotel's detail page. A caller puts the title, page URL, id and contact
 * number into the Intent, and initView reads them back, puts the title in the header and loads the
 * URL straight into the WebView. Tapping the consulting icon opens a phone-call dialog that shows
 * that contact and dials it through UtilsWithPermission. Back finishes the activity, and onDestroy
 * destroys the WebView.
 */
package cn.pelvimex.kjyj.ui.cooperation;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.CooperationSecondLevelMapBean;
import cn.pelvimex.kjyj.beans.CooperationThirdLevelMapHotleDetailBean;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CooperationMapHotelDetailActivity extends BaseActivity {
    private ImmersionBar mImmersionBar;
    /**
     * Extra keys shared by both startActivity overloads and initView; if one string changes
     * without the others, initView reads null for that extra.
     */
    public static final String ID = "id";
    public static final String Subtitle = "title";
    public static final String Url = "detailUrl";
    public static final String CONTACT = "contact";
    /**
     * Set in initView from the extras; getSearchCooperationMapHotelDetail can later replace
     * detailUrl, and contact is read each time the consulting dialog is built.
     */
    private String id, name, contact, detailUrl;
    @BindView(R.id.cooperation_model_wv)
    WebView mWebView;
    @BindView(R.id.title)
    TextView title;
    private Handler handler;
    @BindView(R.id.cooperation_consulting)
    ImageView cooperationConsulting;


    /**
     * This layout must hold the back, title, WebView and consulting ids that are bound and clicked
     * in this class.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_cooperation_map_skip;
    }

    /**
     * Only the back id is registered here, so the default branch is not reached from this binding.
     */
    @OnClick({R.id.back})
    protected void onCooperationMapHotelDetailClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Passes only the id, so initView finds no title, URL or contact, and getStringExtra returns
     * null for each.
     */
    public static void startActivity(Context mContext, String id) {
        Intent intent = new Intent(mContext, CooperationMapHotelDetailActivity.class);
        intent.putExtra(ID, id);
        mContext.startActivity(intent);
    }

    /**
     * Carries everything the page needs: initView shows the title and loads detailUrl at once, and
     * contact feeds the consulting dialog, with no network request.
     */
    public static void startActivity(Context mContext, String title, String detailUrl, String id, String contact) {
        Intent intent = new Intent(mContext, CooperationMapHotelDetailActivity.class);
        intent.putExtra(Subtitle, title);
        intent.putExtra(Url, detailUrl);
        intent.putExtra(ID, id);
        intent.putExtra(CONTACT, contact);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        // ImmersionBar tints the status bar with color_tm and turns its icons dark, and init
        // applies the chained settings.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        //获取传递过来的参数，直接加载详情页面
        id = getIntent().getStringExtra(ID);
        contact = getIntent().getStringExtra(CONTACT);
        detailUrl = getIntent().getStringExtra(Url);
        name = getIntent().getStringExtra(Subtitle);
        title.setText(name);
        // The page loads from the passed URL with the WebView's default settings; unlike the model
        // screen, JavaScript, zoom and mixed content are not set up here.
        mWebView.loadUrl(detailUrl);

    }

    private void getSearchCooperationSecondLevelMap(final String id) {
        NetworkRequest.getInstance().searchCooperationSecondLevelMap(id).enqueue(new Callback<CooperationSecondLevelMapBean>() {
            private List<CooperationSecondLevelMapBean.CooperationSecondLevelMap> mCooperationSecondeLevelMapList;

            @Override
            public void onResponse(Call<CooperationSecondLevelMapBean> call, Response<CooperationSecondLevelMapBean> response) {

            }

            @Override
            public void onFailure(Call<CooperationSecondLevelMapBean> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for the hotel detail of the current id; Retrofit runs the call asynchronously, and on
     * an HTTP success detailUrl takes the introduction field and contact is logged.
     */
    private void getSearchCooperationMapHotelDetail() {
        NetworkRequest.getInstance().searchCooperationThirdLevelMapHotleDetail(id).enqueue(new Callback<CooperationThirdLevelMapHotleDetailBean>() {
            @Override
            public void onResponse(Call<CooperationThirdLevelMapHotleDetailBean> call, Response<CooperationThirdLevelMapHotleDetailBean> response) {
                if (response.isSuccessful()) {
                    detailUrl = response.body().getApi_data().getIntroduction();

                    Log.i("CooperationMapHotelDeta", contact);

                }
            }

            @Override
            public void onFailure(Call<CooperationThirdLevelMapHotleDetailBean> call, Throwable t) {

            }
        });
    }

    //咨询
    @OnClick({R.id.cooperation_consulting})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {

            case R.id.cooperation_consulting:
                // The dialog is built anew on each tap with dim 0.3 and width 280. Wait and close
                // only dismiss it, and call hands the number to makeCall and then dismisses.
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
                                // The number follows a label meaning phone number and is the
                                // contact held when the dialog is built.
                                phone_show.setText("电话号码：" + contact);
                                holder.setOnClickListener(R.id.call, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dialing goes through UtilsWithPermission with this
                                        // activity as context, then the dialog closes.
                                        UtilsWithPermission.makeCall(CooperationMapHotelDetailActivity.this, contact);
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
     * Bottom-anchored sheet with online service, phone service and cancel rows; each row only
     * dismisses it, setOutCancel(true) is set, and dim 0.3 shades the screen behind.
     */
    private void showBottomDialog() {
        NiceDialog.init().setLayoutId(R.layout.noticedialog_customer_service)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_online_customer_service, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.tv_phone_customer_service, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)     //调节灰色背景透明度[0-1]
                .setOutCancel(true)
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
    }

    /**
     * super.onDestroy runs first, then the WebView is destroyed to release its resources; the null
     * check covers a screen that closed before mWebView was bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

}
