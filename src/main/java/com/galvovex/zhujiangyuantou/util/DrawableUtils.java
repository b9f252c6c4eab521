package com.galvovex.zhujiangyuantou.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class DrawableUtils {
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable tinted = drawable.mutate();
        tinted.setTintList(colors);
        return tinted;
    }
}
