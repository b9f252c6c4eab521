/*
 * Holds one article's fields as the /api/getArticle response carries them, exposed through getters
 * only. ImageViewActivity reads the title, the praise and comment counts and the images, each with
 * a url, a title and a text.
 */
package com.galvovex.zhujiangyuantou.audio.bean;

import java.util.List;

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
    private int praiseCount;
    private int commentCount;
    /** An image article's images. */
    private List<ImageBean> images;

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

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    /**
     * One image of an image article: its url feeds the pager, the download and the share, while
     * its title and content show under the image.
     */
    public static class ImageBean {
        public String url;
        public String title;
        public String content;
    }
}
