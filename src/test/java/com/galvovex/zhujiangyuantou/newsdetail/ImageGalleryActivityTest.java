/*
 * Tests the two gallery screens, ImageGalleryActivityNew and ImageGalleryActivity, against the
 * StubServer. Each is opened with the same three image URLs under localhost:8089, a starting
 * position and a news link. The tests follow the page header as the ViewPager moves. They check
 * that the download button writes the current image under the public Pictures directory and
 * reports the path in a toast. They also check that a download with the server stopped reports
 * failure in a toast.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import static com.galvovex.zhujiangyuantou.ScreenTestSupport.click;
import static com.galvovex.zhujiangyuantou.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ScreenTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTestSupport.startServer();
    }

    /**
     * Generic over the screen class so both gallery versions are built from one intent. "position"
     * is zero-based: position 1 shows the second image, so the header reads "2/3".
     */
    private static <T extends Activity> T open(Class<T> screen, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putStringArrayListExtra("imageUrls", new ArrayList<>(Arrays.asList("http://localhost:8089/img/gallery1.png",
                "http://localhost:8089/img/gallery2.png", "http://localhost:8089/img/gallery3.png")));
        intent.putExtra("position", position);
        intent.putExtra("link", "http://localhost:8089/news/7");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The location where the test expects a download to be saved: a zhujiangyuantou folder inside
     * the public Pictures directory.
     */
    private static File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zhujiangyuantou/" + name);
    }

    @Test
    public void theGalleryFollowsASwipeSavesTheCurrentImageAndOpensTheLink() throws Exception {
        ImageGalleryActivityNew activity = open(ImageGalleryActivityNew.class, 1);
        TextView header = activity.findViewById(R.id.tv_page_header);
        assertEquals("2/3", header.getText());
        ((ViewPager) activity.findViewById(R.id.see_image_gallery_viewpager)).setCurrentItem(2);
        assertEquals("3/3", header.getText());

        click(activity.findViewById(R.id.img_btn_detail_photo_download_news));
        // The download runs off the main thread. The toast is the signal that it finished, whether
        // or not it succeeded.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Comparing bytes with the file the server serves proves the saved copy is the third
        // image, the page selected just before.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/img/gallery3.png")), Files.readAllBytes(saved("gallery3.png").toPath()));
        assertEquals("图片已保存到 " + saved("gallery3.png").getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.link_button));
        // The link button is expected to start an ACTION_VIEW intent whose data is the "link"
        // extra given in open.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8089/news/7", view.getDataString());
    }

    @Test
    public void theOlderGallerySplitsItsHeaderAndItsBackViewCloses() {
        ImageGalleryActivity activity = open(ImageGalleryActivity.class, 0);
        TextView single = activity.findViewById(R.id.tv_page_header_single);
        // The older screen splits the header into a current number and a "/3" total held in two
        // TextViews.
        assertEquals("1", single.getText());
        assertEquals("/3", ((TextView) activity.findViewById(R.id.tv_page_header_sum)).getText());
        ((ViewPager) activity.findViewById(R.id.see_image_gallery_viewpager)).setCurrentItem(1);
        assertEquals("2", single.getText());

        click(activity.findViewById(R.id.see_image_gallery_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        ImageGalleryActivity activity = open(ImageGalleryActivity.class, 0);
        // The server is stopped only after the screen is open, since only the download needs it.
        // It is restarted in finally whatever the wait does.
        ScreenTestSupport.stopServer();
        try {
            click(activity.findViewById(R.id.img_btn_detail_photo_download_news));
            // Robolectric resets ShadowToast between tests, so a non-null latest toast here can
            // only come from this download.
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            ScreenTestSupport.startServer();
        }
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }
}
