/*
 * First registration step for an experience: it loads the default data for the "experId" extra,
 * shows the offered dates in a four-column grid, and keeps the chosen date's activity id. When the
 * register button is tapped, experRegist checks the form fields one by one and, if all pass,
 * bundles them with the experience id, the chosen activity id and the two tip strings under
 * "experMessage" for ExperRegisteTwoActivity. The tip strings and activity id come only from a
 * successful response, so they stay null until one arrives.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import cn.pelvimex.kjyj.kjadapter.ExperDateAdapter;
import cn.pelvimex.kjyj.kjbeans.ExperRegistDefaultDataBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class ExperRegisteOneActivity extends BaseActivity {

    @BindView(R.id.exper_share)
    ImageView experShare;
    @BindView(R.id.rec_date)
    RecyclerView recDate;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.card_et)
    EditText cardEt;
    @BindView(R.id.invite_code_et)
    EditText inviteCodeEt;
    @BindView(R.id.exper_regist_btn)
    TextView experRegistBtn;
    private ImmersionBar mImmersionBar;
    /**
     * Index of the date to preselect, from the "datePos" extra, with 0 as the default.
     */
    private int datePos;
    /**
     * Starts as the selected date's id and changes with each tap; stays null if the date list is
     * empty.
     */
    private String experienceActivityId;
    /**
     * setOutTips and arriveTips are not shown on this screen; they are only passed on to the
     * second step.
     */
    private String setOutTips;
    private String arriveTips;
    private String experId;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_exper_registe_one;
    }


    @OnClick({R.id.back,
            R.id.exper_regist_btn
    })
    protected void onExperRegisteOneClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exper_regist_btn:
                experRegist();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        initParms();
        initDate();
    }

    private void initParms() {

        // The span count 4 here must match the 4 given to GridSpacingItemDecoration below, or the
        // spacing is worked out for the wrong number of columns.
        GridLayoutManager layoutManager = new GridLayoutManager(ExperRegisteOneActivity.this, 4, GridLayoutManager.VERTICAL, false);
        recDate.setLayoutManager(layoutManager);
        recDate.setHasFixedSize(true);
        recDate.setNestedScrollingEnabled(false);
        recDate.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.padding_middle_exper_date), true));

    }

    private void experRegist() {
        // The checks run in the order name, phone, ID card, invite code, and stop at the first
        // failure with a toast, so only one message shows per tap.
        String nameStr = nameEt.getText().toString();
        // The name is not trimmed, so a name of only spaces passes, while the ID card check below
        // trims first.
        if (TextUtils.isEmpty(nameStr)) {
           showToast("请输入姓名");
           return;
        }
        String phoneStr = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请输入手机号");
            return;
        }
        // The format check comes after the empty check, so an empty field and a malformed number
        // each get their own message.
        if (!StringUtils.isMobileNO(phoneStr)) {
            showToast("请输入有效的手机号");
            return;
        }
        String cardStr = cardEt.getText().toString();
        if (TextUtils.isEmpty(cardStr.trim())) {
            showToast("请输入身份证号");
            return;
        }
        CertificateNo certificateNo1 = new CertificateNo();
        // Only a status message of "-1" counts as invalid; the untrimmed input is what gets parsed
        // and later sent on.
        ResultDTO resultDTO = certificateNo1.parseCertificateNo(cardStr);
        String statueMessage = resultDTO.getStatueMessage();
        if ("-1".equals(statueMessage)) {
            showToast("身份证错误！");
            return;
        }
        String  inviteCodeStr = inviteCodeEt.getText().toString();
        if (TextUtils.isEmpty(inviteCodeStr)) {
            showToast("请输入邀请码");
            return;
        }

        // All eight values travel as one Bundle under "experMessage" rather than as separate
        // extras; experienceActivityId, setOutTips and arriveTips may be null if the default data
        // never loaded.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(ExperRegisteOneActivity.this, ExperRegisteTwoActivity.class);
        bundle.putString("userName",nameStr);
        bundle.putString("phone",phoneStr);
        bundle.putString("idCard",cardStr);
        bundle.putString("inviteCode",inviteCodeStr);
        bundle.putString("experienceId",experId);
        bundle.putString("experienceActivityId",experienceActivityId);
        bundle.putString("setOutTips",setOutTips);
        bundle.putString("arriveTips",arriveTips);
        intent.putExtra("experMessage",bundle);
        startActivity(intent);


    }

    private void initDate() {
        Intent intent = getIntent();
        experId = intent.getStringExtra("experId");

        // Read before the request is sent, so the response handler can preselect this date.
        datePos = intent.getIntExtra("datePos", 0);
        RetrofitService.getExperRegistDefaultData(experId)
                .subscribe(new RxSubscribe<ExperRegistDefaultDataBean>(ExperRegisteOneActivity.this) {


                    @Override
                    protected void _onNext(ExperRegistDefaultDataBean experRegistDefaultDataBean) {
                        // A non-zero api_code leaves the grid empty and the tips and activity id
                        // null.
                        if (TextUtils.equals(experRegistDefaultDataBean.getApi_code(), "0")) {
                            ExperRegistDefaultDataBean.ApiDataBean api_data = experRegistDefaultDataBean.getApi_data();
                            setOutTips = api_data.getSetOutTips();
                            arriveTips = api_data.getArriveTips();
                            final List<ExperRegistDefaultDataBean.ApiDataBean.DateListBean> dateList = api_data.getDateList();
                            // The given date, or else the first, is the default choice, so
                            // registering without a tap still sends an activity id.
                            if (dateList.size() > 0) {
                                experienceActivityId = dateList.get(datePos >= 0 && datePos < dateList.size() ? datePos : 0).getExperienceActivityId();
                            }
                            final ExperDateAdapter experDateAdapter = new ExperDateAdapter(R.layout.item_exper_regist_date, dateList);
                            recDate.setAdapter(experDateAdapter);
                            experDateAdapter.setCheckItem(datePos);
                            experDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The highlight and experienceActivityId are updated together,
                                    // which keeps the id sent in step with the date shown as
                                    // chosen.
                                    experDateAdapter.setCheckItem(position);
                                    experienceActivityId = dateList.get(position).getExperienceActivityId();
                                }
                            });
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                    }

                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar setup made in initView.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

    }
}
