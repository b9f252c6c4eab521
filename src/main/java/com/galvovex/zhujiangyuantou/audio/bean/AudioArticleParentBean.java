/*
 * Wraps the article under "data", the shape ImageViewActivity asks HttpUtils to parse.
 */
package com.galvovex.zhujiangyuantou.audio.bean;

public class AudioArticleParentBean {
    public AudioArticleBean data;
}
