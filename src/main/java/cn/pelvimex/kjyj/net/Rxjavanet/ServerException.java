/*
 * Checked exception that RxSubscribe.onError recognises, passing its message to _onError after a
 * server-failure toast.
 */
package cn.pelvimex.kjyj.net.Rxjavanet;

public class ServerException extends Exception {
    public ServerException(String msg) {
        super(msg);
    }
}
