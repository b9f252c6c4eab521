/*
 * Fetches an article's comments from the server and hands the list to a DetailView, or tells it of
 * a network error. Answers arrive on the main thread, and detach drops the view so that answers
 * still on the way do nothing.
 */
package com.galvovex.zhujiangyuantou.newsdetail.presenter;

import android.content.Context;

import com.galvovex.zhujiangyuantou.comment.bean.NewsComment;
import com.galvovex.zhujiangyuantou.newsdetail.view.DetailView;
import com.galvovex.zhujiangyuantou.util.HttpUtils;

/** Loads an article's comments into the view until detached. */
public class CommentPresenter {
    public Context context;
    public int columnId;
    private DetailView view;

    public CommentPresenter(DetailView view) {
        this.view = view;
    }

    /**
     * sortType goes into the query as is. Each call starts its own request, so the answers to
     * overlapping calls can arrive in any order.
     */
    public void loadComments(String linkID, String fileId, int sortType) {
        HttpUtils.get("/api/getComments?id=" + linkID + "&sort=" + sortType, NewsComment.class, new HttpUtils.Callback<NewsComment>() {
            @Override
            public void onSuccess(NewsComment data) {
                if (view != null) view.getCommentListData(data.list);
            }

            @Override
            public void onFailure(Throwable error) {
                if (view != null) view.showNetError();
            }
        });
    }

    /**
     * Call when the screen goes away; callbacks that arrive later check view and skip the screen.
     */
    public void detach() {
        view = null;
    }
}
