/*
 * Tests LivingListItemDetailActivity for live ids 201 and 203 against the StubServer. Line buttons
 * are clicked, and each outcome is compared through screen(). That is a one-line summary of the
 * player's url, whether its VideoView is running, the visible state text, and whether the cover
 * shows. The expected strings trace the five lines of live 201: one plays an rtmp stream, one is
 * paused, one plays a recording, one has ended and one fails. A final step goes back to the first
 * line.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import static com.galvovex.zhujiangyuantou.ScreenTestSupport.click;
import static com.galvovex.zhujiangyuantou.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ScreenTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LivingListItemDetailActivityTest {
    /**
     * Set by each test before choose or screen reads it.
     */
    private LivingListItemDetailActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    private void choose(int line) {
        click(((LinearLayout) activity.findViewById(R.id.line_buttons)).getChildAt(line));
        // Choosing a line asks the server for that line's status; the test waits until the screen
        // clears lineStatusPending.
        idleUntil(() -> !activity.lineStatusPending);
    }

    /** What the player plays ("" once stopped), whether it runs, the state text and the cover. */
    private String screen() {
        // Running means the shadow VideoView is in ShadowVideoView.START.
        boolean running = shadowOf(activity.videoPlayer.playerView).getCurrentVideoState() == ShadowVideoView.START;
        return activity.videoPlayer.playingUrl + (running ? " running" : " stopped") + " | "
                + (activity.liveStateText.getVisibility() == View.VISIBLE ? activity.liveStateText.getText() : "")
                + (activity.zoomBg.getVisibility() == View.VISIBLE ? " | cover" : "");
    }

    @Test
    public void opensOnTheFirstLineAndEachLinePlaysOrSaysWhy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingListItemDetailActivity.class);
        intent.putExtra("id", "201");
        activity = Robolectric.buildActivity(LivingListItemDetailActivity.class, intent).setup().get();
        // videoPlayer is set only after the server's reply, so the test waits for it before
        // reading anything.
        idleUntil(() -> activity.videoPlayer != null);
        LinearLayout lines = activity.findViewById(R.id.line_buttons);
        assertEquals(5, lines.getChildCount());
        assertEquals("后台", ((TextView) lines.getChildAt(1)).getText());
        assertEquals("新年文艺晚会", ((TextView) activity.findViewById(R.id.live_title)).getText());
        assertEquals("rtmp://localhost/live/201-main running | ", screen());

        choose(1);
        assertEquals(" stopped | 当前线路已暂停播放，请切换到其他线路观看直播 | cover", screen());
        choose(2);
        assertEquals("http://localhost:8089/video/201-rehearsal.mp4 running | ", screen());
        choose(3);
        assertEquals(" stopped | 当前线路已结束，请切换到其他线路观看直播 | cover", screen());
        choose(4);
        assertEquals(" stopped | 播放错误 | cover", screen());
        choose(0);
        assertEquals("rtmp://localhost/live/201-main running | ", screen());
    }

    @Test
    public void anEndedLineWithARecordingPlaysItWhenNoPlayerExistsYet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingListItemDetailActivity.class);
        intent.putExtra("id", "203");
        activity = Robolectric.buildActivity(LivingListItemDetailActivity.class, intent).setup().get();
        idleUntil(() -> activity.videoPlayer != null);
        // Live 203 is expected to play its recording straight away when the screen opens.
        assertEquals("http://localhost:8089/video/203.mp4 running | ", screen());
    }
}
