/*
 * Shows a user's score totals and score deal list, which the server returns only for a valid query
 * password. initView reads a password stored in SharedPreferences under the current user's phone
 * number. If one is there, it loads the data at once; otherwise it opens a dialog where the user
 * types the password and toggles whether to remember it. A successful check in the dialog stores
 * or clears the password according to that toggle, then calls initData, which fills the two total
 * fields and sets a new list adapter. initParms runs first, so the RecyclerView has its layout
 * manager before any adapter arrives.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiafendetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.kjadapter.KjJiaFenDetailAdapter;
import cn.pelvimex.kjyj.kjbeans.JiafenDetailBean;
import cn.pelvimex.kjyj.kjbeans.JiafenScoreResult;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class KjJiafenDetailActivity extends BaseActivity {


    /**
     * These three views are assigned by KjJiafenDetailActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.cant_discount_score)
    TextView cantDiscountScore;
    @BindView(R.id.can_discount_score)
    TextView canDiscountScore;
    @BindView(R.id.rec_jiafen_detail)
    RecyclerView recJiafenDetail;
    private ImmersionBar mImmersionBar;

    //定义一个值标志此图标是否被选中
    private boolean isLookSelect;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_jiafen_detail;
    }

    @Override
    protected void initView() {

        mImmersionBar = ImmersionBar.with(this);

        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        // This runs before any request, because initData only sets an adapter and relies on the
        // layout manager set here.
        initParms();

        // The phone number is the SharedPreferences key for the query password, so each account on
        // the device keeps its own stored value.
        String phone = MApplication.getInstance().getUser_2().phone;

        String enquirePwdStr = (String) SharedPreferencesUtils.getParam(this, phone, "");

        // Both the empty default and the literal text "null" count as no stored password and lead
        // to the dialog.
        if (!TextUtils.isEmpty(enquirePwdStr) && !"null".equals(enquirePwdStr)) {
            initData(enquirePwdStr);
        } else {
            // Because setOutCancel(false) is set, touching outside does not close the dialog; only
            // the cancel button or a successful check does.
            NiceDialog.init()
                    .setLayoutId(R.layout.look_jf_fragment_dialog)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            final ImageView selectImg = holder.getView(R.id.is_save_img);

                            // The icon and isLookSelect are set together, so the image always
                            // matches the flag that the toggle flips and the confirm handler
                            // reads.
                            if (!TextUtils.isEmpty(enquirePwdStr) && !"null".equals(enquirePwdStr)) {
                                selectImg.setImageResource(R.mipmap.see_jiafen_select);
                                isLookSelect = true;
                            } else {
                                selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                                isLookSelect = false;
                            }

                            final EditText etLookPwd = holder.getView(R.id.et_look_enquire_pwd);

                            //进行点击事件的处理
                            //此处做二次点击事件的处理,设置图片是否被选中处理
                            holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isLookSelect) {
                                        selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                                    } else {
                                        selectImg.setImageResource(R.mipmap.see_jiafen_select);
                                    }
                                    // The flag flips after the image swap. For example, false
                                    // shows the selected icon and then becomes true, so the next
                                    // tap reverses both.
                                    isLookSelect = !isLookSelect;
                                }
                            });

                            holder.setOnClickListener(R.id.look_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });


                            holder.setOnClickListener(R.id.look_sure, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String etLookPwdStr = etLookPwd.getText().toString();

                                    // Whitespace-only input is rejected, but the untrimmed text is
                                    // what gets sent, stored and passed to initData.
                                    if (TextUtils.isEmpty(etLookPwdStr.trim())) {
                                        showToast("请输入查询密码");
                                    } else {
                                        RetrofitService.lookJiafen(etLookPwdStr)
                                                .subscribe(new RxSubscribe<JiafenScoreResult>(KjJiafenDetailActivity.this) {
                                                    @Override
                                                    protected boolean showDialog() {
                                                        return false;
                                                    }

                                                    @Override
                                                    protected void _onNext(JiafenScoreResult jiafenScoreResult) {
                                                        String api_message = jiafenScoreResult.getApi_message();
                                                        // On code "0", the password is kept only when the
                                                        // toggle is on. Otherwise an empty string is
                                                        // written, which initView reads as no password, so
                                                        // the dialog returns on the next visit.
                                                        if (TextUtils.equals(jiafenScoreResult.getApi_code(), "0")) {
                                                            if (isLookSelect) {
                                                                SharedPreferencesUtils.setParam(KjJiafenDetailActivity.this, phone, etLookPwdStr);
                                                            } else {
                                                                SharedPreferencesUtils.setParam(KjJiafenDetailActivity.this, phone, "");
                                                            }
                                                            // Data loads with the typed password whether or not
                                                            // it was saved, and only then is the dialog closed.
                                                            initData(etLookPwdStr);
                                                            dialog.dismiss();
                                                        } else {
                                                            // On any other code, the server's message is shown
                                                            // and the dialog stays open for another attempt.
                                                            showToast(api_message);
                                                        }
                                                    }

                                                    @Override
                                                    protected void _onError(String message) {

                                                    }
                                                });
                                    }
                                }
                            });

                        }
                    })
                    .setWidth(300)
                    .setOutCancel(false)
                    .setAnimStyle(R.style.EnterExitAnimation)
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Loads both score totals and the deal list for the given query password. A non-"0" api_code
     * shows the server's message and forgets the stored password, so the dialog asks again on the
     * next visit.
     */
    private void initData(String enquirePwdStr) {

        RetrofitService.getKjJiafenExchangeHistory(enquirePwdStr)
                .subscribe(new RxSubscribe<JiafenDetailBean>(this) {
                    @Override
                    protected void _onNext(JiafenDetailBean jiafenDetailBean) {
                        if (TextUtils.equals(jiafenDetailBean.getApi_code(), "0")) {


                            JiafenDetailBean.ApiDataBean api_data = jiafenDetailBean.getApi_data();

                            //可抵扣家分
                            double disScoreCan = api_data.getDisScoreCan();
                            // The double is turned into text by concatenation, so a whole value
                            // such as 12 shows as "12.0".
                            canDiscountScore.setText(disScoreCan + "");

                            //不可抵扣家分
                            double noDisScoreCan = api_data.getNoDisScoreCan();
                            cantDiscountScore.setText(noDisScoreCan + "");


                            List<JiafenDetailBean.ApiDataBean.DealListBean> dealList = api_data.getDealList();

                            // A new adapter is built on each successful load, so the list is
                            // replaced rather than appended to.
                            final KjJiaFenDetailAdapter kjJiaFenDetailAdapter = new KjJiaFenDetailAdapter(R.layout.item_kj_jiabi_detail, dealList);

                            recJiafenDetail.setAdapter(kjJiaFenDetailAdapter);

                        } else {
                            showToast(jiafenDetailBean.getApi_message());
                            // The key is read again from MApplication, so this clears the same
                            // entry that initView read and the dialog may have written.
                            SharedPreferencesUtils.setParam(KjJiafenDetailActivity.this, MApplication.getInstance().getUser_2().phone, "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void initParms() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // Auto-measure lets the RecyclerView take its size from its items when its own height
        // wraps content.
        layoutManager.setAutoMeasureEnabled(true);

        recJiafenDetail.setHasFixedSize(true);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recJiafenDetail.setLayoutManager(layoutManager);
    }

    @OnClick({
            R.id.back
    })
    protected void onKjJiafenDetailClicked(View view) {
        // The binding class routes only the back view here, and back closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the ImmersionBar that initView created for the white status bar with dark
        // icons.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
