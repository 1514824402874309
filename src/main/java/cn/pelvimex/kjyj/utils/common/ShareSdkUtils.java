/*
 * Shares an invitation through one ShareSDK platform with a fixed title and text. The image and
 * link come from the invitation bean. An empty platform name ends in a retry toast.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.pelvimex.kjyj.beans.InvitationBean;

public class ShareSdkUtils {
    public static void showShare(Context context, String platformToShare, InvitationBean invitationBean) {


        if (TextUtils.isEmpty(platformToShare)) {
            ToastUtils.init(context).show("分享失败，请重试");
            return;
        }

        final OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformToShare);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("旅居报名");
        oks.setUrl(invitationBean.inviteShareUrl);
        oks.setText("只需一步，轻松注册成为用户，将获取超额积分，积分可免费兑换旅行商品，赶快戳进来");
        oks.setImageUrl(invitationBean.sharePic);
        // This later setUrl replaces the inviteShareUrl value set above, so the shared link and
        // the title link are both paramStr.
        oks.setUrl(invitationBean.paramStr);
        oks.setTitleUrl(invitationBean.paramStr);

        oks.show(context);
    }
}
