/*
 * Posts an event name and its data text as form fields to /api/stats through HttpUtils. The answer
 * is parsed as a plain Object, and both the answer and any failure are ignored, so reporting never
 * reaches the screen.
 */
package com.galvovex.zhujiangyuantou.welcome.presenter;

import com.galvovex.zhujiangyuantou.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/** Reports an analytics event with its JSON data to the server. */
public class StatsPresenter {
    public void report(String event, String data) {
        Map<String, String> fields = new HashMap<>();
        fields.put("event", event);
        fields.put("data", data);
        HttpUtils.post("/api/stats", fields, Object.class, new HttpUtils.Callback<Object>() {
            @Override
            public void onSuccess(Object answer) {
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }
}
