/*
 * Collects feedback text and sends it to the server along with app and device details.
 * `commitData` is the only send path: it reads the input, shows a toast when the input is empty,
 * and otherwise enqueues a feedback request. That request closes the screen on success and shows
 * the server's message on failure. A second handler closes the screen or places a call. `initView`
 * styles the status bar, and `onDestroy` releases it.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.PhoneInfoUtils;

import com.gyf.barlibrary.ImmersionBar;

/**
 *意见反馈
 *
 * */
public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.feed_back_et)
    EditText conentEt;
    @BindView(R.id.tiptext)
    TextView tiptext;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback;
    }


    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor (R.color.color_white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .init();
        }
    }

    /**
     * Keeps a character counter: Android calls `onTextChanged` before `afterTextChanged` for each
     * edit, so `temp` already holds the new text when the counter is written, e.g. 37 characters
     * shows "37/200".
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
        }
        @Override
        public void afterTextChanged(Editable editable) {
            tiptext.setText(temp.length() + "/200");
        }
    };

    @OnClick(R.id.commit_tv)
    protected void commitClicked() {
        commitData();
    }

    /**
     * Back and the phone icon share this handler; the call goes through
     * `UtilsWithPermission.makeCall`, which takes a fixed number.
     */
    @OnClick({R.id.back,R.id.call_phone_img})
    protected void onFeedBackClicked(View v) {
        switch (v.getId()){
            case R.id.back :
                finish();
                break ;
            case R.id.call_phone_img :
                UtilsWithPermission.makeCall(this,"4001234567");
                break ;
            default:break;
        }
    }
    /**
     * 提交意见反馈
     *
     * */
    private void commitData() {
        // App name, app version, system, system version and phone model are read on every tap,
        // before the empty check, but are sent only when there is content.
        String content = conentEt.getText().toString();
         String  terminal = PhoneInfoUtils.getAppName(this, "cn.pelvimex.kjyj");
         String  terminalVersion = PhoneInfoUtils.getVersionName(this);
         String  system = PhoneInfoUtils.getSystem();
         String  systemVersion = PhoneInfoUtils.getSystemVersion();
         String  phoneName = PhoneInfoUtils.getPhoneName();
        // Empty input, including a blank field, shows a prompt and sends nothing; whitespace-only
        // text is not empty and is sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您要反馈的内容");
        } else {
            NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
            netUtils.enqueue(NetworkRequest.getInstance().feedback(content, terminal,terminalVersion, system,systemVersion, phoneName), new ResponseCallBack<BaseObjectModel>() {
                @Override
                public void onResponseCallback(BaseObjectModel objectModel) {
                    // Only `api_code` "0" counts as success: the user is told and the screen
                    // closes. Any other code shows `api_message` and keeps the typed text so it
                    // can be resent.
                    if (TextUtils.equals(objectModel.api_code, "0")) {
                        showToast("您的反馈内容已提交");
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar helper created in `initView`.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
