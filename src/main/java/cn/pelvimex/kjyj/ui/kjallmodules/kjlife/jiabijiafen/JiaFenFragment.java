/*
 * Shows the user's JiaFen value and deal history, but only after an account lookup reports
 * approveStatus as true; otherwise the no_renzhen panel with its certify button is shown. Every
 * history request needs a query password. It is read from SharedPreferences under the user's phone
 * number, and when none is stored the user types it into a dialog that can save it. initView
 * starts the chain getAccountInfo, then getJiafenDtail, then initData, and the certify dialog and
 * an RxBus RxNotiBtnAgain event can re-enter it later. The fields approveStatus, isSelect and
 * isLookSelect are shared across these asynchronous callbacks.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.OwnerSure;
import cn.pelvimex.kjyj.beans.RxNotiBtnAgain;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.kjadapter.KjJiaFenDetailAdapter;
import cn.pelvimex.kjyj.kjbeans.JiafenDetailBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class JiaFenFragment extends BaseFragment {


    @BindView(R.id.jiafen_score)
    TextView jiafenScore;
    @BindView(R.id.score_rt)
    RelativeLayout scoreRt;
    @BindView(R.id.jifen_img)
    ImageView jifenImg;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.hint_text)
    TextView hintText;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.jiafen_history_rec)
    RecyclerView jiafenHistoryRec;
    @BindView(R.id.renzheng_btn)
    TextView renzhengBtn;
    @BindView(R.id.no_renzhen_ln)
    LinearLayout noRenzhenLn;
    /**
     * Remember toggle for the certify dialog's checkbox. It is flipped on each tap, and after a
     * successful certification it decides whether the query password is written to
     * SharedPreferences.
     */
    boolean isSelect;//点击是否记住
    /**
     * Remember toggle for the query-password dialog, read after a successful lookup to decide
     * whether the typed password is saved under the user's phone.
     */
    private boolean isLookSelect;//查询点击是否记住
    /**
     * Copied from the account response in getAccountInfo. The RxBus handler checks it, so reload
     * events are ignored until the account is known to be certified.
     */
    private boolean approveStatus;
    /**
     * Kept so onDestroyView can end the RxBus listener whose callback touches the bound views.
     */
    private Subscription rxBusSubscription;

    /**
     * Arguments are an empty Bundle, so the fragment reads no parameters.
     */
    public static JiaFenFragment newInstance() {
        JiaFenFragment fragment = new JiaFenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.renzheng_btn})
    protected void onJiaFenClicked(View view) {
        // Only the certify button is routed here, and it opens the certification dialog.
        switch (view.getId()) {
            case R.id.renzheng_btn:
                toCertify();
                break;
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_jia_fen;
    }

    @Override
    protected void initView() {
        // The history list needs a vertical LinearLayoutManager before any adapter is set, or the
        // RecyclerView lays out no rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jiafenHistoryRec.setLayoutManager(layoutManager);
        // The first network call. Everything else shown depends on its approveStatus answer.
        getAccountInfo();
        rxBusSubscription = RxBusNew.getDefault().toObservable(RxNotiBtnAgain.class).subscribe(new Subscriber<RxNotiBtnAgain>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RxNotiBtnAgain rxNotiBtnAgain) {
                // Reloads only for certified accounts, and only while neither the empty layout nor
                // the list is visible. A history or empty state already on screen is therefore not
                // requested again.
                if (approveStatus) {
                    boolean emptyVisiable = emptylayout.getVisibility()
                            == View.VISIBLE;
                    boolean bingingVisiable = jiafenHistoryRec.getVisibility()
                            == View.VISIBLE;
                    if (!emptyVisiable && !bingingVisiable) {
                        getJiafenDtail();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops later RxNotiBtnAgain events from calling getJiafenDtail against
        // views that no longer exist.
        if (rxBusSubscription != null && !rxBusSubscription.isUnsubscribed()) {
            rxBusSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * 获取用户信息，查看实名认证有没有通过
     */
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(getActivity());
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                String api_code = objectModel.api_code;
                // An api_code of "0" means success. Any other code only shows api_message and
                // changes no views.
                if (TextUtils.equals(api_code, "0")) {
                    approveStatus = objectModel.getData().approveStatus;
                    // A certified account goes straight on to the password lookup. Otherwise both
                    // result views are hidden and only the certification prompt remains.
                    if (approveStatus) {
                        getJiafenDtail();
                    } else {
                        noRenzhenLn.setVisibility(View.VISIBLE);
                        emptylayout.setVisibility(View.GONE);
                        jiafenHistoryRec.setVisibility(View.GONE);
                    }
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
     * 用查询密码加载加分明细
     */
    private void initData(String etLookPwdStr) {
        // Fetches history with a given password, either a saved one or one just used to certify.
        // On success it fills the score text, list and footer. On a refusal it clears the stored
        // password and reopens the password dialog.
        RetrofitService.getKjJiafenExchangeHistory(etLookPwdStr).subscribe(new RxSubscribe<JiafenDetailBean>(getActivity()) {
            @Override
            protected void _onNext(JiafenDetailBean jiafenDetailBean) {
                String api_code = jiafenDetailBean.getApi_code();
                if (TextUtils.equals(api_code, "0")) {
                    JiafenDetailBean.ApiDataBean api_data = jiafenDetailBean.getApi_data();
                    // The value from getNoDisScoreCan is shown through
                    // DoubleToIntgerUtils.formatDoubleTwo.
                    double disScoreCan = api_data.getNoDisScoreCan();
                    jiafenScore.setText(DoubleToIntgerUtils.formatDoubleTwo(disScoreCan));
                    List<JiafenDetailBean.ApiDataBean.DealListBean> dealList = api_data.getDealList();
                    // A null or zero-length deal list shows the empty layout instead of building
                    // an adapter.
                    if (dealList == null || dealList.size() == 0) {
                        emptylayout.setVisibility(View.VISIBLE);
                        jiafenHistoryRec.setVisibility(View.GONE);
                    } else {
                        emptylayout.setVisibility(View.GONE);
                        jiafenHistoryRec.setVisibility(View.VISIBLE);
                        KjJiaFenDetailAdapter kjJiaFenDetailAdapter = new KjJiaFenDetailAdapter(R.layout.item_kj_jiabi_detail, dealList);
                        // The footer is inflated against the list's parent only for layout params.
                        // attachToRoot is false because the adapter adds it as a footer row.
                        View foot = getActivity().getLayoutInflater().inflate(R.layout.foot_common_bg, (ViewGroup) jiafenHistoryRec.getParent(), false);
                        kjJiaFenDetailAdapter.addFooterView(foot);
                        jiafenHistoryRec.setAdapter(kjJiaFenDetailAdapter);
                    }

                } else {
                    // The empty layout's hint is set to a no-records message so the user sees why
                    // no list appears.
                    hintText.setText("未查询到您的交易记录");
                    emptylayout.setVisibility(View.VISIBLE);
                    jiafenHistoryRec.setVisibility(View.GONE);
                    // A refused stored password is forgotten, so the password dialog is offered again.
                    showToast(jiafenDetailBean.getApi_message());
                    // The order matters. The empty string must be stored before getJiafenDtail
                    // reads it back, so the check there sees no saved password and opens the
                    // dialog instead of retrying the same one.
                    SharedPreferencesUtils.setParam(getActivity(), MApplication.getInstance().getUser_2().phone, "");
                    getJiafenDtail();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 查看加分明细，没有保存的查询密码时弹窗输入
     */
    private void getJiafenDtail() {
        // The user's phone number is the SharedPreferences key, so each phone keeps its own saved
        // query password.
        String phone = MApplication.getInstance().getUser_2().phone;
        String enquirePwdStr = (String) SharedPreferencesUtils.getParam(getActivity(), phone, "");
        // The value is taken as absent when it is empty or the literal text "null". For example, a
        // stored "null" opens the dialog instead of being sent as a password.
        if ((TextUtils.isEmpty(enquirePwdStr) || "null".equals(enquirePwdStr)) || "".equals(enquirePwdStr)) {
            NiceDialog.init()
                    .setLayoutId(R.layout.look_jf_fragment_dialog)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            final ImageView selectImg = holder.getView(R.id.is_save_img);
                            // Inside this branch the saved value is always empty or "null". The
                            // checkbox therefore starts unselected, and isLookSelect is reset to
                            // false each time the dialog is built.
                            if ((TextUtils.isEmpty(enquirePwdStr) || "null".equals(enquirePwdStr))) {
                                selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                                isLookSelect = false;
                            } else {
                                selectImg.setImageResource(R.mipmap.see_jiafen_select);
                                isLookSelect = true;
                            }
                            final EditText etLookPwd = holder.getView(R.id.et_look_enquire_pwd);
                            holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The image is swapped before the flag flips, so the picture
                                    // always matches the new isLookSelect value.
                                    if (isLookSelect) {
                                        selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                                    } else {
                                        selectImg.setImageResource(R.mipmap.see_jiafen_select);
                                    }
                                    isLookSelect = !isLookSelect;
                                }
                            });
                            holder.setOnClickListener(R.id.look_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            holder.setOnClickListener(R.id.look_sure, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the emptiness test trims. For example, "   " is
                                    // rejected with a toast, but " ab " is sent and saved with its
                                    // spaces.
                                    final String etLookPwdStr = etLookPwd.getText().toString();
                                    if (TextUtils.isEmpty(etLookPwdStr.trim())) {
                                        showToast("请输入查询密码");
                                    } else {
                                        // This lookup runs inside the dialog and keeps it open on
                                        // failure. Unlike initData, it does not set the score text
                                        // or add a footer.
                                        RetrofitService.getKjJiafenExchangeHistory(etLookPwdStr)
                                                .subscribe(new RxSubscribe<JiafenDetailBean>(getActivity()) {
                                                    @Override
                                                    protected void _onNext(JiafenDetailBean jiafenDetailBean) {
                                                        String api_code = jiafenDetailBean.getApi_code();
                                                        if (TextUtils.equals(api_code, "0")) {
                                                            JiafenDetailBean.ApiDataBean api_data = jiafenDetailBean.getApi_data();
                                                            List<JiafenDetailBean.ApiDataBean.DealListBean> dealList = api_data.getDealList();
                                                            // A successful lookup hides the certification
                                                            // prompt.
                                                            noRenzhenLn.setVisibility(View.GONE);
                                                            //存储查询密码
                                                            if (isLookSelect) {
                                                                // The password is saved only after the server
                                                                // accepts it and only when the remember box is
                                                                // ticked. A wrong password is never stored.
                                                                String phone = MApplication.getInstance().getUser_2().phone;
                                                                SharedPreferencesUtils.setParam(getActivity(), phone, etLookPwdStr);
                                                            }
                                                            // The dialog closes only on success. A refused
                                                            // password shows the server message and leaves the
                                                            // dialog open for another attempt.
                                                            dialog.dismiss();
                                                            if (dealList == null || dealList.size() == 0||api_data==null) {
                                                                emptylayout.setVisibility(View.VISIBLE);
                                                                jiafenHistoryRec.setVisibility(View.GONE);
                                                            } else {
                                                                emptylayout.setVisibility(View.GONE);
                                                                jiafenHistoryRec.setVisibility(View.VISIBLE);
                                                                KjJiaFenDetailAdapter kjJiaFenDetailAdapter = new KjJiaFenDetailAdapter(R.layout.item_kj_jiabi_detail, dealList);
                                                                jiafenHistoryRec.setAdapter(kjJiaFenDetailAdapter);
                                                            }
                                                        } else {
                                                            // On a non-"0" code nothing is saved and the views
                                                            // stay as they were.
                                                            showToast(jiafenDetailBean.getApi_message());
                                                        }
                                                    }

                                                    @Override
                                                    protected void _onError(String message) {
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                    })
                    .setWidth(300)
                    .setOutCancel(false)
                    .setAnimStyle(R.style.EnterExitAnimation)
                    .show(getActivity().getSupportFragmentManager());
        } else {
            // A stored password skips the dialog and goes directly to initData. If the server
            // refuses it, initData clears it and comes back here.
            initData(enquirePwdStr);
        }
    }

    /**
     * 认证
     */
    private void toCertify() {
        // Collects real name, ID number and a query password, and validates them locally before
        // calling toCertify. On success it may save the password and then loads the history
        // through initData.
        NiceDialog.init()
                .setLayoutId(R.layout.to_certified_fragment_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final ImageView selectImg = holder.getView(R.id.is_save_img);

                        // The checkbox image always starts unselected when the dialog is built.
                        selectImg.setImageResource(R.mipmap.see_jiafen_unselect);

                        holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The image is swapped from the current isSelect value, and then
                                // the flag is flipped so both stay in step.
                                if (isSelect) {
                                    selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                                } else {
                                    selectImg.setImageResource(R.mipmap.see_jiafen_select);
                                }
                                isSelect = !isSelect;
                            }
                        });

                        holder.setOnClickListener(R.id.certif_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        final EditText etName = holder.getView(R.id.et_real_name);
                        final EditText etIdcard = holder.getView(R.id.et_idcard);
                        final EditText etEnquirePwd = holder.getView(R.id.et_enquire_pwd);
                        holder.setOnClickListener(R.id.certif_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in a fixed order: name, ID number present, ID number
                                // parsed, then query password. The first failing check toasts and
                                // leaves the dialog open.
                                final String etNameStr = etName.getText().toString();
                                if (TextUtils.isEmpty(etNameStr.trim())) {
                                    showToast("请输入姓名");
                                } else {
                                    final String etIdcardStr = etIdcard.getText().toString();
                                    if (TextUtils.isEmpty(etIdcardStr.trim())) {
                                        showToast("请输入身份证号");
                                    } else {
                                        CertificateNo certificateNo = new CertificateNo();
                                        // The untrimmed ID text is parsed. A status message of
                                        // "-1" from CertificateNo counts as invalid.
                                        ResultDTO resultDTO = certificateNo.parseCertificateNo(etIdcardStr);
                                        String statueMessage = resultDTO.getStatueMessage();
                                        if ("-1".equals(statueMessage)) {
                                            showToast("身份证错误！");
                                        } else {
                                            final String etEnquirePwdStr = etEnquirePwd.getText().toString();
                                            if (TextUtils.isEmpty(etEnquirePwdStr.trim())) {
                                                showToast("请输入查询密码");
                                            } else {
                                                // All three values are sent untrimmed. The trimming
                                                // above only rejects blank input.
                                                RetrofitService.toCertify(etNameStr, etIdcardStr, etEnquirePwdStr)
                                                        .subscribe(new RxSubscribe<OwnerSure>(getActivity()) {
                                                            @Override
                                                            protected void _onNext(OwnerSure ownerSure) {
                                                                String api_message = ownerSure.getApi_message();
                                                                if (TextUtils.equals(ownerSure.getApi_code(), "0")) {
                                                                    // The password is stored before initData runs, so if
                                                                    // initData later finds it refused, initData can
                                                                    // overwrite it with an empty value.
                                                                    if (isSelect) {
                                                                        String phone = MApplication.getInstance().getUser_2().phone;
                                                                        SharedPreferencesUtils.setParam(getActivity(), phone, etEnquirePwdStr);
                                                                    }
                                                                    // History is loaded with the password just used to
                                                                    // certify, whether or not it was saved.
                                                                    initData(etEnquirePwdStr);
                                                                    dialog.dismiss();
                                                                }
                                                                // The server message is shown in both cases. On
                                                                // failure it is the only feedback, and the dialog
                                                                // stays open for correction.
                                                                showToast(api_message);
                                                            }

                                                            @Override
                                                            protected void _onError(String message) {
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getActivity().getSupportFragmentManager());
    }
}
