/*
 * Checks the review screen for product 30001. It covers the four counters by kind, paging at
 * twenty rows per page with a pull-up for the last three, and filtering to middle reviews, where a
 * further pull-up finds nothing. Row counts come from ShopSupport.rows, which leaves out header
 * and footer views. The list is therefore read through its wrapped adapter.
 */
package com.solvevex.shopproduct;

import static com.solvevex.shopproduct.ShopSupport.intent;
import static com.solvevex.shopproduct.ShopSupport.rows;
import static com.solvevex.shopproduct.ShopSupport.text;
import static org.junit.Assert.assertEquals;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.ProCommActivity;
import com.solvevex.app.R;

import org.junit.Test;

public class ProductReviewsTest extends AppTestSupport {

    @Test
    public void reviewsByKindWithPaging() {
        final ProCommActivity reviews = launch(ProCommActivity.class,
                intent(ProCommActivity.class, "proID", "30001"));
        final PullToRefreshListView list = (PullToRefreshListView) reviews.findViewById(R.id.comm_detial_ptrlistview);
        // The first page holds 20 of the 23 reviews. The pull-up below brings the total to 23.
        waitUntil(() -> rows(list) == 20);
        assertEquals("全部(23)", text(reviews, R.id.all_comm_count));
        assertEquals("好评(18)", text(reviews, R.id.good_comm_count));
        assertEquals("中评(3)", text(reviews, R.id.middle_comm_count));
        assertEquals("差评(2)", text(reviews, R.id.bad_comm_count));

        // the next page holds the last 3
        pullUp(list);
        waitUntil(() -> rows(list) == 23);

        // the middle ones only: one page, the next one is empty
        click(reviews, R.id.middle_comm_layout);
        waitUntil(() -> rows(list) == 3);
        pullUp(list);
        waitForToast("暂无更多数据");
        // After an empty page, the list drops pull-from-end and keeps only pull-from-start. The
        // three rows already shown remain.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        assertEquals(3, rows(list));
    }
}
