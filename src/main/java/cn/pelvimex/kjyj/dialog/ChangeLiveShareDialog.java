/*
 * Share dialog with three targets, where each button passes a platform name and the stored share
 * bean to ChangeLiveShareSdkUtils.showShare. The theme constructor inflates dialog_share and
 * routes all three buttons to onClick. The bean constructor chains to it with the loading style
 * and then stores the bean, so the bean stays null when the theme constructor is called directly.
 */
package cn.pelvimex.kjyj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.CooperationChageLiveShareBean;
import cn.pelvimex.kjyj.utils.common.ChangeLiveShareSdkUtils;

public class ChangeLiveShareDialog extends Dialog implements View.OnClickListener {

    private View mContentView;
    private Context context;
    private CooperationChageLiveShareBean mCooperationChageLiveShareBean;

    public ChangeLiveShareDialog(@NonNull Context context, CooperationChageLiveShareBean CooperationChageLiveShareBean) {
        // Chaining first builds the views and listeners before the bean is stored; onClick reads
        // the field only when a button is tapped, so the order is harmless.
        this(context, R.style.LoadingDialogStyle);
        mCooperationChageLiveShareBean = CooperationChageLiveShareBean;
    }

    public ChangeLiveShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        mContentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        mContentView.findViewById(R.id.wechat).setOnClickListener(this);
        mContentView.findViewById(R.id.wechatmoments).setOnClickListener(this);
        mContentView.findViewById(R.id.QQ).setOnClickListener(this);
        setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                ChangeLiveShareSdkUtils.showShare(context, "Wechat", mCooperationChageLiveShareBean);
                break;
            case R.id.wechatmoments:
                ChangeLiveShareSdkUtils.showShare(context, "WechatMoments", mCooperationChageLiveShareBean);
                break;
            case R.id.QQ:
                ChangeLiveShareSdkUtils.showShare(context, "QQ", mCooperationChageLiveShareBean);
                break;
        }
    }
}
