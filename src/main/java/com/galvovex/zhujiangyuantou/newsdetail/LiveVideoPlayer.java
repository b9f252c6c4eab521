/*
 * Wraps one VideoView for the live screen: the constructor builds it with seek controls only for a
 * recording, attachView puts it into a container and the container into the host, and startPlay
 * records the URL and starts it. The activity owns the instance and calls stopPlayback when it is
 * done.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

/** The live lines screen's player: Android's VideoView, shown in a container on the host layout. */
class LiveVideoPlayer {
    final VideoView playerView;
    /** The URL playing, "" when stopped. */
    String playingUrl = "";
    private final ViewGroup host;

    /** A recording gets seek controls; a live stream has none. */
    LiveVideoPlayer(Context context, ViewGroup host, boolean recording) {
        this.host = host;
        playerView = new VideoView(context);
        if (recording) {
            playerView.setMediaController(new MediaController(context));
        }
    }

    void startPlay(String url, String title) {
        playingUrl = url;
        playerView.setContentDescription(title);
        playerView.setVideoURI(Uri.parse(url));
        playerView.start();
    }

    void stopPlayback() {
        playerView.stopPlayback();
    }

    /** Puts the player into the container, and the container onto the host. */
    void attachView(View container) {
        // Android refuses to add a view that already has a parent, so each step is skipped once
        // done, and repeated calls leave the tree as it is; the container must be a ViewGroup.
        if (playerView.getParent() == null) {
            ((ViewGroup) container).addView(playerView);
        }
        if (container.getParent() == null) {
            host.addView(container);
        }
    }

    void detachView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
