/*
 * Checks the topic page opened from the home banner, and the link routing of the entrance tab's
 * web view and of WebActiviy. The routing is tested by calling each web view client's
 * shouldOverrideUrlLoading with hand-made addresses. Each routed link is checked through started,
 * which pops the next started intent, compares its target class and returns one string extra.
 * Because started consumes the intent, each assert must follow its own link call, and an address
 * that routes nowhere shows up as no intent at all.
 */
package com.solvevex.shophome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.DetialActivity;
import com.solvevex.activity.SearchHistoryActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.activity.TopicDetialActivity;
import com.solvevex.activity.WebActiviy;
import com.solvevex.app.R;
import com.solvevex.app.main.EntranceFragment;
import com.solvevex.app.main.MainActivity;
import com.solvevex.widget.AutoScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The topic page, the web entrance tab and WebActiviy with their link routing. */
public class TopicWebTest extends AppTestSupport {

    /**
     * Launches a fresh main screen for the test that calls it.
     */
    private MainActivity main() {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Fails if the next started intent targets another class. Returns the named string extra, or
     * null when extra is null so callers can check only the target. With no started activity, next
     * is null and the call fails with a NullPointerException.
     */
    private static String started(android.app.Activity from, Class<?> expected, String extra) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return extra == null ? null : next.getStringExtra(extra);
    }

    @Test
    public void topicPageShowsItsSectionsAndProducts() {
        final MainActivity main = main();
        // Banner pages arrive with the home data, so the test waits until the inner ViewPager has
        // a child before clicking the first one.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) ((AutoScrollView) main.findViewById(R.id.banner_view)).getChildAt(0))
                        .getChildCount() > 0;
            }
        });
        ((ViewPager) ((AutoScrollView) main.findViewById(R.id.banner_view)).getChildAt(0)).getChildAt(0).performClick();
        final TopicDetialActivity topic = follow(main, TopicDetialActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two sections are expected, and the product grid is looked up inside the second.
                return ((LinearLayout) topic.findViewById(R.id.topic_detial_container)).getChildCount() == 2;
            }
        });
        assertEquals("秋日木作专题", ((TextView) topic.findViewById(R.id.top_bar_center_view)).getText().toString());
        GridView grid = (GridView) ((LinearLayout) topic.findViewById(R.id.topic_detial_container)).getChildAt(1)
                .findViewById(R.id.ac_topic_detial_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(HomeSupport.texts(grid.getAdapter().getView(0, null, grid)).contains("橡木边几"));
        // Clicking the first product, the oak side table, must open its detail with ProductId
        // 30004.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("30004", started(topic, DetialActivity.class, "ProductId"));

        // Reuses the topic's intent with an id the server does not know: the page shows a
        // not-found toast and builds no sections.
        Intent unknown = new Intent(topic.getIntent());
        unknown.putExtra("topicId", "999");
        TopicDetialActivity missing = launch(TopicDetialActivity.class, unknown);
        waitForToast("专题不存在");
        assertEquals(0, ((LinearLayout) missing.findViewById(R.id.topic_detial_container)).getChildCount());
    }

    @Test
    public void entranceAndWebPageRouteTheirLinks() {
        final MainActivity main = main();
        // Switching to this bottom tab shows the entrance fragment, whose web view must have
        // loaded the import-sale index page.
        click(main, R.id.navition_super);
        WebView web = (WebView) HomeSupport.fragment(main, EntranceFragment.class).getView()
                .findViewById(R.id.entrance_webview);
        assertEquals("https://wap.shop.example/module/importSale/importSaleIndex.aspx?appType=1",
                shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        String wap = "https://wap.shop.example/module/";
        // Each routed link returns true and starts the matching screen with the id from its query
        // string: goodsId becomes ProductId, shopId becomes SupplierId and noteId becomes
        // ContentId.
        assertTrue(client.shouldOverrideUrlLoading(web, wap + "goodsDetail/goodDetail.aspx?goodsId=30003"));
        assertEquals("30003", started(main, DetialActivity.class, "ProductId"));
        assertTrue(client.shouldOverrideUrlLoading(web, wap + "shop/shopindex.aspx?shopId=202"));
        assertEquals("202", started(main, BrandActivity.class, "SupplierId"));
        assertTrue(client.shouldOverrideUrlLoading(web, wap + "note/noteDetail.aspx?noteId=77"));
        assertEquals("77", started(main, SuperNotesDetailedActivity.class, "ContentId"));
        assertTrue(client.shouldOverrideUrlLoading(web, wap + "search/search.aspx"));
        started(main, SearchHistoryActivity.class, null);
        // An unknown page is still consumed, yet starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, wap + "about/unknown.aspx"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // superworld: back to the home tab, on its community sub-tab
        assertTrue(client.shouldOverrideUrlLoading(web, wap + "kol/superworld.aspx"));
        // idleFor(400) gives the switch back to the home tab time to happen before the selected
        // tab position is read.
        idleFor(400);
        assertEquals(1, ((TabLayout) main.findViewById(R.id.mf_tablayout)).getSelectedTabPosition());
        assertTrue(HomeSupport.fragment(main, EntranceFragment.class).isHidden());

        // A search result address is not mapped to a native screen; it opens WebActiviy, which
        // loads that same address.
        assertTrue(client.shouldOverrideUrlLoading(web, wap + "search/searchResult.aspx?key=lamp"));
        WebActiviy page = follow(main, WebActiviy.class);
        WebView pageWeb = (WebView) page.findViewById(R.id.acs_webview);
        assertEquals(wap + "search/searchResult.aspx?key=lamp", shadowOf(pageWeb).getLastLoadedUrl());
        WebViewClient pageClient = shadowOf(pageWeb).getWebViewClient();
        assertTrue(pageClient.shouldOverrideUrlLoading(pageWeb, wap + "goodsDetail/goodDetail.aspx?goodsId=30008"));
        assertEquals("30008", started(page, DetialActivity.class, "ProductId"));
        // A product link opens the detail but leaves the web page open, while a link to the site's
        // index starts MainActivity and finishes the web page.
        assertFalse(page.isFinishing());
        assertTrue(pageClient.shouldOverrideUrlLoading(pageWeb, "http://wap.shop.example/index.aspx"));
        started(page, MainActivity.class, null);
        assertTrue(page.isFinishing());
    }
}
