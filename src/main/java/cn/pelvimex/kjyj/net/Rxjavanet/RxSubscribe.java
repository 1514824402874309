/*
 * RxJava 1 Subscriber that shows a loading dialog when the stream starts, hands each item to
 * _onNext and turns any error into a message string for _onError. onStart builds the dialog only
 * when showDialog() is true and a context was given; onCompleted and onError dismiss it under the
 * same check. onError picks its message in order: no network, then a ServerException's own
 * message, then a general busy message. Subclasses supply _onNext and _onError and may override
 * showDialog to suppress the dialog.
 */
package cn.pelvimex.kjyj.net.Rxjavanet;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.alipay.android.phone.mrpc.core.NetworkUtils;

import rx.Subscriber;

public abstract class RxSubscribe<T> extends Subscriber<T> implements DialogInterface.OnCancelListener{
    private Context mContext;
    private ProgressDialog mDialog;
    private Dialog dialog;
    private ProgressBar progressBar;
    /**
     * Text placed in the dialog; the single-argument constructor supplies a default.
     */
    private String msg;//加载数据的显示信息
    /**
     * With no context, onStart never shows a dialog.
     */
    public RxSubscribe(){
    }
    public RxSubscribe(Context context, String msg){
        this.mContext=context;
        this.msg=msg;
    }
    public RxSubscribe(Context context){
        this(context,"请稍后...");
    }

    /**
     * 不需要显示Dialog,则重写这个方法,并返回false;
     * @return
     */
    protected boolean showDialog(){
        // Also governs dismissal, so overriding it to return false must not be done after a dialog
        // has been shown.
        return true;
    }

    /**
     * 正常返回
     */
    @Override
    public void onCompleted() {
        if(showDialog() && dialog != null){
            // dialog is only set in onStart when a context is available, so it may be null here.
            dialog.dismiss();
        }
    }

    /**
     * 访问服务器前
     */
    @Override
    public void onStart() {
        // Calls Subscriber's own start work before the dialog is built.
        super.onStart();
        if(showDialog() && mContext != null){
            //设置提示信息
            dialog = new Dialog(mContext);
            dialog.getContext().getTheme().applyStyle(R.style.dialogNowhite, true);

            View loading = LayoutInflater.from(mContext).inflate(R.layout.loading_dialog, null);
            TextView txLoad = (TextView) loading.findViewById(R.id.loading_text);
            txLoad.setText(msg);
            int whDp = CommonUtils.dpTopx(mContext, 80);
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(whDp, whDp);

            loading.setLayoutParams(params1);
            dialog.addContentView(loading, params1);
            dialog.setOnCancelListener(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 返回成功
     */
    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    /**
     * 返回失败
     */
    @Override
    public void onError(Throwable e) {
        // The application context is used for this check, so it works even when mContext is null.
        if(!NetworkUtils.isNetworkAvailable(MApplication.getContext())) {
            ToastUtils.init(mContext).show("无网络,请检查设置..");
            _onError("无网络,请检查设置");
        }else if(e instanceof ServerException){
            ToastUtils.init(mContext).show("服务器连接失败，请稍后再试..");
            _onError(e.getMessage());
        }else {
            _onError("系统繁忙，请稍后再试...");
        }
        // Dismissed after _onError has run.
        if(showDialog() && dialog != null){
            dialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);
    protected abstract void _onError(String message);

    /**
     * 对话框被取消后的回调接口
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // The parameter shadows the field and is the dialog being cancelled; only the dialog
        // closes, and the subscription keeps running, so _onNext or _onError may still fire later.
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
