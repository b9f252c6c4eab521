package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

/** Stand-in for the toast library (not the real one): shows Android toasts. */
public class ToastUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
