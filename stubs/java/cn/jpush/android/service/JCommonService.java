// Stand-in for JPush's JCommonService: the service the app subclasses; it has no push connection.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * With no push server there is nothing to keep alive, so a start ends the service at once and
 * nothing binds to it. A start with {@link #ACTION_MESSAGE_RECEIVED} is how a custom (in-app) push
 * message is delivered: its text goes to {@link #onMessage} first.
 */
public class JCommonService extends Service {

    /** The action of a start that delivers a custom push message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** The message text, as its sender wrote it. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            onMessage(this, intent.getStringExtra(EXTRA_MESSAGE));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * A custom push message arrived; what it means is up to the app's subclass.
     */
    protected void onMessage(Context context, String message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
