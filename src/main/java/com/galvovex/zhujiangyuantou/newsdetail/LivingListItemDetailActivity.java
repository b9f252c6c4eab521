/*
 * Loads a live's ext params by its id, adds one button per line and picks the first line. Every
 * pick, whether initial or tapped, records the line's paused and ended state and its URL, marks
 * the buttons and shows the loading bar. It then schedules a one-shot StreamStatusTimerTask 300 ms
 * later on a fresh Timer, handing it this activity and the line list. initVideoPlayer,
 * handlePlayError and the package-visible fields are left open to code in this package. onDestroy
 * cancels the timer and stops the player.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.digital.BaseFragmentActivity;
import com.galvovex.zhujiangyuantou.newsdetail.model.LiveExtParamsBean;
import com.galvovex.zhujiangyuantou.util.HttpUtils;

import java.util.Timer;

/**
 * A live's lines, one button each, and the player. Choosing a line (the first on opening) sets its
 * state and URL, then StreamStatusTimerTask applies them through StreamStatusUpdater.
 */
public class LivingListItemDetailActivity extends BaseFragmentActivity {
    /**
     * Replaced on every line pick, so only the newest Timer's task can still run.
     */
    Timer lineStatusTimer;
    StreamStatusTimerTask lineStatusTask;
    View zoomBg;
    TextView liveStateText;
    ProgressBar loading_bar;
    ViewGroup videoContainer;
    LiveVideoPlayer videoPlayer;
    LiveExtParamsBean liveInfo;
    String liveUrl;
    int currentLineIndex;
    /** 0 in the layout, 1 full screen. */
    int screenMode = 0;
    boolean lineStatusPending;
    boolean isLinePaused;
    boolean isLineEnded;
    private String liveId;
    private View backView;
    private LinearLayout lineButtons;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_living_list_item_detail;
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void onCreateExtra(Bundle extra) {
        liveId = extra.getString("id");
    }

    @Override
    protected void setupActivity() {
        zoomBg = findViewById(R.id.zoom_bg);
        liveStateText = findViewById(R.id.live_state_text);
        loading_bar = findViewById(R.id.loading_bar);
        videoContainer = findViewById(R.id.video_container);
        lineButtons = findViewById(R.id.line_buttons);
        backView = findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // On success the bean is stored in liveInfo before any button exists, because chooseLine
        // reads liveInfo; on failure only the state text is shown.
        HttpUtils.get("/api/getLiveExtParams?id=" + liveId, LiveExtParamsBean.class, new HttpUtils.Callback<LiveExtParamsBean>() {
            @Override
            public void onSuccess(LiveExtParamsBean data) {
                liveInfo = data;
                ((TextView) findViewById(R.id.live_title)).setText(data.liveTitle);
                for (int i = 0; i < data.liveStreamArray.size(); i++) {
                    // The index is copied into a final local so that each anonymous listener keeps
                    // its own line; with three lines the buttons call chooseLine(0), (1) and (2),
                    // matching the list order.
                    final int index = i;
                    Button button = new Button(mContext);
                    button.setText(data.liveStreamArray.get(i).name);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseLine(index);
                        }
                    });
                    lineButtons.addView(button);
                }
                // An empty line list adds no buttons and schedules nothing, so the loading bar and
                // player stay untouched.
                if (!data.liveStreamArray.isEmpty()) {
                    chooseLine(0);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                liveStateText.setText(R.string.live_load_failed);
                showLiveState();
            }
        });
    }

    /** Takes the line's state and URL, then lets the status task apply them. */
    void chooseLine(int index) {
        // Reached only after liveInfo is set, and the index comes from the loop or a button, so it
        // is always within liveStreamArray.
        LiveExtParamsBean.LiveStreamArrayBean line = liveInfo.liveStreamArray.get(index);
        currentLineIndex = index;
        isLinePaused = line.disabled;
        // For example, an enabled line with status 2 is neither paused nor ended and plays
        // rtmpUrl; with status 3 it is ended and plays playbackUrl; a disabled line is paused and
        // never ended, whatever its status.
        isLineEnded = !line.disabled && line.getLiveLineStatus() >= 3;
        liveUrl = line.getLiveLineStatus() == 3 ? line.getPlaybackUrl() : line.rtmpUrl;
        // Button i was added for line i, so the child index equals the line index and only the
        // chosen button ends up selected.
        for (int i = 0; i < lineButtons.getChildCount(); i++) {
            lineButtons.getChildAt(i).setSelected(i == index);
        }
        loading_bar.setVisibility(View.VISIBLE);
        lineStatusPending = true;
        // Cancelling the old Timer drops its pending task, so rapid taps apply only the last
        // choice; a new Timer is needed because a cancelled one accepts no more tasks.
        if (lineStatusTimer != null) {
            lineStatusTimer.cancel();
        }
        lineStatusTimer = new Timer();
        lineStatusTask = new StreamStatusTimerTask(this, liveInfo.liveStreamArray);
        // The Timer runs the task once, on its own background thread, after 300 ms.
        lineStatusTimer.schedule(lineStatusTask, 300);
    }

    void showLiveState() {
        liveStateText.setVisibility(View.VISIBLE);
    }

    /** Shows the back view over the player area. */
    void setBackVS() {
        backView.setVisibility(View.VISIBLE);
        backView.bringToFront();
    }

    /** The updater stops the player right after this; here the loading bar goes. */
    void handlePlayError() {
        loading_bar.setVisibility(View.GONE);
    }

    /** Creates the player in the video container and plays liveUrl; a recording gets seek controls. */
    void initVideoPlayer(boolean recording) {
        // Each call builds a fresh LiveVideoPlayer hosted on live_root and stores it in
        // videoPlayer, which onDestroy later stops; attachView skips the container if it is
        // already in the layout.
        videoPlayer = new LiveVideoPlayer(mContext, (ViewGroup) findViewById(R.id.live_root), recording);
        videoPlayer.attachView(videoContainer);
        // Once the stream is prepared, the listener hides the loading bar again.
        videoPlayer.playerView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                loading_bar.setVisibility(View.GONE);
            }
        });
        videoPlayer.startPlay(liveUrl, liveInfo.liveTitle);
        loading_bar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending status task from reaching the finished activity;
        // stopping playback ends the stream.
        if (lineStatusTimer != null) {
            lineStatusTimer.cancel();
        }
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
        }
    }
}
