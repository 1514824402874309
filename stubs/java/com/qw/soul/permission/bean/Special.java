// Stand-in for SoulPermission's Special: only what this app calls.
package com.qw.soul.permission.bean;

/**
 * Grants that are switched on in a settings screen rather than asked for in a dialog.
 */
public enum Special {
    /** Installing packages from this app (Android 8.0 and later). */
    UNKNOWN_APP_SOURCES
}
