/*
 * Lets the user pick how a hotel order is paid, either from one of the points balances of their
 * accounts or with one of two other pay options, and returns the choice to the caller as an
 * activity result. initData reads the amount, project name, account type and pay type from the
 * launch intent and marks the matching pay row. It then loads the accounts for that amount and
 * hotel and lists each one as a header plus two balance rows in a SectionAdapter. Tapping a
 * balance row stores it in accountMsg and finishes through backData, while tapping either pay row
 * sets payType and finishes through otherPayBackData.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.MySecTest;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenmarket.SectionAdapter;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.AccountSection;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.AllAccount;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.ChildAccount;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店支付账户选择页面：切换加分账户，或改用支付宝、微信支付
 */

public class ChooseHotelPayAccountActivity extends BaseActivity {
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.hint_text)
    TextView hintText;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.account_rec)
    RecyclerView accountRec;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.tv_pay_account_show)
    TextView tvPayAccountShow;
    @BindView(R.id.left_top_img_wechat)
    ImageView leftTopImgWechat;
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.rt_wechat_pay)
    RelativeLayout rtWechatPay;
    @BindView(R.id.left_top_img_ali)
    ImageView leftTopImgAli;
    @BindView(R.id.img_c)
    ImageView imgC;
    @BindView(R.id.rt_ali_pay)
    RelativeLayout rtAliPay;
    @BindView(R.id.wechat_img_choose)
    ImageView wechatImgChoose;
    @BindView(R.id.ali_img_choose)
    ImageView aliImgChoose;
    private ImmersionBar mImmersionBar;
    private SectionAdapter sectionAdapter;
    /**
     * Stays null until a balance row is preselected or tapped, and backData sends whatever it
     * holds under "accountMsg".
     */
    private ChildAccount accountMsg;//用户选择不同之后的账户 传回去

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_pay_account;
    }

    /**
     * The back button returns the current account choice. Each pay row sets payType before
     * otherPayBackData, so that value goes into the result, then restyles the rows and finishes.
     * setCheckItem(0) still runs after finish(), because finish only schedules the activity to
     * close.
     */
    @OnClick({R.id.back, R.id.rt_wechat_pay, R.id.rt_ali_pay})
    protected void onChoosePayAccountClicked(View view){
        switch (view.getId()){
            case R.id.back:
                backData();
                break;
            case R.id.rt_wechat_pay:
                payType = 1;
                otherPay(1);
                otherPayBackData();
                if (sectionAdapter!=null){
                    sectionAdapter.setCheckItem(0);
                }
                break;
            case R.id.rt_ali_pay:
                payType = 0;
                otherPay(0);
                otherPayBackData();
                if (sectionAdapter!=null){
                    sectionAdapter.setCheckItem(0);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        setParams();
        initData();
    }

    private void setParams() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountRec.setLayoutManager(layoutManager);
    }
    //加分支付转切换
    private void otherPay(int type) {
        // Only types 0 and 1 have cases, so with the default 2 both pay rows keep their current
        // styling. The chosen row gets the jiafen_bg_one background, its corner badge and its
        // choose mark, and the other row gets the other_bg_one background and loses its badge and
        // mark.
        switch (type) {
            case 0:
                rtAliPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_jiafen_bg_one));
                leftTopImgAli.setVisibility(View.VISIBLE);
                leftTopImgAli.setImageResource(R.mipmap.jiaob_selected);
                aliImgChoose.setVisibility(View.VISIBLE);
                wechatImgChoose.setVisibility(View.GONE);
                rtWechatPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg_one));
                leftTopImgWechat.setVisibility(View.GONE);

                if (sectionAdapter!=null){
                    sectionAdapter.setCheckItem(0);
                }

                break;
            case 1:
                rtWechatPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_jiafen_bg_one));
                leftTopImgWechat.setVisibility(View.VISIBLE);
                leftTopImgWechat.setImageResource(R.mipmap.jiaob_selected);
                wechatImgChoose.setVisibility(View.VISIBLE);
                aliImgChoose.setVisibility(View.GONE);
                rtAliPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg_one));
                leftTopImgAli.setVisibility(View.GONE);
                if (sectionAdapter!=null){
                    sectionAdapter.setCheckItem(0);
                }

                break;
        }


    }

    /**
     * Holds 2 until initData reads the "payType" extra, which also falls back to 2 when it is
     * absent.
     */
    private int payType = 2;  //0 支付宝  1 微信  2 加分
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "allmoney" extra gives 0, which displays as "需支付¥0.0" because the double
            // is concatenated into the string.
            double allmoney = intent.getDoubleExtra("allmoney", 0);
            tvPayAccountShow.setText("需支付¥" + allmoney);
            final String projectName = intent.getStringExtra("projectName");
            final String jiaFenAccountType = intent.getStringExtra("jiaFenAccountType");
            payType = intent.getIntExtra("payType", 2);

            // Restyles the pay rows for the incoming type before the account list loads.
            // sectionAdapter is still null at this point, so only the row views change.
            otherPay(payType);

            String hotelId = intent.getStringExtra("hotelId");
            RetrofitService.getAllHotleJfAccount(allmoney,hotelId).subscribe(new RxSubscribe<AllAccount>(this) {
                @Override
                protected void _onNext(AllAccount allAccount) {
                    String getApi_code = allAccount.getApi_code();
                    // Only api_code "0" builds the list. Any other code shows api_message as a
                    // toast and leaves the RecyclerView without an adapter.
                    if (TextUtils.equals(getApi_code, "0")) {
                        final boolean useJiaFen = allAccount.getApi_data().isUseJiaFen();

                        final List<AllAccount.ApiDataBean.JiaFenAccountBean> jiaFenAccount = allAccount.getApi_data().getJiaFenAccount();
                        // A null list counts as size 0; the check on the next line skips it.
                        final int size = jiaFenAccount == null ? 0 : jiaFenAccount.size();
                        if (jiaFenAccount!=null&&jiaFenAccount.size()>0){
                            final List<AccountSection> list = new ArrayList<AccountSection>();
                            // Each account adds three entries in a fixed order: a header, the rent
                            // balance from getA() and the gifted points from getB(). With two
                            // accounts the list is [H0, A0, B0, H1, A1, B1], with headers at 0 and
                            // 3. The preselection code below relies on these offsets of one and
                            // two after each header.
                            for (int i = 0; i < size; i++) {
                                AllAccount.ApiDataBean.JiaFenAccountBean account = jiaFenAccount.get(i);
                                list.add(new AccountSection(true,account.getProjectName(),account.getRoomDesc(),account.getContractAccountId(),useJiaFen,account.isMyProject(),account.getDiscount()));
                                list.add(new AccountSection(new ChildAccount("房租余额",account.getA().getBalance(),account.getContractAccountId(),account.getProjectName(),useJiaFen,account.isMyProject(),account.getDiscount())));
                                list.add(new AccountSection(new ChildAccount("赠送加分",account.getB().getBalance(),account.getContractAccountId(),account.getProjectName(),useJiaFen,account.isMyProject(),account.getDiscount())));
                            }
                            sectionAdapter = new SectionAdapter(R.layout.item_section_content,R.layout.def_section_head,list);
                            // Preselection needs useJiaFen and an incoming payType of 2, and
                            // projectName must be present, since equals is called on it. On a
                            // header match, type "A" checks the entry one after the header and any
                            // other type checks the entry two after. For example, a match at index
                            // 3 with type "B" checks index 5. If several headers match, each runs
                            // and the last one is kept in accountMsg.
                            if (useJiaFen) {//useJiaFen 若为true 则是加分支付则自动选中一个
                                if(payType == 2){
                                    for (int i = 0; i < list.size(); i++) {
                                        if (projectName.equals(list.get(i).header)){
                                            if ("A".equals(jiaFenAccountType)){
                                                sectionAdapter.setCheckItem(i+1);
                                                accountMsg = list.get(i+1).t;
                                            }else {
                                                sectionAdapter.setCheckItem(i+2);
                                                accountMsg = list.get(i+2).t;
                                            }

                                        }
                                    }
                                }

                            }
                            //单选
                            sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position indexes the same list the adapter was built from.
                                    // Header taps, and any tap when useJiaFen is false, do
                                    // nothing. A tap on a balance row marks it, stores its
                                    // ChildAccount and returns at once through backData.
                                    AccountSection mSection = list.get(position);
                                    if (!mSection.isHeader  && useJiaFen) {
                                        sectionAdapter.setCheckItem(position);
                                         accountMsg = mSection.t;
                                        backData();
                                    }
                                }
                            });
                            accountRec.setAdapter(sectionAdapter);
                        }


                    } else {
                        showToast(allAccount.getApi_message());

                    }
                }

                @Override
                protected void _onError(String message) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, because backData sets the result and its finish()
        // closes the activity.
        backData();
    }

    private void backData() {
        // Reuses the launch intent as the result, so the caller gets back every extra it sent,
        // including its original "payType", alongside "accountMsg".
        Intent intent = getIntent();
        intent.putExtra("accountMsg", accountMsg);
        setResult(RESULT_OK, intent);
        finish();
    }



    private void otherPayBackData() {
        // Also reuses the launch intent. "payType" is overwritten with the tapped row's value, and
        // no "accountMsg" extra is added here.
        Intent intent = getIntent();
        intent.putExtra("payType", payType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds fixed sample data of four sections named "section0" to "section3". Each section has
     * two children, "房租余额1" scored 3000 and "赠送加分2" scored 4000, because the digits are appended
     * to the names as they are.
     */
    public static List<MySecTest> getMyTest() {
        List<MySecTest> list = new ArrayList<>();
        int length = 4;
        for (int i = 0; i < length; i++) {
            MySecTest mySecTest = new MySecTest();
            mySecTest.setProjectName("section" + i);
            List<MySecTest.Child> children = new ArrayList<>();
            MySecTest.Child child = new MySecTest.Child();
            child.setChildName("房租余额" + 1);
            child.setChildScore(3000);
            children.add(child);
            MySecTest.Child child2 = new MySecTest.Child();
            child2.setChildName("赠送加分" + 2);
            child2.setChildScore(4000);
            children.add(child2);
            mySecTest.setChildren(children);
            list.add(mySecTest);
        }
        return list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initView, and does nothing if with() returned null.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
