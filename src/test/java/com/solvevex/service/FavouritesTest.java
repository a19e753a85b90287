/*
 * Checks the favourites screen against server state seeded for one account. Each test calls
 * open(), which seeds product, shop and note favourites under GUID1, logs in and launches
 * ContainerActivity; the tests then switch tabs and wait for each list's adapter to reach a set
 * row count before reading rows. The second test also edits the product grid and checks that only
 * the ticked product leaves the server's Collections state.
 */
package com.solvevex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvevex.AppTestSupport;
import com.solvevex.app.R;
import com.solvevex.fragment.mycollect.ContainerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.concurrent.Callable;

import server.Community;
import server.Collections;

public class FavouritesTest extends AppTestSupport {

    private static final String GUID1 = "7c1f0d9e-1a2b-4c3d-8e4f-000000000001";

    /**
     * The seeding runs under the lock of state() so that it forms one step against other code
     * locking that object, and it runs before login and launch so the first load already sees it.
     */
    private ContainerActivity open() {
        synchronized (state()) {
            Collections c = state().part(Collections.class);
            c.products(GUID1).add("30001");
            c.products(GUID1).add("30003");
            c.shops(GUID1).add("201");
            // The notes tab expects two notes while only note 506 is seeded here, so the count
            // also includes note 502, which the second test finds collected for GUID1.
            state().part(Community.class).note("506").collects.put(GUID1, "2017-06-01 09:00");
        }
        login("13800000001", "abc12345");
        return launch(ContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class));
    }

    private static String tab(ContainerActivity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.name)).getText().toString();
    }

    /**
     * The adapter is checked for null first because a list may have none until its data arrives;
     * the count must match exactly, so extra rows fail as surely as missing ones.
     */
    private static Callable<Boolean> rows(final AbsListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    @Test
    public void favouritesShowCountsNotesProductsAndShops() {
        final ContainerActivity a = open();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "商品（2）".equals(tab(a, R.id.stv_select_pro));
            }
        });
        assertEquals("笔记（2）", tab(a, R.id.stv_select_note));
        assertEquals("店铺（1）", tab(a, R.id.stv_select_shop));

        AbsListView notes = ((PullToRefreshListView) a.findViewById(R.id.lv_collect_notes)).getRefreshableView();
        // The notes adapter holds two positions besides the two notes, and position 0 is not a
        // note, so the first note title is read at position 1.
        waitUntil(rows(notes, 2 + 2));
        View first = notes.getAdapter().getView(1, null, notes);
        assertEquals("茶几的十种摆法", ((TextView) first.findViewById(R.id.colect_note_page_title)).getText().toString());
        View second = notes.getAdapter().getView(2, null, notes);
        assertEquals("小户型收纳", ((TextView) second.findViewById(R.id.colect_note_page_title)).getText().toString());

        click(a, R.id.stv_select_pro);
        AbsListView products = ((PullToRefreshGridView) a.findViewById(R.id.gridivew_fragment)).getRefreshableView();
        waitUntil(rows(products, 2));
        View p = products.getAdapter().getView(0, null, products);
        assertEquals("手作陶瓷杯", ((TextView) p.findViewById(R.id.tv_property)).getText().toString());
        assertEquals("￥58.00", ((TextView) p.findViewById(R.id.tv_sell_price)).getText().toString());

        click(a, R.id.stv_select_shop);
        AbsListView shops = ((PullToRefreshListView) a.findViewById(R.id.colectshop_pull_listview)).getRefreshableView();
        // Same layout as the notes list: one shop plus two other positions, with the shop at
        // position 1.
        waitUntil(rows(shops, 1 + 2));
        View s = shops.getAdapter().getView(1, null, shops);
        assertEquals("木作家居旗舰店", ((TextView) s.findViewById(R.id.colect_shop_name)).getText().toString());
    }

    @Test
    public void removingTickedProductsUncollectsThem() {
        final ContainerActivity a = open();
        click(a, R.id.stv_select_pro);
        final AbsListView products = ((PullToRefreshGridView) a.findViewById(R.id.gridivew_fragment)).getRefreshableView();
        waitUntil(rows(products, 2));

        // The right top-bar button puts the grid into edit mode, which shows the bottom bar with
        // the remove button and a tick cover on each row.
        click(a, R.id.top_bar_right_view1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.pro_bottom_layout).getVisibility());
        click(a, R.id.cancle_colection);
        // Removing with nothing ticked only shows this toast and opens no dialog.
        assertEquals("请至少选择一项！", ShadowToast.getTextOfLatestToast());

        // Tick the newest (手作陶瓷杯, 30003) and confirm.
        View row = products.getAdapter().getView(0, null, products);
        CheckBox tick = (CheckBox) row.findViewById(R.id.colect_pro_edit);
        assertEquals(View.VISIBLE, row.findViewById(R.id.proCoverLayout).getVisibility());
        tick.performClick();
        // Ticking one row updates the selected count in the bottom bar to 1.
        assertEquals("1", ((TextView) a.findViewById(R.id.cancle_pro_count)).getText().toString());
        click(a, R.id.cancle_colection);
        Dialog d = ShadowDialog.getLatestDialog();
        // The second dialog button confirms; the wait below needs both the tab count and the grid
        // to drop from 2 to 1.
        d.findViewById(R.id.dialogButton2).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "商品（1）".equals(tab(a, R.id.stv_select_pro)) && products.getAdapter().getCount() == 1;
            }
        });
        Set<String> left = state().part(Collections.class).products(GUID1);
        assertEquals(1, left.size());
        assertTrue(left.contains("30001"));
        assertFalse(d.isShowing());
        // Removing products leaves other favourites alone: the note favourite seeded outside this
        // test is still recorded.
        assertTrue(state().part(Community.class).note("502").collects.containsKey(GUID1));
    }
}
