/*
 * A process-wide singleton that reads the server_url string resource on every call, so share links
 * start with the same base that HttpUtils requests use.
 */
package com.galvovex.zhujiangyuantou.share;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ReaderApplication;

/** The base of the links the app shares: the server the app talks to. */
public class ShareUrlProvider {
    private static final ShareUrlProvider INSTANCE = new ShareUrlProvider();

    public static ShareUrlProvider getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return ReaderApplication.getInstace().getString(R.string.server_url);
    }
}
