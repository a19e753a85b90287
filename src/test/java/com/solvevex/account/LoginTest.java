/*
 * Drives the real login, SMS login and logout screens against the server's state and checks what
 * they leave behind. It checks the texts and badges on the Mine tab, the session fields
 * SectionUtils reads, the toasts shown on refusal and the cleared push alias. Tests seed or read
 * the server state under its lock, act through clicks and typed text, and wait on looper-polling
 * helpers because answers arrive on other threads.
 */
package com.solvevex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.solvevex.activity.SettingActivity;
import com.solvevex.app.R;
import com.solvevex.app.main.MainActivity;
import com.solvevex.app.user.login.LoginContentActivity;
import com.solvevex.utils.SectionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import server.Community;
import server.Orders;

/** Mine tab summary, password login, SMS login and logout. */
public class LoginTest extends AccountTestSupport {

    /**
     * Each order gets a unique code from the nano clock and a single line with the given item
     * status.
     */
    private static Orders.Order order(String guid, int status, int itemStatus) {
        Orders.Order o = new Orders.Order();
        o.OrderCode = "T" + System.nanoTime();
        o.guid = guid;
        o.Status = status;
        Orders.Line l = new Orders.Line();
        l.ItemStatus = itemStatus;
        o.lines.add(l);
        return o;
    }

    @Test
    public void mineShowsPlaceholdersForGuestAndSummaryWithBadgesWhenLoggedIn() {
        // Seeds two unpaid orders and one shipped order with an item status of 1 for the account,
        // plus one to-ship order for another user. The checks below expect order_prepay_count 2,
        // order_preexpress_count hidden, order_prereceice_count 1 and order_back_count 1.
        synchronized (state()) {
            Orders orders = state().part(Orders.class);
            orders.all().add(order(GUID1, Orders.TO_PAY, 0));
            orders.all().add(order(GUID1, Orders.TO_PAY, 0));
            orders.all().add(order(GUID1, Orders.SHIPPED, 1));
            orders.all().add(order("someone-else", Orders.TO_SHIP, 0));
        }
        ActivityController<MainActivity> c = openMine();
        MainActivity main = c.get();
        // For a guest the badge is hidden, and tapping an order row leads to the login screen.
        assertEquals("登录/注册", text(main, R.id.user_nike_name));
        assertEquals(View.GONE, main.findViewById(R.id.order_prepay_count).getVisibility());
        click(main, R.id.order_prepay_view);
        follow(main, LoginContentActivity.class);

        login(PHONE1, PASS1);
        // Cycling the lifecycle through restart makes the Mine tab reload now that a session
        // exists.
        c.pause().stop().restart().start().resume();
        waitForText(main, R.id.user_nike_name, "小美");
        assertEquals("干性肌肤", text(main, R.id.user_class_lable));
        assertEquals("爱逛街的小美", text(main, R.id.user_intro_lable));
        int fans;
        // The expected fan count comes from the server's data, not a fixed number.
        synchronized (state()) {
            fans = state().part(Community.class).fansOf(GUID1).size();
        }
        assertEquals(String.valueOf(fans), text(main, R.id.user_my_fans));
        assertEquals("2", text(main, R.id.order_prepay_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.order_prepay_count).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.order_preexpress_count).getVisibility());
        assertEquals("1", text(main, R.id.order_prereceice_count));
        assertEquals("1", text(main, R.id.order_back_count));
        assertEquals(View.GONE, main.findViewById(R.id.my_fee_view).getVisibility());
    }

    @Test
    public void passwordLoginKeepsTheSessionWhereTheAppReadsIt() {
        MainActivity main = openMine().get();
        click(main, R.id.user_head_img);
        LoginContentActivity login = follow(main, LoginContentActivity.class);
        type(login, R.id.login_fragment_name, PHONE1);
        type(login, R.id.login_fragment_pass, PASS1);
        click(login, R.id.login_fragment_commit);
        waitFinishing(login);
        // Reads through the application context, so the session must be stored outside the login
        // screen's own state.
        SectionUtils section = new SectionUtils(RuntimeEnvironment.getApplication());
        assertEquals(GUID1, section.getGuid());
        assertEquals(PHONE1, section.getUserName());
        assertEquals("1001", section.getUserID());
        assertEquals("小美", section.getUName());
    }

    @Test
    public void wrongAccountOrPasswordIsRefused() {
        LoginContentActivity login = launch(LoginContentActivity.class, null);
        type(login, R.id.login_fragment_name, PHONE1);
        type(login, R.id.login_fragment_pass, "wrong999");
        click(login, R.id.login_fragment_commit);
        waitForToast("账号或密码错误");
        // A second refusal, this time for an unknown account. The screen stays open and no guid is
        // saved.
        type(login, R.id.login_fragment_name, "not-an-account");
        type(login, R.id.login_fragment_pass, PASS1);
        click(login, R.id.login_fragment_commit);
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertEquals("", new SectionUtils(login).getGuid());
    }

    @Test
    public void smsCodeLogin() {
        LoginContentActivity login = launch(LoginContentActivity.class, null);
        click(login, R.id.login_fragment_phonelogin);
        assertEquals("手机登录", text(login, R.id.login_content_title));
        type(login, R.id.phone_login_name, PHONE1);
        click(login, R.id.phone_login_getvericode);
        waitForToast("验证码已发送");
        // code waits until the server has recorded the message, and the returned code is typed in.
        type(login, R.id.phone_login_pass, code("login", PHONE1));
        click(login, R.id.phone_login_commit);
        waitFinishing(login);
        waitUntil(() -> GUID1.equals(new SectionUtils(login).getGuid()));
    }

    /** A login answer that arrives after the user left the screen still keeps the session. */
    @Test
    public void loginAnsweredAfterLeavingTheScreenKeepsTheSession() {
        final Context app = RuntimeEnvironment.getApplication();
        ActivityController<LoginContentActivity> c = Robolectric.buildActivity(LoginContentActivity.class).setup();
        type(c.get(), R.id.login_fragment_name, PHONE1);
        type(c.get(), R.id.login_fragment_pass, PASS1);
        c.get().findViewById(R.id.login_fragment_commit).performClick();
        // The screen is destroyed right after the click, before any answer is run, so the saved
        // guid can come only from the answer's own handling.
        c.pause().stop().destroy();
        waitUntil(() -> GUID1.equals(new SectionUtils(app).getGuid()));

        // Clearing the session first means the second wait shows that the SMS path saves it too.
        new SectionUtils(app).deletGuid();
        c = Robolectric.buildActivity(LoginContentActivity.class).setup();
        LoginContentActivity login = c.get();
        click(login, R.id.login_fragment_phonelogin);
        type(login, R.id.phone_login_name, PHONE1);
        click(login, R.id.phone_login_getvericode);
        type(login, R.id.phone_login_pass, code("login", PHONE1));
        login.findViewById(R.id.phone_login_commit).performClick();
        c.pause().stop().destroy();
        waitUntil(() -> GUID1.equals(new SectionUtils(app).getGuid()));
    }

    @Test
    public void smsLoginRefusesUnregisteredPhoneAndWrongCode() {
        LoginContentActivity login = launch(LoginContentActivity.class, null);
        click(login, R.id.login_fragment_phonelogin);
        type(login, R.id.phone_login_name, "13700000009");
        click(login, R.id.phone_login_getvericode);
        waitForToast("该手机号未注册");
        type(login, R.id.phone_login_name, PHONE1);
        click(login, R.id.phone_login_getvericode);
        String code = code("login", PHONE1);
        // Picks a six-digit code that can never equal the one that was sent.
        type(login, R.id.phone_login_pass, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.phone_login_commit);
        waitForToast("手机号或验证码错误");
        assertEquals("", new SectionUtils(login).getGuid());
    }

    @Test
    public void logoutFromSettings() {
        login(PHONE1, PASS1);
        ActivityController<MainActivity> c = openMine();
        MainActivity main = c.get();
        waitForText(main, R.id.user_nike_name, "小美");
        click(main, R.id.my_setting_view);
        SettingActivity setting = follow(main, SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_login_out).getVisibility());
        click(setting, R.id.setting_login_out);
        assertTrue(setting.isFinishing());
        assertEquals("", new SectionUtils(setting).getGuid());
        // Logging out must clear the push alias along with the session.
        assertEquals("", JPushInterface.getAliasForTest());
        // After the restart the Mine tab shows the guest placeholder again and hides the order
        // badge checked here.
        c.pause().stop().restart().start().resume();
        idle();
        assertEquals("登录/注册", text(main, R.id.user_nike_name));
        assertEquals(View.GONE, main.findViewById(R.id.order_back_count).getVisibility());
    }
}
