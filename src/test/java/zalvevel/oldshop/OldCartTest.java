/*
 * Tests for the cart tab, checkout from the cart with coupons, payment confirmation, and the
 * my-coupons list, all run as user 1001. Cart lines are seeded straight into state() before the
 * screens open. Each test then drives row checkboxes, the +/- views, coupon picks and the pay
 * flow, and reads carts, stock, orders and coupons back from the same state. The coupon screen's
 * result goes back to the checkout through the intent that checkout started, so the price drop can
 * be checked there. Coupons are marked used only after delivery is confirmed on PayFaileActivity.
 */
package zalvevel.oldshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalvevel.oldshop.OldShopSupport.count;
import static zalvevel.oldshop.OldShopSupport.intent;
import static zalvevel.oldshop.OldShopSupport.popup;
import static zalvevel.oldshop.OldShopSupport.row;
import static zalvevel.oldshop.OldShopSupport.tapRow;
import static zalvevel.oldshop.OldShopSupport.text;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.solvevex.AppTestSupport;
import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.Carts;
import server.Catalog;
import server.OldOrders;
import server.OldShop;
import server.Users;
import zalvevel.activity.CartActivity;
import zalvevel.activity.CartToConfirmedOrderActivity;
import zalvevel.activity.CouponsActivity;
import zalvevel.activity.MainTabCartActivity;
import zalvevel.activity.PayFaileActivity;
import zalvevel.activity.PersonalPaperActivity;
import zalvevel.alipay.PayDemoActivity;

/** Older version: the cart, checkout with coupons, payment confirmation, my coupons. */
public class OldCartTest extends AppTestSupport {

    private List<Carts.Item> cart() {
        // The cart of user 1001 is read by that user's guid, which is how Carts keys its lines.
        return state().part(Carts.class).of(state().part(Users.class).byId("1001").guid);
    }

    private Catalog.Sku sku(String productId, String skuId) {
        return state().part(Catalog.class).product(productId).sku(skuId);
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        // idle() lets the click's handlers and any posted work run before the test checks totals
        // or toasts.
        idle();
    }

    /** Taps the view of a cart row showing {@code label} (the adapter gives its +/- views the row's position as id). */
    private static void tapLabel(View row, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches on text, and the first match is tapped. If no view matches,
        // get(0) throws, which fails the test.
        row.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    @Test
    public void cartQuantitySelectDeleteAndCheckout() {
        OldShopSupport.loginFirstUser();
        // Two lines are seeded before launch: pillow 30002_1 with quantity 2, and 30007_2 with
        // quantity 1. pillow is kept so its Num can be checked after the + tap.
        final Carts.Item pillow = state().part(Carts.class).add(state().part(Users.class).byId("1001").guid,
                "30002", "30002_1", "颜色：米白", 2);
        state().part(Carts.class).add(state().part(Users.class).byId("1001").guid, "30007", "30007_2", "大号", 1);
        final MainTabCartActivity tab = launch(MainTabCartActivity.class, intent(MainTabCartActivity.class));
        waitUntil(() -> count(tab, R.id.lv_cart) == 2);
        assertEquals("亚麻抱枕", text(row(tab, R.id.lv_cart, 0), R.id.cart_titletext_item));
        click(tab, R.id.txt_pay);
        // With nothing selected, both pay and delete only show a toast. Both are read at once
        // because neither one waits on the server.
        assertEquals("请选择结算的商品！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(tab, R.id.txt_delete);
        assertEquals("未选择任何商品！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        View first = row(tab, R.id.lv_cart, 0);
        tap(first, R.id.cb_selected);
        // Selecting the pillow line totals 2 × 69.00 = 138.00.
        assertEquals("￥138.00", text(tab, R.id.txt_price_total));
        tapLabel(first, "＋");
        assertEquals("3", text(first, R.id.cart_shuliang));
        assertEquals("￥207.00", text(tab, R.id.txt_price_total));
        // After + the count and total update at once (3 × 69.00 = 207.00), while the server's Num
        // reaches 3 asynchronously.
        waitUntil(() -> pillow.Num == 3);
        View second = row(tab, R.id.lv_cart, 1);
        tapLabel(second, "－");
        // The second line has quantity 1, so - is refused with a toast.
        assertEquals("至少购买一件商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Delete the selected line.
        click(tab, R.id.txt_delete);
        waitForToast("已删除商品");
        assertEquals(1, cart().size());
        // Only the selected pillow line is deleted, which leaves the 30007 line.
        assertEquals("30007", cart().get(0).ProductId);
        // Check out the other one.
        tap(row(tab, R.id.lv_cart, 0), R.id.cb_selected);
        click(tab, R.id.txt_pay);
        final CartToConfirmedOrderActivity confirm = follow(tab, CartToConfirmedOrderActivity.class);
        // The single remaining line costs 69.00, and the confirm screen shows that as its total.
        waitUntil(() -> "￥69.00".equals(text(confirm, R.id.tv_ordermsg_price)));
        assertEquals("张小美", text(confirm, R.id.tv_ordermsg_status));
        assertEquals(1, ((ListView) confirm.findViewById(R.id.layout_ordermsg)).getAdapter().getCount());
        click(confirm, R.id.tv_confirm_pay);
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayDemoActivity pay = follow(confirm, PayDemoActivity.class);
        assertEquals("￥69.0", text(pay, R.id.pay_total_price));
        // Checkout from the cart places the order at address 501, empties the cart and brings the
        // stock of 30007_2 to 17.
        OldOrders.Order order = state().part(OldOrders.class).all().get(0);
        assertEquals(69.0, order.total, 0.001);
        assertEquals("501", order.addressId);
        assertTrue(cart().isEmpty());
        assertEquals(17, sku("30007", "30007_2").Stock);
        // The cart is empty now.
        final MainTabCartActivity empty = launch(MainTabCartActivity.class, intent(MainTabCartActivity.class));
        // The loading indicator must be gone as well, so a list that is empty only because it has
        // not loaded does not pass.
        waitUntil(() -> count(empty, R.id.lv_cart) == 0 && empty.findViewById(R.id.fullscreen_loading_indicator).getVisibility() == View.GONE);
        // The cart page of the older version opens with its list and bar.
        CartActivity page = launch(CartActivity.class, intent(CartActivity.class));
        assertNotNull(page.findViewById(R.id.cart_listview));
        assertEquals("结算", text(page, R.id.cart_top_pay));
    }

    @Test
    public void checkAllAfterCheckingARowPaysEachLineOnce() {
        OldShopSupport.loginFirstUser();
        String guid = state().part(Users.class).byId("1001").guid;
        Carts.Item pillow = state().part(Carts.class).add(guid, "30002", "30002_1", "颜色：米白", 1);
        Carts.Item other = state().part(Carts.class).add(guid, "30007", "30007_2", "大号", 1);
        final MainTabCartActivity tab = launch(MainTabCartActivity.class, intent(MainTabCartActivity.class));
        waitUntil(() -> count(tab, R.id.lv_cart) == 2);
        tap(row(tab, R.id.lv_cart, 0), R.id.cb_selected);
        // Checking all after one row is already selected must not add that row twice.
        click(tab, R.id.img_check_all);
        click(tab, R.id.txt_pay);
        CartToConfirmedOrderActivity confirm = follow(tab, CartToConfirmedOrderActivity.class);
        // "cid" joins the cart item ids with commas in list order, with each line once.
        assertEquals(pillow.ItemId + "," + other.ItemId, confirm.getIntent().getStringExtra("cid"));
        assertEquals(2, ((ListView) confirm.findViewById(R.id.layout_ordermsg)).getAdapter().getCount());
    }

    @Test
    public void couponsChosenForCheckoutAreUsedWhenDeliveryIsConfirmed() {
        OldShopSupport.loginFirstUser();
        Carts.Item bag = state().part(Carts.class).add(state().part(Users.class).byId("1001").guid,
                "30002", "30002_1", "颜色：米白", 1);
        // Checkout is launched directly with the line's id in "cid" and an empty CartInfo list in
        // "img".
        Intent checkout = intent(CartToConfirmedOrderActivity.class).putExtra("cid", bag.ItemId)
                .putExtra("img", new java.util.ArrayList<zalvevel.been.CartInfo>());
        final CartToConfirmedOrderActivity confirm = launch(CartToConfirmedOrderActivity.class, checkout);
        waitUntil(() -> "￥69.00".equals(text(confirm, R.id.tv_ordermsg_price)));
        click(confirm, R.id.layout_youhuiquan);
        // The started intent is kept so that receiveResult below can hand the coupon result back
        // to the request that asked for it.
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        final CouponsActivity coupons = launch(CouponsActivity.class, pick);
        waitUntil(() -> count(coupons, R.id.lv_coupons) == 1);
        assertEquals("10.0", text(row(coupons, R.id.lv_coupons, 0), R.id.tv_coupons_value));
        // Redeem a code: a wrong one, then the seeded one.
        click(coupons, R.id.coupons_number_get);
        type(coupons, R.id.et_coupons_number, "NOPE");
        click(coupons, R.id.coupons_number_submit);
        // A wrong code is refused with a toast. The seeded code SPRING2017 then gives coupon 905
        // to user 1001, and the list grows from 1 to 2.
        waitForToast("兑换码有误,或已被使用！");
        click(coupons, R.id.coupons_number_get);
        type(coupons, R.id.et_coupons_number, "SPRING2017");
        click(coupons, R.id.coupons_number_submit);
        waitForToast("恭喜你获得一张优惠券！");
        assertEquals("1001", state().part(OldShop.class).coupon("905").userId);
        waitUntil(() -> count(coupons, R.id.lv_coupons) == 2);
        // Check 903 (10 off from 50); the server agrees.
        tapRow(coupons, R.id.lv_coupons, 0);
        // Picking a coupon asks the server whether it applies. Submitting before the indicator is
        // hidden could miss that answer.
        waitUntil(() -> coupons.findViewById(R.id.fullscreen_loading_indicator).getVisibility() == View.GONE);
        click(coupons, R.id.coupons_submit);
        Intent result = shadowOf(coupons).getResultIntent();
        assertEquals(1, shadowOf(coupons).getResultCode());
        // The result code 1 and the result intent are delivered to the checkout. Its price then
        // drops from 69.00 by 10.0 to 59.0.
        shadowOf(confirm).receiveResult(pick, 1, result);
        assertEquals("可用1张优惠券共10.0元", text(confirm, R.id.tv_youhuiquan));
        assertEquals("￥59.0", text(confirm, R.id.tv_ordermsg_price));
        click(confirm, R.id.tv_confirm_pay);
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        final PayDemoActivity pay = follow(confirm, PayDemoActivity.class);
        // The status must be set before pay is clicked, so that this payment succeeds and leads to
        // the confirmation screen.
        PayTask.setNextResultStatusForTest("9000");
        click(pay, R.id.pay_btn);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        final PayFaileActivity sure = follow(pay, PayFaileActivity.class);
        click(sure, R.id.layout_sure_btn);
        waitUntil(() -> sure.findViewById(R.id.layout_all_right).getVisibility() == View.VISIBLE);
        OldOrders.Order order = state().part(OldOrders.class).all().get(0);
        assertEquals(1, order.status);
        // Coupon 903 is marked used and tied to the order only after delivery is confirmed.
        assertTrue(state().part(OldShop.class).coupon("903").used);
        assertEquals(order.orderNo, state().part(OldShop.class).coupon("903").orderNo);
    }

    @Test
    public void couponsThatDoNotStackAreRefused() {
        OldShopSupport.loginFirstUser();
        // As ConfirmedOrderActivity opens it for two 樱桃木餐桌 (四人).
        Intent pick = intent(CouponsActivity.class).putExtra("index", 2).putExtra("Sum", "2")
                .putExtra("cid", "30009_1").putExtra("fid", "30009");
        final CouponsActivity coupons = launch(CouponsActivity.class, pick);
        waitUntil(() -> count(coupons, R.id.lv_coupons) == 3);
        int big = -1;
        int small = -1;
        // Row positions of the 50.0 and 20.0 coupons are found by their shown value rather than by
        // a fixed order.
        for (int i = 0; i < 3; i++) {
            String v = text(row(coupons, R.id.lv_coupons, i), R.id.tv_coupons_value);
            big = "50.0".equals(v) ? i : big;
            small = "20.0".equals(v) ? i : small;
        }
        tapRow(coupons, R.id.lv_coupons, big);
        waitUntil(() -> coupons.findViewById(R.id.fullscreen_loading_indicator).getVisibility() == View.GONE);
        tapRow(coupons, R.id.lv_coupons, small);
        // After the 50.0 coupon is accepted, picking the 20.0 one as well is refused with this
        // toast.
        waitForToast("该优惠卷不能使用！");
    }

    @Test
    public void myCouponsFilterAndPage() {
        OldShopSupport.loginFirstUser();
        final PersonalPaperActivity paper = launch(PersonalPaperActivity.class, intent(PersonalPaperActivity.class));
        // Expected counts are written as coupons + 2, so this is four coupons, and the first
        // coupon is read at row 1.
        waitUntil(() -> count(paper, R.id.personalPaperListveiw) == 4 + 2);
        // The seeded coupons fit on one page, so loading more only produces the toast.
        paper.onLoadMore();
        waitForToast("暂无更多优惠卷！");
        click(paper, R.id.layout_kind_use);
        ListView choices = (ListView) popup().getContentView().findViewById(R.id.popuListVeiw);
        // Choice 3 of the use filter selects expired coupons. One expired coupon remains, giving 1
        // + 2 rows.
        choices.performItemClick(null, 3, 3);
        idle();
        assertEquals("已过期", text(paper, R.id.paper_kind_use));
        waitUntil(() -> count(paper, R.id.personalPaperListveiw) == 1 + 2);
        assertEquals("已过期", text(row(paper, R.id.personalPaperListveiw, 1), R.id.tv_coupons_isuse));
        click(paper, R.id.layout_kind_order);
        choices = (ListView) popup().getContentView().findViewById(R.id.popuListVeiw);
        click(paper, R.id.layout_kind_use);
        ((ListView) popup().getContentView().findViewById(R.id.popuListVeiw)).performItemClick(null, 0, 0);
        // Choice 0 of the use filter brings back the full list of four coupons.
        idle();
        click(paper, R.id.layout_kind_order);
        ((ListView) popup().getContentView().findViewById(R.id.popuListVeiw)).performItemClick(null, 1, 1);
        idle();
        // Order choice 1 puts the 50.00 coupon in the first coupon row.
        waitUntil(() -> count(paper, R.id.personalPaperListveiw) == 4 + 2
                && "50.00".equals(text(row(paper, R.id.personalPaperListveiw, 1), R.id.tv_coupons_value)));
    }
}
