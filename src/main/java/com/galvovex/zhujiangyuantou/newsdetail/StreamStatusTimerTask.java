/*
 * Runs on the status timer's thread, hands the UI work to the main thread, then cancels and drops
 * the activity's timer and task.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import com.galvovex.zhujiangyuantou.newsdetail.model.LiveExtParamsBean;

import java.util.List;
import java.util.TimerTask;

// Posts the line state update to the UI thread and stops the status timer.
class StreamStatusTimerTask extends TimerTask {
    final List<LiveExtParamsBean.LiveStreamArrayBean> streams;
    final LivingListItemDetailActivity activity;

    StreamStatusTimerTask(LivingListItemDetailActivity activity, List<LiveExtParamsBean.LiveStreamArrayBean> streams) {
        this.activity = activity;
        this.streams = streams;
    }

    public void run() {
        this.activity.runOnUiThread(new StreamStatusUpdater(this));
        // The queued UI runnable reads none of these four fields, so nulling them here does not
        // affect it.
        activity.lineStatusTimer.cancel();
        activity.lineStatusTimer = null;
        activity.lineStatusTask.cancel();
        activity.lineStatusTask = null;
    }
}
