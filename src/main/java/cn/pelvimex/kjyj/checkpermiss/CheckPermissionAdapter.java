/*
 * Base listener for single-permission requests through SoulPermission. It supplies a shared denial
 * handler and leaves onPermissionOk to subclasses. On denial it shows a dialog naming the
 * permission, whose button opens this app's settings page.
 */
package cn.pelvimex.kjyj.checkpermiss;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;

public abstract class CheckPermissionAdapter implements CheckRequestPermissionListener {
    @Override
    public void onPermissionDenied(Permission permission) {
        Activity topActivity = SoulPermission.getInstance().getTopActivity();
        // Without a top activity there is no window to host the dialog, so the denial is dropped
        // without any feedback.
        if (topActivity == null) {
            return;
        }
        String tips = permission.getPermissionNameDesc();
        new AlertDialog.Builder(topActivity)
                .setTitle("提示")
                .setMessage(tips + "异常，请前往设置－>权限管理，打开" + tips + "。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SoulPermission.getInstance().goApplicationSettings();
                    }
                })
                .create()
                .show();
    }
}
