/*
 * A ViewPager subclass with only the layout-inflation constructor, so it is built from XML
 * attributes and otherwise acts as a plain ViewPager.
 */
package com.galvovex.zhujiangyuantou.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The image article's pager. */
public class ImageViewPager extends ViewPager {
    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
