/*
 * Checks the Kind screen: that a category leads to a list of its products, and that the A-Z brand
 * list leads to a shop or refuses one without a shop. openKind() launches MainActivity and taps
 * the Kind navigation button. Each test reads a RecyclerView only after waitForRows has forced a
 * layout, since its rows exist as child views only once laid out.
 */
package com.solvevex.shophome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.SearchListActivity;
import com.solvevex.app.R;
import com.solvevex.app.main.KindBrandFragment;
import com.solvevex.app.main.KindProFragment;
import com.solvevex.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Catalog;

/** Categories leading to their products, and the brands A-Z leading to the shop. */
public class KindTest extends AppTestSupport {

    private MainActivity openKind() {
        MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.navition_kind);
        return main;
    }

    /**
     * Each poll measures and lays out the list at 720 by 2000 pixels so the RecyclerView creates
     * child views; the wait ends only when the adapter count and the number of laid-out children
     * both equal rows.
     */
    private static void waitForRows(final RecyclerView list, final int rows) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 2000);
                return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        });
    }

    @Test
    public void categoryLeadsToItsProducts() {
        MainActivity main = openKind();
        RecyclerView list = (RecyclerView) HomeSupport.fragment(main, KindProFragment.class).getView()
                .findViewById(R.id.kind_pro_recycleview);
        waitForRows(list, 2);
        GridView three = (GridView) list.getChildAt(0).findViewById(R.id.kind_pro_mgv);
        // The first category row holds three sub-categories in its grid, the first being "桌几".
        assertEquals(3, three.getAdapter().getCount());
        View table = three.getAdapter().getView(0, null, three);
        assertEquals("桌几", HomeSupport.texts(table).get(0));
        table.findViewById(R.id.kind_threeleavel_img).performClick();

        // follow() gives the activity that the tap started, here the search list opened with
        // CateId 11.
        final SearchListActivity result = follow(main, SearchListActivity.class);
        assertEquals("11", result.getIntent().getStringExtra("CateId"));
        final List<String> expected = new ArrayList<String>();
        // The expected names come from the server Catalog: products of category 11 that are not
        // off sale, in catalog order, so the grid must show them in that order.
        for (Catalog.Product p : state().part(Catalog.class).products()) {
            if ("11".equals(p.CategoryId) && !p.OffSale) {
                expected.add(p.ProductName);
            }
        }
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView grid = (GridView) result.findViewById(R.id.search_pro_grid);
                // The adapter may still be null before the search result arrives, hence the null
                // check.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == expected.size();
            }
        });
        GridView grid = (GridView) result.findViewById(R.id.search_pro_grid);
        assertEquals(expected.get(0), HomeSupport.texts(grid.getAdapter().getView(0, null, grid)).get(0));
    }

    @Test
    public void brandsAtoZLeadToTheShop() {
        MainActivity main = openKind();
        ((TabLayout) main.findViewById(R.id.kind_tablayout)).getTabAt(1).select();
        idle();
        RecyclerView list = (RecyclerView) HomeSupport.fragment(main, KindBrandFragment.class).getView()
                .findViewById(R.id.recycle_view_kind);
        waitForRows(list, 4);
        // letter groups B, M, Q: the label shows on the first brand of each letter
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            // Labels and names of the four rows are flattened into one list, so a letter label
            // sits just before the first brand of that letter.
            rows.addAll(HomeSupport.texts(list.getChildAt(i)));
        }
        assertEquals("B", rows.get(0));
        assertEquals("北木", rows.get(1));
        assertEquals("M", rows.get(3));
        assertTrue(rows.indexOf("Q") > rows.indexOf("麦田"));

        // A brand with a shop opens BrandActivity with its SupplierId.
        list.getChildAt(1).findViewById(R.id.item_view).performClick();      // 木作家居
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("201", shop.getStringExtra("SupplierId"));
        list.getChildAt(2).findViewById(R.id.item_view).performClick();      // 麦田, no shop
        assertEquals("该店铺不存在", ShadowToast.getTextOfLatestToast());
        // A brand with no shop only shows the toast and starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
