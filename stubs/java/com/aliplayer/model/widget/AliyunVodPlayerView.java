package com.aliplayer.model.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player UI kit's player view (not the real one; a player is a renderer and
 * is not rebuilt). It keeps its source and playing state, calls the listeners as a player would
 * (the first frame after a start, an error for an empty source) and shows its state as text in
 * place of video. Members keep the kit's names: K0 set source, a1 start, z0 pause, u0 release,
 * f1 on completion, p0 is playing.
 */
public class AliyunVodPlayerView extends FrameLayout {
    /** Told when the network alert shows or hides. */
    public interface f0 {
        void a();
    }

    /** The player's control bar. */
    public static class ControlView {
        public String title;
        public boolean titleShown;
        public boolean topBarShown;
        public ViewAction.HideType hideType;

        public void L(boolean shown) {
            topBarShown = shown;
        }

        public void M(boolean shown) {
            titleShown = shown;
        }

        public void C(ViewAction.HideType type) {
            hideType = type;
        }

        public void setTitleTxt(String title) {
            this.title = title;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ControlView controlView = new ControlView();
    private final View surface;
    private final TextView state;
    private PlayerConfig playerConfig = new PlayerConfig();
    private UrlSource source;
    private boolean playing;
    private boolean rendered;
    private IPlayer.OnRenderingStartListener firstFrameListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnErrorListener errorListener;

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean gray, String title, String coverUrl, int mode) {
        super(context);
        surface = new View(context);
        state = new TextView(context);
        state.setTextColor(themeColor);
        addView(surface);
        addView(state);
    }

    /** Sets the source and starts it. */
    public void K0(UrlSource source, boolean local) {
        this.source = source;
        rendered = false;
        a1();
    }

    public void a1() {
        if (source == null || playing) return;
        if (source.getUri() == null || source.getUri().isEmpty()) {
            showState("error");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) errorListener.onError(new ErrorInfo(-1, "empty source"));
                }
            });
            return;
        }
        playing = true;
        showState("playing");
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playing && firstFrameListener != null) firstFrameListener.onRenderingStart();
                }
            });
        }
    }

    public void z0() {
        if (!playing) return;
        playing = false;
        showState("paused");
    }

    public void u0() {
        playing = false;
        source = null;
        handler.removeCallbacksAndMessages(null);
        showState("released");
    }

    /** After the end of the stream: stops and offers a replay. */
    public void f1() {
        playing = false;
        showState("completed");
    }

    public boolean p0() {
        return playing;
    }

    private void showState(String what) {
        state.setText(what + (source != null ? " " + source.getUri() : ""));
    }

    public ControlView getmControlView() {
        return controlView;
    }

    public View getPlayerView() {
        return surface;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setAdvPlayer(boolean advPlayer) {
    }

    public void setControlBarCanShow(boolean canShow) {
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        firstFrameListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setShowOrHideNetAlertListener(f0 listener) {
    }
}
