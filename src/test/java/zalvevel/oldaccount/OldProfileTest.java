/*
 * Checks the older profile screen and the order counters of the "my" tab against the in-memory
 * server. The profile tests log in, wait for the screen to load the fixture user's data, edit
 * fields, then check the dialog and the stored user and profile records. The counter test seeds
 * orders in several statuses for user 1001 and for another user and reads the badges. The last
 * test covers the logged-out case, where a tab entry asks for a login instead of opening its page.
 */
package zalvevel.oldaccount;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.OldAccount;
import server.Users;
import zalvevel.activity.ActivityUserMsg;
import zalvevel.activity.LoginActivity;
import zalvevel.activity.MainTabPersonActivity;

/** Older version: the profile and the order counts of the "my" tab. */
public class OldProfileTest extends OldAccountSupport {

    @Test
    public void profileViewAndSave() {
        oldLogin(PHONE, PASS);
        MainTabPersonActivity tab = personTab();
        click(tab, R.id.personal_user_head);
        ActivityUserMsg msg = follow(tab, ActivityUserMsg.class);
        // The nickname arrives with the server's answer, so it is awaited before the other fields
        // are read.
        waitForText(msg, R.id.et_nickname, "小美");
        assertEquals(PHONE, text(msg, R.id.et_usernum));
        assertEquals("女", text(msg, R.id.et_usersex));
        click(msg, R.id.rename_nickname);
        type(msg, R.id.et_nickname, "美美");
        click(msg, R.id.rename_add);
        type(msg, R.id.et_useradd, "mei@mail.example");
        // Saving sends both edits and reports success with a dialog.
        click(msg, R.id.personal_center_sure);
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && "修改成功！".equals(dialogMessage()));
        synchronized (state()) {
            // The nickname and email land on the user record, while sex, left unedited, keeps its
            // value in the separate profile record.
            Users.User u = state().part(Users.class).byId("1001");
            assertEquals("美美", u.nickName);
            assertEquals("mei@mail.example", u.email);
            assertEquals("女", state().part(OldAccount.class).profile("1001").sex);
        }
        // confirming reloads the profile: only the server's answer fills the cleared field again,
        // and no answer is left on its way when the test ends
        type(msg, R.id.et_useradd, "");
        clickDialog(R.id.dialogButton2);
        waitForText(msg, R.id.et_useradd, "mei@mail.example");
    }

    @Test
    public void profileSavesOnlyAChange() {
        oldLogin(PHONE, PASS);
        ActivityUserMsg msg = launch(ActivityUserMsg.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityUserMsg.class));
        waitForText(msg, R.id.et_nickname, "小美");
        click(msg, R.id.personal_center_sure);
        // With nothing changed, saving stops at a local toast and sends nothing.
        assertEquals("请选择要修改的内容！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderCountsOnTheMyTab() {
        oldLogin(PHONE, PASS);
        order(state(), "1001", "B1001", 0, "30002_1", "亚麻抱枕", 1, 69.0);
        order(state(), "1001", "B1002", 0, "30002_2", "亚麻抱枕", 2, 79.0);
        order(state(), "1001", "B1003", 1, "30001_1", "胡桃木茶几", 1, 999.0);
        order(state(), "1001", "B1004", 3, "30002_1", "亚麻抱枕", 1, 69.0, "30001_1", "胡桃木茶几", 1, 999.0);
        // B2001 belongs to user 1002 and must not be counted.
        order(state(), "1002", "B2001", 2, "30002_1", "亚麻抱枕", 1, 69.0);
        MainTabPersonActivity tab = personTab();
        // The counts come from user 1001 only. Two orders are at status 0, one at 1 and none at 2.
        // Status 3 has the single order B1004, but its two lines give a count of 2, so that badge
        // counts lines, not orders.
        waitForText(tab, R.id.ready_pay_num, "2");
        assertEquals("1", text(tab, R.id.ready_post_num));
        assertEquals("0", text(tab, R.id.ready_receive_num));
        assertEquals("2", text(tab, R.id.ready_comm_num));
        assertEquals(PHONE, text(tab, R.id.personal_user_name));
    }

    @Test
    public void theTabsEntriesNeedALogin() {
        MainTabPersonActivity tab = personTab();
        click(tab, R.id.personal_my_order);
        // Without a login the entry shows a dialog, and its second button leads to LoginActivity.
        assertEquals("还木有登录哇！！", dialogMessage());
        clickDialog(R.id.dialogButton2);
        follow(tab, LoginActivity.class);
    }
}
