/*
 * Callbacks a live screen implements to receive the article, the stream parameters and the report
 * pages. LivingPresenter calls getArticleData, getLiveExtParamsData and getReportListData on the
 * main thread, and casts the implementor to Activity when it polls.
 */
package com.galvovex.zhujiangyuantou.newsdetail.view;

import com.galvovex.zhujiangyuantou.audio.bean.AudioArticleParentBean;
import com.galvovex.zhujiangyuantou.newsdetail.bean.LivingResponse;
import com.galvovex.zhujiangyuantou.newsdetail.model.LiveExtParamsBean;

/** What LivingPresenter hands a live screen. */
public interface LivingView {
    void getArticleData(AudioArticleParentBean parentBean);

    void getLiveExtParamsData(LiveExtParamsBean object);

    void getLivingData(LivingResponse livingResponse);

    void getLivingDataFromRealTime(LivingResponse livingResponse);

    void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse);

    void getReportListData(LivingResponse livingResponse);
}
