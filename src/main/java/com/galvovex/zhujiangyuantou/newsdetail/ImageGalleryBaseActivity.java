/*
 * Shared by both gallery screens: reads the URL list and start position from the extras, fills a
 * pager, and keeps the header in step with the shown page. Subclasses supply the layout and
 * showPageHeader; downloadCurrentImage saves whichever page is showing.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.digital.BaseFragmentActivity;
import com.galvovex.zhujiangyuantou.util.ImageDownloadUtils;
import com.galvovex.zhujiangyuantou.widget.ImagePagerAdapter;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * What the two gallery screens share: the images of the extra "imageUrls" in a pager opened at
 * "position", a header that follows the page, and the download of the current image.
 */
abstract class ImageGalleryBaseActivity extends BaseFragmentActivity {
    TextView tvPageHeader;
    ViewPager viewPager;
    ImageButton imgBtnDetailPhotoDownloadNews;
    ArrayList<String> imageUrls;
    private int startPosition;

    /** Shows "n/m" for the page at position. */
    protected abstract void showPageHeader(int position);

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void onCreateExtra(Bundle extra) {
        // A missing list becomes empty, so the pager and the download guard never see null.
        imageUrls = extra.getStringArrayList("imageUrls");
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        // Defaults to 0 when absent.
        startPosition = extra.getInt("position");
    }

    @Override
    protected void setupActivity() {
        // Views must be bound before the adapter is set.
        ButterKnife.bind(this);
        viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageHeader(position);
            }
        });
        // ViewPager keeps the item within the list's range, so an out-of-range position still
        // lands on a real page.
        viewPager.setCurrentItem(startPosition);
        // Called directly because onPageSelected does not fire for the page shown first.
        showPageHeader(viewPager.getCurrentItem());
    }

    void downloadCurrentImage() {
        if (!imageUrls.isEmpty()) {
            ImageDownloadUtils.saveToPictures(this, imageUrls.get(viewPager.getCurrentItem()));
        }
    }
}
