/*
 * Lets the user pick how an order is paid: either one balance of a points account fetched from the
 * server, or one of two other payment rows, and hands the choice back to the launching screen.
 * initData reads the amount, preferred project, account type and payType from the intent,
 * highlights a payment row through otherPay, and builds the section list whose item clicks store
 * accountMsg and call backData. Clicking one of the other payment rows instead stores payType and
 * returns through otherPayBackData. Both return paths write into the launching intent, set
 * RESULT_OK and finish, so every exit, including the back key, reports success.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.MySecTest;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.AccountSection;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.AllAccount;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.ChildAccount;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ChoosePayAccountActivity extends BaseActivity {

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
    //沉浸式状态条
    private ImmersionBar mImmersionBar;
    /**
     * Stays null until the server returns at least one account, which is why every setCheckItem
     * call checks it first.
     */
    private SectionAdapter sectionAdapter;
    /**
     * The balance row chosen last, either preselected in initData or tapped; it is null if neither
     * happened, and backData sends it as it is.
     */
    private ChildAccount accountMsg;
    //默认支付方式为钱包支付
    private int payType = 2;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_pay_account;
    }

    @OnClick({R.id.back, R.id.rt_wechat_pay, R.id.rt_ali_pay})
    protected void onChoosePayAccountClicked(View mView) {
        // Both payment rows return at once, because otherPayBackData finishes the screen, so the
        // highlight set by otherPay only shows until the activity closes.
        switch (mView.getId()) {
            case R.id.back:
                backData();
                break;
            case R.id.rt_wechat_pay:
                payType = 1;
                otherPay(payType);
                otherPayBackData();
                if (sectionAdapter != null) {
                    //防止选中乱乱飞
                    sectionAdapter.setCheckItem(0);
                }
                break;
            case R.id.rt_ali_pay:
                payType = 0;
                otherPay(payType);
                otherPayBackData();
                if (sectionAdapter != null) {
                    //防止选中乱乱飞
                    sectionAdapter.setCheckItem(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // 状态栏：白色  ； 字体：黑色
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();            //状态栏字体是深色，不写默认为亮色

        }
        // The layout manager is attached here, before initData can set the adapter from the
        // network callback.
        setParams();
        initData();
    }

    private void setParams() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        accountRec.setLayoutManager(manager);
    }

    //其他方式设置
    private void otherPay(int payType) {
        // Only 0 and 1 change the views; 2, the wallet default, and any other value leave both
        // rows as the layout drew them. Example: payType 1 highlights rt_wechat_pay, shows
        // wechatImgChoose, and hides the ali marker and corner badge.
        switch (payType) {
            case 0:
                rtAliPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_jiafen_bg_one));
                leftTopImgAli.setVisibility(View.VISIBLE);
                leftTopImgAli.setImageResource(R.mipmap.jiaob_selected);
                aliImgChoose.setVisibility(View.VISIBLE);
                wechatImgChoose.setVisibility(View.GONE);
                rtWechatPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg_one));
                leftTopImgWechat.setVisibility(View.GONE);
                // Position 0 is always a header row in the list built by initData, so this moves
                // the check off every balance row when another payment way is chosen.
                if (sectionAdapter != null) {
                    //防止选中乱乱飞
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
                if (sectionAdapter != null) {
                    //防止选中乱乱飞
                    sectionAdapter.setCheckItem(0);
                }
                break;
        }
    }

    private void initData() {
        //显示选项数据
        Intent intent = getIntent();
        if (intent != null) {
            // The price text is plain concatenation of the double, e.g. 12.5 shows as 需支付¥12.5 and
            // a missing extra shows 需支付¥0.0.
            double allmoney = intent.getDoubleExtra("allmoney", 0.00);
            tvPayAccountShow.setText("需支付¥" + allmoney);
            String projectName = intent.getStringExtra("projectName");
            String jiaFenAccountType = intent.getStringExtra("jiaFenAccountType");
            // A missing extra defaults to 2, so otherPay highlights no row and a balance row may
            // be preselected below.
            payType = intent.getIntExtra("payType", 2);
            otherPay(payType);
            String productId = intent.getStringExtra("productId");
            //网络请求所有数据
            RetrofitService.getAllJfAccount(allmoney, productId)
                    .subscribe(new RxSubscribe<AllAccount>(this) {
                        @Override
                        protected void _onNext(AllAccount allAccount) {
                            // Any api_code other than "0" only shows the server message, and the
                            // list stays unset.
                            if (TextUtils.equals(allAccount.getApi_code(), "0")) {
                                final boolean useJiaFen = allAccount.getApi_data().isUseJiaFen();
                                final List<AllAccount.ApiDataBean.JiaFenAccountBean> allAccountApi_data = allAccount.getApi_data().getJiaFenAccount();
                                final int size = allAccountApi_data == null ? 0 : allAccountApi_data.size();
                                // With a null or empty account list no adapter is created, leaving
                                // sectionAdapter null and the screen without rows.
                                if (allAccountApi_data != null && allAccountApi_data.size() > 0) {
                                    final List<AccountSection> list = new ArrayList<>();

                                    // Each account adds three entries in a fixed order: its
                                    // header, the A balance (房租余额), then the B balance (赠送加分). For
                                    // account i the header sits at 3i, A at 3i+1 and B at 3i+2,
                                    // which the preselection below relies on.
                                    for (int i = 0; i < size; i++) {
                                        final AllAccount.ApiDataBean.JiaFenAccountBean childAccountBean = allAccountApi_data.get(i);
                                        list.add(new AccountSection(true, childAccountBean.getProjectName(), childAccountBean.getRoomDesc(), childAccountBean.getContractAccountId(), useJiaFen));
                                        list.add(new AccountSection(new ChildAccount("房租余额", childAccountBean.getA().getBalance(), childAccountBean.getContractAccountId(), childAccountBean.getProjectName(), useJiaFen)));
                                        list.add(new AccountSection(new ChildAccount("赠送加分", childAccountBean.getB().getBalance(), childAccountBean.getContractAccountId(), childAccountBean.getProjectName(), useJiaFen)));
                                    }
                                    sectionAdapter = new SectionAdapter(R.layout.item_section_content, R.layout.def_section_head, list);
                                    //选中指定的item
                                    if (useJiaFen && payType == 2) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (projectName.equals(list.get(j).header)) {
                                                if ("A".equals(jiaFenAccountType)) {
                                                    sectionAdapter.setCheckItem(j + 1);
                                                    accountMsg = list.get(j + 1).t;
                                                }else {
                                                    sectionAdapter.setCheckItem(j + 2);
                                                    accountMsg = list.get(j + 2).t;
                                                }
                                            }
                                        }
                                    }

                                    sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Header taps, and any tap while useJiaFen is false,
                                            // do nothing; a balance tap records its ChildAccount
                                            // and returns it at once.
                                            AccountSection item = list.get(position);
                                            //如果不是父项且钱包可以支付
                                            if (!item.isHeader && useJiaFen) {
                                                sectionAdapter.setCheckItem(position);
                                                accountMsg = item.t;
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
        // Back goes through backData, so leaving this way still returns RESULT_OK with whatever
        // accountMsg holds.
        backData();
    }

    private void backData() {
        // Extras are written into the intent that started this activity, and that same object is
        // returned as the result, so the caller also gets back its own extras.
        Intent intent = getIntent();
        intent.putExtra("accountMsg", accountMsg);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void otherPayBackData() {
        Intent intent = getIntent();
        //O是支付宝，1是微信，2是加分钱包
        intent.putExtra("payType", payType);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Builds four sample sections named section0 to section3, each with two children: 房租余额1 scored
     * 3000.0 and 赠送加分2 scored 4000.0.
     */
    public static List<MySecTest> getMyTest() {
        List<MySecTest> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            final MySecTest mySecTest = new MySecTest();
            mySecTest.setProjectName("section" + i);
            final List<MySecTest.Child> childLists = new ArrayList<>();
            MySecTest.Child child = new MySecTest.Child();
            child.setChildName("房租余额1");
            child.setChildScore(3000.00);
            childLists.add(child);
            final MySecTest.Child child1 = new MySecTest.Child();
            child1.setChildName("赠送加分" + 2);
            child1.setChildScore(4000.00);
            childLists.add(child1);
            mySecTest.setChildren(childLists);
            list.add(mySecTest);
        }

        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar helper created in initView.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler to this activity's views.
        ButterKnife.bind(this);
    }
}
