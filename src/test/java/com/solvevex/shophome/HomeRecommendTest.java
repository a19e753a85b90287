/*
 * Checks the home recommendation page: the banner, entrances, hot-sale rows, floors and the paged
 * product grid, and where each tap leads. openHome() launches MainActivity and waits until the
 * grid, the floor list and the hot-sale list all have content. The first test reads their contents
 * and paging; the second taps each kind of entry and checks the started activity and its extras,
 * or the fragment switch.
 */
package com.solvevex.shophome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.DetialActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.activity.TopicDetialActivity;
import com.solvevex.activity.WebActiviy;
import com.solvevex.app.R;
import com.solvevex.app.main.KindFragment;
import com.solvevex.app.main.MainActivity;
import com.solvevex.app.main.MainFragment;
import com.solvevex.widget.AutoScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** Home recommendations (TabZeroFragment) and where their taps lead. */
public class HomeRecommendTest extends AppTestSupport {

    private MainActivity openHome() {
        final MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView grid = (GridView) main.findViewById(R.id.gridivew_fragment);
                LinearLayout floors = (LinearLayout) main.findViewById(R.id.bran_listview);
                LinearLayout hot = (LinearLayout) main.findViewById(R.id.newpro_recycle_view);
                // All three must be filled because they are read straight after this wait.
                return grid.getAdapter().getCount() > 0 && floors.getChildCount() > 0 && hot.getChildCount() > 0;
            }
        });
        return main;
    }

    @Test
    public void homeShowsBannerHotSaleFloorsAndPagesSelectedProducts() throws Exception {
        final MainActivity main = openHome();
        final GridView grid = (GridView) main.findViewById(R.id.gridivew_fragment);
        assertEquals(4, grid.getAdapter().getCount());
        List<String> hot = HomeSupport.texts(main.findViewById(R.id.newpro_recycle_view));
        assertEquals("樱桃木餐桌", hot.get(0));
        assertEquals("￥1899.00", hot.get(1));
        List<String> floors = HomeSupport.texts(main.findViewById(R.id.bran_listview));
        // The floor list shows the furniture and kitchen halls and leaves out the "旧版楼层" floor.
        assertTrue(floors.contains("家具馆") && floors.contains("餐厨馆") && !floors.contains("旧版楼层"));
        // texts() returns texts in layout order, so a product's price is the entry right after its
        // name.
        assertEquals("￥399.00", floors.get(floors.indexOf("橡木边几") + 1));
        // The banner's ViewPager is the first child of AutoScrollView, and its adapter holds five
        // banners.
        ViewPager banner = (ViewPager) ((AutoScrollView) main.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(5, banner.getAdapter().getCount());

        // pull up: the second page is appended; the third is empty
        PullToRefreshScrollView refresh = (PullToRefreshScrollView) main.findViewById(R.id.refresh_view);
        pullUp(refresh);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 6;
            }
        });
        pullUp(refresh);
        waitForToast(main.getString(R.string.no_more_data));
        // The empty third page leaves the grid at six: four from the first page and two appended.
        assertEquals(6, grid.getAdapter().getCount());

        // a product of the grid opens its detail
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30014", detail.getStringExtra("ProductId"));
    }

    @Test
    public void tapsRouteByKind() {
        MainActivity main = openHome();
        ViewPager banner = (ViewPager) ((AutoScrollView) main.findViewById(R.id.banner_view)).getChildAt(0);
        // banner "4,1,101": topic page
        banner.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("acType"));
        assertEquals("101", next.getStringExtra("topicId"));
        // banner "1,506": note; "3,1": the Kind tab
        ((View) banner.getAdapter().instantiateItem(banner, 3)).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SuperNotesDetailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("506", next.getStringExtra("ContentId"));
        ((View) banner.getAdapter().instantiateItem(banner, 4)).performClick();
        idle();
        // The Kind route opens no activity; after idling, MainFragment is hidden and KindFragment
        // is shown.
        assertTrue(HomeSupport.fragment(main, MainFragment.class).isHidden());
        assertFalse(HomeSupport.fragment(main, KindFragment.class).isHidden());
        // entrance "2,201": shop; "5,url": web page
        click(main, R.id.entrance_img2);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("SupplierId"));
        click(main, R.id.entrance_img3);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActiviy.class.getName(), next.getComponent().getClassName());
        // The web route passes the banner's URL through unchanged as the acsUrl extra.
        assertEquals("http://wap.shop.example/module/search/searchResult.aspx?key=lin", next.getStringExtra("acsUrl"));
        // a hot-sale row and a floor cover: product detail
        ((LinearLayout) main.findViewById(R.id.newpro_recycle_view)).getChildAt(1).performClick();
        assertEquals("30001", shadowOf(main).getNextStartedActivity().getStringExtra("ProductId"));
        View floor = ((LinearLayout) main.findViewById(R.id.bran_listview)).getChildAt(1);
        floor.findViewById(R.id.leveal_img).performClick();
        // Floors and grid can point to the same product: this floor cover opens 30014, the product
        // the grid's sixth cell opened.
        assertEquals("30014", shadowOf(main).getNextStartedActivity().getStringExtra("ProductId"));
    }
}
