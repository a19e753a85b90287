/*
 * Robolectric tests of the community screens. They cover an expert's followed people and topics,
 * the unfollow edit mode on my topics, and pull-up paging on an expert's profile, a topic page and
 * the feed. Each test builds its Intent with CommunityTestSupport.intent and polls with waitUntil
 * until an adapter reaches the expected count. It then acts on views and checks both the screen
 * and the server's Community data through community(state()). The paging tests call addAnnasNotes
 * before launching so that the data already spans more than one page when the screen first loads.
 */
package com.solvevex.community;

import static com.solvevex.community.CommunityTestSupport.ANNA;
import static com.solvevex.community.CommunityTestSupport.ME;
import static com.solvevex.community.CommunityTestSupport.ZHOU;
import static com.solvevex.community.CommunityTestSupport.community;
import static com.solvevex.community.CommunityTestSupport.intent;
import static com.solvevex.community.CommunityTestSupport.rows;
import static com.solvevex.community.CommunityTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solvevex.AppTestSupport;
import com.solvevex.activity.MyTopicActivity;
import com.solvevex.activity.SuperDetailedGuanZhuRenActivity;
import com.solvevex.activity.SuperDetailedTopicActivity;
import com.solvevex.activity.SuperHuitiDetailedActivity;
import com.solvevex.activity.SuperUserDetailedActivity;
import com.solvevex.app.R;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvevex.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommunityMoreTest extends AppTestSupport {

    /** The people an expert follows, opened from the profile. */
    @Test
    public void expertFollowing() {
        final SuperUserDetailedActivity p = launch(SuperUserDetailedActivity.class,
                intent(SuperUserDetailedActivity.class, "_kolId", ZHOU));
        waitUntil(() -> "老周".equals(text(p, R.id.tv_nicheng)));
        click(p, R.id.RelativeLayout12);
        final SuperDetailedGuanZhuRenActivity g = follow(p, SuperDetailedGuanZhuRenActivity.class);
        waitUntil(() -> rows(g, R.id.superdetailed_guanzhuren) == 1);
        // getRefreshableView unwraps the pull-to-refresh wrapper, and asking for position
        // getHeaderViewsCount() skips header rows, so this is the first data row, the same one
        // rows() counts from.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) g.findViewById(R.id.superdetailed_guanzhuren)).getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("安娜", ((TextView) row.findViewById(R.id.tv_myfans)).getText().toString());
    }

    /** The topics an expert follows; a tap opens the topic page. */
    @Test
    public void expertTopicsOpenTopic() {
        final SuperUserDetailedActivity p = launch(SuperUserDetailedActivity.class,
                intent(SuperUserDetailedActivity.class, "_kolId", ANNA));
        waitUntil(() -> "安娜".equals(text(p, R.id.tv_nicheng)));
        click(p, R.id.RelativeLayout13);
        final SuperDetailedTopicActivity t = follow(p, SuperDetailedTopicActivity.class);
        waitUntil(() -> rows(t, R.id.allhuiti_mgridView) == 2);
        GridView grid = (GridView) t.findViewById(R.id.allhuiti_mgridView);
        // Position 1 is the second of the two cells, and performItemClick passes 1 as both
        // position and id to the grid's item listener.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("家居好物", ((TextView) cell.findViewById(R.id.user_topic_name)).getText().toString());
        grid.performItemClick(cell, 1, 1);
        final SuperHuitiDetailedActivity topic = follow(t, SuperHuitiDetailedActivity.class);
        waitUntil(() -> "家居好物".equals(text(topic, R.id.tv_wonder_title)));
    }

    /** The topics I follow; unfollowing the chosen ones in edit mode. */
    @Test
    public void myTopicsAndUnfollow() {
        login("13800000001", "abc12345");
        final MyTopicActivity m = launch(MyTopicActivity.class, intent(MyTopicActivity.class));
        waitUntil(() -> rows(m, R.id.myTopic_mgridView) == 2);
        GridView grid = ((PullToRefreshGridView) m.findViewById(R.id.myTopic_mgridView)).getRefreshableView();

        // Tapping the title-bar setting enters edit mode, and its label flips to 取消.
        click(m, R.id.tv_tbb_setting);
        assertEquals("取消", text(m, R.id.tv_tbb_setting));
        // With nothing selected, pressing unfollow only shows a toast and opens no dialog.
        click(m, R.id.cancle_colection);
        assertEquals("请至少选择一项！", ShadowToast.getTextOfLatestToast());

        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("家居好物", ((TextView) cell.findViewById(R.id.tv_allsuperjingxuan)).getText().toString());
        // This marks cell 0, 家居好物, as chosen, and the later state checks expect it to be topic 12.
        cell.findViewById(R.id.colect_note_edit).performClick();
        click(m, R.id.cancle_colection);
        // dialogButton2 confirms the unfollow in the dialog. When the list shrinks from 2 to 1,
        // edit mode has ended and the label is back to 编辑.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
        waitUntil(() -> rows(m, R.id.myTopic_mgridView) == 1);
        assertEquals("编辑", text(m, R.id.tv_tbb_setting));
        assertFalse(community(state()).topic("12").followers.containsKey(ME));
        assertTrue(community(state()).topic("13").followers.containsKey(ME));
    }

    /** Four more notes by 安娜 in 护肤心得 (newest first), so her notes and the topic's run to a second page of 5. */
    private void addAnnasNotes() {
        // Each call adds one note by 安娜 to topic 11 with empty fields and empty lists. The counts
        // below expect 5 notes on the first page and a sixth on the next.
        for (int i = 1; i <= 4; i++) {
            community(state()).addNote(ANNA, "11", "新笔记" + i, "", "", "",
                    new java.util.ArrayList<String>(), new java.util.ArrayList<String>());
        }
    }

    /** Profile paging (CM 9005, Type 0): pulling up an expert's profile appends her next notes. */
    @Test
    public void expertProfilePullUpLoadsMoreNotes() {
        addAnnasNotes();
        final SuperUserDetailedActivity p = launch(SuperUserDetailedActivity.class,
                intent(SuperUserDetailedActivity.class, "_kolId", ANNA));
        waitUntil(() -> rows(p, R.id.superUserDetailed_notes) == 5);
        pullUp((PullToRefreshScrollView) p.findViewById(R.id.superUserdetailed_scrollview));
        // getChildCount counts laid-out child views rather than adapter rows, so this waits until
        // the appended row is actually on screen. getChildAt(5) below is the sixth, the oldest
        // note, since newest come first.
        waitUntil(() -> ((ListView) p.findViewById(R.id.superUserDetailed_notes)).getChildCount() == 6);
        View last = ((ListView) p.findViewById(R.id.superUserDetailed_notes)).getChildAt(5);
        assertEquals("平价面霜测评", ((TextView) last.findViewById(R.id.notes_tv_title)).getText().toString());
    }

    /** Topic paging (CM 9005, Type 1): pulling up a topic page appends the topic's next notes. */
    @Test
    public void topicPullUpLoadsMoreNotes() {
        addAnnasNotes();
        final SuperHuitiDetailedActivity t = launch(SuperHuitiDetailedActivity.class,
                intent(SuperHuitiDetailedActivity.class, "ClassID", "11", "title", "护肤心得"));
        // rows() unwraps header adapters, so 5 means a full first page of the topic's notes.
        waitUntil(() -> rows(t, R.id.wonder_listView) == 5);
        pullUp((PullToRefreshScrollView) t.findViewById(R.id.pullToRefreshScrollView));
        waitUntil(() -> ((ListView) t.findViewById(R.id.wonder_listView)).getChildCount() == 6);
        View last = ((ListView) t.findViewById(R.id.wonder_listView)).getChildAt(5);
        assertEquals("平价面霜测评", ((TextView) last.findViewById(R.id.super_note_title)).getText().toString());
    }

    /** Paging (CM 9005): pulling up the community feed appends the next notes; past the end, "no more". */
    @Test
    public void feedPullUpLoadsNextPage() {
        // This opens the feed the same way KolFeedTest.openFeed does, but it waits for exactly one
        // page of 5.
        final MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle();
        ((TabLayout) main.findViewById(R.id.mf_tablayout)).getTabAt(1).select();
        idle();
        waitUntil(() -> main.findViewById(R.id.kol_listview) != null
                && ((ListView) main.findViewById(R.id.kol_listview)).getAdapter().getCount() == 5);
        idleFor(1600); // the loading overlay goes after 1.5 s
        PullToRefreshScrollView ptr = (PullToRefreshScrollView) main.findViewById(R.id.kol_world_refreshveiw);
        pullUp(ptr);
        // The count goes from 5 to 7, so the second page holds only 2 notes, and position 6 is the
        // last one.
        waitUntil(() -> ((ListView) main.findViewById(R.id.kol_listview)).getAdapter().getCount() == 7);
        ListView list = (ListView) main.findViewById(R.id.kol_listview);
        View last = list.getAdapter().getView(6, null, list);
        assertEquals("我的第一篇笔记", ((TextView) last.findViewById(R.id.recommand_topic_title)).getText().toString());
        // The refresh is marked complete so that the view can take another pull. The one-second
        // idle lets it settle back before the next pullUp.
        ptr.onRefreshComplete();
        idleFor(1000);
        pullUp(ptr);
        // The pages are now used up, so the third pull-up should only show the no_more_data toast.
        waitForToast(main.getString(R.string.no_more_data));
    }
}
