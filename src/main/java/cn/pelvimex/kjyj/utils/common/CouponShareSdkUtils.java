/*
 * Builds and shows a ShareSDK OnekeyShare for one platform from a CooperationChageLiveShareBean,
 * taking the same steps as the live-share helper. A null or empty platform shows a retry toast and
 * returns without sharing.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;

public class CouponShareSdkUtils {
    public static void showShare(final Context context,
                                 final String platformToShare,
                                 CooperationChageLiveShareBean mCooperationChageLiveShareBean) {
        if (TextUtils.isEmpty(platformToShare)) {
          ToastUtils.init(context).show("分享失败，请重试");

            return;
        }
        // A new OnekeyShare is built on each call, so no settings carry over from one share to the
        // next.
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
        // Shown last so that every field set above is in place; a null bean makes the setters
        // above throw before this point.
        oks.show(context);
    }

}
