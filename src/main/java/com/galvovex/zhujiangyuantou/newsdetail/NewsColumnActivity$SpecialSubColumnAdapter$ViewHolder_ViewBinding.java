/*
 * Binds the sub-column grid item's view holder to its layout. The constructor looks up the
 * required TypefaceTextView by id and stores it in the holder. unbind clears both this object's
 * reference to the holder and that field.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.widget.TypefaceTextView;

public class NewsColumnActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsColumnActivity.SpecialSubColumnAdapter.ViewHolder target;

    public NewsColumnActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding(NewsColumnActivity.SpecialSubColumnAdapter.ViewHolder target, View source) {
        this.target = target;

        target.spSubColumnGvItem = Utils.findRequiredViewAsType(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        NewsColumnActivity.SpecialSubColumnAdapter.ViewHolder target = this.target;
        if(target == null) {
            // A second unbind fails here because the first call already nulled target, so each
            // binding can be unbound only once.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.spSubColumnGvItem = null;
    }
}
