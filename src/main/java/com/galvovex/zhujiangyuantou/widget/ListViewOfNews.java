/*
 * A ListView subclass with only the layout-inflation constructor, so it acts as a plain ListView
 * built from XML.
 */
package com.galvovex.zhujiangyuantou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The news lists' ListView. */
public class ListViewOfNews extends ListView {
    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
