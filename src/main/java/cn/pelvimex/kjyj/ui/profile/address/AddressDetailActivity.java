/*
 * Shows a form for one UsualUser record with name, ID card and mobile fields. When the launching
 * intent carries a "usualUser" extra, the fields are prefilled, saving edits that record and the
 * delete button stays visible; without the extra, the delete button is hidden and saving creates a
 * new record. Saving and deleting each send one request through NetUtils. When the response's
 * api_code is "0", they post "usaul_user_update" on RxBus and finish, which is the message
 * AddressListActivity.handleMessage reloads on. Each text field has a focus flag shared by three
 * listeners, which together decide when the caret jumps to the end of the text.
 */
package cn.pelvimex.kjyj.ui.profile.address;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.dialog.NoticeDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.EditUtils;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.view.HeaderView;

public class AddressDetailActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.idcard_et)
    EditText idcardEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    /**
     * Null means create mode, and non-null means edit mode. Its id is what the edit and delete
     * requests send, so it must not be read while null.
     */
    UsualUser usualUser;
    /**
     * Each flag is set by its field's focus listener and cleared by its click listener. The touch
     * listener reads it to decide whether to move the caret to the end.
     */
    private boolean isNameFocusse = false;
    private boolean isIdfocuse = false;
    private boolean isMobileFocuse = false;
    private NoticeDialog noticeDialog;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("入住人信息");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_detail;
    }

    @Override
    protected void initView() {
        // The extra key must match what the launching screen puts. A missing extra leaves
        // usualUser null, so the screen opens empty in create mode.
        usualUser = getIntent().getParcelableExtra("usualUser");
        if (usualUser != null) {
            nameEt.setText(usualUser.userName);
            idcardEt.setText(usualUser.IDCard);
            mobileEt.setText(usualUser.phone);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
        EditUtils.setEtFilter(nameEt, 16);
        nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                isNameFocusse = b;
            }
        });
        // requestFocus on an unfocused field fires the focus listener at once, so on the first
        // touch the flag is already true when checked and the caret goes to the end. After the
        // click handler clears the flag, later taps on the already focused field fire no focus
        // change, so the caret stays where the EditText puts it until focus is lost and regained.
        nameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                nameEt.requestFocus();
                if (isNameFocusse) {
                    nameEt.setSelection(nameEt.getText().length());
                }
                // Returning false leaves the event unconsumed, so the EditText still runs its own
                // touch handling and the click listener below still fires.
                return false;
            }
        });

        nameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameEt.requestFocus();
                if (isNameFocusse) {
                    nameEt.setSelection(nameEt.getText().length());
                }
                // Clearing the flag here limits the jump to the end to the tap that gave the field
                // focus.
                isNameFocusse = false;
            }
        });

        // Same three-listener pattern as the name field, with isIdfocuse as its flag.
        idcardEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                isIdfocuse = b;
            }
        });
        idcardEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                idcardEt.requestFocus();
                if (isIdfocuse) {
                    idcardEt.setSelection(idcardEt.getText().length());
                }
                return false;
            }
        });

        idcardEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idcardEt.requestFocus();
                if (isIdfocuse) {
                    idcardEt.setSelection(idcardEt.getText().length());
                }
                isIdfocuse = false;
            }
        });

        // Same three-listener pattern again, with isMobileFocuse as its flag.
        mobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                isMobileFocuse = b;
            }
        });
        mobileEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mobileEt.requestFocus();
                if (isMobileFocuse) {
                    mobileEt.setSelection(mobileEt.getText().length());
                }
                return false;
            }
        });
        mobileEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileEt.requestFocus();
                if (isMobileFocuse) {
                    mobileEt.setSelection(mobileEt.getText().length());
                }
                isMobileFocuse = false;
            }
        });
    }

    /**
     * Does nothing in create mode. The button is also hidden then, so this guard only matters if
     * it is shown some other way.
     */
    @OnClick(R.id.delete_tv)
    protected void onDeleteClicked() {
        if (usualUser != null) {
            noticeDialog = new NoticeDialog(AddressDetailActivity.this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            noticeDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is enqueued and the dialog closes straight away, without waiting
                    // for the response. The result arrives later in the callback below.
                    final NetUtils<BaseObjectModel> netUtils = new NetUtils<>(AddressDetailActivity.this, "");
                    netUtils.enqueue(NetworkRequest.getInstance().deleteUsualUser(usualUser.id), new ResponseCallBack<BaseObjectModel>() {
                        @Override
                        public void onResponseCallback(BaseObjectModel objectModel) {
                            // Only an api_code of exactly "0" counts as success. Any other code
                            // shows the server's api_message and keeps the screen open.
                            if (TextUtils.equals(objectModel.api_code, "0")) {
                                // This string must match the one AddressListActivity.handleMessage
                                // compares against, or the list will not reload after the delete.
                                RxBus.getInstance().post("usaul_user_update");
                                showToast("删除成功");
                                finish();
                            } else {
                                showToast(objectModel.api_message);
                            }
                        }

                        @Override
                        public void onFailureCallback() {

                        }
                    });
                    noticeDialog.dismiss();
                }
            }).setMessage("是否确认删除？").setDialogTitle("提示");
            noticeDialog.show();
        }
    }

    /**
     * Checks run in order: name not empty, mobile not empty, then mobile format via
     * StringUtils.isMobileNO. The first failure shows a toast and returns. The ID card is never
     * checked, so it may be sent empty.
     */
    @OnClick(R.id.save_tv)
    protected void onSaveClicked() {
        String name = nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        String idCard = idcardEt.getText().toString();
        String mobile = mobileEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNO(mobile)) {
            showToast("请输入有效的手机号");
            return;
        }

        // Create versus edit is chosen only by whether an existing record came in with the intent.
        if (usualUser == null) {
            addUsualUer(name, idCard, mobile);
        } else {
            editUsualUer(name, idCard, mobile);
        }
    }

    /**
     * Handles the response the same way as delete, but passes R.string.tips_data_comite to
     * NetUtils where delete passes an empty string.
     */
    private void addUsualUer(String name, String idCard, String mobile) {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().addUsualUser(name, idCard, mobile), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    RxBus.getInstance().post("usaul_user_update");
                    showToast("保存成功");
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

    private void editUsualUer(String name, String idCard, String mobile) {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        // Sends the existing record's id with the new values. This is reached only when usualUser
        // is non-null.
        netUtils.enqueue(NetworkRequest.getInstance().editUsualUser(usualUser.id, name, idCard, mobile), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    RxBus.getInstance().post("usaul_user_update");
                    showToast("保存成功");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing as the activity goes away. Any exception is
        // caught and printed, so teardown carries on.
        try {
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
