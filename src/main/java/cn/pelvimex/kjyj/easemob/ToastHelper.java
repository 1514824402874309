/*
 * Shows a short toast from a string resource id.
 */
package cn.pelvimex.kjyj.easemob;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the customer-service chat flow.
 */
public class ToastHelper {

    /**
     * The context and resource id go straight to Toast, so an invalid id fails in Toast.makeText.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
