/*
 * Shows a ready-made list of ImageViews as ViewPager pages, one view per page. The page object
 * returned to the pager is the ImageView itself, so instantiateItem, isViewFromObject and
 * destroyItem all work on the same view instances.
 */
package com.solvevex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 商品详情轮播图：每页一个已准备好的 ImageView
 */
public class BannerAdapter extends PagerAdapter {

    private final ArrayList<ImageView> imageViews;

    public BannerAdapter(ArrayList<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews == null ? 0 : imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        // A view that still has a parent cannot be added again, so it is detached from its old
        // container first.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
