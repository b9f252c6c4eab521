/*
 * A pager adapter that builds a new ImageView for each page, loads the page's URL into it with
 * Glide and removes it again when the pager drops the page. The view itself serves as the page's
 * key.
 */
package com.galvovex.zhujiangyuantou.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/** One page per image URL. */
public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Held as given; the pager reads its size through getCount, so a change to the list needs
     * notifyDataSetChanged.
     */
    private final List<String> urls;

    public ImagePagerAdapter(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(container.getContext()).load(urls.get(position)).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the ImageView itself as the key.
        return view == object;
    }
}
