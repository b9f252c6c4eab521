/*
 * Parsed line data for a live: LivingListItemDetailActivity makes one button per liveStreamArray
 * entry, treats disabled as paused and a liveLineStatus of 3 or more as ended, and plays
 * playbackUrl only at exactly 3, rtmpUrl otherwise.
 */
package com.galvovex.zhujiangyuantou.newsdetail.model;

import java.util.List;

/** A live's title, its current stream and its lines. */
public class LiveExtParamsBean {
    public String liveTitle;
    public LiveStreamArrayBean liveStream;
    public List<LiveStreamArrayBean> liveStreamArray;

    public static class LiveStreamArrayBean {
        public String name;
        public boolean disabled;
        public String rtmpUrl;
        private int liveLineStatus;
        private String playbackUrl;

        public int getLiveLineStatus() {
            return liveLineStatus;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }
    }
}
