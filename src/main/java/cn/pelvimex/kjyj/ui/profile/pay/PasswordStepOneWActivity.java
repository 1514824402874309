/*
 * Collects a six-digit payment password twice on a custom keypad and sends its MD5 hash to the
 * server. Each grid tap edits `pwdStr` and lights or dims one of six dot images, then calls
 * `checkPwd`. The first full entry is stored and the hint changes; the second is compared with it.
 * A match fades the dots and calls `setPwd` when pwd_type is 0 or `changeOrFindPwd` otherwise,
 * while a mismatch shakes the dots and briefly shows the error hint. On success the earlier
 * password screens are closed through `LActivityManager`, "refresh_logiin" is posted on `RxBus`,
 * and this screen finishes.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.PasswordBaseBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxHelper;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.pwdsetting.VirtualKeyboardView;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.MD5Util;
import cn.pelvimex.kjyj.utils.common.RxBus;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

public class PasswordStepOneWActivity extends BaseActivity {

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;

    private ImmersionBar mImmersionBar;

    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
    @BindView(R.id.ln)
    LinearLayout ln;

    @BindView(R.id.hint_a)
    TextView hintA;

    @BindView(R.id.hint_b)
    TextView hintB;

    @BindView(R.id.error_hint)
    TextView errorHint;

    /**
     * Taken from the keyboard view in `initWidget`; its item positions are the key codes decoded
     * in `onItemClickListener`.
     */
    private GridView gridView;
    private ArrayList<Map<String, String>> valueList;
    /**
     * Digits of the entry in progress, 0 to 6 characters; its length always equals the number of
     * lit dots, so index length-1 is the dot to change.
     */
    private String pwdStr = "";

    private Animation enterAnim;
    private Animation exitAnim;

    /**
     * Ordered `img1`..`img6` so that dot i stands for the i-th typed digit.
     */
    private ImageView[] mImages;

    /**
     * 控制输入密码次数，第一次输入完密码自动变为2
     */
    private int inputTimes = 1;

    /**
     * 第一次输入的密码
     */
    private String firstPwd = "";

    /**
     * 第二次输入的密码
     */
    private String secondPwd = "";

    private Animation mShakeAnimation;

    private Animation mAlphaAnimation;

    /**
     * 0 sets a new password through `setPwd`; any other value uses `changeOrFindPwd`, and only 1
     * selects the "修改密码成功" toast.
     */
    private int pwd_type;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_password_step_one_w;
    }

    @OnClick({R.id.back})
    protected void onPasswordStepOneWClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_huise)
                    .statusBarDarkFont(true)
                    .init();
        }

        // A missing extra defaults to 0, which takes the set-new-password path.
        pwd_type = getIntent().getIntExtra("pwd_type", 0);

        initWidget();
    }

    /**
     * 初始化
     */
    private void initWidget() {

        // Reassigns `ln` by the same id ButterKnife already bound.
        ln = (LinearLayout) findViewById(R.id.ln);
        // Array order must match the order of the dots on screen, since the keypad lights dots by
        // string length.
        mImages = new ImageView[]{img1, img2, img3, img4, img5, img6};
        // 加载动画
        initAnim();


        virtualKeyboardView = (VirtualKeyboardView) findViewById(R.id.virtualKeyboardView);

        // The keyboard's back area hides it with the exit animation; typed digits are kept.
        virtualKeyboardView.getLayoutBack()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        virtualKeyboardView.startAnimation(exitAnim);
                        virtualKeyboardView.setVisibility(View.GONE);
                    }
                });
        gridView = virtualKeyboardView.getGridView();



        // 设置键盘点击监听
        gridView.setOnItemClickListener(onItemClickListener);

        // Tapping the dot row brings the keyboard back with the enter animation.
        ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                virtualKeyboardView.setFocusable(true);
                virtualKeyboardView.setFocusableInTouchMode(true);
                virtualKeyboardView.startAnimation(enterAnim);
                virtualKeyboardView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 加载动画
     */
    private void initAnim() {
        enterAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in1);
        exitAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out1);
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        mAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
    }

    /**
     * Example: position 4 appends "5", position 10 appends "0", and position 11 on "123" leaves
     * "12" and dims the third dot.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                long id) {

            // 点击事件：9 清空，10 输入0，11 删除一位，其余输入 position + 1

            int number = position + 1;
            // Only the dots up to the current length are dimmed, because those are the only lit
            // ones.
            if (position == 9) {
                for (int i = 0; i < pwdStr.length(); i++) {
                    mImages[i].setImageResource(R.drawable.page_indicator_unfocused);
                }
                pwdStr = "";
            } else if (position == 11) {
                int len = pwdStr.length();
                // Delete on an empty entry does nothing, which avoids an index of -1.
                if (len > 0) {
                    pwdStr = pwdStr.substring(0, len - 1);
                    mImages[len - 1].setImageResource(R.drawable.page_indicator_unfocused);
                }

            } else if (position == 10) {
                // Input is ignored once six digits are present, so the dot index never passes 5.
                if (pwdStr.length() < 6) {
                    pwdStr = pwdStr + "0";
                    int len = pwdStr.length();
                    mImages[len - 1].setImageResource(R.drawable.page_indicator_focused);
                }
            } else {
                if (pwdStr.length() < 6) {
                    pwdStr = pwdStr + number;
                    int len = pwdStr.length();
                    mImages[len - 1].setImageResource(R.drawable.page_indicator_focused);
                }
            }
            // Runs after every key, including clear and delete, but acts only when the length
            // reaches 6.
            checkPwd();
        }
    };

    /**
     * `inputTimes` decides whether a full entry is stored as the first password or compared with
     * it.
     */
    private void checkPwd() {
        if (inputTimes == 1) {
            if (pwdStr.length() == 6) {
                firstPwd = pwdStr;
                // Dots are dimmed and `pwdStr` cleared so the second round starts from an empty
                // row.
                for (int i = 0; i < pwdStr.length(); i++) {
                    mImages[i].setImageResource(R.drawable.page_indicator_unfocused);
                }

                pwdStr = "";
                inputTimes = 2;
                hintA.setText("再次输入支付密码");
            }
        } else {
            if (pwdStr.length() == 6) {
                secondPwd = pwdStr;
                // 判断两次密码是否一致

                if (firstPwd.equals(secondPwd)) {
                    // `alphaView` also clears `pwdStr`, so keys pressed while the request runs
                    // start a new entry.
                    alphaView();
                    // Only the hash of the confirmed password is sent; both branches below pass
                    // the same value.
                    String md5StringPwd = MD5Util.getMD5String(firstPwd);
                    if (pwd_type == 0){
                        RetrofitService.setPwd(md5StringPwd).subscribe(new RxSubscribe<PasswordBaseBean>(this) {
                            @Override
                            protected void _onNext(PasswordBaseBean returnJson) {
                                if (TextUtils.equals(returnJson.getApi_code(), "0")) {
                                    // On success the settings screen, if still open, is removed
                                    // from the manager's list and finished so that back does not
                                    // return to it.
                                    SettingPayPassWordsActivity activity =  LActivityManager.getActivity(SettingPayPassWordsActivity.class);
                                    if (activity != null){
                                        LActivityManager.removeActivity(activity);
                                        activity.finish();
                                    }
                                    // The event string is posted exactly as written; its
                                    // subscribers react to this text.
                                    RxBus.getInstance().post("refresh_logiin");
                                    finish();
                                    Toast.makeText(PasswordStepOneWActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                                } else {
                                    showToast(returnJson.getApi_message());
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
                    }else {
                        // Used for every pwd_type except 0, for example the 2 sent by
                        // `FindPassWordActivity`.
                        RetrofitService.changeOrFindPwd(md5StringPwd).subscribe(new RxSubscribe<PasswordBaseBean>(PasswordStepOneWActivity.this) {
                            @Override
                            protected void _onNext(PasswordBaseBean returnJson) {
                                if (TextUtils.equals(returnJson.getApi_code(),"0")){
                                    // Both earlier screens of the change and find flows are
                                    // finished if present, so the user returns past them.
                                    FindPassWordActivity findPassWordivity =  LActivityManager.getActivity(FindPassWordActivity.class);
                                    RevisePassWordActivity revisePassWordActivity = LActivityManager.getActivity(RevisePassWordActivity.class);
                                    if (findPassWordivity !=null){
                                        findPassWordivity.finish();
                                        LActivityManager.removeActivity(findPassWordivity);
                                    }
                                    if (revisePassWordActivity !=null){
                                        revisePassWordActivity.finish();
                                        LActivityManager.removeActivity(revisePassWordActivity);
                                    }
                                    // Only pwd_type 1 gets the change message; 2 and any other
                                    // value get the find message.
                                    if (pwd_type == 1){
                                        Toast.makeText(PasswordStepOneWActivity.this,"修改密码成功",Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(PasswordStepOneWActivity.this,"找回密码成功",Toast.LENGTH_SHORT).show();
                                    }
                                    finish();
                                    RxBus.getInstance().post("refresh_logiin");
                                }else {
                                    showToast(returnJson.getApi_message());
                                }

                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
                    }
                } else {
                    // `shakeView` dims all dots and clears `pwdStr`, while `firstPwd` is kept, so
                    // the next six digits are compared against the same first entry.
                    shakeView();
                    errorHint.setVisibility(View.VISIBLE);
                    RxHelper.countdown(1).subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            // The error hint is hidden again only when the countdown emits 0;
                            // other values leave it shown.
                            if (integer == 0) {
                                errorHint.setVisibility(View.INVISIBLE);
                            }
                        }
                    });

                }
                // The round stays at 2 after both match and mismatch, so this screen never asks
                // for the first password again.
                inputTimes = 2;
            }

        }

    }

    /**
     * 两次密码不一致，六个密码框同时抖动
     */
    private void shakeView() {
        // All six dots are reset and shaken whatever their state, since a mismatch is only
        // detected with all six filled.
        for (int i = 0; i < mImages.length; i++) {
            mImages[i].setImageResource(R.drawable.page_indicator_unfocused);
            mImages[i].startAnimation(mShakeAnimation);
        }
        pwdStr = "";
    }

    /**
     * 支付密码输入成功后6个密码框渐变消失
     */
    private void alphaView() {
        // All six dots fade together; `pwdStr` is cleared right after so the next key starts from
        // zero.
        for (int i = 0; i < mImages.length; i++) {
            mImages[i].startAnimation(mAlphaAnimation);
        }
        pwdStr = "";
        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after `super.onDestroy`, mirroring the guarded setup in `initView`.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
