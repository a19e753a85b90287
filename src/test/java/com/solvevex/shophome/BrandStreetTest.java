/*
 * Drives the brand-street and theme sub-tabs of the home screen and checks what they show and
 * which screens their taps open. openTab() selects a sub-tab, finds the TabFragment currently
 * visible inside MainFragment and waits for its product grid to fill. The brand-street test then
 * reads the brand wall, brand shows and paged products, and the theme test checks topic routing
 * and the jump to the brand list under Kind.
 */
package com.solvevex.shophome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.BrandActivity;
import com.solvevex.activity.TopicDetialActivity;
import com.solvevex.app.R;
import com.solvevex.app.main.KindBrandFragment;
import com.solvevex.app.main.KindFragment;
import com.solvevex.app.main.MainActivity;
import com.solvevex.app.main.TabFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** The brand street and theme tabs of the home screen (TabFragment). */
public class BrandStreetTest extends AppTestSupport {

    /** Selects a home sub-tab and waits for its TabFragment's products. */
    private View openTab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.mf_tablayout)).getTabAt(position).select();
        // Selecting the tab only queues the fragment switch; idling runs it so the matching child
        // fragment is added and shown before the search.
        idle();
        TabFragment tab = null;
        for (android.support.v4.app.Fragment f : HomeSupport.fragment(main, com.solvevex.app.main.MainFragment.class)
                .getChildFragmentManager().getFragments()) {
            // Hidden TabFragments stay in the manager, so only the unhidden one is taken; if none
            // matches, tab stays null and getView() below throws.
            if (f instanceof TabFragment && !f.isHidden()) {
                tab = (TabFragment) f;
            }
        }
        final View view = tab.getView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting on the product grid also covers the wall and the shows, which the
                // assertions read without waiting.
                return ((GridView) view.findViewById(R.id.pro_gridivew)).getAdapter().getCount() > 0;
            }
        });
        return view;
    }

    @Test
    public void brandStreetShowsWallShowsAndPagesProducts() throws Exception {
        final MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        final View street = openTab(main, 2);
        GridView wall = (GridView) street.findViewById(R.id.mgv_brand_wall);
        assertEquals(2, wall.getAdapter().getCount());            // the open shops 201 and 202
        // The wall adapter's item id is the shop's number, so position 1 gives 202, which later
        // comes back as the SupplierId extra.
        assertEquals(202, wall.getAdapter().getItemId(1));
        LinearLayout shows = (LinearLayout) street.findViewById(R.id.brand_listview);
        assertEquals(2, shows.getChildCount());
        List<String> firstShow = HomeSupport.texts(shows.getChildAt(0));
        assertEquals("胡桃木茶几", firstShow.get(0));
        final GridView products = (GridView) street.findViewById(R.id.pro_gridivew);
        // The first page has four products; one pull-up appends a page of one for five, and a
        // second pull-up gets nothing more and only shows the no-more-data toast.
        assertEquals(4, products.getAdapter().getCount());

        pullUp((PullToRefreshScrollView) street.findViewById(R.id.refresh_view));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return products.getAdapter().getCount() == 5;
            }
        });
        pullUp((PullToRefreshScrollView) street.findViewById(R.id.refresh_view));
        waitForToast(main.getString(R.string.no_more_data));

        // a brand on the wall and a show image open the shop
        wall.performItemClick(wall.getAdapter().getView(1, null, wall), 1, wall.getAdapter().getItemId(1));
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("202", shop.getStringExtra("SupplierId"));
        shows.getChildAt(0).findViewById(R.id.recommand_brand_img).performClick();
        assertEquals("201", shadowOf(main).getNextStartedActivity().getStringExtra("SupplierId"));
    }

    @Test
    public void themeTabOpensTopicAndBrandLabelOpensBrandsAtoZ() {
        final MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View theme = openTab(main, 3);                             // TabFragment pageType 1
        // The theme tab uses the same layout but hides the brand wall, and its show images open a
        // topic instead of a shop.
        assertEquals(View.GONE, theme.findViewById(R.id.brand_wall_container).getVisibility());
        ((LinearLayout) theme.findViewById(R.id.brand_listview)).getChildAt(0)
                .findViewById(R.id.recommand_brand_img).performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetialActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("101", topic.getStringExtra("topicId"));
        assertEquals("1", topic.getStringExtra("acType"));

        View street = openTab(main, 2);
        street.findViewById(R.id.brand_top_lable).performClick();
        // Tapping the brand label moves to the Kind screen, so this gives it 400 ms before the tab
        // position is checked.
        idleFor(400);
        KindFragment kind = HomeSupport.fragment(main, KindFragment.class);
        assertEquals(1, ((TabLayout) kind.getView().findViewById(R.id.kind_tablayout)).getSelectedTabPosition());
        idle();
        // A further idle runs the switch inside KindFragment, so its brand page is shown and not
        // hidden.
        assertEquals(false, HomeSupport.fragment(main, KindBrandFragment.class).isHidden());
    }
}
