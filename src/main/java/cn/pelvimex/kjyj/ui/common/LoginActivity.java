/*
 * Drives a phone-number login screen: it checks the number, asks the server for an SMS code (first
 * showing a picture code when the server requires one), then submits the mobile and SMS code and
 * opens the screen chosen by the openType extra. When it is started with IsEaseMob set, initView
 * also logs into the Hyphenate customer-service client (ChatClient) and then opens ChatActivity
 * with the queue and tracking bundle taken from the intent. HXlogin, its callbacks and
 * toChatActivity share progressDialog and progressShow, so cancelling the dialog stops the chat
 * hand-off. After a successful login, the customer-service channel, chat account and password are
 * fetched and written to Preferences, and that is where the customer-service branch later reads
 * its credentials.
 */
package cn.pelvimex.kjyj.ui.common;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.dalreno.android.ipmanager.utils.MBIPContant;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.CodeImgChange;
import cn.pelvimex.kjyj.beans.ImgErrorHint;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.easemob.DemoMessageHelper;
import cn.pelvimex.kjyj.easemob.Preferences;
import cn.pelvimex.kjyj.easemob.ToastHelper;
import cn.pelvimex.kjyj.easemob.ui.ChatActivity;
import cn.pelvimex.kjyj.kjbeans.HxAccountMsg;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.CouponListActivity;
import cn.pelvimex.kjyj.ui.profile.JiafenPayAgreementActivityActivity;
import cn.pelvimex.kjyj.ui.profile.ProfileSettingActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.view.CodeHintPopupWindow;
import cn.pelvimex.kjyj.view.CountdownView;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 快捷登录
 */
public class LoginActivity extends BaseActivity {


    /**
     * Prefilled in initView from the stored _name value, which login writes after each successful
     * login.
     */
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;

    /**
     * startCountdown is called only after the server accepts a code request, in each of the four
     * code paths below.
     */
    @BindView(R.id.sms_code_tv)
    CountdownView smsCodeTv;

    @BindView(R.id.jiafen_agreement_btn)
    TextView jiafenAgreementBtn;

    @BindView(R.id.private_agreement_btn)
    TextView privateAgreementBtn;
    /**
     * Gaining focus here triggers getCodeCurrentWindow, and login rejects an empty value.
     */
    @BindView(R.id.code_img_et)
    EditText codeImgEt;
    /**
     * Shows the picture loaded from pictureAddress when the server asks for a picture code, and
     * tapping it asks for another code.
     */
    @BindView(R.id.code_img)
    ImageView codeImg;
    /**
     * Read once in initView, with an empty string as the default, and sent with every SMS-code
     * request.
     */
    private String clientId;

    /**
     * Both indexes are read from the img_selected and message_to extras only in the
     * customer-service branch, and messageToIndex picks the chat queue in toChatActivity.
     */
    private int selectedIndex = 0;
    private int messageToIndex = 0;
    /**
     * Passed on to ChatActivity; initView swaps a missing extra for an empty bundle so that
     * toChatActivity can put img_selected into it.
     */
    private Bundle hxTrackMsg;
    /**
     * Written by the two agreement dialogs: true when the user agrees, false when the user
     * refuses.
     */
    private boolean isAgree = false;

    /**
     * Replaced on each showPop call, so the network reply in showPop dismisses whichever popup is
     * current when the reply arrives.
     */
    private CodeHintPopupWindow popupWindow;
    /**
     * Read from the openType extra, with 0 as the default; 0 and unknown values open the main
     * screen, 1 also posts refresh_logiin, and 2 and 3 only close this screen.
     */
    private int openType; // 登录成功后的去向，111:我的优惠券

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    // 初始化布局控件
    @Override
    protected void initView() {
        // A missing extra gives 0, so a plain launch returns to the main screen after login.
        openType = getIntent().getIntExtra("openType", 0);
        mobileEt.requestFocus();

        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on right after.
        jiafenAgreementBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        jiafenAgreementBtn.getPaint().setAntiAlias(true);

        privateAgreementBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privateAgreementBtn.getPaint().setAntiAlias(true);
        Log.i("ceshi", "openType:" + openType);

        // This is the last mobile saved by a successful login, and it is also the fallback chat
        // account further down.
        String mobile = SharePreHelper.getIns().getTextData("_name");

        clientId = SharePreHelper.getIns().getTextData("clientId", "");
        if (!TextUtils.isEmpty(mobile)) {
            mobileEt.setText(mobile);
        }

        // Each time the picture-code field gains focus a code request is made, so the picture can
        // appear before the user types; an invalid mobile only shows a toast.
        codeImgEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getCodeCurrentWindow();
                }
            }
        });

        // 环信客服
        Intent intent = getIntent();
        if (intent != null) {
            // Without IsEaseMob the activity stays a plain login form and the rest of this block
            // is skipped.
            boolean isEaseMob = intent.getBooleanExtra("IsEaseMob", false);
            hxTrackMsg = intent.getBundleExtra("HxTrackMsg");
            if (hxTrackMsg == null) {
                hxTrackMsg = new Bundle();
            }
            if (isEaseMob) {
                selectedIndex = intent.getIntExtra("img_selected", 0);
                messageToIndex = intent.getIntExtra("message_to", 0);
                // An existing chat session is reused: the dialog is shown here because
                // toChatActivity is what dismisses it.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    //环信账号已经登录，直接跳转到聊天界面
                    progressDialog = getProgressDialog();
                    progressDialog.setMessage(getResources().getString(R.string.is_contact_customer));
                    progressDialog.show();
                    toChatActivity();
                } else {
                    //环信账号没有登录或者登录过期，需要重新登录账号
                    String hxLoginAccount = Preferences.getInstance().getHxLoginAccount();
                    String moblieLastSix = Preferences.getInstance().getHxLoginPwd();
                    // Fallback credentials: the stored account, or else the saved mobile; without
                    // a stored password the last six characters become the password, e.g.
                    // 12345678901 gives 678901, and an account of six characters or fewer leaves
                    // the password null.
                    if (hxLoginAccount == null) {
                        hxLoginAccount = mobile;
                    }
                    if (moblieLastSix == null && hxLoginAccount != null && hxLoginAccount.length() > 6) {  //默认的环信密码
                        moblieLastSix = hxLoginAccount.substring(hxLoginAccount.length() - 6, hxLoginAccount.length());
                    }
                    HXlogin(hxLoginAccount, moblieLastSix);
                }
            }
        }
    }


    /**
     * 获取进度条
     */
    private ProgressDialog getProgressDialog() {
        // One dialog is created lazily and reused by both customer-service paths; it cannot be
        // closed by touching outside, only cancelled.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Clearing this makes HXlogin's callbacks ignore the outcome, so a cancelled
                    // wait neither opens chat nor finishes the activity.
                    progressShow = false;
                }
            });
        }
        return progressDialog;
    }

    /**
     * Shared by initView, HXlogin and toChatActivity, which dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * True while a chat login is awaited; set by HXlogin and cleared only by the dialog's cancel
     * listener.
     */
    private boolean progressShow;

    /**
     * 环信登录，成功之后跳转到聊天界面
     */
    private void HXlogin(String uname, String upwd) {
        // Set before the dialog appears so a quick callback still sees the wait as active.
        progressShow = true;
        progressDialog = getProgressDialog();
        progressDialog.setMessage(getResources().getString(R.string.is_contact_customer));
        // The dialog may already be visible, and a finishing activity gets no dialog; returning
        // there also skips the login call.
        if (!progressDialog.isShowing()) {
            if (isFinishing()) {
                return;
            }
            progressDialog.show();
        }
        // The callbacks are not assumed to arrive on the main thread: the error path posts to the
        // UI thread, and toChatActivity does the same.
        ChatClient.getInstance().login(uname, upwd, new Callback() {
            @Override
            public void onSuccess() {
                if (progressShow) {
                    toChatActivity();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (progressShow) {
                    // 聊天登录失败
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // On failure the wait is closed with a toast and the activity
                            // finishes, so the user goes back to the previous screen rather than
                            // the login form.
                            progressDialog.dismiss();
                            ToastHelper.show(LoginActivity.this.getBaseContext(), R.string.is_contact_customer_failure_seconed);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 进入到聊天的页面
     */
    private void toChatActivity() {
        // Runs on the UI thread because it is reached from the ChatClient callback as well as from
        // initView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dismiss is skipped when the activity is already finishing, and navigation
                // still goes ahead.
                if (isFinishing()) {
                    //页面已关闭，不再关闭进度框
                } else {
                    //关闭进度框
                    progressDialog.dismiss();
                }
                String queueName = null;
                // message_to 1 and 2 pick the two named queues; any other value leaves queueName
                // null, and that null is passed to createQueueIdentity.
                switch (messageToIndex) {
                    case 1:
                        queueName = "shouqian";
                        break;
                    case 2:
                        queueName = "shouhou";
                        break;
                    default:
                        break;
                }
                // The selected image index travels inside the same bundle that came in as
                // HxTrackMsg.
                hxTrackMsg.putInt("img_selected", selectedIndex);
                //获取客服会话，用于取标题名
                Conversation conversation = ChatClient.getInstance().chatManager().getConversation(Preferences.getInstance().getCustomerAccount());
                String titleName = null;
                if (conversation.officialAccount() != null) {
                    titleName = conversation.officialAccount().getName();
                }
                // The service number is the customer account that login saved in Preferences.
                Intent intent = new IntentBuilder(LoginActivity.this)
                        .setTargetClass(ChatActivity.class)
                        .setVisitorInfo(DemoMessageHelper.createVisitorInfo())
                        .setServiceIMNumber(Preferences.getInstance().getCustomerAccount())
                        .setScheduleQueue(DemoMessageHelper.createQueueIdentity(queueName))
                        .setTitleName(titleName)
                        .setShowUserNick(true)
                        .setBundle(hxTrackMsg).build();
                startActivity(intent);
                // Finishing removes the login screen, so back from chat does not return to it.
                LoginActivity.this.finish();
            }
        });

    }


    /**
     * One handler for the agreement links, close, picture refresh, SMS request and submit buttons.
     */
    @OnClick({R.id.jiafen_agreement_btn, R.id.private_agreement_btn, R.id.close, R.id.code_img, R.id.sms_code_tv, R.id.login_tv})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.jiafen_agreement_btn:
                // Both agreement buttons open the same screen, and the agreement extra (jiafen or
                // private) picks the text.
                startActivity(new Intent(LoginActivity.this, JiafenPayAgreementActivityActivity.class).putExtra("agreement", "jiafen"));
                break;
            case R.id.private_agreement_btn:
                startActivity(new Intent(LoginActivity.this, JiafenPayAgreementActivityActivity.class).putExtra("agreement", "private"));
                break;

            case R.id.close:
                finish();
                break;

            case R.id.code_img:
                getCodeCurrentWindow();
                break;

            case R.id.sms_code_tv:
                getSmsCode();
                break;

            case R.id.login_tv:
                // login runs only when CommonUtils.isFastClick returns true.
                if (CommonUtils.isFastClick()) {
                    login();
                }
                break;
        }
    }

    /**
     * Validates the mobile and requests a code with getSMSNew; when api_code is 0 it either starts
     * the countdown or, if api_data.pictureCode is true, loads the picture into codeImg, and the
     * user then sends it with getSmsCode.
     */
    private void getCodeCurrentWindow() {
        String mobile = mobileEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(mobile)) {
            showToast("请输入有效的手机号");
            return;
        }

        RetrofitService.getSMSNew(mobile, clientId)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    // onError is empty, so a failed request shows nothing to the user.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        // The Gson object is re-parsed as org.json to use opt accessors, which
                        // return an empty string or false for missing fields instead of throwing.
                        String smsMsg = jsonObject.toString();
                        JSONObject jsonObject1 = null;
                        String api_code;
                        String api_message;
                        try {
                            jsonObject1 = new JSONObject(smsMsg);
                            api_code = jsonObject1.optString("api_code");
                            api_message = jsonObject1.optString("api_message");
                            JSONObject api_data = jsonObject1.optJSONObject("api_data");
                            // A non-zero api_code shows the server's api_message as a toast.
                            if ("0".equals(api_code)) {
                                boolean pictureCode = api_data.optBoolean("pictureCode");
                                if (!pictureCode) {
                                    smsCodeTv.startCountdown();
                                } else {
                                    String pictureAddress = api_data.optString("pictureAddress");
                                    GlideUtils.getInstance().loadImage(LoginActivity.this, pictureAddress, codeImg, false);
                                }

                            } else {
                                Toast.makeText(LoginActivity.this, api_message, Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }


    /**
     * 获取验证码
     */
    private void getSmsCode() {
        // Requests the SMS code with the typed picture code and the purpose login; it needs a
        // valid mobile and a non-empty picture code, checked in that order.
        String mobile = mobileEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(mobile)) {
            showToast("请输入有效的手机号");
            return;
        }

        String imgCodeUrl = codeImgEt.getText().toString();
        if (TextUtils.isEmpty(imgCodeUrl)) {
            showToast("请输入图形验证码");
            return;
        }


        // The loading text is handed to NetUtils together with this activity.
        NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getCode1(mobileEt.getText().toString(), clientId, imgCodeUrl, "login"), new ResponseCallBack<BaseObjectModel<String>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<String> objectModel) {
                // Only api_code 0 starts the countdown, and any other code shows api_message.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    smsCodeTv.startCountdown();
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
     * Shows an agreement dialog that cannot be dismissed by an outside touch; agreeing sets
     * isAgree, stores firstPopAgreementDialog as true and closes it, while refusing opens
     * showWarnDialog on top without closing it.
     */
    private void agreementDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_agreement)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // 协议
                        TextView xieyiTx = holder.getView(R.id.tv_agree);
                        // LinkMovementMethod is what lets the ClickableSpan ranges from
                        // getClickableSpan receive taps.
                        xieyiTx.setMovementMethod(LinkMovementMethod.getInstance());
                        xieyiTx.setText(getClickableSpan());
                        //不同意
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showWarnDialog();//再次弹框
                            }
                        });
                        //同意
                        holder.setOnClickListener(R.id.sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isAgree = true;
                                SharePreHelper.getIns().setBooleanData("firstPopAgreementDialog", true);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)//点击外部不消失
                .setGravity(Gravity.CENTER)
                .setWidth(280)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 再次弹框没有同意协议
     */
    public void showWarnDialog() {
        // Second prompt after a refusal: refusing again stores false and finishes this and every
        // activity tracked by LActivityManager, while the other button only closes this prompt and
        // leaves the agreement dialog beneath it.
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_agreement_warn)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //不同意
                        holder.setOnClickListener(R.id.btn_not_agree, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isAgree = false;
                                SharePreHelper.getIns().setBooleanData("firstPopAgreementDialog", false);
                                finish();
                                LActivityManager.finishAllActivity();
                            }
                        });
                        //查看协议
                        holder.setOnClickListener(R.id.btn_agree, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)//点击外部不消失
                .setGravity(Gravity.CENTER)
                .setWidth(260)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }


    /**
     * Builds the agreement text with two blue clickable ranges that open the jiafen and private
     * agreements.
     */
    private SpannableString getClickableSpan() {
        SpannableString spanStr = new SpannableString("在您使用“三千旅居App”时，请您务必阅读并同意“服务协议”和“隐私协议”相关条款内容，包括但不限于：收集您的位置信息，拨打电话，获取您的通讯录等个人信息。您可以在“设置”中查看、变更个人信息并且管理你的授权。您可阅读《服务协议》和《隐私协议》，了解详细信息。如您同意，请点击“同意”开始接受我们的服务");
        //设置下划线文字
        spanStr.setSpan(new UnderlineSpan(), 109, 115, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        spanStr.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, JiafenPayAgreementActivityActivity.class).putExtra("agreement", "jiafen"));
            }
        }), 109, 115, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#00A2EA")), 109, 115, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Second range, one character after the first, with the same three spans.
        spanStr.setSpan(new UnderlineSpan(), 116, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        spanStr.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the second range opens the agreement screen with private.
                startActivity(new Intent(LoginActivity.this, JiafenPayAgreementActivityActivity.class).putExtra("agreement", "private"));
            }
        }), 116, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#00A2EA")), 116, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

    //设置span不要下划线
    class Clickable extends ClickableSpan {
        private View.OnClickListener listener;

        public Clickable(View.OnClickListener l) {
            listener = l;
        }

        @Override
        public void onClick(View v) {
            // The listener is used without a null check, so each Clickable must be built with a
            // non-null one.
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);//主要是这句
        }
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        // Same validation and getSMSNew request as getCodeCurrentWindow, except that a required
        // picture code is shown in the popup through showPop instead of in codeImg.
        String mobile = mobileEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(mobile)) {
            showToast("请输入有效的手机号");
            return;
        }

        RetrofitService.getSMSNew(mobile, clientId)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        String smsMsg = jsonObject.toString();
                        JSONObject jsonObject1 = null;
                        String api_code;
                        String api_message;
                        try {
                            jsonObject1 = new JSONObject(smsMsg);
                            api_code = jsonObject1.optString("api_code");
                            api_message = jsonObject1.optString("api_message");
                            JSONObject api_data = jsonObject1.optJSONObject("api_data");
                            if ("0".equals(api_code)) {
                                boolean pictureCode = api_data.optBoolean("pictureCode");
                                if (!pictureCode) {
                                    smsCodeTv.startCountdown();
                                } else {
                                    String pictureAddress = api_data.optString("pictureAddress");
                                    showPop(pictureAddress);
                                }

                            } else {
                                Toast.makeText(LoginActivity.this, api_message, Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * 授权
     *
     * @param plat
     */
    private void authorize(Platform plat) {
        // A null platform does nothing; otherwise the stored authorization is removed and SSO is
        // turned off before the validity check.
        if (plat == null) {
            return;
        } else {
            plat.removeAccount(true);  //移除授权状态和本地缓存，下次授权会重新授权
            plat.SSOSetting(false);
            // If the platform still reports a valid authorization with a user id, that id is shown
            // as a toast and no new authorization starts.
            if (plat.isAuthValid()) {
                String userId = plat.getDb().getUserId();
                if (userId != null) {
                    Toast.makeText(this, userId, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            plat.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                }

                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                    // On completion the app opens ProfileSettingActivity and finishes before the
                    // result is read.
                    startActivity(new Intent(LoginActivity.this, ProfileSettingActivity.class));
                    finish();
                    //输出所有授权信息
                    platform.getDb().exportData();
                    for (Map.Entry<String, Object> entry : res.entrySet())
                    {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                    }

                    // Only the user-info action reads the platform database fields.
                    if (action == Platform.ACTION_USER_INFOR) {
                        PlatformDb platDB = platform.getDb();//获取数据库相关对象
                        platDB.getToken();//获取授权Token
                        platDB.getUserGender(); //获取用户性别
                        platDB.getUserIcon();//获取用户头像
                        platDB.getUserId();//获取用户ID
                        platDB.getUserName();//获取用户昵称

                    }
                }

                @Override
                public void onCancel(Platform platform, int action) {
                }
            });
            plat.showUser(null);   //授权并获取用户信息
        }
    }

    /**
     * Builds a popup with the application context and itemsOnClick, centres it over login_ln, and
     * on entry of a code sends getCode1; success closes the popup and starts the countdown, while
     * failure posts an ImgErrorHint on RxBusNew instead of showing a toast.
     */
    private void showPop(String imgUrl) {
        popupWindow = new CodeHintPopupWindow(getApplicationContext(), itemsOnClick, imgUrl);

        //点击外部可关闭
        popupWindow.setOutsideTouchable(true);

        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popupWindow.showAtLocation((View) findViewById(R.id.login_ln), Gravity.CENTER, 0, 0);
        popupWindow.setCodeListener(new CodeHintPopupWindow.CodeListener() {
            @Override
            public void imgCode(String imgCode) {
                NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(LoginActivity.this, getString(R.string.tips_data_loading));
                netUtils.enqueue(NetworkRequest.getInstance().getCode1(mobileEt.getText().toString(), clientId, imgCode, "login"), new ResponseCallBack<BaseObjectModel<String>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<String> objectModel) {
                        // popupWindow is read when the reply arrives, so it is whichever popup
                        // showPop created last.
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            String data = objectModel.getData();
                            popupWindow.dismiss();
                            smsCodeTv.startCountdown();

                        } else {
                            RxBusNew.getDefault().post(new ImgErrorHint("验证码错误"));
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });


            }
        });

    }

    /**
     * Given to each popup: a tap on its code_img view fetches a new picture URL with getCodeImg
     * and broadcasts it as a CodeImgChange event on RxBusNew.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.code_img:
                    NetUtils<BaseObjectModel> netUtils = new NetUtils<>(LoginActivity.this);
                    netUtils.enqueue(NetworkRequest.getInstance().getCodeImg(mobileEt.getText().toString()), new ResponseCallBack<BaseObjectModel>() {
                        @Override
                        public void onResponseCallback(BaseObjectModel baseObjectModel) {
                            if (TextUtils.equals(baseObjectModel.api_code, "0")) {
                                // The raw BaseObjectModel holds api_data as an Object, and it is
                                // cast to the picture URL string.
                                String imgUrl = (String) baseObjectModel.api_data;
                                RxBusNew.getDefault().post(new CodeImgChange(imgUrl));
                            } else {
                                showToast(baseObjectModel.api_message);
                            }
                        }

                        @Override
                        public void onFailureCallback() {

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Checks mobile presence, mobile format, picture code and SMS code in that order, and the
     * first failure shows a toast and stops.
     */
    private void login() {
        String mobile = mobileEt.getText().toString();
        String imgcode = codeImgEt.getText().toString().trim();
        String code = smsCodeEt.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }

        if (!StringUtils.isMobileNO(mobile)) {
            showToast("请输入有效的手机号");
            return;
        }

        if (TextUtils.isEmpty(imgcode)) {
            showToast("请输入图形码");
            return;
        }


        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }

        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this, "登录中...");
        // The request carries the mobile, the trimmed SMS code, the JPush registration id and a
        // fixed 0.
        netUtils.enqueue(NetworkRequest.getInstance().login(mobile, code, JPushInterface.getRegistrationID(this), "0"), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    User user = objectModel.getData();

                    // With api_code 0 but a null user, storing and navigation are skipped, but the
                    // chat credentials are still fetched below.
                    if (user != null) {
                        // The user goes to the application object first, and the mobile is saved
                        // for prefilling; refresh_myinfo is then posted on RxBus.
                        MApplication.getInstance().setUser(user);
                        SharePreHelper.getIns().setTextData("_name", mobile);
                        RxBus.getInstance().post("refresh_myinfo");
                        switch (openType) {
                            case 0:
                                startActivity(KjyjMainActivity.class);
                                finish();
                                break;
                            case 1:
                                RxBus.getInstance().post("refresh_logiin");
                                finish();
                                break;
                            case 2:
                                finish();
                                break;
                            case 3:
                                finish();
                                break;
                            case 111:
                                // 进入优惠券列表
                                CouponListActivity couponListActivity = LActivityManager.getActivity(CouponListActivity.class);
                                if (couponListActivity != null) {
                                    couponListActivity.finish();
                                    LActivityManager.removeActivity(couponListActivity);
                                }

                                startActivity(new Intent(LoginActivity.this, KjyjMainActivity.class));
                                startActivity(new Intent(LoginActivity.this, CouponListActivity.class));
                                finish();

                                break;
                            default:
                                startActivity(KjyjMainActivity.class);
                                finish();
                                break;
                        }
                    }
                    // Started after finish() may already have been requested; its results only go
                    // to Preferences, which is where initView's customer-service branch reads its
                    // account, password and customer account.
                    RetrofitService.getHxAccountAndPwdAndIMNumber()
                            .subscribe(new rx.Subscriber<HxAccountMsg>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(HxAccountMsg apiMsg) {
                                    // All three values are written only when api_code is 0 and
                                    // api_data is present.
                                    if (TextUtils.equals(apiMsg.getApi_code(), "0")) {
                                        HxAccountMsg.ApiDataBean api_data = apiMsg.getApi_data();
                                        if (api_data != null) {
                                            String kefuAccount = api_data.getKefuChannel();
                                            Preferences.getInstance().setCustomerAccount(kefuAccount);
                                            String phone = api_data.getPhone();
                                            Preferences.getInstance().setHxLoginAccount(phone);
                                            String password = api_data.getPassword();
                                            Preferences.getInstance().setHxLoginPwd(password);
                                        }
                                    }
                                }
                            });
                } else {
                    // A non-zero api_code shows the server's message, and the user stays on the
                    // form.
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result equal to MBIPContant.RESULT_CODE calls NetworkRequest.reset, and other
        // results get just the base handling.
        if (resultCode == MBIPContant.RESULT_CODE) {
            NetworkRequest.reset(this);
        }
    }

    /**
     * Message types from the base activity are ignored here.
     */
    @Override
    protected void handleMessage(String messageType) {

    }


    /**
     * Back is handled by the base class only, with no extra cleanup.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
