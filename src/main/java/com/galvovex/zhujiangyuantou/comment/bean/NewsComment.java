/*
 * Comment rows from the server; ListEntity is also the shape of a single comment returned after
 * posting.
 */
package com.galvovex.zhujiangyuantou.comment.bean;

import java.util.List;

public class NewsComment {
    public List<ListEntity> list;

    public static class ListEntity {
        private String userName;
        private String content;

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }
    }
}
