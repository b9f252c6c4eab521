package com.galvovex.zhujiangyuantou.audio.bean;

/** An article as /api/getArticle gives it. Times are "yyyy-MM-dd HH:mm". */
public class AudioArticleBean {
    private String title;
    private String content;
    private int countClick;
    private String startTime;
    private String endTime;
    /** Tab codes in display order: "1" intro, "2" live list, "3" chat. */
    private String liveSetDisplayOrder;
    private int shareClosed;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getCountClick() {
        return countClick;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLiveSetDisplayOrder() {
        return liveSetDisplayOrder;
    }

    public int getShareClosed() {
        return shareClosed;
    }
}
