/*
 * Robolectric tests of the community feed tab in MainActivity. openFeed launches the activity,
 * selects tab 1 and polls until kol_listview exists and has rows. row() then binds a fresh view
 * for a given position. One test checks what the first page shows; the other logs in, follows,
 * likes and collects from the first row, then checks the server's Community data.
 */
package com.solvevex.community;

import static com.solvevex.community.CommunityTestSupport.ANNA;
import static com.solvevex.community.CommunityTestSupport.ME;
import static com.solvevex.community.CommunityTestSupport.community;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevex.AppTestSupport;
import com.solvevex.app.R;
import com.solvevex.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class KolFeedTest extends AppTestSupport {

    private MainActivity openFeed() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.mf_tablayout);
        tabs.getTabAt(1).select();
        idle();
        // The list is only found once the tab's content is attached, so the null check must come
        // first while waitUntil polls.
        waitUntil(() -> main.findViewById(R.id.kol_listview) != null
                && ((ListView) main.findViewById(R.id.kol_listview)).getAdapter().getCount() > 0);
        return main;
    }

    private static View row(MainActivity main, int pos) {
        ListView list = (ListView) main.findViewById(R.id.kol_listview);
        // Passing null as the convertView makes the adapter build a new row each time, so every
        // call reflects the current data. That is why the second test fetches row 0 again before
        // each step.
        return list.getAdapter().getView(pos, null, list);
    }

    /** The community feed shows experts, topics and the first five notes, over nothing of the older home. */
    @Test
    public void feedShowsExpertsTopicsAndNotes() {
        MainActivity main = openFeed();
        ListView list = (ListView) main.findViewById(R.id.kol_listview);
        // 5 is the first page size of the feed.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("换季护肤三步走", ((TextView) row(main, 0).findViewById(R.id.recommand_topic_title)).getText().toString());
        assertEquals("安娜", ((TextView) row(main, 0).findViewById(R.id.recommand_kol_nike)).getText().toString());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.kol_world_iconlistview)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.kol_world_topiclistview)).getAdapter().getItemCount());
        // the feed covers the older home's views that fragment_main also holds under mf_content
        View feed = (View) main.findViewById(R.id.kol_world_refreshveiw).getParent();
        // An opaque background on the feed's parent covers the older home views beneath it under
        // mf_content.
        assertEquals(PixelFormat.OPAQUE, feed.getBackground().getOpacity());
    }

    /** From the feed: follow the author, like and collect a note; the server keeps them. */
    @Test
    public void followLikeAndCollectFromFeed() {
        login("13800000001", "abc12345");
        MainActivity main = openFeed();
        final CheckBox focus = (CheckBox) row(main, 0).findViewById(R.id.recommand_focus_lable);
        // Before the tap, the follow box still reads 关注 for 安娜, the author of row 0.
        assertEquals("关注", focus.getText().toString());
        focus.performClick();
        waitForToast("关注成功");
        assertTrue(community(state()).follows(ME, ANNA));

        final CheckBox like = (CheckBox) row(main, 0).findViewById(R.id.note_fans);
        // The like count starts at 1, and the tap raises it to 2.
        assertEquals("1", like.getText().toString());
        like.performClick();
        waitUntil(() -> "2".equals(like.getText().toString()));
        assertTrue(community(state()).note("501").likes.containsKey(ME));

        final CheckBox collect = (CheckBox) row(main, 0).findViewById(R.id.note_colect);
        collect.performClick();
        waitUntil(() -> "1".equals(collect.getText().toString()));
        assertTrue(community(state()).collectedBy(ME).contains(community(state()).note("501")));
        ShadowToast.reset();
    }
}
