/*
 * Opens NewsColumnActivity under Robolectric for topic id 301 and checks the title, the sub-column
 * grid, tab selection from taps and scrolls, the pinned tab strip, a video that stops when it
 * scrolls away, and sharing and going back. Each test gets a fresh activity from open(), which
 * waits until the list has loaded. The server from startServer() is shared by the whole class.
 * showRow moves the list and waits for the new layout before a test reads it.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import static com.galvovex.zhujiangyuantou.ScreenTestSupport.click;
import static com.galvovex.zhujiangyuantou.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ScreenTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class NewsColumnActivityTest {
    private NewsColumnActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    @Before
    public void open() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsColumnActivity.class);
        intent.putExtra("id", "301");
        activity = Robolectric.buildActivity(NewsColumnActivity.class, intent).setup().get();
        // Both checks are needed because the tests use columnAdapter directly and read list
        // children by index, so they must not run before those rows exist.
        idleUntil(() -> activity.columnAdapter != null && activity.lvSpecial.getChildCount() > 1);
    }

    private void showRow(int position) {
        activity.lvSpecial.setSelection(position);
        // setSelection only takes effect at the next layout pass, so reading the first visible
        // position at once would still give the old row.
        idleUntil(() -> activity.lvSpecial.getFirstVisiblePosition() == position);
    }

    @Test
    public void showsTheTopicWithItsSubColumnsAndMovesToOneOnATap() {
        assertEquals("聚焦珠江源头生态保护", activity.specialTitile.getText());
        assertEquals(View.GONE, activity.contentInitProgressbar.getVisibility());
        assertEquals(4, activity.tabLayout.getTabCount());
        GridView grid = activity.findViewById(R.id.sub_column_grid);
        assertEquals(4, grid.getAdapter().getCount());
        // Each pos is the list position of a sub-column's header row, so with [1, 9, 17, 25] row 0
        // sits above the first header.
        assertEquals("[1, 9, 17, 25]", activity.subColumnList.stream().map(entry -> entry.get("pos")).toList().toString());
        assertEquals("最新动态", ((TextView) activity.lvSpecial.getChildAt(1)).getText());
        assertEquals(View.GONE, activity.top_tabLayoutParent.getVisibility());

        // Tapping grid item 2 picks the third entry of subColumnList, so the list should jump to
        // its pos, 17, and both tab strips should select index 2.
        grid.performItemClick(null, 2, 2);
        idleUntil(() -> activity.lvSpecial.getFirstVisiblePosition() == 17);
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        assertEquals(2, activity.topTabLayout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, activity.top_tabLayoutParent.getVisibility());
        assertEquals("记者调查", ((TextView) activity.lvSpecial.getChildAt(0)).getText());
    }

    @Test
    public void aScrollSelectsTheTabInViewAndThePinnedStripHidesNearTheTop() {
        activity.isScroll = true;
        // Row 12 lies between headers 9 and 17, so tab index 1 is expected. Row 18 then falls past
        // 17, giving tab 2, and row 0 comes before 1, giving tab 0.
        showRow(12);
        assertEquals(1, activity.tabLayout.getSelectedTabPosition());
        assertEquals(1, activity.topTabLayout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, activity.top_tabLayoutParent.getVisibility());
        showRow(18);
        assertEquals(2, activity.topTabLayout.getSelectedTabPosition());

        showRow(0);
        assertEquals(0, activity.topTabLayout.getSelectedTabPosition());
        assertEquals(View.GONE, activity.top_tabLayoutParent.getVisibility());
    }

    @Test
    public void aPlayingVideoStopsOnceScrolledOffTheScreen() {
        // Row 0 is still first visible here, so child 2 is list position 2, the row just after the
        // first header.
        View row = activity.lvSpecial.getChildAt(2);
        VideoView video = row.findViewById(R.id.article_video);
        click(row.findViewById(R.id.article_play));
        assertTrue(activity.columnAdapter.hasPlayingVideo());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // Row 2 is now off the screen, and the VideoView reference kept above shows whether the
        // adapter stopped that very view.
        showRow(12);
        assertFalse(activity.columnAdapter.hasPlayingVideo());
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void shareOpensTheDialogWithTheTopicLinkAndBackCloses() {
        click(activity.imgSpecialShare);
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser intent does,
        // and its text is the title, a newline and the topic link.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("聚焦珠江源头生态保护\nhttp://localhost:8089/special/301", send.getStringExtra(Intent.EXTRA_TEXT));

        click(activity.imgBack);
        assertTrue(activity.isFinishing());
    }
}
