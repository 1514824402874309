/*
 * Shows the ShareSDK share dialog for one platform, using the ad bean's title, text, image and
 * URL. An empty platform name shows a retry toast and returns before any share object is built.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.pelvimex.kjyj.beans.SelectTravelAdShareBean;

public class SelectTravelAdShareSdkUtils {
    public static void showShare(Context context, String platformToShare, SelectTravelAdShareBean topicTravelShareBean) {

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


        // The bean is dereferenced without a null check.
        oks.setTitle(topicTravelShareBean.shareTitle);
        oks.setText(topicTravelShareBean.shareText);
        oks.setImageUrl(topicTravelShareBean.sharePic);
        oks.setUrl(topicTravelShareBean.shareUrl);
        oks.setTitleUrl(topicTravelShareBean.shareUrl);
        // The site name and site link reuse the share title and URL instead of separate bean
        // fields.
        oks.setSite(topicTravelShareBean.shareTitle);
        oks.setSiteUrl(topicTravelShareBean.shareUrl);

        View.OnClickListener listener = (v) -> {

        };
        oks.show(context);
    }
}
