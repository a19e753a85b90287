package com.solvevex.community;

import static com.solvevex.community.CommunityTestSupport.ME;
import static com.solvevex.community.CommunityTestSupport.community;
import static com.solvevex.community.CommunityTestSupport.intent;
import static com.solvevex.community.CommunityTestSupport.rows;
import static com.solvevex.community.CommunityTestSupport.text;
import static com.solvevex.community.CommunityTestSupport.typeAndEnter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevex.AppTestSupport;
import com.solvevex.activity.NotesAllCommentActivity;
import com.solvevex.activity.SuperNotesDetailedActivity;
import com.solvevex.app.R;
import com.solvevex.app.user.login.LoginContentActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Community;

/** Comments, replies, comment likes, report and share on a note's page. */
public class NoteCommentTest extends AppTestSupport {

    private SuperNotesDetailedActivity openNote(String id, final String title) {
        final SuperNotesDetailedActivity n = launch(SuperNotesDetailedActivity.class,
                intent(SuperNotesDetailedActivity.class, "ContentId", id));
        waitUntil(() -> title.equals(text(n, R.id.notes_tv_title)));
        return n;
    }

    /** Row {@code pos} of the note's comment list, as the list shows it. */
    private static View commentRow(SuperNotesDetailedActivity n, int pos) {
        ListView list = (ListView) n.findViewById(R.id.myListview);
        return list.getAdapter().getView(pos, null, list);
    }

    /** A comment typed under a note and sent with Enter shows in the list and is kept. */
    @Test
    public void commentOnNote() {
        login("13800000001", "abc12345");
        final SuperNotesDetailedActivity n = openNote("502", "小户型收纳");
        assertEquals(0, rows(n, R.id.myListview));
        typeAndEnter(n, R.id.et_conmment, "收纳盒哪里买？");
        waitUntil(() -> rows(n, R.id.myListview) == 1);
        assertEquals("收纳盒哪里买？", ((TextView) commentRow(n, 0).findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("", text(n, R.id.et_conmment));
        Community.Comment c = community(state()).commentsOf(502).get(0);
        assertEquals(ME, c.guid);
    }

    /** Reply to a comment: tap its reply button, type, Enter. */
    @Test
    public void replyToComment() {
        login("13800000001", "abc12345");
        final SuperNotesDetailedActivity n = openNote("501", "换季护肤三步走");
        waitUntil(() -> rows(n, R.id.myListview) == 1);
        commentRow(n, 0).findViewById(R.id.iv_comment).performClick();
        typeAndEnter(n, R.id.et_conmment, "我也想知道");
        waitUntil(() -> "共5条回复".equals(((TextView) commentRow(n, 0).findViewById(R.id.tv_second_size)).getText().toString()));
        assertEquals("我也想知道", community(state()).repliesOf(801).get(4).text);
        assertEquals(ME, community(state()).repliesOf(801).get(4).guid);
    }

    /** Like a comment; the count goes up and the server keeps the like, until a second tap. */
    @Test
    public void likeComment() {
        login("13800000001", "abc12345");
        final SuperNotesDetailedActivity n = openNote("501", "换季护肤三步走");
        waitUntil(() -> rows(n, R.id.myListview) == 1);
        View row = commentRow(n, 0);
        final TextView count = (TextView) row.findViewById(R.id.notes_tv_lieknuber);
        assertEquals("1", count.getText().toString());
        row.findViewById(R.id.notes_iv_like).performClick();
        waitUntil(() -> "2".equals(count.getText().toString()));
        assertTrue(community(state()).comment("801").likes.containsKey(ME));
        // Bound again, the row keeps the like, and the next tap takes it back.
        View again = commentRow(n, 0);
        assertEquals("2", ((TextView) again.findViewById(R.id.notes_tv_lieknuber)).getText().toString());
        again.findViewById(R.id.notes_iv_like).performClick();
        waitUntil(() -> !community(state()).comment("801").likes.containsKey(ME));
    }

    /** All replies of a comment ("查看全部>>"), and a reply sent from there. */
    @Test
    public void allRepliesAndReplyThere() {
        login("13800000001", "abc12345");
        final SuperNotesDetailedActivity n = openNote("501", "换季护肤三步走");
        waitUntil(() -> rows(n, R.id.myListview) == 1);
        View row = commentRow(n, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_comment).getVisibility());
        row.findViewById(R.id.tv_second_all).performClick();
        final NotesAllCommentActivity all = follow(n, NotesAllCommentActivity.class);
        waitUntil(() -> rows(all, R.id.lv_allcomment) == 4);
        assertEquals("防晒用哪款？", text(all, R.id.tv_comment_content));
        assertEquals("老周", text(all, R.id.comment_tv_name));
        typeAndEnter(all, R.id.et_conmment, "收藏了");
        waitUntil(() -> rows(all, R.id.lv_allcomment) == 5);
        assertEquals(ME, community(state()).repliesOf(801).get(4).guid);
    }

    /** Report a note through its confirm dialog. */
    @Test
    public void reportNote() {
        login("13800000001", "abc12345");
        final SuperNotesDetailedActivity n = openNote("502", "小户型收纳");
        assertEquals("举报", text(n, R.id.notes_tv_report));
        click(n, R.id.notes_tv_report);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
        waitUntil(() -> "已举报".equals(text(n, R.id.notes_tv_report)));
        assertTrue(community(state()).note("502").reports.containsKey(ME));
    }

    /** Share a note: the share board gets the note's title and its page. */
    @Test
    public void shareNote() {
        login("13800000001", "abc12345");
        SuperNotesDetailedActivity n = openNote("502", "小户型收纳");
        click(n, R.id.iv_mShare);
        ShareAction share = ShareAction.getLastOpenedForTest();
        assertEquals("小户型收纳", share.getTitle());
        assertTrue(share.getTargetUrl().endsWith("noteDetail.aspx?noteId=502"));
    }

    /** Rules: logged out, follow and comment lead to login; an empty comment is refused; a failure reply shows its message. */
    @Test
    public void noteRulesAndFailures() {
        SuperNotesDetailedActivity guest = openNote("502", "小户型收纳");
        click(guest, R.id.super_bt_att);
        assertEquals(LoginContentActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        typeAndEnter(guest, R.id.et_conmment, "你好");
        assertEquals(LoginContentActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(community(state()).commentsOf(502).isEmpty());

        login("13800000001", "abc12345");
        SuperNotesDetailedActivity n = openNote("502", "小户型收纳");
        typeAndEnter(n, R.id.et_conmment, "");
        assertEquals("评论的内容不能为空！", ShadowToast.getTextOfLatestToast());

        community(state()).deleteNote(community(state()).note("502"));
        click(n, R.id.notes_tv_report);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton2).performClick();
        waitForToast("笔记不存在");
        assertEquals("举报", text(n, R.id.notes_tv_report));
    }
}
