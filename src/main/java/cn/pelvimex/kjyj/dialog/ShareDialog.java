/*
 * Share dialog offering two share buttons for a live-share bean. Each button passes a platform key
 * and the bean to ProjectWithVideoShareSdkUtils.showShare. The bean constructor first chains to
 * the theme constructor, which inflates dialog_share and wires both buttons to onClick, and stores
 * the bean only after that.
 */
package cn.pelvimex.kjyj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;
import cn.pelvimex.kjyj.utils.common.ProjectWithVideoShareSdkUtils;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View mContentView;
    private CooperationChageLiveShareBean cooperationChageLiveShareBean;

    /**
     * This is the only constructor that sets the bean. A dialog built through the theme
     * constructor alone passes a null bean on every click.
     */
    public ShareDialog(@NonNull Context context, CooperationChageLiveShareBean cooperationChageLiveShareBean) {
        // 引入自定义的style
        this(context, R.style.LoadingDialogStyle);
        this.cooperationChageLiveShareBean = cooperationChageLiveShareBean;
    }

    // 自定义对话框
    public ShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // 获取到要填充的布局
        mContentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        // 找到对应的view
        mContentView.findViewById(R.id.wechat).setOnClickListener(this);
        mContentView.findViewById(R.id.wechatmoments).setOnClickListener(this);
        setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                // The string argument selects the share platform: the wechat button sends "Wechat"
                // and the wechatmoments button sends "WechatMoments".
                ProjectWithVideoShareSdkUtils.showShare(context, "Wechat", cooperationChageLiveShareBean);
                break;
            case R.id.wechatmoments:
                ProjectWithVideoShareSdkUtils.showShare(context, "WechatMoments", cooperationChageLiveShareBean);
                break;
        }
    }
}
