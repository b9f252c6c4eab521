/*
 * Two process-wide static flags for one play state, written together by setPlaying so they change
 * as a pair.
 */
package com.galvovex.zhujiangyuantou.newsdetail.playstate;

public class ListPlayState {
    public static boolean isPlaying;
    public static boolean isPaused;

    public static void setPlaying(boolean playing, boolean paused) {
        isPlaying = playing;
        isPaused = paused;
    }
}
