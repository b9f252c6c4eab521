/*
 * Gallery variant that shows the page number and the count in two text views, for example "3" and
 * "/12" on the third of twelve images. It closes from its back view and downloads the current
 * image from its download button; paging and the image list come from ImageGalleryBaseActivity.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.widget.TypefaceTextView;

/** The older gallery: the header split into the page number and the count, and a back view. */
public class ImageGalleryActivity extends ImageGalleryBaseActivity {
    ImageView seeImageGalleryBack;
    RelativeLayout layoutDetailDownloadImage;
    TypefaceTextView tvPageHeaderSingle;
    TypefaceTextView tvPageHeaderSum;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void showPageHeader(int position) {
        tvPageHeaderSingle.setText(String.valueOf(position + 1));
        tvPageHeaderSum.setText("/" + imageUrls.size());
    }

    /**
     * Dispatches by view id; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_image_gallery_back:
                finish();
                break;
            case R.id.img_btn_detail_photo_download_news:
                downloadCurrentImage();
                break;
            default:
                break;
        }
    }
}
