// Stand-in for SoulPermission's Permissions: only what this app calls.
package com.qw.soul.permission.bean;

/**
 * The names of several runtime permissions asked for together.
 */
public class Permissions {

    private final String[] permissionNames;

    private Permissions(String[] permissionNames) {
        this.permissionNames = permissionNames;
    }

    public static Permissions build(String... permissionNames) {
        return new Permissions(permissionNames.clone());
    }

    public String[] getPermissionNames() {
        return permissionNames.clone();
    }
}
