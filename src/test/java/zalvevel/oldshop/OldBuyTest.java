/*
 * Tests for the product detail screen, its spec popup, adding to the cart, buy-now checkout,
 * reviews and payment confirmation, checked against both the views and the server state. The
 * helpers goods, chooseSpec and tap build the detail intent, pick spec values in the popup and
 * click with a looper idle. cartOf and sku read carts and stock back from state(). Payment results
 * come from PayTask.setNextResultStatusForTest: without it the pay button leads to the order list,
 * and with status "9000" it leads to the confirmation screen. Order status moves from 0 to 1 only
 * when delivery is confirmed there.
 */
package zalvevel.oldshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalvevel.oldshop.OldShopSupport.count;
import static zalvevel.oldshop.OldShopSupport.dialogMessage;
import static zalvevel.oldshop.OldShopSupport.intent;
import static zalvevel.oldshop.OldShopSupport.popup;
import static zalvevel.oldshop.OldShopSupport.row;
import static zalvevel.oldshop.OldShopSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.solvevex.AppTestSupport;
import com.solvevex.app.R;

import org.junit.Test;

import java.util.List;

import server.Carts;
import server.Catalog;
import server.OldOrders;
import server.Users;
import zalvevel.activity.ConfirmedOrderActivity;
import zalvevel.activity.GoodMessageActivity;
import zalvevel.activity.GoodMessageLimitActivity;
import zalvevel.activity.GoodsCommActivity;
import zalvevel.activity.PayFaileActivity;
import zalvevel.alipay.PayDemoActivity;

/** Older version: product detail, spec choice, cart, buy now, reviews, payment confirmation. */
public class OldBuyTest extends AppTestSupport {

    /**
     * Product ids such as "30001" travel in the "id" extra, the same extra that list rows put on
     * the intents they start.
     */
    private static Intent goods(Class<?> type, String id) {
        return intent(type).putExtra("id", id);
    }

    /**
     * Opens the spec popup and taps the named values. Each tap asks for the stock of what is chosen
     * so far and the answers may come in any order, so tests name the value that completes the
     * spec first: both answers are then the same.
     */
    private static View chooseSpec(Activity detail, String... values) {
        // The popup opens from the size row. Its content view is taken from OldShopSupport.popup()
        // once the click has been handled.
        click(detail, R.id.layout_goodmsg_size);
        final View popup = popup().getContentView();
        for (String value : values) {
            // Both spec groups are searched for each value. A value missing from both is skipped
            // without failing, and a value found in both is clicked in each.
            for (int id : new int[] {R.id.av_stander_one, R.id.av_stander_two}) {
                ViewGroup group = (ViewGroup) popup.findViewById(id);
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (value.equals(((android.widget.TextView) group.getChildAt(i)).getText().toString())) {
                        group.getChildAt(i).performClick();
                    }
                }
            }
        }
        // Callers wait on this view's stock and price texts, since each click sends its own stock
        // query.
        return popup;
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // idle() runs the looper so that click handlers and their posted work finish before the
        // next step.
        idle();
    }

    private List<Carts.Item> cartOf(String userId) {
        // Carts are keyed by the user's guid, so the user id is looked up in Users first.
        return state().part(Carts.class).of(state().part(Users.class).byId(userId).guid);
    }

    private Catalog.Sku sku(String productId, String skuId) {
        return state().part(Catalog.class).product(productId).sku(skuId);
    }

    @Test
    public void detailSpecChoiceAndStockChecks() {
        final GoodMessageActivity detail = launch(GoodMessageActivity.class, goods(GoodMessageActivity.class, "30001"));
        waitUntil(() -> "胡桃木茶几".equals(text(detail, R.id.tv_goodmsg_name)));
        assertEquals("899.00", text(detail, R.id.tv_goodmsg_lprice));
        assertEquals("1299.00", text(detail, R.id.tv_goodmsg_mprice));
        assertEquals("86", text(detail, R.id.tv_goodmsg_selled));
        click(detail, R.id.layout_goodmsg_size);
        tap(popup().getContentView(), R.id.tv_icon_action);
        // Confirming before any spec is chosen produces this toast, and the popup stays open for
        // the choices below.
        waitForToast("请选择规格！");
        final View popup = chooseSpec(detail, "小号", "原木色");
        // Stock of "0" for this spec leads to the sold-out toast on confirm.
        waitUntil(() -> "0".equals(text(popup, R.id.tv_size_strage)));
        tap(popup, R.id.tv_icon_action);
        waitForToast("已售完，请重新选择！");
        final View popup2 = chooseSpec(detail, "大号", "原木色");
        // For this spec the wait covers both the stock and the price, because each arrives from
        // the stock query.
        waitUntil(() -> "5".equals(text(popup2, R.id.tv_size_strage)) && "999.00".equals(text(popup2, R.id.tv_popu_price)));
        // The quantity starts at 1, so five taps of + make it 6. That is one more than the stock
        // of 5 and triggers the toast below.
        for (int i = 0; i < 5; i++) {
            tap(popup2, R.id.bt_add);
        }
        tap(popup2, R.id.tv_icon_action);
        waitForToast("库存不足，请重新选择数量！");
        // One - brings the quantity back to 5, equal to the stock, so the confirm is accepted. The
        // chosen spec and count appear as "原木色;大号;5".
        tap(popup2, R.id.bt_subtract);
        tap(popup2, R.id.tv_icon_action);
        assertEquals("原木色;大号;5", text(detail, R.id.lable_selcet_grid));
        // A product off sale answers without details: sold out.
        final GoodMessageActivity gone = launch(GoodMessageActivity.class, goods(GoodMessageActivity.class, "30015"));
        // Product 30015 answers without details, and the screen reports this through a dialog
        // rather than a toast.
        waitUntil(() -> "该商品已售完！".equals(dialogMessage()));
        // The limited version: running sale counts down; an ended one keeps the buttons off.
        final GoodMessageLimitActivity limit = launch(GoodMessageLimitActivity.class,
                goods(GoodMessageLimitActivity.class, "30001"));
        // A running sale shows a countdown that starts with "剩余" and leaves the pay button
        // clickable.
        waitUntil(() -> text(limit, R.id.shop_time).startsWith("剩余"));
        assertTrue(limit.findViewById(R.id.action_to_pay).isClickable());
        final GoodMessageLimitActivity ended = launch(GoodMessageLimitActivity.class,
                goods(GoodMessageLimitActivity.class, "30004"));
        waitUntil(() -> "活动已结束".equals(text(ended, R.id.shop_time)));
        assertFalse(ended.findViewById(R.id.action_to_pay).isClickable());
        assertFalse(ended.findViewById(R.id.action_addto_cart).isClickable());
    }

    @Test
    public void addToCartAndBuyNowPlaceAnOrder() {
        GoodMessageActivity out = launch(GoodMessageActivity.class, goods(GoodMessageActivity.class, "30002"));
        waitUntil(() -> "亚麻抱枕".equals(text(out, R.id.tv_goodmsg_name)));
        click(out, R.id.action_addto_cart);
        // Without a login, adding to the cart shows a dialog and adds nothing.
        assertEquals("还木有登录呢！！", dialogMessage());

        OldShopSupport.loginFirstUser();
        final GoodMessageActivity detail = launch(GoodMessageActivity.class, goods(GoodMessageActivity.class, "30002"));
        waitUntil(() -> "亚麻抱枕".equals(text(detail, R.id.tv_goodmsg_name)));
        final View popup = chooseSpec(detail, "灰蓝");
        waitUntil(() -> "3".equals(text(popup, R.id.tv_size_strage)));
        // One tap of + from the starting quantity of 1 gives 2, which is checked against the cart
        // line below.
        tap(popup, R.id.bt_add);
        tap(popup, R.id.tv_icon_action);
        click(detail, R.id.action_addto_cart);
        waitForToast("加入购物车");
        assertEquals(1, cartOf("1001").size());
        assertEquals("30002_2", cartOf("1001").get(0).SKUId);
        // The cart line records SKU 30002_2 with Num 2, the quantity chosen in the popup.
        assertEquals(2, cartOf("1001").get(0).Num);

        click(detail, R.id.action_to_pay);
        // Starting the confirm screen happens asynchronously, so the test waits for a started
        // intent before follow takes it.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        final ConfirmedOrderActivity confirm = follow(detail, ConfirmedOrderActivity.class);
        assertEquals("张小美", text(confirm, R.id.tv_confirmorder_custom));
        // The total of 158.00 is for the two items counted on the next line, that is 79.00 each.
        assertEquals("158.00", text(confirm, R.id.tv_ordermsg_price));
        assertEquals("共2件商品", text(((ViewGroup) confirm.findViewById(R.id.layout_ordermsg)).getChildAt(0), R.id.comm_pro_time));
        click(confirm, R.id.tv_confirm_pay);
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayDemoActivity pay = follow(confirm, PayDemoActivity.class);
        assertEquals("￥158.0", text(pay, R.id.pay_total_price));
        // Placing the order leaves it unpaid with status 0. Stock for 30002_2 drops from the 3
        // shown in the popup to 1, while adding to the cart earlier did not reduce it.
        OldOrders.Order order = state().part(OldOrders.class).all().get(0);
        assertEquals("1001", order.userId);
        assertEquals(0, order.status);
        assertEquals(158.0, order.total, 0.001);
        assertEquals(1, sku("30002", "30002_2").Stock);
        // The pay screen receives the new order number in "PayOfOrderNo".
        assertEquals(order.orderNo, pay.getIntent().getStringExtra("PayOfOrderNo"));
    }

    @Test
    public void buyNowWithoutAddressAsksForOne() {
        // User 1002 is logged in directly with its phone and password. Pay is refused at the
        // confirm screen for this user.
        OldShopSupport.loginAs("1002", "13800000002", "pass2468");
        final GoodMessageActivity detail = launch(GoodMessageActivity.class, goods(GoodMessageActivity.class, "30008"));
        waitUntil(() -> "竹编台灯".equals(text(detail, R.id.tv_goodmsg_name)));
        final View popup = chooseSpec(detail, "本色");
        waitUntil(() -> "9".equals(text(popup, R.id.tv_size_strage)));
        tap(popup, R.id.tv_icon_action);
        click(detail, R.id.action_to_pay);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ConfirmedOrderActivity confirm = follow(detail, ConfirmedOrderActivity.class);
        click(confirm, R.id.tv_confirm_pay);
        assertEquals("请选择地址！", dialogMessage());
        // Refusing pay for lack of an address places no order.
        assertTrue(state().part(OldOrders.class).all().isEmpty());
    }

    @Test
    public void reviewsByKindWithPaging() {
        final GoodsCommActivity comm = launch(GoodsCommActivity.class, intent(GoodsCommActivity.class).putExtra("proId", "30001"));
        // The first product's reviews fill 12 rows, and row 1 holds the first review checked.
        waitUntil(() -> count(comm, R.id.xlv_good_comm) == 12);
        assertEquals("茶几很稳，胡桃木纹理漂亮。", text(row(comm, R.id.xlv_good_comm, 1), R.id.tv_comm_content));
        click(comm, R.id.tv_chaping);
        waitUntil(() -> count(comm, R.id.xlv_good_comm) > 2);
        int bad = count(comm, R.id.xlv_good_comm);
        // Filtering by the bad-review kind gives fewer rows than the unfiltered 12.
        assertTrue(bad < 12);
        final GoodsCommActivity none = launch(GoodsCommActivity.class, intent(GoodsCommActivity.class).putExtra("proId", "30004"));
        waitForToast("暂无评价！");
        // A product without reviews shows both the toast and the visible empty view.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_comm_emptyview).getVisibility());
    }

    @Test
    public void paidOrderIsConfirmedForDelivery() throws Exception {
        OldShopSupport.loginFirstUser();
        // The order is placed straight in the server state for user 1001 and address 501. Its
        // total is then set to 58.0 to match the "total" extra given to the pay screen.
        OldOrders.Order order = state().part(OldOrders.class).place("1001", "501");
        order.total = 58.0;
        Intent start = intent(PayDemoActivity.class).putExtra("flag", 2).putExtra("total", 58.0)
                .putExtra("PayOfOrderNo", order.orderNo).putExtra("title", "手作陶瓷杯").putExtra("Sum", "1");
        final PayDemoActivity unpaid = launch(PayDemoActivity.class, start);
        click(unpaid, R.id.pay_btn);
        waitUntil(() -> shadowOf(unpaid).peekNextStartedActivity() != null);
        // With no result status set, paying leads to PersonalMyOrderActivity and the order stays
        // at status 0.
        assertEquals("zalvevel.activity.PersonalMyOrderActivity", shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, order.status);

        // The status must be set before the click. It applies to the next PayTask result, which
        // this time leads to PayFaileActivity carrying the order number.
        PayTask.setNextResultStatusForTest("9000");
        final PayDemoActivity pay = launch(PayDemoActivity.class, start);
        click(pay, R.id.pay_btn);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        final PayFaileActivity sure = follow(pay, PayFaileActivity.class);
        assertEquals(order.orderNo, sure.getIntent().getStringExtra("orderNo"));
        click(sure, R.id.layout_sure_btn);
        // Confirming delivery shows layout_all_right once the server answers, and only then is the
        // status checked as 1.
        waitUntil(() -> sure.findViewById(R.id.layout_all_right).getVisibility() == View.VISIBLE);
        assertEquals(1, order.status);
        // The same order again: it is no longer unpaid.
        click(sure, R.id.layout_sure_btn);
        // A second confirm of the same order fails, because the order is no longer at status 0.
        waitForToast("网络错误，请稍后重试！");
    }
}
