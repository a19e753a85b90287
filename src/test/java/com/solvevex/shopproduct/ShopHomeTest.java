/*
 * Tests the shop pages. Shop 201's home grid pages ten and then two more, and its all-products
 * grid re-sorts by descending price and pages to an end toast. Collecting shop 202 raises its fan
 * count, and uncollecting in the details screen lowers it, sets result code 88 and removes it from
 * the server collection. A category popup opens a filtered sort screen, and the in-shop search
 * rejects an empty keyword before listing matching products. Closed shop 203 shows a toast and
 * finishes. Helpers wait for both grids and read names straight from adapter items.
 */
package com.solvevex.shopproduct;

import static com.solvevex.shopproduct.ShopSupport.intent;
import static com.solvevex.shopproduct.ShopSupport.rows;
import static com.solvevex.shopproduct.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.BrandSearchActivity;
import com.solvevex.activity.BrandSortActivity;
import com.solvevex.activity.BusinessActivity;
import com.solvevex.activity.SearchListActivity;
import com.solvevex.activity.ShopDetailsActivity;
import com.solvevex.app.R;
import com.solvevex.bean.BrandAllBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Collections;

public class ShopHomeTest extends AppTestSupport {

    /**
     * Both grids must exist before callers look them up by id. The wait therefore checks them
     * together, not only the first.
     */
    private BrandActivity openShop(String supplierId) {
        final BrandActivity shop = launch(BrandActivity.class, intent(BrandActivity.class, "SupplierId", supplierId));
        waitUntil(() -> shop.findViewById(R.id.gridview_brandConment) != null
                && shop.findViewById(R.id.gv_brandall_list) != null);
        return shop;
    }

    /**
     * Reads the name from the adapter item, so it works for rows that were never drawn. The cast
     * throws ClassCastException if the adapter holds other item types.
     */
    private static String name(PullToRefreshGridView grid, int position) {
        return ((BrandAllBean.DataBean.ListnewBean) grid.getRefreshableView().getAdapter().getItem(position)).getProductName();
    }

    @Test
    public void shopHomePagesAndAllProductsSortAndPage() {
        final BrandActivity shop = openShop("201");
        assertEquals("木作家居旗舰店", text(shop, R.id.tv_brand_official));
        assertEquals("12", text(shop, R.id.tv_myfans_zhicheng));
        assertEquals("收 藏", text(shop, R.id.tv_collect_select));

        // the home list: newest first, ten, and two more on pulling up
        final PullToRefreshGridView home = (PullToRefreshGridView) shop.findViewById(R.id.gridview_brandConment);
        // Ten rows is one page. Twelve after the pull-up means the second page held two.
        waitUntil(() -> rows(home) == 10);
        assertEquals("胡桃木茶几", name(home, 0));
        pullUp(home);
        waitUntil(() -> rows(home) == 12);

        // all products, by price from the dearest, then the next page
        click(shop, R.id.tv_brandAll);
        final PullToRefreshGridView all = (PullToRefreshGridView) shop.findViewById(R.id.gv_brandall_list);
        waitUntil(() -> rows(all) == 10);
        // The price sort reloads the list with the highest price first, so item 0 changes.
        click(shop, R.id.sort_price_layout);
        waitUntil(() -> "樱桃木餐桌".equals(name(all, 0)));
        pullUp(all);
        waitUntil(() -> rows(all) == 12);
        // Index 11 is the last of the twelve rows, which is the cheapest item under this sort.
        assertEquals("藤编收纳篮", name(all, 11));
        pullUp(all);
        // A pull-up past the last page adds no rows and shows a toast. The assert reads that toast
        // with no wait.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectShopThenUncollectInItsDetails() {
        login(ShopSupport.USER, ShopSupport.PASSWORD);
        final BrandActivity shop = openShop("202");
        // Shop 202 starts at five fans. Collecting it raises the counter to 6 and stores "202" in
        // the user's shop collections on the server.
        assertEquals("5", text(shop, R.id.tv_myfans_zhicheng));
        click(shop, R.id.ll_collect_select);
        waitUntil(() -> "已收藏".equals(text(shop, R.id.tv_collect_select)));
        assertEquals("6", text(shop, R.id.tv_myfans_zhicheng));
        assertTrue(state().part(Collections.class).shops(ShopSupport.USER_GUID).contains("202"));

        click(shop, R.id.ll_xq_shop);
        // follow picks up the details screen that the shop page started. Its count reflects the
        // collect just made, as "6人收藏".
        final ShopDetailsActivity details = follow(shop, ShopDetailsActivity.class);
        waitUntil(() -> "6人收藏".equals(text(details, R.id.tv_myfans_zhicheng)));
        assertEquals("青禾原创设计", text(details, R.id.tv_brand_official));
        assertEquals("已收藏", text(details, R.id.tv_collect_shop));
        assertEquals("400-800-2020", text(details, R.id.tv_shopPhone_number));
        assertEquals("江西省景德镇市珠山区青禾街6号", text(details, R.id.tv_shopAddress));

        click(details, R.id.ll_collect_shop);
        waitUntil(() -> "5人收藏".equals(text(details, R.id.tv_myfans_zhicheng)));
        assertEquals("收藏", text(details, R.id.tv_collect_shop));
        // Uncollecting here is expected to set result code 88 on the details screen, alongside the
        // count dropping back to 5.
        assertEquals(88, shadowOf(details).getResultCode());
        assertFalse(state().part(Collections.class).shops(ShopSupport.USER_GUID).contains("202"));

        click(details, R.id.rl_businessLicense);
        Intent licence = shadowOf(details).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), licence.getComponent().getClassName());
        // The licence row starts the licence screen and passes the licence image URL under the
        // "BusinessLicense" extra.
        assertEquals("http://img.shop.example/shop/202_license.png", licence.getStringExtra("BusinessLicense"));
    }

    @Test
    public void shopCategoryListsItsProducts() {
        final BrandActivity shop = openShop("201");
        click(shop, R.id.ll_fl_good);
        // The category menu is a PopupWindow, read from the application's shadow. Its content view
        // holds one child per category, three for shop 201.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup categories = (ViewGroup) popup.getContentView();
        assertEquals(3, categories.getChildCount());
        assertEquals("灯具照明", ((TextView) categories.getChildAt(2).findViewById(R.id.tv_pop_fman)).getText().toString());
        // Clicking the third category opens the sort screen, titled with that category's name and
        // listing its three products.
        categories.getChildAt(2).performClick();

        final BrandSortActivity sort = follow(shop, BrandSortActivity.class);
        final PullToRefreshGridView grid = (PullToRefreshGridView) sort.findViewById(R.id.gv_brand_sort_list);
        waitUntil(() -> rows(grid) == 3);
        assertEquals("灯具照明", text(sort, R.id.tv_tbb_title));
        assertEquals("北欧落地灯", name(grid, 0));
    }

    @Test
    public void inShopSearchListsTheShopsMatchingProducts() {
        final BrandSearchActivity search = launch(BrandSearchActivity.class,
                intent(BrandSearchActivity.class, "SupplierId", "201"));
        click(search, R.id.search_do_action);
        // An empty keyword only shows a prompt toast and starts nothing, so the keyword is typed
        // afterwards.
        assertEquals("请输入您想搜索的", ShadowToast.getTextOfLatestToast());

        type(search, R.id.search_key_word, "灯");
        click(search, R.id.search_do_action);
        final Activity results = follow(search, SearchListActivity.class);
        // The null check comes before the cast and count, since the results screen may not have
        // built its grid on the first polls.
        waitUntil(() -> results.findViewById(R.id.gv_brandall_list) != null
                && rows((PullToRefreshGridView) results.findViewById(R.id.gv_brandall_list)) == 3);
        PullToRefreshGridView grid = (PullToRefreshGridView) results.findViewById(R.id.gv_brandall_list);
        for (int i = 0; i < 3; i++) {
            assertTrue(name(grid, i).contains("灯"));
        }
    }

    @Test
    public void closedShopSaysSoAndCloses() {
        final BrandActivity shop = launch(BrandActivity.class, intent(BrandActivity.class, "SupplierId", "203"));
        // Shop 203 is closed. The page shows a toast and finishes itself, so the wait is on
        // isFinishing before the toast is read.
        waitUntil(shop::isFinishing);
        assertEquals("该店铺已关闭", ShadowToast.getTextOfLatestToast());
    }
}
