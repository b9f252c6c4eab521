/*
 * Connects ImageGalleryActivityNew's header text, pager and two image buttons to views found under
 * a root view, and routes clicks on both buttons to the activity's single onClick(View). The
 * constructor does all lookups and listener setup at once; unbind() reverses it and can run only
 * once per binding, after which the activity's view fields are null.
 */
package com.galvovex.zhujiangyuantou.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zhujiangyuantou.R;

public class ImageGalleryActivityNew_ViewBinding implements Unbinder {
  private ImageGalleryActivityNew target;

  /**
   * Kept apart from the target's field so unbind() can still reach the button to drop its listener
   * after it has nulled the target's fields.
   */
  private View downloadButton;

  private View linkButton;

  public ImageGalleryActivityNew_ViewBinding(final ImageGalleryActivityNew target, View source) {
    this.target = target;

    View view;
    target.tvPageHeader = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);
    // A missing view or a wrong type makes these lookups throw, so the layout must hold every
    // listed id; the quoted text only names the field in that error.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
    target.imgBtnDetailPhotoDownloadNews = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'", ImageButton.class);
    downloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_button, "field 'link_button' and method 'onClick'");
    target.link_button = Utils.castView(view, R.id.link_button, "field 'link_button'", ImageButton.class);
    linkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageGalleryActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageHeader = null;
    target.viewPager = null;
    target.imgBtnDetailPhotoDownloadNews = null;
    target.link_button = null;

    downloadButton.setOnClickListener(null);
    downloadButton = null;
    linkButton.setOnClickListener(null);
    linkButton = null;
  }
}
