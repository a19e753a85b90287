/*
 * Exercises the cart screen against carts seeded in the test server: lines grouped by shop,
 * quantities stepped within stock, deletion after a confirmation dialog, check-all totals, and
 * handing the chosen lines to PreparePayActivity. openCart logs in, launches the screen and waits
 * for the expected number of shop groups, or for an empty cart until the recommendations are
 * visible. Rows are built through the adapter on each call, so a row is fetched again after any
 * change to read its new state. The totals follow from the fixture prices, as traced at each
 * assertion.
 */
package com.solvevex.shopproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.DetialActivity;
import com.solvevex.activity.PreparePayActivity;
import com.solvevex.app.R;
import com.solvevex.app.main.CartActivity;
import com.solvevex.bean.CartMulitPayItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Carts;

public class CartTest extends AppTestSupport {

    private static final String GUID = ShopSupport.USER_GUID;

    /** A cart line's row as the list makes it (the cart inflates each row anew). */
    private static View row(ExpandableListView list, int shop, int line) {
        return list.getExpandableListAdapter().getChildView(shop, line, false, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * With shops at 0 the group count is already 0 before loading ends, so the wait also needs the
     * recommendation view visible to know the empty response was handled.
     */
    private CartActivity openCart(final int shops) {
        login(ShopSupport.USER, ShopSupport.PASSWORD);
        final CartActivity cart = launch(CartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        final ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.cart_ex_listview);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == shops
                && (shops > 0 || cart.findViewById(R.id.cart_recomm_scrollview).getVisibility() == View.VISIBLE));
        return cart;
    }

    @Test
    public void cartListsChangesQuantityRemovesAndChecksOut() {
        Carts carts = state().part(Carts.class);
        // Table and pillow share the first shop and the cup sits alone in the second, which is why
        // openCart waits for 2 groups.
        Carts.Item table = carts.add(GUID, "30001", "30001_1", "颜色：原木色 尺寸：大号", 1);
        Carts.Item pillow = carts.add(GUID, "30002", "30002_2", "颜色：灰蓝", 3);
        Carts.Item cup = carts.add(GUID, "30003", "30003_1", "颜色：青釉", 1);
        final CartActivity cart = openCart(2);
        final ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.cart_ex_listview);

        View shop = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("木作家居旗舰店", text(shop, R.id.group_shop_name));
        assertEquals("胡桃木茶几", text(row(list, 0, 0), R.id.child_pro_name));
        assertEquals("颜色：原木色 尺寸：大号", text(row(list, 0, 0), R.id.child_pro_size_value));
        assertEquals("￥999.00", text(row(list, 0, 0), R.id.child_pro_sell_price));
        // substring(3) drops the label and separator from the spec text, leaving only the colour
        // value.
        assertEquals("青釉", text(row(list, 1, 0), R.id.child_pro_size_value).substring(3));

        // one more table: the server takes it
        row(list, 0, 0).findViewById(R.id.child_count_add).performClick();
        waitUntil(() -> "2".equals(text(row(list, 0, 0), R.id.child_count_value)));
        assertEquals(2, table.Num);

        // the pillow is at its stock, and the cup at one
        row(list, 0, 1).findViewById(R.id.child_count_add).performClick();
        assertEquals("当前库存仅有3件", ShadowToast.getTextOfLatestToast());
        row(list, 1, 0).findViewById(R.id.child_count_sub).performClick();
        assertEquals("至少买一件呀！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, pillow.Num);
        assertEquals(1, cup.Num);

        // remove the cup after the confirmation
        row(list, 1, 0).findViewById(R.id.child_pro_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该商品?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.dialogButton2).performClick();
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertNull(state().part(Carts.class).item(GUID, cup.ItemId));

        // check out: first nothing is chosen, then all
        click(cart, R.id.cart_to_preparepay);
        assertEquals("请选择要支付的商品！", ShadowToast.getTextOfLatestToast());
        click(cart, R.id.cart_check_all);
        assertEquals("(2)", ((TextView) cart.findViewById(R.id.cart_choosed_count)).getText().toString());
        // After check-all the table is 2 × 999 = 1998, and adding 3 pillows gives 2235, so each
        // pillow is 79. The count shows lines (2), not units.
        assertEquals("￥2235.00", ((TextView) cart.findViewById(R.id.cart_price_count_value)).getText().toString());
        click(cart, R.id.cart_to_preparepay);
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(PreparePayActivity.class.getName(), pay.getComponent().getClassName());
        // isSignPay false marks a cart checkout, and selectID carries the chosen lines in list
        // order, table before pillow.
        assertFalse(pay.getBooleanExtra("isSignPay", true));
        @SuppressWarnings("unchecked")
        List<CartMulitPayItem> chosen = (List<CartMulitPayItem>) pay.getSerializableExtra("selectID");
        assertEquals(2, chosen.size());
        assertEquals(table.ItemId, chosen.get(0).getShippingCartItemId());
        assertEquals(pillow.ItemId, chosen.get(1).getShippingCartItemId());
    }

    @Test
    public void deletingCheckedLinesUpdatesTheTotalUntilTheCartIsEmpty() {
        Carts carts = state().part(Carts.class);
        carts.add(GUID, "30001", "30001_1", "颜色：原木色 尺寸：大号", 1);
        carts.add(GUID, "30002", "30002_2", "颜色：灰蓝", 3);
        carts.add(GUID, "30003", "30003_1", "颜色：青釉", 1);
        final CartActivity cart = openCart(2);
        final ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.cart_ex_listview);
        TextView count = (TextView) cart.findViewById(R.id.cart_choosed_count);
        TextView total = (TextView) cart.findViewById(R.id.cart_price_count_value);
        click(cart, R.id.cart_check_all);
        assertEquals("(3)", count.getText().toString());
        // Three lines give (3) even though the pillow line holds 3 units. The total is 999 + 3 ×
        // 79 = 1236 plus the cup, giving 1294, so the cup is 58.
        assertEquals("￥1294.00", total.getText().toString());

        // the checked cup goes: count and total follow
        row(list, 1, 0).findViewById(R.id.child_pro_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // Removing the checked cup takes its 58 off the total: 1294 − 58 = 1236.
        assertEquals("(2)", count.getText().toString());
        assertEquals("￥1236.00", total.getText().toString());

        // then the other two: the total bar goes with the last
        row(list, 0, 0).findViewById(R.id.child_pro_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
        waitUntil(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1);
        row(list, 0, 0).findViewById(R.id.child_pro_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 0);
        assertTrue(carts.of(GUID).isEmpty());
        // With no lines left, the total bar is hidden.
        assertEquals(View.GONE, cart.findViewById(R.id.cart_price_count_bar).getVisibility());
    }

    @Test
    public void emptyCartShowsRecommendationsThatOpenTheirDetail() {
        final CartActivity cart = openCart(0);
        GridView grid = (GridView) cart.findViewById(R.id.cart_reomm_gridview);
        assertEquals(View.GONE, cart.findViewById(R.id.cart_price_count_bar).getVisibility());
        // An empty cart shows six recommendations instead of the total bar.
        assertEquals(6, grid.getAdapter().getCount());
        // the best seller first
        grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(DetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30012", next.getStringExtra("ProductId"));
    }

    @Test
    public void checkedLineThatCannotBeBoughtStopsCheckout() {
        // 30015 is off sale in the fixture catalog, so its line shows the state view with the
        // off-shelf text.
        state().part(Carts.class).add(GUID, "30015", "30015_1", "颜色：透明", 1);
        final CartActivity cart = openCart(1);
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.cart_ex_listview);
        View line = row(list, 0, 0);
        assertEquals(View.VISIBLE, line.findViewById(R.id.child_pro_states_view).getVisibility());
        assertEquals("已下架", text(line, R.id.child_pro_states_txt));
        line.findViewById(R.id.child_check).performClick();
        // The row is fetched again so the check reflects the adapter's data rather than the
        // clicked view.
        assertTrue(((CheckBox) row(list, 0, 0).findViewById(R.id.child_check)).isChecked());
        click(cart, R.id.cart_to_preparepay);
        // A checked line that cannot be bought stops checkout with a toast, and nothing is
        // started.
        assertEquals("存在商品暂不能购买！！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
