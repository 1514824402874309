/*
 * Shows the logged-in user's profile header (name, approval label, score, avatar) and a
 * server-supplied image on the wealth button, and routes taps on the profile rows to other
 * screens. initView, onResume and handleRxMsg each refresh the header. When logged in they call
 * getAccountInfo; otherwise they reset the header to placeholder text and the default avatar. All
 * three then call getBottom. getAccountInfo writes SURE_STATUES, which onButtonClicked later reads
 * to choose between the score detail screen and owner authentication, so those taps follow the
 * last successful account response. Most taps open LoginActivity instead when no user is logged
 * in.
 */
package cn.pelvimex.kjyj.ui.jiafen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.CommandImg;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.WealthActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.address.RecGoodsAdrListActivity;
import cn.pelvimex.kjyj.ui.profile.FeedBackActivity;
import cn.pelvimex.kjyj.ui.profile.MessageListActivity;
import cn.pelvimex.kjyj.ui.profile.MyInfoActivity;
import cn.pelvimex.kjyj.ui.profile.ProfileSettingActivity;
import cn.pelvimex.kjyj.ui.profile.addconnectperson.AddConnectPersonActivity;
import cn.pelvimex.kjyj.ui.profile.collection.CollectionActivity;
import cn.pelvimex.kjyj.ui.profile.coupon.CouponActivity;
import cn.pelvimex.kjyj.ui.profile.order.JiaFenHotelAllOrdersActivity;
import cn.pelvimex.kjyj.ui.profile.order.actorder.ActAllOrderActivity;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.JiaFenGoodsAllOrdersActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MeCenterFragment extends BaseFragment {
    @BindView(R.id.profile_head_img)
    CircleImageView profileHeadImg;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.user_status)
    TextView userStatus;
    @BindView(R.id.msg_rt)
    RelativeLayout msgRt;
    @BindView(R.id.collect_rt)
    RelativeLayout collectRt;
    @BindView(R.id.profile_score)
    TextView profileScore;
    @BindView(R.id.coupon_rt)
    RelativeLayout couponRt;
    @BindView(R.id.score_show_rt)
    RelativeLayout scoreShowRt;
    @BindView(R.id.all_orders)
    RelativeLayout allOrders;
    @BindView(R.id.score_rt)
    RelativeLayout scoreRt;
    @BindView(R.id.travel_rt)
    RelativeLayout travelRt;
    @BindView(R.id.hotel_rt)
    RelativeLayout hotelRt;
    @BindView(R.id.user_suggestion_rt)
    RelativeLayout userSuggestionRt;
    @BindView(R.id.contact_person_rt)
    RelativeLayout contactPersonRt;
    @BindView(R.id.goods_adr_rt)
    RelativeLayout goodsAdrRt;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.wealth_btn_img)
    ImageView wealthBtnImg;
    @BindView(R.id.owner_had_sure)
    TextView ownerHadSure;
    /**
     * Approval state from the last successful account response: 0 when approveStatus was true, 1
     * otherwise. It starts at 1, so until a response arrives the score and status taps behave as
     * for an unapproved user.
     */
    private int SURE_STATUES=1;
    private ImmersionBar mImmersionBar;
    /**
     * Creates the fragment with an empty arguments Bundle; no values are passed in.
     */
    public static MeCenterFragment newInstance() {
        MeCenterFragment fragment = new MeCenterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_me_center;
    }

    @Override
    protected void initView() {

        // The ImmersionBar instance is kept in a field so onHiddenChanged can apply the same
        // status bar color again later.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        // Logged in: getAccountInfo fills the header asynchronously. Logged out: cached user info
        // is cleared and the header shows the placeholder name, the not-logged-in label, a 0.00
        // score and the default avatar.
        if (LoginUtils.isLogined()) {
            getAccountInfo();
        } else {
            MApplication.getInstance().clearUserInfo();
            profileName.setText("用户名");
            userStatus.setText("(未登录)");
            profileScore.setText("0.00");
                profileHeadImg.setImageResource(R.mipmap.empty_head1);
        }
        // The wealth button image is requested whatever the login state.
        getBottom();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the initView refresh on every resume, so the header matches the login state and
        // account data current at that moment.
        if (LoginUtils.isLogined()) {
            getAccountInfo();
        } else {
            MApplication.getInstance().clearUserInfo();
            profileName.setText("用户名");
            userStatus.setText("(未登录)");
            profileScore.setText("0.00");
                profileHeadImg.setImageResource(R.mipmap.empty_head1);
        }
        getBottom();
    }
    /**
     * The three message checks are separate ifs, not else-ifs, so each is tested on its own. The
     * getBottom call at the end runs for every message, whether or not it matched.
     */
    @Override
    public void handleRxMsg(String messageType) {

        // TS0001 forces the logged-out header without asking LoginUtils. Glide resets the avatar
        // with a circle crop, using the default head image as the load, error and placeholder
        // image.
        if (TextUtils.equals(messageType, "TS0001")) {
            MApplication.getInstance().clearUserInfo();
            Glide.with(getActivity())
                    .load(R.mipmap.empty_head1)
                    .error(R.mipmap.empty_head1)
                    .placeholder(R.mipmap.empty_head1)
                    .crossFade()

                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .bitmapTransform(new CropCircleTransformation(getActivity()))
                    .into(this.profileHeadImg);
            profileName.setText("用户名");
            userStatus.setText("(未登录)");
            profileScore.setText("0.00");
        }
        // refresh_myinfo reloads the account when logged in. Otherwise it clears user info and
        // shows the logged-out header.
        if (TextUtils.equals(messageType, "refresh_myinfo")) {
            if (LoginUtils.isLogined()) {
                getAccountInfo();
            } else {
                MApplication.getInstance().clearUserInfo();
                profileName.setText("用户名");
                userStatus.setText("(未登录)");
                profileScore.setText("0.00");
                    profileHeadImg.setImageResource(R.mipmap.empty_head1);
            }
        }
        // refresh_profile works the same way, except that its logged-out branch resets only the
        // views and does not clear the stored user info.
        if (TextUtils.equals(messageType, "refresh_profile")) {
            if (LoginUtils.isLogined()) {
                getAccountInfo();
            } else {
                profileName.setText("用户名");
                userStatus.setText("(未登录)");
                profileScore.setText("0.00");
                    profileHeadImg.setImageResource(R.mipmap.empty_head1);
            }
        }
        getBottom();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the status bar color again each time the fragment becomes visible after being
        // hidden. The null check covers a call made before initView has created mImmersionBar.
        if (!hidden) {
            if(mImmersionBar != null)
                mImmersionBar.statusBarColor(R.color.color_tm).init();
        }
    }

    /**
     * One click handler serves all the profile rows. Unless noted, each case opens its screen only
     * when logged in and otherwise opens LoginActivity with openType 1. setting_iv, service_img
     * and wealth_btn_img skip the login check.
     */
    @OnClick({2131755878, 2131756442, 2131756329, 2131756330, 2131755771, 2131756478, 2131756446, 2131756449,
            2131756482, 2131756485, 2131756488, 2131756476, 2131756432, 2131756431, 2131756477, 2131756491, 2131756474})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {

            case R.id.score_rt:// 商品订单
                if (LoginUtils.isLogined()) {
                    startActivity(JiaFenGoodsAllOrdersActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.profile_head_img:// 跳转个人设置页面

                if (LoginUtils.isLogined()) {
                    startActivity(MyInfoActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.hotel_rt:// 酒店订单
                if (LoginUtils.isLogined()) {
                    startActivity(JiaFenHotelAllOrdersActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }

                break;

            case R.id.travel_rt:// 旅游订单
                if (LoginUtils.isLogined()) {
                    startActivity(ActAllOrderActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.setting_iv:// 系统设置
                startActivity(ProfileSettingActivity.class);
                break;
            // callPhone fills in the number in the dialer; no login is needed.
            case R.id.service_img:// 客服
                callPhone("4000000000");
                break;
            case R.id.score_show_rt://联盟积分/账户资金
                if (LoginUtils.isLogined()) {
                    // An approved user (SURE_STATUES 0) sees the score detail; any other logged-in
                    // user is sent to owner authentication.
                    if(SURE_STATUES==0){
                        startActivity(JiaFenDetailActivity.class);
                    }else{
                        startActivity(new Intent(getActivity(), OwnerAuthenticationActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.msg_rt:
                //消息
                if (LoginUtils.isLogined()) {
                    startActivity(MessageListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.collect_rt:
                //收藏
                if (LoginUtils.isLogined()) {
                    startActivity(CollectionActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.user_status://认证跳转
                if (LoginUtils.isLogined()) {
                    // A tap from an approved user does nothing here; only unapproved users are
                    // taken to authentication.
                    if(SURE_STATUES!=0) {
                        startActivity(new Intent(getActivity(), OwnerAuthenticationActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.all_orders:
               // Opens HintActivity with title_name set to dingdan.
               if (LoginUtils.isLogined()) {
                    //全部订单
                   startActivity(new Intent(getActivity(), HintActivity.class).putExtra("title_name", "dingdan"));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.coupon_rt:
                if (LoginUtils.isLogined()) {
                    //优惠券
                    startActivity(CouponActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.contact_person_rt:
                if (LoginUtils.isLogined()) {
                    //紧急联系人
                    startActivity(AddConnectPersonActivity.class);

                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.goods_adr_rt:
                if (LoginUtils.isLogined()) {
                    //收货地址
                    startActivity(RecGoodsAdrListActivity.class);

                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.user_suggestion_rt:
                if (LoginUtils.isLogined()) {
                    //意见反馈
                    startActivity(FeedBackActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.wealth_btn_img://我的财富
                startActivity(WealthActivity.class);
                break;
        }
    }

    /**
     * Fetches the image for the myIndexBottom slot and shows it on wealthBtnImg with all four
     * corners rounded. The 8dp radius is converted to pixels before the request (24px at a density
     * of 3, for example). It is held in a final local so the callback can read it.
     */
    private void getBottom() {
        final int px = CommonUtils.dpTopx(getActivity(), 8);
        RetrofitService.getCommandImg("myIndexBottom").subscribe(new RxSubscribe<CommandImg>(getActivity()) {

            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(CommandImg commandImg) {
                // Whatever the api_code, api_data is loaded, with me_center_default_wealth passed
                // as the default resource and the same corner radius.
                if (TextUtils.equals(commandImg.getApi_code(),"0")) {
                    GlideUtils.getInstance().loadCornerImage(MeCenterFragment.this.getActivity(), wealthBtnImg, commandImg.getApi_data(), R.mipmap.me_center_default_wealth, RoundedCornersTransformation.CornerType.ALL, px);
                } else {
                    GlideUtils.getInstance().loadCornerImage(MeCenterFragment.this.getActivity(), wealthBtnImg, commandImg.getApi_data(), R.mipmap.me_center_default_wealth, RoundedCornersTransformation.CornerType.ALL, px);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Requests the account, fills the header from it, sets SURE_STATUES and stores the user in
     * MApplication. It runs on every refresh path while the user is logged in.
     */
    private void getAccountInfo() {
        final NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(getActivity());
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                // Any api_code other than "0" shows the server message and returns. The header,
                // SURE_STATUES and the stored user stay as they were.
                if (!TextUtils.equals(objectModel.api_code, "0")) {
                    showToast(objectModel.api_message);
                    return;
                }
                // approveStatus true maps to SURE_STATUES 0 and the approved label; false maps to
                // 1 and the unapproved label.
                boolean approveStatus = objectModel.getData().approveStatus;
                if (approveStatus) {
                    SURE_STATUES=0;
                    userStatus.setText("(已认证)");
                } else {
                    SURE_STATUES=1;
                    userStatus.setText("(未认证)");
                }
                  profileName.setText(objectModel.getData().name);

                 profileScore.setText(DoubleToIntgerUtils.getTwo(objectModel.getData().score));
                User data = objectModel.getData();
                // The avatar URL is saved to preferences only when present, so a null picture
                // keeps the value saved before. The circle image is loaded either way.
                if (data.picture != null) {
                    SharedPreferencesUtils.setParam(MeCenterFragment.this.getActivity(), "user_avatar_img", objectModel.getData().picture);
                }
                GlideUtils.getInstance().loadCircleImage(MeCenterFragment.this.getActivity(), profileHeadImg, objectModel.getData().picture, R.mipmap.empty_head1);
                //更新用户信息

                String token = MApplication.getInstance().getToken();
                User user = objectModel.getData();
                user.token = token;
                MApplication.getInstance().setUser(user);
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is used. FLAG_ACTIVITY_NEW_TASK starts the dialer as its own
     * task.
     */
    protected void callPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
