/*
 * Caller-supplied result handler that NetUtils calls with a filtered response body or on failure.
 */
package cn.pelvimex.kjyj.net;

public abstract class ResponseCallBack<T> {

    /**
     * 成功自定义回调
     */
    abstract public void onResponseCallback(T response);

    /**
     * 失败自定义回调
     */
    abstract public void onFailureCallback();
}
