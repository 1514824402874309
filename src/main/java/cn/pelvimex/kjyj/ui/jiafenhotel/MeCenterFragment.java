/*
 * Shows the user's profile header (name, verification label, score, avatar) and a set of entries
 * that open other screens; a user who is not logged in is sent to LoginActivity with openType 1
 * instead. The header is refilled by getAccountInfo, which runs from initView, from every onResume
 * and from some messages passed to handleRxMsg. Each of these paths also calls getBottom to load
 * the image shown in wealthBtnImg. getAccountInfo writes SURE_STATUES, and onButtonClicked reads
 * it to choose between the score detail screen and the owner verification screen, so clicks act on
 * the latest successful account response.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.Intent;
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
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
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
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MeCenterFragment extends BaseFragment {
    @BindView(R.id.user_suggestion_rt)
    RelativeLayout userSuggestionRt;
    @BindView(R.id.score_show_rt)
    RelativeLayout scoreShowRt;
    //0就是已认证
    private int SURE_STATUES = 1;
    @BindView(R.id.profile_head_img)
    CircleImageView profileHeadImg;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.user_status)
    TextView userStatus;
    @BindView(R.id.profile_score)
    TextView profileScore;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.all_orders)
    RelativeLayout allOrders;
    @BindView(R.id.score_rt)
    RelativeLayout scoreRt;
    @BindView(R.id.hotel_rt)
    RelativeLayout hotelRt;
    @BindView(R.id.travel_rt)
    RelativeLayout travelRt;
    @BindView(R.id.msg_rt)
    RelativeLayout msgRt;
    @BindView(R.id.collect_rt)
    RelativeLayout collectRt;
    @BindView(R.id.coupon_rt)
    RelativeLayout couponRt;
    @BindView(R.id.owner_had_sure)
    TextView ownerHadSure;
    @BindView(R.id.contact_person_rt)
    RelativeLayout contactPersonRt;
    @BindView(R.id.goods_adr_rt)
    RelativeLayout goodsAdrRt;
    @BindView(R.id.wealth_btn_img)
    ImageView wealthBtnImg;

    /**
     * Created in initView; it stays null until then, which is why onHiddenChanged checks it before
     * use.
     */
    private ImmersionBar mImmersionBar;

    /**
     * The argument Bundle is empty, and nothing in this class reads it.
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
        // The status bar colour set here is applied again in onHiddenChanged each time the
        // fragment becomes visible.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.color_tm).init();
        // The logged-out branch clears the user held by MApplication and resets the header to a
        // placeholder name, a not-logged-in label, a score of 0.00 and the empty_head1 avatar.
        // onResume and handleRxMsg repeat the same reset.
        if (LoginUtils.isLogined()) {
            getAccountInfo();
        } else {
            MApplication.getInstance().clearUserInfo();
            profileName.setText("用户名");
            userStatus.setText("(未登录)");
            profileScore.setText("0.00");
            profileHeadImg.setImageResource(R.mipmap.empty_head1);
        }
        // The bottom image is requested whether or not the user is logged in.
        getBottom();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeating the refresh here means changes made on screens started from this fragment,
        // such as login, profile edits or verification, show when the user returns.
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

    @Override
    public void handleRxMsg(String messageType) {
        // For "TS0001" the stored user is cleared and the header is reset without checking login.
        // The default avatar is loaded through Glide with a circle crop instead of being set
        // directly.
        if (TextUtils.equals(messageType, "TS0001")) {
            MApplication.getInstance().clearUserInfo();
            RequestOptions options = new RequestOptions().error(R.mipmap.empty_head1)
                    .placeholder(R.mipmap.empty_head1)
                    .transform(new CropCircleTransformation())
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).load(R.mipmap.empty_head1).apply(options).into(profileHeadImg);
            profileName.setText("用户名");
            userStatus.setText("(未登录)");
            profileScore.setText("0.00");
        } else if (TextUtils.equals(messageType, "refresh_myinfo")) {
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
        // This check is a separate if, not part of the chain above. Its logged-out branch resets
        // the views but does not clear MApplication's user.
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
        // Every message type ends here, including types not matched above, so any message reloads
        // the bottom image.
        getBottom();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The colour is reapplied only when the fragment becomes visible. The null check covers a
        // call that arrives before initView.
        if (!hidden) {
            if (mImmersionBar != null)
                mImmersionBar.statusBarColor(R.color.color_tm).init();
        }
    }

    /**
     * One handler serves all the listed ids. Most entries need login and otherwise open
     * LoginActivity with openType 1; setting_iv, service_img and wealth_btn_img act without a
     * login check.
     */
    @OnClick({R.id.profile_head_img, R.id.score_show_rt, R.id.hotel_rt, R.id.travel_rt, R.id.service_img, R.id.setting_iv, R.id.msg_rt, R.id.collect_rt,
            R.id.user_status, R.id.all_orders, R.id.contact_person_rt, R.id.goods_adr_rt, R.id.score_rt, R.id.coupon_rt, R.id.user_suggestion_rt, R.id.wealth_btn_img, 2131822401})
    protected void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.coupon_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(CouponActivity.class);
                } else {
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
                if (LoginUtils.isLogined()) {
                    startActivity(ActAllOrderActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.setting_iv:
                startActivity(ProfileSettingActivity.class);
                break;
            case R.id.service_img:
                // The call is handed to UtilsWithPermission with a fixed number.
                UtilsWithPermission.makeCall(getActivity(), "4001234567");
                break;
            case R.id.score_show_rt:
                if (LoginUtils.isLogined()) {
                    // SURE_STATUES is 0 only after getAccountInfo has seen approveStatus true.
                    // Until an account response arrives it keeps its initial 1, so a click made
                    // before then opens OwnerAuthenticationActivity.
                    if (SURE_STATUES == 0) {
                        startActivity(JiaFenDetailActivity.class);
                    } else {
                        startActivity(new Intent(getActivity(), OwnerAuthenticationActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.msg_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(MessageListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.collect_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(CollectionActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.user_status:
                if (LoginUtils.isLogined()) {
                    // Verified users get no action here; only unverified users are sent to
                    // verification.
                    if (SURE_STATUES != 0) {
                        startActivity(new Intent(getActivity(), OwnerAuthenticationActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.all_orders:
                if (LoginUtils.isLogined()) {
                    // HintActivity receives its title through the title_name extra.
                    startActivity(new Intent(getActivity(), HintActivity.class).putExtra("title_name", "dingdan"));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.contact_person_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(AddConnectPersonActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.goods_adr_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(RecGoodsAdrListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.user_suggestion_rt:
                if (LoginUtils.isLogined()) {
                    startActivity(FeedBackActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.wealth_btn_img:
                startActivity(WealthActivity.class);
                break;
        }
    }

    /**
     * Requests the image for the key "myIndexBottom" and loads api_data into wealthBtnImg with all
     * corners rounded, using me_center_default_wealth as the fallback. px is computed once, before
     * the request, and captured by the callback. An error leaves the current image unchanged
     * because _onError does nothing.
     */
    private void getBottom() {
        int px = CommonUtils.dpTopx(getActivity(), 8);
        RetrofitService.getCommandImg("myIndexBottom").subscribe(new RxSubscribe<CommandImg>(getActivity()) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(CommandImg commandImg) {
                // The image is loaded from api_data whether or not api_code is "0".
                if (TextUtils.equals(commandImg.getApi_code(), "0")) {
                    GlideUtils.getInstance().loadCornerImage(getActivity(), wealthBtnImg, commandImg.getApi_data(),
                            R.mipmap.me_center_default_wealth, RoundedCornersTransformation.CornerType.ALL, px);
                } else {
                    GlideUtils.getInstance().loadCornerImage(getActivity(), wealthBtnImg, commandImg.getApi_data(),
                            R.mipmap.me_center_default_wealth, RoundedCornersTransformation.CornerType.ALL, px);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Fetches the account through NetworkRequest.account(). On api_code "0" it updates the header,
     * SURE_STATUES, the cached avatar URL and the application's User; any other code only shows
     * api_message as a toast. A failed request changes nothing.
     */
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(getActivity());
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    // approveStatus true maps to SURE_STATUES 0 with the verified label; false
                    // maps to 1 with the unverified label.
                    boolean approveStatus = objectModel.getData().approveStatus;
                    if (approveStatus) {
                        SURE_STATUES = 0;
                        userStatus.setText("(已认证)");
                    } else {
                        SURE_STATUES = 1;
                        userStatus.setText("(未认证)");
                    }
                    profileName.setText(objectModel.getData().name);
                    // The score text comes from DoubleToIntgerUtils.getTwo; the logged-out
                    // placeholder for it is 0.00.
                    profileScore.setText(DoubleToIntgerUtils.getTwo(objectModel.getData().score));
                    User data = objectModel.getData();
                    // The avatar URL is written to shared preferences only when it is non-null, so
                    // a null picture keeps the previously cached value. loadCircleImage is still
                    // called with the picture and the empty_head1 fallback.
                    if (data.picture != null) {
                        SharedPreferencesUtils.setParam(getActivity(), "user_avatar_img", objectModel.getData().picture);
                    }
                    GlideUtils.getInstance().loadCircleImage(getActivity(), profileHeadImg,
                            objectModel.getData().picture, R.mipmap.empty_head1);
                    //更新userToken
                    String token = MApplication.getInstance().getToken();
                    // The token already held by MApplication is copied onto the response User
                    // before setUser stores it. Replacing the user therefore keeps the current
                    // session token rather than whatever the response carried.
                    User user = objectModel.getData();
                    user.token = token;
                    MApplication.getInstance().setUser(user);
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }
}
