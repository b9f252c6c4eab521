/*
 * View side of a paged load: data, a loading flag and errors.
 */
package com.galvovex.zhujiangyuantou.digital.mvp.view;

public interface PagedView<T> {
    void setView(T data);

    void setLoading(boolean active);

    void showError(Throwable error);
}
