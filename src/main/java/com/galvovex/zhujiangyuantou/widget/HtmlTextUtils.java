/*
 * Turns an HTML fragment into plain text by parsing it with Html.fromHtml in compact mode and
 * trimming the whitespace at both ends.
 */
package com.galvovex.zhujiangyuantou.widget;

import android.text.Html;

public class HtmlTextUtils {
    /** The plain text of an HTML fragment. */
    public static String stripHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim();
    }
}
