/*
 * Theme state held by ReaderApplication and read by BaseFragmentActivity for dialogColor.
 */
package com.galvovex.zhujiangyuantou.bean;

public class ThemeData {
    /** 0 normal, 1 gray mode. */
    public int themeGray = 0;
    /** #RRGGBB */
    public String themeColor = "#D32F2F";
    /** Images may be loaded. */
    public boolean isWiFi = true;
}
