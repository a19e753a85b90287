/*
 * Checks the "more" popup menu of the product page while logged out. The test opens a product from
 * the home grid, opens the menu with openMenu() and taps its entries: the message entry sends a
 * logged-out user to login, and the home entry starts MainActivity and finishes the product page.
 */
package com.solvevex.shophome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.DetialActivity;
import com.solvevex.app.R;
import com.solvevex.app.main.MainActivity;
import com.solvevex.app.user.login.LoginContentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The "more" menu (ListPopuDialog) of the product page. */
public class MoreMenuTest extends AppTestSupport {

    private PopupWindow openMenu(DetialActivity detail) {
        click(detail, R.id.img_more);
        // The popup is not part of the activity's views, so it is taken as the latest popup the
        // application has shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    @Test
    public void moreMenuLeadsToMessagesAndHome() {
        final MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        final GridView grid = (GridView) main.findViewById(R.id.gridivew_fragment);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() > 0;
            }
        });
        // The first product in the grid is enough; any product page has the same menu.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        DetialActivity detail = follow(main, DetialActivity.class);

        PopupWindow menu = openMenu(detail);
        assertEquals("消息", HomeSupport.texts(menu.getContentView().findViewById(R.id.cart_menu_first)).get(0));
        menu.getContentView().findViewById(R.id.cart_menu_first).performClick();      // logged out: login
        // Tapping an entry dismisses the menu before the next screen starts.
        assertFalse(menu.isShowing());
        assertEquals(LoginContentActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The menu closed on the last tap, so it is opened again before the home entry.
        menu = openMenu(detail);
        menu.getContentView().findViewById(R.id.cart_menu_third).performClick();      // home
        assertEquals(MainActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Going home also finishes the product page, so it does not stay on the back stack.
        assertTrue(detail.isFinishing());
    }
}
