/*
 * Builds GradientDrawable rounded rectangles for backgrounds. One kind has a stroke in its own
 * colour and an optional fill; the other has separate fill and stroke colours.
 */
package com.galvovex.zhujiangyuantou.util;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {
    /** A rounded rectangle, filled with color when filled is true, with a stroke of strokeWidth. */
    public static GradientDrawable createRoundShape(int radius, int color, boolean filled, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        // An unfilled shape keeps GradientDrawable's default of no fill, so only the outline in
        // color shows.
        if (filled) {
            shape.setColor(color);
        }
        shape.setStroke(strokeWidth, color);
        return shape;
    }

    /** A rounded rectangle filled with color and edged with a stroke of strokeColor. */
    public static GradientDrawable createStrokeShape(int radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        // The fill and the stroke take separate colours, so a border can differ from the
        // background.
        shape.setColor(color);
        shape.setStroke(strokeWidth, strokeColor);
        return shape;
    }
}
