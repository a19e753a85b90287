/*
 * Test helpers for order screens. withText walks a view tree depth first and gathers every
 * TextView whose text matches exactly and whose own visibility is VISIBLE. order builds a one-line
 * order for user GUID1 from a catalogue product and SKU in the shared server state, stores it
 * through Orders.create, then sets its status.
 */
package com.solvevex.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import server.Catalog;
import server.Orders;
import server.State;

/** Small helpers of the order area's tests. */
final class OrderTestSupport {

    static final String GUID1 = "7c1f0d9e-1a2b-4c3d-8e4f-000000000001";

    private OrderTestSupport() {
    }

    /** The shown views under {@code root} whose text is {@code text}. */
    static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<View>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View v, String text, List<View> found) {
        // Only the view's own flag is checked, so a VISIBLE label inside a GONE parent still
        // matches, and the walk also goes into hidden groups.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                && v.getVisibility() == View.VISIBLE) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /** Makes an order of user 1 for one line of a catalogue spec, then sets its status. */
    static Orders.Order order(State state, String productId, String skuId, int count, int status) {
        // The catalogue reads and the order creation run under the state's monitor as one step.
        synchronized (state) {
            Catalog.Product p = state.part(Catalog.class).product(productId);
            Catalog.Sku s = p.sku(skuId);
            Orders.Line l = new Orders.Line();
            l.ProductId = productId;
            l.SKUId = skuId;
            l.SKU = s.SKU;
            l.Count = count;
            // The unit price comes from the SKU's sale price, while the name, image and market
            // price come from the product.
            l.Price = s.SalePrice;
            l.ProductName = p.ProductName;
            l.ImageUrl = p.ImageUrl;
            l.MarketPrice = p.MarketPrice;
            List<Orders.Line> lines = new ArrayList<Orders.Line>();
            lines.add(l);
            server.Addresses addresses = state.part(server.Addresses.class);
            Orders.Order o = state.part(Orders.class).create(GUID1, p.SupplierId, lines, "2",
                    addresses.defaultOf(GUID1), "广东省广州市天河区体育西路 88 号 1201");
            o.Status = status;
            return o;
        }
    }
}
