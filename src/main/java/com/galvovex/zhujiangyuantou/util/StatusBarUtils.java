/*
 * Status-bar helpers: one draws the content behind a transparent bar, the other reads the bar's
 * height from the platform dimen so that screens can pad their top by it.
 */
package com.galvovex.zhujiangyuantou.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtils {
    /** Lays the content out under a transparent status bar. */
    public static void setFullScreen(Activity activity) {
        // LAYOUT_STABLE keeps the insets the same while the bars show and hide, so the layout does
        // not jump.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform has no such dimen, the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
