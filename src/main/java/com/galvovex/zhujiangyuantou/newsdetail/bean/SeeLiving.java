/*
 * Serializable, so the live to open can travel in an Intent or Bundle extra between screens.
 */
package com.galvovex.zhujiangyuantou.newsdetail.bean;

import java.io.Serializable;

/** The live a screen opens: its live id (fileId), article id (linkID), title and intro. */
public class SeeLiving implements Serializable {
    public String fileId;
    public String linkID;
    public String title;
    public String content;
}
