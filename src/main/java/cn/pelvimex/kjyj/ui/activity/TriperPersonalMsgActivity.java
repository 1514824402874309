/*
 * Form for adding or editing a frequent traveller: it reads a domestic/abroad flag, an activity id
 * and an optional existing UsualUser from the launching Intent, prefills the fields, and shows the
 * abroad section only when the flag is false. While the user types an ID card number, a debounced
 * text stream parses it and fills in sex and birth date. Saving checks the fields in a fixed order
 * and stops at the first failure with a toast. It then sends an add request when no user was
 * passed in, or an edit request otherwise. A server code of "0" posts an update event on RxBus and
 * closes the screen.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.IdcardValidator;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.HeaderView;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 文件描述：添加常用用户页面
 */

public class TriperPersonalMsgActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.idcard_et)
    EditText idcardEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.ft_name_pinying)
    EditText ftNamePinying;
    @BindView(R.id.name_pinying)
    EditText namePinying;
    @BindView(R.id.cf_number)
    EditText cfNumber;
    @BindView(R.id.choose_sex)
    TextView chooseSex;
    @BindView(R.id.choose_born_date)
    TextView chooseBornDate;
    @BindView(R.id.save_triper_msg)
    TextView saveTriperMsg;
    @BindView(R.id.abroad_msg)
    LinearLayout abroadMsg;
    /**
     * Non-null only when the Intent carried an existing user; this switches saving from add to
     * edit and supplies the id sent with the edit.
     */
    UsualUser usualUser;
    /**
     * Each of these three flags mirrors whether its field currently has focus; the touch and click
     * handlers read them to decide whether to move the cursor to the end of the text.
     */
    private boolean isNameFocusse;
    private boolean isIdfocuse;
    private boolean isMobileFocuse;
    /**
     * Read from the Intent with a default of true, which hides the abroad section and skips the
     * pinyin and passport checks on save.
     */
    private boolean type;//当前条目是国内还是国外
    /**
     * Passed unchanged to both add and edit requests; null if the Intent has no such extra.
     */
    private String activityId;


    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("出行人信息");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_triper_personal_msg;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = intent.getBooleanExtra("type", true);
        activityId = intent.getStringExtra("activityId");
        if (type) {
            abroadMsg.setVisibility(View.GONE);
        } else {
            abroadMsg.setVisibility(View.VISIBLE);
        }
        // Each prefilled field is skipped when its value is empty or the literal text "null", so
        // such values leave the field blank instead of showing that word.
        usualUser = intent.getParcelableExtra("usualUser");
        if (usualUser != null) {
            String userName = usualUser.userName;
            if (!TextUtils.isEmpty(userName) && !"null".equals(userName)) {
                nameEt.setText(userName);
            }
            String idNumber = usualUser.IDCard;
            if (!TextUtils.isEmpty(idNumber) && !"null".equals(idNumber)) {
                idcardEt.setText(idNumber);
            }
            String phone = usualUser.phone;
            if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
                mobileEt.setText(phone);
            }
            String passport = usualUser.passport;
            if (!TextUtils.isEmpty(passport) && !"null".equals(passport)) {
                cfNumber.setText(passport);
            }
            String firstNamePy = usualUser.firstNamePy;
            if (!TextUtils.isEmpty(firstNamePy) && !"null".equals(firstNamePy)) {
                ftNamePinying.setText(firstNamePy);
            }
            String lastNamePy = usualUser.lastNamePy;
            if (!TextUtils.isEmpty(lastNamePy) && !"null".equals(lastNamePy)) {
                namePinying.setText(lastNamePy);
            }
        }
        // Focus starts on the name field; the listeners below then track focus separately for each
        // field.
        nameEt.requestFocus();
        nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isNameFocusse = hasFocus;
            }
        });
        //点击后弹出软键盘
        nameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the field already had focus, the cursor moves to the end of the text;
                // returning false lets the EditText still handle the touch itself.
                nameEt.requestFocus();
                if (isNameFocusse) {
                    nameEt.setSelection(nameEt.getText().length());
                }
                return false;
            }
        });
        //点击后弹出软键盘
        nameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click repeats the same cursor move and then clears the flag, so the flag stays
                // false until focus leaves and returns, and the next click on a still-focused
                // field does not move the cursor.
                nameEt.requestFocus();
                if (isNameFocusse) {
                    nameEt.setSelection(nameEt.getText().length());
                }
                isNameFocusse = false;
            }
        });
        idcardEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isIdfocuse = hasFocus;
            }
        });
        //点击后弹出软键盘
        idcardEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same touch and click handling as the name field, driven by isIdfocuse.
                idcardEt.requestFocus();
                if (isIdfocuse) {
                    idcardEt.setSelection(idcardEt.getText().length());
                }
                return false;
            }
        });
        //点击后弹出软键盘
        idcardEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idcardEt.requestFocus();
                if (isIdfocuse) {
                    idcardEt.setSelection(idcardEt.getText().length());
                }
                isIdfocuse = false;
            }
        });

        mobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isMobileFocuse = hasFocus;
            }
        });
        //点击后弹出软键盘
        mobileEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same touch and click handling as the name field, driven by isMobileFocuse.
                mobileEt.requestFocus();
                if (isMobileFocuse) {
                    mobileEt.setSelection(mobileEt.getText().length());
                }
                return false;
            }
        });
        //点击后弹出软键盘
        mobileEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileEt.requestFocus();
                if (isMobileFocuse) {
                    mobileEt.setSelection(mobileEt.getText().length());
                }
                isMobileFocuse = false;
            }
        });
        // Looks up the ID-card field by the same id that idcardEt is bound to.
        EditText etIdCard = (EditText) findViewById(R.id.idcard_et);
        //输入停止2.5秒后解析身份证号，回填性别和出生日期
        RxTextView.textChanges(etIdCard)
                .debounce(500 * 5, TimeUnit.MILLISECONDS)
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence.toString();
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    // Empty text is dropped here, so clearing the field leaves the last sex and
                    // birth date on screen.
                    @Override
                    public Boolean call(String s) {
                        return s.length() > 0;
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    // An error resets both labels to their prompts; under RxJava rules the
                    // subscription then receives no further text.
                    @Override
                    public void onError(Throwable e) {
                        chooseSex.setText("请选择您的性别");
                        chooseBornDate.setText("请选择您的出生日期");
                    }

                    // Runs on the main thread because the last observeOn is the main-thread
                    // scheduler, so parsing and label updates both happen there.
                    @Override
                    public void onNext(String s) {
                        CertificateNo cNo = new CertificateNo();
                        // A status message of "-1" marks a number that cannot be parsed: a toast
                        // is shown and both labels reset. Otherwise sex "M" shows 男, any other
                        // value (including null) shows 女, and the birthday string is shown exactly
                        // as returned.
                        ResultDTO result = cNo.parseCertificateNo(s);
                        //判断状态吗是否为负数
                        if ("-1".equals(result.getStatueMessage())) {
                            ToastUtils.init(TriperPersonalMsgActivity.this).show("身份证错误！");
                            chooseSex.setText("请选择您的性别");
                            chooseBornDate.setText("请选择您的出生日期");
                        } else {
                            String mSex = result.getSex();
                            String mData = result.getBirthday();
                            if ("M".equals(mSex)) {
                                chooseSex.setText("男");
                            } else {
                                chooseSex.setText("女");
                            }
                            chooseBornDate.setText(mData);
                        }
                    }

                });


    }

    /**
     * The checks run in this order: name, ID card, mobile, then (abroad only) surname pinyin,
     * given-name pinyin and passport. For example, a filled name with a blank ID card shows
     * 请输入身份证号 and nothing is sent.
     */
    @OnClick(R.id.save_triper_msg)
    protected void onSaveClicked() {
        String nameStr = nameEt.getText().toString();
        // Name and mobile must be non-blank after trimming, yet the untrimmed text is what gets
        // sent; the ID card is checked and sent without trimming, so surrounding spaces are judged
        // by IdcardValidator.
        if (TextUtils.isEmpty(nameStr.trim())) {
            ToastUtils.init(TriperPersonalMsgActivity.this).show("请填写联系人姓名");
        } else {
            String idCard = idcardEt.getText().toString();
            if (TextUtils.isEmpty(idCard)) {
                showToast("请输入身份证号");
            } else if (!IdcardValidator.isValidatedAllIdcard(idCard)) {
                showToast("请输入正确的身份证号码");
            } else {
                String mobile = mobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile.trim())) {
                    ToastUtils.init(TriperPersonalMsgActivity.this).show("请填写联系电话");
                } else if (!StringUtils.isMobileNO(mobile.trim())) {
                    showToast("请输入有效的联系电话");
                } else {
                    // In the domestic case these stay empty strings, so the add or edit request
                    // receives "" for both pinyin values and the passport.
                    String ftNamePinYing = "";
                    String namePinyin = "";
                    String passport = "";
                    if (!type) {
                        ftNamePinYing = ftNamePinying.getText().toString();
                        if (TextUtils.isEmpty(ftNamePinYing.trim())) {
                            ToastUtils.init(TriperPersonalMsgActivity.this).show("请填写姓氏拼音");
                            return;
                        }
                        namePinyin = namePinying.getText().toString();
                        if (TextUtils.isEmpty(namePinyin.trim())) {
                            ToastUtils.init(TriperPersonalMsgActivity.this).show("请填名字拼音");
                            return;
                        }
                        passport = cfNumber.getText().toString();
                        if (TextUtils.isEmpty(passport.trim())) {
                            ToastUtils.init(TriperPersonalMsgActivity.this).show("请填写护照号码");
                            return;
                        }
                    }

                    if (usualUser == null) {
                        addTriperMsg(nameStr, idCard, mobile, passport, ftNamePinYing, namePinyin);
                    } else {
                        editTriperMsg(nameStr, idCard, mobile, passport, ftNamePinYing, namePinyin);

                    }
                }
            }
        }

    }

    /*（国内用户：userId，userName，IDCard，phone，activityId，
            国外用户：userId，userName，IDCard，phone，passport，ftNamePy，lastnamePy，activityId）*/
    private void addTriperMsg(String nameStr, String idCard, String mobile, String passport, String ftNamePinYing, String namePinyin) {
        // NetUtils is given a progress message from resources; the request carries 0 as its second
        // argument, followed by the form values and activityId.
        NetUtils<BaseObjectModel> netUtlis = new NetUtils<>(TriperPersonalMsgActivity.this, getString(R.string.tips_data_comite));
        netUtlis.enqueue(NetworkRequest.getInstance().addUsualUsers(0, nameStr, idCard, mobile, passport, ftNamePinYing, namePinyin, activityId), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel bean) {
                // Only api_code "0" counts as success: it posts "usaul_user_update" on RxBus,
                // toasts and finishes. Any other code shows the server's api_message and keeps the
                // form open.
                if (TextUtils.equals(bean.api_code, "0")) {
                    RxBus.getInstance().post("usaul_user_update");
                    showToast("保存成功");
                    TriperPersonalMsgActivity.this.finish();
                } else {
                    showToast(bean.api_message);
                }
            }

            // Transport failures are not handled here, so the form stays open with its input.
            @Override
            public void onFailureCallback() {
            }
        });
    }

    /**
     * Same flow as addTriperMsg, but it calls editTriperUser with usualUser.id first; it therefore
     * needs usualUser to be non-null, which onSaveClicked ensures before calling it.
     */
    private void editTriperMsg(String nameStr, String idCard, String mobile, String passport, String ftNamePinYing, String namePinyin) {
        NetUtils<BaseObjectModel> netUtlis = new NetUtils<>(TriperPersonalMsgActivity.this, getString(R.string.tips_data_comite));
        netUtlis.enqueue(NetworkRequest.getInstance().editTriperUser(usualUser.id, 0, nameStr, idCard, mobile, passport, ftNamePinYing, namePinyin, activityId), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel bean) {
                if (TextUtils.equals(bean.api_code, "0")) {
                    RxBus.getInstance().post("usaul_user_update");
                    showToast("保存成功");
                    TriperPersonalMsgActivity.this.finish();
                } else {
                    showToast(bean.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Formats a date as a four-digit year, two-digit month and two-digit day joined by dashes; a
     * new formatter is made on each call, so none is shared between threads.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
