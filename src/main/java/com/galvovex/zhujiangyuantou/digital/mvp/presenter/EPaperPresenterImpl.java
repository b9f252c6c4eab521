/*
 * Holds at most one PagedView and loads /api/getPapers into it when started. Loading is switched
 * on before the request and off after either outcome. Each callback checks the view again, so an
 * answer after detachView is dropped.
 */
package com.galvovex.zhujiangyuantou.digital.mvp.presenter;

import com.galvovex.zhujiangyuantou.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.zhujiangyuantou.digital.mvp.view.PagedView;
import com.galvovex.zhujiangyuantou.util.HttpUtils;

/**
 * Loads the paper list from the server into the attached view.
 */
public class EPaperPresenterImpl implements EPaperPresenter {
    private PagedView<EPaperResponse> view;

    @Override
    public void attachView(PagedView<EPaperResponse> view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Calling start before attachView does nothing.
        if (view == null) return;
        view.setLoading(true);
        HttpUtils.get("/api/getPapers", EPaperResponse.class, new HttpUtils.Callback<EPaperResponse>() {
            @Override
            public void onSuccess(EPaperResponse data) {
                if (view == null) return;
                // Data goes in before the spinner is turned off.
                view.setView(data);
                view.setLoading(false);
            }

            @Override
            public void onFailure(Throwable error) {
                if (view == null) return;
                view.showError(error);
                view.setLoading(false);
            }
        });
    }

    @Override
    public void detachView() {
        view = null;
    }
}
