/*
 * A one-method hook through which the share dialog passes the poster's texts and image URLs. The
 * dialog gives the share link as both link and qrcodeUrl.
 */
package com.galvovex.zhujiangyuantou.share;

/** Called by the share dialog's poster item with what the poster shows. */
public interface ShareCallback {
    void onShare(String title, String content, String link, String unionImgUrl, String qrcodeUrl, String extraImg, String miniProgramHandler);
}
