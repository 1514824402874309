/*
 * Share sheet for a travel note offering four share buttons and a copy-link action. The bean
 * constructor chains to the theme constructor, which inflates dialog_share_new and registers this
 * dialog as the click listener for all five buttons, and stores the bean afterwards. Share buttons
 * call TopicTravelShareSdkUtils.showShare with a platform key. Copy-link puts the bean's share URL
 * on the clipboard and confirms with a toast.
 */
package cn.pelvimex.kjyj.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.TopicTravelShareBean;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.common.TopicTravelShareSdkUtils;

public class TopicTravelShareDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View mContentView;
    private TopicTravelShareBean mTopicTravelShareBean;

    /**
     * This is the only constructor that sets the bean. Every click reads it, and copy-link calls
     * getShareUrl on it directly.
     */
    public TopicTravelShareDialog(@NonNull Context context, TopicTravelShareBean topicTravelShareBean) {
        // 引入自定义的style
        this(context, R.style.ActionShareDialogStyle);
        this.mTopicTravelShareBean = topicTravelShareBean;
    }

    // 自定义对话框
    public TopicTravelShareDialog(Context context, int theme) {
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
                // Button ids and platform keys differ in two cases: friends_circle sends
                // "WechatMoments" and Qzone sends "QZone".
                TopicTravelShareSdkUtils.showShare(context, "Wechat", mTopicTravelShareBean);
                break;
            case R.id.QQ:
                TopicTravelShareSdkUtils.showShare(context, "QQ", mTopicTravelShareBean);
                break;
            case R.id.friends_circle:
                TopicTravelShareSdkUtils.showShare(context, "WechatMoments", mTopicTravelShareBean);
                break;
            case R.id.Qzone:
                TopicTravelShareSdkUtils.showShare(context, "QZone", mTopicTravelShareBean);
                break;
            case R.id.copy_link:
                // ClipboardManager.setText replaces whatever clip is current with the share URL as
                // plain text.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mTopicTravelShareBean.getShareUrl());
                ToastUtils.init(context).show("已复制到剪切板");
                break;
        }
    }
}
