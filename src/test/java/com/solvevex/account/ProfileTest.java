/*
 * Drives the logged-in user's profile screens against the in-process test server. Each test logs
 * in, walks through taps, dialogs and typed text, then checks two things: what the screen shows
 * and what the server's user record now holds. Screens update only after the server answers, so
 * results are awaited with waitUntil, waitForText, waitForToast and waitFinishing rather than
 * asserted at once. Codes for phone and e-mail steps are read back with code(purpose, account), so
 * no test hard-codes them. Shared server state is read inside synchronized(state()) when a test
 * inspects it directly.
 */
package com.solvevex.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jph.takephoto.app.TakePhotoImpl;
import com.solvevex.activity.BindEmailActivity;
import com.solvevex.activity.BindPhoneActivity;
import com.solvevex.activity.RevampPasswordActivity;
import com.solvevex.activity.UserInfoActivity;
import com.solvevex.activity.UserInfoPasswordActivity;
import com.solvevex.activity.UserLabelActivity;
import com.solvevex.activity.UserUpdataPassWordActivity;
import com.solvevex.app.R;
import com.solvevex.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import server.Account;

/** Personal info, phone and e-mail binding, password change. */
public class ProfileTest extends AccountTestSupport {

    /** Logs in and opens the personal info from the Mine tab's avatar, once it has loaded. */
    private UserInfoActivity openUserInfo() {
        // Logging in first gives the Mine tab a user whose avatar opens the personal info. Waiting
        // for the seeded nickname makes sure the profile answer has arrived before a test reads
        // the other fields or edits them.
        login(PHONE1, PASS1);
        MainActivity main = openMine().get();
        click(main, R.id.user_head_img);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        waitForText(info, R.id.tv_user_name, "小美");
        return info;
    }

    @Test
    public void personalInfoShowsProfileAndChangesNicknameAndSex() {
        UserInfoActivity info = openUserInfo();
        // The seeded account has no e-mail, so that row shows the unbound text, while sex and
        // label come from the stored record.
        assertEquals(PHONE1, text(info, R.id.tv_user_phone));
        assertEquals("未绑定", text(info, R.id.tv_user_email));
        assertEquals("女", text(info, R.id.tv_user_sex));
        assertEquals("干性肌肤", text(info, R.id.tv_user_lable));

        click(info, R.id.rl_nicheng);
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.ed_select_nickname)).setText("美 美 ");
        nick.findViewById(R.id.tv_select_save).performClick();
        // Waiting on the server record first, then on the label, checks both that the save request
        // went out and that the screen refreshed from it.
        waitUntil(() -> "美美".equals(user(PHONE1).nickName));
        waitForText(info, R.id.tv_user_name, "美美");

        click(info, R.id.rl_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        ((CheckBox) sex.findViewById(R.id.cb_select_sexMan)).performClick();
        waitUntil(() -> "1".equals(user(PHONE1).sex));
        waitForText(info, R.id.tv_user_sex, "男");
    }

    @Test
    public void emptyNicknameIsRefused() {
        UserInfoActivity info = openUserInfo();
        click(info, R.id.rl_nicheng);
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.ed_select_nickname)).setText("   ");
        nick.findViewById(R.id.tv_select_save).performClick();
        // idle() runs queued main-thread work so the toast can be read; the dialog stays open and
        // the stored nickname is unchanged.
        idle();
        assertEquals("修改的昵称不能为空", toast());
        assertTrue(nick.isShowing());
        assertEquals("小美", user(PHONE1).nickName);
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        UserInfoActivity info = openUserInfo();
        // A real file with known bytes lets the test compare what the server stored against what
        // was picked.
        File photo = File.createTempFile("avatar", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write("avatar-photo".getBytes(StandardCharsets.UTF_8));
        out.close();
        // The picker's test hook returns this path for the next album pick, so no gallery is
        // opened.
        TakePhotoImpl.setNextPickedImageForTest(photo.getAbsolutePath());
        click(info, R.id.rl_user_photo);
        // The photo chooser is a PopupWindow held in the private field pop, with no view id to
        // reach it, so reflection reads it to check it is showing and to tap its album item.
        Field f = UserInfoActivity.class.getDeclaredField("pop");
        f.setAccessible(true);
        PopupWindow pop = (PopupWindow) f.get(info);
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // The stored avatar address changes only once the upload has been handled, so waiting on
        // it orders the byte check below after the upload.
        waitUntil(() -> user(PHONE1).gravatar.startsWith("http://img.shop.example/head/1001-"));
        // The avatar map is read while holding the state lock so it cannot change mid-read.
        synchronized (state()) {
            assertArrayEquals("avatar-photo".getBytes(StandardCharsets.UTF_8),
                    state().part(Account.class).avatars.values().iterator().next());
        }
        // The reload after the upload asks for the profile again.
        waitUntil(() -> server.getRequests().stream().filter(r -> "1011".equals(r.param("action"))).count() >= 2);
    }

    @Test
    public void introAndLabel() {
        UserInfoActivity info = openUserInfo();
        click(info, R.id.rl_label);
        // The intro field is prefilled from the stored remark. The label grid fills once its list
        // arrives, five cells here, with cell 0, the user's current label, marked selected.
        UserLabelActivity label = follow(info, UserLabelActivity.class);
        assertEquals("爱逛街的小美", text(label, R.id.et_label));
        GridView grid = (GridView) label.findViewById(R.id.gridview_label);
        waitUntil(() -> grid.getChildCount() == 5);
        assertTrue(((LinearLayout) grid.getChildAt(0)).getChildAt(0).isSelected());
        type(label, R.id.et_label, "周末去旅行");
        // Position 2 selects the third label; after idle() that cell shows selected, and saving
        // stores its text together with the typed intro.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        idle();
        assertTrue(((LinearLayout) grid.getChildAt(2)).getChildAt(0).isSelected());
        click(label, R.id.btn_label);
        waitFinishing(label);
        assertEquals("保存成功", toast());
        assertEquals("混合性肌肤", user(PHONE1).label);
        assertEquals("周末去旅行", user(PHONE1).remark);
    }

    @Test
    public void changeBoundPhone() {
        UserInfoActivity info = openUserInfo();
        click(info, R.id.rl_phone);
        // Binding a new phone is two steps on one screen: a "verify" code for the current phone
        // proves identity, then the title changes and a "bind" code for the new number confirms
        // it.
        BindPhoneActivity bind = follow(info, BindPhoneActivity.class);
        assertEquals(PHONE1, text(bind, R.id.tv_updataPhone02));
        click(bind, R.id.tv_again);
        waitForToast("验证码已发送");
        type(bind, R.id.et_updataphone, code("verify", PHONE1));
        click(bind, R.id.btn_revampphone02_next);
        waitForText(bind, R.id.tv_tbb_title, "更换手机号");
        type(bind, R.id.et_phone, "13600000001");
        click(bind, R.id.btn_countdown);
        waitForToast("验证码已发送");
        type(bind, R.id.password, code("bind", "13600000001"));
        click(bind, R.id.btn_getcaptcha);
        waitFinishing(bind);
        assertEquals("手机号绑定成功", toast());
        assertEquals("13600000001", users().byGuid(GUID1).phone);
        // Logging in with the new number and the unchanged password shows the account now answers
        // to it.
        login("13600000001", PASS1);
    }

    @Test
    public void bindEmail() {
        UserInfoActivity info = openUserInfo();
        click(info, R.id.rl_email);
        BindEmailActivity bind = follow(info, BindEmailActivity.class);
        // No e-mail yet: the identity check goes to the bound phone.
        assertEquals(PHONE1, text(bind, R.id.tv_updataEmail02));
        click(bind, R.id.btn_seed);
        waitForToast("验证码已发送");
        type(bind, R.id.et_updataEmal, code("verify", PHONE1));
        click(bind, R.id.btn_revampEmail02_next);
        // The e-mail field is null until the identity step has passed, so the test waits for it
        // before typing.
        waitUntil(() -> bind.findViewById(R.id.et_email) != null);
        type(bind, R.id.et_email, "mei@mail.example");
        click(bind, R.id.btn_countdown);
        waitForToast("验证码已发送");
        type(bind, R.id.password, code("bind", "mei@mail.example"));
        click(bind, R.id.btn_email_next);
        waitFinishing(bind);
        assertEquals("mei@mail.example", users().byGuid(GUID1).email);
    }

    @Test
    public void bindingRefusesWrongIdentityCodeAndTakenPhone() {
        UserInfoActivity info = openUserInfo();
        click(info, R.id.rl_phone);
        BindPhoneActivity bind = follow(info, BindPhoneActivity.class);
        click(bind, R.id.tv_again);
        String code = code("verify", PHONE1);
        // Picks a code that can never match: 111111, unless that happens to be the real code, in
        // which case 222222.
        type(bind, R.id.et_updataphone, code.equals("111111") ? "222222" : "111111");
        click(bind, R.id.btn_revampphone02_next);
        waitForToast("验证码错误");
        type(bind, R.id.et_updataphone, code);
        click(bind, R.id.btn_revampphone02_next);
        waitForText(bind, R.id.tv_tbb_title, "更换手机号");
        type(bind, R.id.et_phone, "13800000002");
        click(bind, R.id.btn_countdown);
        // 13800000002 already belongs to another account, so asking for its code is refused, and
        // the stored phone stays PHONE1.
        waitForToast("该手机号已被绑定");
        assertEquals(PHONE1, users().byGuid(GUID1).phone);
    }

    @Test
    public void changePasswordAfterIdentityCheck() {
        UserInfoActivity info = openUserInfo();
        click(info, R.id.rl_password);
        // The identity check is its own screen; once the code passes, it finishes and starts the
        // screen where the new password is typed twice.
        UserUpdataPassWordActivity check = follow(info, UserUpdataPassWordActivity.class);
        type(check, R.id.et_phone, PHONE1);
        click(check, R.id.btn_countdown);
        waitForToast("验证码已发送");
        type(check, R.id.password, code("verify", PHONE1));
        click(check, R.id.btn_getcaptcha);
        waitFinishing(check);
        UserInfoPasswordActivity change = follow(check, UserInfoPasswordActivity.class);
        type(change, R.id.original_et_password, "changed88");
        type(change, R.id.new_et_password, "changed88");
        click(change, R.id.updata_bt_passw);
        waitFinishing(change);
        assertEquals("密码修改成功", toast());
        assertEquals("changed88", user(PHONE1).password);
    }

    @Test
    public void changePasswordWithTheOldOne() {
        login(PHONE1, PASS1);
        RevampPasswordActivity revamp = launch(RevampPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RevampPasswordActivity.class));
        // The wrong old password gives an error toast and keeps the screen open. The second tap
        // reuses the new password already typed.
        type(revamp, R.id.original_et_password, "wrong123");
        type(revamp, R.id.new_et_password, "newer123");
        click(revamp, R.id.updata_bt_passw);
        waitForToast("原密码错误");
        type(revamp, R.id.original_et_password, PASS1);
        click(revamp, R.id.updata_bt_passw);
        waitFinishing(revamp);
        assertEquals("newer123", user(PHONE1).password);
    }

    @Test
    public void passwordChangeChecksBothEntriesAndNeedsTheIdentityCheck() {
        login(PHONE1, PASS1);
        // Launched directly, skipping the identity check, so even matching entries must be
        // refused.
        UserInfoPasswordActivity change = launch(UserInfoPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoPasswordActivity.class));
        type(change, R.id.original_et_password, "changed88");
        type(change, R.id.new_et_password, "changed89");
        click(change, R.id.updata_bt_passw);
        // The mismatch toast is read without waiting, so the two entries are compared before any
        // request is made.
        assertEquals("两次密码输入不一致", toast());
        type(change, R.id.new_et_password, "changed88");
        click(change, R.id.updata_bt_passw);
        // Matching entries get past that comparison, and only then is the missing identity check
        // reported, leaving the stored password as it was.
        waitForToast("请先验证身份");
        assertEquals(PASS1, user(PHONE1).password);
    }
}
