/*
 * Runs after a list scroll to decide whether the pinned top tab bar is shown. It decides from the
 * first visible child's offset and the bottom of the header tab bar, then records the latest
 * offset and position. It reads and writes state on the activity reached through its
 * ScrollListener, and writes back that listener's scrollPosition.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.view.View;

import com.galvovex.zhujiangyuantou.R;

class ScrollRunnable implements Runnable {
    final ScrollListener listener;
    final int position;

    ScrollRunnable(ScrollListener scrollListener, int firstVisibleItem) {
        listener = scrollListener;
        position = firstVisibleItem;
    }

    // Shows the pinned top tab bar once the list has scrolled past the header tabs, hides it otherwise
    @Override
    public void run() {
        View view;
        int tabBottom;
        int firstVisiblePosition;
        int top;
        int height;
        int threshold;
        // Without a laid-out first child there is no offset to measure, so nothing is updated, not
        // even the stored position.
        view = listener.columnActivity.lvSpecial.getChildAt(0);
        if (view == null) {
            return;
        }
        tabBottom = listener.columnActivity.tabLayout.getBottom();
        firstVisiblePosition = listener.columnActivity.lvSpecial.getFirstVisiblePosition();
        top = view.getTop();
        height = view.getHeight();

        // bottom of the tab layout minus 40dp
        threshold = tabBottom - (int) (40F * listener.columnActivity.getApplication().getResources().getDisplayMetrics().density + 0.5F);
        // A null or single-entry sub-column list leaves the bar's visibility untouched.
        if (listener.columnActivity.subColumnList != null && listener.columnActivity.subColumnList.size() != 1) {
            if (Math.abs(top) >= threshold || firstVisiblePosition > 1) {
                // The bar appears only once the list has moved past its first row. If |top| passes
                // the threshold while firstVisiblePosition is 0, neither branch changes the bar.
                if (firstVisiblePosition >= 1) {
                    listener.columnActivity.topTabLayout.setBackgroundColor(listener.columnActivity.getResources().getColor(listener.columnActivity.readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.white));
                    listener.columnActivity.topTabLayout.setVisibility(View.VISIBLE);
                    listener.columnActivity.top_tabLayoutParent.setVisibility(View.VISIBLE);
                }
            } else {
                // The hide branch also resets isFirst to 0. In light mode it makes the bar's
                // background transparent again.
                listener.columnActivity.topTabLayout.setVisibility(View.GONE);
                listener.columnActivity.top_tabLayoutParent.setVisibility(View.GONE);
                listener.columnActivity.lvSpecial.scrollBy(0, 0);
                listener.columnActivity.isFirst = 0;
                listener.columnActivity.topTabLayout.setBackgroundColor(listener.columnActivity.getResources().getColor(listener.columnActivity.readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.transparent));
            }
        }
        listener.columnActivity.topTabLayout.postInvalidate();
        listener.columnActivity.lvSpecial.postInvalidate();
        // These values are stored after every run that measured a child, whether or not the
        // visibility changed.
        listener.columnActivity.lastFirstItemTop = top;
        listener.scrollPosition = position;
    }
}
