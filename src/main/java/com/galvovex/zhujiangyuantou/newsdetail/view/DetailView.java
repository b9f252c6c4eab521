/*
 * Callbacks a detail screen implements so that presenters can hand it the comment list and
 * loading, error and network-failure states. CommentPresenter calls getCommentListData and
 * showNetError.
 */
package com.galvovex.zhujiangyuantou.newsdetail.view;

import com.galvovex.zhujiangyuantou.comment.bean.NewsComment;

import java.util.List;

/** What the comment presenters hand a detail screen. */
public interface DetailView {
    void getCommentListData(List<NewsComment.ListEntity> listEntities);

    void showLoading();

    void hideLoading();

    void showException(String msg);

    void showNetError();

    void showError(String msg);
}
