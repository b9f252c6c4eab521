/*
 * Forwards debug logs to com.galvovex.common.util.LogUtils, which writes them.
 */
package com.galvovex.common.log;

public class LogUtils {
    public static void debug(String tag, String message) {
        com.galvovex.common.util.LogUtils.debug(tag, message);
    }
}
