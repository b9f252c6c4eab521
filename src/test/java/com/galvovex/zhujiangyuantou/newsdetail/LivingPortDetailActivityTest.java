/*
 * Tests LivingPortDetailActivity, the live detail screen, against the StubServer for lives 201,
 * 202 and 203. open() sets the network type and builds a SeeLiving with a file id and link id. It
 * keeps the ActivityController so lifecycle steps can be driven later. The helpers view, text,
 * tabs, row and player read the screen back as strings. The tests cover the header and status for
 * each start and end time, the tab order, and the chat and report lists. They also cover playback
 * across stop and restart, the Wi-Fi alert, closed discussion, sending a comment and the poster
 * share flow.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import static com.galvovex.zhujiangyuantou.ScreenTestSupport.click;
import static com.galvovex.zhujiangyuantou.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ReaderApplication;
import com.galvovex.zhujiangyuantou.ScreenTestSupport;
import com.galvovex.zhujiangyuantou.newsdetail.bean.SeeLiving;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LivingPortDetailActivityTest {
    /**
     * Kept so a test can call pause, stop, restart and resume on the same activity. open replaces
     * it, and the earlier activity is left as it is.
     */
    private ActivityController<LivingPortDetailActivity> controller;
    private LivingPortDetailActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    /**
     * The network type is set before the activity is built, so its first check already sees it. A
     * discussClosed of 1 is expected to remove the chat tab and the comment entry.
     */
    private void open(String fileId, String linkID, boolean wifi, int discussClosed) {
        ScreenTestSupport.setWifi(wifi);
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = fileId;
        seeLiving.linkID = linkID;
        seeLiving.title = "live " + fileId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingPortDetailActivity.class);
        intent.putExtra("seeLiving", seeLiving);
        intent.putExtra("columnFullName", "直播");
        intent.putExtra("discussClosed", discussClosed);
        controller = Robolectric.buildActivity(LivingPortDetailActivity.class, intent).setup();
        activity = controller.get();
        // The status text and the tabs both come from the server's reply, so open returns only
        // once both are filled.
        idleUntil(() -> text(R.id.top_live_status).length() > 0 && ((RadioGroup) view(R.id.bottom_type_btn_layout)).getChildCount() > 0);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String tabs() {
        RadioGroup group = (RadioGroup) view(R.id.bottom_type_btn_layout);
        StringBuilder names = new StringBuilder();
        // Joins the tab captions with single spaces in on-screen order, e.g. "聊天室 简介 直播".
        for (int i = 0; i < group.getChildCount(); i++) names.append(((TextView) group.getChildAt(i)).getText()).append(' ');
        return names.toString().trim();
    }

    private String row(int listId, int position) {
        RecyclerView list = (RecyclerView) view(listId);
        // Under Robolectric a RecyclerView creates no rows until it is measured and laid out. A
        // 1000 by 5000 layout gives findViewByPosition a row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        ViewGroup row = (ViewGroup) list.getLayoutManager().findViewByPosition(position);
        // The first two TextViews of the row are joined with no separator, so the expected strings
        // run name and text together.
        return ((TextView) row.getChildAt(0)).getText() + "" + ((TextView) row.getChildAt(1)).getText();
    }

    private String player() {
        ViewGroup layout = (ViewGroup) view(R.id.player_layout);
        // "none" means no player view has been added yet, as when playback waits for the user off
        // Wi-Fi.
        if (layout.getChildCount() == 0) return "none";
        AliyunVodPlayerView player = (AliyunVodPlayerView) layout.getChildAt(0);
        // Child 1 of the player view holds a state line that the tests expect to start with
        // "playing" or "paused", followed by the url.
        return ((TextView) player.getChildAt(1)).getText().toString();
    }

    @Test
    public void showsTheLiveWithItsTabsReportsChatAndStream() {
        open("201", "101", true, 0);
        // The two lists and the player are filled by separate replies, so the test waits for all
        // three before any assertion.
        idleUntil(() -> ((RecyclerView) view(R.id.living_recyclerview)).getAdapter() != null
                && ((RecyclerView) view(R.id.comment_recyclerview)).getAdapter() != null && player().startsWith("playing"));

        assertEquals("珠江源头迎新年文艺晚会直播", text(R.id.top_title));
        assertEquals("直播中", text(R.id.top_live_status));
        assertEquals("参与人数：1288人", text(R.id.top_live_join));
        assertEquals("珠江源头新年文艺晚会现场直播，欢迎在聊天室留言互动。", text(R.id.des_tv));
        // While the live is running, the chat tab comes first and is shown open, with the
        // description hidden.
        assertEquals("聊天室 简介 直播", tabs());
        assertEquals(View.VISIBLE, view(R.id.comment_recyclerview).getVisibility());
        assertEquals(View.GONE, view(R.id.des_scrollview).getVisibility());
        assertEquals("街坊阿强：节目太精彩了！", row(R.id.comment_recyclerview, 0));
        assertEquals("记者 李明晚会正式开始，市民陆续入场。", row(R.id.living_recyclerview, 0));
        assertEquals("playing rtmp://localhost/live/201-main", player());
        assertEquals(View.GONE, view(R.id.loading_bar).getVisibility());

        // Tab 1 is the description; selecting it swaps which of the two panels is visible.
        click(((RadioGroup) view(R.id.bottom_type_btn_layout)).getChildAt(1));
        assertEquals(View.VISIBLE, view(R.id.des_scrollview).getVisibility());
        assertEquals(View.GONE, view(R.id.comment_recyclerview).getVisibility());

        click(view(R.id.floating_hide_show));
        // Hiding the floating layout is expected to take effect only after work posted with a
        // delay, so the looper is run one second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view(R.id.floating_layout).getVisibility());
        click(view(R.id.left_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStopRestartsOnlyThePlaybackItInterrupted() {
        open("201", "101", true, 0);
        idleUntil(() -> player().startsWith("playing"));
        // A stop that interrupts playback pauses it, and restart and resume must bring it back.
        controller.pause().stop();
        assertTrue(player().startsWith("paused"));
        controller.restart().resume();
        assertTrue(player().startsWith("playing"));

        ((AliyunVodPlayerView) ((ViewGroup) view(R.id.player_layout)).getChildAt(0)).z0();
        controller.pause().stop().restart().resume();
        assertTrue(player().startsWith("paused"));
    }

    @Test
    public void closedDiscussionDropsTheChatTabAndTheCommentEntry() {
        open("201", "101", true, 1);
        assertEquals("简介 直播", tabs());
        // INVISIBLE keeps the entry's space in the layout. The click below must open no dialog.
        assertEquals(View.INVISIBLE, view(R.id.see_list_item_detail_comment).getVisibility());
        click(view(R.id.see_list_item_detail_comment));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void statusFollowsTheStartAndEndTimes() {
        // Live 202 starts in the future: the status reads not started, the time range is shown,
        // the chat tab moves last and sharing is hidden.
        open("202", "102", true, 0);
        assertEquals("未开始", text(R.id.top_live_status));
        assertEquals("直播时间：2030年03月01日 07:30 - 12:00", text(R.id.tv_start_time));
        assertEquals("简介 直播 聊天室", tabs());
        assertEquals(View.GONE, view(R.id.share).getVisibility());

        // Opening again replaces activity and controller. Live 203 has ended, so the time text is
        // empty and a recording plays instead of the stream.
        open("203", "103", true, 0);
        assertEquals("已结束", text(R.id.top_live_status));
        assertEquals("", text(R.id.tv_start_time));
        idleUntil(() -> player().startsWith("playing"));
        assertEquals("playing http://localhost:8089/video/203.mp4", player());
    }

    @Test
    public void offWifiTheAlertWaitsForTheUserALostWifiPausesAndADisabledStreamShowsThePause() {
        open("201", "101", false, 0);
        idleUntil(() -> view(R.id.layout_live_refresh).getVisibility() == View.VISIBLE);
        // Off Wi-Fi, playback does not start on its own: the alert and its start button show and
        // no player view exists.
        assertEquals(activity.getString(R.string.special_not_wifi), text(R.id.tv_refresh_alert));
        assertEquals(View.VISIBLE, view(R.id.btn_refresh_start).getVisibility());
        assertEquals("none", player());

        click(view(R.id.btn_refresh_start));
        assertEquals(View.GONE, view(R.id.layout_live_refresh).getVisibility());
        // The tap is expected to schedule the start with a delay, so the looper is run ten seconds
        // ahead before waiting for the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil(() -> player().startsWith("playing"));
        assertEquals(View.GONE, view(R.id.layout_live_refresh).getVisibility());

        open("201", "101", true, 0);
        idleUntil(() -> player().startsWith("playing"));
        ScreenTestSupport.setWifi(false);
        // Switching the shadowed network alone is not enough: the broadcast is what triggers the
        // screen's connectivity receiver, and idle delivers it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(R.id.layout_live_refresh).getVisibility());
        assertTrue(player().startsWith("paused"));

        open("202", "102", true, 0);
        idleUntil(() -> view(R.id.layout_live_refresh).getVisibility() == View.VISIBLE);
        // For live 202 the pause alert is shown without a start button, and the player area is
        // hidden while keeping its space.
        assertEquals(activity.getString(R.string.special_alert_pause), text(R.id.tv_refresh_alert));
        assertEquals(View.GONE, view(R.id.btn_refresh_start).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.player_layout).getVisibility());
    }

    @Test
    public void aSentCommentReachesTheChatUnlessSignInIsRequired() {
        // This flag on the shared configuration decides whether a guest may comment. With it
        // false, a tap is expected to give a sign-in toast and no dialog.
        ReaderApplication.getInstace().configBean.DetailsSetting.isOpenNotLoggedInCommitComment = false;
        open("201", "101", true, 0);
        click(view(R.id.see_list_item_detail_comment));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        ReaderApplication.getInstace().configBean.DetailsSetting.isOpenNotLoggedInCommitComment = true;
        click(view(R.id.see_list_item_detail_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.comment_edit)).setText("测试评论 " + System.nanoTime());
        String sent = ((EditText) sheet.findViewById(R.id.comment_edit)).getText().toString();
        click(sheet.findViewById(R.id.comment_send));
        RecyclerView chat = (RecyclerView) view(R.id.comment_recyclerview);
        // A sent comment is expected to be appended as the last chat row, under the guest name.
        idleUntil(() -> chat.getAdapter() != null && row(R.id.comment_recyclerview, chat.getAdapter().getItemCount() - 1).endsWith(sent));
        assertEquals("游客：" + sent, row(R.id.comment_recyclerview, chat.getAdapter().getItemCount() - 1));
    }

    @Test
    public void thePosterItemCapturesTheScreenAndOpensTheShareSheet() {
        open("201", "101", true, 0);
        click(view(R.id.share));
        // The share sheet's content view holds the target ListView as its first child. Item 1 is
        // the poster entry.
        ListView targets = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        targets.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        // The poster entry starts a capture with request code 221. Feeding RESULT_OK back through
        // receiveResult continues the flow.
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(221, capture.requestCode);
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        Intent chooser = shadow.getNextStartedActivity();
        // The next started activity is a chooser that wraps the send intent as EXTRA_INTENT. The
        // send intent carries a JPEG stream and text containing the live's link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://localhost:8089/live_detail?newsid=201_qjrbys"));
        // Once the chooser is started, the share sheet is expected to be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
