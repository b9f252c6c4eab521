/*
 * A parsed special topic: NewsColumnActivity lists each SubColumn as a title row followed by its
 * articles, and an Article whose videoUrl is null or empty shows no video.
 */
package com.galvovex.zhujiangyuantou.newsdetail.bean;

import java.util.List;

/** A special topic: its title, cover, link and sub-columns of articles. */
public class SpecialResponse {
    public String title;
    public String imgUrl;
    public String shareUrl;
    public List<SubColumn> subColumns;

    public static class SubColumn {
        public String name;
        public List<Article> articles;
    }

    public static class Article {
        public String title;
        public String videoUrl;
    }
}
