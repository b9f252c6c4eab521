/*
 * Rejects clicks that come too soon after the last accepted one, using one static timestamp shared
 * by every caller.
 */
package com.galvovex.zhujiangyuantou.digital.util;

import android.os.SystemClock;

public class ClickUtils {
    private static long lastClickTime;

    /** True for a click within 500 ms of the last one taken. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // 0 means no click yet; a rejected click keeps the old time, so after one accepted at
        // 1000, a call at 1400 is rejected and one at 1600 accepted.
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
