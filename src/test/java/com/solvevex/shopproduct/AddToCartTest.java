/*
 * Covers the spec picker opened from a product detail: choosing two attributes, stepping the
 * quantity, and then either adding to the cart or buying now. Results are checked against the
 * server's cart store and against the intent passed to PreparePayActivity. Both tests rely on
 * fixture product 30001: option 0 of attribute 1 (the big size) has 5 in stock, and option 1 (the
 * small size) has none.
 */
package com.solvevex.shopproduct;

import static com.solvevex.shopproduct.ShopSupport.chooseSpec;
import static com.solvevex.shopproduct.ShopSupport.intent;
import static com.solvevex.shopproduct.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.DetialActivity;
import com.solvevex.activity.PreparePayActivity;
import com.solvevex.activity.PropertyActivity;
import com.solvevex.app.R;
import com.solvevex.bean.CartSubmitData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Carts;

public class AddToCartTest extends AppTestSupport {

    @Test
    public void chooseSpecAndAddTwoToCart() {
        login(ShopSupport.USER, ShopSupport.PASSWORD);
        final DetialActivity detail = launch(DetialActivity.class,
                intent(DetialActivity.class, "ProductId", "30001"));
        waitUntil(() -> "胡桃木茶几".equals(text(detail, R.id.detial_pro_title)));

        click(detail, R.id.btn_add_to_cart);
        final PropertyActivity property = follow(detail, PropertyActivity.class);
        // The picker builds one row per attribute, and both rows must exist before chooseSpec
        // picks by attribute and option index.
        waitUntil(() -> ((ViewGroup) property.findViewById(R.id.property_attr_container)).getChildCount() == 2);
        // Option 0 of both attributes selects SKU 30001_1, whose selected text, price and stock
        // are then shown.
        chooseSpec(property, 0, 0);
        chooseSpec(property, 1, 0);
        waitUntil(() -> "已选：原木色 大号".equals(text(property, R.id.pro_selected)));
        assertEquals("￥999.00", text(property, R.id.pro_price));
        assertEquals("库存5件", text(property, R.id.pro_story));

        // One add step raises the quantity from 1 to 2 before confirming.
        click(property, R.id.btn_property_add);
        assertEquals("2", text(property, R.id.btn_property_num_edit));
        click(property, R.id.btn_proper_sure);
        waitUntil(property::isFinishing);
        assertEquals("添加购物车成功！", ShopSupport.toastText());

        // The user's server cart holds one line with SKU 30001_1, quantity 2 and the chosen size
        // in its description.
        List<Carts.Item> cart = state().part(Carts.class).of(ShopSupport.USER_GUID);
        assertEquals(1, cart.size());
        assertEquals("30001_1", cart.get(0).SKUId);
        assertEquals(2, cart.get(0).Num);
        assertTrue(cart.get(0).SKU.contains("大号"));
    }

    @Test
    public void buyNowChecksSpecAndStockThenOpensPreparePayWithTheSpec() {
        login(ShopSupport.USER, ShopSupport.PASSWORD);
        final DetialActivity detail = launch(DetialActivity.class,
                intent(DetialActivity.class, "ProductId", "30001"));
        waitUntil(() -> "胡桃木茶几".equals(text(detail, R.id.detial_pro_title)));
        click(detail, R.id.btn_go_pay);
        final PropertyActivity property = follow(detail, PropertyActivity.class);
        waitUntil(() -> ((ViewGroup) property.findViewById(R.id.property_attr_container)).getChildCount() == 2);

        // Before any spec is chosen, raising the quantity and confirming are both refused, each
        // with its own toast.
        click(property, R.id.btn_property_add);
        assertEquals("您还没有选择规格！", ShadowToast.getTextOfLatestToast());
        click(property, R.id.btn_proper_sure);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        // the small one is sold out
        chooseSpec(property, 0, 0);
        chooseSpec(property, 1, 1);
        waitUntil(() -> "库存0件".equals(text(property, R.id.pro_story)));
        // A sold-out spec shows the cover over the action button, and confirming is refused.
        assertEquals(View.VISIBLE, property.findViewById(R.id.btn_action_cover).getVisibility());
        click(property, R.id.btn_proper_sure);
        assertEquals("此规格已售完，请重新选择规格！", ShadowToast.getTextOfLatestToast());

        // the big one has 5: the count stops there
        chooseSpec(property, 1, 0);
        waitUntil(() -> "库存5件".equals(text(property, R.id.pro_story)));
        // Five clicks from 1 would reach 6, but the count stops at the stock of 5, and the click
        // that is refused shows the low-stock toast.
        for (int i = 0; i < 5; i++) {
            click(property, R.id.btn_property_add);
        }
        assertEquals("5", text(property, R.id.btn_property_num_edit));
        assertEquals("库存不足了哟！", ShadowToast.getTextOfLatestToast());

        click(property, R.id.btn_proper_sure);
        // Buy now skips the cart. It starts PreparePayActivity with isSignPay set and with
        // product, SKU, count and supplier packed into propertyData, finishes the picker, and
        // leaves the server cart empty.
        Intent pay = shadowOf(property).getNextStartedActivity();
        assertEquals(PreparePayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isSignPay", false));
        CartSubmitData data = (CartSubmitData) pay.getSerializableExtra("propertyData");
        assertEquals("30001", data.getProductId());
        assertEquals("30001_1", data.getSKUId());
        assertEquals("5", data.getNum());
        assertEquals("201", data.getSupplierId());
        assertTrue(property.isFinishing());
        assertTrue(state().part(Carts.class).of(ShopSupport.USER_GUID).isEmpty());
    }
}
