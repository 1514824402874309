/*
 * Retrofit callback base that can show a blocking progress dialog from construction until the call
 * settles, then hands the result to two abstract hooks. onResponse and onFailure both dismiss the
 * dialog first, so subclass code runs with it gone. A transport failure or a null Response ends in
 * onFailureCallback, while any Response, whether its HTTP status is successful or not, goes to
 * onResponseCallback with its body.
 */
package cn.pelvimex.kjyj.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明: 结果请求统一回调(含异常统一处理)
 */
public abstract class NetRequestCallback<T> implements Callback<T> {

    private ProgressDialog mDialog;

    public NetRequestCallback() {

    }

    /**
     * 每次请求统一显示进度dialog,(参数:请求处于等待过程dialog提示语)
     */
    public NetRequestCallback(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            // Indeterminate and not cancelable, so the back key cannot close it and only
            // hideProgress removes it; with the no-arg constructor or an empty message no dialog
            // exists.
            mDialog = ProgressDialog.show(context, "", message, true, false);
            mDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        hideProgress();
        if (response == null) {     //网络请求出错异常处理
            onFailureCallback();
        } else {
            // Retrofit's body() is null for unsuccessful HTTP statuses, so onResponseCallback must
            // accept null.
            onResponseCallback(response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        hideProgress();
        onFailureCallback();
    }

    /**
     * 隐藏dialog
     */
    private void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the field makes any later hideProgress call do nothing.
            mDialog = null;
        }
    }

    /**
     * 网络请求成功后调用
     */
    abstract public void onResponseCallback(T response);

    /**
     * 网络请求异常后调用
     */
    abstract public void onFailureCallback();
}
