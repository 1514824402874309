/*
 * Static helpers that each wrap one action in a SoulPermission check: downloading and installing
 * an update APK, dialing a number, picking a contact, showing phone identifiers, and opening the
 * image selector with or without the camera. Each helper asks for its permission first and acts
 * only inside the granted callback. Four helpers use CheckPermissionWithRationaleAdapter with a
 * Runnable that calls the same helper again, so the rationale dialog restarts the request from
 * scratch. The download path ends in install, which needs a separate unknown-app-sources
 * permission and runs only after the APK's signature matches the running app.
 */
package cn.pelvimex.kjyj.checkpermiss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.updateversion.HProgressDialogUtils;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.bean.Special;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.SpecialPermissionListener;
import com.utils.multi_image_selector.MultiImageSelectorActivity;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class UtilsWithPermission {

    /**
     * Needs READ_EXTERNAL_STORAGE. Once granted, it picks a cache directory, downloads the APK
     * under a progress dialog and passes the finished file to install only if the signature check
     * passes.
     */
    public static void downAndInstallAPk(final Activity activity) {
        SoulPermission.getInstance().checkAndRequestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                new CheckPermissionWithRationaleAdapter("如果你拒绝了权限，你将无法下载安装包", new Runnable() {
                    @Override
                    public void run() {
                        downAndInstallAPk(activity);
                    }
                }) {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionOk(Permission permission) {
                        String cachePath = "";
                        // Uses external storage when it is mounted or when the primary external
                        // storage is built in (not removable); otherwise the internal cache
                        // directory is used.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                                || !Environment.isExternalStorageRemovable()) {
                            //外部存储可用
                            try {
                                // getExternalCacheDir can return null, which makes getAbsolutePath
                                // throw. The catch then leaves cachePath empty, so the check below
                                // falls back to the public Downloads directory.
                                cachePath = activity.getExternalCacheDir().getAbsolutePath();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.isEmpty(cachePath)) {
                                cachePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                            }
                        } else {
                            //外部存储不可用
                            cachePath = activity.getCacheDir().getAbsolutePath();
                        }

                        // The download URL is the NetworkRequest.getAgree() base followed by the
                        // fixed path /kjyj/apk/kangjialvju.apk, and the file is stored under
                        // cachePath.
                        XUpdate.newBuild(activity)
                                .supportBackgroundUpdate(true)
                                .apkCacheDir(cachePath)
                                .build()
                                .download(NetworkRequest.getAgree() + "/kjyj/apk/kangjialvju.apk", new OnFileDownloadListener() {

                                    @Override
                                    public void onStart() {
                                        // The dialog is shown with false as its last argument;
                                        // setProgress and cancel below act on it through
                                        // HProgressDialogUtils' static methods, so only one such
                                        // dialog is tracked at a time.
                                        HProgressDialogUtils.showHorizontalProgressDialog(activity, "下载进度", false);
                                    }

                                    @Override
                                    public void onProgress(float progress, long total) {
                                        // progress is handled as a 0 to 1 fraction: for example,
                                        // 0.456 times 100 is 45.6, which Math.round turns into 46.
                                        HProgressDialogUtils.setProgress(Math.round(progress * 100));
                                    }

                                    @Override
                                    public boolean onCompleted(File file) {
                                        HProgressDialogUtils.cancel();
                                        // Installs only if isSignedLikeThisApp accepts the file.
                                        // Otherwise a toast asks the user to download again, and
                                        // the file is left in place.
                                        if (isSignedLikeThisApp(activity.getBaseContext(), file)) {
                                            install(activity.getBaseContext(),file.getPath());
                                        } else {
                                            ToastUtils.init(activity.getBaseContext()).show("安装包校验失败,请重新下载");
                                        }
                                        return false;
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // On failure the progress dialog is dismissed, but no
                                        // message is shown and nothing retries.
                                        HProgressDialogUtils.cancel();
                                    }
                                });

                    }
                });
    }

    /**
     * Reads the archive's package info with signatures. It accepts the archive only if it has at
     * least one signature, its package name equals this app's, and its signature array equals the
     * installed app's. Any exception, such as an unparsable file, gives false.
     */
    private static boolean isSignedLikeThisApp(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            // For example, an archive that parses but declares a different package name returns
            // false before the installed package is read at all.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature entries pairwise with equals, so the count and
            // the order must both match.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Needs the special unknown-app-sources permission. Once it is granted, the system installer
     * is started on filePath as a new task; denial only shows a toast.
     */
    public static void install(final Context mContext, final String filePath) {
        SoulPermission.getInstance().checkAndRequestPermission(Special.UNKNOWN_APP_SOURCES, new SpecialPermissionListener() {
            @Override
            public void onGranted(Special permission) {
                File file = new File(filePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets startActivity work from a non-activity context, such as the base
                // context that downAndInstallAPk passes in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //7.0以上跳转方式
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(mContext, "cn.pelvimex.kjyj.fileProvider", file);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    //7.0以下跳转方式
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                mContext.startActivity(intent);
            }

            @Override
            public void onDenied(Special permission) {
                ToastUtils.init(mContext).show("设备未开启安装未知应用的权限,请手动设置");
            }
        });
    }

    /**
     * Requests CALL_PHONE and then opens the dialer with the number filled in. ACTION_DIAL does
     * not place the call itself. Denial with a rationale restarts this method.
     */
    public static void makeCall1(final Activity context, final String phoneNumber) {
        SoulPermission.getInstance().checkAndRequestPermission(android.Manifest.permission.CALL_PHONE,
                new CheckPermissionWithRationaleAdapter("如果你拒绝了权限，你将无法拨打电话，请点击授予权限", new Runnable() {
                    @Override
                    public void run() {
                        makeCall1(context, phoneNumber);
                    }
                }) {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionOk(Permission permission) {
                        // The number is appended as it is, so a null phoneNumber produces the URI
                        // tel:null.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * Same flow as makeCall1, but it takes any Context. Starting an activity from a non-activity
     * context needs NEW_TASK, which setFlags already supplies on every path.
     */
    public static void makeCall(final Context context, final String phoneNumber) {
        SoulPermission.getInstance().checkAndRequestPermission(android.Manifest.permission.CALL_PHONE,
                new CheckPermissionWithRationaleAdapter("如果你拒绝了权限，你将无法拨打电话，请点击授予权限", new Runnable() {
                    @Override
                    public void run() {
                        makeCall(context, phoneNumber);
                    }
                }) {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionOk(Permission permission) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * 选择手机联系人
     */
    public static void chooseContact(final Activity activity, final int requestCode) {
        // Opens the system contact picker once READ_CONTACTS is granted. The chosen contact
        // returns to activity's onActivityResult under requestCode. Denial goes to
        // CheckPermissionAdapter's settings dialog and offers no retry.
        SoulPermission.getInstance().checkAndRequestPermission(android.Manifest.permission.READ_CONTACTS,
                new CheckPermissionAdapter() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionOk(Permission permission) {
                        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI), requestCode);
                    }
                });
    }

    public static void readPhoneStatus() {
        // After READ_PHONE_STATE is granted, shows the line number, device id and SIM serial in a
        // short toast. Any value the system does not provide prints as null.
        SoulPermission.getInstance().checkAndRequestPermission(android.Manifest.permission.READ_PHONE_STATE,
                new CheckPermissionAdapter() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionOk(Permission permission) {
                        // Uses SoulPermission's context rather than a caller-supplied one, since
                        // this helper takes no parameters.
                        Context context = SoulPermission.getInstance().getContext();
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // The null check skips the toast when no telephony service is returned.
                        if (telephonyManager != null) {
                            Toast.makeText(context, "phone " + telephonyManager.getLine1Number()
                                    + "\nime " + telephonyManager.getDeviceId()
                                    + "\nsimSerialNumber " + telephonyManager.getSimSerialNumber(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 相册
     */
    public static void readSD(final Activity activity, final int requestCode, final List<String> filePaths) {
        // Once storage read access is granted, opens MultiImageSelectorActivity for a result under
        // requestCode. It runs in single-select mode, allows at most one image, hides the camera
        // and preselects filePaths.
        SoulPermission.getInstance().checkAndRequestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                new CheckPermissionWithRationaleAdapter("如果你拒绝了权限，你将无法访问相册，请点击授予权限", new Runnable() {
                    @Override
                    public void run() {
                        readSD(activity, requestCode, filePaths);
                    }
                }) {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionOk(Permission permission) {
                        // The intent is built from SoulPermission's context, but it is started
                        // from activity, so the result returns to activity.
                        Context context = SoulPermission.getInstance().getContext();
                        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                        // 是否显示拍摄图片
                        intent.putExtra("show_camera", false);
                        // 选择模式
                        intent.putExtra("select_count_mode", 0);//单选
                        // 最大可选择图片数量
                        intent.putExtra("max_select_count", 1);
                        // 默认选择
                        intent.putExtra("default_list", (Serializable) filePaths);
                        activity.startActivityForResult(intent, requestCode);
                    }
                });
    }


    /**
     * 相机、相册
     */
    public static void camEraAndSD(final Activity activity, Permissions permissions, final int requestCode, final List<String> filePaths) {
        // Opens the same selector with the camera shown, but every permission in the caller's
        // Permissions set must be granted together. Only onAllPermissionOk launches it.
        SoulPermission.getInstance().checkAndRequestPermissions(permissions, new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                Context context = SoulPermission.getInstance().getContext();
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                // 是否显示拍摄图片
                intent.putExtra("show_camera", true);
                // 选择模式
                intent.putExtra("select_count_mode", 0);//单选
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 1);
                // 默认选择
                intent.putExtra("default_list", (Serializable) filePaths);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                //显示 有权限被拒绝了
                Permission p1 = null;
                Permission p2 = null;
                // With exactly two refused permissions both are handled. With one, or with three
                // or more, only the first is handled. An empty array does nothing.
                if (refusedPermissions.length == 2) {
                    p1 = refusedPermissions[0];
                    p2 = refusedPermissions[1];
                } else if (refusedPermissions.length > 0) {
                    p1 = refusedPermissions[0];
                }
                if (p1 != null) {

                    // The dialog texts describe the first refused entry as image access and the
                    // second as camera access. Every button here opens the permission settings
                    // page instead of asking again.
                    if (p1.shouldRationale()) {
                        new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("如果你拒绝了权限，你将无法访问图片，请点击授予权限")
                                .setPositiveButton("授予", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SoulPermission.getInstance().goPermissionSettings();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        String tips = refusedPermissions[0].getPermissionNameDesc();
                        new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("权限异常，请前往设置－>权限管理，打开" + tips + "权限")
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
                // When both permissions are refused, the second dialog is created right after the
                // first and shown on top of it.
                if (p2 != null) {
                    if (p2.shouldRationale()) {
                        new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("如果你拒绝了权限，你将无法使用相机，请点击授予权限")
                                .setPositiveButton("授予", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SoulPermission.getInstance().goPermissionSettings();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        String tips = refusedPermissions[1].getPermissionNameDesc();
                        new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("权限异常，请前往设置－>权限管理，打开" + tips + "权限")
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
        });
    }
}
