/*
 * Holds one process-wide playing flag in a static field, set through setPlaying.
 */
package com.galvovex.zhujiangyuantou.audio.manager;

/** Whether the audio player is playing; a screen with its own player stops it. */
public class AudioPlayerManager {
    public static boolean isPlaying;

    public static void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
