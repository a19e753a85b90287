/*
 * Exercises the product detail screen from start to finish. Opening product 30001 fills the title,
 * prices, shop, banner pager and first review. A pull-up on the scroll view then loads the
 * description and a six-item recommendation grid, and tapping a recommendation starts a new detail
 * screen for that product. A second test opens product 30015, expects a sold-out tip dialog, and
 * expects the title to stay empty. Each step waits for a late-arriving field rather than sleeping
 * for a fixed time.
 */
package com.solvevex.shopproduct;

import static com.solvevex.shopproduct.ShopSupport.intent;
import static com.solvevex.shopproduct.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.DetialActivity;
import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProductDetailTest extends AppTestSupport {

    @Test
    public void detailShowsProductBannerReviewThenDescriptionAndRecommendations() {
        final DetialActivity detail = launch(DetialActivity.class,
                intent(DetialActivity.class, "ProductId", "30001"));
        // The wait covers both the review count and the pager adapter, since they fill separately.
        // Waiting on only one could let the asserts run against a half-filled screen.
        waitUntil(() -> "（23）".equals(text(detail, R.id.detial_comm_count))
                && ((ViewPager) detail.findViewById(R.id.pro_detial_pager)).getAdapter() != null);

        assertEquals("胡桃木茶几", text(detail, R.id.detial_pro_title));
        assertEquals("￥899.00", text(detail, R.id.detial_sell_price));
        assertEquals("￥1299.00", text(detail, R.id.detial_market_price));
        assertEquals("木作家居旗舰店", text(detail, R.id.detial_shop_name));
        assertEquals("12人收藏", text(detail, R.id.detial_shop_colected));
        // The banner pager for product 30001 is expected to hold three pages.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.pro_detial_pager)).getAdapter().getCount());
        assertEquals("小鹿", text(detail, R.id.comm_user_name));
        assertEquals("茶几很稳，胡桃木纹理漂亮。", text(detail, R.id.detial_comm_content));
        assertEquals("颜色：原木色 尺寸：大号", text(detail, R.id.detial_comm_promsg));

        // pulling up past the end loads the description and the recommendations
        pullUp((PullToRefreshScrollView) detail.findViewById(R.id.detial_pull_scrolview));
        final GridView grid = (GridView) detail.findViewById(R.id.detial_pro_gridview);
        // The grid adapter is set only once the pull-up load answers, so its presence marks the
        // end of that load.
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detial_pro_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detial_pro_tuijian).getVisibility());
        assertEquals(6, grid.getAdapter().getCount());

        // a recommendation opens its own detail screen
        grid.performItemClick(null, 0, 0);
        // Grid position 0 is product 30002. The new screen gets that id under the same "ProductId"
        // key, and the current screen is expected to finish rather than stay underneath.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30002", next.getStringExtra("ProductId"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void productOffSaleShowsSoldOut() {
        final DetialActivity detail = launch(DetialActivity.class,
                intent(DetialActivity.class, "ProductId", "30015"));
        // The off-sale state is reported through a dialog, so the test waits for any dialog and
        // then reads its message view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该商品已卖光", ((TextView) dialog.findViewById(R.id.tip_dialog_msg)).getText().toString());
        // An empty title confirms that the product fields were not filled for an off-sale product.
        assertEquals("", text(detail, R.id.detial_pro_title));
    }
}
