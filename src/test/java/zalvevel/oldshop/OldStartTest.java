/*
 * Launches MainActivity under Robolectric and checks its tab host: which tab is selected at start,
 * and each tab's tag, indicator label and content intent. Each tab's activity is then built from
 * that intent and set up, and a pageIndex extra is checked to pick the starting tab.
 */
package zalvevel.oldshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalvevel.oldshop.OldShopSupport.intent;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;
import android.view.ViewGroup;

import com.solvevex.AppTestSupport;
import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

import zalvevel.activity.MainActivity;
import zalvevel.activity.MainTabCartActivity;
import zalvevel.activity.MainTabKindActivity;
import zalvevel.activity.MainTabPageactivity;
import zalvevel.activity.MainTabPersonActivity;

/** The older version's start: its four tabs, the pageIndex extra, each tab's screen. */
public class OldStartTest extends AppTestSupport {

    /**
     * Kept in the same order as the tags and labels arrays below, so index i names the activity
     * that tab i must start.
     */
    private static final Class<?>[] TABS = {MainTabPageactivity.class, MainTabKindActivity.class,
            MainTabCartActivity.class, MainTabPersonActivity.class};

    @Test
    public void startShowsFourTabsAndEachTabOpens() {
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        TabHost host = main.getTabHost();
        ShadowTabHost tabs = shadowOf(host);
        String[] tags = {"artists", "kind", "cart", "my"};
        String[] labels = {"首页", "分类", "购物车", "我的"};
        // With no pageIndex extra, the first tab, artists, is the one selected.
        assertEquals("artists", host.getCurrentTabTag());
        for (int i = 0; i < 4; i++) {
            host.setCurrentTab(i);
            assertEquals(tags[i], host.getCurrentTabTag());
            ViewGroup indicator = (ViewGroup) shadowOf(tabs.getCurrentTabSpec()).getIndicatorAsView();
            // The label is read from the indicator's second child, so this breaks if the indicator
            // layout stops keeping its TextView at index 1.
            assertEquals(labels[i], ((TextView) indicator.getChildAt(1)).getText().toString());
            // The TabHost starts the tab's screen from the spec's intent; Robolectric's TabHost
            // does not, so the test starts it the same way.
            Intent content = shadowOf(tabs.getCurrentTabSpec()).getContentAsIntent();
            assertEquals(TABS[i].getName(), content.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity tab = Robolectric.buildActivity((Class<Activity>) TABS[i], content).setup().get();
            // Passes when the built activity's window is shown, or when setup did not make the
            // activity finish itself.
            assertTrue(tab.getWindow().getDecorView().isShown() || !tab.isFinishing());
        }
    }

    @Test
    public void pageIndexExtraPicksTheTab() {
        // The asserts expect index 2 to give the third tag, cart, and index 1 to give kind. Two
        // different values show the extra is read rather than a fixed tab being chosen.
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("pageIndex", 2));
        assertEquals("cart", main.getTabHost().getCurrentTabTag());
        main = launch(MainActivity.class, intent(MainActivity.class).putExtra("pageIndex", 1));
        assertEquals("kind", main.getTabHost().getCurrentTabTag());
    }
}
