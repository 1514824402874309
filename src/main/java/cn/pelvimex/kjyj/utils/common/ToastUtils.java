/*
 * Shows short toasts from any thread. init wraps a Context (switched to its application context
 * when one exists), and show either draws the toast at once on the main thread or posts the same
 * call to the main looper from any other thread.
 */
package cn.pelvimex.kjyj.utils.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts: {@code ToastUtils.init(context).show("...")}. A call from a worker thread is
 * handed to the main thread, since a toast can only be shown from there.
 */
public class ToastUtils {

    private final Context context;

    private ToastUtils(Context context) {
        // The toast and the posted Runnable then hold the application context, not the Activity
        // passed in; a null context is kept as null and makes show a no-op.
        if (context != null && context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        this.context = context;
    }

    public static ToastUtils init(Context context) {
        return new ToastUtils(context);
    }

    /**
     * Shows the message; does nothing when init was given no context (e.g. a detached fragment's
     * activity).
     */
    public void show(final String message) {
        if (context == null) {
            return;
        }
        // A thread with no looper gets null from myLooper, which never equals the main looper, so
        // such threads also take the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
