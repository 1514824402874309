/*
 * Shows the signed-in user's name, score and round avatar on a profile tab, and routes its menu
 * taps to other screens. When the view is built, it registers the device: it hashes the push
 * registration ID into a token, sends both, and saves the clientId that comes back. initView,
 * onResume and handleRxMsg each call getAccountInfo while LoginUtils reports a login. Otherwise
 * they reset the same three views to the login prompt, a zero score and the default head image. A
 * successful fetch also hands the user, with the current token, to MApplication and saves the
 * avatar URL in shared preferences.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.BaseBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.profile.address.AddressListActivity;
import cn.pelvimex.kjyj.ui.profile.collection.CollectionActivity;
import cn.pelvimex.kjyj.ui.profile.coupon.CouponActivity;
import cn.pelvimex.kjyj.ui.profile.integral.IntegralMainActivity;
import cn.pelvimex.kjyj.ui.profile.order.HotelOrderPersonCenterActivity;
import cn.pelvimex.kjyj.ui.profile.order.PlayOrderActivity;
import cn.pelvimex.kjyj.ui.profile.wallet.WalletHistoryActivity;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.MD5Util;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Subscriber;
import rx.Subscription;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.wallet_tv)
    TextView walletTv;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;

    private Subscription mSubscribe;
    /**
     * Kept so that onHiddenChanged can apply the status bar colour again; it stays null until
     * initView creates it.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Attaches an empty argument Bundle; this class reads no arguments from it.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initView() {
            /* 保存Clientid */
        String deviceCode_1 = JPushInterface.getRegistrationID(getActivity());
        // The registration ID gets a prefix before hashing, so for an ID of abc the MD5 input is
        // pelvimex-Android-abc. The raw ID is sent next to the hash.
        String str = "pelvimex-Android-" + deviceCode_1;
        String token = MD5Util.getMD5String(str);

        // Only onNext acts: it saves the reply's api_data under the key clientId. Errors and
        // completion do nothing, so a failed call stores no clientId.
        RetrofitService.EquipmentValidation(token, deviceCode_1, "02").subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                String clientId = baseBean.getApi_data();
                SharePreHelper.getIns().setTextData("clientId", clientId);
            }
        });

        // Either fetches the account or shows the logged-out state. clearUserInfo drops any cached
        // user, so no earlier user's data stays in MApplication while logged out.
        if (LoginUtils.isLogined()) {
            getAccountInfo();
        } else {
            MApplication.getInstance().clearUserInfo();
            nameTv.setText("请登录");
            scoreTv.setText("0");
            avatarIv.setImageResource(R.mipmap.empty_head);
        }

        // Sets the status bar to color_tm; onHiddenChanged sets the same colour again later.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.color_tm)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the colour again each time the fragment is shown. The null check skips calls
        // that come before initView has set mImmersionBar.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_tm)
                    .init();
        }
    }

    @OnClick({R.id.headlayout, R.id.wallet_lt, R.id.hotel_order_tv, R.id.play_order_tv, R.id.message_tv, R.id.collection_tv, R.id.address_tv, R.id.setting_iv, R.id.feed_back_tv, R.id.invite_tv, R.id.coupon_tv, R.id.jscorelayout})
    protected void onButtonClicked(View view) {
        // Every target except settings needs a login. When LoginUtils reports none, LoginActivity
        // opens with openType 1 instead of the chosen screen, and the chosen screen is not opened.
        switch (view.getId()) {
            case R.id.headlayout://个人资料
                if (LoginUtils.isLogined()) {
                    startActivity(MyInfoActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;
            case R.id.wallet_lt://钱包
                if (LoginUtils.isLogined()) {
                    startActivity(WalletHistoryActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;
            case R.id.hotel_order_tv://酒店订单
                if (LoginUtils.isLogined()) {
                    startActivity(HotelOrderPersonCenterActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;
            case R.id.play_order_tv://玩乐订单
                if (LoginUtils.isLogined()) {
                    startActivity(PlayOrderActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;
            case R.id.message_tv://消息
                if (LoginUtils.isLogined()) {
                    startActivity(MessageListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;
            case R.id.collection_tv://我的收藏
                if (LoginUtils.isLogined()) {
                    startActivity(CollectionActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;
            case R.id.address_tv://收货地址
                if (LoginUtils.isLogined()) {
                    startActivity(AddressListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;
            case R.id.invite_tv://邀请朋友
                if (LoginUtils.isLogined()) {
                    startActivity(InviteActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }

                break;
            case R.id.setting_iv://设置
                // Settings opens with no login check.
                startActivity(ProfileSettingActivity.class);
                break;
            case R.id.feed_back_tv://反馈
                if (LoginUtils.isLogined()) {
                    startActivity(FeedBackActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;

            case R.id.coupon_tv://优惠券
                if (LoginUtils.isLogined()) {
                    startActivity(CouponActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;

            case R.id.jscorelayout://积分
                if (LoginUtils.isLogined()) {
                    startActivity(IntegralMainActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("openType",1));
                }
                break;
        }
    }


    private void getAccountInfo() {

        // The two callbacks handle the response. onFailureCallback is empty, so after a failed
        // request the views keep whatever they showed before.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(getActivity());
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {

            @Override
            public void onResponseCallback(BaseObjectModel<User> model) {
                // An api_code of 0 means success. Any other code only shows api_message as a toast
                // and leaves the views and the stored user unchanged.
                if (TextUtils.equals(model.api_code, "0")) {
                    nameTv.setText(model.getData().name);
                    // The score goes through DoubleToIntgerUtils.doubleTransIntger before it is
                    // shown, rather than being set as the raw field.
                    scoreTv.setText(DoubleToIntgerUtils.doubleTransIntger(model.getData().score));
                    SharedPreferencesUtils.setParam(getActivity(), "user_avatar_img", model.getData().picture);
                    // The avatar URL is saved under user_avatar_img just above, and loaded here as
                    // a circle with empty_head as the fallback image.
                    GlideUtils.getInstance().loadCircleImage(getActivity(), avatarIv, model.getData().picture, R.mipmap.empty_head);
                    // The token comes from MApplication and is written into the fetched user
                    // before setUser. The stored user therefore carries the session token
                    // MApplication already held, whatever the response contained.
                    String token = MApplication.getInstance().getToken();
                    User user = model.getData();
                    user.token = token;
                    MApplication.getInstance().setUser(user);
                } else {
                    showToast(model.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    //    ******************* 监听到用户信息变化 [刷新个人信息界面] ********************
    @Override
    public void handleRxMsg(String msg_str) {
        // On TS0001 the cached user is cleared first. The avatar is then reloaded through Glide as
        // the default head, cropped to a circle, with that same image as placeholder and error.
        // The texts are reset last.
        if (TextUtils.equals(msg_str, "TS0001")) {

            MApplication.getInstance().clearUserInfo();
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.empty_head)
                    .placeholder(R.mipmap.empty_head)
                    .transform(new CropCircleTransformation())
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//渐进式缓存,先缓存原始图片,然后视情况决定后续对图片进行处理缓存
            Glide.with(getActivity()).
                    load(R.mipmap.empty_head).
                    apply(options)
                    .into(avatarIv);
            nameTv.setText("请登录");
            scoreTv.setText("0");
        } else if (TextUtils.equals(msg_str, "refresh_myinfo")) {
            if (LoginUtils.isLogined()) {
                getAccountInfo();
            } else {
                MApplication.getInstance().clearUserInfo();
                nameTv.setText("请登录");
                scoreTv.setText("0");
                avatarIv.setImageResource(R.mipmap.empty_head);
            }
        }

        // This is a separate if, not part of the chain above. On refresh_profile while logged out,
        // the views are reset but clearUserInfo is not called, so any cached user stays in
        // MApplication.
        if (TextUtils.equals(msg_str, "refresh_profile")) {
            if (LoginUtils.isLogined()) {
                getAccountInfo();
            } else {
                nameTv.setText("请登录");
                scoreTv.setText("0");
                avatarIv.setImageResource(R.mipmap.empty_head);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the account again on every resume, so returning from any screen started here,
        // such as LoginActivity or MyInfoActivity, refreshes the name, score and avatar.
        if (LoginUtils.isLogined()) {
            getAccountInfo();
        } else {
            MApplication.getInstance().clearUserInfo();
            nameTv.setText("请登录");
            scoreTv.setText("0");
            avatarIv.setImageResource(R.mipmap.empty_head);
        }
    }
}
