// Stand-in for Matisse's generated R class: only the style the app names.
package com.zhihu.matisse;

public final class R {

    private R() {
    }

    public static final class style {

        private style() {
        }

        /** The stand-in has no styles of its own; this is Android's device default theme. */
        public static final int Matisse_Dracula = android.R.style.Theme_DeviceDefault;
    }
}
