/*
 * Shows a form to add or edit one travel person or contact. The form is filled from a parcelled
 * `UsualUser` when one is passed in. The "credentials" extra decides which document rows show and
 * must be filled. The title depends on chooseType and isAdd. On save, the fields are validated in
 * a fixed order, then sent as a multipart map to the add endpoint when no `UsualUser` was passed,
 * or to the edit endpoint otherwise; a success code broadcasts an RxBus event and closes the
 * screen. While typing, a debounced watcher on the ID-card field checks the number and highlights
 * adult or child by the parsed age. The file also holds an editable card-list adapter, an
 * options-picker builder and a passport pattern check.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.kjbeans.TravelPersonEditResult;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.SoftHideKeyBoardUtil;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.IdcardValidator;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 添加或者编辑出行人
 */
public class TravelPersonMsgEditActivity extends BaseActivity {

    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.idcard_et)
    EditText idcardEt;
    @BindView(R.id.passport_et)
    EditText passportEt;
    @BindView(R.id.passport_rt)
    RelativeLayout passportRt;
    @BindView(R.id.ti_name)
    TextView tiName;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.gangao_number_et)
    EditText gangaoNumberEt;
    @BindView(R.id.gangao_rt)
    RelativeLayout gangaoRt;
    @BindView(R.id.taiwan_number_et)
    EditText taiwanNumberEt;
    @BindView(R.id.taiwan_rt)
    RelativeLayout taiwanRt;
    @BindView(R.id.adult_choose)
    TextView adultChoose;
    @BindView(R.id.children_choose)
    TextView childrenChoose;

    //上一页传递过来的对象，不为null就是编辑页面，为null就是新增页面
    UsualUser usualUser;
    /**
     * 0 ：添加出行人，1：添加联系人
     */
    private int chooseType;
    //判断是编辑还是添加
    private boolean isAdd;
    /**
     * Read from the "activityId" extra and sent with every add or edit request; if the extra is
     * absent, the text "null" is sent, because the value is joined with "".
     */
    private String activityId;
    private ImmersionBar mImmersionBar;
    private OptionsPickerView pvCustomOptions;
    /**
     * Picker entries used by initCustomOptionPicker; getCardData appends five entries to it.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private ArrayList<EditCardMsg> cardMsgs = new ArrayList<>();
    /**
     * Digit flags read from the "credentials" extra: "0" is the passport row, "1" the Taiwan
     * permit row, and "2" the Hong Kong/Macao permit row. For example, "02" shows the passport and
     * Hong Kong/Macao rows and hides the Taiwan row.
     */
    private String credentials = "";
    private CardEditAdapter cardEditAdapter;
    /**
     * 0 means adult and 1 means child; it changes only through the two age taps in
     * onConnectPersonMsgClicked.
     */
    private int ageType = 0;
    @OnClick({R.id.back,R.id.adult_choose,R.id.children_choose,R.id.save,R.id.passport_rt})
    protected void onConnectPersonMsgClicked(View view) {
        // One handler for all bound clicks, dispatched on the view id; ids not listed in the
        // annotation never reach it.
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.passport_rt:
                break;

            case R.id.save:
                //保存数据
                saveData();
                break;
            case R.id.adult_choose:
                ageType = 0;
                break;
            case R.id.children_choose:
                ageType = 1;
                break;

            default:
                break;

        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_person_msg;
    }

    @Override
    protected void initView() {
        // Sets a white status bar with dark icons so they stay readable on the light background.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Keyboard handling is installed before the data is loaded, so the layout already adjusts
        // when the prefilled fields first take focus.
        initViewParams();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        credentials = intent.getStringExtra("credentials");
        // A missing or empty credentials value hides all three document rows, and saveData then
        // asks for none of their numbers.
        if(TextUtils.isEmpty(credentials)||credentials==null){
            passportRt.setVisibility(View.GONE);
            gangaoRt.setVisibility(View.GONE);
            taiwanRt.setVisibility(View.GONE);
        }else{
            // Each flag is checked on its own with contains, so several rows can show at once, and
            // the string's order does not matter.
            if (credentials.contains("0")) {
                passportRt.setVisibility(View.VISIBLE);
            } else {
                passportRt.setVisibility(View.GONE);
            }
            if (credentials.contains("1")) {
                taiwanRt.setVisibility(View.VISIBLE);
            } else {
                taiwanRt.setVisibility(View.GONE);
            }
            if (credentials.contains("2")) {
                gangaoRt.setVisibility(View.VISIBLE);
            } else {
                gangaoRt.setVisibility(View.GONE);
            }
        }
        // chooseType and isAdd only pick one of four titles here; they do not decide which request
        // is sent on save.
        chooseType = intent.getIntExtra("chooseType", 0);
        isAdd = intent.getBooleanExtra("isAdd", false);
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
        // Adult is highlighted by default; the ID-card watcher below may switch this later.
        adultChoose.setBackgroundResource(R.mipmap.age_select);
        childrenChoose.setBackgroundResource(R.mipmap.age_normal);
        // A non-null usualUser makes this an edit: saveData then calls editTriperMsg with its id.
        usualUser = intent.getParcelableExtra("usualUser");
        if (usualUser != null) {
            String userName = usualUser.userName;
            // A field is copied into the form only if it is non-empty and not the literal text
            // "null", so blank or "null" server values leave the field empty.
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
            String passportStr = usualUser.passport;
            if (!TextUtils.isEmpty(passportStr) && !"null".equals(passportStr)) {
                passportEt.setText(passportStr);
            }

            String hongkongMacaoPassPermitStr = usualUser.hongkongMacaoPassPermit;
            if (!TextUtils.isEmpty(hongkongMacaoPassPermitStr) && !"null".equals(hongkongMacaoPassPermitStr)) {
                gangaoNumberEt.setText(hongkongMacaoPassPermitStr);
            }
            String taiwanPassPermitStr = usualUser.taiwanPassPermit;
            if (!TextUtils.isEmpty(taiwanPassPermitStr) && !"null".equals(taiwanPassPermitStr)) {
                taiwanNumberEt.setText(taiwanPassPermitStr);
            }
        }
        // 身份证号输入停顿后校验，并按年龄切换成人/儿童标识
        RxTextView.textChanges(idcardEt).debounce(2500, TimeUnit.MILLISECONDS)
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence.toString();
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Empty text is dropped, so clearing the field neither shows a toast nor
                        // changes the age highlight.
                        return s.length() > 0;
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String iDcard) {
                        // Runs 2500 ms after the last keystroke, so a partly typed number is
                        // checked only once typing pauses.
                        if (!IdcardValidator.isValidatedAllIdcard(iDcard)) {
                            showToast("请输入正确的身份证号码");
                        } else {
                            // The parser is created on first use and then reused by later
                            // emissions.
                            if(certificateNo ==null){
                                certificateNo = new CertificateNo();
                            }
                            ResultDTO resultDTO = certificateNo.parseCertificateNo(iDcard);
                            // Age 12 or more counts as adult. For example, a parsed age of 12
                            // highlights adult, and 11 highlights child. Only the two backgrounds
                            // change here.
                            if(resultDTO.getAge()>=12){
                                adultChoose.setBackgroundResource(R.mipmap.age_select);
                                childrenChoose.setBackgroundResource(R.mipmap.age_normal);
                            }else{
                                childrenChoose.setBackgroundResource(R.mipmap.age_select);
                                adultChoose.setBackgroundResource(R.mipmap.age_normal);
                            }
                        }
                    }
                });
    }

    private void initViewParams() {
        //保持界面整体上移 edittext显示出来
        SoftHideKeyBoardUtil.assistActivity(this);
    }
    /**
     * Checks are made in a fixed order, and the first failure shows its toast and returns. The
     * order is: name, mobile present, mobile format, ID card present, ID card format, then each
     * document number that credentials requires.
     */
    private void saveData() {
        String nameStr = nameEt.getText().toString();
        // A name made only of spaces is rejected, but the untrimmed text is what gets sent.
        if(TextUtils.isEmpty(nameStr.trim())){
            ToastUtils.init(TravelPersonMsgEditActivity.this).show("请填写联系人姓名");
            return;
        }
        String mobile = mobileEt.getText().toString();
        if(TextUtils.isEmpty(mobile.trim())){
            ToastUtils.init(TravelPersonMsgEditActivity.this).show("请填写联系电话");
            return;
        }else if(!StringUtils.isMobileNO(mobile.trim())) {
            showToast("请输入有效的联系电话");
            return;
        }
        String idcard = idcardEt.getText().toString();
        if(TextUtils.isEmpty(idcard.trim())){
            showToast("请输入身份证号");
            return;
        }else if(!IdcardValidator.isValidatedAllIdcard(idcard)){
            showToast("请输入正确的身份证号码");
            return;
        }
        String cfNum = "";
        String gangaoNumberEtStr = "";
        String taiwanNumberEtStr = "";

        // Document numbers not required by credentials stay "", so those keys are still sent, but
        // empty.
        if (credentials != null && !TextUtils.isEmpty(credentials)) {
            if (credentials.contains("0")) {
                cfNum = passportEt.getText().toString();
                if(TextUtils.isEmpty(cfNum.trim())){
                    showToast("请输入护照号");
                    return;
                }
            }
            if (credentials.contains("1")) {
                taiwanNumberEtStr = taiwanNumberEt.getText().toString();
                if(TextUtils.isEmpty(taiwanNumberEtStr.trim())){
                    showToast("请输入台湾通行证");
                    return;
                }
            }
            if (credentials.contains("2")) {
                gangaoNumberEtStr = gangaoNumberEt.getText().toString();
                if(TextUtils.isEmpty(gangaoNumberEtStr.trim())){
                    showToast("请输入港澳通行证");
                    return;
                }
            }
        }
        // The choice of add or edit depends only on whether a UsualUser came in the Intent, not on
        // the isAdd extra.
        if (usualUser == null) {
            addTriperMsg(nameStr, idcard, mobile, cfNum,gangaoNumberEtStr,taiwanNumberEtStr);
        } else {
            editTriperMsg(nameStr, idcard, mobile, cfNum,gangaoNumberEtStr,taiwanNumberEtStr);
        }
    }

    private void addTriperMsg(String nameStr, String idcard, String mobile, String cfNum,
                              String gangaoNumberEtStr,String taiwanNumberEtStr) {
            // Each value becomes a text part with no media type. Multipart maps like this are
            // usually sent by a Retrofit @PartMap parameter, keyed by these field names.
            Map<String, RequestBody> map = new HashMap<>();
            // type is "0" in both add and edit, whatever chooseType is.
            map.put("type", RequestBody.create(null, "0"));
            map.put("userName", RequestBody.create(null, nameStr+""));
            map.put("IDcard", RequestBody.create(null, idcard+""));
            map.put("phone", RequestBody.create(null, mobile + ""));
            map.put("passport", RequestBody.create(null, cfNum + ""));
            map.put("hongkongMacaoPassPermit", RequestBody.create(null, gangaoNumberEtStr + ""));
            map.put("taiwanPassPermit", RequestBody.create(null, taiwanNumberEtStr + ""));
            map.put("activityId", RequestBody.create(null, activityId + ""));

        // RxSubscribe gets this activity as context; its _onNext and _onError are the hooks
        // overridden here.
        RetrofitService.addUsualUsers(map).subscribe(new RxSubscribe<TravelPersonEditResult>(TravelPersonMsgEditActivity.this) {

            @Override
            protected void _onNext(TravelPersonEditResult travelPersonEditResult) {
                // Only the api_code "0" counts as success. Other codes show the server's
                // api_message and keep the screen open so the user can retry.
                if(TextUtils.equals(travelPersonEditResult.getApi_code(), "0")){
                    //通知上一级页面更新界面
                    RxBus.getInstance().post("usaul_user_update");
                    TravelPersonMsgEditActivity.this.showToast("保存成功");

                    finish();
                }else{
                    TravelPersonMsgEditActivity.this.showToast(travelPersonEditResult.getApi_message());
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    private void editTriperMsg(String nameStr, String idcard, String mobile, String cfNum,
                               String gangaoNumberEtStr,String taiwanNumberEtStr) {
            // Builds the same fields as addTriperMsg; the record being changed is named only by
            // usualUser.id in the call below.
            Map<String, RequestBody> map = new HashMap<>();
            map.put("type", RequestBody.create(null, "0"));
            map.put("userName", RequestBody.create(null, nameStr+""));
            map.put("IDcard", RequestBody.create(null, idcard+""));
            map.put("phone", RequestBody.create(null, mobile + ""));
            map.put("passport", RequestBody.create(null, cfNum + ""));
            map.put("hongkongMacaoPassPermit", RequestBody.create(null, gangaoNumberEtStr + ""));
            map.put("taiwanPassPermit", RequestBody.create(null, taiwanNumberEtStr + ""));
            map.put("activityId", RequestBody.create(null, activityId + ""));

        // usualUser is non-null here, because saveData only takes this branch when it is set.
        RetrofitService.editTriperUser(usualUser.id,map).subscribe(new RxSubscribe<TravelPersonEditResult>(TravelPersonMsgEditActivity.this) {

            @Override
            protected void _onNext(TravelPersonEditResult travelPersonEditResult) {
                if(TextUtils.equals(travelPersonEditResult.getApi_code(), "0")){
                    //通知上一级页面更新界面
                    RxBus.getInstance().post("usaul_user_update");
                    TravelPersonMsgEditActivity.this.showToast("保存成功");
                    finish();
                }else{
                    TravelPersonMsgEditActivity.this.showToast(travelPersonEditResult.getApi_message());
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    private void showPickOption() {

    }

    /**
     * Binds an editable card row per EditCardMsg and writes each edit back into that item through
     * setUserWriteMsg.
     */
    private class CardEditAdapter extends BaseQuickAdapter<EditCardMsg, BaseViewHolder> {

        public CardEditAdapter(@LayoutRes int layoutResId, @Nullable List<EditCardMsg> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EditCardMsg item) {
            helper.setText(R.id.card_name_tv, item.getCardName());
            // Row views are recycled, so this EditText may still carry a watcher from an earlier
            // item; it is stored in the view's tag so it can be removed.
            final EditText item_editText = helper.getView(R.id.card_num_show);
            item_editText.setHint("请输入");
            // 移除复用视图上旧的监听，避免重复回调
            if (item_editText.getTag() instanceof TextWatcher) {
                item_editText.removeTextChangedListener((TextWatcher) item_editText.getTag());
            }
            item_editText.setHint(item.getCardHint());
            // A new watcher is made per bind. It holds this item, so edits go only to the item now
            // shown.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the field stores "无" rather than an empty string, so an item never
                    // keeps "" from a cleared field.
                    if (!TextUtils.isEmpty(editable)) {
                        item.setUserWriteMsg(editable + "");
                    } else {
                        item.setUserWriteMsg("无");
                    }
                }
            };
            // The watcher is added and tagged together; the next bind of this view depends on the
            // tag to remove it.
            item_editText.addTextChangedListener(watcher);
            item_editText.setTag(watcher);
        }
    }

    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        // Builds a single-column options picker over cardItem with a custom layout whose finish
        // and cancel buttons drive it.
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes cardItem; the text it reads is not used after this line.
                String tx = cardItem.get(options1).getPickerViewText();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView view = (TextView) v.findViewById(R.id.tv_add);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        // The finish button calls returnData, which reports the current choice to
                        // onOptionsSelect, and then dismisses the picker.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();

        //设置view的宽度
        Dialog mDialog = pvCustomOptions.getDialog();
        // These changes apply only when the picker has a dialog; they make the container full
        // width with no side margins.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // The window gets a slide animation and bottom gravity, so the picker rises from
                // the screen's lower edge.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // setPicker reads cardItem as it stands now, so entries must be added before this call to
        // show up.
        pvCustomOptions.setPicker(cardItem);
    }

    private void getCardData() {
        // Adds five entries with ids 0 to 4, each label ending in its index.
        for (int i = 0; i < 5; i++) {
            cardItem.add(new CardBean(i, "军人证 " + i));
        }
    }

    /**
     * Created lazily by the ID-card watcher in initData and then reused.
     */
    CertificateNo certificateNo = null;

    /**
     * Returns true only if the whole input matches one of the alternatives in the pattern; for
     * example, a letter such as G followed by eight digits matches. The pattern is compiled again
     * on every call.
     */
    public boolean checkPassport(String passport) {
        String regexp = "^1[45][0-9]{7}$|[P|p|S|s][0-9]{7}$|[S|s|G|g][0-9]{8}$|[Gg|Tt|Ss|Ll|Qq|Dd|Aa|Ff][0-9]{8}$|[H|h|M|m][0-9]{8,10}$";
        Pattern pattern = Pattern.compile(regexp);
        Matcher matcher = pattern.matcher(passport);
        return matcher.matches();
    }
}
