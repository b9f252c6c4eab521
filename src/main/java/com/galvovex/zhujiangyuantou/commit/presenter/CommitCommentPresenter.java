/*
 * Sends one comment to /api/submitComment as form fields built from the screen's Bundle plus the
 * typed text. The stored comment the server returns is passed to the DetailView as a one-element
 * list, and a failure's message goes to showError. The Context argument is not kept.
 */
package com.galvovex.zhujiangyuantou.commit.presenter;

import android.content.Context;
import android.os.Bundle;

import com.galvovex.zhujiangyuantou.comment.bean.NewsComment;
import com.galvovex.zhujiangyuantou.newsdetail.view.DetailView;
import com.galvovex.zhujiangyuantou.util.HttpUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Posts a comment with what the screen put in its Bundle; the stored comment goes to the view. */
public class CommitCommentPresenter {
    private final DetailView view;

    public CommitCommentPresenter(Context context, DetailView view) {
        this.view = view;
    }

    public void submitComment(Bundle bundle, String content) {
        Map<String, String> fields = new HashMap<>();
        // Bundle.getInt gives 0 for a missing key, so an unset id or type is sent as "0".
        fields.put("newsid", String.valueOf(bundle.getInt("newsid")));
        // A missing string key makes getString return null, which String.valueOf sends as the text
        // "null".
        fields.put("livingaid", String.valueOf(bundle.getString("livingaid")));
        fields.put("topic", String.valueOf(bundle.getString("topic")));
        fields.put("sourceType", String.valueOf(bundle.getInt("sourceType")));
        fields.put("articleType", String.valueOf(bundle.getInt("articleType")));
        fields.put("content", content);
        HttpUtils.post("/api/submitComment", fields, NewsComment.ListEntity.class, new HttpUtils.Callback<NewsComment.ListEntity>() {
            @Override
            public void onSuccess(NewsComment.ListEntity comment) {
                // Wrapped so one posted comment fits the same list callback as a loaded page.
                view.getCommentListData(Collections.singletonList(comment));
            }

            @Override
            public void onFailure(Throwable error) {
                view.showError(error.getMessage());
            }
        });
    }
}
