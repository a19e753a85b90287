/*
 * Shows a fixed list of ready-made page views in a ViewPager and repeats them when there are at
 * least three. One View object serves every page number that maps to its index. So instantiateItem
 * detaches it from any earlier parent before adding it, and a per-view use count decides when
 * destroyItem really removes it.
 */
package zalvevel.view.costompager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 循环轮播的 PagerAdapter：页数为页面数的 1000 倍（有上限，ViewPager 未布局时也不会逐页遍历到
 * Integer.MAX_VALUE），第 position 页显示 pageViews[position % 页面数]，所以自动播放时页码一直增加
 * 也能回到第一张。少于三张时不循环：两侧相邻页码会用到同一个View，而一个View只能摆在一处。
 */
public class SmartPagerAdapter extends PagerAdapter {

    /** 循环的轮数 */
    private static final int LOOPS = 1000;

    private List<View> pageViews;
    /** 每个页面View当前被几个页码使用（跳页时同一View可能还留在旧页码上） */
    private final Map<View, Integer> useCount = new IdentityHashMap<View, Integer>();

    public SmartPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        if (pageViews == null || pageViews.isEmpty()) {
            return 0;
        }
        // Two views give 2 pages, and five views give 5000.
        return pageViews.size() < 3 ? pageViews.size() : pageViews.size() * LOOPS;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position % pageViews.size());
        // A view can have only one parent, so it is taken off wherever it still sits before it is
        // added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        Integer count = useCount.get(view);
        useCount.put(view, count == null ? 1 : count + 1);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        Integer count = useCount.get(view);
        int left = count == null ? 0 : count - 1;
        // If a view was instantiated for a new page before its old page was destroyed, its count
        // is 2. This destroy then only lowers it to 1, and the view stays on screen.
        if (left <= 0) {
            useCount.remove(view);
            container.removeView(view);
        } else {
            useCount.put(view, left);
        }
    }
}
