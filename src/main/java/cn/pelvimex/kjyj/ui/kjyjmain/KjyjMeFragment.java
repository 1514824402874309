/*
 * Builds the profile tab. It fills a fixed set of bound views from the account request when a user
 * is logged in, resets them to a logged-out layout otherwise, and sends each row tap either to its
 * screen or to LoginActivity. initView sets the status bar and calls initData, and handleRxMsg
 * calls initData again for its refresh message types. initData chooses between getAccountInfo and
 * the logged-out reset, then calls showHxmsgNums, which reads the chat unread count or first logs
 * in to the chat client. noLoginRt, the two not-certified rows and jiafenRt are switched as a
 * group on every path, so each path sets all of them.
 */
package cn.pelvimex.kjyj.ui.kjyjmain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.easemob.Preferences;
import cn.pelvimex.kjyj.kjbeans.JiafenScoreResult;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.address.RecGoodsAdrListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.CouponListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.CouponPromoteActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen.JiaFenAndJiaBiActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper.ExperRegistListActivity;
import cn.pelvimex.kjyj.ui.profile.KjCollectActivity;
import cn.pelvimex.kjyj.ui.profile.KjMsgActivity;
import cn.pelvimex.kjyj.ui.profile.MyInfoActivity;
import cn.pelvimex.kjyj.ui.profile.ProfileSettingActivity;
import cn.pelvimex.kjyj.ui.profile.addconnectperson.AddConnectPersonActivity;
import cn.pelvimex.kjyj.ui.profile.order.JiaFenHotelAllOrdersActivity;
import cn.pelvimex.kjyj.ui.profile.order.actorder.ActAllOrderActivity;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.JiaFenGoodsAllOrdersActivity;
import cn.pelvimex.kjyj.ui.profile.order.posthouseorder.PosthouseAllOrderActivity;
import cn.pelvimex.kjyj.ui.profile.order.sojournorder.SojournAllOrderActivity;
import cn.pelvimex.kjyj.ui.rankvip.PackgaeCardActivity;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class KjyjMeFragment extends BaseFragment {


    @BindView(R.id.msg_rt)
    RelativeLayout msgRt;
    @BindView(R.id.tv_coupon_nums_show)
    TextView tvCouponNumsShow;
    @BindView(R.id.score_rt)
    RelativeLayout scoreRt;
    @BindView(R.id.profile_head_img)
    CircleImageView profileHeadImg;
    @BindView(R.id.address_rt)
    RelativeLayout addressRt;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.profile_score)
    TextView profileScore;

    @BindView(R.id.hotel_rt)
    RelativeLayout hotelRt;
    @BindView(R.id.travel_rt)
    RelativeLayout travelRt;
    @BindView(R.id.service_img)
    ImageView serviceImg;
    @BindView(R.id.can_visible_jiafen_img)
    ImageView canVisibleJiafenImg;
    @BindView(R.id.tv_rank_vip_card_num)
    TextView tvRankVipCardNum;
    /**
     * Created in initView. onHiddenChanged reuses it to apply the status bar color again, and
     * skips that call while the field is still null.
     */
    private ImmersionBar mImmersionBar;
    @BindView(R.id.connect_rt)
    RelativeLayout connectRt;
    @BindView(R.id.skip_right_rt)
    RelativeLayout skipRightRt;
    @BindView(R.id.collect_rt)
    RelativeLayout collectRt;
    @BindView(R.id.suggest_rt)
    RelativeLayout suggestRt;
    @BindView(R.id.tv_hxmsg_nums_show)
    TextView tvHxmsgNumsShow;
    /**
     * Row shown only in the logged-out state; tapping it always opens LoginActivity with openType
     * 1.
     */
    @BindView(R.id.no_login_rt)
    LinearLayout noLoginRt;
    /**
     * Bound to the certified-score layout despite its name. It is made visible when approveStatus
     * is true, after a successful certification, or after a successful score lookup.
     */
    @BindView(R.id.had_renzhen_jiafen_ln)
    LinearLayout jiafenRt;
    /**
     * This row and noRenzhenJiafenLn1 form the not-certified pair. getAccountInfo shows both when
     * approveStatus is false, and every other path hides them.
     */
    @BindView(R.id.no_renzhen_jiabi_ln)
    LinearLayout noRenzhenJiabiLn;
    @BindView(R.id.no_renzhen_jiafen_ln1)
    LinearLayout noRenzhenJiafenLn1;
    /**
     * Copied from the last account response; it picks which rows getAccountInfo shows, the
     * certified ones or the not-certified ones.
     */
    private boolean approveStatus;
    /**
     * name, price, detail and picUrl are read only to fill the bundle built for the suggest_rt
     * tap. Nothing in this class assigns them again, so the bundle always carries these initial
     * values, and price prints as "0.0".
     */
    private String name = "我的->联系客服";
    private double price = 0.0;
    private String detail = "";
    private String picUrl = "";

    /**
     * Remember-password toggle of the query-password dialog. It starts from whether a password is
     * already stored for the phone and is flipped by taps on the checkbox image.
     */
    private boolean isLookSelect;
    /**
     * Remember-password toggle of the certification dialog, flipped by its checkbox image. If it
     * is true when certification succeeds, the entered query password is stored under the user's
     * phone.
     */
    boolean isSelect;


    /**
     * Plain factory with no arguments; the fragment reads nothing from an arguments Bundle.
     */
    public static KjyjMeFragment myInstance() {
        KjyjMeFragment fragment = new KjyjMeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_kjyj_me;
    }


    /**
     * Fragments switched by show and hide get this callback instead of a new initView. The status
     * bar color is applied again here each time the tab becomes visible, and init() applies the
     * change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden && mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).init();
        }

    }

    /**
     * Sets the color_tm status bar with a dark font, then fills the views through initData.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        initData();
    }

    /**
     * Handles string messages with independent if checks, one per type. TS0001 forces the
     * logged-out layout by hand without calling initData. The three refresh types all rerun
     * initData. clear_hx_msg only sets the unread-count text to 0.
     */
    @Override
    public void handleRxMsg(String messageType) {
        if (TextUtils.equals(messageType, "TS0001")) {
            // Drops the cached user, then resets each profile view to the logged-out look. This
            // mirrors the else branch of initData, except that the placeholder avatar is loaded
            // through Glide with a circle crop.
            MApplication.getInstance().clearUserInfo();


            RequestOptions options = new RequestOptions().error(R.mipmap.empty_head1).placeholder(R.mipmap.empty_head1)
                    .transform(new CropCircleTransformation())
                    .priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL);
            // Loading the local placeholder into the same view through Glide replaces any avatar
            // request still pending on that target.
            Glide.with(getActivity()).load(R.mipmap.empty_head1).apply(options).into(profileHeadImg);
            profileName.setText("请登录");
            noLoginRt.setVisibility(View.VISIBLE);
            noRenzhenJiabiLn.setVisibility(View.GONE);
            noRenzhenJiafenLn1.setVisibility(View.GONE);
            jiafenRt.setVisibility(View.GONE);
            // The coupon and card counters stay visible in both states and keep whatever text they
            // last showed, because their text is not reset here.
            tvCouponNumsShow.setVisibility(View.VISIBLE);
            tvRankVipCardNum.setVisibility(View.VISIBLE);
            // The unread chat counter is hidden here, while its text is left unchanged.
            tvHxmsgNumsShow.setVisibility(View.GONE);


        }
        if (TextUtils.equals(messageType, "refresh_myinfo")) {
            initData();
        }
        if (TextUtils.equals(messageType, "refresh_profile")) {
            initData();
        }
        if (TextUtils.equals(messageType, "refresh_usermsg")) {
            initData();
        }
        if (TextUtils.equals(messageType, "clear_hx_msg")) {
            // Only the text is reset; visibility stays as showHxmsgNums last set it.
            tvHxmsgNumsShow.setText("0");
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // When logged in, only the login row is hidden here. The score rows, name and counts are
        // left as they were until getAccountInfo's reply sets them.
        if (LoginUtils.isLogined()) {
            noLoginRt.setVisibility(View.GONE);
            tvCouponNumsShow.setVisibility(View.VISIBLE);
            tvRankVipCardNum.setVisibility(View.VISIBLE);
            getAccountInfo();
        } else {

            // The logged-out branch hides every score row, drops the cached user and sets the
            // placeholder avatar directly, without Glide.
            tvCouponNumsShow.setVisibility(View.VISIBLE);
            tvRankVipCardNum.setVisibility(View.VISIBLE);
            noLoginRt.setVisibility(View.VISIBLE);
            noRenzhenJiabiLn.setVisibility(View.GONE);
            noRenzhenJiafenLn1.setVisibility(View.GONE);
            jiafenRt.setVisibility(View.GONE);
            MApplication.getInstance().clearUserInfo();
            profileName.setText("请登录");
            profileHeadImg.setImageResource(R.mipmap.empty_head1);

        }
        // Runs in both branches; showHxmsgNums hides the counter itself when no user is logged in.
        showHxmsgNums();
    }

    /**
     * Fills the unread counter for the customer-service conversation. If the chat client already
     * has a session, it reads the count right away. Otherwise it rebuilds the credentials and logs
     * in through HXlogin, which sets the count later. When no user is logged in to the app, it
     * only hides the counter.
     */
    private void showHxmsgNums() {
        if (LoginUtils.isLogined()) {
            tvHxmsgNumsShow.setVisibility(View.VISIBLE);
            if (ChatClient.getInstance().isLoggedInBefore()) {
                // The conversation is looked up by the stored customer-service account, not by the
                // user's own chat account.
                String toChatUsername = Preferences.getInstance().getCustomerAccount();
                Conversation conversation = ChatClient.getInstance().chatManager()
                        .getConversation(toChatUsername);
                int noReadMsgNums = (conversation.unreadMessagesCount());
                tvHxmsgNumsShow.setText(noReadMsgNums + "");

            } else {
                // If no _name value is stored, no login is tried and the counter stays visible
                // with its previous text.
                String mobile = SharePreHelper.getIns().getTextData("_name");
                if (mobile == null || TextUtils.isEmpty(mobile)) {
                    return;
                }
                // Stored chat credentials take priority. The account and the password each fall
                // back on their own when missing.
                String hxLoginAccount = Preferences.getInstance().getHxLoginAccount();
                String moblieLastSix = Preferences.getInstance().getHxLoginPwd();
                if (hxLoginAccount == null || TextUtils.isEmpty(hxLoginAccount)) {
                    hxLoginAccount = mobile;
                }
                if (moblieLastSix == null || TextUtils.isEmpty(moblieLastSix)) {
                    // The password falls back to the last six characters of the account. An
                    // account of six characters or fewer gives no password, so no login happens.
                    // For an 11-character account, substring(5, 11) keeps the final six.
                    if (hxLoginAccount != null && hxLoginAccount.length() > 6) {
                        moblieLastSix = hxLoginAccount.substring(hxLoginAccount.length() - 6, hxLoginAccount.length()); //环信密码
                    }
                }
                // Logs in only when both values are present; otherwise the counter keeps its old
                // text.
                if (hxLoginAccount != null && moblieLastSix != null) {
                    HXlogin(hxLoginAccount, moblieLastSix);
                }

            }
        } else {
            tvHxmsgNumsShow.setVisibility(View.GONE);
        }
    }

    /**
     * Logs in to the chat client and, on success, writes the customer-service conversation's
     * unread count to the counter. onError and onProgress are empty, so a failed login leaves the
     * counter as it was.
     */
    private void HXlogin(String uname, String upwd) {
        ChatClient.getInstance().login(uname, upwd, new Callback() {
            @Override
            public void onSuccess() {
                // getActivity() returns null once the fragment is detached, and in that case the
                // update is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The view is updated through runOnUiThread rather than directly from the
                // callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String toChatUsername = Preferences.getInstance().getCustomerAccount();
                        Conversation conversation = ChatClient.getInstance().chatManager()
                                .getConversation(toChatUsername);
                        int noReadMsgNums = (conversation.unreadMessagesCount());
                        tvHxmsgNumsShow.setText(noReadMsgNums + "");
                    }
                });
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * One handler for every bound row. Most rows follow one rule: open their screen when logged
     * in, otherwise open LoginActivity with openType 1. setting_iv, service_img, no_login_rt and
     * no_renzhen_jiafen_ln1 skip the login check. Ids with no matching case fall through to
     * default and do nothing.
     */
    @OnClick({R.id.no_renzhen_jiafen_ln1, R.id.coupon_rt, R.id.score_rt, R.id.profile_head_img, R.id.skip_right_rt, R.id.setting_iv, R.id.no_login_rt, R.id.hotel_rt,
            R.id.travel_rt, R.id.service_img, R.id.rt_rank_vip_card, R.id.msg_rt, R.id.sojourn_rt, R.id.posthouse_rt, R.id.invite_rt, R.id.collect_rt, R.id.exper_rt,
            R.id.connect_rt, R.id.address_rt, R.id.suggest_rt, 2131822336, 2131822334})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.coupon_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(CouponListActivity.class);
                } else {
                    // Every login redirect in this fragment passes openType 1; LoginActivity
                    // decides what that value means.
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.score_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(JiaFenGoodsAllOrdersActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;

            case R.id.profile_head_img:
                if (LoginUtils.isLogined()) {
                    startActivity(MyInfoActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.hotel_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(JiaFenHotelAllOrdersActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.travel_rt:
                //查看活动订单
                if (LoginUtils.isLogined()) {
                    startActivity(ActAllOrderActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.setting_iv:
                // Settings open without a login check.
                startActivity(ProfileSettingActivity.class);
                break;

            // The certification dialog opens without a login check. Its success handler reads the
            // cached user's phone only after the server replies with code "0".
            case R.id.no_renzhen_jiafen_ln1:
                //去认证
                toCertify();
                break;

            case R.id.service_img:
                // Starts a call to a fixed number through UtilsWithPermission.makeCall, passing
                // the hosting activity; no login is required.
                UtilsWithPermission.makeCall(getActivity(), "4001234567");
                break;

            case R.id.skip_right_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(JiaFenAndJiaBiActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.no_login_rt:
                // Always routes to login, since this row is visible only in the logged-out state.
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                break;
            case R.id.rt_rank_vip_card:
                if (LoginUtils.isLogined()) {
                    startActivity(PackgaeCardActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.sojourn_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(SojournAllOrderActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }

                break;

            case R.id.posthouse_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(PosthouseAllOrderActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }

                break;


            case R.id.msg_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(KjMsgActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;

            case R.id.invite_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(CouponPromoteActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.exper_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(ExperRegistListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.collect_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(KjCollectActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.connect_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(AddConnectPersonActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.address_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(RecGoodsAdrListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;

            case R.id.suggest_rt:
                // The bundle is built before the login check but used only on the logged-in path.
                // Keys desc, title, price, img_url and item_url carry the field values, and
                // item_url is always empty.
                Bundle bundle = new Bundle();
                bundle.putString("desc", detail); //商品描述
                bundle.putString("title", name);//商品标题
                bundle.putString("price", price + "");//商品价格
                bundle.putString("img_url", picUrl);//商品图片的uri链接
                bundle.putString("item_url", "");//商品详情的uri链接

                if (LoginUtils.isLogined()) {
                    // The logged-in path also targets LoginActivity, this time with img_selected
                    // 7, message_to 2, IsEaseMob true and the bundle as HxTrackMsg instead of
                    // openType.
                    Intent intent = new Intent();
                    intent.putExtra("img_selected", 7);
                    intent.putExtra("message_to", 2);
                    intent.putExtra("IsEaseMob", true);
                    intent.putExtra("HxTrackMsg", bundle);
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);


                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;

            default:
                break;
        }

    }


    /**
     * 请求服务器账户信息
     */
    private void getAccountInfo() {
        // Requests the account. On api_code "0" it fills the name, score, coupon and card counts,
        // avatar and score rows, and caches the user in MApplication with the current token copied
        // in. Any other code shows api_message as a toast, and onFailureCallback is empty, so a
        // network failure leaves the views unchanged.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(getActivity());
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                // api_code is compared as a string, and only "0" counts as success.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    User data = objectModel.getData();
                    if (data != null) {
                        // The text views are filled only when data exists. The separate null check
                        // below then ends the method, so a null payload updates nothing else.
                        profileName.setText(data.name);
                        double coinBalance = data.coinBalance;
                        profileScore.setText(data.noDisScoreCan + "");
                        int userCouponNum = data.userCouponNum;
                        int coinCardNum = data.coinCardNum;
                        // Counts are shown with a fixed suffix; for example, a userCouponNum of 3
                        // gives "3张可用".
                        tvCouponNumsShow.setText(userCouponNum + "张可用");
                        tvRankVipCardNum.setText(coinCardNum + "张可用");
                    }
                    if (data == null) {
                        return;
                    }
                    // The avatar URL is saved under user_avatar_img before loading. With a null
                    // picture, both the saved value and the displayed avatar stay as they were.
                    if (data.picture != null) {
                        SharedPreferencesUtils.setParam(getActivity(), "user_avatar_img", data.picture);
                        GlideUtils.getInstance().loadCircleImage(getActivity(), profileHeadImg, data.picture, R.mipmap.empty_head1);
                    }
                    // Copies the token held by MApplication into the fresh User before it replaces
                    // the cached one, so the cached user keeps the current token rather than
                    // whatever the response set.
                    String token = MApplication.getInstance().getToken();
                    data.token = token;
                    MApplication.getInstance().setUser(data);

                    approveStatus = data.approveStatus;
                    // Certified users see the score row. Others see the two not-certified rows,
                    // and tapping no_renzhen_jiafen_ln1 opens toCertify.
                    if (approveStatus) {

                        jiafenRt.setVisibility(View.VISIBLE);
                        noRenzhenJiabiLn.setVisibility(View.GONE);
                        noRenzhenJiafenLn1.setVisibility(View.GONE);

                    } else {
                        jiafenRt.setVisibility(View.GONE);
                        noRenzhenJiabiLn.setVisibility(View.VISIBLE);
                        noRenzhenJiafenLn1.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On failure only the toast is shown; the rows keep whatever state they had
                    // before.
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * 弹出输入查询密码
     */
    private void toSeeJiafen() {
        // Reads the cached user's phone before the dialog is built, so getUser_2() must return a
        // user here. The phone is also the SharedPreferences key for the remembered query
        // password.
        String phone = MApplication.getInstance().getUser_2().phone;
        String enquirePwdStr = (String) SharedPreferencesUtils.getParam(getActivity(), phone, "");
        NiceDialog.init().setLayoutId(R.layout.look_jf_fragment_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                final ImageView selectImg = holder.getView(R.id.is_save_img);
                // A stored value of the literal string "null" is treated the same as no stored
                // password.
                if (TextUtils.isEmpty(enquirePwdStr) || "null".equals(enquirePwdStr)) {
                    selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                    isLookSelect = false;
                } else {
                    selectImg.setImageResource(R.mipmap.see_jiafen_select);
                    isLookSelect = true;
                }
                // The field is not prefilled; the stored password only decides the toggle's
                // starting state.
                EditText etLookPwd = holder.getView(R.id.et_look_enquire_pwd);

                holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        String etLookPwdStr = etLookPwd.getText().toString();
                        // Blank or whitespace-only input is rejected, but the untrimmed text is
                        // what gets sent and stored.
                        if (TextUtils.isEmpty(etLookPwdStr.trim())) {
                            showToast("请输入查询密码");
                        } else {
                            // On api_code "0", the password is stored or cleared according to the
                            // toggle, the score row shows the returned score and the dialog
                            // closes. Any other code toasts api_message and leaves the dialog open
                            // for another try.
                            RetrofitService.lookJiafen(etLookPwdStr)
                                    .subscribe(new RxSubscribe<JiafenScoreResult>(getActivity()) {
                                        @Override
                                        protected void _onNext(JiafenScoreResult jiafenScoreResult) {
                                            String api_message = jiafenScoreResult.getApi_message();
                                            if (TextUtils.equals(jiafenScoreResult.getApi_code(), "0")) {
                                                if (isLookSelect) {
                                                    SharedPreferencesUtils.setParam(getActivity(), phone, etLookPwdStr);
                                                } else {//不记住密码
                                                    // An unchecked toggle overwrites any remembered
                                                    // password with an empty string, which the next
                                                    // dialog reads as nothing remembered.
                                                    SharedPreferencesUtils.setParam(getContext(), phone, "");
                                                }

                                                // Switches to the certified layout directly from
                                                // this reply, without refetching the account.
                                                noLoginRt.setVisibility(View.GONE);
                                                noRenzhenJiabiLn.setVisibility(View.GONE);
                                                noRenzhenJiafenLn1.setVisibility(View.GONE);

                                                jiafenRt.setVisibility(View.VISIBLE);
                                                profileScore.setText(jiafenScoreResult.getApi_data().getScore());
                                                canVisibleJiafenImg.setImageResource(R.mipmap.jiafen_visible);

                                                dialog.dismiss();


                                            } else {
                                                showToast(api_message);
                                            }
                                        }

                                        // Errors are ignored; the dialog stays open with no
                                        // message.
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
    }


    /**
     * 弹出认证dialog
     */
    private void toCertify() {

        // Shows the certification form. Checks run in order: name not blank, ID number not blank,
        // CertificateNo result not "-1", query password not blank. The first failure toasts its
        // message and stops. The three values are then posted, and api_message is toasted on every
        // server reply, whether it succeeded or not.
        NiceDialog.init().setLayoutId(R.layout.to_certified_fragment_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                final ImageView selectImg = holder.getView(R.id.is_save_img);
                // The image starts unselected each time the dialog view is built.
                selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                EditText etName = holder.getView(R.id.et_real_name);
                EditText etIdcard = holder.getView(R.id.et_idcard);
                EditText etEnquirePwd = holder.getView(R.id.et_enquire_pwd);

                holder.setOnClickListener(R.id.certif_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String etNameStr = etName.getText().toString();
                        if (TextUtils.isEmpty(etNameStr.trim())) {
                            showToast("请输入姓名");
                        } else {
                            String etIdcardStr = etIdcard.getText().toString();
                            if (TextUtils.isEmpty(etIdcardStr.trim())) {
                                showToast("请输入身份证号");
                            } else {
                                //验证身份证号
                                CertificateNo certificateNo = new CertificateNo();
                                // Only the statueMessage "-1" counts as an invalid ID number; any
                                // other message passes this check.
                                ResultDTO resultDTO = certificateNo.parseCertificateNo(etIdcardStr);
                                String statueMessage = resultDTO.getStatueMessage();
                                if ("-1".equals(statueMessage)) {
                                    showToast("身份证错误！");
                                } else {
                                    String etEnquirePwdStr = etEnquirePwd.getText().toString();
                                    if (TextUtils.isEmpty(etEnquirePwdStr.trim())) {
                                        showToast("请输入查询密码");
                                    } else {

                                        // Sends the untrimmed name, ID number and password, even
                                        // though emptiness was checked on the trimmed text.
                                        RetrofitService.toCertify(etNameStr, etIdcardStr, etEnquirePwdStr).subscribe(new RxSubscribe<OwnerSure>(getActivity()) {
                                            @Override
                                            protected void _onNext(OwnerSure ownerSure) {
                                                String api_message = ownerSure.getApi_message();
                                                if (TextUtils.equals(ownerSure.getApi_code(), "0")) {
                                                    if (isSelect) {
                                                        // The phone is read only here, on success with the
                                                        // toggle on. It keys the same entry that toSeeJiafen
                                                        // reads to prefill its toggle.
                                                        String phone = MApplication.getInstance().getUser_2().phone;
                                                        SharedPreferencesUtils.setParam(getContext(), phone, etEnquirePwdStr);
                                                    }
                                                    // The rows switch right away, before the refetch
                                                    // below replies.
                                                    noLoginRt.setVisibility(View.GONE);
                                                    noRenzhenJiabiLn.setVisibility(View.GONE);
                                                    noRenzhenJiafenLn1.setVisibility(View.GONE);
                                                    jiafenRt.setVisibility(View.VISIBLE);
                                                    // getAccountInfo refreshes the name, counts and
                                                    // approveStatus from the server, and its reply sets
                                                    // the rows again from approveStatus.
                                                    getAccountInfo();
                                                    dialog.dismiss();
                                                }
                                                // Runs for both outcomes, so success also shows the
                                                // server's message, and failure keeps the dialog
                                                // open.
                                                showToast(api_message);
                                            }

                                            // Errors are ignored, leaving the dialog open with the
                                            // entered values.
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
