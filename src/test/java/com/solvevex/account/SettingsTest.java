/*
 * Checks screens reached from Settings and Messages. These are feedback with its confirm dialog,
 * About with its version and call button, the message page built from server counts and a locally
 * saved chat list, and the privacy list. Some tests tap their way in from the Mine tab; others
 * launch an activity directly with an Intent. Server-side effects are read from the Account and
 * Community parts of shared state while holding its lock.
 */
package com.solvevex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.solvevex.activity.MessageActivity;
import com.solvevex.activity.MyFansActivity;
import com.solvevex.activity.PrivacySetActivity;
import com.solvevex.activity.SetAboutActivity;
import com.solvevex.activity.SetIdeaActivity;
import com.solvevex.activity.SettingActivity;
import com.solvevex.app.R;
import com.solvevex.app.main.MainActivity;
import com.solvevex.utils.SectionUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Account;
import server.Community;

/** Feedback, About, Messages and privacy settings. */
public class SettingsTest extends AccountTestSupport {

    /**
     * Settings opens from the Mine tab; tests that need a session log in before calling this.
     */
    private SettingActivity openSettings() {
        MainActivity main = openMine().get();
        click(main, R.id.my_setting_view);
        return follow(main, SettingActivity.class);
    }

    @Test
    public void sendFeedback() {
        login(PHONE1, PASS1);
        SettingActivity setting = openSettings();
        click(setting, R.id.seeting_reback_view);
        SetIdeaActivity idea = follow(setting, SetIdeaActivity.class);
        type(idea, R.id.et_idea, "希望增加夜间模式");
        click(idea, R.id.button_ok);
        // Sending first asks for confirmation in a dialog, and the request goes out from its OK
        // button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        waitFinishing(idea);
        assertEquals("感谢您的反馈", toast());
        synchronized (state()) {
            Account.Feedback f = state().part(Account.class).feedback.get(0);
            assertEquals(GUID1, f.guid);
            // The screen files its text under type id "3" together with the sender's guid.
            assertEquals("3", f.typeId);
            assertEquals("希望增加夜间模式", f.description);
        }
    }

    @Test
    public void emptyFeedbackIsRefused() {
        login(PHONE1, PASS1);
        SetIdeaActivity idea = launch(SetIdeaActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetIdeaActivity.class));
        // With nothing typed, the toast shows at once and no request is made, so the feedback list
        // stays empty.
        click(idea, R.id.button_ok);
        assertEquals("意见反馈不能为空", toast());
        synchronized (state()) {
            assertTrue(state().part(Account.class).feedback.isEmpty());
        }
    }

    @Test
    public void aboutShowsVersionAndCallsCustomerService() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting phone-state permission and giving the telephony service a subscriber id makes
        // the device look as if it has a SIM card, so the call goes ahead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
        SettingActivity setting = openSettings();
        // No one is logged in here, so the logout row is hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.setting_login_out).getVisibility());
        click(setting, R.id.setting_about_view);
        SetAboutActivity about = follow(setting, SetAboutActivity.class);
        assertEquals("V1.0", text(about, R.id.tv_versionName));
        click(about, R.id.tv_phone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming starts an ACTION_CALL intent, which the shadow records instead of dialing.
        dialog.findViewById(R.id.dialogButton).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-00000000", call.getDataString());
    }

    @Test
    public void aboutWithoutSimCardAsksForOne() {
        // Same permission but no subscriber id, so the screen reports the missing SIM instead of
        // calling.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SetAboutActivity about = launch(SetAboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetAboutActivity.class));
        click(about, R.id.tv_phone);
        assertEquals("请插入SIM卡！", toast());
    }

    @Test
    public void messagesShowNewFansLikesAndTheChatList() {
        synchronized (state()) {
            // One more follower for GUID1, which the new-fans row counts once the user logs in.
            state().part(Community.class).setFollow("5a6b7c8d-0000-4000-8000-000000002001", GUID1, true);
        }
        login(PHONE1, PASS1);
        // The chat list comes from this saved section, not the server, so it must be written
        // before the message page opens.
        new SectionUtils(RuntimeEnvironment.getApplication()).saveOrUpdateSection("messageInfo",
                "[{\"settingID\":\"kf_1001_shop\",\"brandName\":\"美妆旗舰店\",\"content\":\"您好，有什么可以帮您？\","
                        + "\"date\":\"1500000000000\",\"count\":3}]");
        MainActivity main = openMine().get();
        click(main, R.id.user_my_msg);
        MessageActivity msg = follow(main, MessageActivity.class);
        waitForText(msg, R.id.tv_messageitem_hint, "安娜等关注了您");
        assertEquals("2", text(msg, R.id.tv_messageitem_msgNumber));
        assertEquals("Mia等对您进行了评论", text(msg, R.id.tv_messagepingjia_hint));
        assertEquals("2", text(msg, R.id.tv_messagepingjia_msgNumber));

        ListView list = (ListView) msg.findViewById(R.id.sideslipListView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("美妆旗舰店", ((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Tapping the chat row writes its count back as 0 in the saved section.
        assertTrue(new SectionUtils(msg).getSection("messageInfo").contains("\"count\":0"));

        click(msg, R.id.rl_new_fans);
        Intent fans = shadowOf(msg).getNextStartedActivity();
        assertEquals(MyFansActivity.class.getName(), fans.getComponent().getClassName());
        // The new-fans screen receives the same count the row showed, as newCount.
        assertEquals(2, fans.getIntExtra("newCount", -1));
    }

    @Test
    public void privacySettingsListFromTheFixedAddress() {
        PrivacySetActivity privacy = launch(PrivacySetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacySetActivity.class));
        ListView list = (ListView) privacy.findViewById(R.id.lv_privacySet);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The request log shows the privacy list came from its fixed address and path, and the
        // loading view is hidden once the list has rows.
        assertTrue(server.getRequests().stream().anyMatch(r -> "203.0.113.50".equals(r.getHost())
                && "/ymy/kind.json".equals(r.getPath())));
        assertEquals(View.GONE, privacy.findViewById(R.id.fullscreen_loading_view).getVisibility());
    }
}
