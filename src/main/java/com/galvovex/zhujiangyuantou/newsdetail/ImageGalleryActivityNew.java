/*
 * Gallery variant with a single "n/m" header and an extra button that opens the intent's "link" in
 * whatever app handles ACTION_VIEW. The button is hidden when no link is given.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.galvovex.zhujiangyuantou.R;

/** The gallery: the images with an "n/m" header, their download, and a button to the extra "link". */
public class ImageGalleryActivityNew extends ImageGalleryBaseActivity {
    ImageButton link_button;
    private String link;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_gallery_new;
    }

    @Override
    protected void onCreateExtra(Bundle extra) {
        // Base first, so the image list and start position are read before the link.
        super.onCreateExtra(extra);
        link = extra.getString("link");
    }

    @Override
    protected void setupActivity() {
        // Base first, so views are bound before the button's visibility is set.
        super.setupActivity();
        link_button.setVisibility(link == null || link.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void showPageHeader(int position) {
        // The third of twelve images reads "3/12".
        tvPageHeader.setText((position + 1) + "/" + imageUrls.size());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_detail_photo_download_news:
                downloadCurrentImage();
                break;
            case R.id.link_button:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                break;
            default:
                break;
        }
    }
}
