package com.aliyun.player.source;

/** Stand-in for the Aliyun player SDK (not the real one): a stream given by its URL. */
public class UrlSource {
    private String uri;
    private String title;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
