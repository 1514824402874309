/*
 * Base listener for single-permission requests that splits denial into two cases and leaves
 * onPermissionOk to subclasses. When the permission should be explained, the caller's rationale
 * message is shown, and its grant button runs retryRunnable. Otherwise a dialog names the
 * permission and sends the user to the permission settings page.
 */
package cn.pelvimex.kjyj.checkpermiss;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;

public abstract class CheckPermissionWithRationaleAdapter implements CheckRequestPermissionListener {

    private String rationaleMessage;
    /**
     * In UtilsWithPermission this runnable calls the same helper again, so tapping the grant
     * button restarts the whole request, and a second denial shows the dialog again.
     */
    private Runnable retryRunnable;

    public CheckPermissionWithRationaleAdapter(String rationaleMessage, Runnable retryRunnable) {
        this.rationaleMessage = rationaleMessage;
        this.retryRunnable = retryRunnable;
    }

    @Override
    public void onPermissionDenied(Permission permission) {
        final Activity topActivity = SoulPermission.getInstance().getTopActivity();
        // Without a top activity neither dialog can be shown, so the denial is dropped silently.
        if (topActivity == null) {
            return;
        }
        // shouldRationale is true when the system still allows asking the user again. In the other
        // branch, the settings page is the only route offered.
        if (permission.shouldRationale()) {
            new AlertDialog.Builder(topActivity)
                    .setTitle("提示")
                    .setMessage(rationaleMessage)
                    .setPositiveButton("授予", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // retryRunnable is not null-checked, so it must be non-null; a null
                            // value throws here when the button is tapped.
                            retryRunnable.run();
                        }
                    })
                    .create()
                    .show();
        } else {
            String tips = permission.getPermissionNameDesc();
            new AlertDialog.Builder(topActivity)
                    .setTitle("提示")
                    .setMessage(tips + "异常，请前往设置－>权限管理，打开" + tips + "。")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SoulPermission.getInstance().goPermissionSettings();
                        }
                    })
                    .create()
                    .show();
        }
    }
}
