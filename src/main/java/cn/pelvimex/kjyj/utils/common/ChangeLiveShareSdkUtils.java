/*
 * Shares one bean's content to a single named platform through ShareSDK's OnekeyShare. An empty
 * platform name ends in a retry toast and no share. Otherwise the bean's title, text, image and
 * URL are copied into a dialog-mode share, which is then shown.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;

public class ChangeLiveShareSdkUtils {
    public static void showShare(final Context context,
                                 final String platformToShare,
                                 CooperationChageLiveShareBean mCooperationChageLiveShareBean) {
        // A null or an empty platform name both stop here, before any share object is built.
        if (TextUtils.isEmpty(platformToShare)) {
          ToastUtils.init(context).show("分享失败，请重试");

            return;
        }
        final OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformToShare);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(mCooperationChageLiveShareBean.shareTitle);
        oks.setText(mCooperationChageLiveShareBean.shareText);
        //imageUrl图片采用网络链接
        oks.setImageUrl(mCooperationChageLiveShareBean.sharePic);
        //网络地址
        oks.setUrl(mCooperationChageLiveShareBean.shareUrl);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(mCooperationChageLiveShareBean.shareUrl);

        // 启动分享GUI
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        oks.show(context);
    }

}
