/*
 * Walks the older settings and help screens, favourites, returns and an option picker. It checks
 * pages loaded from app assets, call intents, logout and the screens' empty states. Page links are
 * verified by reading the asset each URL points to. Started activities are read from Robolectric's
 * shadow queues rather than run, so a call intent is only inspected.
 */
package zalvevel.oldaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import zalvevel.activity.MainActivity;
import zalvevel.activity.MainTabPersonActivity;
import zalvevel.activity.PersonalHelpActivity;
import zalvevel.activity.PersonalReorderActivity;
import zalvevel.activity.PersonalSelectActivity;
import zalvevel.activity.PersonalSetActivity;
import zalvevel.activity.SelectModleActivity;
import zalvevel.activity.WebViewActivity;
import zalvevel.been.Main_BeanSearchStandartOne;
import zalvevel.utils.SharedUtils;
import zalvevel.view.PredicateLayout;

/** Older version: settings, help, favourites, returns and option pages. */
public class OldSettingsTest extends OldAccountSupport {

    private static String asset(String url) throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets()
                .open(url.substring("file:///android_asset/".length()));
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void settingsCallPagesAndLogout() throws Exception {
        oldLogin(PHONE, PASS);
        MainTabPersonActivity tab = personTab();
        click(tab, R.id.personal_set);
        PersonalSetActivity set = follow(tab, PersonalSetActivity.class);
        click(set, R.id.layout_about_us);
        WebViewActivity web = follow(set, WebViewActivity.class);
        assertEquals("file:///android_asset/about_us.html", shadowOf((WebView) web.findViewById(R.id.fragment_webview))
                .getLastLoadedUrl());
        assertTrue(asset("file:///android_asset/about_us.html").contains("关于我们"));
        // The call button asks first; its second dialog button starts an ACTION_CALL intent with a
        // tel: URI.
        click(set, R.id.callService);
        clickDialog(R.id.dialogButton2);
        Intent call = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
        // Logging out returns to MainActivity with pageIndex 3. It clears the stored user id but
        // keeps the user name.
        click(set, R.id.personal_set_exit);
        Intent main = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("pageIndex", 0));
        SharedUtils prefs = new SharedUtils(set);
        assertNull(prefs.getUserId());
        assertEquals(PHONE, prefs.getUserName());
        // A settings screen opened after logout hides the exit button.
        PersonalSetActivity loggedOut = launch(PersonalSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalSetActivity.class));
        assertEquals(View.GONE, loggedOut.findViewById(R.id.personal_set_exit).getVisibility());
    }

    @Test
    public void helpFavouritesReturnsAndOptions() throws Exception {
        // The help pages are checked before any login.
        MainTabPersonActivity tab = personTab();
        click(tab, R.id.personal_help_center);
        PersonalHelpActivity help = follow(tab, PersonalHelpActivity.class);
        int[] rows = {R.id.layout_help_div2, R.id.layout_help_div3, R.id.layout_help_div4, R.id.layout_help_div5,
                R.id.layout_help_div6, R.id.layout_help_div7};
        // Each of the six rows starts a page whose linkUrl must name an asset holding an h1
        // heading. The URL is the assertion message, so a failure names the page.
        for (int id : rows) {
            click(help, id);
            String url = shadowOf(help).getNextStartedActivity().getStringExtra("linkUrl");
            assertTrue(url, asset(url).contains("<h1>"));
        }
        // The first help row is a phone call behind a confirmation dialog.
        click(help, R.id.layout_help_div1);
        clickDialog(R.id.dialogButton2);
        assertEquals("tel:4000000000", shadowOf(help).getNextStartedActivity().getDataString());

        // After login, favourites and returns with no data show their empty-state views.
        oldLogin(PHONE, PASS);
        click(tab, R.id.personal_my_select);
        PersonalSelectActivity select = follow(tab, PersonalSelectActivity.class);
        ListView empty = (ListView) select.findViewById(R.id.personal_select_listview);
        assertEquals(View.VISIBLE, empty.getEmptyView().getVisibility());
        click(tab, R.id.personal_my_backorder);
        PersonalReorderActivity reorder = follow(tab, PersonalReorderActivity.class);
        assertTrue(reorder.findViewById(R.id.reorderImg).isShown());

        // A one-entry option list passed as StandartOne becomes one child of PredicateLayout,
        // carrying the property name as its text and the id as its tag.
        ArrayList<Main_BeanSearchStandartOne> colours = new ArrayList<Main_BeanSearchStandartOne>();
        Main_BeanSearchStandartOne c = new Main_BeanSearchStandartOne();
        c.setId("7");
        c.setPropertiedName("原木色");
        colours.add(c);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectModleActivity.class);
        intent.putExtra("StandartOne", colours);
        SelectModleActivity options = launch(SelectModleActivity.class, intent);
        PredicateLayout one = (PredicateLayout) options.findViewById(R.id.av_stander_one);
        assertEquals("原木色", ((android.widget.TextView) one.getChildAt(0)).getText().toString());
        assertEquals("7", one.getChildAt(0).getTag());
    }
}
