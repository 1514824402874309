/*
 * Runs the sign-up screen for a group trip. initView reads the "actId" extra and fetches the trip
 * details, and initData then fills the cover, title, dates and per-person prices. Travelers are
 * picked in AdTriperActivity under request code 957, and onActivityResult copies them into the
 * shared users list, shows adult and child counts and computes the total. commitActPay checks the
 * travelers, the contact fields and the agreement toggle, then sends the order with the activityId
 * taken from the detail response; when api_code is "0" it opens PlayOrdercomfirmActivity. The
 * agreement link opens agreementUrl, which is set only once the detail response has arrived.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.JoinTripMsgBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.TriperListAdapter;
import cn.pelvimex.kjyj.ui.search.AdTriperActivity;
import cn.pelvimex.kjyj.ui.search.PlayOrdercomfirmActivity;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.EditUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名参团
 */
public class JoinTripActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.act_img)
    ImageView actImg;
    @BindView(R.id.act_title)
    TextView actTitle;
    @BindView(R.id.start_year)
    TextView startYear;
    @BindView(R.id.startdate)
    TextView startdate;
    @BindView(R.id.end_year)
    TextView endYear;
    @BindView(R.id.enddate)
    TextView enddate;
    @BindView(R.id.addconsumer)
    TextView addconsumer;
    @BindView(R.id.consumer_list)
    SpecialListView consumerList;
    @BindView(R.id.adult_ever_money)
    TextView adultEverMoney;
    @BindView(R.id.person_type_adult)
    TextView personTypeAdult;
    @BindView(R.id.adult_num)
    TextView adultNum;
    @BindView(R.id.child_num)
    TextView childNum;
    @BindView(R.id.person_type_child)
    TextView personTypeChild;
    @BindView(R.id.child_ever_money)
    TextView childEverMoney;
    @BindView(R.id.trip_total_price)
    TextView tripTotalPrice;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.switchbtn)
    ToggleButton switchbtn;
    @BindView(R.id.xieyi_tx)
    TextView xieyiTx;
    @BindView(R.id.act_pay)
    TextView actPay;
    /**
     * Id handed in by the caller and used only to load trip details; the order request uses
     * activityId from the response instead.
     */
    private String actId;
    /**
     * Per-person prices set in initData; until the detail response arrives they are 0.0, so any
     * total computed before then uses 0.
     */
    private double adultPrice;
    private double childPrice;
    /**
     * Current traveler selection; once TriperListAdapter exists it holds this same list, so the
     * list is cleared and refilled rather than replaced.
     */
    private List<UsualUser> users = new ArrayList<>();
    private TriperListAdapter consumerListAdapter;
    /**
     * 0 means the agreement toggle is on and 1 means off; it starts at 0, so commitActPay passes
     * that check until the toggle is switched off.
     */
    private int AgreeFlag = 0;
    /**
     * Sent to AdTriperActivity as the "type" extra; it stays true until the detail response
     * overrides it.
     */
    private boolean type = true;
    private String activityId;
    private String agreementUrl;
    private boolean IsPay;

    @Override
    protected HeaderView getHeaderView() {
        headerView.setTitleLabelText("参加活动");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_join_trip;
    }

    @Override
    protected void initView() {
        // If the extra is absent, actId stays null and the detail request is still sent with it.
        Intent intent = getIntent();
        if (intent != null) {
            actId = intent.getStringExtra("actId");
        }
        //活动信息
        NetUtils<BaseObjectModel<JoinTripMsgBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getActMsg(actId), new ResponseCallBack<BaseObjectModel<JoinTripMsgBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<JoinTripMsgBean> joinTripMsgBeanBaseObjectModel) {
                JoinTripMsgBean api_data = joinTripMsgBeanBaseObjectModel.api_data;
                agreementUrl = api_data.getAgreementUrl();
                type = api_data.isType();
                activityId = api_data.getActivityId();
                // agreementUrl, type and activityId are stored before initData so the link, the
                // traveler picker and the order request can read them later.
                initData(api_data);
            }

            @Override
            public void onFailureCallback() {

            }
        });

        // Each toggle change swaps the background image and sets AgreeFlag, which is the only
        // thing commitActPay checks for agreement.
        switchbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Bitmap bm = BitmapFactory.decodeResource(JoinTripActivity.this.getResources(), R.mipmap.select_triper);
                    BitmapDrawable bmpDrawable = new BitmapDrawable(bm);
                    switchbtn.setBackgroundDrawable(bmpDrawable);
                    AgreeFlag = 0;//0 表示已勾选协议
                } else {
                    Bitmap bm = BitmapFactory.decodeResource(JoinTripActivity.this.getResources(), R.mipmap.ic_rect_unchecked);
                    BitmapDrawable bmpDrawable = new BitmapDrawable(bm);
                    switchbtn.setBackgroundDrawable(bmpDrawable);
                    AgreeFlag = 1;//1 表示未勾选协议
                }
            }
        });
        // "阅读" has length 2 and the bracketed title has 8 characters, so the clickable blue span
        // covers 2 to 10 and the black span covers 0 to 2.
        String text = "阅读";
        SpannableString spanableInfo = new SpannableString(text+"《报名参团协议》");
        int start = text.length();
        int end = spanableInfo.length();
        spanableInfo.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JoinTripActivity.this, WebAgreementActivity.class).putExtra("agreementUrl", agreementUrl));
            }
        }), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#73AFE5")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiTx.setText(spanableInfo);
        xieyiTx.setClickable(true);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        xieyiTx.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void initData(JoinTripMsgBean api_data) {
        GlideUtils.getInstance().loadImage(this,api_data.getCover(),actImg,R.mipmap.default_icon180);
        actTitle.setText(api_data.getName());
        String startDate = api_data.getStartDate();
        // Dates must have at least three parts separated by "-", year first; each part is printed
        // as is with 年, 月 or 日 appended, and fewer than three parts throws
        // ArrayIndexOutOfBoundsException here.
        String[] startDates = convertStrToArray(startDate);
        startYear.setText(startDates[0]+"年");
        startdate.setText(startDates[1]+"月"+startDates[2]+"日");
        String endDate = api_data.getEndDate();
        String[] endDates = convertStrToArray(endDate);
        endYear.setText(endDates[0]+"年");
        enddate.setText(endDates[1]+"月"+endDates[2]+"日");

        adultPrice = api_data.getPrice();
        childPrice = api_data.getChildPrice();
        // Prices use Java's default double-to-string form, so a price of 100.0 shows as "100.0元/".
        adultEverMoney.setText(adultPrice+"元/");
        childEverMoney.setText(childPrice+"元/");
    }
    @Override
    protected void onResume() {
        super.onResume();
        User user = MApplication.getInstance().getUser_2();
        // The filter with a limit of 16 is applied to the name field again on every resume, before
        // the stored values are filled in.
        EditUtils.setEtFilter(username, 16);
        if (user != null) {
            // When the stored name equals the phone number only the phone is filled, leaving the
            // name field for the user to enter.
            if (!user.name.equals(user.phone)) {
                username.setText(user.name);
                phone.setText(user.phone);
            } else if (user.name.equals(user.phone)) {
                phone.setText(user.phone);
            }
        }
    }

    /**
     * Splits on the regex "-", so "a-b-c" gives ["a", "b", "c"]; a null str throws
     * NullPointerException.
     */
    public static String[] convertStrToArray(String str){
        String[] strArray = null;
        strArray = str.split("-"); //按"-"拆分日期字符串
        return strArray;
    }

    @OnClick({R.id.addconsumer, R.id.act_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addconsumer:
                // Joins the current traveler ids with commas, e.g. ids "a" and "b" give "a,b", so
                // AdTriperActivity receives the existing selection; an empty list sends "".
                String orderHotelTouristsStr = "";
                for (UsualUser item : users) {
                    if (TextUtils.isEmpty(orderHotelTouristsStr)) {
                        orderHotelTouristsStr = item.id;
                    } else {
                        orderHotelTouristsStr = orderHotelTouristsStr + "," + item.id;
                    }
                }
                // 957 must match the request code checked in onActivityResult.
                startActivityForResult(new Intent(this, AdTriperActivity.class).putExtra("userIds", orderHotelTouristsStr)
                        .putExtra("type",type).putExtra("activityId",activityId), 957);
                break;
            case R.id.act_pay:
                commitActPay();
                break;
        }
    }

    private void commitActPay() {
        // Checks run in order, and the first failure shows a toast and returns without sending
        // anything.
        if (users == null || users.size() == 0) {
            ToastUtils.init(this).show("请选择出行人");
            return;
        } else if (TextUtils.isEmpty(username.getText().toString().trim())) {
            ToastUtils.init(this).show("请填写联系人姓名");
            return;
        } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtils.init(this).show("请填写联系电话");
            return;
        } else if (!StringUtils.isMobileNO(phone.getText().toString().trim()) ) {
            showToast("请输入有效的联系电话");
            return;
        }else if (AgreeFlag == 1) {
            ToastUtils.init(this).show("请阅读《报名参团协议》");
            return;
        }
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            strings.add(users.get(i).id);
        }
        // Same comma-joined id format as the one passed to AdTriperActivity.
        String usersFlagIds = listToString(strings, ',');
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().creat(activityId, usersFlagIds, username.getText().toString(), phone.getText().toString()), new ResponseCallBack<BaseObjectModel>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel baseObjectModel) {
                        // Code "0" means the order was created, and api_data is then cast to
                        // String as the order id; any other code shows api_message.
                        if (TextUtils.equals(baseObjectModel.api_code, "0")){
                            IsPay=true;
                            startActivity(new Intent(JoinTripActivity.this,PlayOrdercomfirmActivity.class)
                                    .putExtra("playorderid", (String) baseObjectModel.api_data)
                                    .putExtra("isPay", IsPay));
                        }else {
                            showToast(baseObjectModel.api_message);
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
        // Only OK results for request 957 are handled, and data is read here without a null check.
        if (requestCode == 957 && resultCode == Activity.RESULT_OK) {
            // isinit is true only when the list already held travelers; that happens only after an
            // earlier result created the adapter, which can then just be notified.
            boolean isinit = false;//是否初始化过
            if (users == null) {
                users = new ArrayList<>();
            }
            if (users.size() > 0){
                users.clear();
                isinit = true;
            }
            // The returned selection replaces the previous one rather than adding to it.
            List<UsualUser> usualUsers = (List<UsualUser>) data.getSerializableExtra("users");
            users.addAll(usualUsers);
            // This instance is captured by the removal callback below and reused for every
            // recount.
            CertificateNo certificateNo = new CertificateNo();
            if (!isinit) {
                consumerListAdapter = new TriperListAdapter(this, users);
                consumerList.setAdapter(consumerListAdapter);
                // On removal the counts are rebuilt from ID card numbers: age above 12 counts as
                // adult, 12 or under as child, and an empty or "null" ID counts as neither.
                // Example: ages 30 and 8 plus one blank ID, with prices 100.0 and 50.0, give 1
                // adult, 1 child and 150.0 before To2Decimal.
                consumerListAdapter.setonChoose(new TriperListAdapter.OnClickCallBack() {
                    @Override
                    public void onChoose(int position) {
                        users.remove(position);
                        consumerListAdapter.notifyDataSetChanged();
                        int adultNum1 = 0;//记录成人
                        int childNum1 = 0;//记录儿童
                        if (users.size() > 0) {
                            for (int i = 0; i < users.size(); i++) {
                                String iDcard = users.get(i).IDCard;
                                if (!TextUtils.isEmpty(iDcard)&&!"null".equals(iDcard)) {
                                    ResultDTO resultDTO = certificateNo.parseCertificateNo(iDcard);
                                    if (resultDTO.getAge()>12) {
                                        adultNum1++;
                                    }else {
                                        childNum1++;
                                    }
                                }
                            }
                        }
                        adultNum.setText(adultNum1+"");
                        childNum.setText(childNum1+"");
                        double totalPrice = adultNum1 * adultPrice+childNum1*childPrice;
                        String totalPriceStr = CommonUtils.To2Decimal(totalPrice);
                        tripTotalPrice.setText(totalPriceStr);
                    }
                });
            }else {
                consumerListAdapter.notifyDataSetChanged();
            }
            // On return, counts come from the "adultNum" and "childNum" extras (0 if absent)
            // rather than from ID numbers; e.g. 2 adults at 100.0 and 1 child at 50.0 give 250.0
            // before To2Decimal.
            int adultNums = data.getIntExtra("adultNum", 0);
            int childNums = data.getIntExtra("childNum", 0);
            adultNum.setText( adultNums + "");
            childNum.setText(childNums + "");
            double totalPrice = adultNums * adultPrice+childNums*childPrice;
            String totalPriceStr = CommonUtils.To2Decimal(totalPrice);
            tripTotalPrice.setText(totalPriceStr);
        }
    }
    @Override
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }


    /**
     * Span that forwards clicks to the given listener and turns off the underline, leaving the
     * color to the ForegroundColorSpan set over the same range.
     */
    class Clickable extends ClickableSpan {

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        View.OnClickListener listener;

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
