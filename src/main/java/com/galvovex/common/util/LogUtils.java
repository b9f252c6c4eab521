/*
 * Writes tag and message pairs to the Android log at debug or info level; a null message is logged
 * as the text "null".
 */
package com.galvovex.common.util;

import android.util.Log;

public class LogUtils {
    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
