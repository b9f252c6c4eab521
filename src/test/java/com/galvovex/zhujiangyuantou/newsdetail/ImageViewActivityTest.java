/*
 * Tests ImageViewActivity for news id 104 against the StubServer, reading its view fields
 * directly. The tests cover the header, the title and text of each page, the comment list dialog
 * and the publish dialog. They check that praising and cancelling a praise reach the server and so
 * show after a reopen, and that collecting is kept on the device across a reopen. They also check
 * the error layout shown when the server is down and a tap that loads again.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import static com.galvovex.zhujiangyuantou.ScreenTestSupport.click;
import static com.galvovex.zhujiangyuantou.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ScreenTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    /**
     * Waits for either outcome of the load: an adapter on the pager on success, or the error
     * layout on failure. That lets the server-down test share this helper.
     */
    private static ImageViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class);
        intent.putExtra("newsid", 104);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        idleUntil(() -> activity.imageViewpager.getAdapter() != null || activity.layoutError.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void showsTheImagesWithTheirTextsAndListsTheComments() {
        ImageViewActivity activity = open();
        assertEquals(View.GONE, activity.contentInitProgressbar.getVisibility());
        assertEquals("图说源头：冬日湿地", activity.tvPageHeade.getText());
        assertEquals(3, activity.imageViewpager.getAdapter().getCount());
        // The page number and the total sit in two TextViews, so they are joined before comparing:
        // "1" plus "/3".
        assertEquals("1/3", activity.tvPageHeaderSingle.getText() + "" + activity.tvPageHeaderSum.getText());
        assertEquals("晨雾", activity.tvImgDetailTitle.getText());
        // Moving to the second page must update both the page number and the text shown below the
        // image.
        activity.imageViewpager.setCurrentItem(1);
        assertEquals("2", activity.tvPageHeaderSingle.getText());
        assertEquals("越冬候鸟在浅滩觅食。", activity.tvImgDetailContent.getText());

        click(activity.imgBtnCommontViewer);
        ListView comments = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // The list is filled after the dialog shows, so the test waits for at least one item
        // before reading it.
        idleUntil(() -> comments.getAdapter().getCount() > 0);
        assertEquals("摄影爱好者：第二张拍得真好", comments.getAdapter().getItem(0));
        // Dismissing this dialog makes the next latest dialog the publish one.
        ShadowAlertDialog.getLatestDialog().dismiss();

        click(activity.imgBtnCommentPublish);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(activity.img_left_navagation_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void praiseAndItsCancelPostToTheServerAndSwapTheButtons() {
        ImageViewActivity activity = open();
        // The starting count is read from the screen because praise posts change the count held by
        // the server, so a fixed number would depend on earlier runs.
        int count = Integer.parseInt(activity.tvDetailPraiseNum.getText().toString());
        click(activity.imgDetailPraise);
        idleUntil(() -> activity.imgDetailPraiseCancle.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(count + 1), activity.tvDetailPraiseNum.getText());
        assertEquals(View.GONE, activity.imgDetailPraise.getVisibility());

        click(activity.imgDetailPraiseCancle);
        idleUntil(() -> activity.imgDetailPraise.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(count), activity.tvDetailPraiseNum.getText());
        // A fresh open reloads the count from the server, so matching count proves the cancel was
        // posted and not only shown locally.
        assertEquals(String.valueOf(count), open().tvDetailPraiseNum.getText());
    }

    @Test
    public void collectIsKeptOnTheDeviceAcrossAReopen() {
        // There is no wait after this click: the collect state is expected to be stored on the
        // device, so the reopened screen reads it at once.
        click(open().imgBtnDetailCollect);
        ImageViewActivity reopened = open();
        assertEquals(View.VISIBLE, reopened.imgBtnDetailCollectCancle.getVisibility());
        assertEquals(View.GONE, reopened.imgBtnDetailCollect.getVisibility());

        click(reopened.imgBtnDetailCollectCancle);
        assertEquals(View.VISIBLE, open().imgBtnDetailCollect.getVisibility());
    }

    @Test
    public void withTheServerDownTheErrorLayoutShowsAndATapLoadsAgain() throws Exception {
        ScreenTestSupport.stopServer();
        ImageViewActivity activity;
        try {
            // open returns once the error layout is visible. The server is restarted in finally so
            // the tap below can succeed.
            activity = open();
        } finally {
            ScreenTestSupport.startServer();
        }
        assertEquals(View.VISIBLE, activity.layoutError.getVisibility());
        click(activity.findViewById(R.id.layoutError));
        // The tap reloads from the now-running server, so the test waits for the pager adapter, as
        // on a normal open.
        idleUntil(() -> activity.imageViewpager.getAdapter() != null);
        assertEquals(View.GONE, activity.layoutError.getVisibility());
        assertEquals("晨雾", activity.tvImgDetailTitle.getText());
    }
}
