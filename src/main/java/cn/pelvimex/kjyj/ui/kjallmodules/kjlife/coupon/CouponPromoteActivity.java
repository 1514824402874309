/*
 * Lets the user redeem a friend's invite code for a coupon, copy their own invite number, and
 * share an invite link. initView sets up the status bar, loads the invite data through initData,
 * and subscribes to ImgErrorHint events on RxBusNew. When the server rejects a code,
 * exchangeCoupon posts an ImgErrorHint. That subscription then shows the server message in red
 * while a countdown runs and puts the default prompt back when it ends. initData stores the invite
 * number, share picture and intro in fields that the copy and share buttons read later, so those
 * buttons use empty strings until the load succeeds.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;
import cn.pelvimex.kjyj.beans.ImgErrorHint;
import cn.pelvimex.kjyj.kjbeans.CouponExchangeResult;
import cn.pelvimex.kjyj.kjbeans.UserInviteCouponMsg;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxHelper;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.CopyTextUtils;
import cn.pelvimex.kjyj.utils.common.CouponShareSdkUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.constant.Constants;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPromoteActivity extends BaseActivity {


    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_me_invite_code)
    TextView tvMeInviteCode;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.btn_invite_friend)
    TextView btnInviteFriend;
    @BindView(R.id.btn_coupon_exchange)
    TextView btnCouponExchange;
    @BindView(R.id.invite_introduce_img)
    ImageView inviteIntroduceImg;
    @BindView(R.id.coupon_exchange_err_hint)
    TextView couponExchangeErrHint;
    /**
     * Section hidden when the server reports a free coupon, and again after a successful exchange.
     */
    @BindView(R.id.ln_can_hide)
    LinearLayout lnCanHide;

    private ImmersionBar mImmersionBar;
    /**
     * Bus subscription kept so onDestroy can end it.
     */
    private Subscription subscribe;
    /**
     * These start as empty strings so copy and share work with "" rather than null if pressed
     * before initData succeeds.
     */
    private String inviteNo = "";
    private String inviteIndexPic = "";
    private String inviteIndexMsg = "";
    private String couponSharePic = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coupon_promote;
    }

    @OnClick({R.id.back, R.id.btn_coupon_exchange, R.id.btn_copy_invite_num, R.id.btn_invite_friend})
    protected void onCouponPromoteClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_coupon_exchange:
                // The exchange request is sent only when CommonUtils.isFastClick() returns true
                // for this press.
                if (CommonUtils.isFastClick())
                    exchangeCoupon();
                break;
            case R.id.btn_copy_invite_num:
                // Copies whatever inviteNo holds at the moment, which is "" before the user data
                // has loaded.
                CopyTextUtils.copyToClipboard(CouponPromoteActivity.this, inviteNo);
                showToast("已复制到剪切板");
                break;
            case R.id.btn_invite_friend:
                share();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }

        initData();
        // Events are observed on the main thread, so the view updates inside onNext run where
        // Android allows view changes.
        subscribe = RxBusNew.getDefault().toObservable(ImgErrorHint.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImgErrorHint>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final ImgErrorHint imgErrorHint) {
                        // Each tick of the two-step countdown shows the posted message in red;
                        // completion or error restores the default prompt in the project color, so
                        // the error text lasts only as long as the countdown.
                        RxHelper.countdown(2)
                                .subscribe(new Subscriber<Integer>() {//倒计时期间显示错误提示，结束后恢复默认提示
                                    @Override
                                    public void onCompleted() {
                                        couponExchangeErrHint.setText("请向您的康加旅居好友索要邀请码");
                                        couponExchangeErrHint.setTextColor(getResources().getColor(R.color.color_base_project));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        couponExchangeErrHint.setText("请向您的康加旅居好友索要邀请码");
                                        couponExchangeErrHint.setTextColor(getResources().getColor(R.color.color_base_project));
                                    }

                                    @Override
                                    public void onNext(Integer secondsLeft) {
                                        couponExchangeErrHint.setText(imgErrorHint.getErrorStr());
                                        couponExchangeErrHint.setTextColor(getResources().getColor(R.color.color_red_exchange_err));
                                    }
                                });
                    }
                });
    }

    private void initData() {
        // Fills the invite fields and the intro text; any api_code other than "0" and any error
        // leave the screen showing its initial values.
        RetrofitService.getUserCouponMsg()
                .subscribe(new RxSubscribe<UserInviteCouponMsg>(this) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(UserInviteCouponMsg r) {
                        if (TextUtils.equals(r.getApi_code(), "0")) {

                            UserInviteCouponMsg.ApiDataBean api_data = r.getApi_data();
                            couponSharePic = api_data.getCouponSharePic();
                            inviteIndexPic = api_data.getInviteIndexPic();
                            inviteNo = api_data.getInviteNo();
                            tvMeInviteCode.setText(inviteNo);
                            inviteIndexMsg = api_data.getInviteIndexMsg();
                            tvIntroduce.setText(inviteIndexMsg);
                            // A free coupon hides the entry section and skips loading the intro
                            // picture; otherwise the section is shown and inviteIndexPic is loaded
                            // into inviteIntroduceImg through Glide.
                            boolean freeCoupon = api_data.isFreeCoupon();
                            if (freeCoupon) {
                                lnCanHide.setVisibility(View.GONE);
                            } else {
                                lnCanHide.setVisibility(View.VISIBLE);
                                GlideUtils.getInstance().loadImage(CouponPromoteActivity.this
                                        , inviteIndexPic, inviteIntroduceImg, false);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                    }
                });

    }

    private void exchangeCoupon() {
        // Only the trimmed text is checked for emptiness, but the untrimmed text is sent; "  AB12
        // " passes the check and goes out with its spaces.
        String etInviteCodeStr = etInviteCode.getText().toString();
        if (TextUtils.isEmpty(etInviteCodeStr.trim())) {
            showToast("请输入邀请码");
        } else {
            RetrofitService.ExchangeCoupon(etInviteCodeStr)
                    .subscribe(new RxSubscribe<CouponExchangeResult>(this) {
                        @Override
                        protected boolean showDialog() {
                            // A progress dialog covers the screen while the exchange request runs.
                            return true;
                        }

                        @Override
                        protected void _onNext(CouponExchangeResult r) {

                            if (TextUtils.equals(r.getApi_code(), "0")) {
                                // On success the confirmation dialog opens and the entry section
                                // is hidden.
                                showSuccesslog();
                                lnCanHide.setVisibility(View.GONE);
                            } else {
                                //发送失败事件，显示错误提示
                                RxBusNew.getDefault().post(new ImgErrorHint(r.getApi_message()));
                            }
                        }

                        @Override
                        protected void _onError(String msg) {

                        }
                    });
        }
    }

    /**
     * Builds the share content from fixed title and text, the couponSharePic loaded by initData,
     * and a URL made by appending the user's phone to Constants.COUPON_URL, then shares it on the
     * "Wechat" platform.
     */
    private void share() {
        CooperationChageLiveShareBean mCooperationChageLiveShareBean = new CooperationChageLiveShareBean();
        mCooperationChageLiveShareBean.setshareTitle("免费领取大礼包");
        mCooperationChageLiveShareBean.setShareText("我在康加旅居领取了大礼包，你也来领吧");
        mCooperationChageLiveShareBean.setSharePic(couponSharePic);
        mCooperationChageLiveShareBean.setshareUrl(Constants.COUPON_URL+MApplication.getInstance().getUser_2().phone);
        CouponShareSdkUtils.showShare(CouponPromoteActivity.this, "Wechat", mCooperationChageLiveShareBean);
    }

    //自定义的 dialog

    private void showSuccesslog() {
                // A 300-wide dialog that cannot be dismissed by tapping outside; only its know_btn
                // closes it.
                NiceDialog.init()
                        .setLayoutId(R.layout.noticedialog_coupon_exchange_suc)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.know_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setWidth(300)
                        .setOutCancel(false)
                        .setAnimStyle(R.style.EnterExitAnimation)
                        .show(getSupportFragmentManager());
            }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Ending the bus subscription stops later ImgErrorHint events from reaching this destroyed
        // activity's views.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

}
