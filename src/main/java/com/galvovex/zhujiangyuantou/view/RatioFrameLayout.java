/*
 * Sets its height from the width it is offered. onMeasure swaps the height spec for an exact one,
 * so the height given in the layout XML has no effect.
 */
package com.galvovex.zhujiangyuantou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout whose height is its width times a ratio (9:16 unless set). */
public class RatioFrameLayout extends FrameLayout {
    private float ratio = 9f / 16f;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // The new ratio takes effect at the next measure pass that requestLayout schedules.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 1080 with ratio 9/16 gives height 607, since 607.5 is truncated.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (width * ratio), View.MeasureSpec.EXACTLY));
    }
}
