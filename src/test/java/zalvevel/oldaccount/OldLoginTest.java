/*
 * Drives the older login, registration, password-recovery and password-change screens through
 * Robolectric, and checks both what the screens show and what the in-memory server state records.
 * A screen is reached either by clicking through from the "my" tab (openLogin) or by launching its
 * activity directly with an Intent; fields are then filled and buttons clicked. Answers from the
 * server arrive asynchronously, so each result is awaited with waitUntil (a finishing activity, a
 * dialog message, a toast or a fragment) before it is asserted. Reads of server state are made
 * inside synchronized blocks on state(), so they are serialised with any other code that locks
 * that object.
 */
package zalvevel.oldaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.solvevex.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.OldAccount;
import server.Users;
import zalvevel.activity.FindPassActivity;
import zalvevel.activity.ForgetPassActivity;
import zalvevel.activity.LoginActivity;
import zalvevel.activity.MainTabPersonActivity;
import zalvevel.activity.PersonalRegisterActivity;
import zalvevel.activity.PersonalSetActivity;
import zalvevel.activity.ResetPassActivity;
import zalvevel.fragment.personal.ForgetPassFirst;
import zalvevel.fragment.personal.ForgetPassSecond;
import zalvevel.fragment.personal.FragmentForgentFour;
import zalvevel.fragment.personal.FragmentForgetThere;
import zalvevel.utils.SharedUtils;

/** Older version: login, register, forgot password, change password. */
public class OldLoginTest extends OldAccountSupport {

    /**
     * Opens the login screen the way a user does, by tapping the head view on the "my" tab. This
     * only leads to LoginActivity when nobody is logged in; OldProfileTest shows that after
     * oldLogin the same tap opens the profile. Call it before any login.
     */
    private LoginActivity openLogin() {
        MainTabPersonActivity tab = personTab();
        click(tab, R.id.personal_user_head);
        return follow(tab, LoginActivity.class);
    }

    /**
     * Reads back the code the server stored for this phone when the send-code button was pressed,
     * standing in for the user reading the SMS. Call it only after the send has been awaited, or
     * the code may not be stored yet.
     */
    private String smsCode(String phone) {
        synchronized (state()) {
            return state().part(OldAccount.class).smsCodes.get(phone);
        }
    }

    /**
     * byAccount is dereferenced directly, so an account with this phone must already exist.
     */
    private String password(String phone) {
        synchronized (state()) {
            return state().part(Users.class).byAccount(phone).password;
        }
    }

    /**
     * The condition is polled rather than asserted once because the activity finishes only after
     * the asynchronous login answer is handled.
     */
    private static void waitFinishing(final android.app.Activity a) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /**
     * Both the null check and the text match are needed: an earlier dialog, such as a validation
     * one, may still be the latest when the wait begins.
     */
    private static void waitForDialog(final String message) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                        && message.equals(dialogMessage());
            }
        });
    }

    @Test
    public void loginFromTheMyTab() {
        LoginActivity login = openLogin();
        type(login, R.id.et_name, PHONE);
        type(login, R.id.et_pass, PASS);
        click(login, R.id.login);
        // Preferences are read only after the activity finishes, since they are written while the
        // login answer is handled.
        waitFinishing(login);
        SharedUtils prefs = new SharedUtils(login);
        assertEquals("1001", prefs.getUserId());
        assertEquals(PHONE, prefs.getUserName());
        // A successful login stores the id and name but leaves the stored password empty.
        assertEquals("", prefs.getUserPass());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = openLogin();
        // Empty-field checks show their dialogs at once, so those two messages are asserted
        // without waiting. Only the wrong password goes to the server and needs waitForDialog.
        type(login, R.id.et_name, "");
        click(login, R.id.login);
        assertEquals("用户名不能为空！", dialogMessage());
        type(login, R.id.et_name, PHONE);
        type(login, R.id.et_pass, "");
        click(login, R.id.login);
        assertEquals("密码不能为空！", dialogMessage());
        type(login, R.id.et_pass, "wrong999");
        click(login, R.id.login);
        waitForDialog("用户名或密码错误，请重试！");
        // A refused login writes no user id.
        assertEquals(null, new SharedUtils(login).getUserId());
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = openLogin();
        click(login, R.id.login_register);
        PersonalRegisterActivity reg = follow(login, PersonalRegisterActivity.class);
        type(reg, R.id.et_phone, "13900000009");
        // Requesting a code makes the server store one for this number, which smsCode then reads.
        click(reg, R.id.tv_getcheck);
        waitForToast("验证码发送中...");
        type(reg, R.id.et_input_check, smsCode("13900000009"));
        type(reg, R.id.et_input_pass, "newpass1");
        click(reg, R.id.register);
        waitForDialog("注册成功，请登录！");
        // The stored password is checked before the dialog is dismissed; the second dialog button
        // then leads back to LoginActivity.
        assertEquals("newpass1", password("13900000009"));
        clickDialog(R.id.dialogButton2);
        follow(reg, LoginActivity.class);
    }

    @Test
    public void registerRefusesATakenNumberAndAWrongCode() {
        // PHONE is already registered, so the send-code request is refused with a dialog.
        PersonalRegisterActivity reg = launch(PersonalRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalRegisterActivity.class));
        type(reg, R.id.et_phone, PHONE);
        click(reg, R.id.tv_getcheck);
        waitForDialog("该手机号已注册，请直接登录");
        // This number never requested a code. The register click is refused right away with a
        // toast, asserted without waiting, and no account is created.
        type(reg, R.id.et_phone, "13900000008");
        type(reg, R.id.et_input_check, "x1");
        type(reg, R.id.et_input_pass, "newpass1");
        click(reg, R.id.register);
        assertEquals("请重新获取验证码！", ShadowToast.getTextOfLatestToast());
        synchronized (state()) {
            assertEquals(null, state().part(Users.class).byAccount("13900000008"));
        }
    }

    @Test
    public void forgotPasswordBySms() {
        LoginActivity login = openLogin();
        click(login, R.id.login_forget_pass);
        FindPassActivity find = follow(login, FindPassActivity.class);
        type(find, R.id.et_phone, "13800000002");
        click(find, R.id.tv_getcheck);
        // This screen's toast has more trailing dots than the registration one, and the text must
        // match each screen exactly.
        waitForToast("验证码发送中.....");
        type(find, R.id.et_input_check, smsCode("13800000002"));
        type(find, R.id.et_input_pass, "newpass2");
        type(find, R.id.et_input_sure_pass, "newpass2");
        click(find, R.id.tv_submit);
        waitForDialog("密码修改成功，是否立即登录？");
        assertEquals("newpass2", password("13800000002"));
    }

    /**
     * Returns the view of the first visible fragment of the given type, or null while none is
     * attached. Hidden instances are skipped so that a step still in the manager is not taken for
     * the current one.
     */
    private static View fragmentView(ForgetPassActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void forgetPasswordInThreeSteps() {
        final ForgetPassActivity a = launch(ForgetPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPassActivity.class));
        // The four recovery steps are fragments inside one activity, each found through
        // fragmentView.
        View first = fragmentView(a, ForgetPassFirst.class);
        ((EditText) first.findViewById(R.id.et_phone)).setText("13800000002");
        first.findViewById(R.id.next).performClick();
        // The second step appears only after the server answers the first, so its arrival is
        // awaited before the title is compared.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragmentView(a, ForgetPassSecond.class) != null;
            }
        });
        assertEquals(a.getString(R.string.phone_check), text(a, R.id.frame_layout_title));
        // The second step's code field reuses the id et_phone.
        View second = fragmentView(a, ForgetPassSecond.class);
        ((EditText) second.findViewById(R.id.et_phone)).setText(smsCode("13800000002"));
        second.findViewById(R.id.next).performClick();
        // idle runs the pending main-looper work so the third fragment is in place; unlike steps
        // two and four, it is not polled for.
        idle();
        View third = fragmentView(a, FragmentForgetThere.class);
        ((EditText) third.findViewById(R.id.et_new_pass)).setText("again369");
        ((EditText) third.findViewById(R.id.et_sure_pass)).setText("again369");
        third.findViewById(R.id.next).performClick();
        // The fourth fragment shows only after the server accepts the new password, so the stored
        // value is compared after it appears.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragmentView(a, FragmentForgentFour.class) != null;
            }
        });
        assertEquals("again369", password("13800000002"));
    }

    @Test
    public void changePasswordFromSettings() {
        // Starts logged in as the fixture account, whose password PASS is the old password typed
        // below.
        oldLogin(PHONE, PASS);
        PersonalSetActivity set = launch(PersonalSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalSetActivity.class));
        click(set, R.id.layout_reset_pass);
        ResetPassActivity reset = follow(set, ResetPassActivity.class);
        type(reset, R.id.et_reset_pass, PASS);
        type(reset, R.id.et_reset_newpass, "abc67890");
        click(reset, R.id.reset_register);
        // On success the server holds the new password and the screen moves on to LoginActivity.
        waitForToast("修改成功，请重新登录！");
        assertEquals("abc67890", password(PHONE));
        assertNotNull(follow(reset, LoginActivity.class));
    }

    @Test
    public void changePasswordChecks() {
        // Local checks run in a fixed order, and each is read from the latest toast right after
        // the click: missing old password, new password that is all digits, new password equal to
        // the old one.
        oldLogin(PHONE, PASS);
        ResetPassActivity reset = launch(ResetPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPassActivity.class));
        type(reset, R.id.et_reset_newpass, "abc67890");
        click(reset, R.id.reset_register);
        assertEquals("请输入原始密码！", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_reset_pass, PASS);
        type(reset, R.id.et_reset_newpass, "12345678");
        click(reset, R.id.reset_register);
        assertEquals("密码需为6-20位字母数字下划线，不可全数字", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_reset_newpass, PASS);
        click(reset, R.id.reset_register);
        assertEquals("两次密码不能相同！", ShadowToast.getTextOfLatestToast());
        // Only a wrong old password reaches the server, so its toast is awaited; the password
        // stays PASS and the screen stays open.
        type(reset, R.id.et_reset_pass, "notmine1");
        type(reset, R.id.et_reset_newpass, "abc67890");
        click(reset, R.id.reset_register);
        waitForToast("原密码错误！");
        assertEquals(PASS, password(PHONE));
        assertTrue(!reset.isFinishing());
    }
}
