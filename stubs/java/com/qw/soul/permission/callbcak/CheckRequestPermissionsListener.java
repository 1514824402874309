// Stand-in for SoulPermission's CheckRequestPermissionsListener: only what this app calls.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

/**
 * onAllPermissionOk when every permission asked for is granted; otherwise onPermissionDenied
 * with those refused, in the order they were asked for.
 */
public interface CheckRequestPermissionsListener {

    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
