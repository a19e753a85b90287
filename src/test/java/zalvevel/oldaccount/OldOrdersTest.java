/*
 * Checks the older order screens against orders seeded into the in-memory server with order(...):
 * the list and its tabs, paying again, cancelling, deleting, confirming receipt, the detail page,
 * return requests, logistics and reviews. Each order call gives user id, order number and status,
 * followed by one group of goods id, title, quantity and price per order line. A test seeds
 * orders, opens the list from a "my" tab entry and finds the ListView of the fragment whose
 * "index" argument matches the wanted tab. It waits for the rows, then taps buttons in row views
 * built from the wrapped adapter. Results are checked on screen and on server objects read under a
 * lock on state(). The seeded statuses read 0 unpaid, 1 preparing, 2 shipped, 3 awaiting review
 * and 4 reviewed.
 */
package zalvevel.oldaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.OldAccount;
import server.OldOrders;
import zalvevel.activity.BackOrderActivity;
import zalvevel.activity.MainTabPersonActivity;
import zalvevel.activity.OrderMsgActivity;
import zalvevel.activity.PersonalMyOrderActivity;
import zalvevel.activity.ProductLocationActivity;
import zalvevel.activity.UserCommActivity;
import zalvevel.alipay.PayDemoActivity;
import zalvevel.been.BackOrderBeen;
import zalvevel.been.MyOrderBeen;

/** Older version: my orders, order detail and returns, logistics, reviews. */
public class OldOrdersTest extends OldAccountSupport {

    /** My orders opened from the "my" tab's entry (index 0) or one of its counts. */
    private PersonalMyOrderActivity myOrders(int entry) {
        // Logging in first matters: with no session, the tab's entries show a login dialog instead
        // of opening the list.
        oldLogin(PHONE, PASS);
        MainTabPersonActivity tab = personTab();
        click(tab, entry);
        return follow(tab, PersonalMyOrderActivity.class);
    }

    /**
     * Polls the fragments until the one made for this tab index has a view, then returns its list.
     * The one-element array carries the result out of the lambda, which may only capture
     * effectively final locals.
     */
    private static ListView list(final PersonalMyOrderActivity a, final int index) {
        final ListView[] found = new ListView[1];
        waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Fragments without arguments or without a created view are skipped, so a tab just
                // switched to is found on a later poll.
                if (f.getArguments() != null && f.getArguments().getInt("index") == index && f.getView() != null) {
                    found[0] = (ListView) f.getView().findViewById(R.id.myorder_listview);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Rows come from the adapter that HeaderViewListAdapter wraps, so positions here count data
     * rows only. performItemClick below works in list positions instead, passing 1 for data row 0.
     */
    private static ListAdapter rows(ListView lv) {
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /**
     * The count must be exact, not a minimum, so the wait also catches rows that should have left
     * the list.
     */
    private static void waitForRows(final ListView lv, final int count) {
        waitUntil(() -> lv.getAdapter() != null && rows(lv).getCount() == count);
    }

    /**
     * Builds a fresh view from the adapter's current data on each call, so call it again after a
     * change instead of reusing an earlier view.
     */
    private static View row(ListView lv, int position) {
        return rows(lv).getView(position, null, lv);
    }

    /**
     * idle lets work posted by the click run before the caller looks for a dialog, toast or
     * started activity.
     */
    private static void tapRowButton(ListView lv, int position, int id) {
        row(lv, position).findViewById(id).performClick();
        idle();
    }

    /**
     * Returns null for a deleted order, which the delete check relies on.
     */
    private OldOrders.Order stored(String orderNo) {
        synchronized (state()) {
            return state().part(OldOrders.class).find(orderNo);
        }
    }

    @Test
    public void myOrdersCancelDeletePayAgainAndConfirmReceipt() {
        // B1001 is unpaid with two of one item, and B1002 is shipped. The list shows B1002 first,
        // so row 0 is the shipped order and row 1 the unpaid one.
        order(state(), "1001", "B1001", 0, "30002_1", "亚麻抱枕", 2, 69.0);
        order(state(), "1001", "B1002", 2, "30001_1", "胡桃木茶几", 1, 999.0);
        PersonalMyOrderActivity a = myOrders(R.id.personal_my_order);
        ListView lv = list(a, 0);
        waitForRows(lv, 2);
        View first = row(lv, 0);
        assertEquals("B1002", ((TextView) first.findViewById(R.id.comm_order_no)).getText().toString());
        assertEquals("商家已发货", ((TextView) first.findViewById(R.id.tv_order_status)).getText().toString());
        View unpaid = row(lv, 1);
        assertEquals("买家尚未支付", ((TextView) unpaid.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("亚麻抱枕", ((TextView) ((LinearLayout) unpaid.findViewById(R.id.layout_goods_date))
                .getChildAt(0).findViewById(R.id.comm_order_name)).getText().toString());

        // pay again: the expiry check answers (AES) with the number to pay
        tapRowButton(lv, 1, R.id.comm_order_butcom);
        // The pay screen is started only after the server answers. The application-wide queue is
        // peeked until it is non-empty, and only then is the activity's queue read.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayDemoActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries flag 3 and the order number of row 1.
        assertEquals(3, pay.getIntExtra("flag", 0));
        assertEquals("B1001", pay.getStringExtra("PayOfOrderNo"));

        // cancel, then delete the cancelled order
        tapRowButton(lv, 1, R.id.tv_pro_order_del);
        // The confirmation dialog comes before any server call; its second button confirms.
        assertEquals("您确定要取消订单么？", dialogMessage());
        clickDialog(R.id.dialogButton2);
        waitForToast("取消成功");
        assertEquals(OldAccount.CANCELLED, stored("B1001").status);
        assertEquals("订单已取消", ((TextView) row(lv, 1).findViewById(R.id.tv_order_status)).getText().toString());
        // After the cancel, the same button on the same row deletes the order instead of paying,
        // again behind a confirmation dialog.
        tapRowButton(lv, 1, R.id.comm_order_butcom);
        clickDialog(R.id.dialogButton2);
        waitForToast("删除成功");
        assertNull(stored("B1001"));

        // confirm the receipt of the shipped order
        tapRowButton(lv, 0, R.id.comm_order_butcom);
        // Tapping the shipped row's button asks for receipt confirmation.
        assertEquals("您要确认收货么？", dialogMessage());
        clickDialog(R.id.dialogButton2);
        waitForToast("已确认");
        assertEquals(3, stored("B1002").status);
        // Receipt moves B1002 to status 3. B1001 is already deleted, so the list ends empty.
        assertEquals(0, rows(lv).getCount());
    }

    @Test
    public void tabsShowTheirOrdersAndAnExpiredOrderIsNotPaid() {
        OldOrders.Order old = order(state(), "1001", "B1001", 0, "30002_1", "亚麻抱枕", 1, 69.0);
        // Backdating by 25 hours (25 × 60 × 60 × 1000 = 90,000,000 ms) makes paying refused as
        // expired; the status stays 0.
        old.date = System.currentTimeMillis() - 25L * 60 * 60 * 1000;
        order(state(), "1001", "B1002", 1, "30001_1", "胡桃木茶几", 1, 999.0);
        // The ready-to-pay entry opens the list on tab index 1, where only the status-0 order
        // appears.
        PersonalMyOrderActivity a = myOrders(R.id.personal_layout_readypay);
        ListView unpaid = list(a, 1);
        waitForRows(unpaid, 1);
        tapRowButton(unpaid, 0, R.id.comm_order_butcom);
        waitForToast("该商品已过期！");
        assertEquals(0, stored("B1001").status);
        ((ViewGroup) a.findViewById(R.id.layout_kind_myorder)).getChildAt(2).performClick();
        // The click targets the third child of the tab strip, which selects tab index 2; idle lets
        // its fragment attach before list polls for it.
        idle();
        ListView toShip = list(a, 2);
        waitForRows(toShip, 1);
        assertEquals("商家准备货源", ((TextView) row(toShip, 0).findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void orderDetailAndAReturn() {
        // A shipped order with two units appears under the to-receive tab, index 3.
        order(state(), "1001", "B1003", 2, "30001_1", "胡桃木茶几", 2, 999.0);
        PersonalMyOrderActivity a = myOrders(R.id.personal_layout_readyrecive);
        ListView lv = list(a, 3);
        waitForRows(lv, 1);
        // List position 1 is data row 0, the same row viewed through the wrapped adapter.
        lv.performItemClick(row(lv, 0), 1, 0);
        final OrderMsgActivity detail = follow(a, OrderMsgActivity.class);
        waitForText(detail, R.id.tv_confirmorder_custom, "商家已发货");
        assertEquals("张小美", text(detail, R.id.tv_ordermsg_name));
        // The goods lines of the detail page fill in asynchronously, so the wait is for the single
        // line with its return button visible.
        waitUntil(() -> {
            LinearLayout goods = (LinearLayout) detail.findViewById(R.id.layout_ordermsg);
            return goods.getChildCount() == 1
                    && goods.getChildAt(0).findViewById(R.id.bt_back_order).getVisibility() == View.VISIBLE;
        });
        View good = ((LinearLayout) detail.findViewById(R.id.layout_ordermsg)).getChildAt(0);
        // The spec line combines the quantity of 2 with the option names.
        assertEquals("规格:2件,原木色,大号", ((TextView) good.findViewById(R.id.comm_pro_time)).getText().toString());
        // The return button opens BackOrderActivity for this line.
        good.findViewById(R.id.bt_back_order).performClick();
        idle();
        BackOrderActivity back = follow(detail, BackOrderActivity.class);
        assertEquals("胡桃木茶几", text(back, R.id.back_order_proname));
        click(back, R.id.back_service_radio2);
        type(back, R.id.back_order_num, "1");
        type(back, R.id.back_order_question, "桌面有划痕");
        click(back, R.id.do_backorder_action);
        // The form is submitted with the second service option, one unit and a reason, and it
        // answers with a dialog once the server accepts.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && "申请已提交，请等待商家审核".equals(dialogMessage()));
        synchronized (state()) {
            // The request is found by order number and line id, and it stores type "2", count 1
            // and the reason as typed.
            OldAccount.ReturnRequest r = state().part(OldAccount.class).returnOf("B1003", "B1003-1");
            assertEquals("2", r.type);
            assertEquals(1, r.count);
            assertEquals("桌面有划痕", r.reason);
        }
        // the detail now shows the line's return as asked
        Intent again = new Intent(RuntimeEnvironment.getApplication(), OrderMsgActivity.class);
        // The detail page is launched again with index 5 and the same order bean; the line's
        // button must now show the text of a pending request.
        again.putExtra("index", 5);
        again.putExtra("ordermsg", (MyOrderBeen) detail.getIntent().getSerializableExtra("ordermsg"));
        final OrderMsgActivity second = launch(OrderMsgActivity.class, again);
        waitUntil(() -> {
            LinearLayout goods = (LinearLayout) second.findViewById(R.id.layout_ordermsg);
            return goods.getChildCount() == 1 && "换货申请中".equals(((Button) goods.getChildAt(0)
                    .findViewById(R.id.bt_back_order)).getText().toString());
        });
    }

    @Test
    public void everyLineOfAnOrderShowsItsReturnButton() {
        // Two goods groups make one order with two lines, and each line must get its own visible
        // return button.
        order(state(), "1001", "B1004", 2, "30001_1", "胡桃木茶几", 1, 999.0, "30002_1", "亚麻抱枕", 1, 69.0);
        PersonalMyOrderActivity a = myOrders(R.id.personal_layout_readyrecive);
        ListView lv = list(a, 3);
        waitForRows(lv, 1);
        lv.performItemClick(row(lv, 0), 1, 0);
        final OrderMsgActivity detail = follow(a, OrderMsgActivity.class);
        final LinearLayout goods = (LinearLayout) detail.findViewById(R.id.layout_ordermsg);
        waitUntil(() -> goods.getChildCount() == 2
                && goods.getChildAt(0).findViewById(R.id.bt_back_order).getVisibility() == View.VISIBLE
                && goods.getChildAt(1).findViewById(R.id.bt_back_order).getVisibility() == View.VISIBLE);
    }

    @Test
    public void returnFormChecks() {
        oldLogin(PHONE, PASS);
        // The form is launched directly, with a line of quantity 2 and an order, so every check
        // here fails locally before any request.
        order(state(), "1001", "B1003", 2, "30001_1", "胡桃木茶几", 2, 999.0);
        BackOrderBeen line = new BackOrderBeen();
        line.setOrder_no("B1003");
        line.setGoodsInfoId("B1003-1");
        line.setGoods_title("胡桃木茶几");
        line.setQuantity("2");
        MyOrderBeen o = new MyOrderBeen();
        o.setUser_name(PHONE);
        o.setTelphone(PHONE);
        o.setAddress("浙江省杭州市西湖区文三路90号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackOrderActivity.class);
        intent.putExtra("orderStr", line);
        intent.putExtra("orderMsg", o);
        BackOrderActivity back = launch(BackOrderActivity.class, intent);
        // Asking for 3 units on a line of 2 is refused first.
        type(back, R.id.back_order_num, "3");
        click(back, R.id.do_backorder_action);
        assertEquals("请检查退货数量！", ShadowToast.getTextOfLatestToast());
        // With a valid count, a phone of 5 digits is refused because 11 digits are required.
        type(back, R.id.back_order_num, "2");
        type(back, R.id.back_order_telphone, "12345");
        click(back, R.id.do_backorder_action);
        assertEquals("请输入正确的11位手机号！", ShadowToast.getTextOfLatestToast());
        // With a valid count and phone, the empty reason is the last check left.
        type(back, R.id.back_order_telphone, PHONE);
        click(back, R.id.do_backorder_action);
        assertEquals("请输入申请原因！", ShadowToast.getTextOfLatestToast());
        // No request reached the server, so the stored returns stay empty.
        synchronized (state()) {
            assertTrue(state().part(OldAccount.class).returns.isEmpty());
        }
    }

    @Test
    public void logisticsOfAShippedOrder() {
        order(state(), "1001", "B1002", 2, "30001_1", "胡桃木茶几", 1, 999.0);
        synchronized (state()) {
            OldAccount account = state().part(OldAccount.class);
            // Shipping data and two tracking entries are added under the lock before the screen
            // asks for them.
            account.ship("B1002", "顺丰速运", "SF100200300", 10);
            account.track("B1002", "2024-05-01 09:00:00", "商家已发货");
            account.track("B1002", "2024-05-02 18:30:00", "快件已到达杭州转运中心");
        }
        PersonalMyOrderActivity a = myOrders(R.id.personal_my_order);
        ListView lv = list(a, 0);
        waitForRows(lv, 1);
        // The comm_order_butsh button of a shipped row opens the logistics page.
        tapRowButton(lv, 0, R.id.comm_order_butsh);
        final ProductLocationActivity loc = follow(a, ProductLocationActivity.class);
        assertEquals("SF100200300", text(loc, R.id.tv_post_num));
        assertEquals("顺丰速运", text(loc, R.id.tv_post_factory));
        final ListView steps = (ListView) loc.findViewById(R.id.lv_post_status);
        // The two tracking entries give two steps. Position 0 holds the later entry, so the newest
        // step is listed first.
        waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2);
        View newest = steps.getAdapter().getView(0, null, steps);
        assertEquals("快件已到达杭州转运中心", ((TextView) newest.findViewById(R.id.post_item_msg)).getText().toString());
    }

    @Test
    public void reviewAPurchase() {
        // An order at status 3 lists under the to-review tab, index 4.
        order(state(), "1001", "B1004", 3, "30002_1", "亚麻抱枕", 1, 69.0);
        PersonalMyOrderActivity a = myOrders(R.id.personal_layout_readycomm);
        ListView lv = list(a, 4);
        waitForRows(lv, 1);
        assertEquals("亚麻抱枕", ((TextView) row(lv, 0).findViewById(R.id.comm_order_name)).getText().toString());
        tapRowButton(lv, 0, R.id.comm_order_butcom);
        UserCommActivity comm = follow(a, UserCommActivity.class);
        assertEquals("亚麻抱枕", text(comm, R.id.comm_pro_title));
        // Submitting with no text stops at a local toast.
        click(comm, R.id.pj_submit);
        assertEquals("请输入评价内容！", ShadowToast.getTextOfLatestToast());
        type(comm, R.id.comm_ordermsg_advice, "质地柔软，很舒服");
        click(comm, R.id.comm_radio2);
        click(comm, R.id.pj_submit);
        // After text and the second rating option are given, success is shown by a dialog once the
        // server answers.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && "评价完成！".equals(dialogMessage()));
        synchronized (state()) {
            OldAccount.Review r = state().part(OldAccount.class).reviewOf("B1004-1");
            assertEquals("质地柔软，很舒服", r.content);
            // The review is stored under the line id with commentType "1" and is not anonymous.
            assertEquals("1", r.commentType);
            assertTrue(!r.anonymous);
        }
        // After the review, the order moves to status 4.
        assertEquals(4, stored("B1004").status);
    }
}
