/*
 * Collects a person's name, ID-card number, phone and, for trips abroad, a passport number, checks
 * them, and sends them to the server either as a new record or as an edit of an existing one.
 * initView reads the intent extras to pick the title, show or hide the passport section and
 * prefill the fields from a passed UsualUser. That same UsualUser later decides which request the
 * save button sends. When the server answers with code "0", the screen posts "usaul_user_update"
 * on RxBus and closes; otherwise it shows the server's message.
 */
package cn.pelvimex.kjyj.ui.profile.addconnectperson;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.IdcardValidator;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

public class ConnectPersonMsgActivity extends BaseActivity {
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.idcard_et)
    EditText idcardEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.cf_number)
    EditText cfNumber;
    @BindView(R.id.ti_name)
    TextView tiName;
    @BindView(R.id.abroad_msg)
    LinearLayout abroadMsg;
    private boolean isAbroad;
    /**
     * Zero selects the traveller or guest titles in initView; any other value selects the contact
     * titles.
     */
    private int chooseType;
    private boolean isAdd;
    /**
     * Null when adding; otherwise it holds the record passed in the "usualUser" extra, whose id
     * the edit request needs.
     */
    UsualUser usualUser;
    /**
     * When true and chooseType is 0, the title uses the "出行人" wording; when false, it uses the
     * "入住人" wording.
     */
    private boolean isAct;
    private String activityId;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_connect_person_msg;
    }

    /**
     * Save checks the fields in order: name, ID card, phone, then passport. The first failure
     * shows a toast and returns, so no request is sent.
     */
    @OnClick({R.id.save, R.id.back})
    protected void onConnectPersonMsgClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                String nameStr = nameEt.getText().toString();
                // The check trims the name, so a name of only spaces is rejected, but the
                // untrimmed nameStr is what gets sent.
                if (TextUtils.isEmpty(nameStr.trim())) {
                    ToastUtils.init(this).show("请填写联系人姓名");
                    return;
                }
                //身份证
                String idcard = idcardEt.getText().toString();
                // Unlike the name and phone, the ID number is not trimmed, so surrounding spaces
                // are left for the validator to judge.
                if (TextUtils.isEmpty(idcard)) {
                    showToast("请输入身份证号");
                    return;
                }
                if (!IdcardValidator.isValidatedAllIdcard(idcard)) {
                    showToast("请输入正确的身份证号码");
                    return;
                }

                //电话
                String mobile = mobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile.trim())) {
                    ToastUtils.init(this).show("请填写联系电话");
                    return;
                }

                // Only the trimmed number is validated; the raw mobile string, spaces included, is
                // passed on to the request.
                if (!StringUtils.isMobileNO(mobile.trim())) {
                    showToast("请输入有效的联系电话");
                    return;
                }
                String cfNumStr = cfNumber.getText().toString();
                // The passport is required only abroad. Otherwise cfNumStr is still sent as it is,
                // which may be empty or a prefilled passport left in the hidden field.
                if (isAbroad) {
                    //护照
                    if (TextUtils.isEmpty(cfNumStr.trim())) {
                        ToastUtils.init(this).show("请输入护照号");
                        return;
                    }
                }

                // Both pinyin values are always sent as empty strings.
                String ftNamePy = "";//繁体姓名拼音
                String namePy = "";//姓名拼音

                // The request type follows whether a record arrived in the intent, not the isAdd
                // extra.
                if (usualUser == null) {
                    addTriperMsg(nameStr, idcard, mobile, cfNumStr, ftNamePy, namePy);
                } else {
                    editTriperMsg(nameStr, idcard, mobile, cfNumStr, ftNamePy, namePy);
                }


                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        Intent i = getIntent();
        activityId = i.getStringExtra("activityId");
        isAbroad = i.getBooleanExtra("isAbroad", false);
        chooseType = i.getIntExtra("chooseType", 0);
        isAdd = i.getBooleanExtra("isAdd", false);
        // Hiding the passport section also means the save check above never asks for a passport.
        if (isAbroad) {
            abroadMsg.setVisibility(View.VISIBLE);
        } else {
            abroadMsg.setVisibility(View.GONE);
        }
        isAct = i.getBooleanExtra("isAct", false);
        // Example: isAct true, chooseType 0 and isAdd false give "编辑出行人"; isAct false, chooseType
        // 1 and isAdd true give "添加联系人".
        if (isAct) {
            if (chooseType == 0) {
                if (isAdd) {
                    tiName.setText("添加出行人");
                } else {
                    tiName.setText("编辑出行人");
                }
            } else {
                if (isAdd) {
                    tiName.setText("添加联系人");
                } else {
                    tiName.setText("编辑联系人");
                }
            }
        } else {
            if (chooseType == 0) {
                if (isAdd) {
                    tiName.setText("添加入住人");
                } else {
                    tiName.setText("编辑入住人");
                }
            } else {
                if (isAdd) {
                    tiName.setText("添加联系人");
                } else {
                    tiName.setText("编辑联系人");
                }
            }
        }

        // Each field is filled only when its value is neither empty nor the literal string "null",
        // so blank or "null" values leave the hint visible.
        usualUser = i.getParcelableExtra("usualUser");
        if (usualUser != null) {
            String userName = usualUser.userName;
            if (!TextUtils.isEmpty(userName) && !"null".equals(userName)) {
                nameEt.setText(userName);
            }
            String iDcard = usualUser.IDCard;
            if (!TextUtils.isEmpty(iDcard) && !"null".equals(iDcard)) {
                idcardEt.setText(iDcard);
            }
            String phone = usualUser.phone;
            if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
                mobileEt.setText(phone);
            }

            String passport = usualUser.passport;
            if (!TextUtils.isEmpty(passport) && !"null".equals(passport)) {
                cfNumber.setText(passport);
            }

        }
    }

    private void addTriperMsg(String nameStr, String idcard, String mobile, String cfNum, String ftNamePy, String namePy) {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        // The request passes a fixed 0 and activityId, which stays null when the intent has no
        // "activityId" extra.
        netUtils.enqueue(NetworkRequest.getInstance().addUsualUsers(0, nameStr, idcard, mobile, cfNum, ftNamePy, namePy, activityId), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel baseObjectModel) {
                // TextUtils.equals returns false for a null api_code, so that case also falls
                // through to showing api_message.
                if (TextUtils.equals(baseObjectModel.api_code, "0")) {
                    RxBus.getInstance().post("usaul_user_update");
                    showToast("保存成功");
                    finish();
                } else {
                    showToast(baseObjectModel.api_message);
                }
            }

            // Network failure does nothing here, so the activity stays open with the entered
            // values.
            @Override
            public void onFailureCallback() {

            }
        });
    }

    private void editTriperMsg(String nameStr, String idcard, String mobile, String cfNum, String ftNamePy, String namePy) {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        // usualUser is non-null here because this method is reached only from the else branch of
        // the save handler.
        netUtils.enqueue(NetworkRequest.getInstance().editTriperUser(usualUser.id, 0, nameStr, idcard, mobile, cfNum, ftNamePy, namePy, activityId), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel baseObjectModel) {
                if (TextUtils.equals(baseObjectModel.api_code, "0")) {
                    RxBus.getInstance().post("usaul_user_update");
                    showToast("保存成功");
                    finish();
                } else {
                    showToast(baseObjectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound fields such as tiName and abroadMsg, so this binding must be
        // done before those fields are used.
        ButterKnife.bind(this);
    }
}
