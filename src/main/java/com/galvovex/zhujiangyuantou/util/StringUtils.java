/*
 * Null-tolerant checks: isEmpty is the same test as isNullOrEmpty, while isBlank also treats
 * whitespace-only text such as "  " as empty.
 */
package com.galvovex.zhujiangyuantou.util;

public class StringUtils {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(String text) {
        return isNullOrEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
