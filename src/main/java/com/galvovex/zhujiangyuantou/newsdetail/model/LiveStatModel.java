/*
 * Reports one view of a live as a "live_view" analytics event, packing the ids, duration and type
 * into a JSON text that StatsPresenter posts in the background.
 */
package com.galvovex.zhujiangyuantou.newsdetail.model;

import com.galvovex.zhujiangyuantou.welcome.presenter.StatsPresenter;

/** Records views of a live. */
public class LiveStatModel {
    private static final LiveStatModel INSTANCE = new LiveStatModel();

    public static LiveStatModel getInstance() {
        return INSTANCE;
    }

    public void commitViewRecord(String newsId, String lineId, String duration, String type, Object tag) {
        // Each value goes between quotes as given; for example, newsId 5 and lineId 2 give
        // {"news_id":"5","line_id":"2",...}. A new StatsPresenter is made per call.
        new StatsPresenter().report("live_view", "{\"news_id\":\"" + newsId + "\",\"line_id\":\"" + lineId
                + "\",\"duration\":\"" + duration + "\",\"type\":\"" + type + "\"}");
    }
}
