/*
 * Reports whether the running Android release has each status-bar feature: light icons from M (API
 * 23), UI flags from KitKat (19), colour from Lollipop (21).
 */
package com.galvovex.common.util;

import android.os.Build;

public class SystemUiUtils {
    public static boolean canUseLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean canSetSystemUiFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean canSetStatusBarColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
