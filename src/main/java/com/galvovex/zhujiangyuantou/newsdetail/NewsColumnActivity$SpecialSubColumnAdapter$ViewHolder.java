package com.galvovex.zhujiangyuantou.newsdetail;

import com.galvovex.zhujiangyuantou.widget.TypefaceTextView;

/**
 * Holds the single text view of one sub-column grid item.
 */
class NewsColumnActivity$SpecialSubColumnAdapter$ViewHolder {
    TypefaceTextView spSubColumnGvItem;
}
