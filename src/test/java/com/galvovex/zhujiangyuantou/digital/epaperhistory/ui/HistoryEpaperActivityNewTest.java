/*
 * Drives HistoryEpaperActivityNew under Robolectric against the StubServer. Each test builds the
 * screen with a list of paper ids in the "showPaper" extra and "1:2026-12-01" as "currentEpaper".
 * It then waits for the server's reply to fill the side list, the grid and the pager, and checks
 * what is shown and what result the screen sets. A chosen issue comes back as result code 2001,
 * with "selectData" in the form id:date. The server-down test stops the shared server and restarts
 * it in a finally block, so later tests still reach it.
 */
package com.galvovex.zhujiangyuantou.digital.epaperhistory.ui;

import static com.galvovex.zhujiangyuantou.ScreenTestSupport.click;
import static com.galvovex.zhujiangyuantou.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ReaderApplication;
import com.galvovex.zhujiangyuantou.ScreenTestSupport;
import com.galvovex.zhujiangyuantou.bean.NewColumn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HistoryEpaperActivityNewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    /**
     * Only the id of each showPaperBean is set; names and dates come from the server. Beans are
     * added in the order the ids are given, and the test expects that order on screen.
     */
    private HistoryEpaperActivityNew open(int... paperIds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryEpaperActivityNew.class);
        ArrayList<NewColumn.showPaperBean> showPaper = new ArrayList<>();
        for (int id : paperIds) {
            NewColumn.showPaperBean bean = new NewColumn.showPaperBean();
            bean.id = id;
            showPaper.add(bean);
        }
        intent.putExtra("showPaper", showPaper);
        // This extra names paper 1. In open(3, 1), paper 1 is second, so the pager is expected to
        // start on item 1 and the left icon to mark the second side row.
        intent.putExtra("currentEpaper", "1:2026-12-01");
        return Robolectric.buildActivity(HistoryEpaperActivityNew.class, intent).setup().get();
    }

    @Test
    public void showsChosenPapersInOrderAndACoverReturnsItsLastDate() {
        HistoryEpaperActivityNew activity = open(3, 1);
        LinearLayout side = activity.findViewById(R.id.layout_top);
        GridView grid = activity.findViewById(R.id.gridView);
        // Both lists fill only after the server answers, so the test waits for one child per
        // requested paper in each.
        idleUntil(() -> side.getChildCount() == 2 && grid.getChildCount() == 2);

        assertEquals("珠江周刊", ((TextView) side.getChildAt(0).findViewById(R.id.text)).getText());
        assertEquals("珠江日报", ((TextView) side.getChildAt(1).findViewById(R.id.text)).getText());
        ViewPager pager = activity.findViewById(R.id.pager_layout);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, side.getChildAt(1).findViewById(R.id.iv_itemhistory_lefticon).getVisibility());
        assertEquals(View.GONE, side.getChildAt(0).findViewById(R.id.iv_itemhistory_lefticon).getVisibility());

        // Tapping a side row is expected to move the pager to that paper's page at once, with no
        // server wait.
        click(side.getChildAt(0));
        assertEquals(0, pager.getCurrentItem());

        // Grid cell 0 belongs to paper 3. The expected "3:2026-12-10" shows that a cover returns
        // its paper id with that paper's last date, not the date in currentEpaper.
        click(grid.getChildAt(0));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(2001, shadow.getResultCode());
        assertEquals("3:2026-12-10", shadow.getResultIntent().getStringExtra("selectData"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoThemeColourThePapersLoadAndTheStatusBarTakesTheFallback() {
        // Both colour settings are emptied on the shared application object, so the screen has to
        // fall back. The test expects R.color.gray on the status bar and the papers still loading.
        ReaderApplication.getInstace().themeData.themeColor = "";
        ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color = "";
        HistoryEpaperActivityNew activity = open(3, 1);
        LinearLayout side = activity.findViewById(R.id.layout_top);
        idleUntil(() -> side.getChildCount() == 2);
        assertEquals(activity.getResources().getColor(R.color.gray), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void aFastRightSwipeClosesTheScreenAndADownwardDragDoesNot() {
        HistoryEpaperActivityNew activity = open(3, 1);
        // A 0 by 300 move is purely downward and must not close the screen. A 300 by 100 move is
        // mostly rightward and must close it with result code 0, which is RESULT_CANCELED, since
        // no date was chosen.
        swipe(activity, 0, 300);
        assertFalse(activity.isFinishing());
        swipe(activity, 300, 100);
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    private static void swipe(HistoryEpaperActivityNew activity, float deltaX, float deltaY) {
        // Both events start at (20, 200) and are 100 ms apart, so only the deltas vary; the up
        // event lands at (20 + deltaX, 200 + deltaY).
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 20 + deltaX, 200 + deltaY, 0));
    }

    @Test
    public void aDateChosenInAPageIsReturnedWithItsPaper() {
        HistoryEpaperActivityNew activity = open(2);
        ViewPager pager = activity.findViewById(R.id.pager_layout);
        // open(2) yields a single page, and its ListView is expected to hold two dates from the
        // server.
        idleUntil(() -> pager.getChildCount() == 1 && ((ListView) pager.getChildAt(0)).getChildCount() == 2);
        ListView dates = (ListView) pager.getChildAt(0);

        // Position 1 is the second date; it must come back paired with paper 2 as "2:2026-12-11".
        dates.performItemClick(dates.getChildAt(1), 1, 1);
        assertEquals(2001, shadowOf(activity).getResultCode());
        assertEquals("2:2026-12-11", shadowOf(activity).getResultIntent().getStringExtra("selectData"));
    }

    @Test
    public void withTheServerDownTheErrorLayoutShowsAndATapRetries() throws Exception {
        ScreenTestSupport.stopServer();
        HistoryEpaperActivityNew activity;
        View error;
        try {
            // With no ids, showPaper is an empty list; the load fails because the server is
            // stopped.
            activity = open();
            error = activity.findViewById(R.id.LinearLayout_lodingerror);
            idleUntil(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            // Restarting in finally keeps the server up for other tests even if the wait above
            // times out.
            ScreenTestSupport.startServer();
        }
        LinearLayout side = activity.findViewById(R.id.layout_top);
        assertEquals(0, side.getChildCount());

        click(error);
        // The tap asks the server again. With an empty showPaper list, the test expects four side
        // rows once the load succeeds.
        idleUntil(() -> side.getChildCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }
}
