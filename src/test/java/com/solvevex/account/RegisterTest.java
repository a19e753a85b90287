/*
 * Covers account creation and password recovery that start from the login screen. It tests
 * registration by code then password, registration through an invite code, which sets the new
 * user's kolGuid, the agreement page, and two forgotten-password routes. register() is the shared
 * path: it requests a register code, types the code read back for that account, sets the password
 * on the following screen and expects the success toast. Tests then check the server's user
 * records and, where it matters, that a fresh login stores the right guid through SectionUtils.
 */
package com.solvevex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solvevex.activity.ProtocolActivity;
import com.solvevex.activity.RetrievePasswordActivity;
import com.solvevex.activity.SetNewPassWordActivity;
import com.solvevex.app.R;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.app.user.pass.PassContentActivity;
import com.solvevex.app.user.register.RegisterContentActivity;
import com.solvevex.utils.SectionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Users;

/** Register with and without an invite code, the agreement, a forgotten password. */
public class RegisterTest extends AccountTestSupport {

    /**
     * Starts from the login screen and follows its register link, as a user would.
     */
    private RegisterContentActivity openRegister() {
        LoginContentActivity login = launch(LoginContentActivity.class, null);
        click(login, R.id.login_content_set);
        return follow(login, RegisterContentActivity.class);
    }

    /** Code, check and password of the register form, as the user goes through them. */
    private void register(RegisterContentActivity reg, String account, String password) {
        // Account first, then the code; the next tap finishes this screen and starts
        // PassContentActivity, whose title confirms it opened in set-password mode.
        type(reg, R.id.register_fragment_name, account);
        click(reg, R.id.register_fragment_get_vercode);
        waitForToast("验证码已发送");
        type(reg, R.id.register_fragment_pass, code("register", account));
        click(reg, R.id.register_fragment_next);
        waitFinishing(reg);
        PassContentActivity pass = follow(reg, PassContentActivity.class);
        assertEquals("设置密码", text(pass, R.id.pass_content_title));
        type(pass, R.id.setpass_fragment_pass, password);
        type(pass, R.id.setpass_fragment_commitpass, password);
        click(pass, R.id.setpass_fragment_commit);
        waitFinishing(pass);
        assertEquals("注册成功", toast());
    }

    @Test
    public void registerThenLogIn() {
        register(openRegister(), "new.user@mail.example", "newpass1");
        Users.User u = user("new.user@mail.example");
        assertNotNull(u);
        // A plain registration stores an empty kolGuid, not null.
        assertEquals("", u.kolGuid);
        login("new.user@mail.example", "newpass1");
        // After login, the session guid saved on the device must be the new user's.
        assertEquals(u.guid, new SectionUtils(RuntimeEnvironment.getApplication()).getGuid());
    }

    @Test
    public void registerWithInviteCode() {
        RegisterContentActivity reg = openRegister();
        // The invite button switches the register screen to its invite page in place. A known code
        // moves it on to page 2, where the normal register form is filled in.
        click(reg, R.id.btn_register_invity);
        assertEquals("邀请码注册", text(reg, R.id.tv_registerpage_title));
        type(reg, R.id.invite_register_code, "ld2468");
        click(reg, R.id.invite_register_next);
        waitUntil(() -> reg.getCurrentPage() == 2);
        register(reg, "13700000001", "invite01");
        // The new user's kolGuid is the one the seeded state ties to invite code ld2468.
        assertEquals("7c1f0d9e-1a2b-4c3d-8e4f-000000000002", user("13700000001").kolGuid);
    }

    /** A registration answered after the user left the password screen ends as it would have. */
    @Test
    public void registrationAnsweredAfterLeavingThePasswordScreen() {
        RegisterContentActivity reg = openRegister();
        type(reg, R.id.register_fragment_name, "13700000003");
        click(reg, R.id.register_fragment_get_vercode);
        type(reg, R.id.register_fragment_pass, code("register", "13700000003"));
        click(reg, R.id.register_fragment_next);
        waitFinishing(reg);
        // Builds the password screen by hand from the intent the register screen started, so the
        // test holds its controller and can destroy it right after tapping commit.
        ActivityController<PassContentActivity> c = Robolectric.buildActivity(PassContentActivity.class,
                shadowOf(reg).getNextStartedActivity()).setup();
        type(c.get(), R.id.setpass_fragment_pass, "leave123");
        type(c.get(), R.id.setpass_fragment_commitpass, "leave123");
        c.get().findViewById(R.id.setpass_fragment_commit).performClick();
        // The screen is gone before the answer arrives, yet the toast and the stored password show
        // the registration still completes.
        c.pause().stop().destroy();
        waitForToast("注册成功");
        assertEquals("leave123", user("13700000003").password);
    }

    @Test
    public void registrationRefusesTakenAccountWrongCodeBadPasswordAndUnknownInvite() {
        RegisterContentActivity reg = openRegister();
        // PHONE1 is already registered, so asking for a code is refused at once.
        type(reg, R.id.register_fragment_name, PHONE1);
        click(reg, R.id.register_fragment_get_vercode);
        waitForToast("该账号已注册");

        type(reg, R.id.register_fragment_name, "13700000002");
        click(reg, R.id.register_fragment_get_vercode);
        String code = code("register", "13700000002");
        // Same trick as elsewhere: 111111 unless that is the real code, then 222222.
        type(reg, R.id.register_fragment_pass, code.equals("111111") ? "222222" : "111111");
        click(reg, R.id.register_fragment_next);
        waitForToast("验证码错误");

        type(reg, R.id.register_fragment_pass, code);
        click(reg, R.id.register_fragment_next);
        waitFinishing(reg);
        PassContentActivity pass = follow(reg, PassContentActivity.class);
        type(pass, R.id.setpass_fragment_pass, "12345678");
        type(pass, R.id.setpass_fragment_commitpass, "12345678");
        click(pass, R.id.setpass_fragment_commit);
        // Both entries match, but the format check refuses this password at once, with no wait,
        // and the screen stays open.
        assertEquals("密码格式不正确", toast());
        assertFalse(pass.isFinishing());

        // A fresh register screen, so the invite page starts from page 1; an unknown code keeps it
        // there.
        RegisterContentActivity again = openRegister();
        click(again, R.id.btn_register_invity);
        type(again, R.id.invite_register_code, "NOPE00");
        click(again, R.id.invite_register_next);
        waitForToast("请输入正确的邀请码");
        assertEquals(1, again.getCurrentPage());
    }

    @Test
    public void agreementPageOpensFromRegister() {
        RegisterContentActivity reg = openRegister();
        click(reg, R.id.register_protocol);
        ProtocolActivity protocol = follow(reg, ProtocolActivity.class);
        assertEquals("星河商城服务协议", text(protocol, R.id.tv_tbb_title));
        WebView web = (WebView) protocol.findViewById(R.id.webView_protocol);
        // The shadow WebView records the last URL it was asked to load, so no page is actually
        // fetched.
        assertEquals("http://wap.shop.example/module/login/serviceProtolapp.aspx", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void resetForgottenPassword() {
        // Forgot-password opens PassContentActivity in get-code mode. After the code checks out,
        // the same screen switches to reset mode, shown by its title.
        LoginContentActivity login = launch(LoginContentActivity.class, null);
        click(login, R.id.login_fragment_forget);
        PassContentActivity pass = follow(login, PassContentActivity.class);
        assertEquals("获取验证码", text(pass, R.id.pass_content_title));
        type(pass, R.id.getpass_fragment_name, PHONE1);
        click(pass, R.id.getpass_fragment_get_vercode);
        waitForToast("验证码已发送");
        type(pass, R.id.getpass_fragment_pass, code("forget", PHONE1));
        click(pass, R.id.getpass_fragment_next);
        waitForText(pass, R.id.pass_content_title, "重置密码");
        type(pass, R.id.setpass_fragment_pass, "fresh2024");
        type(pass, R.id.setpass_fragment_commitpass, "fresh2024");
        click(pass, R.id.setpass_fragment_commit);
        waitFinishing(pass);
        assertEquals("密码重置成功", toast());
        assertEquals("fresh2024", user(PHONE1).password);
    }

    @Test
    public void resetForgottenPasswordThroughRetrieveScreens() {
        // A second recovery route: RetrievePasswordActivity takes account and code, then
        // SetNewPassWordActivity takes the new password.
        RetrievePasswordActivity retrieve = launch(RetrievePasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordActivity.class));
        type(retrieve, R.id.retrieve_et_name, PHONE1);
        click(retrieve, R.id.retrieve_bt_getcaptcha);
        waitForToast("验证码已发送");
        type(retrieve, R.id.retrieve_et_password, code("forget", PHONE1));
        click(retrieve, R.id.retrieve_bt_next);
        SetNewPassWordActivity set = follow(retrieve, SetNewPassWordActivity.class);
        type(set, R.id.et_newPassword, "again2024");
        type(set, R.id.et_newPassword_again, "again2024");
        set.findViewById(R.id.newPassword_bt_next).performClick();
        // The screen stays until the server has answered.
        assertFalse(set.isFinishing());
        waitFinishing(set);
        // The record is read under the state lock so the read cannot race the server's write.
        waitUntil(() -> {
            synchronized (state()) {
                return "again2024".equals(users().byAccount(PHONE1).password);
            }
        });
        login(PHONE1, "again2024");
        assertEquals(GUID1, new SectionUtils(RuntimeEnvironment.getApplication()).getGuid());
    }

    @Test
    public void resetRefusesWrongCode() {
        // fromPage 1 opens the screen with the same get-code title the login link shows.
        PassContentActivity pass = launch(PassContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PassContentActivity.class).putExtra("fromPage", 1));
        type(pass, R.id.getpass_fragment_name, PHONE1);
        click(pass, R.id.getpass_fragment_get_vercode);
        String code = code("forget", PHONE1);
        type(pass, R.id.getpass_fragment_pass, code.equals("111111") ? "222222" : "111111");
        click(pass, R.id.getpass_fragment_next);
        waitForToast("验证码错误");
        // A wrong code keeps the screen in get-code mode and leaves the stored password unchanged.
        assertEquals("获取验证码", text(pass, R.id.pass_content_title));
        assertEquals(PASS1, user(PHONE1).password);
    }
}
