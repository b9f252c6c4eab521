/*
 * Drives a live screen. It loads report pages and counts pageIndex up after each answer. On the
 * first load it also fetches the article and starts a stream-parameters poll that repeats every 10
 * s until the screen finishes. All answers land on the main thread, and Answer drops every failure
 * silently.
 */
package com.galvovex.zhujiangyuantou.newsdetail.presenter;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.zhujiangyuantou.audio.bean.AudioArticleParentBean;
import com.galvovex.zhujiangyuantou.newsdetail.bean.LivingResponse;
import com.galvovex.zhujiangyuantou.newsdetail.model.LiveExtParamsBean;
import com.galvovex.zhujiangyuantou.newsdetail.view.LivingView;
import com.galvovex.zhujiangyuantou.util.HttpUtils;

/**
 * Loads a live's reports page by page; the first load also brings the live article and stream.
 */
public class LivingPresenter {
    /**
     * The next page to request. init sets it to 0 and only a successful report answer raises it,
     * so after a failure the same page is requested again.
     */
    public int pageIndex;
    private final LivingView view;
    private Point screenSize;
    /**
     * Bound to the main looper, so the repeated poll runs on the main thread like the HttpUtils
     * answers.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LivingPresenter(LivingView view) {
        this.view = view;
    }

    public void init() {
        pageIndex = 0;
    }

    public void setScreenSize(Point screenSize) {
        this.screenSize = screenSize;
    }

    /**
     * Loads page pageIndex of the live fileId's reports; with firstLoad also the article linkID and
     * the live's stream.
     */
    public void loadReportList(boolean firstLoad, String linkID, String fileId, Object tag) {
        // pageIndex is read when the request is sent, so a second call made before the first
        // answers asks for the same page.
        HttpUtils.get("/api/getLiveList?id=" + fileId + "&page=" + pageIndex, LivingResponse.class, new Answer<LivingResponse>() {
            @Override
            public void onSuccess(LivingResponse data) {
                pageIndex++;
                view.getReportListData(data);
            }
        });
        // The article and stream loads run alongside the report page, so the three answers can
        // come in any order.
        if (firstLoad) {
            HttpUtils.get("/api/getArticle?id=" + linkID, AudioArticleParentBean.class, new Answer<AudioArticleParentBean>() {
                @Override
                public void onSuccess(AudioArticleParentBean data) {
                    view.getArticleData(data);
                }
            });
            loadLiveExtParams(fileId);
        }
    }

    /**
     * Loads the live's stream, and again every 10 s while the screen is open, so that the screen
     * follows changes of the stream.
     */
    private void loadLiveExtParams(final String fileId) {
        HttpUtils.get("/api/getLiveExtParams?id=" + fileId, LiveExtParamsBean.class, new Answer<LiveExtParamsBean>() {
            @Override
            public void onSuccess(LiveExtParamsBean data) {
                // The view must also be an Activity. Once it is finishing, the answer is dropped
                // and no new poll is scheduled, which ends the loop.
                if (((Activity) view).isFinishing()) return;
                view.getLiveExtParamsData(data);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the screen may finish during the 10 s wait. A
                        // failed load schedules nothing, so one network failure also ends the
                        // polling.
                        if (!((Activity) view).isFinishing()) loadLiveExtParams(fileId);
                    }
                }, 10000);
            }
        });
    }

    /** A failed load leaves the screen as it is. */
    private abstract static class Answer<T> implements HttpUtils.Callback<T> {
        @Override
        public void onFailure(Throwable error) {
        }
    }
}
