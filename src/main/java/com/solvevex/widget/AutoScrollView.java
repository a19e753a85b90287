/*
 * Banner carousel built in code: a ViewPager over a list of ImageViews with a row of dot views on
 * top, both rebuilt by setImageResources. A single Runnable on a main-looper Handler advances one
 * page every AUTO_SCROLL_DELAY ms and reposts itself through scheduleNext. scheduleNext removes
 * any pending copy first, so at most one is queued, and posts only while the view is attached and
 * holds more than one image. A touch pauses advancing until the finger lifts. Page changes from
 * swipes or the timer keep the highlighted dot in step, and onMeasure derives the height from the
 * width.
 */
package com.solvevex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvevex.app.main.bean.RecommandBean.DataBean.AdvertiseInfoBean.AdListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播：ViewPager 显示广告图，底部一排圆点指示当前页，每隔 AUTO_SCROLL_DELAY 毫秒自动翻到下一页
 * （最后一页之后回到第一页），手指按住时暂停。图片的加载和点击交给 ImageCycleViewListener。
 * 高度未指定为确定值时取宽度的一半。
 */
public class AutoScrollView extends FrameLayout {

    private static final long AUTO_SCROLL_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mDotGroup;
    private final List<ImageView> mImageViews = new ArrayList<ImageView>();
    private final List<View> mDots = new ArrayList<View>();
    /**
     * Bound to the main looper, so the task runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BannerPagerAdapter mAdapter = new BannerPagerAdapter();
    /**
     * isAttached gates posting, so nothing is queued while the view is off screen; isTouching
     * pauses advancing.
     */
    private boolean isAttached;
    private boolean isTouching;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageViews.size();
            // While touching, the task still reschedules itself without moving, so the cycle goes
            // on after release.
            if (count > 1 && !isTouching) {
                // Wraps after the last page: with 3 images, page 2 goes to 0, and that jump back
                // is made without animation because smooth scrolling is used only when next is not
                // 0.
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
            }
            scheduleNext();
        }
    };

    public AutoScrollView(Context context) {
        this(context, null);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        // Added first so the dots, added after, draw above the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDotGroup = new LinearLayout(context);
        mDotGroup.setOrientation(LinearLayout.HORIZONTAL);
        mDotGroup.setGravity(Gravity.CENTER);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp(8);
        addView(mDotGroup, dotParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in sync for swipes and for timer moves alike.
                selectDot(position);
            }
        });
    }

    /**
     * 设置广告数据，替换当前的全部页面
     */
    public void setImageResources(ArrayList<AdListBean> adList, final ImageCycleViewListener listener) {
        // Stops the timer before the lists change so it cannot run against a half-built set of
        // pages.
        mHandler.removeCallbacks(mScrollTask);
        mImageViews.clear();
        mDots.clear();
        mDotGroup.removeAllViews();

        if (adList != null) {
            for (int i = 0; i < adList.size(); i++) {
                final AdListBean ad = adList.get(i);
                final int position = i;
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each listener captures its own ad and index, so a click reports the ad at that
                // position.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClick(ad, position, v);
                        }
                    }
                });
                // Loading is left to the listener; with a null listener the images stay empty and
                // clicks do nothing.
                if (listener != null) {
                    listener.displayImage(ad.getFileUrl(), imageView);
                }
                mImageViews.add(imageView);

                // One 6dp dot with 3dp side margins is added per image, so the dot count equals
                // the page count.
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mDotGroup.addView(dot, lp);
                mDots.add(dot);
            }
        }
        // 只有一张图时不显示指示点
        mDotGroup.setVisibility(mImageViews.size() > 1 ? VISIBLE : GONE);
        // Because getItemPosition returns POSITION_NONE, this drops every old page and rebuilds
        // the pages from the new list.
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        selectDot(0);
        // Restarts the full delay from the new first page.
        scheduleNext();
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            // A fresh oval is built for each dot on every call: opaque white for the current page,
            // half-transparent white for the rest. A position past the list leaves all dots dim.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.get(i).setBackgroundDrawable(circle);
        }
    }

    private void scheduleNext() {
        // Removing first keeps a single pending task, whether the call comes from the task, a
        // touch or attachment.
        mHandler.removeCallbacks(mScrollTask);
        if (isAttached && mImageViews.size() > 1) {
            mHandler.postDelayed(mScrollTask, AUTO_SCROLL_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Set before the event is passed on, so the flag holds even when a child consumes
                // the touch.
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // Restarts the full delay, so the next advance comes AUTO_SCROLL_DELAY after
                // release.
                scheduleNext();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        // Starts a carousel that was filled before attachment, or resumes one after it was
        // detached.
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // With isAttached false and the task removed, nothing reposts it until the view is
        // attached again.
        isAttached = false;
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is half the width whenever the height is not exact and the width is known. A
        // width of 1080 gives 540, or 400 if the parent caps the height at 400 with AT_MOST.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(widthMeasureSpec) / 2;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int value) {
        // Converted from dp and truncated to whole pixels; e.g. 6dp at density 1.5 gives 9.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt ImageViews, not new views per position.
            ImageView imageView = mImageViews.get(position);
            // A view still attached from an earlier instantiation must be removed before it can be
            // added again.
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

        @Override
        public int getItemPosition(Object object) {
            // 数据整体替换后让 ViewPager 重建全部页面
            return POSITION_NONE;
        }
    }

    /**
     * 广告图的加载和点击
     */
    public interface ImageCycleViewListener {

        void onImageClick(AdListBean info, int position, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }
}
