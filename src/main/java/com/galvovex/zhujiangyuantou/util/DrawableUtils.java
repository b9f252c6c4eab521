/*
 * Drawable and bitmap helpers: tinting a drawable, and shrinking a bitmap by encoding it as JPEG
 * and decoding it again.
 */
package com.galvovex.zhujiangyuantou.util;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class DrawableUtils {
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable tinted = drawable.mutate();
        tinted.setTintList(colors);
        return tinted;
    }

    /** The bitmap as a JPEG of quality 80, decoded again, to keep a shared image small. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        byte[] bytes = out.toByteArray();
        // Returns a new bitmap and leaves the input as it is. Transparency is lost, since JPEG
        // stores no alpha.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
