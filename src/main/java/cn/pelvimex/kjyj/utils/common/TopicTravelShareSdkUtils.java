/*
 * Opens the ShareSDK dialog for one platform with a travel topic's content. When the platform
 * reports a completed share, it records the share on the server. On completion a travelShare
 * request is sent for the bean's travel id. An api_code of "0" posts a NotAllupDate event with the
 * bean's page and position on RxBusNew. Any other code shows the server's message as a toast.
 * Errors, cancels and network failures are ignored.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.pelvimex.kjyj.beans.TopicTravelShareBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.NotAllupDate;

import java.util.HashMap;

public class TopicTravelShareSdkUtils {
    public static void showShare(Context context, String platformToShare, TopicTravelShareBean topicTravelShareBean) {

        // The check comes before any OnekeyShare setup, so no dialog opens for an empty platform.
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


        oks.setTitle(topicTravelShareBean.shareTitle);
        oks.setText(topicTravelShareBean.shareText);
        oks.setImageUrl(topicTravelShareBean.sharePic);
        oks.setUrl(topicTravelShareBean.shareUrl);
        oks.setTitleUrl(topicTravelShareBean.shareUrl);
        oks.setSite(topicTravelShareBean.shareTitle);
        oks.setSiteUrl(topicTravelShareBean.shareUrl);
        // 分享成功后上报分享记录
        oks.setCallback(new PlatformActionListener() {
            // This runs only after the platform confirms the share, so aborted shares are never
            // reported.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setTravelShare();
            }

            // Failed and cancelled shares do nothing: there is no report and no toast.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }

            // Captures context and the bean from showShare, so both stay referenced until the
            // network callback returns.
            private void setTravelShare() {
                NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(context);
                netUtils.enqueue(NetworkRequest.getInstance().travelShare(topicTravelShareBean.getTravelId()),
                        new ResponseCallBack<BaseObjectModel<Boolean>>() {
                            @Override
                            public void onResponseCallback(BaseObjectModel<Boolean> booleanBaseObjectModel) {
                                // TextUtils.equals treats a null api_code as not equal to "0",
                                // which leads to the toast branch.
                                if (TextUtils.equals(booleanBaseObjectModel.api_code, "0")) {
                                    RxBusNew.getDefault().post(new NotAllupDate(topicTravelShareBean.getPage(), topicTravelShareBean.getPosition()));
                                }else {
                                    ToastUtils.init(context).show(booleanBaseObjectModel.api_message);
                                }
                            }

                            // Network failures are dropped silently, so no event is posted and no
                            // message is shown.
                            @Override
                            public void onFailureCallback() {

                            }
                        });

            }
        });
        View.OnClickListener listener = (v) -> {

        };
        oks.show(context);
    }
}
