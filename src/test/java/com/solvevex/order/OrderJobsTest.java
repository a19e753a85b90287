/*
 * Covers checkout and the order screens against the fake server's Orders, Catalog and Carts data,
 * driving the payment SDKs through their test hooks. PayTask takes the next Alipay status, and
 * WXAPIFactory records the WeChat request and supplies its answer. The UnionPay plugin is a
 * start-for-result whose result the test hands back. The static Global.TYPE_ORDER is shared
 * between screens: openOrders sets it before OrderActivity starts, and the pay-result and failure
 * paths set it to choose the tab they lead to.
 */
package com.solvevex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.AfterServiceActivity;
import com.solvevex.activity.LogisticsDetailActivity;
import com.solvevex.activity.OrderActivity;
import com.solvevex.activity.OrderCommActivity;
import com.solvevex.activity.OrderDetailActivity;
import com.solvevex.activity.PayResultActivity;
import com.solvevex.activity.PreparePayActivity;
import com.solvevex.app.R;
import com.solvevex.app.wxapi.WXPayEntryActivity;
import com.solvevex.bean.CartMulitPayItem;
import com.solvevex.bean.CartSubmitData;
import com.solvevex.bean.OrderDataAllBean;
import com.solvevex.fragment.order.Global;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Carts;
import server.Catalog;
import server.Orders;

public class OrderJobsTest extends AppTestSupport {

    private Orders orders() {
        return state().part(Orders.class);
    }

    /**
     * Reads a SKU's stock straight from the shared catalog, which lets a test see when cancelling
     * puts units back.
     */
    private int stock(String productId, String skuId) {
        return state().part(Catalog.class).product(productId).sku(skuId).Stock;
    }

    /**
     * Builds a single-product checkout with a CartSubmitData under propertyData and isSignPay
     * true. The cart checkout differs: it passes selected cart item ids under selectID instead.
     */
    private PreparePayActivity checkoutOne(String productId, String skuId, String num, String supplierId) {
        CartSubmitData p = new CartSubmitData();
        p.setProductId(productId);
        p.setSKUId(skuId);
        p.setNum(num);
        p.setSupplierId(supplierId);
        Bundle b = new Bundle();
        b.putSerializable("propertyData", p);
        b.putBoolean("isSignPay", true);
        return launch(PreparePayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreparePayActivity.class).putExtras(b));
    }

    private static void waitForText(final Activity a, final int id, final String text) {
        waitUntil(() -> text.equals(((TextView) a.findViewById(id)).getText().toString()));
    }

    /**
     * Uses peek rather than get so the intent stays queued and a following follow() can still take
     * it.
     */
    private static void waitForStart(final Activity a, final Class<?> next) {
        waitUntil(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && next.getName().equals(i.getComponent().getClassName());
        });
    }

    private OrderActivity openOrders(int tab) {
        // OrderActivity picks its starting tab from this static, so it must be set before launch.
        // The tests use 1 for the orders to pay and 4 for those to review.
        Global.TYPE_ORDER = tab;
        return launch(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
    }

    /** The list of the shown tab, once its first answer is in. */
    private static ListView shownList(final OrderActivity a) {
        // A one-element array lets the lambda hand back the list it found.
        final ListView[] list = new ListView[1];
        waitUntil(() -> {
            for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Fragments for other tabs can be present but hidden, so only a fragment that is
                // not hidden and has a view is searched.
                if (!f.isHidden() && f.getView() != null) {
                    PullToRefreshListView p = (PullToRefreshListView) f.getView().findViewById(R.id.lv_order_all);
                    if (p.getRefreshableView().getAdapter() != null
                            && p.getRefreshableView().getAdapter().getCount() > 1) {
                        list[0] = p.getRefreshableView();
                        return true;
                    }
                }
            }
            return false;
        });
        return list[0];
    }

    /**
     * Counts the products with at least one SKU in stock. The break stops at the first such SKU,
     * so a product with two SKUs in stock adds 1 and a product with none adds 0.
     */
    private int recommended() {
        int n = 0;
        for (Catalog.Product p : state().part(Catalog.class).products()) {
            for (Catalog.Sku s : p.skus) {
                if (s.Stock > 0) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    /**
     * dialogButton2 confirms the app's two-button dialogs.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
    }

    @Test
    public void checkoutOneProductWithAlipayPaidOpensPayResult() {
        login("13800000001", "abc12345");
        PreparePayActivity pay = checkoutOne("30001", "30001_1", "2", "201");
        // The total appearing is the sign that the preview answer has arrived.
        waitForText(pay, R.id.tv_bottom_count, "￥1998.00");
        assertEquals("王小美", ((TextView) pay.findViewById(R.id.user_name)).getText().toString());

        // The next PayTask call returns this status, which takes the app to the result screen.
        // When no status is queued, as in payUnpaidOrderFromListAndDetail, the list shows a
        // failure toast instead.
        PayTask.setNextResultStatusForTest("9000");
        click(pay, R.id.btn_pay);
        waitForStart(pay, PayResultActivity.class);
        PayResultActivity result = follow(pay, PayResultActivity.class);

        Orders.Order o = orders().of(OrderTestSupport.GUID1).get(0);
        assertEquals(Orders.TO_PAY, o.Status); // the app never tells the server of the payment
        assertEquals("2", o.PayType);
        assertEquals(1998.0, o.Amount, 0.001);
        assertEquals(3, stock("30001", "30001_1"));
        assertEquals(o.OrderCode, result.getIntent().getStringExtra("orderCode"));

        // the result screen shows recommendations and leads to the orders to ship
        final GridView grid = (GridView) result.findViewById(R.id.cart_emtpy_gridview);
        waitUntil(() -> grid.getAdapter() != null);
        // The result screen's grid has one entry per product that has stock, as counted by
        // recommended().
        assertEquals(recommended(), grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, result.findViewById(R.id.top_bar_left_view).getVisibility());
        assertEquals("查看订单", ((TextView) result.findViewById(R.id.pay_result_orderdetial)).getText().toString());
        click(result, R.id.pay_result_orderdetial);
        // The order button sets the static tab to 2 before starting OrderActivity.
        assertEquals(2, Global.TYPE_ORDER);
        follow(result, OrderActivity.class);
    }

    @Test
    public void checkoutFromCartWithWeChatAndUnionPay() {
        login("13800000001", "abc12345");
        Carts.Item a, b;
        // Three cart lines are added, but only the first two are selected, so the third must stay
        // in the cart.
        synchronized (state()) {
            Carts carts = state().part(Carts.class);
            a = carts.add(OrderTestSupport.GUID1, "30002", "30002_1", "颜色：米白", 1);
            b = carts.add(OrderTestSupport.GUID1, "30003", "30003_1", "颜色：青釉", 2);
            carts.add(OrderTestSupport.GUID1, "30002", "30002_2", "颜色：灰蓝", 1);
        }
        ArrayList<CartMulitPayItem> selected = new ArrayList<CartMulitPayItem>();
        for (Carts.Item i : new Carts.Item[] {a, b}) {
            selected.add(new CartMulitPayItem(i.ItemId));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectID", selected);
        bundle.putBoolean("isSignPay", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreparePayActivity.class).putExtras(bundle);

        // WeChat: two shops give two unpaid orders; the selected lines leave the cart
        WXAPIFactory.resetForTest();
        final PreparePayActivity pay = launch(PreparePayActivity.class, intent);
        waitForText(pay, R.id.tv_bottom_count, "￥195.00"); // 69 + 10 freight, 2 x 58 free
        assertEquals(2, ((ViewGroup) pay.findViewById(R.id.prepare_pro_layout)).getChildCount());
        click(pay, R.id.payment_weixin_layout);
        click(pay, R.id.btn_pay);
        waitUntil(() -> WXAPIFactory.getLastReqForTest() != null);
        // Sending the WeChat request finishes the checkout screen.
        assertTrue(pay.isFinishing());
        List<Orders.Order> made = orders().of(OrderTestSupport.GUID1);
        assertEquals(2, made.size());
        assertEquals("4", made.get(0).PayType);
        // The prepay id is built from the second listed order's code with a fixed prefix.
        assertEquals("wx" + made.get(1).OrderCode, ((PayReq) WXAPIFactory.getLastReqForTest()).prepayId);
        // Three lines minus the two checked out leaves one.
        assertEquals(1, state().part(Carts.class).of(OrderTestSupport.GUID1).size());

        // WeChat answers unpaid: the entry screen sends the user to the orders to pay
        WXAPIFactory.setNextPayRespForTest(-2, "cancelled");
        // The entry screen reads the queued answer (-2) when it starts. idle() lets it show its
        // toast and start the orders screen.
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        idle();
        assertEquals("支付失败...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Global.TYPE_ORDER);
        follow(entry, OrderActivity.class);

        // UnionPay: the plugin answers "cancel" and the checkout leads to the orders to pay
        synchronized (state()) {
            state().part(Carts.class).add(OrderTestSupport.GUID1, "30003", "30003_1", "颜色：青釉", 1);
        }
        // The cart now holds the unselected line and this new one, so index 1 is the new line.
        CartMulitPayItem one = new CartMulitPayItem(state().part(Carts.class).of(OrderTestSupport.GUID1).get(1).ItemId);
        selected.clear();
        selected.add(one);
        // The same bundle is reused with a new selection, and isSignPay is still false from
        // before.
        bundle.putSerializable("selectID", selected);
        final PreparePayActivity up = launch(PreparePayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreparePayActivity.class).putExtras(bundle));
        waitForText(up, R.id.tv_bottom_count, "￥68.00");
        // Drains starts already queued on the shadow, so the wait below sees only the plugin start
        // made by paying.
        while (shadowOf(up).getNextStartedActivityForResult() != null) {
            // earlier screens' starts, already followed
        }
        click(up, R.id.payment_unition_layout);
        click(up, R.id.btn_pay);
        waitUntil(() -> shadowOf(up).peekNextStartedActivityForResult() != null);
        Intent plugin = shadowOf(up).getNextStartedActivityForResult().intent;
        // The plugin gets a trade number built from the new order's code. of() lists the newest
        // order first, as ordersByStatusWithPagingAndEmptyView also expects.
        assertEquals("8" + orders().of(OrderTestSupport.GUID1).get(0).OrderCode, plugin.getStringExtra("tn"));
        // The plugin's answer comes back as an activity result carrying pay_result. A "cancel"
        // answer leaves the order unpaid.
        shadowOf(up).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertEquals(1, Global.TYPE_ORDER);
        follow(up, OrderActivity.class);
        assertEquals(Orders.TO_PAY, orders().of(OrderTestSupport.GUID1).get(0).Status);
    }

    @Test
    public void checkoutChecks() {
        // not logged in: no preview
        PreparePayActivity guest = checkoutOne("30003", "30003_1", "1", "202");
        assertEquals("请确认您已登录！", ShadowToast.getTextOfLatestToast());

        // no address: the preview shows the add-address row and paying asks for one
        login("13800000002", "pass2468");
        PreparePayActivity noAddress = checkoutOne("30003", "30003_1", "1", "202");
        waitForText(noAddress, R.id.tv_bottom_count, "￥68.00");
        assertTrue(noAddress.findViewById(R.id.prepare_address_nodata_layout).isShown());
        click(noAddress, R.id.btn_pay);
        assertEquals("请选择收货地址！", ShadowToast.getTextOfLatestToast());

        // out of stock: the preview is refused, paying closes the screen
        final PreparePayActivity none = checkoutOne("30001", "30001_2", "1", "201");
        waitForToast("库存不足");
        click(none, R.id.btn_pay);
        assertEquals("库存不足，请修改数量！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
        // all() covers every user, so none of the three refused checkouts may have placed an
        // order.
        assertTrue(orders().all().isEmpty());
    }

    @Test
    public void ordersByStatusWithPagingAndEmptyView() {
        login("13800000001", "abc12345");
        for (int i = 0; i < 12; i++) {
            // Twelve unpaid orders make one full page of 10 plus two more. The shipped order is
            // created last, so it is the newest.
            OrderTestSupport.order(state(), "30003", "30003_1", 1, Orders.TO_PAY);
        }
        Orders.Order shipped = OrderTestSupport.order(state(), "30002", "30002_1", 2, Orders.SHIPPED);

        final OrderActivity a = openOrders(1);
        ListView list = shownList(a);
        assertEquals(10 + 2, list.getAdapter().getCount()); // a page of 10 plus the pull header and footer
        String[] names = {"全部", "待付款", "待发货", "待收货", "待评价"};
        int[] tabs = {R.id.order_all, R.id.order_dfk, R.id.order_dfh, R.id.order_dsh, R.id.order_dpj};
        for (int i = 0; i < tabs.length; i++) { // each tab's name is drawn at a size that shows
            TextView name = (TextView) a.findViewById(tabs[i]).findViewById(R.id.name);
            assertEquals(names[i], name.getText().toString());
            assertTrue(name.getTextSize() > 0 && name.getHeight() > 0);
        }
        assertFalse(OrderTestSupport.withText(list, "待付款").isEmpty());

        click(a, R.id.order_dsh);
        list = shownList(a);
        // Only the shipped order is awaiting receipt, giving 1 row plus the header and footer.
        assertEquals(1 + 2, list.getAdapter().getCount());
        assertEquals(1, OrderTestSupport.withText(list, "亚麻抱枕").size());
        assertEquals(1, OrderTestSupport.withText(list, "确认收货").size());

        // the orders to ship: none, so the empty view shows
        click(a, R.id.order_dfh);
        waitUntil(() -> {
            for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden() && f.getView() != null
                        && f.getView().findViewById(R.id.rl_noOrder).getVisibility() == View.VISIBLE) {
                    // Returns on the first visible fragment whose empty view shows, and the wait
                    // passes only when that fragment is the to-ship tab.
                    return f instanceof com.solvevex.fragment.order.OrderFragment_dfh;
                }
            }
            return false;
        });
        // The order created last comes first in of().
        assertEquals(shipped.OrderCode, orders().of(OrderTestSupport.GUID1).get(0).OrderCode);
    }

    @Test
    public void ordersPullUpLoadsNextPage() {
        login("13800000001", "abc12345");
        for (int i = 0; i < 12; i++) { // the server lists the newest first: the 2 oldest make page 2
            // The first two orders use a different product, so the rows on page 2 can be told
            // apart by name.
            OrderTestSupport.order(state(), i < 2 ? "30002" : "30003", i < 2 ? "30002_1" : "30003_1", 1, Orders.TO_PAY);
        }
        final ListView list = shownList(openOrders(1));
        assertEquals(10 + 2, list.getAdapter().getCount());
        idleFor(1600);

        // The pull-to-refresh wrapper sits two levels above the inner ListView.
        pullUp((PullToRefreshBase<?>) list.getParent().getParent());
        waitUntil(() -> list.getAdapter().getCount() == 12 + 2);
        // The header is at position 0 and page 1 fills rows 1 to 10, so rows 11 and 12 are the two
        // orders loaded from page 2.
        for (int row = 11; row <= 12; row++) {
            assertEquals(1, OrderTestSupport.withText(list.getAdapter().getView(row, null, list), "亚麻抱枕").size());
        }

        // no page 3: the list keeps its rows and says so
        idleFor(1000);
        pullUp((PullToRefreshBase<?>) list.getParent().getParent());
        waitForToast("没有更多数据");
        // With no page 3, the 14 items stay as they were.
        assertEquals(12 + 2, list.getAdapter().getCount());
    }

    @Test
    public void payUnpaidOrderFromListAndDetail() {
        login("13800000001", "abc12345");
        Orders.Order o = OrderTestSupport.order(state(), "30003", "30003_1", 1, Orders.TO_PAY);

        // from the list: Alipay answers unpaid
        OrderActivity a = openOrders(0);
        ListView list = shownList(a);
        // No PayTask status is queued before this tap, and the list answers with the failure
        // toast.
        OrderTestSupport.withText(list, "付款").get(0).performClick();
        waitForToast("支付失败");

        // from the detail: paid this time, the result screen opens
        final OrderDetailActivity d = launch(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("OrderCode", o.OrderCode));
        waitForText(d, R.id.tv_order_xiaoji2, "￥68.00");
        assertTrue(d.findViewById(R.id.iv_tbb_back).getWidth() > 0);
        String[] words = {"联系卖家", "取消订单", "付款"};
        int[] buttons = {R.id.btn_call_orderDetail, R.id.btn_cancel_orderDetail, R.id.btn_pay_orderDetail};
        for (int i = 0; i < buttons.length; i++) {
            TextView b = (TextView) d.findViewById(buttons[i]);
            assertEquals(words[i], b.getText().toString());
            assertTrue(b.isShown() && b.getHeight() > 0);
        }
        for (View v : OrderTestSupport.withText(d.findViewById(R.id.ll_order_item), "退货/退款")) {
            assertFalse(v.isShown()); // no after-sale before paying
        }
        PayTask.setNextResultStatusForTest("9000");
        click(d, R.id.btn_pay_orderDetail);
        waitForStart(d, PayResultActivity.class);
        // The paid answer only opens the result screen; the order's status in the server data
        // stays unpaid.
        assertEquals(Orders.TO_PAY, o.Status);
    }

    @Test
    public void cancelConfirmAndDeleteOrders() {
        login("13800000001", "abc12345");
        Orders.Order toPay = OrderTestSupport.order(state(), "30002", "30002_2", 2, Orders.TO_PAY);
        Orders.Order closed = OrderTestSupport.order(state(), "30003", "30003_1", 1, Orders.CLOSED);
        int before = stock("30002", "30002_2");

        OrderActivity a = openOrders(0);
        ListView list = shownList(a);
        OrderTestSupport.withText(list, "取消订单").get(0).performClick();
        confirmDialog();
        waitForToast("取消订单成功");
        assertEquals(Orders.CLOSED, toPay.Status);
        // Cancelling puts the order's 2 units back into the SKU's stock.
        assertEquals(before + 2, stock("30002", "30002_2"));

        // The list is looked up again because the cancel reloads it.
        list = shownList(a);
        OrderTestSupport.withText(list, "删除订单").get(0).performClick();
        confirmDialog();
        waitForToast("删除订单成功");
        // The deleted order is gone from the server data.
        assertNull(orders().find(closed.OrderCode));

        // confirm receipt from the detail of a shipped order
        Orders.Order shipped = OrderTestSupport.order(state(), "30003", "30003_1", 1, Orders.TO_SHIP);
        synchronized (state()) {
            // Shipping with a carrier code and a tracking number is what makes the detail screen
            // offer 确认收货.
            orders().ship(shipped, "SFEXPRESS", "SF1000000001");
        }
        OrderDetailActivity d = launch(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("OrderCode", shipped.OrderCode));
        waitForText(d, R.id.btn_pay_orderDetail, "确认收货");
        click(d, R.id.btn_pay_orderDetail);
        confirmDialog();
        waitForToast("成功确认收货");
        // Confirming receipt moves the order on to review.
        assertEquals(Orders.TO_REVIEW, shipped.Status);
    }

    @Test
    public void refundTapRightAfterCancelOpensAfterSalesForThatOrder() {
        login("13800000001", "abc12345");
        OrderTestSupport.order(state(), "30003", "30003_1", 1, Orders.TO_PAY);
        Orders.Order toShip = OrderTestSupport.order(state(), "30002", "30002_1", 1, Orders.TO_SHIP);

        OrderActivity a = openOrders(0);
        ListView list = shownList(a);
        // Only the unpaid order offers cancel, and the cancel starts a reload of the list.
        OrderTestSupport.withText(list, "取消订单").get(0).performClick();
        confirmDialog();
        waitForToast("取消订单成功");
        // the list reloads; its rows are still shown and tappable until the answer comes
        OrderTestSupport.withText(list, "退款").get(0).performClick();
        // The refund button on the still-shown row must start after-sales with that row's to-ship
        // order, even while the list is reloading.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AfterServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(toShip.OrderCode, ((OrderDataAllBean.OrderAllData.OrdersData)
                next.getSerializableExtra("OrdersData")).getOrderCode());
    }

    @Test
    public void orderDetailAndShipmentTracking() {
        login("13800000001", "abc12345");
        Orders.Order o = OrderTestSupport.order(state(), "30001", "30001_1", 1, Orders.TO_SHIP);
        synchronized (state()) {
            orders().ship(o, "SFEXPRESS", "SF1000000002");
            // One tracking entry is added on top of shipping, and the logistics list is expected
            // to show two steps.
            orders().track(o, "快件已到达广州天河营业部");
        }
        final OrderDetailActivity d = launch(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("OrderCode", o.OrderCode));
        waitForText(d, R.id.orderdetail_recipients, "王小美");
        assertEquals("木作家居旗舰店", ((TextView) d.findViewById(R.id.group_order_name)).getText().toString());
        assertEquals("免运费", ((TextView) d.findViewById(R.id.tv_order_freight2)).getText().toString());
        assertEquals("查看物流", ((TextView) d.findViewById(R.id.btn_cancel_orderDetail)).getText().toString());
        waitForText(d, R.id.tv_epress_name, "快件已到达广州天河营业部");

        click(d, R.id.btn_cancel_orderDetail);
        final LogisticsDetailActivity l = follow(d, LogisticsDetailActivity.class);
        // The logistics screen shows the carrier code by its name, with the carrier's phone in
        // tv_deliverer.
        waitForText(l, R.id.tv_orderID, "顺丰速运");
        assertEquals("95338", ((TextView) l.findViewById(R.id.tv_deliverer)).getText().toString());
        ListView steps = (ListView) l.findViewById(R.id.listview_logistics);
        assertEquals(2, steps.getAdapter().getCount());
        final GridView grid = (GridView) l.findViewById(R.id.gridview_logistics);
        waitUntil(() -> grid.getAdapter() != null);
        // The recommendation grid holds at most 10 products, or fewer when fewer products are in
        // stock.
        assertEquals(Math.min(10, recommended()), grid.getAdapter().getCount());
    }

    @Test
    public void reviewAnOrder() {
        login("13800000001", "abc12345");
        Orders.Order o = OrderTestSupport.order(state(), "30003", "30003_1", 1, Orders.TO_REVIEW);
        OrderActivity a = openOrders(4);
        ListView list = shownList(a);
        OrderTestSupport.withText(list, "评价").get(0).performClick();
        final OrderCommActivity c = follow(a, OrderCommActivity.class);
        final ViewGroup items = (ViewGroup) c.findViewById(R.id.ll_order_comm_items);
        // There is one comment form per order line, and this order has one line.
        waitUntil(() -> items.getChildCount() == 1);

        click(c, R.id.btn_order_comm_commit);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) items.getChildAt(0).findViewById(R.id.et_order_comm_content)).setText("釉色很好看");
        click(c, R.id.btn_order_comm_commit);
        waitForToast("评价成功");
        // A successful review marks the order as done and stores the text on its first line.
        assertEquals(Orders.DONE, o.Status);
        assertEquals("釉色很好看", o.lines.get(0).ReviewText);
    }
}
