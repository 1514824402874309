/*
 * Shows the user's invitation screen: an avatar and a line saying how many points both the inviter
 * and the friend receive. `initView` styles the status bar, requests the invitation info once and
 * makes the detail link fetch the invitation rules on each tap. A successful rules response opens
 * a popup anchored on the bottom layout. The base class's `refreshLogin` hook repeats the
 * invitation request, so the screen follows the current user.
 */
package cn.pelvimex.kjyj.ui.profile;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.InvitationBean;
import cn.pelvimex.kjyj.dialog.InvitePopupwindow;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.PerfectClickListener;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 邀请页
 * */
public class InviteActivity extends BaseActivity {


    @BindView(R.id.avatart_iv)
    ImageView avatartIv;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.inviteNo)
    TextView inviteNo;
    @BindView(R.id.inviteScore)
    TextView inviteScore;
    private ImmersionBar mImmersionBar;
    /**
     * Data from the latest successful invitation response; null until one arrives.
     */
    private InvitationBean invitationBean;
    /**
     * Server-supplied score text, inserted twice into the reward sentence.
     */
    private String inviteScoreDetial;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invite;
    }

    @OnClick(R.id.back)
    protected void onInviteClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .init();
        }
        // Invitation info is requested once at startup; the rules are fetched fresh on every tap
        // of the detail link.
        getInvitationInfo();
        detail.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getInviteRules();
            }
        });

    }

    /**
     * Requests the invitation data. On `api_code` "0` it stores the score, loads a circular avatar
     * and writes the reward sentence; any other code shows the server message. The failure
     * callback leaves the screen unchanged.
     */
    private void getInvitationInfo() {
        NetUtils<BaseObjectModel<InvitationBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().invitationCode(), new ResponseCallBack<BaseObjectModel<InvitationBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<InvitationBean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    Log.e("avatartIv====", "onResponseCallback: " + objectModel.getData().picture);
                    inviteScoreDetial = objectModel.getData().inviteScore;
                    // Prefers the picture from this response. When it is null or empty, the
                    // logged-in user's picture from `MApplication` is used instead; `empty_head`
                    // is the placeholder either way.
                    if (!TextUtils.isEmpty(objectModel.getData().picture)) {
                        GlideUtils.getInstance().loadCircleImage(InviteActivity.this, avatartIv, objectModel.getData().picture, R.mipmap.empty_head);
                    } else {
                        GlideUtils.getInstance().loadCircleImage(InviteActivity.this, avatartIv, MApplication.getInstance().getUser_2().picture, R.mipmap.empty_head);
                    }
                    // The same score fills both halves, e.g. "50" produces
                    // "…您自己获得50积分\n同时，您的好友获得50积分".
                    inviteScore.setText("邀请好友注册，您自己获得" + inviteScoreDetial + "积分\n同时，您的好友获得" + inviteScoreDetial + "积分");
                    invitationBean = objectModel.getData();
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    @OnClick({R.id.codeTv, R.id.ll_weixing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeTv:
                break;
            case R.id.ll_weixing:
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the rules text. An empty tip string is passed to `NetUtils`, unlike the invitation
     * request, which passes a resource string.
     */
    private void getInviteRules() {
        NetUtils<BaseObjectModel<String>> netUtils = new NetUtils<>(this, "");
        netUtils.enqueue(NetworkRequest.getInstance().inviteRules(), new ResponseCallBack<BaseObjectModel<String>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<String> stringBaseObjectModel) {
                if (TextUtils.equals(stringBaseObjectModel.api_code, "0")) {
                    String rules = stringBaseObjectModel.api_data;

                    // A null or zero-length rules text shows "暂无详情". Otherwise a new popup is
                    // created for each tap and shown against `bottom_layout`.
                    if (rules == null || rules.length() <= 0) {
                        showToast("暂无详情");
                    } else {
                        InvitePopupwindow invitePopupwindow = new InvitePopupwindow(InviteActivity.this);
                        invitePopupwindow.showDialog(bottom_layout,rules);
                    }
                } else {
                    showToast(stringBaseObjectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    /**
     * After a login refresh, the invitation request is repeated so the avatar and score match the
     * current account.
     */
    @Override
    protected void refreshLogin() {
        getInvitationInfo();
    }


}
