/*
 * Screen where the user confirms owner identity by entering a name and an ID card number beside
 * the phone number stored in preferences. initView styles the status bar and then fills the phone
 * field from stored data. Clicks arrive through onOwnerAuthenticationClicked: back closes the
 * screen, and the submit view runs getOwnerSure, which checks the inputs locally before it calls
 * RetrofitService.getOwner. A successful reply closes the screen and sets
 * FirstPageFragment.FIRST_STATUS to 2. getCode asks the server for a verification code for the
 * stored mobile and starts the countdown on the code button when the server accepts.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.OwnerSure;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.CountdownOwnerView;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 业主认证
 */
public class OwnerAuthenticationActivity extends BaseActivity {

    //头部返回
    @BindView(R.id.back)
    ImageView back;
    //操作栏
    @BindView(R.id.authentication_tv)
    TextView authenticationTv;
    //姓名
    @BindView(R.id.name_et)
    EditText nameEt;
    //电话
    @BindView(R.id.phone_tv_show)
    TextView phoneTv;
    //身份证号
    @BindView(R.id.card_et)
    EditText cardEt;
    //验证码
    @BindView(R.id.code_et)
    EditText codeEt;
    //获取验证码
    @BindView(R.id.get_owner_code)
    CountdownOwnerView getOwnerCode;
    private ImmersionBar mImmersionBar;
    /**
     * Phone number read from the "_name" preference in initData; it is shown on screen and is the
     * number getCode sends.
     */
    private String mobile;
    private String clientId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_owner_authentication;
    }

    @Override
    protected void initView() {
        //黑色字体
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        initData();
    }

    private void initData() {
        mobile = SharePreHelper.getIns().getTextData("_name");//手机号
        clientId = SharePreHelper.getIns().getTextData("clientId", "");

        // When no number is stored, the phone field keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mobile)){
            phoneTv.setText(mobile);
        }
    }

    @OnClick({R.id.back, R.id.authentication_tv, R.id.get_owner_code})
    protected void onOwnerAuthenticationClicked(View view) {
        switch (view.getId()) {
            case R.id.back: {
                //点击返回
                finish();
                break;
            }
            case R.id.authentication_tv: {
                //操作栏
                if (CommonUtils.isFastClick()) {
                    getOwnerSure();
                }
                break;
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        // Requests a code for the stored mobile with the purpose "approve"; NetUtils is given the
        // loading-tip string for the duration of the call.
        netUtils.enqueue(NetworkRequest.getInstance().getCode(mobile, "approve"),
                new ResponseCallBack<BaseObjectModel<String>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<String> stringBaseObjectModel) {
                        // An api_code of "0" counts as success and starts the countdown on the
                        // code button; any other code shows the server's api_message as a toast.
                        if(TextUtils.equals(stringBaseObjectModel.api_code,"0")){
                            String data = stringBaseObjectModel.getData();
                            getOwnerCode.startCountdown();
                        }else {
                            showToast(stringBaseObjectModel.api_message);

                        }
                    }

                    // Transport failures produce no message from this screen.
                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    /**
     * 获取业主 身份  请求
     */
    private void getOwnerSure() {
        // Checks run in order and stop at the first problem: an empty name, an empty ID number,
        // then a number the CertificateNo parser rejects. Blank input such as "   " counts as
        // empty because of trim(), but the untrimmed text is what gets sent.
        String assigner = nameEt.getText().toString();
        if (TextUtils.isEmpty(assigner.trim())) {
            showToast("请输入姓名");
        } else {
            String id_card = cardEt.getText().toString();
            if (TextUtils.isEmpty(id_card.trim())) {
                showToast("请输入身份证号");
            } else {
                CertificateNo certificateNo = new CertificateNo();
                ResultDTO resultDTO = certificateNo.parseCertificateNo(id_card);
                String statueMessage = resultDTO.getStatueMessage();
                // A status message of "-1" from parseCertificateNo marks the number as invalid;
                // any other status lets the request go ahead.
                if ("-1".equals(statueMessage)) {
                    showToast("身份证错误！");
                } else {

                    // The name, an empty string and the ID number are sent in that order; no
                    // loading dialog is shown because showDialog returns false.
                    RetrofitService.getOwner(assigner, "", id_card)
                            .subscribe(new RxSubscribe<OwnerSure>(this) {
                                @Override
                                protected boolean showDialog() {
                                    return false;
                                }

                                @Override
                                protected void _onNext(OwnerSure ownerSure) {
                                    String code = ownerSure.getApi_code();
                                    String message = ownerSure.getApi_message();
                                    // Only api_code "0" closes the screen and sets FIRST_STATUS to
                                    // 2; the server message is toasted in either case, after
                                    // finish() on success.
                                    if ("0".equals(code)) {
                                        finish();
                                        FirstPageFragment.FIRST_STATUS=2;
                                    }
                                    showToast(message);
                                }

                                @Override
                                protected void _onError(String message) {
                                    // Any error reported through RxSubscribe shows a fixed busy
                                    // message instead of the text passed in.
                                    ToastUtils.init(OwnerAuthenticationActivity.this).show("系统繁忙，请稍后再试...");
                                }
                            });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initView, and skips this if it was never created.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
