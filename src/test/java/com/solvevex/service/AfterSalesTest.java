/*
 * Robolectric tests of the after-sales screens, run against the test server's state. They cover
 * applying for a refund with its amount checks and photos, the after-sales list with opening and
 * deleting a refund, the saved back-service data and the trade-success grid. Each test seeds
 * orders with ServiceTestSupport.order, logs in, and launches an activity with the extras it
 * reads. It then drives the views with click, type, choose and pick, and waits with waitUntil or
 * waitForToast because the screens call the server asynchronously. Assertions check both the views
 * and the server-side AfterSales and Orders parts, so a test shows what the app sent as well as
 * what it showed.
 */
package com.solvevex.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.AfterServiceActivity;
import com.solvevex.activity.BackServiceActivity;
import com.solvevex.activity.OrderThtkActivity;
import com.solvevex.activity.SuccessfulTradeActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;
import com.solvevex.fragment.order.Activity_shtk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import server.AfterSales;
import server.Endpoint;
import server.Orders;
import server.Response;

public class AfterSalesTest extends AppTestSupport {

    /**
     * Owner id given to every order seeded here; it matches OrderTestSupport.GUID1.
     */
    private static final String GUID1 = "7c1f0d9e-1a2b-4c3d-8e4f-000000000001";

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Opens a choice's drop-down and taps the option with {@code label}. */
    private static void choose(Activity a, int arrowId, String label) {
        click(a, arrowId);
        // The click opened this choice's popup, so it is the latest one; each of its children
        // holds one option label under tv_pop_fman.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup options = (ViewGroup) w.getContentView();
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView t = (TextView) options.getChildAt(i).findViewById(R.id.tv_pop_fman);
            // There is no break, so every option with this label gets clicked, and a label with no
            // match clicks nothing without failing.
            if (label.equals(t.getText().toString())) {
                t.performClick();
            }
        }
        // Runs the work the click posted, so the choice is stored before the caller goes on.
        idle();
    }

    private static Callable<Boolean> started(final Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeks rather than takes, so the test can still read the started intent
                // afterwards with getNextStartedActivity.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        };
    }

    /** The after-sales list, once its first order row shows. */
    private static ListView shownList(Activity_shtk list) {
        // The pull-to-refresh widget wraps a plain ListView, and that ListView's adapter also
        // counts header views.
        final ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                list.findViewById(R.id.lv_order_all)).getRefreshableView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True once the adapter holds more items than header views, that is, once at least
                // one order row has loaded.
                return lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount();
            }
        });
        return lv;
    }

    private static Callable<Boolean> shows(final Activity a, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the label on each poll, since the text is filled in only when the server
                // answers.
                return text.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        };
    }

    @Test
    public void applyForRefundWithPhotoOpensTheRefund() throws Exception {
        Orders.Order order = ServiceTestSupport.order(state(), GUID1, "2017060100001", Orders.SHIPPED, 10,
                "30002/30002_1/2/69", "30001/30001_1/1/999");
        login("13800000001", "abc12345");
        Intent in = intent(AfterServiceActivity.class);
        // 138 matches the first line's two units at 69 each.
        in.putExtra("Amount", 138.0);
        in.putExtra("SingleOrderCode", order.OrderCode);
        in.putExtra("SingleOrderItemId", order.lines.get(0).OrderItemId);
        AfterServiceActivity a = launch(AfterServiceActivity.class, in);
        // The hint shows the Amount extra with two decimals, so 138.0 becomes 最多138.00元.
        assertEquals("最多138.00元", ((TextView) a.findViewById(R.id.et_refound)).getHint().toString());

        // The chosen reason and receipt state are what the server stores below as ReasonId 10 and
        // IsReceive true.
        choose(a, R.id.iv_tv_reason_type, "质量问题");
        choose(a, R.id.iv_takeover_type, "已收到货");
        pick(a, R.id.rl_photo1, 16);
        // A picked photo shows the cancel icon of slot 1.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_cancel1).getVisibility());

        type(a, R.id.et_refound, "120");
        type(a, R.id.et_remark, "杯子有裂纹");
        click(a, R.id.bt_commit);
        // Commit uploads the photo and then submits the refund, both asynchronously, so the test
        // waits for the next screen to be started.
        waitUntil(started(a));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderThtkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The refund is looked up by the code the activity handed to the detail screen.
        AfterSales.Refund r = state().part(AfterSales.class).find(next.getStringExtra("ReturnOrderCode"));
        assertEquals(order.OrderCode, r.OrderCode);
        assertEquals(120.0, r.Amount, 0.001);
        assertEquals("10", r.ReasonId);
        assertTrue(r.IsReceive);
        assertEquals(1, r.ImageUrls.size());
        // The stored image URL resolves to uploaded bytes kept in the server state.
        assertNotNull(state().part(AfterSales.class).file(r.ImageUrls.get(0)));
        // Only the line named by SingleOrderItemId moves to ItemStatus 1; the order's other line
        // keeps 0.
        assertEquals(1, order.lines.get(0).ItemStatus);
        assertEquals(0, order.lines.get(1).ItemStatus);

        // Opening the detail screen with the started intent checks that it reads the new refund
        // back from the server.
        OrderThtkActivity view = launch(OrderThtkActivity.class, next);
        waitUntil(shows(view, R.id.tv_orderthtk_money, "￥120.00"));
        assertEquals("质量问题", ((TextView) view.findViewById(R.id.tv_orderID)).getText().toString());
        assertEquals("仅退款", ((TextView) view.findViewById(R.id.tv_deliverer)).getText().toString());
        assertEquals("杯子有裂纹", ((TextView) view.findViewById(R.id.tv_orderthtk_talk)).getText().toString());
    }

    @Test
    public void refundChecksTheAmountAndTheServerRefusesWithoutAReason() {
        Orders.Order order = ServiceTestSupport.order(state(), GUID1, "2017060100002", Orders.TO_SHIP, 0,
                "30002/30002_1/1/69");
        login("13800000001", "abc12345");
        Intent in = intent(AfterServiceActivity.class);
        in.putExtra("Amount", 69.0);
        in.putExtra("SingleOrderCode", order.OrderCode);
        in.putExtra("SingleOrderItemId", order.lines.get(0).OrderItemId);
        AfterServiceActivity a = launch(AfterServiceActivity.class, in);
        // Counts requests before submitting, so the local checks can be shown to send nothing.
        int before = server.getRequests().size();

        click(a, R.id.bt_commit);
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_refound, "70");
        click(a, R.id.bt_commit);
        // The over-limit message prints the limit as 69.0, unlike the two decimals in the hint.
        assertEquals("退款金额最多69.0元,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.getRequests().size());

        // No reason picked: the server refuses and the line stays as it was.
        type(a, R.id.et_refound, "69");
        click(a, R.id.bt_commit);
        waitForToast("提交失败");
        assertEquals(0, order.lines.get(0).ItemStatus);
        assertTrue(state().part(AfterSales.class).all().isEmpty());

        // The limit counts in cents, as its hint shows it: 19.90 × 3 allows 59.70.
        in.putExtra("Amount", 19.9 * 3);
        // A new launch is needed because the screen reads its limit from the launch intent.
        a = launch(AfterServiceActivity.class, in);
        // In double arithmetic 19.9 × 3 is just below 59.70.
        type(a, R.id.et_refound, "59.70");
        // Clears the earlier 提交失败 toast, so the wait below can only match a toast from this
        // submit.
        ShadowToast.reset();
        click(a, R.id.bt_commit);
        // Reaching the server's refusal rather than the over-limit toast shows that 59.70 passed
        // the local check.
        waitForToast("提交失败");

        // Opened with no amount, the screen sets no upper limit.
        in.removeExtra("Amount");
        a = launch(AfterServiceActivity.class, in);
        type(a, R.id.et_refound, "70");
        ShadowToast.reset();
        click(a, R.id.bt_commit);
        // 70 passes the local check and reaches the server, which refuses it for the missing
        // reason.
        waitForToast("提交失败");
    }

    /** Picks a new {@code width}-pixel-wide photo for the slot that {@code slotId} opens. */
    private static void pick(AfterServiceActivity a, int slotId, int width) throws Exception {
        click(a, slotId);
        // A pick for result is also queued as a plain started activity; the next line takes it
        // out, so started(a) later sees only intents that the submit starts.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("photo", ".png");
        // This writes a real PNG that is width pixels wide and 12 high; the different widths give
        // the two slots different bytes, which the upload route tells apart.
        ImageIO.write(new BufferedImage(width, 12, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /**
     * A failed upload closes the dialog; after a refused submit, a resubmit with two photos sends
     * both, though the first photo's upload answers last.
     */
    @Test
    public void resubmitSendsEveryPhotoWhateverOrderTheUploadsAnswerIn() throws Exception {
        Orders.Order order = ServiceTestSupport.order(state(), GUID1, "2017060100006", Orders.SHIPPED, 10,
                "30002/30002_1/1/69");
        String host = Uri.parse(YmyConfig.BASE_URL).getHost();
        String upload = "/api/CommonUploadFile/FileModel";
        final Endpoint real = server.findRoute(host, upload);
        final AtomicReference<String> firstPhoto = new AtomicReference<String>();
        // Wraps the real upload endpoint. The very first upload records its Img value and fails
        // with status 0. Every later upload of that same image waits 500 ms before the real
        // handler runs, so it answers after any other photo's upload.
        server.route(host, upload, (request, st) -> {
            if (firstPhoto.compareAndSet(null, request.param("Img"))) {
                return Response.status(0, "上传失败");
            }
            if (firstPhoto.get().equals(request.param("Img"))) {
                Thread.sleep(500);
            }
            return real.handle(request, st);
        });
        login("13800000001", "abc12345");
        Intent in = intent(AfterServiceActivity.class);
        in.putExtra("Amount", 69.0);
        in.putExtra("SingleOrderCode", order.OrderCode);
        in.putExtra("SingleOrderItemId", order.lines.get(0).OrderItemId);
        AfterServiceActivity a = launch(AfterServiceActivity.class, in);
        pick(a, R.id.rl_photo1, 16);
        type(a, R.id.et_refound, "60");
        click(a, R.id.bt_commit);
        waitForToast("提交失败,请重新提交");
        // The failed upload closes the progress dialog instead of leaving it showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The uploads now succeed, but the server refuses the submit without a reason.
        click(a, R.id.bt_commit);
        waitForToast("提交失败");
        choose(a, R.id.iv_tv_reason_type, "质量问题");
        // This second photo's upload answers first, since the first photo's upload is delayed.
        pick(a, R.id.rl_photo2, 20);
        click(a, R.id.bt_commit);
        waitUntil(started(a));
        Intent next = shadowOf(a).getNextStartedActivity();
        AfterSales.Refund r = state().part(AfterSales.class).find(next.getStringExtra("ReturnOrderCode"));
        assertEquals(2, r.ImageUrls.size());
        // ImageUrls keeps slot order, not answer order: URL 0 holds the first photo, whose base64
        // Img the route recorded.
        assertArrayEquals(Base64.getMimeDecoder().decode(firstPhoto.get()),
                state().part(AfterSales.class).file(r.ImageUrls.get(0)));
        assertNotNull(state().part(AfterSales.class).file(r.ImageUrls.get(1)));
    }

    @Test
    public void afterSalesListShowsRefundingLinesAndOpensTheRefund() {
        // Two orders are in review; only the first gets a refund below, for its first line and 50.
        Orders.Order order = ServiceTestSupport.order(state(), GUID1, "2017060100003", Orders.TO_REVIEW, 0,
                "30003/30003_1/1/58", "30002/30002_2/1/79");
        ServiceTestSupport.order(state(), GUID1, "2017060100004", Orders.TO_REVIEW, 0, "30001/30001_1/1/999");
        // Writes to the shared state under its monitor, as the seeding helpers do.
        synchronized (state()) {
            state().part(AfterSales.class).apply(order, Arrays.asList(order.lines.get(0)), 1, "2", true,
                    "不喜欢", 50, java.util.Collections.<String>emptyList());
        }
        login("13800000001", "abc12345");
        final Activity_shtk list = launch(Activity_shtk.class, intent(Activity_shtk.class));
        final ListView lv = shownList(list);
        // Builds the first order row, at the position right after the header views.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("木作家居旗舰店", ((TextView) row.findViewById(R.id.store_order_name)).getText().toString());
        ViewGroup items = (ViewGroup) row.findViewById(R.id.ll_Orderall_Item);
        // Both lines of the refunded order are shown, and the refunded line comes first with 退款中.
        assertEquals(2, items.getChildCount());
        assertEquals("退款中", ((TextView) items.getChildAt(0).findViewById(R.id.tv_itemStatus)).getText().toString());
        assertEquals("手作陶瓷杯", ((TextView) items.getChildAt(0).findViewById(R.id.tv_orderall_name)).getText().toString());
        // Only one order row shows although two orders exist: the order without a refund is not
        // listed.
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());

        items.getChildAt(0).performClick();
        // Tapping the line opens that line's refund detail.
        OrderThtkActivity view = follow(list, OrderThtkActivity.class);
        waitUntil(shows(view, R.id.tv_orderthtk_money, "￥50.00"));
        assertEquals("退款退货", ((TextView) view.findViewById(R.id.tv_deliverer)).getText().toString());
        assertEquals("7天无理由退换货", ((TextView) view.findViewById(R.id.tv_orderID)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.tv_stutas)).getText().toString().startsWith("您已成功申请退款"));
    }

    @Test
    public void deleteAReviewedOrderWhoseRefundSucceeded() {
        Orders.Order order = ServiceTestSupport.order(state(), GUID1, "2017060100006", Orders.TO_REVIEW, 0,
                "30003/30003_1/1/58");
        synchronized (state()) {
            state().part(AfterSales.class).apply(order, order.lines, 1, "2", true, "不喜欢", 58,
                    java.util.Collections.<String>emptyList());
            order.lines.get(0).ItemStatus = 2; // the shop refunded the line
        }
        login("13800000001", "abc12345");
        final Activity_shtk list = launch(Activity_shtk.class, intent(Activity_shtk.class));
        final ListView lv = shownList(list);
        // For this order, the row's btn_call button reads 删除订单.
        TextView delete = (TextView) lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.btn_call);
        assertEquals("删除订单", delete.getText().toString());
        delete.performClick();
        // Confirms the delete in the dialog it opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
        waitForToast("删除订单成功");
        assertNull(state().part(Orders.class).find(order.OrderCode));
        // After the delete, the list reloads empty and shows its no-order view.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewById(R.id.rl_noOrder).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void backServiceSavesWhatTheLinesMayGetBack() throws Exception {
        Orders.Order order = ServiceTestSupport.order(state(), GUID1, "2017060100005", Orders.SHIPPED, 8,
                "30002/30002_1/2/69", "30003/30003_1/1/58");
        login("13800000001", "abc12345");
        Intent in = intent(BackServiceActivity.class);
        in.putExtra("SingleOrderCode", order.OrderCode);
        // Unlike AfterServiceActivity, this screen takes the item ids as a String array; only the
        // first line's id is passed.
        in.putExtra("SingleOrderItemId", new String[]{order.lines.get(0).OrderItemId});
        launch(BackServiceActivity.class, in);
        // The screen writes its data to this file in app storage asynchronously, hence the wait.
        final File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "backservice/bacckser.txt");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Waits for 138, the chosen line's 2 × 69, so the second line's 58 is not counted.
                return saved.exists() && new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("138");
            }
        });
        String text = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(text, text.contains("\"OrderCode\":\"2017060100005\""));
        assertTrue(text, text.contains("\"Amount\":138.0"));
    }

    @Test
    public void tradeSuccessShowsTheKindList() {
        // Opened without logging in.
        final SuccessfulTradeActivity a = launch(SuccessfulTradeActivity.class, intent(SuccessfulTradeActivity.class));
        final android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.successfultrade_mgridView);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        java.util.List<server.Community.Topic> topics = state().part(server.Community.class).topics;
        // The grid has one cell per community topic in the server state.
        assertEquals(topics.size(), grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(topics.get(0).className,
                ((TextView) cell.findViewById(R.id.tv_allsuperjingxuan)).getText().toString());
        assertEquals("交易成功", ((TextView) a.findViewById(R.id.tv_tbb_title)).getText().toString());
        // No toast at all was shown while the grid loaded.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
