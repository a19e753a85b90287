/*
 * Checks that chat and share, opened from the product detail and shop pages by a logged-in user,
 * start no activity and leave the page open. It also checks that a guest is sent to the login
 * screen for chat, collect, cart and buy actions. The share test resets ShareAction's recorded
 * state first, then reads the last opened share and fires its callback by hand.
 */
package com.solvevex.shopproduct;

import static com.solvevex.shopproduct.ShopSupport.intent;
import static com.solvevex.shopproduct.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.DetialActivity;
import com.solvevex.app.R;
import com.solvevex.app.user.login.LoginContentActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChatAndShareTest extends AppTestSupport {

    @Test
    public void chatAndShareStartFromDetailAndShopAndComeBack() {
        // Clears whatever earlier tests left in ShareAction, so getLastOpenedForTest returns this
        // test's share.
        ShareAction.resetForTest();
        login(ShopSupport.USER, ShopSupport.PASSWORD);
        final DetialActivity detail = launch(DetialActivity.class,
                intent(DetialActivity.class, "ProductId", "30001"));
        waitUntil(() -> "木作家居旗舰店".equals(text(detail, R.id.detial_shop_name)));

        // Chat from the detail page starts no activity and leaves the page open.
        click(detail, R.id.detial_bottom_menu1);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());

        click(detail, R.id.img_share);
        ShareAction shared = ShareAction.getLastOpenedForTest();
        assertEquals("胡桃木茶几", shared.getTitle());
        assertEquals("http://wap.shop.example/module/goodsDetail/goodDetail.aspx?goodsId=30001", shared.getTargetUrl());
        // The share result is delivered by calling the callback with WEIXIN, and the toast must
        // name that platform.
        shared.getCallback().onResult(SHARE_MEDIA.WEIXIN);
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        final BrandActivity shop = launch(BrandActivity.class, intent(BrandActivity.class, "SupplierId", "201"));
        waitUntil(() -> "木作家居旗舰店".equals(text(shop, R.id.tv_brand_official)));
        click(shop, R.id.ll_kf_msg);
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertFalse(shop.isFinishing());
    }

    @Test
    public void guestIsSentToLogInForChatCollectCartAndBuying() {
        final DetialActivity detail = launch(DetialActivity.class,
                intent(DetialActivity.class, "ProductId", "30001"));
        waitUntil(() -> "木作家居旗舰店".equals(text(detail, R.id.detial_shop_name)));
        int[] needLogin = {R.id.detial_bottom_menu1, R.id.detial_bottom_menu3, R.id.btn_add_to_cart,
                R.id.btn_go_pay, R.id.detial_pro_cart};
        // Each button must start the login screen. Each check pops its intent, so the final null
        // proves that no button started anything more.
        for (int id : needLogin) {
            click(detail, id);
            assertEquals(LoginContentActivity.class.getName(),
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
