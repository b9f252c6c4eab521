/*
 * Keeps one app-wide instance, set in onCreate, from which BaseFragmentActivity reads its theme,
 * config and dark-mode flag; before onCreate runs, getInstace returns null. Startup also
 * initialises the toast library and records the screen height.
 */
package com.galvovex.zhujiangyuantou;

import android.app.Application;

import com.galvovex.zhujiangyuantou.bean.ConfigBean;
import com.galvovex.zhujiangyuantou.bean.ThemeData;
import com.hjq.toast.ToastUtils;

/**
 * Holds the app-wide configuration, theme and sign-in state that the screens read.
 */
public class ReaderApplication extends Application {
    private static ReaderApplication instance;
    public ConfigBean configBean = new ConfigBean();
    public ThemeData themeData = new ThemeData();
    public boolean isDarkMode;
    public boolean isOneKeyGray;
    public boolean isLogins;
    public int screenHeight;

    public static ReaderApplication getInstace() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so anything created later can reach the app through getInstace.
        instance = this;
        ToastUtils.init(this);
        // Read once here, in pixels.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True when the given colour string is the theme colour, ignoring case.
     */
    public boolean isThemeColor(String color) {
        // Null gives false; otherwise "#d32f2f" matches the default "#D32F2F".
        return color != null && color.equalsIgnoreCase(themeData.themeColor);
    }
}
