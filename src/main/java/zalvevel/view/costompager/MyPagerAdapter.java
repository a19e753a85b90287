/*
 * Feeds a ViewPager an endlessly repeating row of images built from ViewPagerInfo entries.
 * getCount inflates the page count. instantiateItem maps any page back onto an entry by modulo and
 * builds a fresh full-size ImageView, which BitmapUtils fills from the entry's image URL.
 * destroyItem takes that view out again when the pager drops the page.
 */
package zalvevel.view.costompager;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import zalvevel.been.ViewPagerInfo;

/**
 * 广告轮播的 PagerAdapter：每页一张 ImageView，由 BitmapUtils 加载 ViewPagerInfo 的图片地址。
 * 页数为广告数的 1000 倍（有上限，ViewPager 未布局时也不会逐页遍历到 Integer.MAX_VALUE），第 position
 * 页显示第 position % 广告数 张，配合自动播放时不断增加的页码循环显示。
 */
public class MyPagerAdapter extends PagerAdapter {

    /** 循环的轮数 */
    private static final int LOOPS = 1000;

    private Activity context;
    private BitmapUtils bitmapUtils;
    private List<ViewPagerInfo> list;

    public MyPagerAdapter(Activity context, BitmapUtils bitmapUtils, List<ViewPagerInfo> list) {
        this.context = context;
        this.bitmapUtils = bitmapUtils;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // One entry gives a single page that cannot be swiped, while 3 entries give 3000 pages.
        return list.size() == 1 ? 1 : list.size() * LOOPS;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Page 2003 with 3 entries shows entry 2003 % 3 = 2, the third one. getCount returns 0 for
        // an empty list, so this line is not reached then.
        bitmapUtils.display(imageView, list.get(position % list.size()).getImgUrl());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
