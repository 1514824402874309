// Stand-in for SoulPermission's SpecialPermissionListener: only what this app calls.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Special;

public interface SpecialPermissionListener {

    void onGranted(Special permission);

    void onDenied(Special permission);
}
