/*
 * Holds one page of a live's data: main (the live's header, with its covers and stream) and list
 * (report or chat entries), both as MainEntity. LiveStreamBean2LiveStream copies a line bean from
 * LiveExtParamsBean into the LiveStream shape used here.
 */
package com.galvovex.zhujiangyuantou.newsdetail.bean;

import com.galvovex.zhujiangyuantou.newsdetail.model.LiveExtParamsBean;

import java.util.List;

/** A page of a live's reports, with the live's cover and stream in main. */
public class LivingResponse {
    private MainEntity main;
    private List<MainEntity> list;

    public MainEntity getMain() {
        return main;
    }

    public List<MainEntity> getList() {
        return list;
    }

    /**
     * A null bean gives null; otherwise disabled, the status and both URLs are copied into a new
     * LiveStream, and the line's name is left behind because LiveStream has no such field.
     */
    public static MainEntity.LiveStream LiveStreamBean2LiveStream(LiveExtParamsBean.LiveStreamArrayBean bean) {
        if (bean == null) return null;
        MainEntity.LiveStream stream = new MainEntity.LiveStream();
        stream.disabled = bean.disabled;
        stream.liveLineStatus = bean.getLiveLineStatus();
        stream.rtmpUrl = bean.rtmpUrl;
        stream.playbackUrl = bean.getPlaybackUrl();
        return stream;
    }

    /** The live's header (covers, stream), or one report or chat entry (userType -2 for a comment). */
    public static class MainEntity {
        public String topImg169;
        public String topImg916;
        public LiveStream liveStream;
        private String content;
        private String userName;
        /**
         * LivePortListRecyclerAdapter shows -2 as a comment and every other value as a report.
         */
        private int userType;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public static class LiveStream {
            public boolean disabled;
            /** 2 live (rtmpUrl), 3 ended with a recording (playbackUrl). */
            public int liveLineStatus;
            public String rtmpUrl;
            public String playbackUrl;
        }
    }
}
