/*
 * Wraps a Retrofit call so each request gets a connectivity check, an optional loading dialog and
 * app-wide handling of a session code before the caller's ResponseCallBack sees the result. The
 * constructors store the context only when the device is online; offline they only show a toast
 * and every field stays null. enqueue records the call and callback in fields and enqueues a
 * NetRequestCallback whose hooks dismiss the dialog and filter the body, and onCancel lets
 * cancelling the dialog abort that same call. mCall and mCallBack are overwritten on each enqueue,
 * so one instance should serve one request.
 */
package cn.pelvimex.kjyj.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.NetworkUtils;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.adapter.rxjava.HttpException;

/**
 * 说明: 请求状态统一处理接口
 */

public class NetUtils<T> implements DialogInterface.OnCancelListener {

    private Context context;
    private Dialog mDialog;

    /**
     * Held weakly so a pending request does not keep a closed Activity in memory; isFinish reads
     * it to drop late results.
     */
    private WeakReference<Context> mWeakReference;

    public NetUtils(Context context) {
        if (NetworkUtils.isConnected(context)) {
            this.context = context;
            mWeakReference = new WeakReference<Context>(context);
        } else {
            ToastUtils.init(context).show("无网络,请检查设置");
        }
    }

    public NetUtils(Context context, String message) {
        if (NetworkUtils.isConnected(context)) {
            this.context = context;
            mWeakReference = new WeakReference<Context>(context);
            if (!TextUtils.isEmpty(message)) {
                mDialog = new Dialog(context);
                // Applies the dialogNowhite style to the dialog's own theme before the content
                // view is added.
                mDialog.getContext().getTheme().applyStyle(R.style.dialogNowhite, true);

                View loading = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
                TextView txLoad = (TextView) loading.findViewById(R.id.loading_text);
                txLoad.setText(message);
                // The loading box is a square 80dp per side, converted to pixels for this screen's
                // density.
                int whDp = CommonUtils.dpTopx(context, 80);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(whDp, whDp);

                loading.setLayoutParams(params1);
                mDialog.addContentView(loading, params1);
                mDialog.setOnCancelListener(this);
                // Touching outside does nothing, but a Dialog is cancelable by default, so the
                // back key still cancels it and reaches onCancel.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        } else {
            ToastUtils.init(context).show("无网络,请检查设置");
        }
    }

    private ResponseCallBack<T> mCallBack;
    private Call<T> mCall;

    /**
     * 统一管理各种状态
     */
    public void enqueue(Call call, ResponseCallBack<T> callBack) {
        // With no call, the dialog is dismissed and the callback, if one was given, gets a failure
        // at once.
        if (call == null) {
            hideProgress();
            if (callBack != null) {
                callBack.onFailureCallback();
            }
        } else {

            mCall = call;
            mCallBack = callBack;
            // A call that has already run is not enqueued again, and then neither callback method
            // is called.
            if (!mCall.isExecuted()) {
                mCall.enqueue(new NetRequestCallback<T>() {
                    @Override
                    public void onResponseCallback(T response) {
                        // Results are dropped when the context is an Activity that is finishing;
                        // the dialog is then left as is.
                        if (!isFinish()) {
                            hideProgress();
                            if (response != null && response instanceof BaseModel) {
                                // Code "2" opens LoginActivity with openType 1, shows the server
                                // message, posts "TS0001" on RxBus and clears the stored user, and
                                // the caller's callback is not invoked.
                                if (((BaseModel) response).api_code.equals("2")) {
                                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("openType", 1));
                                    ToastUtils.init(context).show(((BaseModel) response).api_message);
                                    RxBus.getInstance().post("TS0001");
                                    MApplication.getInstance().clearUserInfo();
                                } else {
                                    mCallBack.onResponseCallback( response);
                                }
                            } else if (response != null && response instanceof HttpException) {
                                mCallBack.onFailureCallback();
                                ToastUtils.init(context).show("服务暂不可用");
                            } else if (response != null && response instanceof IOException) {
                                mCallBack.onFailureCallback();
                                ToastUtils.init(context).show("连接失败");
                            } else {
                                // A null body, for example from an unsuccessful HTTP status, lands
                                // here as a failure.
                                mCallBack.onFailureCallback();
                            }
                        }
                    }

                    @Override
                    public void onFailureCallback() {
                        if (!isFinish()) {
                            hideProgress();
                            // Covers transport errors, a null Response and a cancelled call.
                            mCallBack.onFailureCallback();
                        }
                    }
                });
            }
        }
    }

    //对话框被取消后的回调接口
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the enqueued call makes Retrofit report a failure, so the caller receives
        // onFailureCallback.
        if (mDialog != null && mCall != null) {
            mCall.cancel();
        }
    }

    private void hideProgress() {
        try {
            // A dialog that is not showing keeps its reference, and exceptions thrown while
            // dismissing are ignored.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception ex) {

        }
    }

    private boolean isFinish() {
        // True only when the weak reference still holds an Activity whose isFinishing() is true; a
        // null reference or a non-Activity context gives false, so results are delivered.
        return !(mWeakReference == null || mWeakReference.get() == null || !(mWeakReference.get() instanceof Activity) || !((Activity) mWeakReference.get()).isFinishing());
    }
}
