/*
 * Keeps the playing video and both tab bars in step with the column list as it scrolls. On each
 * scroll callback it first stops the adapter's video once the top or bottom video view leaves the
 * window. It then selects the tab whose sub-column start position, stored under "pos", covers the
 * first visible item. Finally it passes the first visible item to ScrollRunnable, which shows or
 * hides the pinned top tabs. onScrollStateChanged sets the activity's isScroll flag, which decides
 * whether tab selection follows the list or stays on selectedTabIndex.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.galvovex.common.util.LogUtils;

class ScrollListener implements AbsListView.OnScrollListener {
    /**
     * This is the "pos" start of the sub-column the first visible item falls in; it is 0 whenever
     * the list is at its first item.
     */
    private int currentPos;
    final NewsColumnActivity columnActivity;
    private SparseArray itemCache;
    /**
     * Holds the first visible item from the last ScrollRunnable that measured a child; the
     * runnable writes it.
     */
    int scrollPosition;

    ScrollListener(NewsColumnActivity activity) {
        columnActivity = activity;
        itemCache = new SparseArray(0);
        this.scrollPosition = 0;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View videoView;
        int[] location;
        if (columnActivity.columnAdapter != null && columnActivity.columnAdapter.hasPlayingVideo()) {
            videoView = columnActivity.columnAdapter.getTopVideoView();
            if (videoView != null) {
                location = new int[2];
                //获取控件在当前窗口内的绝对坐标
                videoView.getLocationInWindow(location);
                // The top video counts as off screen unless its window y lies strictly between 0
                // and screenHeight. For example, y = -40 after scrolling it above the window stops
                // it and sets isTop to true.
                if (!(location[1] > 0 && location[1] < columnActivity.screenHeight)) {
                    columnActivity.columnAdapter.stopPlayingVideo();
                    columnActivity.isTop = true;
                    LogUtils.log("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }
            videoView = columnActivity.columnAdapter.getBottomVideoView();
            if (videoView != null) {
                location = new int[2];
                videoView.getLocationInWindow(location);
                // The bottom video stops once its top edge reaches or passes screenHeight, meaning
                // it has left below the window; isTop is then set to false.
                if (location[1] >= columnActivity.screenHeight) {
                    columnActivity.columnAdapter.stopPlayingVideo();
                    columnActivity.isTop = false;
                    LogUtils.log("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }
        }

        // Say the "pos" values are 0, 5 and 12 and firstVisibleItem is 7. Index 0 fails because 7
        // is not below 5. Index 1 matches because 5 <= 7 < 12, so currentPos becomes 5 and both
        // bars select tab 1. At the last index, 7 < 12, so nothing changes.
        for (int index = 0; index < columnActivity.subColumnList.size(); index++) {
            // At the very top of the list, every iteration resets both bars to tab 0.
            if (firstVisibleItem == 0) {
                currentPos = 0;
                columnActivity.tabLayout.setScrollPosition(0, 0.0F, true);
                columnActivity.topTabLayout.setScrollPosition(currentPos, 0.0F, true);
            } else if (index + 1 < columnActivity.subColumnList.size()) {
                if (columnActivity.isScroll) {
                    if (firstVisibleItem >= (Integer) columnActivity.subColumnList.get(index).get("pos") && firstVisibleItem < (Integer) columnActivity.subColumnList.get(index + 1).get("pos")) {
                        currentPos = (Integer) columnActivity.subColumnList.get(index).get("pos");
                        columnActivity.tabLayout.setScrollPosition(index, 0.0F, true);
                        columnActivity.topTabLayout.setScrollPosition(index, 0.0F, true);
                    }
                } else {
                    // While isScroll is false, both bars stay on the tab in selectedTabIndex
                    // instead of following the list. Only a touch scroll or a fling sets isScroll
                    // to true.
                    columnActivity.tabLayout.setScrollPosition(columnActivity.selectedTabIndex, 0.0F, true);
                    columnActivity.topTabLayout.setScrollPosition(columnActivity.selectedTabIndex, 0.0F, true);
                }
            } else if (index == columnActivity.subColumnList.size() - 1) {
                if (firstVisibleItem >= (Integer) columnActivity.subColumnList.get(index).get("pos")) {
                    currentPos = (Integer) columnActivity.subColumnList.get(index).get("pos");
                    columnActivity.tabLayout.setScrollPosition(index, 0.0F, true);
                    columnActivity.topTabLayout.setScrollPosition(index, 0.0F, true);
                }
            }
        }
        // The runnable is started only when the list has a first child to measure. runOnUiThread
        // runs it at once when the caller is already on the main thread.
        if (absListView.getChildAt(0) != null) {
            columnActivity.runOnUiThread(new ScrollRunnable(this, firstVisibleItem));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Going idle never clears isScroll here.
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            columnActivity.isScroll = true;
        }
    }
}
