/*
 * Collects a new payment password in a grid input and submits it once the grid reports the input
 * is finished. The "type" extra chooses the request. Type 0, which is also the default when the
 * extra is absent (as with the five-argument starter), sets a first password using mobile, code,
 * ID digits and name. Types 1 and 2 update an existing password. The entered password is passed
 * through MD5Util before it is sent. On success, both paths post "password_update" through RxBus,
 * which the earlier screens in this flow listen for to close or refresh, and then close this
 * screen.
 */
package cn.pelvimex.kjyj.ui.profile.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.MD5Util;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jungly.gridpasswordview.GridPasswordView;

public class ProfilePayPasswordActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.pswView)
    GridPasswordView gridPasswordView;

    /**
     * Puts no "type" extra on the intent, so initView reads 0 and the finished input goes to
     * setPassword. That is the only path that reads "name".
     */
    public static void startActivity(Context context, String mobile, String code,
                                     String name, String idcard) {
        Intent intent = new Intent(context, ProfilePayPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        intent.putExtra("idcard", idcard);
        context.startActivity(intent);
    }

    /**
     * @param type 0:设置密码，1：重置支付密码，2：忘记支付密码（重设）
     * @param code 验证码（更新密码时需要）
     */
    public static void startActivity(Context context, int type, String mobile, String code,
                                     String oldPassword, String idcard) {
        Intent intent = new Intent(context, ProfilePayPasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        // The old password is stored in plain form. udpatePassword hashes it only for type 1 and
        // ignores it for type 2.
        intent.putExtra("oldPassword", oldPassword);
        intent.putExtra("idcard", idcard);
        context.startActivity(intent);
    }

    @Override
    protected HeaderView getHeaderView() {
        // Every type shares this one title.
        headerView.setTitleLabelText("设置支付密码");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_profile_pay_password;
    }

    @Override
    protected void initView() {
        // Read once and captured by the listener, so the mode cannot change while the screen is
        // open.
        final int type = getIntent().getIntExtra("type", 0);
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // For example, arriving from the forgot screen gives type 2, so the finished input
                // goes to udpatePassword with type 2.
                if (type == 0) {
                    setPassword(psw);
                } else {
                    udpatePassword(type, psw);
                }
            }
        });
    }

    private void setPassword(String psw) {
        String mobile = getIntent().getStringExtra("mobile");
        String code = getIntent().getStringExtra("code");
        String name = getIntent().getStringExtra("name");
        String idcard = getIntent().getStringExtra("idcard");

        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(ProfilePayPasswordActivity.this, getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().setPayPassword(mobile, code, idcard, name, MD5Util.getMD5String(psw)),
                new ResponseCallBack<BaseObjectModel<Boolean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<Boolean> result) {
                        // Success needs api_code "0" and a true data flag. Anything else shows the
                        // server's message and leaves the screen open for another try.
                        if (TextUtils.equals(result.api_code, "0")&&result.getData()) {
                            // Posted before finish, so the listening forgot, reset and home
                            // screens close or refresh in the same step.
                            RxBus.getInstance().post("password_update");
                            showToast("支付密码设置成功");
                            finish();
                        } else {
                            showToast(result.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    /**
     * 修改支付密码
     */
    private void udpatePassword(int type, String psw) {
        String mobile = getIntent().getStringExtra("mobile");
        String code = getIntent().getStringExtra("code");
        String idcard = getIntent().getStringExtra("idcard");
        // Stays empty for type 2, where the user no longer knows the old password. For type 1, the
        // plain value from the reset screen is hashed here once, giving the same MD5 form that
        // screen sent when checking the code.
        String oldPassword = "";
        if (type == 1) {
            oldPassword = MD5Util.getMD5String(getIntent().getStringExtra("oldPassword"));
        }
        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().updatePayPassword(mobile, code, idcard, MD5Util.getMD5String(psw), oldPassword),
                new ResponseCallBack<BaseObjectModel<Boolean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<Boolean> result) {
                        if (TextUtils.equals(result.api_code, "0")&&result.getData()) {
                            RxBus.getInstance().post("password_update");
                            showToast("支付密码设置成功");
                            finish();
                        } else {
                            showToast(result.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }
}
