/*
 * Delegates to the util ClickUtils, so both names share one timer.
 */
package com.galvovex.zhujiangyuantou.digital.utils;

public class ClickUtils {
    public static boolean isFastClick() {
        return com.galvovex.zhujiangyuantou.digital.util.ClickUtils.isFastDoubleClick();
    }
}
