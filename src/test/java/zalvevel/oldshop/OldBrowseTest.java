/*
 * Robolectric tests that drive the home tab, its menu tiles, the kind browser and search, then
 * check list sizes, row texts and the intent each tap starts. Each test launches an activity with
 * launch(...) and waits with waitUntil(...) for rows that arrive asynchronously from the server
 * state reached through state(). It then clicks or calls handlers directly, and uses follow(...)
 * to open whatever activity was started next. Every expected count and name comes from data seeded
 * in that state, so changing the seed changes these numbers. twoBannersEachShowWhenSwipedTo edits
 * the seeded banners while holding a lock on state(), before anything is launched.
 */
package zalvevel.oldshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalvevel.oldshop.OldShopSupport.count;
import static zalvevel.oldshop.OldShopSupport.intent;
import static zalvevel.oldshop.OldShopSupport.row;
import static zalvevel.oldshop.OldShopSupport.tapRow;
import static zalvevel.oldshop.OldShopSupport.text;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.solvevex.AppTestSupport;
import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zalvevel.activity.GoodMessageActivity;
import zalvevel.activity.KindListActivity;
import zalvevel.activity.MainActivity;
import zalvevel.activity.MainMenuActivity01;
import zalvevel.activity.MainMenuActivity02;
import zalvevel.activity.MainMenuActivity03;
import zalvevel.activity.MainMenuActivity04;
import zalvevel.activity.MainMenuActivity05;
import zalvevel.activity.MainMenuActivity06;
import zalvevel.activity.MainMenuActivity07;
import zalvevel.activity.MainMenuActivity08;
import zalvevel.activity.MainMenuActivity09_NewGoods;
import zalvevel.activity.MainSelfRunActivity;
import zalvevel.activity.MainTabKindActivity;
import zalvevel.activity.MainTabPageactivity;
import zalvevel.activity.SearchHistoryActivity;
import zalvevel.activity.SearchResultActivity;
import zalvevel.activity.GoodMessageLimitActivity;

import server.OldShop;

/** Older version: home, its tiles, kinds and search against the server stand-in. */
public class OldBrowseTest extends AppTestSupport {

    @Test
    public void homeShowsBannerAdsAndPagedLikedGrid() {
        // The intent comes from OldShopSupport.intent, which builds a plain start intent for the
        // given class.
        final MainTabPageactivity home = launch(MainTabPageactivity.class, intent(MainTabPageactivity.class));
        // The grid and the banner pager load separately, so the wait covers both: the first page
        // of ten liked rows, and a pager that has an adapter.
        waitUntil(() -> count(home, R.id.index_shop_gridview) == 10
                && ((ViewPager) home.findViewById(R.id.myViewPager)).getAdapter() != null);
        assertEquals("胡桃木茶几", text(row(home, R.id.index_shop_gridview, 0), R.id.overseas_titletext_item));
        assertTrue(text(home, R.id.tv_home_cainixihuan).endsWith("优品推荐已更新"));
        // Lifting the finger at the end of the page asks for the next page and appends it.
        android.widget.ScrollView scroll = (android.widget.ScrollView) home.findViewById(R.id.index_scroll);
        // Scrolling by the content child's measured height puts the ScrollView at its bottom, so
        // the lift handled next counts as reaching the end of the page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        // onTouch is called directly with a synthesized ACTION_UP whose down time, event time,
        // coordinates and meta state are all zero.
        home.onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Fourteen rows means the next page, four more rows of the seed, was appended after the
        // first ten rather than replacing them.
        waitUntil(() -> count(home, R.id.index_shop_gridview) == 14);
        // Refresh goes back to the first page.
        home.findViewById(R.id.layout_refresh).performClick();
        // The count falls back from 14 to 10, which shows that refresh replaces the list instead
        // of appending to it.
        waitUntil(() -> count(home, R.id.index_shop_gridview) == 10);
        tapRow(home, R.id.index_shop_gridview, 1);
        // A liked row opens the limited-sale detail, GoodMessageLimitActivity, and not
        // GoodMessageActivity.
        assertEquals(GoodMessageLimitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** With two banners, after a swipe both the banner shown and the next one are in place. */
    @Test
    public void twoBannersEachShowWhenSwipedTo() {
        // The lock on state() keeps the removal of banner index 2 from interleaving with other
        // code that uses the same state. After it, two banners remain.
        synchronized (state()) {
            state().part(OldShop.class).banners.remove(2);
        }
        final MainTabPageactivity home = launch(MainTabPageactivity.class, intent(MainTabPageactivity.class));
        final ViewPager pager = (ViewPager) home.findViewById(R.id.myViewPager);
        waitUntil(() -> pager.getAdapter() != null);
        // Passing false for smoothScroll moves one page with no animation, so scrollX is final
        // once idle() has run layout.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        idle();
        // Check at most two pages: the current one and the next, capped by how many are left. For
        // example, with 4 pages and current item 3, min(2, 4 - 3) = 1, so only the current page is
        // checked.
        int pages = Math.min(2, pager.getAdapter().getCount() - pager.getCurrentItem());
        for (int k = 0; k < pages; k++) {
            boolean shown = false;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Page k counts as placed when some child's left edge sits exactly k widths past
                // the current scroll offset. The |= collects that result over all children.
                shown |= pager.getChildAt(i).getLeft() == pager.getScrollX() + k * pager.getWidth();
            }
            // Requiring a positive width stops a pager that was never laid out from passing, since
            // there every left edge and offset is 0.
            assertTrue(pager.getWidth() > 0 && shown);
        }
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        // The first seeded user is logged in before home is launched, and that session stays in
        // place for every tile opened below.
        OldShopSupport.loginFirstUser();
        MainTabPageactivity home = launch(MainTabPageactivity.class, intent(MainTabPageactivity.class));
        // tiles, screens, lists and sizes are parallel arrays: index i pairs a tile with the
        // screen it opens, that screen's list view id and its expected row count. The loop runs
        // over tiles.length, so all four arrays must keep the same length.
        int[] tiles = {R.id.index_yuanchuangsheji, R.id.index_youqianggou, R.id.indexe_haiwaiyougou,
                R.id.index_yaoqingyoujiang, R.id.index_youmeiwei, R.id.index_youxianding, R.id.index_youpinrexiao};
        Class<?>[] screens = {MainMenuActivity01.class, MainMenuActivity02.class, MainMenuActivity03.class,
                MainMenuActivity04.class, MainMenuActivity05.class, MainMenuActivity06.class, MainMenuActivity07.class};
        int[] lists = {R.id.index_design_gridview, R.id.index_newgoods_listview, R.id.index_design_gridview,
                R.id.yqyj_phb_listview, R.id.index_design_gridview, R.id.index_design_gridview, R.id.index_newgoods_listview};
        int[] sizes = {4, 14, 2, 2, 2, 2, 3};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            @SuppressWarnings("unchecked")
            final Activity screen = follow(home, (Class<Activity>) screens[i]);
            // These are copied into final locals so the waitUntil lambda can capture this
            // iteration's values.
            final int list = lists[i];
            final int size = sizes[i];
            waitUntil(() -> count(screen, list) == size);
        }
        MainMenuActivity01 design = launch(MainMenuActivity01.class, intent(MainMenuActivity01.class));
        waitUntil(() -> count(design, R.id.index_design_gridview) == 4);
        tapRow(design, R.id.index_design_gridview, 0);
        // The first design row starts its detail with product id "30001" in the "id" extra.
        assertEquals("30001", shadowOf(design).getNextStartedActivity().getStringExtra("id"));
        // 展会热销 on the home goes to the Kind tab of the start.
        click(home, R.id.index_zhanhuirexiao);
        // The default of 0 in getIntExtra makes a missing "pageIndex" extra fail this check, not
        // pass it.
        assertEquals(1, follow(home, MainActivity.class).getIntent().getIntExtra("pageIndex", 0));
        // The exhibition best-sellers (08) and new arrivals (09) screens, which nothing starts.
        final MainMenuActivity08 fair = launch(MainMenuActivity08.class, intent(MainMenuActivity08.class));
        // Both the three-row list and the welcome pager's adapter load asynchronously, so the wait
        // covers both.
        waitUntil(() -> count(fair, R.id.listView_spyl) == 3
                && ((ViewPager) fair.findViewById(R.id.welcomeViewPager)).getAdapter() != null);
        assertEquals("羊毛地毯", text(row(fair, R.id.listView_spyl, 0), R.id.comm_order_name));
        final MainMenuActivity09_NewGoods news = launch(MainMenuActivity09_NewGoods.class,
                intent(MainMenuActivity09_NewGoods.class));
        waitUntil(() -> count(news, R.id.index_newgoods_listview) == 3);
        // Self-run products, sorted by price from the header.
        click(home, R.id.hwyg_ad_03);
        final MainSelfRunActivity self = follow(home, MainSelfRunActivity.class);
        waitUntil(() -> count(self, R.id.main_selfrun_listview) > 2);
        self.findViewById(R.id.selfrun_radio3).performClick();
        // Re-sorting reloads the list asynchronously. The wait therefore checks the name in row 1
        // as well as the count, because the count alone is already above 2 before the reload.
        waitUntil(() -> count(self, R.id.main_selfrun_listview) > 2
                && "藤编收纳篮".equals(text(row(self, R.id.main_selfrun_listview, 1), R.id.comm_order_name)));
    }

    @Test
    public void kindsShowSubKindsAndTheirSortedPagedGoods() {
        final MainTabKindActivity kinds = launch(MainTabKindActivity.class, intent(MainTabKindActivity.class));
        final LinearLayout buttons = (LinearLayout) kinds.findViewById(R.id.kind_listview);
        final ExpandableListView groups = (ExpandableListView) kinds.findViewById(R.id.childListview);
        // Kind buttons are children of a LinearLayout, each wrapping its clickable view at index
        // 0. The groups for the selected kind come from the ExpandableListView's adapter, and the
        // first kind has two of them.
        waitUntil(() -> buttons.getChildCount() == 2 && groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() == 2);
        // The second kind's groups.
        ((ViewGroup) buttons.getChildAt(1)).getChildAt(0).performClick();
        // The second kind has a single group. Waiting on that count confirms the adapter was
        // replaced after the click.
        waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 1);
        // getChildView is called with a null convertView, so the adapter inflates child 0 of group
        // 0 without the group being expanded on screen.
        ViewGroup child = (ViewGroup) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        ViewGroup words = (ViewGroup) child.findViewById(R.id.auto_add_view);
        // The sub-kind words are TextViews added to auto_add_view; the first word of the second
        // kind is checked here.
        assertEquals("杯具", ((android.widget.TextView) words.getChildAt(0)).getText().toString());
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(0).performClick();
        waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        child = (ViewGroup) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        ((ViewGroup) child.findViewById(R.id.auto_add_view)).getChildAt(0).performClick();
        final KindListActivity list = follow(kinds, KindListActivity.class);
        // The first word of the first kind's first group opens KindListActivity with childId "11".
        assertEquals("11", list.getIntent().getStringExtra("childId"));
        waitUntil(() -> count(list, R.id.main_orderby_listview) == 7);
        // By price: the first tap sorts high to low.
        list.findViewById(R.id.radio3).performClick();
        // The first price tap sorts from high to low. The name in row 1 changes only after the
        // asynchronous reload, so the wait checks it together with the count.
        waitUntil(() -> count(list, R.id.main_orderby_listview) == 7
                && "樱桃木餐桌".equals(text(row(list, R.id.main_orderby_listview, 1), R.id.comm_order_name)));
        // The next page is empty.
        list.onLoadMore();
        // onLoadMore is called directly. The seeded data has no second page for this sub-kind, so
        // the only outcome is this toast.
        waitForToast("暂无更多商品，敬请期待哦！亲!");
        tapRow(list, R.id.main_orderby_listview, 1);
        // Row 1 of the price-sorted list carries product id "30009".
        assertEquals("30009", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void searchKeepsHistoryAndShowsSortedResults() {
        final SearchHistoryActivity search = launch(SearchHistoryActivity.class, intent(SearchHistoryActivity.class));
        type(search, R.id.et_search, "   ");
        click(search, R.id.bt_search);
        // A query made only of spaces starts no activity.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        type(search, R.id.et_search, "木");
        click(search, R.id.bt_search);
        // History is kept in the SharedPreferences file "search_history" under a key of the same
        // name, as comma-separated terms with the newest term first.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("search_history",
                Context.MODE_PRIVATE).getString("search_history", "").startsWith("木,"));
        assertEquals(1, count(search, R.id.history_listview));
        final SearchResultActivity result = follow(search, SearchResultActivity.class);
        waitUntil(() -> count(result, R.id.main_orderby_listview) == 7);
        // Row 1 is read here and again after the sort below.
        assertEquals("胡桃木茶几", text(row(result, R.id.main_orderby_listview, 1), R.id.comm_order_name));
        // By price, low to high.
        result.findViewById(R.id.radio3).performClick();
        waitUntil(() -> count(result, R.id.main_orderby_listview) == 7
                && "胡桃木凳".equals(text(row(result, R.id.main_orderby_listview, 1), R.id.comm_order_name)));
        result.onLoadMore();
        // The search result list uses a shorter empty-page toast than the kind list does.
        waitForToast("暂无商品");
        tapRow(result, R.id.main_orderby_listview, 1);
        // Only the presence of the "id" extra is checked for this row, not its value.
        assertNotNull(shadowOf(result).getNextStartedActivity().getStringExtra("id"));
        // A history row searches again.
        tapRow(search, R.id.history_listview, 0);
        // Tapping a history row repeats the search, passing the stored term in the "content"
        // extra.
        assertEquals("木", follow(search, SearchResultActivity.class).getIntent().getStringExtra("content"));
        // This clears the toasts recorded by Robolectric's toast shadow during this test.
        ShadowToast.reset();
    }
}
