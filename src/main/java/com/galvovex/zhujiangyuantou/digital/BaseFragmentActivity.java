/*
 * Drives every screen's creation through fixed hooks: onCreate picks the dark or normal theme,
 * runs the platform setup, derives dialogColor and iconColor, then calls onCreateExtra,
 * setContentView, setupActivity and initData in that order. Touches pass through
 * dispatchTouchEvent, which watches for a long horizontal swipe without consuming anything. A
 * connectivity receiver lives from the end of onCreate to onDestroy and reports each change as
 * connected or disconnected.
 */
package com.galvovex.zhujiangyuantou.digital;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ReaderApplication;
import com.galvovex.zhujiangyuantou.bean.ThemeData;
import com.galvovex.zhujiangyuantou.util.DensityUtils;
import com.galvovex.zhujiangyuantou.util.NetworkUtils;
import com.galvovex.zhujiangyuantou.util.StatusBarUtils;
import com.galvovex.zhujiangyuantou.util.StringUtils;

/**
 * Base of the screens: applies the theme and layout, then calls setupActivity and initData; turns
 * a horizontal swipe into leftMoveEvent/rightMoveEvent and connectivity changes into
 * onNetConnected/onNetDisConnect.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    public ReaderApplication readApp;
    public Context mContext;
    public ThemeData themeData;
    /** The theme colour, gray in gray mode or when no theme colour is set. */
    public int dialogColor;
    /**
     * The toolbar font colour from the config, parsed once per screen.
     */
    public int iconColor;
    /**
     * Where the current touch started, in raw screen coordinates, kept until ACTION_UP.
     */
    private float touchDownX;
    private float touchDownY;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null type is taken as no connection.
            NetworkUtils.NetType type = NetworkUtils.getNetType(context);
            if (type == null) {
                onNetDisConnect();
            } else {
                onNetConnected(type);
            }
        }
    };

    protected abstract int getLayoutResId();

    /** Public: it overrides ContextThemeWrapper's, which the android-all jar shows. */
    public int getThemeResId() {
        return 0;
    }

    protected int getDarkThemeResId() {
        return getThemeResId();
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected String getToolbarTitle() {
        return null;
    }

    protected int getTopBarMode() {
        return 0;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isBackEnabled() {
        return false;
    }

    protected boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Called before setContentView, always with a non-null Bundle.
     */
    protected void onCreateExtra(Bundle extra) {
    }

    protected abstract void setupActivity();

    protected void applyStatusBarColor() {
    }

    protected void initData() {
    }

    public void leftMoveEvent() {
    }

    public void rightMoveEvent() {
    }

    public void onNetConnected(NetworkUtils.NetType type) {
    }

    public void onNetDisConnect() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readApp = ReaderApplication.getInstace();
        mContext = this;
        themeData = readApp.themeData;
        // The theme must be applied before super.onCreate so the window and views pick it up; 0
        // keeps the manifest theme.
        int theme = readApp.isDarkMode ? getDarkThemeResId() : getThemeResId();
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        // Gray mode wins over any theme colour; a null or empty colour falls back to the gray
        // resource; otherwise "#D32F2F" is parsed to its ARGB int.
        dialogColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey)
                : StringUtils.isNullOrEmpty(themeData.themeColor) ? getResources().getColor(R.color.gray) : Color.parseColor(themeData.themeColor);
        iconColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg);
        if (isFullScreen()) {
            StatusBarUtils.setFullScreen(this);
        }
        Bundle extras = getIntent().getExtras();
        // Subclasses never see null: an intent without extras gets an empty Bundle.
        onCreateExtra(extras != null ? extras : new Bundle());
        // Set after onCreateExtra, so extras are read before views exist, and before
        // setupActivity, so views can be bound there.
        setContentView(getLayoutResId());
        if (isToolbarEnabled()) {
            setTitle(getToolbarTitle());
        }
        setupActivity();
        initData();
        // Registered last, so callbacks reach a fully set-up screen; onDestroy unregisters it.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeEnabled()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                float deltaX = ev.getRawX() - touchDownX;
                float deltaY = ev.getRawY() - touchDownY;
                // A swipe counts only when horizontal travel reaches the threshold
                // DensityUtils.dip2px gives for 80 and is more than twice the vertical; with a 240
                // px threshold, dx -300 and dy 100 calls leftMoveEvent, while dx -300 and dy 160
                // calls nothing.
                if (Math.abs(deltaX) >= DensityUtils.dip2px(this, 80) && Math.abs(deltaX) > 2 * Math.abs(deltaY)) {
                    if (deltaX > 0) {
                        rightMoveEvent();
                    } else {
                        leftMoveEvent();
                    }
                }
            }
        }
        // Always passed on, so swipe detection never swallows taps or scrolls.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
    }
}
