/*
 * Drives the search screens against the test server: opening search from the main screen,
 * submitting a keyword, and checking the result grid, the history list, the sort order, paging,
 * and the note and expert lists. openSearch is the shared entry point, and it waits until the
 * hot-word container holds exactly four children before a test acts on it. rows reads the grid
 * back in adapter order, and lastMod reports the sort mode the server last received. Assertions
 * depend on the fixture catalog and on the server's request log, which the tests read through the
 * support base class.
 */
package com.solvevex.shophome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.SearchHistoryActivity;
import com.solvevex.activity.SearchListActivity;
import com.solvevex.app.R;
import com.solvevex.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import server.Catalog;
import server.Request;

/** Hot words, local history, product search with sorting and paging, notes and experts. */
public class SearchTest extends AppTestSupport {

    /**
     * Starts from the main screen rather than launching search directly, so the click that opens
     * search is exercised too. The wait for exactly 4 hot-word children keeps callers from reading
     * the container before its data is in.
     */
    private SearchHistoryActivity openSearch() {
        MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.mf_search);
        final SearchHistoryActivity search = follow(main, SearchHistoryActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) search.findViewById(R.id.wv_search_item_container)).getChildCount() == 4;
            }
        });
        return search;
    }

    /**
     * Builds each row through the adapter with a null convertView and keeps only the first text
     * HomeSupport.texts finds in it, so the list follows the adapter's data order rather than what
     * is laid out on screen.
     */
    private static List<String> rows(GridView grid) {
        List<String> names = new java.util.ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(HomeSupport.texts(grid.getAdapter().getView(i, null, grid)).get(0));
        }
        return names;
    }

    /**
     * Scans every recorded request and keeps the mod parameter of the last one whose action is
     * 3000, so after two sort clicks it returns the mode sent by the second. It returns null if no
     * such request was made.
     */
    private String lastMod() {
        String mod = null;
        for (Request r : server.getRequests()) {
            if ("3000".equals(r.param("action"))) {
                mod = r.param("mod");
            }
        }
        return mod;
    }

    @Test
    public void searchProductsSortsByPriceAndKeepsHistory() throws Exception {
        SearchHistoryActivity search = openSearch();
        // The first hot word shown must be the keyword typed below.
        assertEquals("胡桃木", HomeSupport.texts(
                ((ViewGroup) search.findViewById(R.id.wv_search_item_container)).getChildAt(0)).get(0));
        // Submitting records the keyword as the only entry in the local history list and opens the
        // result list.
        type(search, R.id.search_key_word, "胡桃木");
        click(search, R.id.search_do_action);
        ListView history = (ListView) search.findViewById(R.id.lv_search_history);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("胡桃木", HomeSupport.texts(history.getAdapter().getView(0, null, history)).get(0));

        // kindPos 1 is the product search; the notes search below carries 2 and the experts search
        // 3.
        final SearchListActivity list = follow(search, SearchListActivity.class);
        assertEquals("1", list.getIntent().getStringExtra("kindPos"));
        final GridView grid = (GridView) list.findViewById(R.id.search_pro_grid);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
            }
        });
        assertEquals("胡桃木茶几", rows(grid).get(0));

        click(list, R.id.price_sort);                   // checked: highest price first
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the request must carry hignprice, and the grid must
                // have reloaded with the dearer table on top. Checking only the grid would pass at
                // once, since the table is already first.
                return "hignprice".equals(lastMod()) && "胡桃木茶几".equals(rows(grid).get(0));
            }
        });
        settle();                                       // the first order is also the default one
        click(list, R.id.price_sort);                   // unchecked: lowest price first
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the second click the mode becomes price and the cheaper stool moves to the
                // top, which proves the order really changed.
                return "price".equals(lastMod()) && "胡桃木凳".equals(rows(grid).get(0));
            }
        });

        // With both matches already shown, pulling up for another page yields the no-more-data
        // toast and the count stays at 2.
        pullUp((PullToRefreshScrollView) list.findViewById(R.id.search_pro_scroll));
        waitForToast("暂无更多数据");
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void pullDownAfterAnEmptySearchShowsANewMatch() {
        // Launches the result list directly with the extras the search screen would send, using a
        // keyword that matches nothing on sale, so the first response is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class);
        intent.putExtra("bundle_flag", 1);
        intent.putExtra("keyWord", "玻璃水杯");
        intent.putExtra("kindPos", "1");
        SearchListActivity list = launch(SearchListActivity.class, intent);
        waitForToast("暂无数据");
        // Changing the catalog after the empty response means only a fresh request can find the
        // cup, so seeing it in the grid proves the pull-down reloaded.
        state().part(Catalog.class).product("30015").OffSale = false;   // 玻璃水杯 back on sale

        // pull down from the top, as a finger does, and let go
        PullToRefreshScrollView ptr = (PullToRefreshScrollView) list.findViewById(R.id.search_pro_scroll);
        // All events share one down time and are 10 ms apart. The drag starts 5 px from the top
        // and reaches 605 px; a last move and the up both happen at 605 px, so the release comes
        // at full pull.
        long t = SystemClock.uptimeMillis();
        int[] ys = {5, 45, 65, 605, 605};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events go through dispatchTouchEvent, so the pull-to-refresh view handles them as
            // real input; each event is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], ptr.getWidth() / 2, ys[i], 0);
            ptr.dispatchTouchEvent(e);
            e.recycle();
        }
        final GridView grid = (GridView) list.findViewById(R.id.search_pro_grid);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
            }
        });
        assertEquals("玻璃水杯", rows(grid).get(0));
    }

    @Test
    public void emptyKeywordIsRefusedAndHotWordSearches() {
        SearchHistoryActivity search = openSearch();
        // With an empty keyword, submitting shows a prompt toast and starts no activity.
        click(search, R.id.search_do_action);
        assertEquals("请输入您想搜索的", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        ((ViewGroup) ((ViewGroup) search.findViewById(R.id.wv_search_item_container)).getChildAt(1))
                .getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("陶瓷杯", next.getStringExtra("keyWord"));
        assertTrue(next.getBooleanExtra("isRecommand", false));
    }

    @Test
    public void notesAndExpertsSearch() throws Exception {
        SearchHistoryActivity search = openSearch();
        // the drop-down: 笔记
        click(search, R.id.droup_down_layout);
        // The popup is read from the private popupWindow field by reflection, so renaming that
        // field breaks this test.
        java.lang.reflect.Field popupField = SearchHistoryActivity.class.getDeclaredField("popupWindow");
        popupField.setAccessible(true);
        PopupWindow menu = (PopupWindow) popupField.get(search);
        assertTrue(menu.isShowing());
        ListView items = (ListView) menu.getContentView().findViewById(R.id.popuListVeiw);
        // Item 1 of the drop-down switches the search kind to notes, so the next submit carries
        // kindPos 2.
        items.getAdapter().getView(1, null, items).performClick();
        type(search, R.id.search_key_word, "胡桃木");
        click(search, R.id.search_do_action);
        final SearchListActivity notes = follow(search, SearchListActivity.class);
        assertEquals("2", notes.getIntent().getStringExtra("kindPos"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView l = ((PullToRefreshListView) notes.findViewById(R.id.search_note_pulllistview))
                        .getRefreshableView();
                return l.getAdapter() != null && l.getAdapter().getCount() == 1 + 2;   // header and footer
            }
        });
        ListView l = ((PullToRefreshListView) notes.findViewById(R.id.search_note_pulllistview)).getRefreshableView();
        // Position 1 is the first note, after the header at 0.
        assertTrue(HomeSupport.texts(l.getAdapter().getView(1, null, l)).contains("茶几的十种摆法"));

        // experts, as the search screen opens them (kindPos 3)
        Intent expert = new Intent(search, SearchListActivity.class);
        expert.putExtra("bundle_flag", 1);
        expert.putExtra("keyWord", "老周");
        expert.putExtra("kindPos", "3");
        final SearchListActivity experts = launch(SearchListActivity.class, expert);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView l = ((PullToRefreshListView) experts.findViewById(R.id.search_super_listview))
                        .getRefreshableView();
                return l.getAdapter() != null && l.getAdapter().getCount() == 1 + 2;
            }
        });
        ListView e = ((PullToRefreshListView) experts.findViewById(R.id.search_super_listview)).getRefreshableView();
        assertTrue(HomeSupport.texts(e.getAdapter().getView(1, null, e)).contains("老周"));

        // Copies the expert intent, which keeps bundle_flag, and swaps in a note search whose
        // keyword matches nothing; that must end in the empty-notes toast.
        Intent nothing = new Intent(expert);
        nothing.putExtra("kindPos", "2");
        nothing.putExtra("keyWord", "没有这样的笔记");
        launch(SearchListActivity.class, nothing);
        waitForToast("暂无相关笔记！");
    }
}
