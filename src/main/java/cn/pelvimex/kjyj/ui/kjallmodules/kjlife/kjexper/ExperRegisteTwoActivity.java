/*
 * Second step of the experience sign-up: the user picks one of two travel modes and the
 * registration is submitted. getData reads the user and activity details from the "experMessage"
 * bundle, labels both options and starts with option A selected, matching the default tripMode of
 * "1". Tapping an option restyles both cards and stores "1" or "2", and the next button posts all
 * values as a map of request parts. On a response code of "0" it opens ExperSuccessActivity and
 * closes this screen and the first-step screen, and the server message is toasted for every
 * response.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjbeans.ExperRegistResult;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.LActivityManager;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ExperRegisteTwoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.exper_share)
    ImageView experShare;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.A_choose_tv)
    TextView AChooseTv;
    @BindView(R.id.A_adr_hint)
    TextView AAdrHint;
    @BindView(R.id.A_adr_select_img)
    ImageView AAdrSelectImg;
    @BindView(R.id.A_choose_rt)
    RelativeLayout AChooseRt;
    @BindView(R.id.B_choose_tv)
    TextView BChooseTv;
    @BindView(R.id.B_adr_hint)
    TextView BAdrHint;
    @BindView(R.id.B_adr_select_img)
    ImageView BAdrSelectImg;
    @BindView(R.id.B_choose_rt)
    RelativeLayout BChooseRt;
    @BindView(R.id.choose_travel_mode_next_btn)
    TextView chooseTravelModeNextBtn;
    private ImmersionBar mImmersionBar;

    /**
     * Travel mode sent to the server: "1" for option A, "2" for option B; the initial value
     * matches the A card shown as selected in getData.
     */
    private String tripMode = "1";
    private String userNameStr;
    private String phone;
    private String idCard;
    private String inviteCode;
    private String experienceId;
    private String experienceActivityId;
    /**
     * setOutTips is shown under option A and arriveTips under option B; both come from the
     * incoming bundle.
     */
    private String setOutTips;
    private String arriveTips;

    @OnClick({R.id.back, R.id.A_choose_rt, R.id.B_choose_rt, R.id.choose_travel_mode_next_btn})
    protected void onExperRegisteTwoClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();

                break;
            case R.id.A_choose_rt:

                // Each card click sets the style of both cards, so exactly one shows the selected
                // background, colour and tick, whatever was selected before.
                AChooseRt.setBackgroundResource(R.drawable.rectrg_travel_mode_select);
                AChooseTv.setTextColor(getResources().getColor(R.color.color_exper_select));
                AAdrHint.setTextColor(getResources().getColor(R.color.color_exper_select));
                AAdrSelectImg.setVisibility(View.VISIBLE);

                BChooseRt.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                BChooseTv.setTextColor(getResources().getColor(R.color.color_666666));
                BAdrHint.setTextColor(getResources().getColor(R.color.color_666666));
                BAdrSelectImg.setVisibility(View.GONE);

                tripMode="1";

                break;
            case R.id.B_choose_rt:

                AChooseRt.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
                AChooseTv.setTextColor(getResources().getColor(R.color.color_666666));
                AAdrHint.setTextColor(getResources().getColor(R.color.color_666666));
                AAdrSelectImg.setVisibility(View.GONE);

                BChooseRt.setBackgroundResource(R.drawable.rectrg_travel_mode_select);
                BChooseTv.setTextColor(getResources().getColor(R.color.color_exper_select));
                BAdrHint.setTextColor(getResources().getColor(R.color.color_exper_select));
                BAdrSelectImg.setVisibility(View.VISIBLE);

                tripMode="2";

                break;
            case R.id.choose_travel_mode_next_btn:

                // The field is passed in; signUpExperMsg's parameter of the same name shadows it,
                // so both hold the same value.
                signUpExperMsg(tripMode);

                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exper_registe_two;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(ExperRegisteTwoActivity.this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        getData();
    }

    private void getData() {

        // The bundle supplies the user and activity details that signUpExperMsg later sends
        // unchanged, plus the two tip texts shown under the options.
        Bundle bundle = getIntent().getBundleExtra("experMessage");
        userNameStr = bundle.getString("userName");
        phone = bundle.getString("phone");
        idCard = bundle.getString("idCard");
        inviteCode = bundle.getString("inviteCode");
        experienceId = bundle.getString("experienceId");
        experienceActivityId = bundle.getString("experienceActivityId");
        setOutTips = bundle.getString("setOutTips");
        arriveTips = bundle.getString("arriveTips");

        // Applies the same styling as an A click, so the screen agrees with tripMode's default of
        // "1" before the user taps anything.
        AChooseRt.setBackgroundResource(R.drawable.rectrg_travel_mode_select);
        AChooseTv.setTextColor(getResources().getColor(R.color.color_exper_select));
        AAdrHint.setTextColor(getResources().getColor(R.color.color_exper_select));
        AAdrSelectImg.setVisibility(View.VISIBLE);
        AChooseTv.setText("A.统一乘车");
        AAdrHint.setText(setOutTips);

        BChooseRt.setBackgroundResource(R.drawable.rectrg_travel_mode_normal);
        BChooseTv.setTextColor(getResources().getColor(R.color.color_666666));
        BAdrHint.setTextColor(getResources().getColor(R.color.color_666666));
        BAdrSelectImg.setVisibility(View.GONE);
        BChooseTv.setText("B.自行前往");
        BAdrHint.setText(arriveTips);


    }

    private void signUpExperMsg(String tripMode){
        // Each value becomes a RequestBody with no media type, keyed by its form name, seven parts
        // in all; choosing B, for example, sends tripMode "2" with the other six.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("userName",RequestBody.create(null,userNameStr));
        map.put("phone",RequestBody.create(null,phone));
        map.put("idCard",RequestBody.create(null,idCard));
        map.put("inviteCode",RequestBody.create(null,inviteCode));
        map.put("tripMode",RequestBody.create(null,tripMode));
        map.put("experienceId",RequestBody.create(null,experienceId));
        map.put("experienceActivityId",RequestBody.create(null,experienceActivityId));
        // RxSubscribe is built with this activity; a response reaches _onNext, where the code and
        // message are read from the result body.
        RetrofitService.postExperRegistMsg(map).subscribe(new RxSubscribe<ExperRegistResult>(ExperRegisteTwoActivity.this) {
            @Override
            protected void _onNext(ExperRegistResult experRegistResult) {
                String code = experRegistResult.getApi_code();
                String message = experRegistResult.getApi_message();
                // Only code "0" counts as success; any other code leaves the user on this screen
                // with just the toast.
                if (TextUtils.equals(code,"0")){
                    startActivity(new Intent(ExperRegisteTwoActivity.this,ExperSuccessActivity.class));
                    //如果报名成功,把前一个界面和当前界面finish掉
                    ExperRegisteOneActivity experRegisteOneActivity = LActivityManager.getActivity(ExperRegisteOneActivity.class);
                    // The first-step screen is finished only if the manager still holds it, and it
                    // is also removed from LActivityManager's list.
                    if (experRegisteOneActivity != null){
                        experRegisteOneActivity.finish();
                        LActivityManager.removeActivity(experRegisteOneActivity);
                    }
                    finish();
                }
                // Runs after either branch, so the server's message is shown on success and on
                // failure alike.
                showToast(message);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The status bar helper is released after the base class teardown, guarded by the same
        // null check as in initView.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
