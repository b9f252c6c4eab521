/*
 * A singleton with fade helpers. Each helper first cancels the animation running on the view, so a
 * show that interrupts a hide, or the reverse, takes over.
 */
package com.galvovex.zhujiangyuantou.util;

import android.view.View;

public class AnimationUtils {
    private static final AnimationUtils INSTANCE = new AnimationUtils();

    public static AnimationUtils getInstance() {
        return INSTANCE;
    }

    /** Fades the view in over duration ms. */
    public void showView(View view, int duration) {
        // A cancelled animation skips its end action, so a pending hide can no longer set the view
        // GONE after it has been shown.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        // The fade starts from the current alpha: a view still at 0 fades in, while a view already
        // at 1 just becomes visible.
        view.animate().alpha(1f).setDuration(duration).withEndAction(null);
    }

    /** Fades the view out over duration ms, then hides it. */
    public void hideView(final View view, int duration) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
}
