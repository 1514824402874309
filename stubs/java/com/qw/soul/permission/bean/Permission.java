// Stand-in for SoulPermission's Permission: only what this app calls.
package com.qw.soul.permission.bean;

import android.Manifest;
import android.content.pm.PackageManager;

/**
 * One runtime permission and how the user answered it. shouldRationale is true for a refusal
 * that Android still lets the app ask again (the user did not tick "don't ask again").
 */
public class Permission {

    private final String permissionName;
    private final int grantResult;
    private final boolean shouldRationale;

    public Permission(String permissionName, int grantResult, boolean shouldRationale) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    public boolean shouldRationale() {
        return shouldRationale;
    }

    /**
     * The short Chinese name of what the permission guards, as the settings screen groups it
     * (e.g. 存储 for the storage permissions), for messages to the user; the permission's own
     * name for one not listed here.
     */
    public String getPermissionNameDesc() {
        switch (permissionName) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.READ_CONTACTS:
                return "通讯录";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";
            // Permissions not listed above, such as RECORD_AUDIO or the calendar, SMS and sensor
            // permissions, fall through to their raw names here, whereas SoulPermission's own
            // table also gives those groups a short name.
            default:
                return permissionName;
        }
    }
}
