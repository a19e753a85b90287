/*
 * Drives the collect button at the bottom of the product detail screen and checks it against the
 * server state from state(). One test logs in, then toggles product 30002 on and off, checking the
 * icon's selected flag and the user's stored collection each time. The other puts product 30001
 * into that collection before opening the screen and expects the icon to be selected already. Both
 * tests wait for the title first, because the detail data arrives asynchronously.
 */
package com.solvevex.shopproduct;

import static com.solvevex.shopproduct.ShopSupport.intent;
import static com.solvevex.shopproduct.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.DetialActivity;
import com.solvevex.app.R;

import org.junit.Test;

import server.Collections;

public class ProductCollectTest extends AppTestSupport {

    /** The collect menu shows its state on its icon. */
    private static View collectIcon(DetialActivity detail) {
        // The selected flag sits on the icon inside the third bottom menu item, not on the item
        // view that the tests click.
        return detail.findViewById(R.id.detial_bottom_menu3).findViewById(R.id.menu_img);
    }

    @Test
    public void collectThenUncollectProductFromDetail() {
        login(ShopSupport.USER, ShopSupport.PASSWORD);
        final DetialActivity detail = launch(DetialActivity.class,
                intent(DetialActivity.class, "ProductId", "30002"));
        waitUntil(() -> "亚麻抱枕".equals(text(detail, R.id.detial_pro_title)));
        assertFalse(collectIcon(detail).isSelected());

        click(detail, R.id.detial_bottom_menu3);
        waitForToast("收藏成功");
        assertTrue(collectIcon(detail).isSelected());
        // The server's record must change too, so an icon that only flipped locally would fail
        // here.
        assertTrue(state().part(Collections.class).products(ShopSupport.USER_GUID).contains("30002"));

        click(detail, R.id.detial_bottom_menu3);
        waitForToast("取消收藏成功");
        assertFalse(collectIcon(detail).isSelected());
        assertFalse(state().part(Collections.class).products(ShopSupport.USER_GUID).contains("30002"));
    }

    @Test
    public void collectedProductShowsCollectedOnOpen() {
        // The product is added before login and launch, so the first detail request already finds
        // it collected.
        state().part(Collections.class).products(ShopSupport.USER_GUID).add("30001");
        login(ShopSupport.USER, ShopSupport.PASSWORD);
        final DetialActivity detail = launch(DetialActivity.class,
                intent(DetialActivity.class, "ProductId", "30001"));
        waitUntil(() -> "胡桃木茶几".equals(text(detail, R.id.detial_pro_title)));
        assertTrue(collectIcon(detail).isSelected());
        // A size of 1 shows that opening the screen added no duplicate entry.
        assertEquals(1, state().part(Collections.class).products(ShopSupport.USER_GUID).size());
    }
}
