/*
 * Lets the user choose how an activity fee will be paid: either one of two other-payment tiles, or
 * a balance of a bonus-points account shown in a sectioned list. initView styles the status bar
 * and sets up the list, then initData reads the amount, the previous choice and the activity id
 * from the launching intent. initData also highlights the previous tile and requests the accounts
 * from the server. Each account becomes a header plus two balance rows. Tapping a balance row or a
 * tile writes the choice into the launching intent and finishes with RESULT_OK, and back does the
 * same with the current account choice.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import cn.pelvimex.kjyj.ui.jiafenmarket.SectionAdapter;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.AccountSection;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.AllAccount;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.ChildAccount;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付账户
 */
public class ChooseActPayAccountActivity extends BaseActivity {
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
	/**
	 * Stays null until the server returns at least one account, which is why every use outside the
	 * response handler checks it.
	 */
	private SectionAdapter sectionAdapter;
	/**
	 * The chosen balance row, returned as "accountMsg"; it stays null when nothing was chosen or
	 * recalled.
	 */
	private ChildAccount accountMsg;
	//支付方式 1:微信  2:加分账户
	private int payType = 2;


	@Override
	protected int getLayoutID() {
		return R.layout.activity_choose_pay_account;
	}

	@OnClick({R.id.back, R.id.rt_wechat_pay, R.id.rt_ali_pay})
	protected void onChoosePayAccountClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				backData();
				break;
			case R.id.rt_wechat_pay:
				// payType is set before otherPay, so the tile highlight and the value returned by
				// otherPayBackData agree. otherPayBackData finishes the activity, so clearing the
				// list selection afterwards only touches the closing screen.
				payType = 1;
				otherPay(payType);
				otherPayBackData();
				if(sectionAdapter!=null){
					sectionAdapter.setCheckItem(0);
				}
				break;
			case R.id.rt_ali_pay:
				// This tile stores payType 0, which otherPay treats as the case that highlights
				// this tile.
				payType = 0;
				otherPay(payType);
				otherPayBackData();
				if(sectionAdapter!=null){
					sectionAdapter.setCheckItem(0);
				}
				break;
			default:
				break;
		}

	}

	@Override
	protected void initView() {
		// White status bar with dark icons, so the icons stay visible against the white bar.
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
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		accountRec.setLayoutManager(layoutManager);
	}


	/**
	 * Highlights the tile for 0 or 1 and resets the other one. Any other value, such as the
	 * default 2, leaves both tiles as laid out. A tile choice also moves the list check to
	 * position 0.
	 */
	private void otherPay(int paytypePosition) {

		switch (paytypePosition) {
			case 0:
				rtAliPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_jiafen_bg_one));
				leftTopImgAli.setVisibility(View.VISIBLE);
				leftTopImgAli.setImageResource(R.mipmap.jiaob_selected);
				aliImgChoose.setVisibility(View.VISIBLE);
				wechatImgChoose.setVisibility(View.GONE);
				rtWechatPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg_one));
				leftTopImgWechat.setVisibility(View.GONE);
				if(sectionAdapter!=null){
					sectionAdapter.setCheckItem(0);
				}

				break;
			case 1://微信支付
				rtWechatPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_jiafen_bg_one));
				leftTopImgWechat.setVisibility(View.VISIBLE);
				leftTopImgWechat.setImageResource(R.mipmap.jiaob_selected);
				wechatImgChoose.setVisibility(View.VISIBLE);
				aliImgChoose.setVisibility(View.GONE);
				rtAliPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_other_bg_one));
				leftTopImgAli.setVisibility(View.GONE);
				if(sectionAdapter!=null){
					sectionAdapter.setCheckItem(0);
				}
				break;
			default:
				break;
		}
	}

	private void initData() {
		Intent intent = getIntent();

		if (intent != null) {
			// A missing amount reads as 0.0. The double is concatenated as is, so 12.5 shows as
			// "需支付¥12.5".
			final double allmoney = intent.getDoubleExtra("allmoney", 0);
			tvPayAccountShow.setText("需支付¥" + allmoney);
			//之前所选择的加分账户名称&账户类型
			final String projectName = intent.getStringExtra("projectName");
			final String jiaFenAccountType = intent.getStringExtra("jiaFenAccountType");
			// Without this extra, payType stays 2, meaning an account balance with no highlighted
			// tile.
			payType = intent.getIntExtra("payType", 2);
			otherPay(payType);
			String activityId = intent.getStringExtra("activityId");
			RetrofitService.getAllActJfAccount(allmoney, activityId).subscribe(new RxSubscribe<AllAccount>(this) {
				@Override
				protected void _onNext(AllAccount allAccount) {
					// Only api code "0" builds the list; any other code shows the server message
					// and leaves the list empty.
					if (TextUtils.equals(allAccount.getApi_code(), "0")) {
						//判断是否可以支付
						final boolean useJiaFen = allAccount.getApi_data().isUseJiaFen();
						List<AllAccount.ApiDataBean.JiaFenAccountBean> allAccount_api_data = allAccount.getApi_data().getJiaFenAccount();
						int size = allAccount_api_data == null ? 0 : allAccount_api_data.size();
                        // An empty or missing account list sets no adapter, so sectionAdapter
                        // stays null.
                        if (allAccount_api_data != null && allAccount_api_data.size() > 0) {
							int i;
							final List<AccountSection> list = new ArrayList<>();
                            // Each account adds three entries in a fixed order: header, then A
                            // balance, then B balance. For the account at index k, the header sits
                            // at 3k, A at 3k+1 and B at 3k+2, and the recall below relies on this
                            // layout.
                            for (i = 0; i < size; i++) {
                                AllAccount.ApiDataBean.JiaFenAccountBean apiDataBean = allAccount_api_data.get(i);
                                list.add(new AccountSection(true, apiDataBean.getProjectName(), apiDataBean.getRoomDesc(), apiDataBean.getContractAccountId(), useJiaFen));
								list.add(new AccountSection(new ChildAccount("房租余额", apiDataBean.getA().getBalance(), apiDataBean.getContractAccountId(), apiDataBean.getProjectName(), useJiaFen)));
								list.add(new AccountSection(new ChildAccount("赠送加分", apiDataBean.getB().getBalance(), apiDataBean.getContractAccountId(), apiDataBean.getProjectName(), useJiaFen)));
                            }
							sectionAdapter = new SectionAdapter(R.layout.item_section_content, R.layout.def_section_head, list);
							//回填以前所选择的数据
							if (useJiaFen&&payType==2) {
								for (int i1 = 0; i1 < list.size(); i1++) {
									if (projectName.equals(list.get(i1).header)) {
										if ("A".equals(jiaFenAccountType)) {
											sectionAdapter.setCheckItem(i1 + 1);
											accountMsg = list.get(i1+1).t;
										} else {
											sectionAdapter.setCheckItem(i1 + 2);
											accountMsg = list.get(i1+2).t;
										}
									}
								}
							}
							sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
								@Override
								public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
									AccountSection mySection = list.get(position);
									// Header taps, and any tap while account payment is not
									// allowed, are ignored. A valid tap checks the row, keeps its
									// ChildAccount and returns at once.
									if (!mySection.isHeader&&useJiaFen) {
										sectionAdapter.setCheckItem(position);
										accountMsg = mySection.t;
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

	/**
	 * 点击系统返回按钮
	 */
	@Override
	public void onBackPressed() {
		// Back goes through backData, so leaving always returns RESULT_OK with the current
		// accountMsg, which may be null.
		backData();
	}

	private void backData() {

		//将要使用的加分账户所传递给前一页 账户类型，账户名称，账户金额，账户

		Intent intent = getIntent();
		// The extras are written into the launching intent itself, and that intent is handed back
		// as the result.
		intent.putExtra("accountMsg", accountMsg);
		setResult(Activity.RESULT_OK, intent);
		finish();

	}

	private void otherPayBackData() {
		//返回控制页面上的支付方式
		Intent intent = getIntent();
		// Only payType is added here; this method writes no "accountMsg" extra.
		intent.putExtra("payType", payType);
		setResult(Activity.RESULT_OK, intent);
		finish();

	}

	/**
	 * @return 返回测试数据
	 */
	public static List<MySecTest> getMyTest() {
		// Builds four sample sections, "section0" to "section3". Each has two children named
		// "房租余额1" and "赠送加分2", since the digits are appended as numbers, with scores 3000 and
		// 4000.
		List<MySecTest> list = new ArrayList<>();
		int length = 4;
		for (int i = 0; i < length; i++) {
			MySecTest man1 = new MySecTest();
			man1.setProjectName("section" + i);
			List<MySecTest.Child> childList = new ArrayList<>();
			MySecTest.Child myteof = new MySecTest.Child();
			myteof.setChildName("房租余额" + 1);
			myteof.setChildScore(3000);
			childList.add(myteof);

			MySecTest.Child rth = new MySecTest.Child();
			rth.setChildName("赠送加分" + 2);
			rth.setChildScore(4000);
			childList.add(rth);

			man1.setChildren(childList);
			list.add(man1);
		}
		return list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the status bar setup made in initView.
		if (mImmersionBar != null)
			mImmersionBar.destroy();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind(this) searches the activity's window for the annotated ids, so the
		// fields are usable only after it returns.
		ButterKnife.bind(this);//绑定ButterKnife
	}
}
