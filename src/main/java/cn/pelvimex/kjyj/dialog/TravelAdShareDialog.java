/*
 * Share sheet for a selected travel ad, using the same dialog_share_new layout and button ids as
 * the travel-note sheet. The bean constructor chains to the theme constructor, which inflates the
 * layout and registers this dialog for all five buttons, and stores the ad bean afterwards. Share
 * buttons call SelectTravelAdShareSdkUtils.showShare with a platform key. Copy-link puts the
 * bean's share URL on the clipboard and confirms with a toast.
 */
package cn.pelvimex.kjyj.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SelectTravelAdShareBean;
import cn.pelvimex.kjyj.utils.common.SelectTravelAdShareSdkUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

public class TravelAdShareDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View mContentView;
    /**
     * Holds the SelectTravelAdShareBean given to the first constructor. It is null if only the
     * theme constructor ran.
     */
    private SelectTravelAdShareBean mTopicTravelShareBean;

    /**
     * Every share and copy action reads the bean stored here, so callers should use this
     * constructor.
     */
    public TravelAdShareDialog(@NonNull Context context, SelectTravelAdShareBean topicTravelShareBean) {
        // 引入自定义的style
        this(context, R.style.ActionShareDialogStyle);
        this.mTopicTravelShareBean = topicTravelShareBean;
    }

    // 自定义对话框
    public TravelAdShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // 获取到要填充的布局
        mContentView = getLayoutInflater().inflate(R.layout.dialog_share_new, null);
        // 找到对应的view
        mContentView.findViewById(R.id.wechat).setOnClickListener(this);
        mContentView.findViewById(R.id.friends_circle).setOnClickListener(this);
        mContentView.findViewById(R.id.QQ).setOnClickListener(this);
        mContentView.findViewById(R.id.Qzone).setOnClickListener(this);
        mContentView.findViewById(R.id.copy_link).setOnClickListener(this);
        setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                // Each share button sends a platform key: wechat gives "Wechat", friends_circle
                // gives "WechatMoments", QQ gives "QQ" and Qzone gives "QZone".
                SelectTravelAdShareSdkUtils.showShare(context, "Wechat", mTopicTravelShareBean);
                break;
            case R.id.QQ:
                SelectTravelAdShareSdkUtils.showShare(context, "QQ", mTopicTravelShareBean);
                break;
            case R.id.friends_circle:
                SelectTravelAdShareSdkUtils.showShare(context, "WechatMoments", mTopicTravelShareBean);
                break;
            case R.id.Qzone:
                SelectTravelAdShareSdkUtils.showShare(context, "QZone", mTopicTravelShareBean);
                break;
            case R.id.copy_link:
                // The current clip is replaced with the ad's share URL as plain text, and a toast
                // confirms the copy.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mTopicTravelShareBean.getShareUrl());
                ToastUtils.init(context).show("已复制到剪切板");
                break;
        }
    }
}
