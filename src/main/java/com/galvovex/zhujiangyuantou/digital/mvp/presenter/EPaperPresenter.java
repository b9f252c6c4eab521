/*
 * Contract for loading the paper list: attachView, then start, then detachView once the view goes
 * away.
 */
package com.galvovex.zhujiangyuantou.digital.mvp.presenter;

import com.galvovex.zhujiangyuantou.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.zhujiangyuantou.digital.mvp.view.PagedView;

public interface EPaperPresenter {
    void attachView(PagedView<EPaperResponse> view);

    void start();

    void detachView();
}
