/*
 * On the main thread, resets zoomBg and the live-state text, clears the activity's pending flag,
 * then takes one of three paths from the activity's line flags: paused, ended, or neither. Paused
 * and ended lines stop the player and show a message with zoomBg visible. An ended line whose
 * stream status is 3 plays its playback URL instead, if it has one. Any other line starts the live
 * URL, creating the player if it is absent.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.view.View;

// Applies the current live line state to the UI once the status timer has fired.
class StreamStatusUpdater implements Runnable {
    final StreamStatusTimerTask timerTask;

    StreamStatusUpdater(StreamStatusTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    public void run() {
        // zoomBg and the state text are reset first so each branch below starts hidden and shows
        // only what it needs.
        this.timerTask.activity.zoomBg.setVisibility(View.GONE);

        this.timerTask.activity.liveStateText.setText("");
        this.timerTask.activity.liveStateText.setVisibility(View.GONE);
        this.timerTask.activity.liveStateText.setOnClickListener(null);

        LivingListItemDetailActivity activity = this.timerTask.activity;
        activity.lineStatusPending = false;
        // isLinePaused is tested before isLineEnded, so a line flagged both ways takes the paused
        // path.
        if(activity.isLinePaused) {
            activity.loading_bar.setVisibility(View.GONE);
            this.timerTask.activity.liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
            this.timerTask.activity.showLiveState();
            if(this.timerTask.activity.videoPlayer != null) {
                this.timerTask.activity.videoPlayer.stopPlayback();
            }

            this.timerTask.activity.zoomBg.setVisibility(View.VISIBLE);

            if(this.timerTask.activity.videoPlayer != null) {
                // Clearing playingUrl after the stop leaves the player with no current URL for
                // this line.
                this.timerTask.activity.videoPlayer.playingUrl = "";
            }
        } else if(activity.isLineEnded) {
            activity.loading_bar.setVisibility(View.GONE);

            String streamPlayUrl = "";
            // currentLineIndex must be a valid index into streams or get() throws. Example: status
            // 3 with a null playback URL leaves streamPlayUrl empty and takes the error path;
            // status 3 with a URL containing .mp4 and no player calls initVideoPlayer(true).
            if(this.timerTask.streams.get(this.timerTask.activity.currentLineIndex).getLiveLineStatus() == 3) {
                if(this.timerTask.streams.get(this.timerTask.activity.currentLineIndex).getPlaybackUrl() != null) {
                    streamPlayUrl = this.timerTask.streams.get(this.timerTask.activity.currentLineIndex).getPlaybackUrl();
                }

                if(streamPlayUrl.equals("")) {
                    this.timerTask.activity.liveStateText.setText("播放错误");
                    this.timerTask.activity.setBackVS();
                    this.timerTask.activity.showLiveState();
                    this.timerTask.activity.handlePlayError();
                } else {
                    if(this.timerTask.activity.loading_bar.getVisibility() != View.VISIBLE) {
                        this.timerTask.activity.loading_bar.setVisibility(View.VISIBLE);
                    }

                    if(this.timerTask.activity.videoPlayer != null) {
                        // In screenMode 1 the player is detached from both its own view and the
                        // container, then reattached to the container before playing.
                        if(this.timerTask.activity.screenMode == 1) {
                            this.timerTask.activity.videoPlayer.detachView(this.timerTask.activity.videoPlayer.playerView);
                            this.timerTask.activity.videoPlayer.detachView(this.timerTask.activity.videoContainer);
                            this.timerTask.activity.videoPlayer.attachView(this.timerTask.activity.videoContainer);
                        }

                        // liveInfo must be non-null here, since its title is read for startPlay.
                        this.timerTask.activity.videoPlayer.startPlay(streamPlayUrl, this.timerTask.activity.liveInfo.liveTitle);
                    } else if(streamPlayUrl.contains(".mp4")) {
                        this.timerTask.activity.initVideoPlayer(true);
                    } else {
                        this.timerTask.activity.initVideoPlayer(false);
                    }
                    // The recording plays on: the stop below is for the lines that do not play.
                    return;
                }
            } else {
                this.timerTask.activity.liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                this.timerTask.activity.showLiveState();
            }

            if(this.timerTask.activity.videoPlayer != null) {
                this.timerTask.activity.videoPlayer.stopPlayback();
                this.timerTask.activity.videoPlayer.playingUrl = "";
            }

            this.timerTask.activity.zoomBg.setVisibility(View.VISIBLE);
        } else {
            activity.liveStateText.setText("");
            this.timerTask.activity.liveStateText.setVisibility(View.GONE);
            this.timerTask.activity.liveStateText.setOnClickListener(null);

            // With no player, initVideoPlayer(false) is called and the method returns, leaving
            // zoomBg hidden from the reset at the top.
            if(this.timerTask.activity.videoPlayer == null) {
                this.timerTask.activity.initVideoPlayer(false);
                return;
            }

            if(this.timerTask.activity.screenMode == 1) {
                this.timerTask.activity.videoPlayer.detachView(this.timerTask.activity.videoPlayer.playerView);
                this.timerTask.activity.videoPlayer.detachView(this.timerTask.activity.videoContainer);
                this.timerTask.activity.videoPlayer.attachView(this.timerTask.activity.videoContainer);
            }

            this.timerTask.activity.zoomBg.setVisibility(View.GONE);

            // Plays the activity's liveUrl, not a stream's playback URL.
            this.timerTask.activity.videoPlayer.startPlay(this.timerTask.activity.liveUrl, this.timerTask.activity.liveInfo.liveTitle);
        }

    }
}
