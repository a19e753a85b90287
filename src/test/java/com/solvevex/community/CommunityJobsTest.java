package com.solvevex.community;

import static com.solvevex.community.CommunityTestSupport.ANNA;
import static com.solvevex.community.CommunityTestSupport.ME;
import static com.solvevex.community.CommunityTestSupport.ZHOU;
import static com.solvevex.community.CommunityTestSupport.community;
import static com.solvevex.community.CommunityTestSupport.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.AllSuperActivity;
import com.solvevex.activity.AllTopicActivity;
import com.solvevex.activity.MyFansActivity;
import com.solvevex.activity.MyGaunZhuRenActivity;
import com.solvevex.activity.MyNotesActivity;
import com.solvevex.activity.NewZansActivity;
import com.solvevex.activity.SuperDetailedFansActivity;
import com.solvevex.activity.SuperHuitiDetailedActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.activity.SuperUserDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.app.YmyConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Endpoint;
import server.Response;

public class CommunityJobsTest extends AppTestSupport {

    /** Rows of a list or grid (also inside a pull-to-refresh view), without header rows. */
    private static int rows(Activity a, int id) {
        Object v = a.findViewById(id);
        AdapterView<?> list = v instanceof PullToRefreshAdapterViewBase
                ? (AdapterView<?>) ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView() : (AdapterView<?>) v;
        Adapter ad = list.getAdapter();
        if (ad instanceof HeaderViewListAdapter) {
            ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
        }
        return ad == null ? 0 : ad.getCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All experts, then one tag's experts. */
    @Test
    public void allExpertsByTag() {
        final AllSuperActivity all = launch(AllSuperActivity.class, intent(AllSuperActivity.class));
        waitUntil(() -> rows(all, R.id.listView_context) == 4);
        assertTrue(all.findViewById(R.id.iv_tbb_back).getHeight() > 0); // the back icon can be tapped
        android.widget.ListView experts = ((PullToRefreshAdapterViewBase<android.widget.ListView>)
                all.findViewById(R.id.listView_context)).getRefreshableView();
        // an expert's block, which opens the profile, has a size
        assertTrue(experts.getChildAt(experts.getHeaderViewsCount()).findViewById(R.id.rl_superAll).getHeight() > 0);
        android.widget.LinearLayout tags = (android.widget.LinearLayout) all.findViewById(R.id.all_kind_scroll);
        assertEquals(4, tags.getChildCount()); // 全部 + 3 tags
        tags.getChildAt(3).findViewById(R.id.all_super_chec_item).performClick(); // 旅行
        waitUntil(() -> rows(all, R.id.listView_context) == 2);
    }

    /** All experts, with none yet: the tags still show, and tapping one leaves the list empty. */
    @Test
    public void allExpertsEmptyThenTag() {
        community(state()).experts.clear();
        final AllSuperActivity all = launch(AllSuperActivity.class, intent(AllSuperActivity.class));
        final android.widget.LinearLayout tags = (android.widget.LinearLayout) all.findViewById(R.id.all_kind_scroll);
        waitUntil(() -> tags.getChildCount() == 4);
        android.widget.CheckBox travel = (android.widget.CheckBox) tags.getChildAt(3).findViewById(R.id.all_super_chec_item);
        travel.performClick(); // 旅行
        settle();
        assertTrue(travel.isChecked());
        assertEquals(0, rows(all, R.id.listView_context));
    }

    /** On the expert's profile: the expert's data, follow changes the fan count here and on the server. */
    @Test
    public void expertProfileAndFollow() {
        login("13800000001", "abc12345");
        final SuperUserDetailedActivity p = launch(SuperUserDetailedActivity.class,
                intent(SuperUserDetailedActivity.class, "_kolId", ANNA));
        waitUntil(() -> "安娜".equals(text(p, R.id.tv_nicheng)));
        // the fans, following and topics tiles each show their count and word
        String[][] tiles = {{"2", "粉丝"}, {"0", "关注"}, {"2", "话题"}};
        int[] ids = {R.id.RelativeLayout10, R.id.RelativeLayout12, R.id.RelativeLayout13};
        for (int k = 0; k < ids.length; k++) {
            java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<android.view.View>();
            for (String w : tiles[k]) {
                p.findViewById(ids[k]).findViewsWithText(shown, w, android.view.View.FIND_VIEWS_WITH_TEXT);
            }
            assertEquals(2, shown.size());
            assertTrue(shown.get(0).getWidth() > 0 && shown.get(1).getWidth() > 0 && shown.get(1).getHeight() > 0);
        }
        // her two notes show in the pulled scroll view, not the "no notes" text
        assertEquals(2, ((android.view.ViewGroup) p.findViewById(R.id.superUserDetailed_notes)).getChildCount());
        assertTrue(p.findViewById(R.id.superUserdetailed_scrollview).findViewById(R.id.superUserDetailed_notes) != null);
        assertEquals(android.view.View.GONE, p.findViewById(R.id.rl_nomyfans).getVisibility());
        assertEquals("关注", text(p, R.id.tv_mGuanzhu));
        click(p, R.id.tv_mGuanzhu);
        waitUntil(() -> "已关注".equals(text(p, R.id.tv_mGuanzhu)));
        assertEquals("3", text(p, R.id.tv_fensi_number));
        assertTrue(community(state()).follows(ME, ANNA));
    }

    /** Follow, then leave the profile and come back: the next tap unfollows. */
    @Test
    public void expertFollowThenReturnAndUnfollow() {
        login("13800000001", "abc12345");
        org.robolectric.android.controller.ActivityController<SuperUserDetailedActivity> c = org.robolectric.Robolectric
                .buildActivity(SuperUserDetailedActivity.class, intent(SuperUserDetailedActivity.class, "_kolId", ANNA)).setup();
        final SuperUserDetailedActivity p = c.get();
        waitUntil(() -> "安娜".equals(text(p, R.id.tv_nicheng)));
        click(p, R.id.tv_mGuanzhu);
        waitUntil(() -> "已关注".equals(text(p, R.id.tv_mGuanzhu)));
        c.pause().stop().restart().start().resume(); // away to another screen and back: the page reloads
        waitUntil(() -> p.findViewById(R.id.fullscreen_loading_view).getVisibility() == android.view.View.GONE);
        click(p, R.id.tv_mGuanzhu);
        waitUntil(() -> !"3".equals(text(p, R.id.tv_fensi_number)));
        assertEquals("关注", text(p, R.id.tv_mGuanzhu));
        assertEquals("2", text(p, R.id.tv_fensi_number));
        assertFalse(community(state()).follows(ME, ANNA));
    }

    /** The expert's fans, opened from the profile; a pull-up answered with nothing. */
    @Test
    public void expertFans() {
        final SuperUserDetailedActivity p = launch(SuperUserDetailedActivity.class,
                intent(SuperUserDetailedActivity.class, "_kolId", ANNA));
        waitUntil(() -> "安娜".equals(text(p, R.id.tv_nicheng)));
        click(p, R.id.RelativeLayout10);
        final SuperDetailedFansActivity fans = follow(p, SuperDetailedFansActivity.class);
        waitUntil(() -> rows(fans, R.id.superdetailed_fans) == 2);

        // An empty answer to a pull-up ends the pull and leaves the rows as they were.
        String host = Uri.parse(YmyConfig.BASE_URL).getHost();
        String path = "/api/ExportWorld/ExportWorldModel";
        final Endpoint real = server.findRoute(host, path);
        server.route(host, path, (r, s) -> "2".equals(r.param("PageIndex")) ? Response.text("") : real.handle(r, s));
        final PullToRefreshListView ptr = (PullToRefreshListView) fans.findViewById(R.id.superdetailed_fans);
        final int before = server.getRequests().size();
        pullUp(ptr);
        waitUntil(() -> server.getRequests().size() > before && !ptr.isRefreshing());
        assertEquals(2, rows(fans, R.id.superdetailed_fans));
    }

    /** A topic page and following the topic. */
    @Test
    public void topicPageAndFollowTopic() {
        login("13800000001", "abc12345");
        final SuperHuitiDetailedActivity t = launch(SuperHuitiDetailedActivity.class,
                intent(SuperHuitiDetailedActivity.class, "ClassID", "11", "title", "护肤心得"));
        waitUntil(() -> "护肤心得".equals(text(t, R.id.tv_wonder_title)));
        waitUntil(() -> rows(t, R.id.wonder_listView) == 2);
        assertEquals(2, ((android.view.ViewGroup) t.findViewById(R.id.wonder_listView)).getChildCount());
        assertEquals("关注", text(t, R.id.bt_wonder_att));
        assertTrue(t.findViewById(R.id.bt_wonder_att).getWidth() > 0 && t.findViewById(R.id.iv_tbb_back).getHeight() > 0);
        assertEquals(android.view.View.GONE, t.findViewById(R.id.btn_to_top_super_ht).getVisibility()); // until scrolled down
        click(t, R.id.bt_wonder_att);
        waitUntil(() -> community(state()).topic("11").followers.containsKey(ME));
        waitUntil(() -> "已关注".equals(text(t, R.id.bt_wonder_att)));
    }

    /** Read a note: title, author and the products it names. */
    @Test
    public void readNote() {
        final SuperNotesDetailedActivity n = launch(SuperNotesDetailedActivity.class,
                intent(SuperNotesDetailedActivity.class, "ContentId", "502"));
        waitUntil(() -> "小户型收纳".equals(text(n, R.id.notes_tv_title)));
        assertEquals("老周", text(n, R.id.notes_tv_neme));
        assertEquals(2, ((android.view.ViewGroup) n.findViewById(R.id.ll_supernotesdetailed_shop)).getChildCount());
    }

    /** My notes, and deleting one from its detail page. */
    @Test
    public void myNotesAndDelete() {
        login("13800000001", "abc12345");
        final MyNotesActivity mine = launch(MyNotesActivity.class, intent(MyNotesActivity.class));
        waitUntil(() -> rows(mine, R.id.mynotes_listView) == 1);
        final SuperNotesDetailedActivity n = launch(SuperNotesDetailedActivity.class,
                intent(SuperNotesDetailedActivity.class, "ContentId", "507", "from", "mynote"));
        waitUntil(() -> "我的第一篇笔记".equals(text(n, R.id.notes_tv_title)));
        n.findViewById(R.id.top_bar_right_view2).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
        waitUntil(n::isFinishing);
        assertNull(community(state()).note("507"));
    }

    /** My fans. */
    @Test
    public void myFans() {
        login("13800000001", "abc12345");
        final MyFansActivity f = launch(MyFansActivity.class, intent(MyFansActivity.class));
        waitUntil(() -> rows(f, R.id.listview) == 1);
        // the fan's row shows inside the scroll view that is pulled for more, under a back icon
        assertEquals(1, ((android.view.ViewGroup) f.findViewById(R.id.listview)).getChildCount());
        assertTrue(f.findViewById(R.id.lv_myFans).findViewById(R.id.listview) != null);
        assertTrue(f.findViewById(R.id.iv_tbb_back).getHeight() > 0);
        assertEquals(android.view.View.GONE, f.findViewById(R.id.load_more).getVisibility()); // only for new fans
    }

    /** People I follow; unfollowing one from the list changes the server. */
    @Test
    public void peopleIFollow() {
        login("13800000001", "abc12345");
        final MyGaunZhuRenActivity g = launch(MyGaunZhuRenActivity.class, intent(MyGaunZhuRenActivity.class));
        waitUntil(() -> rows(g, R.id.lv_myguanzhuren) == 1);
        assertTrue(g.findViewById(R.id.iv_tbb_back).getHeight() > 0);
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) g.findViewById(R.id.lv_myguanzhuren)).getRefreshableView();
        TextView bt = (TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.bt_myfans_guanzhu);
        assertEquals("已关注", bt.getText().toString());
        bt.performClick(); // the row's own button, as a user taps it
        waitUntil(() -> !community(state()).follows(ME, ZHOU));
        waitUntil(() -> "关注".equals(((TextView) list.getChildAt(list.getHeaderViewsCount())
                .findViewById(R.id.bt_myfans_guanzhu)).getText().toString()));
    }

    /** People I follow, paging: with 12 people followed, a pull-up adds the last two, each shown once. */
    @Test
    public void peopleIFollowPullUp() {
        for (int k = 0; k < 11; k++) { // 11 new users besides 老周
            community(state()).setFollow(ME, state().part(server.Users.class).add("139000010" + (10 + k), "abc12345").guid, true);
        }
        login("13800000001", "abc12345");
        final MyGaunZhuRenActivity g = launch(MyGaunZhuRenActivity.class, intent(MyGaunZhuRenActivity.class));
        waitUntil(() -> rows(g, R.id.lv_myguanzhuren) == 10);
        com.handmark.pulltorefresh.library.PullToRefreshListView ptr =
                (com.handmark.pulltorefresh.library.PullToRefreshListView) g.findViewById(R.id.lv_myguanzhuren);
        pullUp(ptr);
        waitUntil(() -> rows(g, R.id.lv_myguanzhuren) > 10);
        settle();
        java.util.Set<String> shown = new java.util.HashSet<String>();
        android.widget.ListView list = ptr.getRefreshableView();
        for (int k = 0; k < rows(g, R.id.lv_myguanzhuren); k++) {
            shown.add(((com.solvevex.bean.GuanZhuRenlistnewData) list.getAdapter().getItem(list.getHeaderViewsCount() + k)).getGuid());
        }
        assertEquals(12, rows(g, R.id.lv_myguanzhuren));
        assertEquals(12, shown.size());

        // An empty answer to the next pull-up ends the pull and leaves the rows as they were.
        String host = Uri.parse(YmyConfig.BASE_URL).getHost();
        final Endpoint real = server.findRoute(host, "/api/Member/UserInfo");
        server.route(host, "/api/Member/UserInfo", (r, s) -> "3".equals(r.param("PageIndex")) ? Response.text("") : real.handle(r, s));
        final int before = server.getRequests().size();
        pullUp(ptr);
        waitUntil(() -> server.getRequests().size() > before && !ptr.isRefreshing());
        assertEquals(12, rows(g, R.id.lv_myguanzhuren));
    }

    /** New likes and comments on my notes. */
    @Test
    public void newLikesAndComments() {
        login("13800000001", "abc12345");
        android.content.Intent i = intent(NewZansActivity.class);
        i.putExtra("newZanCount", 2); // as MessageActivity passes the new count
        final NewZansActivity z = launch(NewZansActivity.class, i);
        waitUntil(() -> rows(z, R.id.listview_zan) == 2);
        // both rows show inside the scroll view that is pulled for more, with "查看更多" under them
        assertEquals(2, ((android.view.ViewGroup) z.findViewById(R.id.listview_zan)).getChildCount());
        assertTrue(z.findViewById(R.id.lv_myFans).findViewById(R.id.listview_zan) != null);
        assertEquals("查看更多", text(z, R.id.load_more_zan));
        assertTrue(z.findViewById(R.id.load_more_zan).getHeight() > 0 && z.findViewById(R.id.iv_tbb_back).getHeight() > 0);
    }

    /** AllTopicActivity loads kind.json from its fixed address through the proxy. */
    @Test
    public void allTopicsFromKindJson() {
        final AllTopicActivity a = launch(AllTopicActivity.class, intent(AllTopicActivity.class));
        waitUntil(() -> rows(a, R.id.allhuiti_mgridView) == 3);
        assertTrue(a.findViewById(R.id.iv_tbb_back).getHeight() > 0); // the back icon can be tapped
    }
}
