/*
 * Connects NewsColumnActivity's view fields to views in its layout and sends the clicks of four
 * image buttons to the activity's onClick. The constructor finds each required view by id and
 * assigns it into the activity. For the clickable views it also keeps its own reference, so unbind
 * can later remove their listeners. unbind is meant to run once after the constructor; it nulls
 * every bound activity field and clears those listeners.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.view.RatioFrameLayout;
import com.galvovex.zhujiangyuantou.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsColumnActivity_ViewBinding implements Unbinder {
    private NewsColumnActivity target;
    /**
     * These are kept apart from the activity's typed fields so that unbind can still reach the
     * views and remove their click listeners after the activity fields have been nulled.
     */
    private View imgSpecialBackView;
    private View imgSpecialShareView;
    private View imgBackView;
    private View imgShareView;

    public NewsColumnActivity_ViewBinding(final NewsColumnActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given type. The quoted text names the field in that error.
        target.columnViewPager = Utils.findRequiredViewAsType(source, R.id.columnVP, "field 'columnViewPager'", ViewPager.class);
        target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        // A reused holder for the four clickable views. Each view is found untyped first, so the
        // same View object receives the cast field, the saved reference and the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
        target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
        imgSpecialBackView = view;
        // A DebouncingOnClickListener drops rapid repeat clicks. All four buttons forward to the
        // same activity onClick and pass the clicked view, so that method receives clicks from all
        // four.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
        target.imgSpecialShare = Utils.castView(view, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
        imgSpecialShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.specialTitile = Utils.findRequiredViewAsType(source, R.id.special_titile, "field 'specialTitile'", TextView.class);
        target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
        target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
        target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
    }

    @Override
    public void unbind() {
        NewsColumnActivity target = this.target;
        // The check and the nulling below make a repeated unbind throw instead of silently
        // clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.columnViewPager = null;
        target.lvSpecial = null;
        target.contentInitProgressbar = null;
        target.imgSpecialBack = null;
        target.imgSpecialShare = null;
        target.imgBack = null;
        target.imgShare = null;
        target.specialTitile = null;
        target.top_tabLayoutParent = null;
        target.topTabLayout = null;
        target.toolbarLayout = null;
        target.img_layout = null;
        // Each anonymous listener holds the activity as final target. Removing it from the saved
        // view means the view no longer keeps the activity reachable through that listener.
        imgSpecialBackView.setOnClickListener(null);
        imgSpecialBackView = null;
        imgSpecialShareView.setOnClickListener(null);
        imgSpecialShareView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
    }
}
