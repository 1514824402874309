/*
 * Opens the ShareSDK one-key share dialog for a single named platform and fills the title, text,
 * image and link from the bean. An empty platform name only shows a retry toast.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;

public class ProjectWithVideoShareSdkUtils {
    public static void showShare(Context context, String platformToShare, CooperationChageLiveShareBean mCooperationChageLiveShareBean) {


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


        // The bean must be non-null, and its fields are passed through without checks.
        oks.setTitle(mCooperationChageLiveShareBean.shareTitle);
        oks.setText(mCooperationChageLiveShareBean.shareText);
        oks.setImageUrl(mCooperationChageLiveShareBean.sharePic);
        oks.setUrl(mCooperationChageLiveShareBean.shareUrl);
        // The same share URL serves as both the page link and the title link.
        oks.setTitleUrl(mCooperationChageLiveShareBean.shareUrl);

        oks.show(context);
    }
}
